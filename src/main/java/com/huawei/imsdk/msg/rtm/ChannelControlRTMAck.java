package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * The server took a control message.
 */
public class ChannelControlRTMAck extends BaseAckMsg {
    public String clientMsgId;

    public long msgId;

    public ChannelControlRTMAck() {
        super(12293);
    }
}
