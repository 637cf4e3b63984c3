package com.huawei.hwmsdk.model.result;

/**
 * AcceptCallInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AcceptCallInfo {
    public boolean isCamOn;

    public boolean isMicOn;

    public boolean isVideo;

    public AcceptCallInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public AcceptCallInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public AcceptCallInfo setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }
}
