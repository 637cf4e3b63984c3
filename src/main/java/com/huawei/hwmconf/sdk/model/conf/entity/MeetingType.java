package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Media of a meeting or call: audio only, or with video. The id is the engine's media type value
 * (ConfMediaType: 0 video, 1 audio).
 */
public enum MeetingType {
    CONF_AUDIO(1),
    CONF_VIDEO(0);

    private final int id;

    MeetingType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
