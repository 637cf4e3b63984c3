package com.huawei.hwmsdk.model.param;

/**
 * ReturnConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ReturnConfParam {
    public boolean isCamOn;

    public boolean isMicOn;

    public boolean isSpkOn;

    public ReturnConfParam setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public ReturnConfParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public ReturnConfParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }
}
