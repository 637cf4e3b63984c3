package com.huawei.cloudlink.http.wrapper.exception;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Headers;

/**
 * 服务端解析返回的数据结果错误信息类
 */
public class ParseException extends IOException {
    public static final long serialVersionUID = 4412437038205314618L;

    /**
     * 错误码code
     */
    public String mErrorCode;

    /**
     * 请求的url
     */
    public String mRequestUrl;

    /**
     * 请求的方法
     */
    public String mRequestMethod;

    /**
     * 响应的头部
     */
    public Headers mResponseHeaders;

    /**
     * 有参构造方法
     *
     * @param message 错误信息描述
     */
    @Deprecated
    public ParseException(String message) {
        // Defaults the error code to "-1". The deprecated constructors leave method, URL and
        // headers null, so toString shows "null" for them.
        this("-1", message);
    }

    /**
     * 有参构造方法
     *
     * @param errorCode 错误码
     * @param message   错误信息描述
     */
    @Deprecated
    public ParseException(@NonNull String errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    /**
     * 有参构造方法
     *
     * @param message  错误信息描述
     * @param response 响应
     */
    public ParseException(String message, Response response) {
        // Uses the same "-1" default as the deprecated form but also records the request details.
        this("-1", message, response);
    }

    /**
     * 有参构造方法
     *
     * @param errorCode 错误码
     * @param message  错误信息描述
     * @param response 响应
     */
    public ParseException(@NonNull String errorCode, String message, Response response) {
        super(message);
        mErrorCode = errorCode;
        // response must be non-null here. Method, URL and headers are read once, at construction.
        Request request = response.request();
        mRequestMethod = request.method();
        mRequestUrl = request.url().toString();
        mResponseHeaders = response.headers();
    }

    /**
     * 获取错误码code
     *
     * @return String 错误码
     */
    public String getErrorCode() {
        return mErrorCode;
    }

    /**
     * 本地化信息，此处返回错误码
     *
     * @return 本地化信息
     */
    @Override
    @Nullable
    public String getLocalizedMessage() {
        // Returns the error code, while getMessage still returns the message passed to super.
        return mErrorCode;
    }

    /**
     * 获取请求的方法
     *
     * @return String 返回请求的方法
     */
    public String getRequestMethod() {
        return mRequestMethod;
    }

    /**
     * 获取请求的url
     *
     * @return String 返回请求的url
     */
    public String getRequestUrl() {
        return mRequestUrl;
    }

    /**
     * 获取headers
     *
     * @return headers
     */
    public Headers getResponseHeaders() {
        return mResponseHeaders;
    }

    @Override
    public String toString() {
        // The request URL is not included here.
        return getClass().getName() + ": "
                + "Method=" + mRequestMethod
                + " Code=" + mErrorCode
                + "\n\nHeaders = " + mResponseHeaders
                + "\nMessage = " + getMessage();
    }
}
