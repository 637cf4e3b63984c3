package com.huawei.hwmchat.model;

/** Whom the private-chat picker lists: meeting attendees or people in the waiting room. */
public enum PrivateChatViewType {
    MEETING_PRIVATE_CHAT,
    WAITING_PRIVATE_CHAT
}
