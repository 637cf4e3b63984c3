package com.huawei.imsdk.msg.msg;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.ChatInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored messages asked for and the newest id among them.
 */
public class QueryRoamingMsgAck extends BaseAckMsg {
    public long maxMsgId;

    public List<ChatInfo> chatInfoList = new ArrayList<>();

    public QueryRoamingMsgAck() {
        super(5377);
    }
}
