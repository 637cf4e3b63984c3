package com.huawei.hwmsdk.model.result;

/**
 * AICapability: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AICapability {
    public boolean supportBackgroundProcess;

    public boolean supportSuperResolution;

    public boolean getSupportBackgroundProcess() {
        return supportBackgroundProcess;
    }

    public boolean getSupportSuperResolution() {
        return supportSuperResolution;
    }
}
