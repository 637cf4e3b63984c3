/*
 * Lists the sharing scenarios (before or during a meeting, and for webinar guests or audience),
 * each with a fixed Chinese description.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

/**
 * 共享类型枚举
 */
public enum ShareTypeEnum {
    /**
     * 会前分享
     */
    SHARE_PREPARE_CONF("会前分享"),

    /**
     * 网络研讨会，会前分享给嘉宾
     */
    SHARE_IN_PREPARE_WEBINAR_GUEST("网络研讨会，会前分享给嘉宾"),

    /**
     * 网络研讨会，会前分享
     */
    SHARE_IN_PREPARE_WEBINAR_AUDIENCE("网络研讨会，会前分享给观众"),

    /**
     * 会中分享
     */
    SHARE_IN_CONF("会中分享"),

    /**
     * 网络研讨会，会中分享给嘉宾
     */
    SHARE_IN_WEBINAR_GUEST("网络研讨会，会中分享给嘉宾"),

    /**
     * 网络研讨会，会中分享
     */
    SHARE_IN_WEBINAR_AUDIENCE("网络研讨会，会中分享给观众"),

    /**
     * 会中分享，增加通讯录邀请
     */
    SHARE_IN_ADDRESS_INVITE("会中分享，增加通讯录邀请");


    /**
     * Description set by the constructor; it is public and not final, so a write changes it for
     * every user of that constant.
     */
    public String type;

    ShareTypeEnum(String type) {
        this.type = type;
    }
}
