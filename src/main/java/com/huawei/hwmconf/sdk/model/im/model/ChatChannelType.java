/*
 * Names the three chat channel kinds, IM, RTM and CIM, each mapped to a lowercase string code
 * exposed through desc and getDesc.
 */
package com.huawei.hwmconf.sdk.model.im.model;

public enum ChatChannelType {
    /**
     * IM 聊天通道
     */
    IM_CHANNEL("im"),

    /**
     * RTM 聊天通道
     */
    RTM_CHANNEL("rtm"),

    /**
     * CIM 聊天通道
     */
    CIM_CHANNEL("cim");

    public final String desc;

    ChatChannelType(String desc) {
        this.desc = desc;
    }

    public final String getDesc() {
        return desc;
    }
}
