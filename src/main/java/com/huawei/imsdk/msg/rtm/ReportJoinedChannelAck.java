package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * The server's answer to a channel report.
 */
public class ReportJoinedChannelAck extends BaseAckMsg {
    public ReportJoinedChannelAck() {
        super(12297);
    }
}
