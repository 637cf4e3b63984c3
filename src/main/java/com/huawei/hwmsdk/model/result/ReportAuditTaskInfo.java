package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.UploadAuditFileType;

/**
 * ReportAuditTaskInfo
 */

public class ReportAuditTaskInfo {
    /**
     * 审计文件id
     */
    public String fileId;
    /**
     * 是否后台扫描
     */
    public boolean isBackScan;

    /**
     * 审计文件类型
     */
    public UploadAuditFileType type;

    /**
     * 获取审计文件id
     *
     * @return 审计文件id
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * 获取是否后台扫描
     *
     * @return 是否后台扫描
     */
    public boolean getIsBackScan() {
        return isBackScan;
    }

    /**
     * 获取审计文件类型
     *
     * @return 审计文件类型
     */
    public UploadAuditFileType getType() {
        // An enum that stays null until set, so a switch on it has to handle null.
        return type;
    }

    /**
     * 设置审计文件id
     *
     * @param fileId 审计文件id
     * @return report audit task info
     */
    public ReportAuditTaskInfo setFileId(String fileId) {
        // Stored as given. Returns this so that fileId, isBackScan and type can be set in one
        // chain.
        this.fileId = fileId;
        return this;
    }

    /**
     * 设置是否后台扫描
     *
     * @param isBackScan 是否后台扫描
     * @return report audit task info
     */
    public ReportAuditTaskInfo setIsBackScan(boolean isBackScan) {
        this.isBackScan = isBackScan;
        return this;
    }

    /**
     * 设置审计文件类型
     *
     * @param type 审计文件类型
     * @return report audit task info
     */
    public ReportAuditTaskInfo setType(UploadAuditFileType type) {
        this.type = type;
        return this;
    }
}
