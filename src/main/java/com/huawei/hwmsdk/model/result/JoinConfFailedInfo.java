package com.huawei.hwmsdk.model.result;

/**
 * JoinConfFailedInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class JoinConfFailedInfo {
    public String confId;

    public String confPwd;

    public ConfConflictInfo conflictInfo;

    public String errMsg;

    public String getConfId() {
        return confId;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public ConfConflictInfo getConflictInfo() {
        return conflictInfo;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
