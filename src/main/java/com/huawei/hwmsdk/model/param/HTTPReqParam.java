/*
 * Describes one HTTP request as public fields: URL, request type, request ID, auth info, a header
 * list and a body list, each list paired with its own length field. Getters return the fields as
 * stored. Every setter assigns one field and returns this, so a request can be built with a chain
 * of setter calls. Because the fields are public, code may also assign them directly and skip the
 * setters.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.HTTPRequestType;
import com.huawei.hwmsdk.model.result.HTTPAuthInfo;
import com.huawei.hwmsdk.model.result.HTTPHeader;

import java.util.List;

/**
 * HTTP 请求参数
 */
public class HTTPReqParam {
    public List<String> body;
    /**
     * Stored apart from body: setBody leaves this field untouched and setBodyLen does not look at
     * the list, so the two are set by separate calls.
     */
    public int bodyLen;
    public HTTPAuthInfo authInfo;
    public List<HTTPHeader> header;
    /**
     * Paired with header the same way bodyLen is paired with body: setHeader does not update this
     * count, and nothing here compares it with the size of header.
     */
    public int headerLen;
    public String requestId;
    public HTTPRequestType type;
    public String url;

    public HTTPAuthInfo getAuthInfo() {
        return authInfo;
    }

    public List<String> getBody() {
        return body;
    }

    public int getBodyLen() {
        return bodyLen;
    }

    public List<HTTPHeader> getHeader() {
        return header;
    }

    public int getHeaderLen() {
        return headerLen;
    }

    public String getRequestId() {
        return requestId;
    }

    public HTTPRequestType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 设置验证相关信息
     * @param authInfo
     * @return HTTPReqParam
     */
    public HTTPReqParam setAuthInfo(HTTPAuthInfo authInfo) {
        this.authInfo = authInfo;
        return this;
    }

    /**
     * 设置请求包体
     * @param body
     * @return HTTPReqParam
     */
    public HTTPReqParam setBody(List<String> body) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getBody.
        this.body = body;
        return this;
    }

    /**
     * 设置请求包体长度
     * @param bodyLen
     * @return HTTPReqParam
     */
    public HTTPReqParam setBodyLen(int bodyLen) {
        this.bodyLen = bodyLen;
        return this;
    }

    /**
     * 设置请求头
     * @param header
     * @return HTTPReqParam
     */
    public HTTPReqParam setHeader(List<HTTPHeader> header) {
        this.header = header;
        return this;
    }

    /**
     * 设置请求头长度
     * @param headerLen
     * @return HTTPReqParam
     */
    public HTTPReqParam setHeaderLen(int headerLen) {
        this.headerLen = headerLen;
        return this;
    }

    /**
     * 设置请求ID
     * @param requestId
     * @return HTTPReqParam
     */
    public HTTPReqParam setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    /**
     * 设置请求类型
     * @param type
     * @return HTTPReqParam
     */
    public HTTPReqParam setType(HTTPRequestType type) {
        this.type = type;
        return this;
    }

    /**
     * 设置请求地址
     * @param url
     * @return HTTPReqParam
     */
    public HTTPReqParam setUrl(String url) {
        this.url = url;
        return this;
    }
}
