/*
 * Groups the connection settings used by the HTTP send and download parameter classes: a proxy,
 * TLS settings and a request timeout. One instance can be referenced by several of those objects,
 * so changing it affects each of them.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 参数类HTTPConfigParam.
 *
 */
public class HTTPConfigParam {
    // Proxy参数
    public HTTPProxyParam proxyParam;

    // TLS模式下所需的参数
    public HTTPTlsParam tlsParam;

    // 请求超时时间
    public int reqTimeout;

    public HTTPProxyParam getProxyParam() {
        return proxyParam;
    }

    public HTTPConfigParam setProxyParam(final HTTPProxyParam proxyParam) {
        this.proxyParam = proxyParam;
        return this;
    }

    public HTTPTlsParam getTlsParam() {
        return tlsParam;
    }

    public HTTPConfigParam setTlsParam(final HTTPTlsParam tlsParam) {
        this.tlsParam = tlsParam;
        return this;
    }

    public int getReqTimeout() {
        return reqTimeout;
    }

    /**
     * No range check is made; 0 or a negative timeout is stored unchanged, and this class does not
     * fix the unit.
     */
    public HTTPConfigParam setReqTimeout(final int reqTimeout) {
        this.reqTimeout = reqTimeout;
        return this;
    }
}
