/*
 * Two image modes, each with a maximum image count: 50 when replacing all and 45 when appending.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public enum HwmSettingVrbkDefaultImageMode {

    HwmSettingVrbkDefaultImageModeReplaceAll(50),
    HwmSettingVrbkDefaultImageModeAppend(45);

    public int maxImageCount;
    HwmSettingVrbkDefaultImageMode(int max) {
        this.maxImageCount = max;
    }

    public int getMaxImageCount() {
        return this.maxImageCount;
    }
}
