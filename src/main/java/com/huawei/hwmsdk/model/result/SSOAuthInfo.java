package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthServerType;
import com.huawei.hwmsdk.enums.LoginClientType;

/**
 * SSOAuthInfo
 */

public class SSOAuthInfo {
    /**
     * SSO认证码
     */
    public String code;
    /**
     * 用户所属于的域名
     */
    public String domain;
    /**
     * 认证服务器类型
     */
    public AuthServerType authServerType;
    /**
     * 客户端类型
     */
    public LoginClientType clientType;
    /**
     * 用户是否同意隐私协议
     */
    public boolean isAgreedSignPrivacy;
    /**
     * 是否支持隐私协议
     */
    public boolean isSupportSignPrivacy;

    /**
     * 获取认证服务器类型
     *
     * @return 认证服务器类型
     */
    public AuthServerType getAuthServerType() {
        // authServerType and clientType are enums that stay null until set, so code that switches
        // on them has to handle null.
        return authServerType;
    }

    /**
     * 获取客户端类型
     *
     * @return 客户端类型
     */
    public LoginClientType getClientType() {
        return clientType;
    }

    /**
     * 获取SSO认证码
     *
     * @return SSO认证码
     */
    public String getCode() {
        return code;
    }

    /**
     * 获取用户所属于的域名
     *
     * @return 用户所属于的域名
     */
    public String getDomain() {
        return domain;
    }

    /**
     * 获取用户是否同意隐私协议
     *
     * @return 用户是否同意隐私协议
     */
    public boolean getIsAgreedSignPrivacy() {
        // isAgreedSignPrivacy and isSupportSignPrivacy are separate flags, both false until set.
        // Nothing here requires support to be true before agreement is.
        return isAgreedSignPrivacy;
    }

    /**
     * 获取是否支持隐私协议
     *
     * @return 是否支持隐私协议
     */
    public boolean getIsSupportSignPrivacy() {
        return isSupportSignPrivacy;
    }

    /**
     * 设置认证服务器类型
     *
     * @param authServerType 认证服务器类型
     * @return sso auth info
     */
    public SSOAuthInfo setAuthServerType(AuthServerType authServerType) {
        this.authServerType = authServerType;
        return this;
    }

    /**
     * 设置客户端类型
     *
     * @param clientType 客户端类型
     * @return sso auth info
     */
    public SSOAuthInfo setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    /**
     * 设置SSO认证码
     *
     * @param code SSO认证码
     * @return sso auth info
     */
    public SSOAuthInfo setCode(String code) {
        // Stored as given in a public field, and getCode returns it unchanged. Returns this for
        // chaining.
        this.code = code;
        return this;
    }

    /**
     * 设置用户所属于的域名
     *
     * @param domain 用户所属于的域名
     * @return sso auth info
     */
    public SSOAuthInfo setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * 设置用户是否同意隐私协议
     *
     * @param isAgreedSignPrivacy is agreed sign privacy
     * @return sso auth info
     */
    public SSOAuthInfo setIsAgreedSignPrivacy(boolean isAgreedSignPrivacy) {
        this.isAgreedSignPrivacy = isAgreedSignPrivacy;
        return this;
    }

    /**
     * 设置是否支持隐私协议
     *
     * @param isSupportSignPrivacy is support sign privacy
     * @return sso auth info
     */
    public SSOAuthInfo setIsSupportSignPrivacy(boolean isSupportSignPrivacy) {
        this.isSupportSignPrivacy = isSupportSignPrivacy;
        return this;
    }
}
