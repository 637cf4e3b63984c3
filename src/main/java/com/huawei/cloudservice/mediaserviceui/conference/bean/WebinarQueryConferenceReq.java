/*
 * Holds the parameters of a webinar conference query: the conference id and access code, plus an
 * optional user id and client type. Each of the three constructors fills more fields than the one
 * before and leaves the rest null. After construction, only the access code, client type and
 * conference id can be changed through setters.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

public class WebinarQueryConferenceReq {

    /**
     * 会议id
     */
    private String conferenceId;

    /**
     * 访问码
     */
    private String accessCode;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 客户端类型
     */
    private String clientType;

    /**
     * WebinarQueryConferenceReq
     *
     * @param conferenceId conf id
     * @param accessCode accessCode
     */
    public WebinarQueryConferenceReq(String conferenceId, String accessCode) {
        // User id and client type stay null here. A later setClientType call can fill in the
        // client type, but this class has no way to set the user id afterwards.
        this.conferenceId = conferenceId;
        this.accessCode = accessCode;
    }

    /**
     * WebinarQueryConferenceReq
     *
     * @param conferenceId conf id
     * @param accessCode accessCode
     * @param userId userId
     */
    public WebinarQueryConferenceReq(String conferenceId, String accessCode, String userId) {
        this.conferenceId = conferenceId;
        this.accessCode = accessCode;
        this.userId = userId;
    }

    /**
     * WebinarQueryConferenceReq
     *
     * @param conferenceId conf id
     * @param accessCode accessCode
     * @param userId userId
     * @param clientType clientType
     */
    public WebinarQueryConferenceReq(String conferenceId, String accessCode, String userId, 
                                   String clientType) {
        this.conferenceId = conferenceId;
        this.accessCode = accessCode;
        this.userId = userId;
        this.clientType = clientType;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getClientType() {
        return clientType;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    /**
     * Returns null for objects built with the two-argument constructor.
     */
    public String getUserId() {
        return userId;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
