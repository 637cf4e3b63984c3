/*
 * Adds to ExternBaseJoinConfParam the fields for joining a conference without an ID: an access
 * number, a password, the server type, an invite mode, a video flag and whether to stop a
 * conflicting conference. Getters return the fields as stored. Setters assign one field and return
 * this as JoinConfParam, so calls to them chain.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfInviteMode;
import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * 加入无ID会议的参数
 */
public class JoinConfParam extends ExternBaseJoinConfParam {
    public String confAccessNum;
    public String confPassword;
    /**
     * The ConfServerType and ConfInviteMode fields start as null, and nothing here picks a
     * fallback value.
     */
    public ConfServerType confServerType;
    public ConfInviteMode inviteMode;
    /**
     * Both booleans default to false, so a new instance reads as not stopping a conflicting
     * conference and as not being a video conference.
     */
    public boolean isStopConflictConf;
    public boolean isVideoConf;

    public String getConfAccessNum() {
        return confAccessNum;
    }

    public String getConfPassword() {
        return confPassword;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public ConfInviteMode getInviteMode() {
        return inviteMode;
    }

    public boolean getIsStopConflictConf() {
        return isStopConflictConf;
    }

    public boolean getIsVideoConf() {
        return isVideoConf;
    }

    /**
     * 设置接入号
     * @param confAccessNum
     * @return JoinConfParam
     */
    public JoinConfParam setConfAccessNum(String confAccessNum) {
        this.confAccessNum = confAccessNum;
        return this;
    }

    /**
     * 设置会议密码
     * @param confPassword
     * @return JoinConfParam
     */
    public JoinConfParam setConfPassword(String confPassword) {
        this.confPassword = confPassword;
        return this;
    }

    /**
     * 设置会议服务器类型
     * @param confServerType
     * @return JoinConfParam
     */
    public JoinConfParam setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    /**
     * 设置会议邀请模式
     * @param inviteMode
     * @return JoinConfParam
     */
    public JoinConfParam setInviteMode(ConfInviteMode inviteMode) {
        this.inviteMode = inviteMode;
        return this;
    }

    /**
     * 设置是否停止冲突会议
     * @param isStopConflictConf
     * @return JoinConfParam
     */
    public JoinConfParam setIsStopConflictConf(boolean isStopConflictConf) {
        this.isStopConflictConf = isStopConflictConf;
        return this;
    }

    /**
     * 设置是否是视频会议
     * @param isVideoConf
     * @return JoinConfParam
     */
    public JoinConfParam setIsVideoConf(boolean isVideoConf) {
        // Stores the flag as given, and nothing here relates it to confServerType or inviteMode.
        this.isVideoConf = isVideoConf;
        return this;
    }
}
