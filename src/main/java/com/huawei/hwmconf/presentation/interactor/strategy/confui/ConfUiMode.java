/*
 * Lists the conference UI display modes, each with an int code and a description. enumOf maps a
 * code back to its constant by a linear scan and falls back to MODE_UNKNOWN when no code matches.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.confui;

/**
 * 会议UI显示模式
 */

public enum ConfUiMode {
    MODE_MAIN_CONF(0, "主会议UI模式"),
    MODE_BREAK_OUT_CONF(1, "分组会议UI模式"),
    MODE_ENCRYPT_CONF(2,"保密通话UI模式"),
    MODE_UNKNOWN(9999999, "default");

    public int value;
    public String description;

    ConfUiMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * For example, enumOf(2) returns MODE_ENCRYPT_CONF and enumOf(5) returns MODE_UNKNOWN.
     */
    public static ConfUiMode enumOf(int value) {
        for (ConfUiMode e : ConfUiMode.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return MODE_UNKNOWN;
    }
}
