/*
 * Holds a conference's extra settings as public fields: six boolean flags and one enum for who may
 * join. Every setter stores its argument and returns the same object, so calls can be chained, as
 * in new ExtraConfigInfo().setIsSendSms(true).setIsSendEmail(false). Each call touches one field,
 * so the order of calls does not matter.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;

/**
 * 会议额外配置信息。
 */
public class ExtraConfigInfo {
    // 是否发送短信通知、邮件通知
    public boolean isSendSms;
    /**
     * Kept separate from isSendSms, so turning on one notification channel leaves the other
     * unchanged; both start false on a new object.
     */
    public boolean isSendEmail;

    // 是否支持终端
    public boolean supportTerminal;

    // 表示是否客人免密码加入
    public boolean isGuestFreePwd;

    // 是否开启等待室
    public boolean isOpenWaitingRoom;

    // 是否发送日历通知
    public boolean isSendCalendarNotify;

    // 限制入会人员
    public ConfAllowJoinUserType callInRestriction;

    /**
     * Getters and setters read and write the public fields directly, so a value assigned straight
     * to a field is seen by the matching getter at once.
     */
    public boolean getIsSendSms() {
        return this.isSendSms;
    }

    public ExtraConfigInfo setIsSendSms(boolean isSendSms) {
        this.isSendSms = isSendSms;
        return this;
    }

    public boolean getIsSendEmail() {
        return this.isSendEmail;
    }

    public ExtraConfigInfo setIsSendEmail(boolean isSendEmail) {
        this.isSendEmail = isSendEmail;
        return this;
    }

    public boolean getSupportTerminal() {
        return this.supportTerminal;
    }

    public ExtraConfigInfo setSupportTerminal(boolean supportTerminal) {
        this.supportTerminal = supportTerminal;
        return this;
    }

    public boolean getIsGuestFreePwd() {
        return this.isGuestFreePwd;
    }

    public ExtraConfigInfo setIsGuestFreePwd(boolean isGuestFreePwd) {
        this.isGuestFreePwd = isGuestFreePwd;
        return this;
    }

    public boolean getIsOpenWaitingRoom() {
        return this.isOpenWaitingRoom;
    }

    public ExtraConfigInfo setIsOpenWaitingRoom(boolean isOpenWaitingRoom) {
        this.isOpenWaitingRoom = isOpenWaitingRoom;
        return this;
    }

    public boolean getIsSendCalendarNotify() {
        return this.isSendCalendarNotify;
    }

    public ExtraConfigInfo setIsSendCalendarNotify(boolean isSendCalendarNotify) {
        this.isSendCalendarNotify = isSendCalendarNotify;
        return this;
    }

    public ConfAllowJoinUserType getCallInRestriction() {
        return this.callInRestriction;
    }

    /**
     * A new object holds null here until this setter runs, so getCallInRestriction can return
     * null.
     */
    public ExtraConfigInfo setCallInRestriction(ConfAllowJoinUserType callInRestriction) {
        this.callInRestriction = callInRestriction;
        return this;
    }
}
