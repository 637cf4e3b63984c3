package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AllowReturnType;

/**
 * BreakoutConfBasicSetting: plain data record. Setters store their argument and return this, so calls chain.
 */
public class BreakoutConfBasicSetting {
    public AllowReturnType allowReturn;

    public String autoStop;

    public int countdownSeconds;

    public int duration;

    public String freeAccess;

    public String stopCountdown;

    public AllowReturnType getAllowReturn() {
        return allowReturn;
    }

    public String getAutoStop() {
        return autoStop;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public int getDuration() {
        return duration;
    }

    public String getFreeAccess() {
        return freeAccess;
    }

    public String getStopCountdown() {
        return stopCountdown;
    }
}
