/*
 * Adds the fields used to join a conference by its ID to those inherited from
 * ExternBaseJoinConfParam: a password, a random value, a projection role and whether to stop a
 * conflicting conference. Each setter here returns this typed as JoinConfByIdParam, so these calls
 * can be chained.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ProjectionRole;

/**
 * 加入有ID会议的参数
 */
public class JoinConfByIdParam extends ExternBaseJoinConfParam {
    public String confPassword;
    public String confRandom;
    /**
     * Defaults to false when not set, and its getter is named getIsStopConflictConf rather than
     * isStopConflictConf.
     */
    public boolean isStopConflictConf;
    /**
     * Null until setProjectionRole is called, as no default is given here.
     */
    public ProjectionRole projectionRole;

    public String getConfPassword() {
        return confPassword;
    }

    public String getConfRandom() {
        return confRandom;
    }

    public boolean getIsStopConflictConf() {
        return isStopConflictConf;
    }

    public ProjectionRole getProjectionRole() {
        return projectionRole;
    }

    /**
     * 设置密码
     * @param confPassword
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setConfPassword(String confPassword) {
        this.confPassword = confPassword;
        return this;
    }

    /**
     * 设置随机数
     * @param confRandom
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setConfRandom(String confRandom) {
        this.confRandom = confRandom;
        return this;
    }

    /**
     * 设置是否结束冲突会议
     * @param isStopConflictConf
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setIsStopConflictConf(boolean isStopConflictConf) {
        this.isStopConflictConf = isStopConflictConf;
        return this;
    }

    /**
     * 设置投影角色
     * @param projectionRole
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setProjectionRole(ProjectionRole projectionRole) {
        this.projectionRole = projectionRole;
        return this;
    }
}
