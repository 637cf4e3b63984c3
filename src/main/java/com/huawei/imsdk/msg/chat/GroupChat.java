package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

/**
 * A chat message sent to a group.
 */
public class GroupChat extends BaseMsg {
    public String clientMsgId;

    public long clientSendTime;

    public byte isOnlyPc;

    public ChatInfo chatInfo;

    public GroupChat() {
        super(4610);
    }
}
