/*
 * Describes one meeting attendee on top of the fields inherited from AttendeeBaseInfo, adding
 * state, speaking and hand-raised flags, device type, join time and invite result. Apart from
 * plain getters and chaining setters, the only logic is getPinyin, which lazily derives a spelling
 * of the inherited name and caches it.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.InviteResult;

import unnamed.ChineseSpelling;

/**
 * 与会者基本信息类
 *
 */
public class MeetingAttendeeBaseInfo extends AttendeeBaseInfo {

    //与会者状态
    public ConfAttendeeState state;

    //是否正在发言
    public boolean isSpeaking;

    //是否举手
    public boolean isHandup;

    public boolean isAnonymous;

    public ClientDeviceType clientDeviceType;

    public long joinTimeStamp;

    public String orgId;

    public int userId;

    public InviteResult inviteResult;

    /**
     * Cache used by getPinyin. Null or empty means the value has not been derived yet, and
     * setPinyin can preload or reset it.
     */
    public String pinyin;

    public MeetingAttendeeBaseInfo() {
    }

    /**
     * The null-name check runs first, so a null name yields "" even when pinyin was set. A
     * non-empty cached value is returned as is, even if the name has changed since. Otherwise
     * ChineseSpelling.toPinyinOrSelf is called on the name with "" as its second argument and the
     * result is stored. An empty result is computed again on the next call.
     */
    public String getPinyin() {
        if (getName() == null) {
            return "";
        }

        if (null != pinyin && pinyin.length() > 0) {
            return pinyin;
        }
        pinyin = ChineseSpelling.toPinyinOrSelf(getName(), "");
        return pinyin;
    }

    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public InviteResult getInviteResult() {
        return inviteResult;
    }

    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    public boolean getIsHandup() {
        return isHandup;
    }

    public boolean getIsSpeaking() {
        return isSpeaking;
    }

    public long getJoinTimeStamp() {
        return joinTimeStamp;
    }

    public String getOrgId() {
        return orgId;
    }

    public ConfAttendeeState getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public MeetingAttendeeBaseInfo setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public MeetingAttendeeBaseInfo setInviteResult(InviteResult inviteResult) {
        this.inviteResult = inviteResult;
        return this;
    }

    public MeetingAttendeeBaseInfo setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
        return this;
    }

    public MeetingAttendeeBaseInfo setIsHandup(boolean isHandup) {
        this.isHandup = isHandup;
        return this;
    }

    public MeetingAttendeeBaseInfo setIsSpeaking(boolean isSpeaking) {
        this.isSpeaking = isSpeaking;
        return this;
    }

    public MeetingAttendeeBaseInfo setJoinTimeStamp(long joinTimeStamp) {
        this.joinTimeStamp = joinTimeStamp;
        return this;
    }

    public MeetingAttendeeBaseInfo setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    /**
     * Passing null or "" makes the next getPinyin call derive the value again from the name.
     */
    public MeetingAttendeeBaseInfo setPinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
    }

    public MeetingAttendeeBaseInfo setState(ConfAttendeeState state) {
        this.state = state;
        return this;
    }

    public MeetingAttendeeBaseInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
