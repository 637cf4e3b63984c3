/*
 * Unchecked exception carrying an Error plus an optional request id and extra text; the three
 * constructors fill progressively more of these, and toString formats whatever is set.
 */
package com.huawei.hwmbiz.exception;

/**
 * 对外SDK接口异常，抛出在此异常 根据抛出的精细化的异常进行定制处理
 */

public class BizException extends RuntimeException {
    public static final long serialVersionUID = -1855314330140667410L;

    public Error error;

    public String requestId;

    public String extraInfo;

    /**
     * No constructor passes a message to RuntimeException, so getMessage() stays null and toString
     * is the readable form.
     */
    public BizException(Error error) {
        this.error = error;
    }

    public BizException(Error error, String requestId) {
        this.error = error;
        this.requestId = requestId;
    }

    public BizException(Error error, String requestId, String extraInfo) {
        this.error = error;
        this.requestId = requestId;
        this.extraInfo = extraInfo;
    }

    public Error getError() {
        return error;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        // With an Error, a null requestId or extraInfo prints as empty; without one, only the
        // requestId is printed and a null shows as "null".
        if (error != null) {
            return new StringBuilder().append("errorCode:").append(error.getCode())
                    .append(". errorMessage:").append(error.getMessage())
                    .append(". requestId:").append(requestId == null ? "" : requestId)
                    .append(". extraInfo:").append(extraInfo == null ? "" : extraInfo)
                    .toString();
        }
        return new StringBuilder().append("requestId: ").append(requestId).toString();
    }
}
