/*
 * Holds a response listing conferences, each as a ResultDTO with a conference id and a show flag;
 * the list and the ResultDTO fields carry MemberAlias annotations naming their members. The class
 * is marked deprecated.
 */
package com.huawei.cloudservice.mediasdk.conference.bean.manage;

import java.util.List;

import unnamed.MemberAlias;

/**
 * 检查查询会议列表响应类
 *
 */

@Deprecated
public class CheckConferenceListRsp {
    private String message;

    @MemberAlias("result")
    private List<ResultDTO> result;

    protected int code;
    /**
     * Set to the construction time in milliseconds since the epoch.
     */
    private long rspTime = System.currentTimeMillis();

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {
        @MemberAlias("conferenceId")
        private String conferenceId;

        @MemberAlias("show")
        private Boolean show;

        public String getConferenceId() {
            return conferenceId;
        }

        public Boolean getShow() {
            return show;
        }

        public void setConferenceId(String conferenceId) {
            this.conferenceId = conferenceId;
        }
    }
}
