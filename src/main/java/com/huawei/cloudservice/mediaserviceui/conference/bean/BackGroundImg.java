/*
 * Getters only: a url string and two int settings, display and showTitle, whose ranges this class
 * does not check.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 背景图配置：地址、最大视频层数、码率等级
 */
public class BackGroundImg {
    private String url;

    private int display;

    private int showTitle;

    public String getUrl() {
        return url;
    }

    public int getDisplay() {
        return display;
    }

    public int getShowTitle() {
        return showTitle;
    }
}
