/*
 * Maps the manual and AI interpretation types to integer codes 0 and 1, each with a text
 * description, and enumOf turns a code back into its constant by searching values() in declaration
 * order.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, 会议传译类型.
 *
 */
public enum SimultaneousInterpretType {
    /**
     * Indicates MANUAL.:人工传译
     */
    INTERPRET_TYPE_MANUAL(0, "Indicates MANUAL.:人工传译"),
    /**
     * Indicates AI.:AI传译
     */
    INTERPRET_TYPE_AI(1, "Indicates AI.:AI传译");

    public int value;
    public String description;

    /**
     * SimultaneousInterpretType
     *
     * @param value value
     * @param description description
     */
    private SimultaneousInterpretType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * SimultaneousInterpretType 
     *
     * @param retValue 返回类型
     * @return 枚举值
     */
    public static SimultaneousInterpretType enumOf(int retValue) {
        SimultaneousInterpretType[] arr = SimultaneousInterpretType.values();
        for (SimultaneousInterpretType enu : arr) {
            // Matches on the value field, so enumOf(1) returns INTERPRET_TYPE_AI.
            if (enu.value == retValue) {
                return enu;
            }
        }
        // Any other code, such as 2 or -1, finds no match and yields null, so callers must check
        // the result before using it.
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }

}
