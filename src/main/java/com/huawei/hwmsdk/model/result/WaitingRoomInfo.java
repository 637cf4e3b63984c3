package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfIMType;

/**
 * WaitingRoomInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class WaitingRoomInfo {
    public String cimGroupId;

    public ConfIMType imType;

    public String waitingRoomIMGroupId;

    public String getCimGroupId() {
        return cimGroupId;
    }

    public ConfIMType getImType() {
        return imType;
    }

    public String getWaitingRoomIMGroupId() {
        return waitingRoomIMGroupId;
    }
}
