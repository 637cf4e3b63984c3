/*
 * Describes one audit file upload as a task ID, a file path and an UploadAuditFileType. Each is
 * set through a setter that returns this, and each stays null until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.UploadAuditFileType;

/**
 * information of upload audit file.
 */
public class UploadAuditFileInfo {
    public String taskId;

    public String filePath;

    public UploadAuditFileType type;

    public String getFilePath() {
        return filePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public UploadAuditFileType getType() {
        return type;
    }

    /**
     * Stores the path string as given; nothing here checks that it names an existing file.
     */
    public UploadAuditFileInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public UploadAuditFileInfo setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public UploadAuditFileInfo setType(UploadAuditFileType type) {
        this.type = type;
        return this;
    }

}
