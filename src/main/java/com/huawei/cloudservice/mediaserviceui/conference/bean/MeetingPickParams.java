/*
 * Mutable public int settings for a picker page; any field not assigned stays at 0.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 选人页参数
 */
public class MeetingPickParams {
    public int mode;

    public int supportOuterType;

    public int maximum;

    public int dataSourceType;

    public int fixedFlag;
}
