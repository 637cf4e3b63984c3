/*
 * Carries eleven values tied to an app ID: app and corp IDs, a department code, an expiry time, a
 * nonce and a signature, a third-party client type and user ID, and the user's name, email and
 * phone. All eleven fields have chained setters, but only thirdClientType and thirdUserId have
 * getters.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ThirdClientType;

/**
 * AppIdAuthInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AppIdAuthInfo {
    public String appId;

    public String corpId;

    public String deptCode;

    /**
     * A long with no unit fixed here, and the class never compares it with the current time.
     */
    public long expireTime;

    public String nonce;

    /**
     * Stored as given, and nothing in this class computes it or checks it against the nonce or any
     * other field.
     */
    public String signature;

    public ThirdClientType thirdClientType;

    public String thirdUserId;

    public String userEmail;

    public String userName;

    public String userPhone;

    /**
     * Returns null when setThirdClientType was never called.
     */
    public ThirdClientType getThirdClientType() {
        return thirdClientType;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public AppIdAuthInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AppIdAuthInfo setCorpId(String corpId) {
        this.corpId = corpId;
        return this;
    }

    public AppIdAuthInfo setDeptCode(String deptCode) {
        this.deptCode = deptCode;
        return this;
    }

    public AppIdAuthInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public AppIdAuthInfo setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public AppIdAuthInfo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public AppIdAuthInfo setThirdClientType(ThirdClientType thirdClientType) {
        this.thirdClientType = thirdClientType;
        return this;
    }

    public AppIdAuthInfo setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        return this;
    }

    public AppIdAuthInfo setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }

    public AppIdAuthInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public AppIdAuthInfo setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        return this;
    }
}
