package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 聊天通知
 */
public class ChatNotice {
}
