/*
 * Carries extra attributes of a call record: caller name, contact ID and two int flags.
 * CallRecordDaoModel.newInstance fills it and stores it in the record's exparams field as a JSON
 * string.
 */
package com.huawei.hwmconf.sdk.dao.model;

import unnamed.BaseModel;

/**
 * 通话记录额外DaoModel
 */
public class CallRecordExparamDaoModel extends BaseModel {
    /**
     * 呼叫用户名
     */
    public String callUserName = "";
    /**
     * 联系人Id
     */
    public int contact_id;
    /**
     * 是否呼叫成功
     */
    public int isCallSuccess;
    /**
     * 是否是视频呼叫
     */
    public int isVideo;

    public String getCallUserName() {
        return this.callUserName;
    }

    /**
     * CallRecordDaoModel.newInstance always sets this to 0.
     */
    public int getContact_id() {
        return this.contact_id;
    }

    /**
     * An int flag: newInstance writes 1 when ConfSettings.isEnabled() is true, else 0.
     */
    public int getIsCallSuccess() {
        return this.isCallSuccess;
    }

    public int getIsVideo() {
        return this.isVideo;
    }

    public void setCallUserName(String callUserName) {
        this.callUserName = callUserName;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
    }

    public void setIsCallSuccess(int isCallSuccess) {
        this.isCallSuccess = isCallSuccess;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }
}
