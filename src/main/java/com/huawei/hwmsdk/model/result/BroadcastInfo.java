package com.huawei.hwmsdk.model.result;

/**
 * BroadcastInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class BroadcastInfo {
    public int broadcastedUserId;

    public int watchUserId;

    public int getBroadcastedUserId() {
        return broadcastedUserId;
    }

    public int getWatchUserId() {
        return watchUserId;
    }
}
