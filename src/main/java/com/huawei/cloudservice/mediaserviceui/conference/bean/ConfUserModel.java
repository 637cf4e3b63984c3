/*
 * Carries one conference attendee's display and state data: identity, names, phone number, avatar
 * string, group, site, and the chairman, camera, mute and self flags. Callers fill it through
 * either constructor followed by setters; nothing is derived, and every accessor returns the
 * stored field directly.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import java.util.List;

public class ConfUserModel {
    private String attendeeId;
    /**
     * Untyped extra values that stay null until setExtras is called; the list passed in is stored
     * as given rather than copied.
     */
    private List<Object> extras;
    private long groupId;
    private String headImg;
    private boolean isChairman;
    private boolean isEnableCamera;
    private boolean isMute;
    private boolean isSelf;
    private String nickName;
    private String phoneNumber;
    private String remarkName;
    private String siteId;

    /**
     * Leaves every field at its Java default: null strings and extras, groupId 0 and all four
     * flags false, so a user built here starts unmuted, unlike one from the other constructor.
     */
    public ConfUserModel() {
    }

    /**
     * Starts the attendee muted and with siteId "1"; the other flags stay false, groupId stays 0,
     * and headImg, remarkName and extras stay null.
     */
    public ConfUserModel(String attendeeId, String nickName, String phoneNumber) {
        this.siteId = "1";
        this.isMute = true;
        this.attendeeId = attendeeId;
        this.nickName = nickName;
        this.phoneNumber = phoneNumber;
    }

    public String getAttendeeId() {
        return this.attendeeId;
    }

    public List<Object> getExtras() {
        return this.extras;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getRemarkName() {
        return this.remarkName;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public boolean isChairman() {
        return this.isChairman;
    }

    public boolean isEnableCamera() {
        return this.isEnableCamera;
    }

    public boolean isMute() {
        return this.isMute;
    }

    public boolean isSelf() {
        return this.isSelf;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setChairman(boolean chairman) {
        this.isChairman = chairman;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.isEnableCamera = enableCamera;
    }

    public void setExtras(List<Object> extras) {
        this.extras = extras;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMute(boolean mute) {
        this.isMute = mute;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setSelf(boolean self) {
        this.isSelf = self;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
