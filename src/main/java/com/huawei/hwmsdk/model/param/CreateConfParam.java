/*
 * Bundles the inputs for creating a conference: device settings, a duration, a creation type, a
 * common-parameter object, a screenshot-blocking switch and two free-form strings. Fields are
 * public, and each setter assigns its field and returns this for chaining.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.CreateConfType;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;

/**
 * 创建会议参数.
 *
 */
public class CreateConfParam {
    public ConfDeviceConfig device;    // 设备参数配置
    public int confLen;                     // 会议时长
    public CreateConfType createType;                 // 会议类型
    /**
     * Stored as a raw string; its accessors sit at the end of the class and do no parsing.
     */
    public String applicationsAttribute;

    public String openCustomPara;

    public String getOpenCustomPara() {
        return openCustomPara;
    }

    /**
     * Kept verbatim, null allowed; nothing here checks its content.
     */
    public CreateConfParam setOpenCustomPara(final String openCustomPara) {
        this.openCustomPara = openCustomPara;
        return this;
    }

    // 会议公共参数
    public ConfCommonParam confCommonParam;

    /**
     * 防截屏开关（true为打开，false为关闭）.
     */
    public boolean forbiddenScreenShots;

    public ConfDeviceConfig getDevice() {
        return device;
    }

    /**
     * Keeps the ConfDeviceConfig reference, not a copy, so edits made to that object after this
     * call show up here as well.
     */
    public CreateConfParam setDevice(ConfDeviceConfig device) {
        this.device = device;
        return this;
    }

    public int getConfLen() {
        return confLen;
    }

    public CreateConfParam setConfLen(int confLen) {
        this.confLen = confLen;
        return this;
    }

    public CreateConfType getCreateType() {
        return createType;
    }

    public CreateConfParam setCreateType(CreateConfType createType) {
        this.createType = createType;
        return this;
    }


    public ConfCommonParam getConfCommonParam() {
        return confCommonParam;
    }

    public CreateConfParam setConfCommonParam(ConfCommonParam confCommonParam) {
        this.confCommonParam = confCommonParam;
        return this;
    }

    public boolean getForbiddenScreenShots() {
        return forbiddenScreenShots;
    }

    public CreateConfParam setForbiddenScreenShots(boolean forbiddenScreenShots) {
        this.forbiddenScreenShots = forbiddenScreenShots;
        return this;
    }

    public CreateConfParam setApplicationsAttribute(String applicationsAttribute) {
        this.applicationsAttribute = applicationsAttribute;
        return this;
    }

    public String getApplicationsAttribute() {
        return applicationsAttribute;
    }

}
