/*
 * Describes one query over corporate applicants through an offset, a limit and a status filter,
 * all set through chained setters.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.CorpApplicantStatus;

/**
 * QueryCorpApplicantListParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class QueryCorpApplicantListParam {
    /**
     * No bounds check is made, so zero or negative values are stored as passed.
     */
    public int limit;

    public int offset;

    /**
     * Null until it is set.
     */
    public CorpApplicantStatus status;

    public CorpApplicantStatus getStatus() {
        return status;
    }

    public QueryCorpApplicantListParam setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public QueryCorpApplicantListParam setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public QueryCorpApplicantListParam setStatus(CorpApplicantStatus status) {
        this.status = status;
        return this;
    }
}
