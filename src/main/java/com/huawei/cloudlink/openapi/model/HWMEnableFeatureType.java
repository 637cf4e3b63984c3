/*
 * Enumerates switchable SDK features, each with a numeric value from 0 to 5 and a bilingual
 * description that gives the English name before the colon and the Chinese after it.
 */
package com.huawei.cloudlink.openapi.model;

/**
 * 开启特性类型。
 *
 */
public enum HWMEnableFeatureType {

    HWM_FEATURE_TYPE_BREAKOUT_CONF(0, "BreakoutConf feature:分组会议特性"),
    HWM_FEATURE_TYPE_CONFIRM_RECORD(1, "Confirm Record:录制安全提示"),
    HWM_FEATURE_TYPE_SAVE_NICK_NAME_WHEN_ANONYMOUS_JOIN(2, "Save nick name when anonymous join conf:匿名入会时保存会中名字"),
    HWM_FEATURE_TYPE_CUSTOM_VIRTUALBG_IMAGE(3, "Allows users to add custom images:允许用户添加自定义图片"),

    /**
     * 支持断开音频开关
     */
    HWM_ENABLE_FEATURE_SUPPORT_DISCONNECT_AUDIO(4, "Support Disconnect audio:支持断开音频功能"),
    /**
     * Values here follow declaration order from 0 through 5, but getValue returns the explicit
     * number, so reordering constants does not change any feature's value.
     */
    HWM_ENABLE_FEATURE_TYPE_VIRTUAL_BACKGROUND(5, "Virtual Background:虚拟背景功能")

    ;

    public int value;
    public String description;

    HWMEnableFeatureType(int value, String description){
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }
}
