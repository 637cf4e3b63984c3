package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CorpApplicantStatus;

/**
 * LowNetWorkStatusInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class LowNetWorkStatusInfo {
    public CorpApplicantStatus status;

    public CorpApplicantStatus getStatus() {
        return status;
    }
}
