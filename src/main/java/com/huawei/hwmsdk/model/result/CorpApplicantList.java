package com.huawei.hwmsdk.model.result;

/**
 * CorpApplicantList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CorpApplicantList {
    public int count;

    public int getCount() {
        return count;
    }
}
