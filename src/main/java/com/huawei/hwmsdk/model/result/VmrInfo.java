/*
 * Describes one VMR as a flat record of public fields: its type, remaining time, host and guest
 * join links and passwords, IDs, name, expiry, scheduler account, tenant type, meeting ID type,
 * limits and several boolean switches. Each field has a plain getter and a setter that assigns the
 * value and returns this, so an instance can be built as one chain. No field is derived from
 * another and none is validated, so the object holds exactly what its producer wrote.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.MeetingIdType;
import com.huawei.hwmsdk.enums.VmrType;

/**
 * VMR信息
 */
public class VmrInfo {
    public VmrType vmrType; // VMR类型
    /**
     * remainingHours and expireDate are long while duration is int. The class does no conversion
     * between them, so any relation between their units rests with whoever fills them.
     */
    public long remainingHours; // 剩余时间
    public String hostJoinUri; // 主持人入会链接
    public String guestJoinUri; // 与会者入会链接
    public String hostPwd; // 主持人密码
    public String guestPwd; // 与会者密码
    /**
     * vmrId and confId are two separate strings; setting one never changes the other.
     */
    public String vmrId; // Vmr ID
    public String name; // VMR会议名称
    public long expireDate; // 有效期
    public String scheduserAccount; // 预约人账号
    public LoginCorpType corpType; // 用户所属租户类型

    public MeetingIdType meetingIdType; // 会议号码类型
    /**
     * duration and maxParties default to 0 when never set, and nothing checks that a value is
     * positive.
     */
    public int duration; // 会议时长
    public int maxParties; // 最大参会方数
    public String accessNumber; // 接入号码
    public ConfAllowJoinUserType confAllowJoinUser; // 允许加入的用户类型
    /**
     * Booleans here, including the three below, default to false. A fresh VmrInfo therefore
     * reports that guests may not start the conference, the share VMR is off, the VMR is disabled
     * and the waiting room is closed, until each is set.
     */
    public boolean allowGuestStartConf; // 是否允许来宾启动会议
    public String confId; // 会议ID

    // 是否为屏幕共享专属会议
    public boolean isEnableShareVmr;

    // 是否启用
    public boolean isEnable;

    // 是否开启等候室。true:开启，false:关闭
    public boolean isOpenWaitingRoom;

    public String getAccessNumber() {
        return accessNumber;
    }

    /**
     * Boolean accessors in this class use a get prefix (getAllowGuestStartConf, getIsEnable and so
     * on) rather than is, and return the field unchanged.
     */
    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public ConfAllowJoinUserType getConfAllowJoinUser() {
        return confAllowJoinUser;
    }

    public String getConfId() {
        return confId;
    }

    public LoginCorpType getCorpType() {
        return corpType;
    }

    public int getDuration() {
        return duration;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public String getHostJoinUri() {
        return hostJoinUri;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public boolean getIsEnableShareVmr() {
        return isEnableShareVmr;
    }

    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public int getMaxParties() {
        return maxParties;
    }

    public MeetingIdType getMeetingIdType() {
        return meetingIdType;
    }

    public String getName() {
        return name;
    }

    public long getRemainingHours() {
        return remainingHours;
    }

    public String getScheduserAccount() {
        return scheduserAccount;
    }

    public String getVmrId() {
        return vmrId;
    }

    public VmrType getVmrType() {
        return vmrType;
    }

    /**
     * Setters return this so calls chain. For example, new
     * VmrInfo().setVmrId("a").setMaxParties(10) returns the same instance with vmrId "a" and
     * maxParties 10, and every other field is still at its default.
     */
    public VmrInfo setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    public VmrInfo setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public VmrInfo setConfAllowJoinUser(ConfAllowJoinUserType confAllowJoinUser) {
        this.confAllowJoinUser = confAllowJoinUser;
        return this;
    }

    public VmrInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public VmrInfo setCorpType(LoginCorpType corpType) {
        this.corpType = corpType;
        return this;
    }

    public VmrInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public VmrInfo setExpireDate(long expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    public VmrInfo setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
        return this;
    }

    public VmrInfo setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public VmrInfo setHostJoinUri(String hostJoinUri) {
        this.hostJoinUri = hostJoinUri;
        return this;
    }

    public VmrInfo setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
        return this;
    }

    /**
     * isEnable is independent of isEnableShareVmr and isOpenWaitingRoom; turning one on leaves the
     * others as they were.
     */
    public VmrInfo setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
        return this;
    }

    public VmrInfo setIsEnableShareVmr(boolean isEnableShareVmr) {
        this.isEnableShareVmr = isEnableShareVmr;
        return this;
    }

    public VmrInfo setIsOpenWaitingRoom(boolean isOpenWaitingRoom) {
        this.isOpenWaitingRoom = isOpenWaitingRoom;
        return this;
    }

    public VmrInfo setMaxParties(int maxParties) {
        this.maxParties = maxParties;
        return this;
    }

    public VmrInfo setMeetingIdType(MeetingIdType meetingIdType) {
        this.meetingIdType = meetingIdType;
        return this;
    }

    public VmrInfo setName(String name) {
        this.name = name;
        return this;
    }

    public VmrInfo setRemainingHours(long remainingHours) {
        this.remainingHours = remainingHours;
        return this;
    }

    public VmrInfo setScheduserAccount(String scheduserAccount) {
        this.scheduserAccount = scheduserAccount;
        return this;
    }

    public VmrInfo setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public VmrInfo setVmrType(VmrType vmrType) {
        this.vmrType = vmrType;
        return this;
    }

}
