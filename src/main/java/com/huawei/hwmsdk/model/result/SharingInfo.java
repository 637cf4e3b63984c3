package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ShareType;

/**
 * SharingInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SharingInfo {
    public boolean isSharing;

    public ShareType shareType;

    public boolean getIsSharing() {
        return isSharing;
    }

    public SharingInfo setIsSharing(boolean isSharing) {
        this.isSharing = isSharing;
        return this;
    }

    public SharingInfo setShareType(ShareType shareType) {
        this.shareType = shareType;
        return this;
    }
}
