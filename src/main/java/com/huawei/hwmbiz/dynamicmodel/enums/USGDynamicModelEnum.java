/*
 * Lists dynamic model resources, each with a resource name and a Chinese description.
 */
package com.huawei.hwmbiz.dynamicmodel.enums;

public enum USGDynamicModelEnum {
    HUAWEI_VIRTUAL_BACKGROUND_MMR("virtualBackgroundModel.mnn", "自研MMR虚拟背景"),
    SUPER_RESOLUTION("SuperResolution", "超分"),
    AI_VAD("AiVad", "AI Vad模型"),
    HOWLING_REDUCTION("HowlingReduction", "啸叫抑制模型"),
    AI_NOISE_REDUCTION("AiNoiseReduction", "AI降噪"),
    VQS_MOS("VqmMosModel","VqsMos打点数据模型"),
    RING_BACK_TONE("rings","回铃音");

    public String name;
    public String desc;

    USGDynamicModelEnum(String name, String desc){
        this.name = name;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
    /**
     * Returns the string field, e.g. "virtualBackgroundModel.mnn" for the first constant, not the
     * constant name that Enum.name() gives.
     */
    public String getName(){
        return name;
    }
}
