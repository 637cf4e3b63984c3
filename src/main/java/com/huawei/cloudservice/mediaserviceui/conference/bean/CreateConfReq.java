/*
 * Wraps the conference parameters under welinkVO. The nested bean takes the config, video flag,
 * subject and time zone index in its constructor, and it takes the attendees through a separate
 * setter.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import java.util.List;

/**
 * 创建会议请求
 */
public class CreateConfReq {
    private WeLinkVOBean welinkVO;

    public CreateConfReq(WeLinkVOBean welinkVO) {
        this.welinkVO = welinkVO;
    }

    /**
     * 会议参数：配置（JSON）、是否视频、主题、时区序号与与会者
     */
    public static class WeLinkVOBean {
        /**
         * confConfigInfo is already a JSON string, so the config is nested as text inside this
         * request rather than as an object.
         */
        private String confConfigInfo;

        private boolean videoCall;

        private String subject;

        private int timeZoneId;

        private List<Attendee> attendees;

        public WeLinkVOBean(String confConfigInfo, boolean videoCall, String subject, int timeZoneId) {
            this.confConfigInfo = confConfigInfo;
            this.videoCall = videoCall;
            this.subject = subject;
            this.timeZoneId = timeZoneId;
        }

        public void setAttendees(List<Attendee> attendees) {
            this.attendees = attendees;
        }
    }
}
