package com.huawei.hwmsdk.model.result;

/**
 * UsgTokenAuthInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class UsgTokenAuthInfo {
    public String usgToken;

    public UsgTokenAuthInfo setUsgToken(String usgToken) {
        this.usgToken = usgToken;
        return this;
    }
}
