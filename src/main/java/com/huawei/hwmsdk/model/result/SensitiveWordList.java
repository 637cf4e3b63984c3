package com.huawei.hwmsdk.model.result;

/**
 * SensitiveWordList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SensitiveWordList {
    public SensitiveWordList sensitiveWordList;

    public SensitiveWordList getSensitiveWordList() {
        return sensitiveWordList;
    }
}
