package com.huawei.hwmsdk.model.result;

/**
 * BreakoutSubConfInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class BreakoutSubConfInfo {
    public String breakoutID;

    public String breakoutName;

    public String getBreakoutID() {
        return breakoutID;
    }

    public String getBreakoutName() {
        return breakoutName;
    }
}
