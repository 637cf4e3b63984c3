package com.huawei.imsdk.msg.msg;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Asks for up to msgCount stored messages of a group, from msgId on in queryDirection.
 */
public class QueryRoamingMsg extends BaseMsg {
    public long groupId;

    public long msgId;

    public int msgCount;

    public byte queryDirection;

    public QueryRoamingMsg() {
        super(5376);
    }
}
