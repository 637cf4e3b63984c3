/*
 * Carries what a guest waiting before a conference is told: the outcome (result and
 * failureReason), whether the guest may start the conference and from when, the start time in two
 * forms, and the camera, microphone and speaker settings to apply on joining. All nine fields are
 * public, and each setter returns this for chaining. No method links one field to another, so
 * whoever fills the object keeps result and failureReason consistent.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.JoinFailureReason;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 入会前，客人等待信息。
 */
public class GuestWaitingBeforeConfInfo {
    /**
     * 是否允许客人开始会议。
     */
    public boolean allowGuestStartConf;

    /**
     * 允许客人开始会议的时间。
     */
    public int allowGuestStartConfTime;

    /**
     * 入会失败的原因。
     */
    public JoinFailureReason failureReason;

    /**
     * 入会后摄像头是否打开 true表示打开，false表示关闭。
     */
    public boolean isCamOn;

    /**
     * 入会后麦克风是否打开 true表示打开，false表示关闭。
     */
    public boolean isMicOn;

    /**
     * 入会后扬声器是否打开 true表示打开，false表示关闭。
     */
    public boolean isSpkOn;

    /**
     * 返回操作结果。
     */
    public SDKERR result;

    /**
     * 会议开启时间。
     */
    public long startTime;

    /**
     * 会议开启时间的时间戳。
     */
    public long startTimeStamp;

    public boolean getAllowGuestStartConf() {
        return this.allowGuestStartConf;
    }

    public GuestWaitingBeforeConfInfo setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    /**
     * allowGuestStartConfTime is an int, unlike the two long start times, and its unit is not
     * fixed by this class; it reads 0 on a new object.
     */
    public int getAllowGuestStartConfTime() {
        return this.allowGuestStartConfTime;
    }

    public GuestWaitingBeforeConfInfo setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    public JoinFailureReason getFailureReason() {
        return this.failureReason;
    }

    public GuestWaitingBeforeConfInfo setFailureReason(JoinFailureReason failureReason) {
        this.failureReason = failureReason;
        return this;
    }

    /**
     * The camera, microphone and speaker flags start false, which their field comments define as
     * off, until the setters are called.
     */
    public boolean getIsCamOn() {
        return this.isCamOn;
    }

    public GuestWaitingBeforeConfInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsMicOn() {
        return this.isMicOn;
    }

    public GuestWaitingBeforeConfInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsSpkOn() {
        return this.isSpkOn;
    }

    public GuestWaitingBeforeConfInfo setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    public SDKERR getResult() {
        return this.result;
    }

    public GuestWaitingBeforeConfInfo setResult(SDKERR result) {
        this.result = result;
        return this;
    }

    /**
     * startTime and startTimeStamp are independent long fields; setting one does not update the
     * other.
     */
    public long getStartTime() {
        return this.startTime;
    }

    public GuestWaitingBeforeConfInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getStartTimeStamp() {
        return this.startTimeStamp;
    }

    public GuestWaitingBeforeConfInfo setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
        return this;
    }
}
