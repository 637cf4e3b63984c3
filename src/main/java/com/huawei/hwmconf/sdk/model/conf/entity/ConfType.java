/*
 * Conference kind as an integer type, 0 for normal and 1 for webinar.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public enum ConfType {
    NORMAL(0),
    WEBINAR(1);

    public final int type;

    ConfType(int type) {
        this.type = type;
    }

    /**
     * Overloads valueOf(String). Any type other than 1, such as 2 or -1, falls back to NORMAL
     * instead of null.
     */
    public static ConfType valueOf(int type) {
        ConfType confType = NORMAL;
        for (ConfType value : ConfType.values()) {
            if (value.getType() == type) {
                confType = value;
                break;
            }
        }
        return confType;
    }

    public int getType() {
        return type;
    }
}
