package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Which number a meeting is held under: a random meeting ID, the user's personal meeting ID, or a
 * cloud meeting room's ID.
 */
public enum MeetingIdType {
    RANDOM_MEETING_ID,
    PERSONAL_MEETING_ID,
    CLOUD_MEETING_ROOM_ID
}
