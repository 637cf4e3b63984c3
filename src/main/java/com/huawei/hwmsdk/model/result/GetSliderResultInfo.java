package com.huawei.hwmsdk.model.result;

/**
 * GetSliderResultInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class GetSliderResultInfo {
    public int pointY;

    public String shadowImageName;

    public String sliderImageName;

    public int getPointY() {
        return pointY;
    }

    public String getShadowImageName() {
        return shadowImageName;
    }

    public String getSliderImageName() {
        return sliderImageName;
    }
}
