/*
 * Generic envelope: the payload may arrive in either data or response, so a caller has to check
 * both fields.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

/**
 * 服务端通用应答：结果码、提示，以及 data 或 response 中的业务数据
 *
 * @param <T> 业务数据类型
 */
public class BaseResponse<T> {
    private static final int CODE_OK = 200;

    private int code;

    private String message;

    private String errMsg;

    private T data;

    private T response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }

    public T getResponse() {
        return response;
    }

    /**
     * Only code 200 counts as success, so any other code, including 0 from an unset int field,
     * makes this return false.
     */
    public boolean isSuccess() {
        return code == CODE_OK;
    }
}
