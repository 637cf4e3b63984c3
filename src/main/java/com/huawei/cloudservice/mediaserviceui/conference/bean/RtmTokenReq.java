/*
 * A request body filled in one constructor call. Afterwards only userId can change, through
 * setUserId, and the class offers no getters.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 申请会中聊天令牌
 */
public class RtmTokenReq {
    private String conferenceId;

    private String userId;

    private String siteId;

    private String pin;

    public RtmTokenReq(String conferenceId, String userId, String siteId, String pin) {
        this.conferenceId = conferenceId;
        this.userId = userId;
        this.siteId = siteId;
        this.pin = pin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
