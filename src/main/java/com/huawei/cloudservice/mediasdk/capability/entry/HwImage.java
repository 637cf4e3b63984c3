/*
 * A public-field holder; x, y, width and height are plain ints with no range checks.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

/**
 * 直播转码中的图片（水印、背景）：地址与在画面中的位置和大小
 */
public class HwImage {
    public String url;

    public int x;

    public int y;

    public int width;

    public int height;
}
