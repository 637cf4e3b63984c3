/*
 * Defines three conference-editing kinds; each constant pairs a type string identical to its own
 * name with a Chinese description, both fixed at construction and exposed through getters.
 */
package com.huawei.hwmconf.presentation.view.enums;

public enum EditConfType {
    EDIT_CYCLE_CONF("EDIT_CYCLE_CONF", "编辑周期会议"),
    EDIT_SUB_CONF("EDIT_SUB_CONF", "编辑周期子会议"),
    EDIT_CONF("EDIT_CONF", "编辑会议");

    private final String type;
    private final String describe;

    EditConfType(String type, String describe) {
        this.type = type;
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public String getType() {
        return type;
    }
}
