package com.huawei.hwmsdk.model.result;

/**
 * CheckControllerSliderInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CheckControllerSliderInfo {
    public int pointX;

    public long slideTime;

    public String verificationId;

    public CheckControllerSliderInfo setPointX(int pointX) {
        this.pointX = pointX;
        return this;
    }

    public CheckControllerSliderInfo setSlideTime(long slideTime) {
        this.slideTime = slideTime;
        return this;
    }

    public CheckControllerSliderInfo setVerificationId(String verificationId) {
        this.verificationId = verificationId;
        return this;
    }
}
