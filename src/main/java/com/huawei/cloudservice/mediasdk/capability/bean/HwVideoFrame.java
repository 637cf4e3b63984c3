/*
 * A plain holder with public fields; nothing here checks that buf matches stride and height.
 */
package com.huawei.cloudservice.mediasdk.capability.bean;

/**
 * 外部视频帧：像素数据及其格式、行宽、高度与旋转角度（度）
 */
public class HwVideoFrame {
    public int format;

    public byte[] buf;

    public int stride;

    public int height;

    public int rotation;
}
