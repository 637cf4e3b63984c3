/*
 * Result of sending an HTTP request: an SDKERR code and an int handle, each with a getter and a
 * setter that returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * HTTP发送请求的返回结构体
 */
public class HTTPResult {

    /**
     * 句柄
     */
    public int handle;

    /**
     * 错误码
     */
    public SDKERR result;

    public int getHandle() {
        return this.handle;
    }

    public HTTPResult setHandle(int handle) {
        this.handle = handle;
        return this;
    }


    public SDKERR getResult() {
        return this.result;
    }

    public HTTPResult setResult(SDKERR result) {
        this.result = result;
        return this;
    }

}
