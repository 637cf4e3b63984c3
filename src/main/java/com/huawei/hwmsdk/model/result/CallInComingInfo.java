package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

/**
 * CallInComingInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CallInComingInfo {
    public CallType callType;

    public String displayName;

    public String telephoneNum;

    public CallType getCallType() {
        return callType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }
}
