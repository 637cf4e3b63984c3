package com.huawei.hwmsdk.model.result;

/**
 * RollCallInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RollCallInfo {
    public int rollCalledUserId;

    public int watchUserId;

    public int getRollCalledUserId() {
        return rollCalledUserId;
    }

    public int getWatchUserId() {
        return watchUserId;
    }
}
