package com.huawei.hwmsdk.model.result;

/**
 * UtilsNetDetectSrvs: plain data record. Setters store their argument and return this, so calls chain.
 */
public class UtilsNetDetectSrvs {
    public boolean isIntl;

    public String middleSrv;

    public String msSrv;

    public String sbcSrv;

    public UtilsNetDetectSrvs setIsIntl(boolean isIntl) {
        this.isIntl = isIntl;
        return this;
    }

    public UtilsNetDetectSrvs setMiddleSrv(String middleSrv) {
        this.middleSrv = middleSrv;
        return this;
    }

    public UtilsNetDetectSrvs setMsSrv(String msSrv) {
        this.msSrv = msSrv;
        return this;
    }

    public UtilsNetDetectSrvs setSbcSrv(String sbcSrv) {
        this.sbcSrv = sbcSrv;
        return this;
    }
}
