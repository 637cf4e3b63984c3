package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;

/**
 * JoinConfResultInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class JoinConfResultInfo {
    public String confId;

    public String confSubject;

    public MediaCapControlResult controlResult;

    public boolean isCamOn;

    public boolean isMicOn;

    public boolean isSupportCloudVirtualBackground;

    public boolean isWebinar;

    public ConfMediaType mediaType;

    public ConfRole selfConfRole;

    public String vmrConfId;

    public String getConfId() {
        return confId;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public MediaCapControlResult getControlResult() {
        return controlResult;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public boolean getIsSupportCloudVirtualBackground() {
        return isSupportCloudVirtualBackground;
    }

    public boolean getIsWebinar() {
        return isWebinar;
    }

    public ConfMediaType getMediaType() {
        return mediaType;
    }

    public ConfRole getSelfConfRole() {
        return selfConfRole;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }
}
