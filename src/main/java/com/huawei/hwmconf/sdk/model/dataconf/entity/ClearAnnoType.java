/*
 * Lists the three annotation-clearing choices, each with an integer code and a description, and
 * maps a code back to its constant.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public enum ClearAnnoType {
    CLEAR_ALL(0, "清除全部标注"),
    CLEAR_MYSELF(1, "清除我的标注"),
    CLEAR_OTHER(2, "清除他人标注");

    public final int type;
    public final String description;

    ClearAnnoType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * This is a linear scan over values(), and a code other than 0, 1 or 2 returns null, so
     * callers must check the result.
     */
    public static ClearAnnoType enumOf(int type) {
        for (ClearAnnoType item : values()) {
            if (item.type == type) {
                return item;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
