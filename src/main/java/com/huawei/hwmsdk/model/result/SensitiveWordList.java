package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * SensitiveWordList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SensitiveWordList {
    public List<SensitiveWordInfo> sensitiveWordList;

    public List<SensitiveWordInfo> getSensitiveWordList() {
        return sensitiveWordList;
    }
}
