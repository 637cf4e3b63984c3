/*
 * Describes a conference to schedule: its start time and length, the shared ConfCommonParam,
 * whether guests may start it and when, a screenshot ban, whether to send a calendar notice, and
 * an open custom parameter string. BookCycleConfParam pairs one of these with a CycleConfParam.
 */
package com.huawei.hwmsdk.model.param;

/**
 * BookConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class BookConfParam {
    public boolean allowGuestStartConf;

    public int allowGuestStartConfTime;

    /**
     * Stays null until setConfCommonParam is called. getConfCommonParam returns it as it is and
     * creates no default.
     */
    public ConfCommonParam confCommonParam;

    public int confLen;

    public boolean forbiddenScreenShots;

    public boolean isSendCalendarNotify;

    public String openCustomPara;

    /**
     * This is a long, while confLen and allowGuestStartConfTime are ints. Nothing in this class
     * fixes their units, and all three are 0 until set.
     */
    public long startTime;

    public ConfCommonParam getConfCommonParam() {
        return confCommonParam;
    }

    public BookConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public BookConfParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    public BookConfParam setConfCommonParam(ConfCommonParam confCommonParam) {
        this.confCommonParam = confCommonParam;
        return this;
    }

    public BookConfParam setConfLen(int confLen) {
        this.confLen = confLen;
        return this;
    }

    public BookConfParam setForbiddenScreenShots(boolean forbiddenScreenShots) {
        this.forbiddenScreenShots = forbiddenScreenShots;
        return this;
    }

    public BookConfParam setIsSendCalendarNotify(boolean isSendCalendarNotify) {
        this.isSendCalendarNotify = isSendCalendarNotify;
        return this;
    }

    public BookConfParam setOpenCustomPara(String openCustomPara) {
        this.openCustomPara = openCustomPara;
        return this;
    }

    public BookConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }
}
