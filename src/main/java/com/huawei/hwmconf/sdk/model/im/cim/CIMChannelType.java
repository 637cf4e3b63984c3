/*
 * Lists the channel types of the CIM chat layer, each paired with the string code held in desc.
 */
package com.huawei.hwmconf.sdk.model.im.cim;

public enum CIMChannelType {
    /**
     * 在线会议通道类型
     */
    MEETING_CHANNEL("meeting"),
    /**
     * 分组讨论通道类型
     */
    BREAKOUT_MEETING_CHANNEL("breakoutMeeting"),
    /**
     * 虚拟等候通道类型
     */
    WAITING_ROOM_CHANNEL("waitingRoom"),
    /**
     * 动态等候通道类型
     */
    WAITING_ROOM_DYNAMIC_CHANNEL("WAITING_ROOM_DYNAMIC"),
    /**
     * 广播通道类型
     */
    BROADCAST_CHANNEL("broadcast"),

    /**
     * 未知通道类型
     */
    UNKNOWN_CHANNEL("unknown");

    /**
     * The codes differ in style: WAITING_ROOM_DYNAMIC_CHANNEL's is upper case with underscores,
     * while the others are lower camel case.
     */
    public final String desc;

    CIMChannelType(String desc) {
        this.desc = desc;
    }

    public final String getDesc() {
        return desc;
    }
}
