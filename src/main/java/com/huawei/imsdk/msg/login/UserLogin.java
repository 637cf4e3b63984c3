/*
 * A sign-in request whose public fields become the JSON body sent under command code 4352; the
 * server answers with a UserLoginAck under 4353.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Signs the user in to the IM server.
 */
public class UserLogin extends BaseMsg {
    public String appId;

    public String userAccount;

    public String token;

    public int clientType;

    public String deviceId;

    public String deviceName;

    public String language;

    public String loginAddr;

    public String loginExtData;

    public UserLogin() {
        super(4352);
    }
}
