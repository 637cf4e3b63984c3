package com.huawei.hwmsdk.model.result;

/**
 * ConfHandupInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ConfHandupInfo {
    public int handupCount;

    public String handupUserId;

    public int getHandupCount() {
        return handupCount;
    }

    public String getHandupUserId() {
        return handupUserId;
    }
}
