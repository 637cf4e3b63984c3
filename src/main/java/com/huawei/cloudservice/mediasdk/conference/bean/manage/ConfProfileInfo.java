/*
 * Wraps the conference profile and exposes only its video section, through getConferenceVideo.
 */
package com.huawei.cloudservice.mediasdk.conference.bean.manage;

/**
 * 会议配置（本地库返回的 JSON）
 */
public class ConfProfileInfo {
    private ConferenceVideo conferenceVideo;

    public ConferenceVideo getConferenceVideo() {
        return conferenceVideo;
    }
}
