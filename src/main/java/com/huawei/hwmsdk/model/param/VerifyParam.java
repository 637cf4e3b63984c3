package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.VerifyMode;

/**
 * VerifyParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class VerifyParam {
    public String certPath;

    public VerifyMode verifyMode;

    public VerifyParam setCertPath(String certPath) {
        this.certPath = certPath;
        return this;
    }

    public VerifyParam setVerifyMode(VerifyMode verifyMode) {
        this.verifyMode = verifyMode;
        return this;
    }
}
