/*
 * Records the outcome of one audit task: a file identifier plus three enum values for the
 * operation, the result and the file type. Each field has a getter that returns it and a setter
 * that assigns it and returns this for chaining. Nothing is validated or derived, so unset fields
 * remain null.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfServiceAuditTaskOperation;
import com.huawei.hwmsdk.enums.ConfServiceAuditTaskResultType;
import com.huawei.hwmsdk.enums.ConfServiceUploadAuditFileType;

public class ConfServiceAuditTaskResult {
    public String fileId;
    public ConfServiceAuditTaskOperation operation;
    /**
     * Only holds the value assigned through setResult or directly; this class never computes or
     * changes the result itself.
     */
    public ConfServiceAuditTaskResultType result;
    public ConfServiceUploadAuditFileType type;

    public String getFileId() {
        return this.fileId;
    }

    public ConfServiceAuditTaskOperation getOperation() {
        return this.operation;
    }

    public ConfServiceAuditTaskResultType getResult() {
        return this.result;
    }

    public ConfServiceUploadAuditFileType getType() {
        return this.type;
    }

    /**
     * Stores the identifier as given; null and empty strings are accepted without a check.
     */
    public ConfServiceAuditTaskResult setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public ConfServiceAuditTaskResult setOperation(ConfServiceAuditTaskOperation confServiceAuditTaskOperation) {
        this.operation = confServiceAuditTaskOperation;
        return this;
    }

    public ConfServiceAuditTaskResult setResult(ConfServiceAuditTaskResultType confServiceAuditTaskResultType) {
        this.result = confServiceAuditTaskResultType;
        return this;
    }

    public ConfServiceAuditTaskResult setType(ConfServiceUploadAuditFileType confServiceUploadAuditFileType) {
        this.type = confServiceUploadAuditFileType;
        return this;
    }
}
