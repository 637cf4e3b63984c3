package com.huawei.hwmsdk.model.result;

/**
 * PrivateUserInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class PrivateUserInfo {
    public String priviteUserUuid;

    public String userAgent;

    public String getPriviteUserUuid() {
        return priviteUserUuid;
    }

    public PrivateUserInfo setPriviteUserUuid(String priviteUserUuid) {
        this.priviteUserUuid = priviteUserUuid;
        return this;
    }

    public PrivateUserInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }
}
