/*
 * Wraps a failed HTTP response as an IOException that records the status code, request method, URL
 * and response headers, and tries to read a service error code and message from a JSON body. The
 * constructor does all the parsing once; after that, the getters only return the stored fields.
 * Both getMessage and getLocalizedMessage report the status code, and toString combines all the
 * recorded request and response details.
 */
package com.huawei.cloudlink.http.wrapper.exception;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.Nullable;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Headers;

/**
 *
 * 服务端http服务状态码异常信息类
 */
public final class HttpStatusCodeException extends IOException {
    public static final String TAG = HttpStatusCodeException.class.getSimpleName();

    public static final long serialVersionUID = 5408615950909152980L;

    /**
     * http状态码
     */
    public String statusCode;

    /**
     * 错误码code
     */
    public String errorCode;

    /**
     * 错误码描述信息
     */
    public String errorMsg;

    /**
     * 请求的url
     */
    public String requestUrl;

    /**
     * 请求的方法
     */
    public String requestMethod;

    /**
     * 响应的头部
     */
    public Headers responseHeaders;

    /**
     * 有参构造方法
     *
     * @param response 响应
     */
    public HttpStatusCodeException(Response response) {
        // The reason phrase goes to IOException, but the getMessage override below never returns
        // it.
        super(response.message());
        statusCode = String.valueOf(response.code());
        Request request = response.request();
        requestMethod = request.method();
        requestUrl = request.url().toString();
        responseHeaders = response.headers();

        // 获取错误码
        try {
            // Reading the body with string() consumes it, so nothing else can read this response
            // body afterwards.
            ResponseBody body = response.body();
            // A missing body throws NullPointerException here, which the RuntimeException handler
            // below logs, so errorCode and errorMsg stay null.
            Objects.requireNonNull(body);
            JSONObject json = new JSONObject(body.string());

            // "code" takes priority over "error_code". For example,
            // {"code":"401","error_code":"E1"} gives "401", {"error_code":"E1"} gives "E1", and {}
            // gives "".
            errorCode = json.optString("error_code", "");
            if (json.has("code")) {
                errorCode = json.optString("code", "");
            }

            // errorMsg stays null unless the body has "error_msg"; setErrorMsg can fill it in
            // later.
            if (json.has("error_msg")) {
                errorMsg = json.optString("error_msg", "");
            }
        } catch (RuntimeException e) {
            // A failure to parse is only logged, so building the exception itself never fails on a
            // bad body.
            HCLog.error(TAG, "get error code failed since RuntimeException:" + e.toString());
        } catch (JSONException e) {
            HCLog.error(TAG, "get error code failed since JSONException:" + e.toString());
        } catch (IOException e) {
            HCLog.error(TAG, "get error code failed since IOException:" + e.toString());
        }
    }

    /**
     * 获取错误码code
     *
     * @return String 错误码
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 获取错误信息
     *
     * @return string 错误信息
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 服务端返回的本地化异常信息，此处返回http状态码
     *
     * @return 本地化异常信息
     */
    @Override
    @Nullable
    public String getLocalizedMessage() {
        return getStatusCode();
    }

    @Override
    public String getMessage() {
        // Returns the status code, such as "404", rather than the reason phrase given to the super
        // constructor.
        return statusCode;
    }

    /**
     * 获取请求的方法
     *
     * @return String 返回请求的方法
     */
    public String getRequestMethod() {
        return requestMethod;
    }

    /**
     * 获取请求的url
     *
     * @return String 返回请求的url
     */
    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * 获取headers
     *
     * @return headers
     */
    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    /**
     * {@link HttpStatusCodeException#statusCode}
     *
     * @return statusCode
     */
    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        // getMessage returns the status code, so the code appears twice in this string.
        return HttpStatusCodeException.class.getName() + ": " + "Method=" + requestMethod + " Code=" + statusCode + ";"
            + "url = " + requestUrl
            + ";Headers = " + getResponseHeaders() + ";Message = " + getMessage();
    }
}
