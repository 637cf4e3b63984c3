/*
 * Reports one audit task: the file id, the operation, the result type and the uploaded file type.
 * Each is a public field with a getter and a setter that returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuditTaskOperation;
import com.huawei.hwmsdk.enums.AuditTaskResultType;
import com.huawei.hwmsdk.enums.UploadAuditFileType;

public class AuditTaskResult
{
    public String fileId;
    public AuditTaskOperation operation;
    /**
     * Null until setResult is called. The class does not tie it to operation or type, so any mix
     * of the three can be stored.
     */
    public AuditTaskResultType result;
    public UploadAuditFileType type;

    public String getFileId()
    {
        return this.fileId;
    }

    public AuditTaskOperation getOperation()
    {
        return this.operation;
    }

    public AuditTaskResultType getResult()
    {
        return this.result;
    }

    public UploadAuditFileType getType()
    {
        return this.type;
    }

    /**
     * Stores the string as given, including null or empty.
     */
    public AuditTaskResult setFileId(String fileId)
    {
        this.fileId = fileId;
        return this;
    }

    public AuditTaskResult setOperation(AuditTaskOperation operation)
    {
        this.operation = operation;
        return this;
    }

    public AuditTaskResult setResult(AuditTaskResultType result)
    {
        this.result = result;
        return this;
    }

    public AuditTaskResult setType(UploadAuditFileType type)
    {
        this.type = type;
        return this;
    }
}
