package com.huawei.media.video;

/**
 * One capture format of a camera: frame size, the highest frame rate at that size, and the raw
 * video type (-1 when not known).
 */
public class CaptureCapabilityAndroid {
    public int width = 0;
    public int height = 0;
    public int maxFPS = 0;
    public int videoRawType = 0;
}
