package com.huawei.hwmsdk.model.result;

/**
 * ConfDeviceConfig: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ConfDeviceConfig {
    public boolean isCamOn;

    public boolean isMicOn;

    public boolean isSpkOn;

    public ConfDeviceConfig setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public ConfDeviceConfig setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public ConfDeviceConfig setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }
}
