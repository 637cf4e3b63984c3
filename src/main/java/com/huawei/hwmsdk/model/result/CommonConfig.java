package com.huawei.hwmsdk.model.result;

/**
 * CommonConfig: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CommonConfig {
    public String key;

    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
