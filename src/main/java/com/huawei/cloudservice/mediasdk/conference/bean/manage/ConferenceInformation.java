/*
 * Holds one conference's details as plain fields with getters and setters, and copies them onto a
 * ConferenceInfo through merge2ConferenceInfo. That method writes the top-level fields, then the
 * settings-backed fields when settings are present, then rebuilds the attendee map from the
 * participant list, and finally fills in the current user's id and nickname from the
 * MediaDataWrapper user provider and sets the chairman flag. Start and end times default to 0, the
 * state to 1 and the participant list to an empty list, so a merge before any setter call copies
 * those values.
 */
package com.huawei.cloudservice.mediasdk.conference.bean.manage;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.Participant;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会议信息管理类。
 *
 */

public class ConferenceInformation {
    // 会议Id
    private String conferenceId;

    // APP ID
    private String appId;

    // 所属站点ID
    private String siteId;

    // 所有者用户ID
    private String ownerId;

    // 所有者昵称
    private String ownerNickname;

    // 主持人ID
    private String chairmanId;

    // 主持人昵称
    private String chairmanNickname;

    // 创建时间
    private Long createTime;

    // 更新时间
    private Long updateTime;

    // 开始时间
    private Long startTime = 0L;

    // 实际开始时间
    private Long realStartTime;

    // 结束时间
    private Long endTime = 0L;

    // 实际结束时间
    private Long realEndTime;

    // 会议状态
    private Integer conferenceState = 1;

    // 结束原因
    private Integer endReason;

    // 总与会人数
    private Integer totalUsers;

    // 是否会议转直播
    private boolean conferenceToLive;

    // 接入模式
    private Integer rtcProvider;

    // 会议设置
    private ConferenceSettings conferenceSettings;

    // 与会者列表
    private List<Participant> participants = new ArrayList<Participant>();

    // 结束时间
    private long endTimeFrom;

    // WebSocketToken
    private String webSocketToken;

    /**
     * Copies this conference onto the given ConferenceInfo and returns that same object; a null
     * argument is logged and returns null without touching anything. Fields are written in place,
     * so values already on the target that this method does not cover are kept.
     */
    public ConferenceInfo merge2ConferenceInfo(ConferenceInfo conferenceInfo) {
        if (conferenceInfo == null) {
            Logger.w("merge2ConferenceInfo", "not conferenceInfo provided");
            return null;
        }

        // Top-level fields are copied as they are, nulls included; for example startTime and
        // endTime pass through as 0 when never set.
        conferenceInfo.setConferenceId(getConferenceId());
        conferenceInfo.setOwnerUserId(getOwnerId());
        conferenceInfo.setOwnerName(getOwnerNickname());
        conferenceInfo.setCreateTime(getCreateTime());
        conferenceInfo.setUpdateTime(getUpdateTime());
        conferenceInfo.setStartTime(getStartTime());
        conferenceInfo.setEndTime(getEndTime());
        conferenceInfo.setChairmanUserId(getChairmanId());
        conferenceInfo.setChairmanNickname(getChairmanNickname());
        conferenceInfo.setConferenceState(getConferenceState());
        conferenceInfo.setSiteId(getSiteId());
        conferenceInfo.setRtcProvider(getRtcProvider());
        conferenceInfo.setWebSocketToken(getWebSocketToken());

        // Without settings, topic, agenda, the access codes, waiting-room values and the other
        // settings-backed fields on the target keep whatever they held before.
        if (getConferenceSettings() != null) {
            conferenceInfo.setTopic(getConferenceSettings().getTopic());
            conferenceInfo.setAgenda(getConferenceSettings().getAgenda());
            conferenceInfo.setTimeZone(getConferenceSettings().getTimeZone());
            conferenceInfo.setGlobal(getConferenceSettings().getGlobal());
            conferenceInfo.setJoinType(getConferenceSettings().getJoinType());
            conferenceInfo.setType(getConferenceSettings().getType());
            conferenceInfo.setMediaType(getConferenceSettings().getMediaType());
            conferenceInfo.setMicState(getConferenceSettings().getMicState());
            conferenceInfo.setCameraState(getConferenceSettings().getCameraState());
            conferenceInfo.setChairmanCode(getConferenceSettings().getChairmanCode());
            conferenceInfo.setAttendeeCode(getConferenceSettings().getParticipantCode());
            conferenceInfo.setAudienceCode(getConferenceSettings().getAudienceCode());
            conferenceInfo.setWaitingRoomState(getConferenceSettings().getWaitingRoomState());
            // getWaitingRoomRoles hands over a copy that is never null, so the target's list is
            // independent of the list stored in the settings.
            conferenceInfo.setWaitingRoomRoles(getConferenceSettings().getWaitingRoomRoles());
            conferenceInfo.setCdnAudienceCode(getConferenceSettings().getCdnAudienceCode());
        }

        // A new map is always set, even when there are no participants, so any attendee map the
        // target held is replaced, never merged.
        Map<String, ConfUserInfo> attendeesUserInfo = new HashMap<>();
        // A null or empty participant list leaves the map empty.
        if (getParticipants() != null && getParticipants().size() > 0) {
            for (Participant participant : getParticipants()) {
                // TextUtils.equals treats two nulls as equal, so when chairmanId is null a
                // participant with a null user id takes this branch. The chairman entry gets 0 as
                // the third constructor argument; every other participant gets 1.
                if (TextUtils.equals(getChairmanId(), participant.getUserId())) {
                    // chairman
                    ConfUserInfo confUserInfo = new ConfUserInfo(participant.getUserId(),
                        participant.getNickname(), 0);
                    confUserInfo.setSiteId(participant.getSiteId());
                    confUserInfo.setExtensions(participant.getExtensions());
                    attendeesUserInfo.put(participant.getUserId(), confUserInfo);
                    continue;
                }
                // Entries are keyed by user id, so if two participants share an id the later one
                // overwrites the earlier. Example: chairmanId "u1" with participants u1 and u2
                // gives u1 mapped to an entry with 0 and u2 mapped to an entry with 1.
                ConfUserInfo confUserInfo = new ConfUserInfo(participant.getUserId(),
                    participant.getNickname(), 1);
                confUserInfo.setSiteId(participant.getSiteId());
                confUserInfo.setExtensions(participant.getExtensions());
                attendeesUserInfo.put(participant.getUserId(), confUserInfo);
            }
        }
        conferenceInfo.setAttendeeUserInfoMap(attendeesUserInfo);

        // The current user's id and nickname come from the user provider at merge time, not from
        // this object, so they reflect the provider's values at the moment of the call.
        conferenceInfo.setMyUserId(MediaDataWrapper.getInstance().getUserProvider().getUserId());
        conferenceInfo.setMyNickname(MediaDataWrapper.getInstance().getUserProvider().getUserNickName());

        // Compares the chairman user id copied above with the current user. If that id is blank,
        // the chairman flag is left as it was.
        if (!StringUtils.isBlank(conferenceInfo.getChairmanUserId())) {
            // The target's chairman id is the receiver of equals, so a null provider user id gives
            // false rather than an exception.
            conferenceInfo.setChairman(conferenceInfo.getChairmanUserId()
                .equals(MediaDataWrapper.getInstance().getUserProvider().getUserId()));
        }

        return conferenceInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getChairmanId() {
        return chairmanId;
    }

    public String getChairmanNickname() {
        return chairmanNickname;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public ConferenceSettings getConferenceSettings() {
        return conferenceSettings;
    }

    /**
     * Defaults to 1 until set; merge2ConferenceInfo copies it as is.
     */
    public Integer getConferenceState() {
        return conferenceState;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getEndReason() {
        return endReason;
    }

    /**
     * Defaults to 0L, as does startTime, so a conference never given times merges with 0 for both.
     */
    public Long getEndTime() {
        return endTime;
    }

    /**
     * Primitive, so it reads 0 when never set, unlike the boxed time fields such as realEndTime,
     * which read null.
     */
    public long getEndTimeFrom() {
        return endTimeFrom;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    /**
     * Returns the live list, not a copy; it starts as an empty list but setParticipants can
     * replace it with null, which merge2ConferenceInfo tolerates.
     */
    public List<Participant> getParticipants() {
        return participants;
    }

    public Long getRealEndTime() {
        return realEndTime;
    }

    public Long getRealStartTime() {
        return realStartTime;
    }

    public Integer getRtcProvider() {
        return rtcProvider;
    }

    public String getSiteId() {
        return siteId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getTotalUsers() {
        return totalUsers;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getWebSocketToken() {
        return webSocketToken;
    }

    public boolean isConferenceToLive() {
        return conferenceToLive;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChairmanId(String chairmanId) {
        this.chairmanId = chairmanId;
    }

    public void setChairmanNickname(String chairmanNickname) {
        this.chairmanNickname = chairmanNickname;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceSettings(ConferenceSettings conferenceSettings) {
        this.conferenceSettings = conferenceSettings;
    }

    public void setConferenceState(Integer conferenceState) {
        this.conferenceState = conferenceState;
    }

    public void setConferenceToLive(boolean conferenceToLive) {
        this.conferenceToLive = conferenceToLive;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setEndReason(Integer endReason) {
        this.endReason = endReason;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeFrom(long endTimeFrom) {
        this.endTimeFrom = endTimeFrom;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerNickname(String ownerNickname) {
        this.ownerNickname = ownerNickname;
    }

    /**
     * Stores the reference given, so later changes by the caller show up in this object and in the
     * next merge.
     */
    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public void setRealEndTime(Long realEndTime) {
        this.realEndTime = realEndTime;
    }

    public void setRealStartTime(Long realStartTime) {
        this.realStartTime = realStartTime;
    }

    public void setRtcProvider(Integer rtcProvider) {
        this.rtcProvider = rtcProvider;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTotalUsers(Integer totalUsers) {
        this.totalUsers = totalUsers;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWebSocketToken(String webSocketToken) {
        this.webSocketToken = webSocketToken;
    }
}
