/*
 * Its only field, accountId, is set once in the constructor and has no getter.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 申请 AGC 令牌
 */
public class AgcTokenReq {
    private String accountId;

    public AgcTokenReq(String accountId) {
        this.accountId = accountId;
    }
}
