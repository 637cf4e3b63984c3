package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

/**
 * StartCallResult: plain data record. Setters store their argument and return this, so calls chain.
 */
public class StartCallResult {
    public CallType callType;

    public CallType getCallType() {
        return callType;
    }
}
