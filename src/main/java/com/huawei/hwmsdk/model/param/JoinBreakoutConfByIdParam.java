/*
 * Holds what is needed to join a breakout conference by ID: the breakout ID string and three flags
 * for camera, microphone and speaker. Fields are filled through chained setters or by writing them
 * directly.
 */
package com.huawei.hwmsdk.model.param;

/**
 * JoinBreakoutConfByIdParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class JoinBreakoutConfByIdParam {
    public String breakoutID;

    public boolean isCamOn;

    public boolean isMicOn;

    public boolean isSpkOn;

    /**
     * No check is made, so a null or empty ID is stored exactly as given.
     */
    public JoinBreakoutConfByIdParam setBreakoutID(String breakoutID) {
        this.breakoutID = breakoutID;
        return this;
    }

    public JoinBreakoutConfByIdParam setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public JoinBreakoutConfByIdParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public JoinBreakoutConfByIdParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }
}
