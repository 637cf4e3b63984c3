package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 对端的聊天用户 ID 应答
 */
public class RtmUserId {
    public String rtmUid;
}
