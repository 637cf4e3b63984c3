package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.MoveGroupType;

/**
 * MoveBreakoutConfAttendeeInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class MoveBreakoutConfAttendeeInfo {
    public MoveGroupType moveType;

    public String targetBreakoutId;

    public String targetBreakoutName;

    public MoveGroupType getMoveType() {
        return moveType;
    }

    public String getTargetBreakoutId() {
        return targetBreakoutId;
    }

    public String getTargetBreakoutName() {
        return targetBreakoutName;
    }
}
