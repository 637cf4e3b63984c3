/*
 * Defines three user states (idle, in conference and in call) numbered 0 to 2, with a lookup from
 * a raw number back to its state.
 */
package com.huawei.cloudlink.openapi.model;

/**
 * 用户状态。
 *
 */
public enum HWMUserState {

    /**
     * 空闲状态。
     */
    HWM_STATE_IDLE(0, "空闲状态"),

    /**
     * 在会议中。
     */
    HWM_STATE_IN_CONF(1, "在会议中"),

    /**
     * 在呼叫中。
     */
    HWM_STATE_IN_CALL(2, "在呼叫中"),

    ;

    public int index;

    public String description;

    HWMUserState(int index, String description) {
        this.index = index;
        this.description = description;
    }

    /**
     * Scans values() in order for the constant whose index matches. Any unmatched number, such as
     * 7 or -1, falls back to HWM_STATE_IDLE, so the result is never null.
     */
    public static HWMUserState enumOf(int index) {
        HWMUserState userStateType = HWMUserState.HWM_STATE_IDLE;

        for(HWMUserState from : HWMUserState.values()) {
            if (from.getIndex() == index) {
                userStateType = from;
                break;
            }
        }
        return userStateType;
    }

    public String getDescription() {
        return description;
    }

    public int getIndex() {
        return index;
    }
}
