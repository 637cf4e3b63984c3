/*
 * Wraps a JoinConfByIdParam together with a nonce string and a client type. Setters chain, and
 * only the nested join parameters have a getter.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LoginClientType;

/**
 * NonceJoinConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class NonceJoinConfParam {
    /**
     * Kept by reference and null until it is set.
     */
    public JoinConfByIdParam baseJoinConfParam;

    public LoginClientType clientType;

    /**
     * Stored as given, including null or empty values.
     */
    public String nonce;

    public JoinConfByIdParam getBaseJoinConfParam() {
        return baseJoinConfParam;
    }

    public NonceJoinConfParam setBaseJoinConfParam(JoinConfByIdParam baseJoinConfParam) {
        this.baseJoinConfParam = baseJoinConfParam;
        return this;
    }

    public NonceJoinConfParam setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public NonceJoinConfParam setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }
}
