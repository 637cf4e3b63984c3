package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

/**
 * A chat message to a channel; deliverMode says to whom, enableHistoricalMessage (1) keeps it for later queries.
 */
public class ChannelRTM extends BaseMsg {
    public String clientMsgId;

    public byte deliverMode;

    public int enableHistoricalMessage;

    public RtmMessage rtmMessage;

    public ChannelRTM() {
        super(12290);
    }
}
