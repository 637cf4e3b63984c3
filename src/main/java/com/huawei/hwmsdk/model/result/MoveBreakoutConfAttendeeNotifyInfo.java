/*
 * Carries one breakout-move notification: a name with aliasCN and aliasEN, the target breakout
 * name and an SDKERR result. Each value is reachable through a public field, a getter and a setter
 * that returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 讨论组迁移通知
 *
 */
public class MoveBreakoutConfAttendeeNotifyInfo {
    public String name;
    public String aliasCN;
    public String aliasEN;
    public String breakoutName;
    /**
     * Null until assigned, so callers reading getResult must handle a missing result.
     */
    public SDKERR result;

    /**
     * All fields start null.
     */
    public MoveBreakoutConfAttendeeNotifyInfo() {
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public String getBreakoutName() {
        return breakoutName;
    }

    public String getName() {
        return name;
    }

    public SDKERR getResult() {
        return result;
    }

    public MoveBreakoutConfAttendeeNotifyInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public MoveBreakoutConfAttendeeNotifyInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public MoveBreakoutConfAttendeeNotifyInfo setBreakoutName(String breakoutName) {
        this.breakoutName = breakoutName;
        return this;
    }

    public MoveBreakoutConfAttendeeNotifyInfo setName(String name) {
        this.name = name;
        return this;
    }

    public MoveBreakoutConfAttendeeNotifyInfo setResult(SDKERR result) {
        this.result = result;
        return this;
    }
}
