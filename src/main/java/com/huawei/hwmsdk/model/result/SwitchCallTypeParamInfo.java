package com.huawei.hwmsdk.model.result;

/**
 * SwitchCallTypeParamInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SwitchCallTypeParamInfo {
    public boolean isCamOn;

    public boolean isMicOn;

    public SwitchCallTypeParamInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public SwitchCallTypeParamInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }
}
