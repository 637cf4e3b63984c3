package com.huawei.hwmsdk.model.result;

/**
 * RequestPairResult: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RequestPairResult {
    public String nonce;

    public String getNonce() {
        return nonce;
    }
}
