/*
 * Extends ExternBaseJoinConfParam with six public fields: a login flag, a server URL and port, a
 * domain, confPwdMapVal and isNeedSmsVerify. Setters assign without checks and return this, typed
 * as ConfJoinByRandomParam, for chaining; getters return the stored values.
 */
package com.huawei.hwmsdk.model.param;

public class ConfJoinByRandomParam extends ExternBaseJoinConfParam {
    public boolean hasLogined;

    public String serverUrl;

    /**
     * Starts at 0, and setServerPort stores any int unchecked.
     */
    public int serverPort;

    public String domain;

    /**
     * Null until setConfPwdMapVal runs; the getter returns it as stored.
     */
    public String confPwdMapVal;

    public boolean isNeedSmsVerify;

    public boolean getHasLogined() {
        return hasLogined;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getServerPort() {
        return serverPort;
    }

    public String getDomain() {
        return domain;
    }

    public String getConfPwdMapVal() {
        return confPwdMapVal;
    }

    public boolean getIsNeedSmsVerify() {
        return isNeedSmsVerify;
    }

    public ConfJoinByRandomParam setHasLogined(boolean hasLogined) {
        this.hasLogined = hasLogined;
        return this;
    }

    public ConfJoinByRandomParam setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public ConfJoinByRandomParam setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    public ConfJoinByRandomParam setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public ConfJoinByRandomParam setConfPwdMapVal(String confPwdMapVal) {
        this.confPwdMapVal = confPwdMapVal;
        return this;
    }

    public ConfJoinByRandomParam setIsNeedSmsVerify(boolean isNeedSmsVerify) {
        this.isNeedSmsVerify = isNeedSmsVerify;
        return this;
    }
}
