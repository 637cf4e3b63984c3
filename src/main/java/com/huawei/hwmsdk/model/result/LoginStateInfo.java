package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.LoginState;

/**
 * LoginStateInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class LoginStateInfo {
    public LoginConfServerType confServerType;

    public LoginState loginState;

    public String uuid;

    public LoginConfServerType getConfServerType() {
        return confServerType;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public String getUuid() {
        return uuid;
    }
}
