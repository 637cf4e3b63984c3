/*
 * A mutable holder of four public beauty settings. The no-argument constructor leaves every field
 * at 0, and the four-argument one sets them in declaration order.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

/**
 * 美颜参数
 */
public class HwBeautyOptions {
    public int lighteningContrastLevel;

    public float lighteningLevel;

    public float smoothnessLevel;

    public float rednessLevel;

    public HwBeautyOptions() {
    }

    public HwBeautyOptions(int lighteningContrastLevel, float lighteningLevel, float smoothnessLevel,
        float rednessLevel) {
        this.lighteningContrastLevel = lighteningContrastLevel;
        this.lighteningLevel = lighteningLevel;
        this.smoothnessLevel = smoothnessLevel;
        this.rednessLevel = rednessLevel;
    }
}
