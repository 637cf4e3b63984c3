/*
 * Holds only a videoCall flag, and the nested bean in CreateConfReq carries this config as a JSON
 * string next to its own videoCall.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 创建 1:1 会议的配置（序列化为 JSON）
 */
public class ConfConfigInfo {
    private boolean videoCall;

    public ConfConfigInfo(boolean videoCall) {
        this.videoCall = videoCall;
    }
}
