/*
 * Read-only webinar settings: topic, agenda, three numeric kinds, and four access codes for
 * chairman, participant, audience and CDN audience. The class only exposes getters.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 网络研讨会设置
 */
public class WebinarConferenceSettings {
    private String topic;

    private String agenda;

    /**
     * These three fields are boxed Integers, so an unset value comes back as null. Unboxing that
     * null into an int throws NullPointerException.
     */
    private Integer joinType;

    private Integer type;

    private Integer mediaType;

    private String chairmanCode;

    private String participantCode;

    private String audienceCode;

    private String cdnAudienceCode;

    public String getTopic() {
        return topic;
    }

    public String getAgenda() {
        return agenda;
    }

    public Integer getJoinType() {
        return joinType;
    }

    public Integer getType() {
        return type;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getChairmanCode() {
        return chairmanCode;
    }

    public String getParticipantCode() {
        return participantCode;
    }

    public String getAudienceCode() {
        return audienceCode;
    }

    public String getCdnAudienceCode() {
        return cdnAudienceCode;
    }
}
