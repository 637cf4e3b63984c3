package com.huawei.sparkrtc.models;

import com.huawei.allplatform.HRTCEnums;

/**
 * A raw video frame handed to the RTC engine: pixel format, pixels and size.
 */
public class HRTCVideoFrame {
    private final HRTCEnums.HRTCVideoFrameFormat format;

    private final byte[] buffer;

    private final int width;

    private final int height;

    public HRTCVideoFrame(HRTCEnums.HRTCVideoFrameFormat format, byte[] buffer, int width, int height) {
        this.format = format;
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public HRTCEnums.HRTCVideoFrameFormat getFormat() {
        return format;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
