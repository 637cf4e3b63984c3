package com.huawei.hwmsdk.model.result;

/**
 * JoinConfResultInfo: the conference base info plus its own fields; a plain data record. Setters store their argument and return this, so calls chain.
 */
public class JoinConfResultInfo extends ConfBaseInfo {
    public MediaCapControlResult controlResult;

    public boolean isCamOn;

    public boolean isMicOn;

    public boolean isSupportCloudVirtualBackground;

    public MediaCapControlResult getControlResult() {
        return controlResult;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public boolean getIsSupportCloudVirtualBackground() {
        return isSupportCloudVirtualBackground;
    }
}
