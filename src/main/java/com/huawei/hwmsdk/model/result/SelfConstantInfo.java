package com.huawei.hwmsdk.model.result;

/**
 * SelfConstantInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SelfConstantInfo {
    public int userId;

    public int getUserId() {
        return userId;
    }
}
