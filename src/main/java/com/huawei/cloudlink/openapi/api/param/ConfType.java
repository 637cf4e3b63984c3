/*
 * Enumerates the four conference kinds, pairing each with a fixed numeric id from 0 to 3 and a
 * Chinese description that callers read through getId and getDescription.
 */
package com.huawei.cloudlink.openapi.api.param;

/**
 * 会议类型。
 *
 */
public enum ConfType {
    CONF_AUDIO(0, "语音会议"), CONF_VIDEO(1, "视频会议"), CONF_AUDIO_AND_DATA(2, "语音数据会议"),
    CONF_VIDEO_AND_DATA(3, "视频数据会议");

    /**
     * 会议类型枚举值。
     */
    public int id;

    /**
     * 会议类型描述。
     */
    public String description;

    ConfType(int id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }
}
