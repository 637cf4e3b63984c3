/*
 * Labels whether an audio interrupt concerns the capturer (code 0) or the renderer (code 1); the
 * constructor fixes each constant's value and description.
 */
package com.huawei.hwmsdk.enums;

public enum AudioInterrupSourceType {
    HWM_OH_INTERRUPT_CAPTURE(0, "Indicates capture.:采集器"),
    HWM_OH_INTERRUPT_RENDER(1, "Indicates render.:渲染器");

    public int value;
    public String description;

    AudioInterrupSourceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes outside 0 and 1 return null rather than throwing, so a caller that dereferences the
     * result has to handle that case.
     */
    public static AudioInterrupSourceType enumOf(int value) {
        for (AudioInterrupSourceType type: AudioInterrupSourceType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue(){
        return value;
    }
}
