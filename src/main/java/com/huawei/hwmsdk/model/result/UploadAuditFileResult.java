/*
 * Reports the outcome of an audit file upload as a task ID, a file ID, the file type and an
 * UploadAuditFileResultType. All are public fields with getters and chained setters, and all stay
 * null until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.UploadAuditFileResultType;
import com.huawei.hwmsdk.enums.UploadAuditFileType;

/**
 * information of upload audit result.
 */
public class UploadAuditFileResult {
    /**
     * Same name and type as taskId in UploadAuditFileInfo. Neither class refers to the other, so
     * any matching of a result to its upload happens outside them.
     */
    public String taskId;

    public String fileId;

    public UploadAuditFileType type;

    public UploadAuditFileResultType result;

    public String getFileId() {
        return fileId;
    }

    public UploadAuditFileResultType getResult() {
        return result;
    }

    public String getTaskId() {
        return taskId;
    }

    public UploadAuditFileType getType() {
        return type;
    }

    public UploadAuditFileResult setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public UploadAuditFileResult setResult(UploadAuditFileResultType result) {
        this.result = result;
        return this;
    }

    public UploadAuditFileResult setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public UploadAuditFileResult setType(UploadAuditFileType type) {
        this.type = type;
        return this;
    }

}
