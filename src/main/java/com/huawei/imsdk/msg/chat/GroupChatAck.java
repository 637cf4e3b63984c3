package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * The server took a sent message: the client id it was sent under and the id the server gave it.
 */
public class GroupChatAck extends BaseAckMsg {
    public String clientMsgId;

    public long messageId;

    public long serverSendTime;

    public GroupChatAck() {
        super(4611);
    }
}
