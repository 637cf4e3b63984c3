/*
 * Holds a webinar conference's description: ids, owner and chairman, site and tenant, start and
 * end times, live and pull URLs, settings and the participant list. It also converts this
 * description into the SDK's ConferenceInfo. convertToConferenceInfo first copies the identity and
 * time fields, then the settings fields when settings exist, then builds a userId-keyed attendee
 * map from the participants, and finally records the caller's own account id and nickname. appId,
 * tenantId, the URLs, freeGuestPwd and webinarType are not carried over.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebinarConferenceInformation {
    private String appId;
    private String chairmanId;
    private String conferenceId;
    private WebinarConferenceSettings conferenceSettings;
    /**
     * The boxed Long and Integer fields can hold null, unlike the int freeGuestPwd, which defaults
     * to 0.
     */
    private Long endTime;
    private int freeGuestPwd = 0;
    private String innerLiveUrl;
    private String liveUrl;
    private String ownerId;
    private List<WebinarParticipant> participants;
    private String pullUrl;
    private String siteId;
    private Long startTime;
    private String tenantId;
    private Integer webinarType;

    /**
     * Each call builds a new ConferenceInfo and leaves this object unchanged.
     */
    public ConferenceInfo convertToConferenceInfo(String inputAccountId, String nickName) {
        ConferenceInfo conferenceInfo = new ConferenceInfo();
        conferenceInfo.setConferenceId(getConferenceId());
        conferenceInfo.setOwnerUserId(getOwnerId());
        conferenceInfo.setStartTime(getStartTime());
        conferenceInfo.setEndTime(getEndTime());
        conferenceInfo.setChairmanUserId(getChairmanId());
        conferenceInfo.setSiteId(getSiteId());
        // When settings are null, the topic, agenda, join type, type, media type and all four
        // codes keep the new ConferenceInfo's own defaults.
        if (getConferenceSettings() != null) {
            conferenceInfo.setTopic(getConferenceSettings().getTopic());
            conferenceInfo.setAgenda(getConferenceSettings().getAgenda());
            conferenceInfo.setJoinType(getConferenceSettings().getJoinType());
            conferenceInfo.setType(getConferenceSettings().getType());
            conferenceInfo.setMediaType(getConferenceSettings().getMediaType());
            conferenceInfo.setChairmanCode(getConferenceSettings().getChairmanCode());
            // participantCode is stored as the attendee code; the chairman, audience and CDN
            // audience codes keep their names.
            conferenceInfo.setAttendeeCode(getConferenceSettings().getParticipantCode());
            conferenceInfo.setAudienceCode(getConferenceSettings().getAudienceCode());
            conferenceInfo.setCdnAudienceCode(getConferenceSettings().getCdnAudienceCode());
        }
        // Built even for a null or empty participant list, so the attendee map set below is an
        // empty map, not null.
        Map<String, ConfUserInfo> hashMap = new HashMap<>();
        if (getParticipants() != null && getParticipants().size() > 0) {
            for (WebinarParticipant webinarParticipant : getParticipants()) {
                // Each participant becomes a ConfUserInfo keyed by userId, and if two participants
                // share a userId the later one replaces the earlier. Example: ids a, b, a give a
                // map of two entries, with a holding the third participant's nickname and site.
                ConfUserInfo confUserInfo = new ConfUserInfo(webinarParticipant.getUserId());
                confUserInfo.setNickName(webinarParticipant.getNickname());
                confUserInfo.setSiteId(webinarParticipant.getSiteId());
                // The participant's extensions map is passed over by reference; this code makes no
                // copy of it.
                confUserInfo.setExtensions(webinarParticipant.getExtensions());
                hashMap.put(webinarParticipant.getUserId(), confUserInfo);
            }
        }
        conferenceInfo.setAttendeeUserInfoMap(hashMap);
        // The caller's own id and nickname come from the arguments, not from the participant list
        // or the owner field.
        conferenceInfo.setMyUserId(inputAccountId);
        conferenceInfo.setMyNickname(nickName);
        return conferenceInfo;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getChairmanId() {
        return this.chairmanId;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public WebinarConferenceSettings getConferenceSettings() {
        return this.conferenceSettings;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public int getFreeGuestPwd() {
        return this.freeGuestPwd;
    }

    public String getInnerLiveUrl() {
        return this.innerLiveUrl;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public List<WebinarParticipant> getParticipants() {
        return this.participants;
    }

    public String getPullUrl() {
        return this.pullUrl;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public Integer getWebinarType() {
        return this.webinarType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChairmanId(String chairmanId) {
        this.chairmanId = chairmanId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceSettings(WebinarConferenceSettings conferenceSettings) {
        this.conferenceSettings = conferenceSettings;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFreeGuestPwd(int freeGuestPwd) {
        this.freeGuestPwd = freeGuestPwd;
    }

    public void setInnerLiveUrl(String innerLiveUrl) {
        this.innerLiveUrl = innerLiveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setParticipants(List<WebinarParticipant> participants) {
        this.participants = participants;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setWebinarType(Integer webinarType) {
        this.webinarType = webinarType;
    }
}
