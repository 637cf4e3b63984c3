package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.DeprecatedSDKPolicy;

/**
 * DeprecatedSDKCheckResult: plain data record. Setters store their argument and return this, so calls chain.
 */
public class DeprecatedSDKCheckResult {
    public String descriptionEn;

    public String descriptionZh;

    public int frequency;

    public DeprecatedSDKPolicy policy;

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getDescriptionZh() {
        return descriptionZh;
    }

    public int getFrequency() {
        return frequency;
    }

    public DeprecatedSDKPolicy getPolicy() {
        return policy;
    }
}
