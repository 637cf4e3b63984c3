package com.huawei.hwmsdk.model.param;

/**
 * CancelConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CancelConfParam {
    public String confId;

    public boolean isForceCancel;

    public CancelConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public CancelConfParam setIsForceCancel(boolean isForceCancel) {
        this.isForceCancel = isForceCancel;
        return this;
    }
}
