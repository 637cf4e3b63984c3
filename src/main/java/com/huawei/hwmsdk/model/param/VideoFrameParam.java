/*
 * Describes a video frame by format, width, height and rotation, all set through chained setters.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.VideoFrameFormat;

/**
 * VideoFrameParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class VideoFrameParam {
    public VideoFrameFormat format;

    /**
     * Width and height default to 0 and are not checked for sign.
     */
    public int height;

    /**
     * Any int, including a negative one, is stored unchanged.
     */
    public int rotation;

    public int width;

    public VideoFrameParam setFormat(VideoFrameFormat format) {
        this.format = format;
        return this;
    }

    public VideoFrameParam setHeight(int height) {
        this.height = height;
        return this;
    }

    public VideoFrameParam setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public VideoFrameParam setWidth(int width) {
        this.width = width;
        return this;
    }
}
