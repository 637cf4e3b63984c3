package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Keeps the sign-in alive; sent every minute.
 */
public class UserHeartBeat extends BaseMsg {
    public UserHeartBeat() {
        super(4362);
    }
}
