/*
 * A request for a peer's chat user ID. All five string fields are set once in the constructor, and
 * the class has neither setters nor getters.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 查询对端的聊天用户 ID
 */
public class RtmUserIdReq {
    private String random;

    private String conferenceId;

    private String uid;

    private String peerId;

    private String deviceId;

    public RtmUserIdReq(String random, String conferenceId, String uid, String peerId, String deviceId) {
        this.random = random;
        this.conferenceId = conferenceId;
        this.uid = uid;
        this.peerId = peerId;
        this.deviceId = deviceId;
    }
}
