package com.huawei.hwmbiz.dynamicmodel;

/**
 * Each constant pairs a model name string with a description. The name strings do not follow the
 * constant names, for example VQS_MOS carries "VqmMosModel".
 */
public enum USGDynamicModelEnum {
    /**
     * 虚拟背景模型
     */
    VIRTUAL_BACKGROUND("BackgroudBlur", "MCU虚拟背景"),
    /**
     * mmr虚拟背景模型
     */
    VIRTUAL_BACKGROUND_MMR("virtualBackgroundModel", "MMR虚拟背景"),
    /**
     * 超分模型
     */
    SUPER_RESOLUTION("SuperResolution", "超分"),
    /**
     * vad模型
     */
    AI_VAD("AiVad", "AI Vad模型"),
    /**
     * 啸叫抑制模型
     */
    HOWLING_REDUCTION("HowlingReduction", "啸叫抑制模型"),
    /**
     * ai降噪模型
     */
    AI_NOISE_REDUCTION("AiNoiseReduction", "AI降噪"),

    /**
     * VqsMos打点数据模型
     */
    VQS_MOS("VqmMosModel", "VqsMos打点数据模型");

    /**
     * 模型名称
     */
    private String name;

    /**
     * 模型描述
     */
    private String desc;

    /**
     * 使用动态模型枚举
     *
     * @param name 名称
     * @param desc 描述
     */
    private USGDynamicModelEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * 取描述
     *
     * @return String
     */
    public String getDesc() {
        return this.desc;
    }

    /**
     * 取名字
     *
     * @return String
     */
    public String getName() {
        // This returns the model string, for example "BackgroudBlur", not Enum.name(), which would
        // give "VIRTUAL_BACKGROUND".
        return this.name;
    }

}
