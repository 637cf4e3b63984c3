package com.huawei.hwmsdk.model.result;

/**
 * AcceptTransferVideoInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AcceptTransferVideoInfo {
    public boolean isAccept;

    public boolean isCamOn;

    public boolean isMicOn;

    public AcceptTransferVideoInfo setIsAccept(boolean isAccept) {
        this.isAccept = isAccept;
        return this;
    }

    public AcceptTransferVideoInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public AcceptTransferVideoInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }
}
