package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.RtmMessage;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel's messages asked for, with the lowest and highest id among them.
 */
public class QueryChannelRtmMessageAck extends BaseAckMsg {
    public int msgTotlCount;

    public long minMsgId;

    public long maxMsgId;

    public List<RtmMessage> rtmMessages = new ArrayList<>();

    public QueryChannelRtmMessageAck() {
        super(12295);
    }
}
