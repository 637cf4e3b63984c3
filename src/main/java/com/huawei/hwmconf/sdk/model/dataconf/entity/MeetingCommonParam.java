package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * Holder of the data conference's common-parameter types.
 */
public class MeetingCommonParam {
    /**
     * No explicit codes, so reordering constants changes their ordinal values.
     */
    public enum UpdateParamMsgType {
        UPDATE_ALL_ATTENDEE_PRIVILEGE,
        PARAM_UPDATEVIDEOMODE,
        UC_COMPONENT_STATUS_UPDATE,
        TCP_LATENCY,
        PARAM_UPDATEAUDIOTYPE
    }
}
