package com.huawei.hwmsdk.model.result;

/**
 * AccountAuthInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AccountAuthInfo {
    public String account;

    public String password;

    public AccountAuthInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public AccountAuthInfo setPassword(String password) {
        this.password = password;
        return this;
    }
}
