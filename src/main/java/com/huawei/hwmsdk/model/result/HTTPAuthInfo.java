/*
 * Groups the credentials for HTTP authentication: a mode plus user name and password strings, each
 * with a getter and a chaining setter that returns this.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.HTTPAuthMode;

/**
 * HTTP认证信息
 */
public class HTTPAuthInfo {

    /**
     * HTTP认证方式
     */
    public HTTPAuthMode mode;

    /**
     * 密码
     */
    public String password;

    /**
     * 用户名
     */
    public String userName;

    public HTTPAuthMode getMode() {
        return this.mode;
    }

    public HTTPAuthInfo setMode(HTTPAuthMode mode) {
        this.mode = mode;
        return this;
    }


    public String getPassword() {
        return this.password;
    }

    /**
     * Stores the given String reference as it is; all three fields hold null on a new object until
     * set.
     */
    public HTTPAuthInfo setPassword(String password) {
        this.password = password;
        return this;
    }


    public String getUserName() {
        return this.userName;
    }

    public HTTPAuthInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

}
