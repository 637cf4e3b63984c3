package com.huawei.hwmsdk.model.param;

/**
 * CancelCycleConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CancelCycleConfParam {
    public String confId;

    public boolean endOnlineConf;

    public CancelCycleConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public CancelCycleConfParam setEndOnlineConf(boolean endOnlineConf) {
        this.endOnlineConf = endOnlineConf;
        return this;
    }
}
