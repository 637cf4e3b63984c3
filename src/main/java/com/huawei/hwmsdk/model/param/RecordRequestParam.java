package com.huawei.hwmsdk.model.param;

/**
 * RecordRequestParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RecordRequestParam {
    public int userId;

    public int getUserId() {
        return userId;
    }
}
