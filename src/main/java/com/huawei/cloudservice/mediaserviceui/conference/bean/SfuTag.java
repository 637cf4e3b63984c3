/*
 * Two read-only strings, one for the red zone and one for the blue zone; nothing in the class sets
 * them.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * SFU 资源标签：红区与蓝区各自的资源类型
 */
public class SfuTag {
    private String red;

    private String blue;

    public String getRed() {
        return red;
    }

    public String getBlue() {
        return blue;
    }
}
