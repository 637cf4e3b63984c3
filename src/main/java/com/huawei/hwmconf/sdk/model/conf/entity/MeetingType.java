package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Media of a meeting or call: audio only, or with video.
 */
public enum MeetingType {
    CONF_AUDIO,
    CONF_VIDEO
}
