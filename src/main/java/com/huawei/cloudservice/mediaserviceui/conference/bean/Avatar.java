/*
 * Holds one avatar address, customCloud, with a getter only.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 头像地址
 */
public class Avatar {
    private String customCloud;

    public String getCustomCloud() {
        return customCloud;
    }
}
