/*
 * Lists cast sources, each paired with an integer code and a readable description, and maps
 * integer codes back to constants.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * 投屏类型枚举类
 */
public enum CastType {
    UNKNOWN(-1, "未知"),
    WIRED_HDMI(0, "有线投屏HDMI"),
    WIRED_TYPEC(1, "有线投屏TYPEC"),
    WIRELESS(2, "无线投屏"),
    SCREEN(3, "屏幕"),
    APP(4,"应用");

    private int type;
    private String description;

    CastType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches, or
     * UNKNOWN when none does; valueOf(2) gives WIRELESS and valueOf(7) gives UNKNOWN.
     */
    public static CastType valueOf(int type) {
        CastType castType = UNKNOWN;

        for (CastType ct : CastType.values()) {
            if (ct.type == type) {
                castType = ct;
                break;
            }
        }

        return castType;
    }
}
