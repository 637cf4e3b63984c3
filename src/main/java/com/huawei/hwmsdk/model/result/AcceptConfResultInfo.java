package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;

/**
 * AcceptConfResultInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AcceptConfResultInfo {
    public ConfMediaType confMediaType;

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }
}
