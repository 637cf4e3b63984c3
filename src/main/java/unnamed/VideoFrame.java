/*
 * Plain holder for one video frame from the SDK: pixel data with its width, height, format and
 * rotation, exposed through public fields and matching getters.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmsdk.enums.VideoFrameFormat;

/**
 * SDK视频数据
 */
public class VideoFrame {
    /// 视频旋转角
    public DisplayRotation rotation;
    /// 视频宽度
    public int width;
    /// 视频高度
    public int height;
    /// 视频数据
    public byte[] data;
    /**
     * There is no setter, so format is written directly through the public field.
     */
    public VideoFrameFormat format;

    public DisplayRotation getRotation() {
        return rotation;
    }

    public byte[] getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public VideoFrameFormat getFormat() {
        return format;
    }
}
