package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * A channel has messages up to latestMsgId that this client may not have yet.
 */
public class ChannelRtmRefreshNotify extends BaseMsg {
    public long channelId;

    public long latestMsgId;

    public ChannelRtmRefreshNotify() {
        super(12384);
    }
}
