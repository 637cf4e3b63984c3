/*
 * One HTTP header as a name and value pair, for example name Content-Type with value text/plain.
 * The setters return this, so both parts can be set in one chained expression.
 */
package com.huawei.hwmsdk.model.result;

/**
 * HTTP头部字段
 */
public class HTTPHeader {

    /**
     * 头部字段名称
     */
    public String acHeaderName;

    /**
     * 头部字段值
     */
    public String acHeaderValue;

    public String getAcHeaderName() {
        return this.acHeaderName;
    }

    public HTTPHeader setAcHeaderName(String acHeaderName) {
        this.acHeaderName = acHeaderName;
        return this;
    }


    public String getAcHeaderValue() {
        return this.acHeaderValue;
    }

    public HTTPHeader setAcHeaderValue(String acHeaderValue) {
        this.acHeaderValue = acHeaderValue;
        return this;
    }

}
