/*
 * Only getters exist, and exp is a long in seconds, so comparing it with a millisecond clock needs
 * a division by 1000.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * AGC 令牌内容：用户 ID 与过期时间（秒）
 */
public class AgcTokenInfo {
    private String uid;

    private long exp;

    public String getUid() {
        return uid;
    }

    public long getExp() {
        return exp;
    }
}
