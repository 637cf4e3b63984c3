/*
 * Describes a call or conference invitation notification: caller, conference id, chairman,
 * subject, password, sender text in two languages, link, media type and operation type, plus the
 * sending device and a creation time. Both constructors set device to Android- followed by the
 * device model, and set time to the current epoch milliseconds. The three-argument form also marks
 * the notice as an invite with type 0. The class is Serializable with a fixed serialVersionUID.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import android.os.Build;

import java.io.Serializable;

public class NotifyData implements Serializable {
    /**
     * Fixed value, so serialized instances stay readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 7063340385275024809L;
    private String caller;
    private String callerNum;
    private String chairMan;
    private String confId;
    private String desc;
    private String device;
    /**
     * Kept as an int flag: setIsCall writes 1 for true and 0 for false, and getIsP2pCall reports
     * true only for 1, so any other stored value reads as false.
     */
    private int isCall;
    private int mediaType;
    private String operationType;
    private String pushFromEN;
    private String pushFromZH;
    private String pwd;
    private String subject;
    private long time;
    private int type;
    private String url;

    public NotifyData() {
        // Example: on a device whose model string is X1, device becomes Android-X1.
        this.device = "Android-" + Build.MODEL;
        this.time = System.currentTimeMillis();
    }

    /**
     * Leaves caller, conference id, password, media type and pushFromEN unset; isCall stays 0, so
     * getIsP2pCall is false until setIsCall(true) is called.
     */
    public NotifyData(String subject, String pushFromZH, String url) {
        this.subject = subject;
        this.pushFromZH = pushFromZH;
        this.url = url;
        this.device = "Android-" + Build.MODEL;
        this.time = System.currentTimeMillis();
        this.operationType = "invite";
        this.type = 0;
    }

    public String getCaller() {
        return this.caller;
    }

    public String getCallerNum() {
        return this.callerNum;
    }

    public String getChairMan() {
        return this.chairMan;
    }

    public String getConfId() {
        return this.confId;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDevice() {
        return this.device;
    }

    public boolean getIsP2pCall() {
        if (this.isCall == 1) {
            return true;
        }
        return false;
    }

    public int getMediaType() {
        return this.mediaType;
    }

    public String getOperationType() {
        return this.operationType;
    }

    public String getPushFromEN() {
        return this.pushFromEN;
    }

    public String getPushFromZH() {
        return this.pushFromZH;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getSubject() {
        return this.subject;
    }

    public long getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setCallerNum(String callerNum) {
        this.callerNum = callerNum;
    }

    public void setChairMan(String chairMan) {
        this.chairMan = chairMan;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setIsCall(boolean isCall) {
        int i;
        if (isCall) {
            i = 1;
        } else {
            i = 0;
        }
        this.isCall = i;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setPushFromEN(String pushFromEN) {
        this.pushFromEN = pushFromEN;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setType(int type) {
        this.type = type;
    }
}
