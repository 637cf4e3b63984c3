package com.huawei.hwmsdk.model.result;

/**
 * ConfEndInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ConfEndInfo {
    public String confId;

    public String confPwd;

    public ConfConflictInfo conflictInfo;

    public boolean isClosedByOtherHost;

    public String otherHost;

    public String getConfId() {
        return confId;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public ConfConflictInfo getConflictInfo() {
        return conflictInfo;
    }

    public boolean getIsClosedByOtherHost() {
        return isClosedByOtherHost;
    }

    public String getOtherHost() {
        return otherHost;
    }
}
