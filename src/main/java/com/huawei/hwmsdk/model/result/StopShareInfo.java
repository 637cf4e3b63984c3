/*
 * Reports the end of a share: whether this side was the sender, and a StopShareReason value. Both
 * are set through chained setters and stay false and null until then.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.StopShareReason;

/**
 * End-sharing Information
 */
public class StopShareInfo {
    public boolean isSender;

    public StopShareReason stopShareReason;

    public boolean getIsSender() {
        return isSender;
    }

    public StopShareReason getStopShareReason() {
        return stopShareReason;
    }

    public StopShareInfo setIsSender(boolean isSender) {
        this.isSender = isSender;
        return this;
    }

    public StopShareInfo setStopShareReason(StopShareReason stopShareReason) {
        this.stopShareReason = stopShareReason;
        return this;
    }
}
