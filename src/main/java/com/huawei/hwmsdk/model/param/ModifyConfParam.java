/*
 * Collects the values used to change an existing conference: its ID, start time and length,
 * guest-start options, screenshot and calendar-notify flags, a custom string and a nested
 * ConfCommonParam. All fields are public, and each has a setter that returns this, so a whole
 * request can be built in one chain.
 */
package com.huawei.hwmsdk.model.param;

/**
 * ModifyConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ModifyConfParam {
    public boolean allowGuestStartConf;

    /**
     * Paired with allowGuestStartConf, but the class stores the two independently and never checks
     * one against the other.
     */
    public int allowGuestStartConfTime;

    /**
     * Stored by reference, so later changes to the passed object are visible through this field.
     */
    public ConfCommonParam confCommonParam;

    public String confId;

    public int confLen;

    public boolean forbiddenScreenShots;

    public boolean isSendCalendarNotify;

    public String openCustomPara;

    public long startTime;

    public ModifyConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public ModifyConfParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    public ModifyConfParam setConfCommonParam(ConfCommonParam confCommonParam) {
        this.confCommonParam = confCommonParam;
        return this;
    }

    public ModifyConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public ModifyConfParam setConfLen(int confLen) {
        this.confLen = confLen;
        return this;
    }

    public ModifyConfParam setForbiddenScreenShots(boolean forbiddenScreenShots) {
        this.forbiddenScreenShots = forbiddenScreenShots;
        return this;
    }

    public ModifyConfParam setIsSendCalendarNotify(boolean isSendCalendarNotify) {
        this.isSendCalendarNotify = isSendCalendarNotify;
        return this;
    }

    public ModifyConfParam setOpenCustomPara(String openCustomPara) {
        this.openCustomPara = openCustomPara;
        return this;
    }

    public ModifyConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }
}
