/*
 * Carries the data reported after a successful login as a mutable object. Its fields are public
 * and are also reachable through getters and through setters that return the same instance for
 * chaining. Values are stored exactly as assigned, with no validation and no relation kept between
 * fields, so the free and paid credential pairs, the tokens and the two first-login flags are all
 * independent. Unset fields read null, false, 0 or 0L.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthTypePrivate;

/**
 * 登录成功回调信息类
 *
 */
public class LoginPrivateResultInfo {

    /**
     * isFirstLogin and firstSuccessLogin are separate booleans that both start false; setting one
     * leaves the other unchanged.
     */
    public boolean isFirstLogin;

    public boolean firstSuccessLogin;

    /**
     * Null until assigned, so getAuthType can return null.
     */
    public AuthTypePrivate authType;

    public String thirdAccount;

    public String bindToken;

    public String refreshToken;

    public String thirdUserInfoKey;

    /**
     * bindType is a raw int rather than an enum, so any integer is stored and returned unchanged.
     */
    public int bindType;

    public String usgToken;

    public String authDomain;

    /**
     * 用户唯一标识
     */
    public String uuid;

    /**
     * The boolean getters use a "getIs" prefix, such as getIsFreeUser, instead of the usual "is"
     * form. This matters for code or tools that look up accessors by name.
     */
    public boolean isFreeUser;

    /**
     * freeAccount and freePassword sit alongside paidAccount and paidPassword, but nothing here
     * ensures that a password is present whenever its account is.
     */
    public String freeAccount;

    public String freePassword;

    public boolean isGrayUser;

    public String paidAccount;

    public String paidPassword;

    public String siteDomain;

    /**
     * 终端同云空间状态
     */
    public int ucStatus;

    /**
     * 终端是否绑定手机号标识
     */
    public int isBindMobile;

    /**
     * Held as a long with no unit conversion; an instance that was never given a time reports 0L.
     */
    public long utcTime;

    /**
     * All fields start at their defaults; the object is filled afterwards.
     */
    public LoginPrivateResultInfo() {
    }

    public String getAuthDomain() {
        return authDomain;
    }

    public AuthTypePrivate getAuthType() {
        return authType;
    }

    public String getBindToken() {
        return bindToken;
    }

    public int getBindType() {
        return bindType;
    }

    public boolean getFirstSuccessLogin() {
        return firstSuccessLogin;
    }

    public String getFreeAccount() {
        return freeAccount;
    }

    public String getFreePassword() {
        return freePassword;
    }

    /**
     * Returns the int exactly as stored; although the name reads like a boolean, values other than
     * 0 and 1 pass through unchanged.
     */
    public int getIsBindMobile() {
        return isBindMobile;
    }

    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public boolean getIsFreeUser() {
        return isFreeUser;
    }

    public boolean getIsGrayUser() {
        return isGrayUser;
    }

    public String getPaidAccount() {
        return paidAccount;
    }

    public String getPaidPassword() {
        return paidPassword;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public String getThirdUserInfoKey() {
        return thirdUserInfoKey;
    }

    public int getUcStatus() {
        return ucStatus;
    }

    public String getUsgToken() {
        return usgToken;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public String getUuid() {
        return uuid;
    }

    public LoginPrivateResultInfo setAuthDomain(String authDomain) {
        this.authDomain = authDomain;
        return this;
    }

    public LoginPrivateResultInfo setAuthType(AuthTypePrivate authType) {
        this.authType = authType;
        return this;
    }

    public LoginPrivateResultInfo setBindToken(String bindToken) {
        this.bindToken = bindToken;
        return this;
    }

    public LoginPrivateResultInfo setBindType(int bindType) {
        this.bindType = bindType;
        return this;
    }

    /**
     * Like every setter in this class, this one assigns the field and returns this. For example,
     * setIsFirstLogin(true).setFirstSuccessLogin(false) leaves the two flags at true and false.
     */
    public LoginPrivateResultInfo setFirstSuccessLogin(boolean firstSuccessLogin) {
        this.firstSuccessLogin = firstSuccessLogin;
        return this;
    }

    public LoginPrivateResultInfo setFreeAccount(String freeAccount) {
        this.freeAccount = freeAccount;
        return this;
    }

    public LoginPrivateResultInfo setFreePassword(String freePassword) {
        this.freePassword = freePassword;
        return this;
    }

    public LoginPrivateResultInfo setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
        return this;
    }

    public LoginPrivateResultInfo setIsFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
        return this;
    }

    public LoginPrivateResultInfo setIsFreeUser(boolean isFreeUser) {
        this.isFreeUser = isFreeUser;
        return this;
    }

    public LoginPrivateResultInfo setIsGrayUser(boolean isGrayUser) {
        this.isGrayUser = isGrayUser;
        return this;
    }

    public LoginPrivateResultInfo setPaidAccount(String paidAccount) {
        this.paidAccount = paidAccount;
        return this;
    }

    public LoginPrivateResultInfo setPaidPassword(String paidPassword) {
        this.paidPassword = paidPassword;
        return this;
    }

    public LoginPrivateResultInfo setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public LoginPrivateResultInfo setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
        return this;
    }

    public LoginPrivateResultInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    public LoginPrivateResultInfo setThirdUserInfoKey(String thirdUserInfoKey) {
        this.thirdUserInfoKey = thirdUserInfoKey;
        return this;
    }

    public LoginPrivateResultInfo setUcStatus(int ucStatus) {
        this.ucStatus = ucStatus;
        return this;
    }

    public LoginPrivateResultInfo setUsgToken(String usgToken) {
        this.usgToken = usgToken;
        return this;
    }

    public LoginPrivateResultInfo setUtcTime(long utcTime) {
        this.utcTime = utcTime;
        return this;
    }

    public LoginPrivateResultInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
