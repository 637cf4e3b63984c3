package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * The server's answer to a heartbeat.
 */
public class UserHeartBeatAck extends BaseAckMsg {
    public UserHeartBeatAck() {
        super(4363);
    }
}
