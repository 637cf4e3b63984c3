package com.huawei.hwmsdk.model.param;

/**
 * VideoControlParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class VideoControlParam {
    public int module;

    public int operation;

    public VideoControlParam setModule(int module) {
        this.module = module;
        return this;
    }

    public VideoControlParam setOperation(int operation) {
        this.operation = operation;
        return this;
    }
}
