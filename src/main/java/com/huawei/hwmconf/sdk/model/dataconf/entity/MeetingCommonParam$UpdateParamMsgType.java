package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * No explicit codes, so reordering constants changes their ordinal values.
 */
public enum MeetingCommonParam$UpdateParamMsgType {
    UPDATE_ALL_ATTENDEE_PRIVILEGE,
    PARAM_UPDATEVIDEOMODE,
    UC_COMPONENT_STATUS_UPDATE,
    TCP_LATENCY,
    PARAM_UPDATEAUDIOTYPE
}
