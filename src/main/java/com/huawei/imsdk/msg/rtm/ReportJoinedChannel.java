package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Tells the server this client joined or left a channel (action is a ChannelAction id).
 */
public class ReportJoinedChannel extends BaseMsg {
    public long joinedChannelId;

    public int action;

    public ReportJoinedChannel() {
        super(12296);
    }
}
