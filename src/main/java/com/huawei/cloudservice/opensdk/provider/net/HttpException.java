/*
 * An HttpException is a BaseException that can also hold a parsed JSON error body and a trace id.
 * Each constructor passes its code, message or cause on to BaseException, so getMessage follows
 * the same fallback order. The body and trace id can be given at construction or set later, and
 * each stays null until one of these supplies it.
 */
package com.huawei.cloudservice.opensdk.provider.net;

import org.json.JSONObject;

public class HttpException extends BaseException {
    private static final long serialVersionUID = -3928451114441444507L;

    /**
     * Only the JSONObject constructor and setErrorBodyJson assign this field.
     */
    private JSONObject errorBodyJson;

    /**
     * Only the String-traceId constructor and setTraceId assign this field.
     */
    private String traceId;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(int errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }

    public HttpException(int errorCode, String detailMessage, JSONObject errorBodyJson) {
        super(errorCode, detailMessage);
        this.errorBodyJson = errorBodyJson;
    }

    public HttpException(int errorCode, String detailMessage, String traceId) {
        super(errorCode, detailMessage);
        this.traceId = traceId;
    }

    /**
     * This overload does not take a body or a trace id, so both stay null unless they are set
     * afterwards.
     */
    public HttpException(int errorCode, String detailMessage, Throwable th) {
        super(errorCode, detailMessage, th);
    }

    public HttpException(int errorCode, Throwable throwable) {
        super(errorCode, throwable);
    }

    public JSONObject getErrorBodyJson() {
        return errorBodyJson;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setErrorBodyJson(JSONObject errorBodyJson) {
        this.errorBodyJson = errorBodyJson;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
