package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.CycleType;

/**
 * CycleConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CycleConfParam {
    public CycleType cycleType;

    public int interval;

    public String listPoints;

    public CycleType getCycleType() {
        return cycleType;
    }

    public int getInterval() {
        return interval;
    }

    public String getListPoints() {
        return listPoints;
    }
}
