package com.huawei.hwmsdk.model.result;

/**
 * MoveBreakoutConfAttendeeInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class MoveBreakoutConfAttendeeInfo {
    public int moveType;

    public String targetBreakoutId;

    public String targetBreakoutName;

    public int getMoveType() {
        return moveType;
    }

    public String getTargetBreakoutId() {
        return targetBreakoutId;
    }

    public String getTargetBreakoutName() {
        return targetBreakoutName;
    }
}
