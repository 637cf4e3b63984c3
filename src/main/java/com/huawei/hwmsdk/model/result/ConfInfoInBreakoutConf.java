/*
 * Holds a breakout conference's settings as a mutable record. Every field is public and has a
 * getter that returns it unchanged, plus a setter that stores the argument and returns the same
 * object so calls can be chained. No method checks, converts or derives anything, so each field
 * keeps its Java default (null, 0) until something sets it. Because the fields are public, writing
 * a field directly has the same effect as calling its setter.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.ConfIMType;

import java.util.List;

/**
 * 子会场设置信息
 */
public class ConfInfoInBreakoutConf {
    public AllowReturnType allowReturn;
    /**
     * Holds the list reference passed to the setter; no copy is made, so changes through the
     * caller's list show up here and the getter hands back that same list.
     */
    public List<BreakoutSubConfInfo> breakoutSubConfs;
    /**
     * Kept apart from breakoutSubConfs: setting either one never updates the other, so a caller
     * that relies on both must set both.
     */
    public int breakoutSubConfsCount;
    public String broadcastIMGroupID;
    public String cimGroupId;
    /**
     * Stored as a plain long with no range check, so zero or a negative value is kept exactly as
     * given.
     */
    public long countdownSeconds;
    public ConfIMType imType;
    public BreakoutMainConfInfo mainConfInfo;
    /**
     * Each of start and stop has a plain field and a TimeStamp field. All four are set
     * independently and none is computed from another.
     */
    public long startBCTime;
    public long startBCTimeStamp;
    public long stopBCTime;
    public long stopBCTimeStamp;

    public AllowReturnType getAllowReturn() {
        return this.allowReturn;
    }

    public List<BreakoutSubConfInfo> getBreakoutSubConfs() {
        return this.breakoutSubConfs;
    }

    public int getBreakoutSubConfsCount() {
        return this.breakoutSubConfsCount;
    }

    public String getBroadcastIMGroupID() {
        return this.broadcastIMGroupID;
    }

    public String getCimGroupId() {
        return this.cimGroupId;
    }

    public long getCountdownSeconds() {
        return this.countdownSeconds;
    }

    public ConfIMType getImType() {
        return this.imType;
    }

    public BreakoutMainConfInfo getMainConfInfo() {
        return this.mainConfInfo;
    }

    public long getStartBCTime() {
        return this.startBCTime;
    }

    public long getStartBCTimeStamp() {
        return this.startBCTimeStamp;
    }

    public long getStopBCTime() {
        return this.stopBCTime;
    }

    public long getStopBCTimeStamp() {
        return this.stopBCTimeStamp;
    }

    /**
     * Like every setter here, it assigns the field and returns this, which allows chaining such as
     * setAllowReturn(type).setCountdownSeconds(30).
     */
    public ConfInfoInBreakoutConf setAllowReturn(AllowReturnType allowReturnType) {
        this.allowReturn = allowReturnType;
        return this;
    }

    /**
     * Passing null is accepted and simply clears the list reference.
     */
    public ConfInfoInBreakoutConf setBreakoutSubConfs(List<BreakoutSubConfInfo> breakoutSubConfs) {
        this.breakoutSubConfs = breakoutSubConfs;
        return this;
    }

    public ConfInfoInBreakoutConf setBreakoutSubConfsCount(int breakoutSubConfsCount) {
        this.breakoutSubConfsCount = breakoutSubConfsCount;
        return this;
    }

    public ConfInfoInBreakoutConf setBroadcastIMGroupID(String broadcastIMGroupID) {
        this.broadcastIMGroupID = broadcastIMGroupID;
        return this;
    }

    public ConfInfoInBreakoutConf setCimGroupId(String cimGroupId) {
        this.cimGroupId = cimGroupId;
        return this;
    }

    public ConfInfoInBreakoutConf setCountdownSeconds(long countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
        return this;
    }

    public ConfInfoInBreakoutConf setImType(ConfIMType confIMType) {
        this.imType = confIMType;
        return this;
    }

    public ConfInfoInBreakoutConf setMainConfInfo(BreakoutMainConfInfo breakoutMainConfInfo) {
        this.mainConfInfo = breakoutMainConfInfo;
        return this;
    }

    public ConfInfoInBreakoutConf setStartBCTime(long startBCTime) {
        this.startBCTime = startBCTime;
        return this;
    }

    public ConfInfoInBreakoutConf setStartBCTimeStamp(long startBCTimeStamp) {
        this.startBCTimeStamp = startBCTimeStamp;
        return this;
    }

    public ConfInfoInBreakoutConf setStopBCTime(long stopBCTime) {
        this.stopBCTime = stopBCTime;
        return this;
    }

    public ConfInfoInBreakoutConf setStopBCTimeStamp(long stopBCTimeStamp) {
        this.stopBCTimeStamp = stopBCTimeStamp;
        return this;
    }
}
