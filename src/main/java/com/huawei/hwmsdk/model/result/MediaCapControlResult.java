package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.MediaCapControlOperateType;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * MediaCapControlResult: plain data record. Setters store their argument and return this, so calls chain.
 */
public class MediaCapControlResult {
    public SDKERR errorCode;

    public MediaCapControlOperateType operate;

    public MediaCapControlResult virtualBackgroundResult;

    public SDKERR getErrorCode() {
        return errorCode;
    }

    public MediaCapControlOperateType getOperate() {
        return operate;
    }

    public MediaCapControlResult getVirtualBackgroundResult() {
        return virtualBackgroundResult;
    }
}
