/*
 * Wraps one recipient account string. It is set in the constructor, and no method changes it.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 推送接收方账号
 */
public class PushAccount {
    private String account;

    public PushAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
