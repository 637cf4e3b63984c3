package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CpuLevel;

/**
 * SpecialResultJudgeResult: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SpecialResultJudgeResult {
    public CpuLevel level;

    public boolean support;

    public CpuLevel getLevel() {
        return level;
    }

    public boolean getSupport() {
        return support;
    }
}
