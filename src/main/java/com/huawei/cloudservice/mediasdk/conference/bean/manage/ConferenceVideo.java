/*
 * Read-only video settings from the profile: frame width, frame height and a blur radius, all
 * plain ints with no range checks in this class.
 */
package com.huawei.cloudservice.mediasdk.conference.bean.manage;

/**
 * 会议视频配置：视频宽高与背景虚化半径
 */
public class ConferenceVideo {
    private int width;

    private int height;

    private int blurRadius;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBlurRadius() {
        return blurRadius;
    }
}
