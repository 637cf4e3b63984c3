/*
 * Holds the data for one audit task: conference, file and image ids, a rescan flag, and integer
 * operation and result codes, exposed through plain getters and setters.
 */
package com.huawei.hwmconf.presentation.audit;

import unnamed.BaseModel;
import unnamed.MemberAlias;

public class AuditTaskUTModel extends BaseModel {
    /**
     * Each field carries a MemberAlias whose name matches the field name exactly, and the fields
     * are public, so they can be read or written with or without the accessors.
     */
    @MemberAlias("confId")
    public String confId;

    @MemberAlias("fileId")
    public String fileId;

    @MemberAlias("imgId")
    public String imgId;

    @MemberAlias("isBackScan")
    public boolean isBackScan;

    /**
     * operation and result are plain ints with no range check in this class.
     */
    @MemberAlias("operation")
    public int operation;

    @MemberAlias("result")
    public int result;

    public String getConfId() {
        return confId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getImgId() {
        return imgId;
    }

    public int getOperation() {
        return operation;
    }

    public int getResult() {
        return result;
    }

    /**
     * The getter keeps the isIsBackScan form, which pairs with setIsBackScan.
     */
    public boolean isIsBackScan() {
        return isBackScan;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setIsBackScan(boolean isBackScan) {
        this.isBackScan = isBackScan;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
