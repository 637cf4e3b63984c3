/*
 * Holds an HTTP response from the server: status code, redirect URL, authentication mode and name,
 * the headers and the body. The lists come with separate length fields, bodyLen and headerLen,
 * which the setters never derive from the lists, so each pair must be set together to stay in
 * step. Setters keep the list reference they are given and return this.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.HTTPRspAuthMode;

import java.util.List;

/**
 * 服务器返回的HTTP响应
 */
public class HTTPRsp {
    /**
     * 字节流长度
     */
    public int bodyLen;

    /**
     * HTTP响应的内容
     */
    public List<String> body;

    /**
     * HTTP认证模式
     */
    public HTTPRspAuthMode enAuthMode;

    /**
     * 实际的认证名
     */
    public String realAuthName;

    /**
     * 头部字段的数组
     */
    public List<HTTPHeader> header;

    /**
     * 头部数组的长度
     */
    public int headerLen;

    /**
     * HTTP状态码
     */
    public int statusCode;

    /**
     * 重定向的url
     */
    public String redirectUrl;

    public int getBodyLen() {
        return this.bodyLen;
    }

    /**
     * The caller supplies bodyLen; nothing here computes it from body.
     */
    public HTTPRsp setBodyLen(int bodyLen) {
        this.bodyLen = bodyLen;
        return this;
    }


    public List<String> getBody() {
        return this.body;
    }

    public HTTPRsp setBody(List<String> body) {
        this.body = body;
        return this;
    }


    public HTTPRspAuthMode getEnAuthMode() {
        return this.enAuthMode;
    }

    public HTTPRsp setEnAuthMode(HTTPRspAuthMode enAuthMode) {
        this.enAuthMode = enAuthMode;
        return this;
    }


    public String getRealAuthName() {
        return this.realAuthName;
    }

    public HTTPRsp setRealAuthName(String realAuthName) {
        this.realAuthName = realAuthName;
        return this;
    }


    public List<HTTPHeader> getHeader() {
        return this.header;
    }

    /**
     * Setting header does not touch headerLen: with a list of three headers, headerLen stays 0
     * unless setHeaderLen(3) is also called.
     */
    public HTTPRsp setHeader(List<HTTPHeader> header) {
        this.header = header;
        return this;
    }


    public int getHeaderLen() {
        return this.headerLen;
    }

    public HTTPRsp setHeaderLen(int headerLen) {
        this.headerLen = headerLen;
        return this;
    }


    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * statusCode reads 0 on a new object until it is set.
     */
    public HTTPRsp setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }


    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public HTTPRsp setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

}
