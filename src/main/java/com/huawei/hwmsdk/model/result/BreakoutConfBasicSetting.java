/*
 * Carries the basic settings for breakout conferences. Four settings are enum choices (return,
 * auto-stop, free access and stop countdown), and two are int values. Each getter returns its
 * field as stored, and none derives or checks anything. There are no setters.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.AutoStopType;
import com.huawei.hwmsdk.enums.FreeAccessType;
import com.huawei.hwmsdk.enums.StopCountdownType;

/**
 * BreakoutConfBasicSetting: plain data record. Setters store their argument and return this, so calls chain.
 */
public class BreakoutConfBasicSetting {
    public AllowReturnType allowReturn;

    public AutoStopType autoStop;

    /**
     * No range check is applied here, so a zero or negative countdown passes through to readers
     * unchanged.
     */
    public int countdownSeconds;

    public int duration;

    public FreeAccessType freeAccess;

    public StopCountdownType stopCountdown;

    public AllowReturnType getAllowReturn() {
        return allowReturn;
    }

    public AutoStopType getAutoStop() {
        return autoStop;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public int getDuration() {
        return duration;
    }

    public FreeAccessType getFreeAccess() {
        return freeAccess;
    }

    public StopCountdownType getStopCountdown() {
        return stopCountdown;
    }
}
