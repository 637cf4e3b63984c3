/*
 * Collects the inputs of a pairing request: a boolean flag, a LoginClientType, and four strings
 * for device id, pair code, token and verify code.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;

/**
 * RequestPairInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RequestPairInfo {
    /**
     * The capital B is part of both the field name and the setter name, so code that refers to it
     * by name must match that spelling. The flag stays false until setBForcePairing(true) is
     * called.
     */
    public boolean BForcePairing;

    public LoginClientType clientType;

    public String deviceId;

    public String pairCode;

    public String token;

    public String verifyCode;

    public RequestPairInfo setBForcePairing(boolean BForcePairing) {
        this.BForcePairing = BForcePairing;
        return this;
    }

    public RequestPairInfo setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public RequestPairInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public RequestPairInfo setPairCode(String pairCode) {
        this.pairCode = pairCode;
        return this;
    }

    public RequestPairInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public RequestPairInfo setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }
}
