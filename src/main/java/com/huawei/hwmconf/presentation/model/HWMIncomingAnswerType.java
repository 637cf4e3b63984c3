/*
 * Lists how an incoming call is handled: normal, auto decline or auto answer, each with an int
 * code. valueOf(int) maps a code back to its constant and defaults to HWM_IMCOMING_NORMAL.
 */
package com.huawei.hwmconf.presentation.model;

/**
 * @ClassName: HWMIncomingAnswerType
 */
public enum HWMIncomingAnswerType {
    HWM_IMCOMING_NORMAL(0, "HWM_IMCOMING_NORMAL"),
    HWM_IMCOMING_AUTO_DECLINE(1, "HWM_IMCOMING_AUTO_DECLINE"),
    HWM_INCOMING_AUTO_ANSWER(2, "HWM_INCOMING_AUTO_ANSWER");


    public int type;
    public String description;

    HWMIncomingAnswerType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * get detailed description of the incoming answer type
     *
     * @return String type description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * get the type
     *
     * @return the type
     */
    public int getType() {
        return this.type;
    }

    /**
     * Overloads the generated valueOf(String). Unlike that method, a code with no match, such as
     * 7, returns HWM_IMCOMING_NORMAL instead of throwing, and the scan stops at the first match.
     */
    public static HWMIncomingAnswerType valueOf(int type) {
        HWMIncomingAnswerType[] arr = HWMIncomingAnswerType.values();
        HWMIncomingAnswerType ret = HWM_IMCOMING_NORMAL;
        for (HWMIncomingAnswerType item : arr) {
            if (type == item.getType()) {
                ret = item;
                break;
            }
        }
        return ret;
    }
}
