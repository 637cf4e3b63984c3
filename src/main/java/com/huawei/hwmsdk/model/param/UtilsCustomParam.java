package com.huawei.hwmsdk.model.param;

/**
 * UtilsCustomParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class UtilsCustomParam {
    public boolean uploadSwitch;

    public UtilsCustomParam setUploadSwitch(boolean uploadSwitch) {
        this.uploadSwitch = uploadSwitch;
        return this;
    }
}
