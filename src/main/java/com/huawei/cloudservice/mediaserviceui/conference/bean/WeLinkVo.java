/*
 * Holds one picture string, readable from outside only through getPicture.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 会议的 WeLink 扩展信息
 */
public class WeLinkVo {
    private String picture;

    public String getPicture() {
        return picture;
    }
}
