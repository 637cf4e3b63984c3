/*
 * Extends ConfBaseInfo with meeting-level settings: owning organization, record mode, breakout
 * support, IM type and group ids, default view share policy and several capability flags. Every
 * field is public and also has a getter and a setter that returns this, so values can be chained
 * onto a new instance. Nothing is validated or derived. Flags default to false and the string and
 * enum fields to null.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfIMType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.DefaultViewShareOrderType;

/**
 * 会议信息类
 *
 */
public class MeetingInfo extends ConfBaseInfo {

    //所属部门
    public String orgId;

    //会议录播模式
    public ConfRecordMode recordMode;

    //会议是否支持分组讨论
    public boolean supportBreakoutConf;

    //是否是分组讨论子会议
    public boolean isBreakoutSubConf;

    //IM类型
    public ConfIMType imType;

    //IM群ID
    public String imGroupId;

    //IMID
    public String cimGroupId;

    //默认视图分享策略
    public DefaultViewShareOrderType defaultViewSharePolicy;

    /**
     * Its getter is named getIsCtd; like the other boolean accessors here, it follows the "getIs"
     * pattern rather than "is".
     */
    public boolean isCtd;
    //支持访客邀请与会者
    public boolean supportGuestInviteAttendee;

    /**
     * Independent flag; setting it does not affect any other capability field.
     */
    public boolean isSupport90P;

    //支持云端虚拟背景
    public boolean isSupportCloudVirtualBackground;

    /**
     * Leaves all fields declared in this class at their defaults.
     */
    public MeetingInfo() {
    }

    /**
     * cimGroupId and imGroupId are separate strings. This class does not require either one, and
     * neither getter falls back to the other.
     */
    public String getCimGroupId() {
        return cimGroupId;
    }

    public DefaultViewShareOrderType getDefaultViewSharePolicy() {
        return defaultViewSharePolicy;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    /**
     * Returns null when no IM type has been assigned, as do the other enum getters here.
     */
    public ConfIMType getImType() {
        return imType;
    }

    public boolean getIsBreakoutSubConf() {
        return isBreakoutSubConf;
    }

    public boolean getIsCtd() {
        return isCtd;
    }

    public boolean getIsSupport90P() {
        return isSupport90P;
    }

    public boolean getIsSupportCloudVirtualBackground() {
        return isSupportCloudVirtualBackground;
    }

    public String getOrgId() {
        return orgId;
    }

    public ConfRecordMode getRecordMode() {
        return recordMode;
    }

    public boolean getSupportBreakoutConf() {
        return supportBreakoutConf;
    }

    public boolean getSupportGuestInviteAttendee() {
        return supportGuestInviteAttendee;
    }

    /**
     * Setters return MeetingInfo, so chains such as new
     * MeetingInfo().setOrgId("o1").setIsCtd(true) work; each call assigns only its own field.
     */
    public MeetingInfo setCimGroupId(String cimGroupId) {
        this.cimGroupId = cimGroupId;
        return this;
    }

    public MeetingInfo setDefaultViewSharePolicy(DefaultViewShareOrderType defaultViewSharePolicy) {
        this.defaultViewSharePolicy = defaultViewSharePolicy;
        return this;
    }

    public MeetingInfo setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
        return this;
    }

    public MeetingInfo setImType(ConfIMType imType) {
        this.imType = imType;
        return this;
    }

    /**
     * isBreakoutSubConf and supportBreakoutConf are stored separately, and nothing here keeps the
     * two consistent with each other.
     */
    public MeetingInfo setIsBreakoutSubConf(boolean isBreakoutSubConf) {
        this.isBreakoutSubConf = isBreakoutSubConf;
        return this;
    }

    public MeetingInfo setIsCtd(boolean isCtd) {
        this.isCtd = isCtd;
        return this;
    }

    public MeetingInfo setIsSupport90P(boolean isSupport90P) {
        this.isSupport90P = isSupport90P;
        return this;
    }

    public MeetingInfo setIsSupportCloudVirtualBackground(boolean isSupportCloudVirtualBackground) {
        this.isSupportCloudVirtualBackground = isSupportCloudVirtualBackground;
        return this;
    }

    public MeetingInfo setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public MeetingInfo setRecordMode(ConfRecordMode recordMode) {
        this.recordMode = recordMode;
        return this;
    }

    public MeetingInfo setSupportBreakoutConf(boolean supportBreakoutConf) {
        this.supportBreakoutConf = supportBreakoutConf;
        return this;
    }

    public MeetingInfo setSupportGuestInviteAttendee(boolean supportGuestInviteAttendee) {
        this.supportGuestInviteAttendee = supportGuestInviteAttendee;
        return this;
    }
}
