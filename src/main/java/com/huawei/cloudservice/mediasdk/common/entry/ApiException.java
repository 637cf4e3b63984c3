/*
 * A checked exception that pairs an int code with the message; the code is final and set only at
 * construction.
 */
package com.huawei.cloudservice.mediasdk.common.entry;

/**
 * 接口调用失败：错误码与原因
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
