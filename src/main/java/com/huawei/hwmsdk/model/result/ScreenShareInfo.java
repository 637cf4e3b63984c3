/*
 * Carries the state of one screen share as plain public fields, each with a getter and a setter
 * that returns the same object so that calls can be chained. Nothing here checks, copies or
 * derives values. Each field keeps its Java default (0, false or null) until a setter or a direct
 * assignment fills it, and both routes write the same field. ScreenShareInfoList groups several of
 * these objects.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ShareType;

/**
 * Screen Sharing Information
 */
public class ScreenShareInfo {
    /**
     * Public and mutable like every field in this class, so any code holding a reference can
     * change it directly without calling setConfHandle.
     */
    public int confHandle;

    public int shareWnd;

    public boolean isAppShare;

    /**
     * Paired with originalHeight, but the two are filled by separate setters, so an object may
     * hold one dimension while the other is still 0. Keep this field's spelling as it is, because
     * getOrginalWidth and setOrginalWidth use it.
     */
    public int orginalWidth;

    public int originalHeight;

    public boolean isAnnoForbidden;

    public boolean isControlForbidden;

    public boolean hasAnno;

    public boolean hasRemoteControlCapacity;

    /**
     * Null until set; no getter here replaces a missing value with an empty string.
     */
    public String shareOwnerUri;

    public String shareOwnerName;

    /**
     * Stored as a long with no unit stated in this class; setTimeStamp writes whatever value it is
     * given.
     */
    public long timeStamp;

    public long shareUserNo;  //The conference ID of the sharer

    public int selfUserId;  //The user ID of the local end in the conference

    public int shareUserId;  //The user ID of the sharer in the conference

    public int shareDeviceType;

    /**
     * An enum reference, so it stays null rather than holding any constant until setShareType is
     * called.
     */
    public ShareType shareType;

    public boolean isSupportShareStrategy;

    /**
     * Getters return the field as it stands, with no fallback for unset values.
     */
    public int getConfHandle() {
        return confHandle;
    }

    public boolean getHasAnno() {
        return hasAnno;
    }

    public boolean getHasRemoteControlCapacity() {
        return hasRemoteControlCapacity;
    }

    public boolean getIsAnnoForbidden() {
        return isAnnoForbidden;
    }

    public boolean getIsAppShare() {
        return isAppShare;
    }

    public boolean getIsControlForbidden() {
        return isControlForbidden;
    }

    public boolean getIsSupportShareStrategy() {
        return isSupportShareStrategy;
    }

    public int getOrginalWidth() {
        return orginalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public int getSelfUserId() {
        return selfUserId;
    }

    public int getShareDeviceType() {
        return shareDeviceType;
    }

    public String getShareOwnerName() {
        return shareOwnerName;
    }

    public String getShareOwnerUri() {
        return shareOwnerUri;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public int getShareUserId() {
        return shareUserId;
    }

    public long getShareUserNo() {
        return shareUserNo;
    }

    public int getShareWnd() {
        return shareWnd;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Each setter writes one field and returns this. For example, new
     * ScreenShareInfo().setConfHandle(5).setShareUserId(3) yields one object with confHandle 5,
     * shareUserId 3 and every other field at its default.
     */
    public ScreenShareInfo setConfHandle(int confHandle) {
        this.confHandle = confHandle;
        return this;
    }

    public ScreenShareInfo setHasAnno(boolean hasAnno) {
        this.hasAnno = hasAnno;
        return this;
    }

    public ScreenShareInfo setHasRemoteControlCapacity(boolean hasRemoteControlCapacity) {
        this.hasRemoteControlCapacity = hasRemoteControlCapacity;
        return this;
    }

    public ScreenShareInfo setIsAnnoForbidden(boolean isAnnoForbidden) {
        this.isAnnoForbidden = isAnnoForbidden;
        return this;
    }

    public ScreenShareInfo setIsAppShare(boolean isAppShare) {
        this.isAppShare = isAppShare;
        return this;
    }

    public ScreenShareInfo setIsControlForbidden(boolean isControlForbidden) {
        this.isControlForbidden = isControlForbidden;
        return this;
    }

    public ScreenShareInfo setIsSupportShareStrategy(boolean isSupportShareStrategy) {
        this.isSupportShareStrategy = isSupportShareStrategy;
        return this;
    }

    public ScreenShareInfo setOrginalWidth(int orginalWidth) {
        this.orginalWidth = orginalWidth;
        return this;
    }

    public ScreenShareInfo setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
        return this;
    }

    public ScreenShareInfo setSelfUserId(int selfUserId) {
        this.selfUserId = selfUserId;
        return this;
    }

    public ScreenShareInfo setShareDeviceType(int shareDeviceType) {
        this.shareDeviceType = shareDeviceType;
        return this;
    }

    public ScreenShareInfo setShareOwnerName(String shareOwnerName) {
        this.shareOwnerName = shareOwnerName;
        return this;
    }

    public ScreenShareInfo setShareOwnerUri(String shareOwnerUri) {
        this.shareOwnerUri = shareOwnerUri;
        return this;
    }

    /**
     * Accepts null, which clears a share type that was set earlier.
     */
    public ScreenShareInfo setShareType(ShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    public ScreenShareInfo setShareUserId(int shareUserId) {
        this.shareUserId = shareUserId;
        return this;
    }

    public ScreenShareInfo setShareUserNo(long shareUserNo) {
        this.shareUserNo = shareUserNo;
        return this;
    }

    public ScreenShareInfo setShareWnd(int shareWnd) {
        this.shareWnd = shareWnd;
        return this;
    }

    public ScreenShareInfo setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }
}
