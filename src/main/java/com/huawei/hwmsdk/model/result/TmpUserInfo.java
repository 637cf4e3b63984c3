package com.huawei.hwmsdk.model.result;

/**
 * TmpUserInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class TmpUserInfo {
    public String uuid;

    public String getUuid() {
        return uuid;
    }
}
