/*
 * A read-only query result holding a numeric code, a message, the webinar's
 * WebinarConferenceInformation, and two string maps for configuration and extensions.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import java.util.Map;

/**
 * 按会议码查询网络研讨会的结果：结果码、提示、会议信息、配置与扩展项
 */
public class QueryByCodeRes {
    private int code;

    private String message;

    private WebinarConferenceInformation conferenceInfo;

    private Map<String, String> config;

    private Map<String, String> extendMap;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public WebinarConferenceInformation getConferenceInfo() {
        return conferenceInfo;
    }

    /**
     * The getter returns the held map itself, not a copy, so a caller that changes it changes this
     * object's state.
     */
    public Map<String, String> getConfig() {
        return config;
    }

    public Map<String, String> getExtendMap() {
        return extendMap;
    }
}
