/*
 * Describes an incoming conference invitation as a mutable record. It holds the conference and VMR
 * IDs, separate name and alias strings for the inviter and the scheduler, subject, number, media
 * and server type, a handle, a camera state, a create mode and a third-party user ID. Every field
 * is public. Each getter returns its field as stored, and each setter assigns it and returns this,
 * so calls can be chained. No value is validated or derived from another, and unset fields keep
 * Java defaults.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfCreateMode;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;

/***
 * 会议来电信息
 * */
public class ConfIncomingInfo
{
    /**
     * 会议ID
     */
    public String confId;

    /**
     * VMR会议ID
     */
    public String vmrConfId;

    /**
     * Separate from inviteAliasEN and inviteName. No fallback between these strings is done here.
     */
    public String inviteAliasCN;
    
    /**
     * Set and read on its own, independent of inviteAliasCN.
     */
    public String inviteAliasEN;
    
    /**
     * Stored independently of the alias fields.
     */
    public String inviteName;
    
    /**
     * 邀请者扩展字段
     */
    public String inviteExtendedField;

    /**
     * Separate from schedulerAliasEN and schedulerName.
     */
    public String schedulerAliasCN;
    
    /**
     * Set and read on its own.
     */
    public String schedulerAliasEN;
    
    /**
     * Not related by this class to inviteName; the scheduler and the inviter are held apart.
     */
    public String schedulerName;
    
    /**
     * 预约者扩展字段
     */
    public String schedulerExtendedField;
    
    /**
     * Kept as a String, so its characters are preserved verbatim.
     */
    public String number;

    /**
     * 是否点对点会议
     */
    public boolean isP2PConf;
    
    /**
     *会议主题
     */
    public String subject;

    /**
     * 会议服务器类型
     */
    public ConfServerType confServerType;

    /**
     * 会议媒体类型
     */
    public ConfMediaType confMediaType;
    
    /**
     * 会议句柄
     */
    public int confHandle;
    
    /**
     * 摄像头状态
     */
    public int cameraState;

    /**
     * 快速创会模式
     */
    public ConfCreateMode immediatelyConfStartMode;

    /**
     * 第三方用户Id
     */
    public String thirdUserId;

    public String getVmrConfId() {
        return vmrConfId;
    }

    public ConfIncomingInfo setVmrConfId(String vmrConfId) {
        // Stored without comparison to confId.
        this.vmrConfId = vmrConfId;
        return this;
    }

    public ConfIncomingInfo()
    {
        
    }

    public String getConfId()
    {
        return confId;
    }

    public ConfIncomingInfo setConfId(String confId)
    {
        this.confId = confId;
        // The ID string is stored as given.
        return this;
    }

    public String getInviteAliasCN()
    {
        return inviteAliasCN;
    }

    public ConfIncomingInfo setInviteAliasCN(String inviteAliasCN)
    {
        this.inviteAliasCN = inviteAliasCN;
        return this;
    }

    public String getInviteAliasEN()
    {
        return inviteAliasEN;
    }

    public ConfIncomingInfo setInviteAliasEN(String inviteAliasEN)
    {
        this.inviteAliasEN = inviteAliasEN;
        return this;
    }

    public String getInviteExtendedField() {
        return inviteExtendedField;
    }

    public ConfIncomingInfo setInviteExtendedField(String inviteExtendedField) {
        this.inviteExtendedField = inviteExtendedField;
        // Opaque string returned verbatim.
        return this;
    }

    public String getSchedulerAliasCN()
    {
        return schedulerAliasCN;
    }

    public ConfIncomingInfo setSchedulerAliasCN(String schedulerAliasCN)
    {
        this.schedulerAliasCN = schedulerAliasCN;
        return this;
    }

    public String getSchedulerAliasEN()
    {
        return schedulerAliasEN;
    }
    
    public ConfIncomingInfo setSchedulerAliasEN(String schedulerAliasEN)
    {
        this.schedulerAliasEN = schedulerAliasEN;
        return this;
    }

    public String getSchedulerExtendedField() {
        return schedulerExtendedField;
    }

    public ConfIncomingInfo setSchedulerExtendedField(
        String schedulerExtendedField) {
        this.schedulerExtendedField = schedulerExtendedField;
        // Opaque string returned verbatim.
        return this;
    }

    public String getNumber()
    {
        return number;
    }

    public ConfIncomingInfo setNumber(String number)
    {
        this.number = number;
        return this;
    }

    public boolean getIsP2PConf()
    {
        return isP2PConf;
    }

    public ConfIncomingInfo setIsP2PConf(boolean isP2PConf)
    {
        this.isP2PConf = isP2PConf;
        // Defaults to false and is not checked against confMediaType.
        return this;
    }

    public String getSubject()
    {
        return subject;
    }

    public ConfIncomingInfo setSubject(String subject)
    {
        this.subject = subject;
        return this;
    }

    public String getInviteName()
    {
        return inviteName;
    }

    public ConfIncomingInfo setInviteName(String inviteName)
    {
        this.inviteName = inviteName;
        return this;
    }

    public String getSchedulerName()
    {
        return schedulerName;
    }

    public ConfIncomingInfo setSchedulerName(String schedulerName)
    {
        this.schedulerName = schedulerName;
        return this;
    }

    public ConfMediaType getConfMediaType()
    {
        return confMediaType;
    }

    public ConfIncomingInfo setConfMediaType(ConfMediaType confMediaType)
    {
        this.confMediaType = confMediaType;
        return this;
    }

    public int getConfHandle()
    {
        return confHandle;
    }

    public ConfIncomingInfo setConfHandle(int confHandle)
    {
        this.confHandle = confHandle;
        // Plain int with a default of 0. Its value is not validated.
        return this;
    }
    
    public int getCameraState()
    {
        return cameraState;
    }

    public ConfIncomingInfo setCameraState(int cameraState)
    {
        this.cameraState = cameraState;
        // A raw int rather than an enum, so any value is accepted and returned unchanged.
        return this;
    }

    public ConfServerType getConfServerType()
    {
        return confServerType;
    }

    public ConfIncomingInfo setConfServerType(ConfServerType confServerType)
    {
        this.confServerType = confServerType;
        return this;
    }

    public ConfCreateMode getImmediatelyConfStartMode() {
        return immediatelyConfStartMode;
    }

    public ConfIncomingInfo setImmediatelyConfStartMode(ConfCreateMode immediatelyConfStartMode) {
        this.immediatelyConfStartMode = immediatelyConfStartMode;
        // Returns null until set.
        return this;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public ConfIncomingInfo setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        // The ID string is stored as given.
        return this;
    }
}
