/*
 * A plain bean with two private fields and a getter/setter pair for each. A new instance starts
 * with shareType 0 and shareAudio false.
 */
package com.huawei.cloudservice.mediasdk.capability.bean;

/**
 * 共享信息（序列化为 JSON 交给本地库）
 */
public class ShareInfo {
    private int shareType;

    private boolean shareAudio;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public boolean isShareAudio() {
        return shareAudio;
    }

    public void setShareAudio(boolean shareAudio) {
        this.shareAudio = shareAudio;
    }
}
