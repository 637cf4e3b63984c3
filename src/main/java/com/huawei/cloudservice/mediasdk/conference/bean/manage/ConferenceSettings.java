/*
 * Holds a conference's configuration as nullable fields: topic, agenda, time zone, access codes,
 * media and device states, join rules, resource limits, extensions and waiting-room values. Every
 * field is set and read through a plain accessor, except the waiting-room roles, whose getter
 * returns a copy.
 */
package com.huawei.cloudservice.mediasdk.conference.bean.manage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会议配置类。
 *
 */

public class ConferenceSettings {
    private String topic;// 会议主题

    private String agenda;// 会议议程

    private String timeZone;// 会议时区

    private String global;// 全局ID

    private Map<String, String> extensions;// 会议扩展字段

    private Integer joinType;// 加入方式

    private Integer type;// 会议类型

    private Integer micState;// 麦克风状态

    private Integer cameraState;// 摄像头状态

    private Integer mediaType;// 媒体类型

    /**
     * Codes are plain strings with no format check here; ConferenceInformation copies
     * participantCode into the target's attendee code.
     */
    private String chairmanCode; // 主持人码

    private String participantCode; // 与会者码

    private String audienceCode;// 旁听码

    private String cdnAudienceCode;// CDN旁听码

    private Integer joinBeforeChairman;// 允许与会者提前入会

    private Integer joinAdvanceTime;// 提前入会间隔

    private Integer onlineDeviceLimit;// 与会者在线终端数目限制

    private Integer tenantResourceLimit;// 租户资源限制
    /**
     * Has no default, so it reads null until set; ConferenceInformation.merge2ConferenceInfo
     * copies it to the conference info as is.
     */
    private Integer waitingRoomState;

    /**
     * May hold null or a caller's list; the getter below shields readers from both.
     */
    private List<Integer> waitingRoomRoles;

    /**
     * Always returns a new ArrayList: an empty one when no roles were set, otherwise a shallow
     * copy, so callers can add or remove entries without touching this object. Example: roles [1,
     * 2] stored, the caller clears its copy, and the next call still returns [1, 2].
     */
    public List<Integer> getWaitingRoomRoles() {
        if (this.waitingRoomRoles == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(waitingRoomRoles);
    }

    public String getAgenda() {
        return agenda;
    }

    public String getAudienceCode() {
        return audienceCode;
    }

    public Integer getCameraState() {
        return cameraState;
    }

    public String getCdnAudienceCode() {
        return cdnAudienceCode;
    }

    public String getChairmanCode() {
        return chairmanCode;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this object; it is null
     * until set.
     */
    public Map<String, String> getExtensions() {
        return extensions;
    }

    public String getGlobal() {
        return global;
    }

    public Integer getJoinAdvanceTime() {
        return joinAdvanceTime;
    }

    public Integer getJoinBeforeChairman() {
        return joinBeforeChairman;
    }

    public Integer getJoinType() {
        return joinType;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public Integer getMicState() {
        return micState;
    }

    public Integer getOnlineDeviceLimit() {
        return onlineDeviceLimit;
    }

    public String getParticipantCode() {
        return participantCode;
    }

    public Integer getTenantResourceLimit() {
        return tenantResourceLimit;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTopic() {
        return topic;
    }

    public Integer getType() {
        return type;
    }

    public Integer getWaitingRoomState() {
        return waitingRoomState;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setAudienceCode(String audienceCode) {
        this.audienceCode = audienceCode;
    }

    public void setCameraState(Integer cameraState) {
        this.cameraState = cameraState;
    }

    public void setCdnAudienceCode(String cdnAudienceCode) {
        this.cdnAudienceCode = cdnAudienceCode;
    }

    public void setChairmanCode(String chairmanCode) {
        this.chairmanCode = chairmanCode;
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public void setGlobal(String global) {
        this.global = global;
    }

    public void setJoinAdvanceTime(Integer joinAdvanceTime) {
        this.joinAdvanceTime = joinAdvanceTime;
    }

    public void setJoinBeforeChairman(Integer joinBeforeChairman) {
        this.joinBeforeChairman = joinBeforeChairman;
    }

    public void setJoinType(Integer joinType) {
        this.joinType = joinType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setMicState(Integer micState) {
        this.micState = micState;
    }

    public void setOnlineDeviceLimit(Integer onlineDeviceLimit) {
        this.onlineDeviceLimit = onlineDeviceLimit;
    }

    public void setParticipantCode(String participantCode) {
        this.participantCode = participantCode;
    }

    public void setTenantResourceLimit(Integer tenantResourceLimit) {
        this.tenantResourceLimit = tenantResourceLimit;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWaitingRoomRoles(List<Integer> waitingRoomRoles) {
        // Keeps the given reference without copying, so later changes the caller makes to that
        // list appear in every copy the getter returns afterwards; passing null makes the getter
        // return an empty list.
        this.waitingRoomRoles = waitingRoomRoles;
    }

    public void setWaitingRoomState(Integer waitingRoomState) {
        this.waitingRoomState = waitingRoomState;
    }
}
