package com.huawei.hwmsdk.model.result;

/**
 * SetCohostResult: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SetCohostResult {
    public boolean isSetCoHost;

    public boolean getIsSetCoHost() {
        return isSetCoHost;
    }
}
