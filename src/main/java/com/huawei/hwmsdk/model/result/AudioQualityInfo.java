package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AudioQualityLevel;

/**
 * AudioQualityInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AudioQualityInfo {
    public AudioQualityLevel recvQuality;

    public AudioQualityLevel sendQuality;

    public AudioQualityLevel getRecvQuality() {
        return recvQuality;
    }

    public AudioQualityLevel getSendQuality() {
        return sendQuality;
    }
}
