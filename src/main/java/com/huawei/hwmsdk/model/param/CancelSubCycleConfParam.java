package com.huawei.hwmsdk.model.param;

/**
 * CancelSubCycleConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CancelSubCycleConfParam {
    public String confId;

    public boolean endOnlineConf;

    public String subConfID;

    public CancelSubCycleConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public CancelSubCycleConfParam setEndOnlineConf(boolean endOnlineConf) {
        this.endOnlineConf = endOnlineConf;
        return this;
    }

    public CancelSubCycleConfParam setSubConfID(String subConfID) {
        this.subConfID = subConfID;
        return this;
    }
}
