/*
 * A chat-token reply as five public string fields, each null until assigned.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 会中聊天令牌应答
 */
public class RtmToken {
    public String uid;

    public String random;

    public String anonymous;

    public String channelId;

    public String rtmToken;
}
