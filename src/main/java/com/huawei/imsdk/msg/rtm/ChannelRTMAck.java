package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * The server took a channel message.
 */
public class ChannelRTMAck extends BaseAckMsg {
    public String clientMsgId;

    public long msgId;

    public ChannelRTMAck() {
        super(12291);
    }
}
