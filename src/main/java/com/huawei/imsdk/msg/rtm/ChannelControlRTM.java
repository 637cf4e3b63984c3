package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

/**
 * A control message (raw bytes, content type 20) to a channel.
 */
public class ChannelControlRTM extends BaseMsg {
    public String clientMsgId;

    public RtmMessage rtmControlMessage;

    public ChannelControlRTM() {
        super(12292);
    }
}
