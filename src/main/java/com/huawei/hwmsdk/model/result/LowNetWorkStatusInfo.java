package com.huawei.hwmsdk.model.result;

/**
 * LowNetWorkStatusInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class LowNetWorkStatusInfo {
    public int status;

    public int getStatus() {
        return status;
    }
}
