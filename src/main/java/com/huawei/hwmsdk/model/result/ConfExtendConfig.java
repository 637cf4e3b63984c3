package com.huawei.hwmsdk.model.result;

/**
 * ConfExtendConfig: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ConfExtendConfig {
    public boolean enableDetectMaxBWE;

    public int maxBitrateValue;

    public boolean getEnableDetectMaxBWE() {
        return enableDetectMaxBWE;
    }

    public int getMaxBitrateValue() {
        return maxBitrateValue;
    }
}
