package com.huawei.media.video.capture;

/**
 * One encoded stream the engine asks the camera for: its size, frame rate, bit rate (kbps) and
 * I-frame interval. The engine builds the array it passes to setEncodeParams.
 */
public class StreamResolution {
    public int width;

    public int height;

    public int frameRate;

    public int bitRate;

    public int iFrameInterval;

    public StreamResolution(int width, int height, int frameRate, int bitRate, int iFrameInterval) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.iFrameInterval = iFrameInterval;
    }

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
