package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * The server's answer to a sign-out.
 */
public class UserLogoutAck extends BaseAckMsg {
    public UserLogoutAck() {
        super(4355);
    }
}
