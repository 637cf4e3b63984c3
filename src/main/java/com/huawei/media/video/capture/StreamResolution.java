package com.huawei.media.video.capture;

/**
 * One encoded stream that the engine asks a camera encoder for: its size, frame rate, bit rate and
 * key-frame interval.
 */
public class StreamResolution {
    public int width;
    public int height;
    public int frameRate;
    public int bitRate;
    public int iFrameInterval;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }
}
