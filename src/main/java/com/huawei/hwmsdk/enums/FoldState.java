/*
 * Reports a foldable device's posture as unknown, expanded, folded or half folded, coded 0 to 3 in
 * that order.
 */
package com.huawei.hwmsdk.enums;

public enum FoldState {
    HWM_FOLD_STATE_UNKNOWN(0, "Indicates xxxx.:未知状态"),
    HWM_FOLD_STATE_EXPANDED(1, "Indicates xxxx.:展开态"),
    HWM_FOLD_STATE_FOLDED(2, "Indicates xxxx.:折叠态"),
    HWM_FOLD_STATE_HALF_FOLDED(3, "Indicates xxxx.:半折叠态");

    public int value;
    public String description;

    FoldState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * An unmatched code gives null, which differs from HWM_FOLD_STATE_UNKNOWN at 0; for example, 3
     * gives HWM_FOLD_STATE_HALF_FOLDED.
     */
    public static FoldState enumOf(int value) {
        for (FoldState type: FoldState.values()) {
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
