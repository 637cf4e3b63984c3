/*
 * Pairs an HTTPConfigParam, carrying proxy, TLS and timeout settings, with an HTTPReqParam for one
 * asynchronous send; both are held by reference, default to null and are set through chaining
 * setters.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 参数类HTTPAsynSendParam.
 *
 */
public class HTTPAsynSendParam {
    public HTTPConfigParam configParam;
    public HTTPReqParam reqParam;

    public HTTPConfigParam getConfigParam() {
        return configParam;
    }

    public HTTPAsynSendParam setConfigParam(final HTTPConfigParam configParam) {
        this.configParam = configParam;
        return this;
    }

    public HTTPReqParam getReqParam() {
        return reqParam;
    }

    public HTTPAsynSendParam setReqParam(final HTTPReqParam reqParam) {
        this.reqParam = reqParam;
        return this;
    }
}
