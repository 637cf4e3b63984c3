package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Asks for a channel's messages from startMsgId to endMsgId.
 */
public class QueryChannelRtmMessage extends BaseMsg {
    public long channelId;

    public long startMsgId;

    public long endMsgId;

    public QueryChannelRtmMessage() {
        super(12294);
    }
}
