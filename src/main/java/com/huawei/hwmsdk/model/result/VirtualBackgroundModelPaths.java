package com.huawei.hwmsdk.model.result;

/**
 * VirtualBackgroundModelPaths: plain data record. Setters store their argument and return this, so calls chain.
 */
public class VirtualBackgroundModelPaths {
    public String mnnModelPath;

    public VirtualBackgroundModelPaths setMnnModelPath(String mnnModelPath) {
        this.mnnModelPath = mnnModelPath;
        return this;
    }
}
