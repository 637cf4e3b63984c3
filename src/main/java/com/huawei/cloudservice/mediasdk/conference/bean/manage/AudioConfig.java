/*
 * Carries a single int speaker model, and this class gives no meaning or range to its value.
 */
package com.huawei.cloudservice.mediasdk.conference.bean.manage;

/**
 * 音频配置（序列化为 JSON 交给本地库）
 */
public class AudioConfig {
    private int speakerModel;

    public int getSpeakerModel() {
        return speakerModel;
    }

    public void setSpeakerModel(int speakerModel) {
        this.speakerModel = speakerModel;
    }
}
