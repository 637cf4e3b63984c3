/*
 * Carries the drive details for one virtual human as public fields: the conference, the drive type
 * and state as enum values, the driven accounts and an int user ID. Getters return fields as
 * stored, and each setter returns this so calls chain.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.DriveState;
import com.huawei.hwmsdk.enums.DriveType;

/**
 * 虚拟人驱动信息
 */
public class VirtualHumanDriveInfo {
    public String conferenceID;//会议ID

    public DriveType driveType;//驱动类型

    public String drivenAccount;//被驱动账号

    public String drivenRealNameAccount;//被驱动用户帐号

    /**
     * state and driveType are enum references that stay null until set, so getState() on a fresh
     * object returns null, not a default enum constant.
     */
    public DriveState state; //驱动状态

    /**
     * userId has no comment of its own; unset, it reads 0.
     */
    public int userId;

    public String getConferenceID() {
        return conferenceID;
    }

    public VirtualHumanDriveInfo setConferenceID(String conferenceID) {
        this.conferenceID = conferenceID;
        return this;
    }

    public DriveType getDriveType() {
        return driveType;
    }

    public VirtualHumanDriveInfo setDriveType(DriveType driveType) {
        this.driveType = driveType;
        return this;
    }

    public String getDrivenAccount() {
        return drivenAccount;
    }

    public VirtualHumanDriveInfo setDrivenAccount(String drivenAccount) {
        this.drivenAccount = drivenAccount;
        return this;
    }

    public String getDrivenRealNameAccount() {
        return drivenRealNameAccount;
    }

    public VirtualHumanDriveInfo setDrivenRealNameAccount(String drivenRealNameAccount) {
        this.drivenRealNameAccount = drivenRealNameAccount;
        return this;
    }

    public DriveState getState() {
        return state;
    }

    public VirtualHumanDriveInfo setState(DriveState state) {
        this.state = state;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public VirtualHumanDriveInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
