package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.NonceType;

/**
 * RequestPairResult: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RequestPairResult {
    public NonceType nonce;

    public NonceType getNonce() {
        return nonce;
    }
}
