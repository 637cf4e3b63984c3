/*
 * Holds the state of one whiteboard share as public fields with getters and chained setters. It
 * records the conference handle, document and page IDs, the sharer's and own user IDs, the device
 * type, a timestamp and the owner's name and URI. Setters store values unchanged and return this.
 */
package com.huawei.hwmsdk.model.result;

public class WhiteBoardInfo {
    public int confHandle;
    public int docId;
    /**
     * isSender is stored on its own. The class does not compare selfUserId with shareUserId to
     * derive it, so any agreement between these fields rests with the caller.
     */
    public boolean isSender;
    public int pageId;
    public int selfUserId;
    /**
     * shareDeviceType is a raw int, not an enum, so any int value is accepted.
     */
    public int shareDeviceType;
    public int shareUserId;
    /**
     * shareUserNo and timeStamp are long while the other IDs are int. All numeric fields read 0
     * until set.
     */
    public long shareUserNo;
    public long timeStamp;
    public String shareOwnerName;
    public String shareOwnerUri;

    public int getConfHandle() {
        return confHandle;
    }

    public int getDocId() {
        return docId;
    }

    public boolean getIsSender() {
        return isSender;
    }

    public int getPageId() {
        return pageId;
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

    public int getShareUserId() {
        return shareUserId;
    }

    public long getShareUserNo() {
        return shareUserNo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * For example, new WhiteBoardInfo().setDocId(3).setPageId(1) returns the same object with
     * docId 3 and pageId 1.
     */
    public WhiteBoardInfo setConfHandle(int confHandle) {
        this.confHandle = confHandle;
        return this;
    }

    public WhiteBoardInfo setDocId(int docId) {
        this.docId = docId;
        return this;
    }

    public WhiteBoardInfo setIsSender(boolean isSender) {
        this.isSender = isSender;
        return this;
    }

    public WhiteBoardInfo setPageId(int pageId) {
        this.pageId = pageId;
        return this;
    }

    public WhiteBoardInfo setSelfUserId(int selfUserId) {
        this.selfUserId = selfUserId;
        return this;
    }

    public WhiteBoardInfo setShareDeviceType(int shareDeviceType) {
        this.shareDeviceType = shareDeviceType;
        return this;
    }

    public WhiteBoardInfo setShareOwnerName(String shareOwnerName) {
        this.shareOwnerName = shareOwnerName;
        return this;
    }

    public WhiteBoardInfo setShareOwnerUri(String shareOwnerUri) {
        this.shareOwnerUri = shareOwnerUri;
        return this;
    }

    public WhiteBoardInfo setShareUserId(int shareUserId) {
        this.shareUserId = shareUserId;
        return this;
    }

    public WhiteBoardInfo setShareUserNo(long shareUserNo) {
        this.shareUserNo = shareUserNo;
        return this;
    }

    public WhiteBoardInfo setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }
}
