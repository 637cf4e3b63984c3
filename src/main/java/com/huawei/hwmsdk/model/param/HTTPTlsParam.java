/*
 * Gathers TLS settings for HTTP calls: a CA certificate path, a client certificate path, a client
 * key path and key password, and three enum choices for the verify mode, server verification and
 * CRL checking. Each setter writes one public field and returns this for chaining, and each getter
 * hands the field back unchanged.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.HTTPVerifyCrlCheck;
import com.huawei.hwmsdk.enums.HTTPVerifyMode;
import com.huawei.hwmsdk.enums.HTTPVerifyServerMode;

/**
 * Tls认证信息参数
 */
public class HTTPTlsParam {
    /**
     * The path fields hold plain strings, and no setter here opens the files or checks that they
     * exist.
     */
    public String caCertPath;
    /**
     * The three enum fields stay null until they are set, since no default is assigned here.
     */
    public HTTPVerifyCrlCheck checkCrl;
    public String clientCertPath;
    public String clientKeyPath;
    public String clientKeyPwd;
    public HTTPVerifyMode tlsMode;
    public HTTPVerifyServerMode verifyServerMode;

    public String getCaCertPath() {
        return caCertPath;
    }

    public HTTPVerifyCrlCheck getCheckCrl() {
        return checkCrl;
    }

    public String getClientCertPath() {
        return clientCertPath;
    }

    public String getClientKeyPath() {
        return clientKeyPath;
    }

    public String getClientKeyPwd() {
        return clientKeyPwd;
    }

    public HTTPVerifyMode getTlsMode() {
        return tlsMode;
    }

    public HTTPVerifyServerMode getVerifyServerMode() {
        return verifyServerMode;
    }

    /**
     * 设置CA证书路径
     * @param caCertPath
     * @return HTTPTlsParam
     */
    public HTTPTlsParam setCaCertPath(String caCertPath) {
        this.caCertPath = caCertPath;
        return this;
    }

    /**
     * 设置校验Crl模式
     * @param checkCrl
     * @return HTTPTlsParam
     */
    public HTTPTlsParam setCheckCrl(HTTPVerifyCrlCheck checkCrl) {
        this.checkCrl = checkCrl;
        return this;
    }

    /**
     * 设置客户端证书路径
     * @param clientCertPath
     * @return HTTPTlsParam
     */
    public HTTPTlsParam setClientCertPath(String clientCertPath) {
        this.clientCertPath = clientCertPath;
        return this;
    }

    /**
     * 设置客户端秘钥路径
     * @param clientKeyPath
     * @return HTTPTlsParam
     */
    public HTTPTlsParam setClientKeyPath(String clientKeyPath) {
        this.clientKeyPath = clientKeyPath;
        return this;
    }

    /**
     * 设置客户端秘钥密码
     * @param clientKeyPwd
     * @return HTTPTlsParam
     */
    public HTTPTlsParam setClientKeyPwd(String clientKeyPwd) {
        // Keeps the key password as the same String passed in, readable through the public field
        // as well as through getClientKeyPwd.
        this.clientKeyPwd = clientKeyPwd;
        return this;
    }

    /**
     * 设置验证模式
     * @param tlsMode
     * @return HTTPTlsParam
     */
    public HTTPTlsParam setTlsMode(HTTPVerifyMode tlsMode) {
        // Replaces any earlier mode, and the value is not checked against verifyServerMode or
        // checkCrl.
        this.tlsMode = tlsMode;
        return this;
    }

    /**
     * 设置服务器校验模式
     * @param verifyServerMode
     * @return HTTPTlsParam
     */
    public HTTPTlsParam setVerifyServerMode(HTTPVerifyServerMode verifyServerMode) {
        this.verifyServerMode = verifyServerMode;
        return this;
    }
}
