/*
 * Builds a call record in two steps. The constructor sets the caller flag, state, message, video
 * flag and code. The setters then add the display name, the caller and callee identities, and the
 * start and end times. Only setters exist, so the object is written from Java and read through its
 * JSON form.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 通话记录（序列化为 JSON 交给 IM 与会议记录）
 */
public class CallLogInfo {
    /**
     * isCaller and isVideo are strings rather than booleans, so their text form is what goes into
     * the record.
     */
    private String isCaller;

    private int state;

    private String message;

    private String isVideo;

    private int code;

    private String displayName;

    private String caller;

    private String callerNumber;

    private String callee;

    private String calleeNumber;

    private long startTime;

    private long endTime;

    public CallLogInfo(String isCaller, int state, String message, String isVideo, int code) {
        this.isCaller = isCaller;
        this.state = state;
        this.message = message;
        this.isVideo = isVideo;
        this.code = code;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
