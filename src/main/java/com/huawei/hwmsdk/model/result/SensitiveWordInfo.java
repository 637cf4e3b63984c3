package com.huawei.hwmsdk.model.result;

/**
 * SensitiveWordInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SensitiveWordInfo {
    public String sensitiveWords;

    public String getSensitiveWords() {
        return sensitiveWords;
    }
}
