package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AudienceSizeShowMode;

/**
 * ShowAudienceSizeInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ShowAudienceSizeInfo {
    public int actualAudienceSize;

    public AudienceSizeShowMode audienceSizeShowMode;

    public int multipliedAudienceSize;

    public int getActualAudienceSize() {
        return actualAudienceSize;
    }

    public AudienceSizeShowMode getAudienceSizeShowMode() {
        return audienceSizeShowMode;
    }

    public int getMultipliedAudienceSize() {
        return multipliedAudienceSize;
    }
}
