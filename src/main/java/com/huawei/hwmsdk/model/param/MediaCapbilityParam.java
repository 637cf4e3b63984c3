/*
 * Holds a virtual-background switch and the name of a background image, and each has a getter and
 * a chained setter.
 */
package com.huawei.hwmsdk.model.param;

/**
 * MediaCapbilityParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class MediaCapbilityParam {
    /**
     * Starts false, so the feature stays off unless setEnableVirtualBackground(true) is called.
     */
    public boolean enableVirtualBackground;

    /**
     * Null until it is set, and nothing here ties it to the switch.
     */
    public String virtualBackgroundImageName;

    public boolean getEnableVirtualBackground() {
        return enableVirtualBackground;
    }

    public String getVirtualBackgroundImageName() {
        return virtualBackgroundImageName;
    }

    public MediaCapbilityParam setEnableVirtualBackground(boolean enableVirtualBackground) {
        this.enableVirtualBackground = enableVirtualBackground;
        return this;
    }

    public MediaCapbilityParam setVirtualBackgroundImageName(String virtualBackgroundImageName) {
        this.virtualBackgroundImageName = virtualBackgroundImageName;
        return this;
    }
}
