/*
 * Holds only the mobile entry; getMobile returns null until the field is filled.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 各端的 SFU 资源标签
 */
public class SfuTags {
    private SfuTag mobile;

    public SfuTag getMobile() {
        return mobile;
    }
}
