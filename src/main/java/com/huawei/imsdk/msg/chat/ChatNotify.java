package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

/**
 * A chat message pushed to this user.
 */
public class ChatNotify extends BaseMsg {
    public int chatType;

    public String sender;

    public String receiver;

    public ChatInfo imChat;

    public ChatNotify() {
        super(4612);
    }
}
