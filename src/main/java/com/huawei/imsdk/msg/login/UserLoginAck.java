package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * The server's answer to a sign-in.
 */
public class UserLoginAck extends BaseAckMsg {
    public UserLoginAck() {
        super(4353);
    }
}
