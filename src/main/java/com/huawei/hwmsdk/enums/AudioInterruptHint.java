/*
 * Enumerates six audio interrupt hints with codes 0 through 5 in declaration order: none, resume,
 * pause, stop, duck and unduck.
 */
package com.huawei.hwmsdk.enums;

public enum AudioInterruptHint {
    HWM_OH_INTERRUPT_HINT_NONE(0, "Indicates None.:未知状态"),
    HWM_OH_INTERRUPT_HINT_RESUME(1, "Indicates resume.:重新开始"),
    HWM_OH_INTERRUPT_HINT_PAUSE(2, "Indicates pause.:暂停"),
    HWM_OH_INTERRUPT_HINT_STOP(3, "Indicates stop.:停止"),
    HWM_OH_INTERRUPT_HINT_DUCK(4, "Indicates duck.:duck"),
    HWM_OH_INTERRUPT_HINT_UNDUCK(5, "Indicates unduck.:unduck");

    public int value;
    public String description;

    AudioInterruptHint(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Because the codes follow the declared order, enumOf(3) returns HWM_OH_INTERRUPT_HINT_STOP,
     * while negative codes or codes above 5 return null.
     */
    public static AudioInterruptHint enumOf(int value) {
        for (AudioInterruptHint type: AudioInterruptHint.values()) {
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
