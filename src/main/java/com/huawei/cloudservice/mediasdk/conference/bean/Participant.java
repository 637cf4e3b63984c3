/*
 * Holds one participant's identity and client details, plus a map of string extensions. Three
 * constructors set none, two or three of the identity fields. copy gives a new object whose scalar
 * fields match but whose extensions map is shared with the original. equals and hashCode both use
 * the same seven fields, so equal participants hash alike.
 */
package com.huawei.cloudservice.mediasdk.conference.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 与会者信息
 */
public class Participant {

    //与会者用户ID
    private String userId;

    //与会者站点Id
    private String siteId;

    //与会者昵称
    private String nickname;

    //与会者设备Id
    private String deviceId;

    //与会者操作系统
    private String osType;

    //与会者终端类型
    private int terminalType;

    //扩展字段
    private Map<String, String> extensions = new HashMap<>();

    /**
     * Under every constructor, extensions starts as a new empty map; unset strings are null and
     * terminalType is 0.
     */
    public Participant() {
    }

    public Participant(String userId, String siteId) {
        this.userId = userId;
        this.siteId = siteId;
    }

    public Participant(String userId, String siteId, String nickName) {
        this.userId = userId;
        this.siteId = siteId;
        this.nickname = nickName;
    }

    /**
     * 复制与会者信息，扩展字段共用同一个Map
     *
     * @return Participant
     */
    public Participant copy() {
        // Built through the setters, so the result equals the original as long as neither object
        // is changed afterwards.
        Participant copyData = new Participant();
        copyData.setUserId(this.getUserId());
        copyData.setSiteId(this.getSiteId());
        copyData.setNickname(this.getNickname());
        copyData.setDeviceId(this.getDeviceId());
        copyData.setOsType(this.getOsType());
        copyData.setTerminalType(this.getTerminalType());
        // Passes the same map reference, so a put on the copy's extensions also shows up on the
        // original.
        copyData.setExtensions(this.getExtensions());
        return copyData;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOsType() {
        return osType;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtensions(Map<String, String> extensions) {
        // The reference is stored as given and may be null. equals and hashCode both handle a null
        // map through Objects.
        this.extensions = extensions;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Participant that = (Participant) o;
        // Two participants are equal only when all seven fields match, with nulls compared safely.
        // For example, the same userId and siteId with different nicknames are not equal.
        return !(!TextUtils.equals(this.userId, that.userId) || !Objects.equals(this.siteId, that.siteId)
                || !Objects.equals(this.nickname, that.nickname) || !Objects.equals(this.deviceId, that.deviceId)
                || !Objects.equals(this.osType, that.osType) || this.terminalType != that.terminalType
                || !Objects.equals(this.extensions, that.extensions));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Because they are all mutable, changing one after the
        // object is placed in a hash-based set or map makes it unfindable there.
        return Objects.hash(userId, siteId, nickname, deviceId, osType, terminalType, extensions);
    }
}
