/*
 * Two-level wrapper: the conference data sits at confDetail.conferenceData, so a missing
 * confDetail gives null at the first step.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 会议详情应答
 */
public class ConfDetailResponse {
    private ConfDetailBean confDetail;

    public ConfDetailBean getConfDetail() {
        return confDetail;
    }

    /**
     * 会议详情
     */
    public static class ConfDetailBean {
        private WeLinkVo conferenceData;

        public WeLinkVo getConferenceData() {
            return conferenceData;
        }
    }
}
