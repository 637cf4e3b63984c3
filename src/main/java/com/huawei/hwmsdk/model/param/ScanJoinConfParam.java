/*
 * Holds four strings (conference ID, conference password, pair code and signature), each set by a
 * setter that returns this.
 */
package com.huawei.hwmsdk.model.param;

/**
 * ScanJoinConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ScanJoinConfParam {
    /**
     * There are no getters, so callers read these public fields directly.
     */
    public String confId;

    public String confPassword;

    public String pairCode;

    public String signature;

    public ScanJoinConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public ScanJoinConfParam setConfPassword(String confPassword) {
        this.confPassword = confPassword;
        return this;
    }

    public ScanJoinConfParam setPairCode(String pairCode) {
        this.pairCode = pairCode;
        return this;
    }

    public ScanJoinConfParam setSignature(String signature) {
        this.signature = signature;
        return this;
    }
}
