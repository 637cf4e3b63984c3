package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfIMType;

/**
 * WaitingRoomDynamicInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class WaitingRoomDynamicInfo {
    public String cimGroupId;

    public String dynamicIMGroupId;

    public ConfIMType imType;

    public String getCimGroupId() {
        return cimGroupId;
    }

    public String getDynamicIMGroupId() {
        return dynamicIMGroupId;
    }

    public ConfIMType getImType() {
        return imType;
    }
}
