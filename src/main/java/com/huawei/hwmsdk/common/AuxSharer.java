/*
 * Holds one auxiliary-stream source in a conference, either a screen or program share or a
 * whiteboard, and converts SDK share info objects into it. Identity for comparison is the user ID
 * plus the share category, where screen and program shares count as one category. Other fields
 * such as name, size and timestamp are carried along but never compared. copy overwrites an
 * existing instance, while newInstance builds a fresh one from the same fields. The list
 * transforms skip null entries and never return null.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.ScreenShareInfo;
import com.huawei.hwmsdk.model.result.ScreenShareInfoList;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;
import com.huawei.hwmsdk.model.result.WhiteBoardInfoList;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouterUtil;

public class AuxSharer {
    public int userId;
    public String name;
    public ShareType shareType;
    /**
     * Set true only by the whiteboard transform; a transformed screen share keeps false.
     */
    public boolean isCanDoAnnotation;
    /**
     * Neither transform fills this field; it gets a value only through setWatchingStatus, copy or
     * newInstance.
     */
    public ShareWatchingStatus watchingStatus;
    public long shareUserNo;
    public long timeStamp;
    public int width;
    public int height;
    public int docId;
    public int pageId;

    /**
     * 是否是屏幕共享
     *
     * @return true，是屏幕共享
     */
    public boolean isScreenShare() {
        // Program (application) shares are grouped with full-screen shares here, so the two count
        // as one category in isSameSharer.
        return shareType == ShareType.SHARE_TYPE_SCREEN
                || shareType == ShareType.SHARE_TYPE_PROGRAM;
    }

    /**
     * 是否为同一辅流共享源
     *
     * @param other 另一辅流共享源
     * @return true，为同一辅流共享源。
     */
    public boolean isSameSharer(AuxSharer other) {
        if (other == null) {
            return false;
        }
        // Needs both the same user ID and the same category; for example, user 5 sharing a program
        // and user 5 sharing the screen match, but user 5 screen and user 5 whiteboard do not, and
        // a null or other shareType on either side never matches.
        return userId == other.getUserId()
                && ((other.isScreenShare() && isScreenShare())
                || (other.isWhiteBoardShare() && isWhiteBoardShare()));
    }

    /**
     * Overwrites every field from other, including watchingStatus; a null other resets this object
     * instead.
     */
    public void copy(AuxSharer other) {
        if (other == null) {
            reset();
            return;
        }
        setName(other.getName());
        setUserId(other.getUserId());
        setShareType(other.getShareType());
        setCanDoAnnotation(other.isCanDoAnnotation());
        setWatchingStatus(other.getWatchingStatus());
        setShareUserNo(other.getShareUserNo());
        setTimeStamp(other.getTimeStamp());
        setWidth(other.getWidth());
        setHeight(other.getHeight());
        setPageId(other.getPageId());
        setDocId(other.getDocId());
    }

    /**
     * 复位至初始状态
     */
    public void reset() {
        // Clears to an empty name and zeroed numbers; watchingStatus is left as it was by this
        // method.
        name = "";
        userId = 0;
        shareUserNo = 0;
        isCanDoAnnotation = false;
        timeStamp = 0;
        width = 0;
        height = 0;
        docId = 0;
        pageId = 0;
        // With shareType null, isSameSharer on this object is false for every other sharer.
        shareType = null;
    }

    /**
     * 是否为白板共享
     *
     * @return true,是白板共享
     */
    public boolean isWhiteBoardShare() {
        return (shareType == ShareType.SHARE_TYPE_WHITEBOARD);
    }

    /**
     * 获取辅流共享时的白板id。只有shareType为SHARE_TYPE_WHITEBOARD这个接口才有效。
     *
     * @return 获取辅流共享时的白板id
     */
    public int getDocId() {
        return docId;
    }

    /**
     * 获取辅流原始高度。shareType为SHARE_TYPE_SCREEN或SHARE_TYPE_PROGRAM这个接口才有效。
     *
     * @return 获取辅流原始高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取辅流源成员名称。
     *
     * @return 获取辅流源成员名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取辅流共享时的页面id。只有shareType为SHARE_TYPE_WHITEBOARD这个接口才有效。
     *
     * @return 获取辅流共享时的页面id
     */
    public int getPageId() {
        return pageId;
    }

    /**
     * 获取辅流共享类型。
     *
     * @return 获取辅流共享类型
     */
    public ShareType getShareType() {
        return shareType;
    }

    /**
     * 获取辅流共享或观看辅流时的设备编号。
     *
     * @return 获取辅流共享或观看辅流时的设备编号
     */
    public long getShareUserNo() {
        return shareUserNo;
    }

    /**
     * 获取观看辅流的开始时间戳。
     *
     * @return 获取观看辅流的开始时间戳
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * 获取辅流源成员ID。
     *
     * @return 获取辅流源成员ID
     */
    public int getUserId() {
        return userId;
    }

    /**
     * 获取观看辅流状态。
     *
     * @return 获取观看辅流状态
     */
    public ShareWatchingStatus getWatchingStatus() {
        return watchingStatus;
    }

    /**
     * 获取辅流原始宽度。shareType为SHARE_TYPE_SCREEN或SHARE_TYPE_PROGRAM这个接口才有效。
     *
     * @return 获取辅流原始宽度
     */
    public int getWidth() {
        return width;
    }

    /**
     * 辅流是否可编辑。只有shareType为SHARE_TYPE_WHITEBOARD这个接口才有效。
     *
     * @return 辅流是否可编辑
     */
    public boolean isCanDoAnnotation() {
        return isCanDoAnnotation;
    }

    public void setCanDoAnnotation(boolean canDoAnnotation) {
        isCanDoAnnotation = canDoAnnotation;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setShareUserNo(long shareUserNo) {
        this.shareUserNo = shareUserNo;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWatchingStatus(ShareWatchingStatus watchingStatus) {
        this.watchingStatus = watchingStatus;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Unlike copy, a null argument yields a default instance whose name and shareType are null,
     * not the empty name that reset sets.
     */
    public static AuxSharer newInstance(AuxSharer other) {
        AuxSharer newSharer = new AuxSharer();
        if (other != null) {
            newSharer.setName(other.getName());
            newSharer.setUserId(other.getUserId());
            newSharer.setShareType(other.getShareType());
            newSharer.setCanDoAnnotation(other.isCanDoAnnotation());
            newSharer.setWatchingStatus(other.getWatchingStatus());
            newSharer.setShareUserNo(other.getShareUserNo());
            newSharer.setTimeStamp(other.getTimeStamp());
            newSharer.setWidth(other.getWidth());
            newSharer.setHeight(other.getHeight());
            newSharer.setPageId(other.getPageId());
            newSharer.setDocId(other.getDocId());
        }
        return newSharer;
    }

    /**
     * The argument must be non-null; name, docId and pageId are not filled, so name stays null and
     * annotation stays false.
     */
    public static AuxSharer transform(ScreenShareInfo screenShareInfo) {
        AuxSharer sharer = new AuxSharer();
        sharer.setShareType(screenShareInfo.getIsAppShare() ? ShareType.SHARE_TYPE_PROGRAM : ShareType.SHARE_TYPE_SCREEN);
        sharer.setUserId(screenShareInfo.getShareUserId());
        sharer.setShareUserNo(screenShareInfo.getShareUserNo());
        sharer.setTimeStamp(screenShareInfo.getTimeStamp());
        sharer.setWidth(screenShareInfo.getOrginalWidth());
        sharer.setHeight(screenShareInfo.getOriginalHeight());
        return sharer;
    }

    /**
     * Width and height stay 0 for whiteboards, and annotation is always enabled.
     */
    public static AuxSharer transform(WhiteBoardInfo whiteBoardInfo) {
        AuxSharer sharer = new AuxSharer();
        sharer.setShareType(ShareType.SHARE_TYPE_WHITEBOARD);
        sharer.setUserId(whiteBoardInfo.getShareUserId());
        sharer.setShareUserNo(whiteBoardInfo.getShareUserNo());
        sharer.setTimeStamp(whiteBoardInfo.getTimeStamp());
        sharer.setDocId(whiteBoardInfo.getDocId());
        sharer.setPageId(whiteBoardInfo.getPageId());
        sharer.setCanDoAnnotation(true);
        return sharer;
    }

    /**
     * Returns a new empty list for a null wrapper, a null inner list or an empty list; otherwise
     * it converts entries in order and skips null ones, so the result can be shorter than the
     * input.
     */
    public static List<AuxSharer> transform(ScreenShareInfoList screenShareInfoList) {
        List<AuxSharer> list = new ArrayList<>();
        if (screenShareInfoList == null || screenShareInfoList.getScreenShareInfo() == null
                || screenShareInfoList.getScreenShareInfo().isEmpty()) {
            return list;
        }

        for (ScreenShareInfo info : screenShareInfoList.getScreenShareInfo()) {
            if (info != null) {
                list.add(AuxSharer.transform(info));
            }
        }
        return list;
    }

    /**
     * Same rules as the screen-share list version: never null, order kept, null entries dropped.
     */
    public static List<AuxSharer> transform(WhiteBoardInfoList whiteBoardInfoList) {
        List<AuxSharer> list = new ArrayList<>();
        if (whiteBoardInfoList == null || whiteBoardInfoList.getWhiteBoardInfo() == null
                || whiteBoardInfoList.getWhiteBoardInfo().isEmpty()) {
            return list;
        }
        for (WhiteBoardInfo info : whiteBoardInfoList.getWhiteBoardInfo()) {
            if (info != null) {
                list.add(AuxSharer.transform(info));
            }
        }
        return list;
    }

    @Override
    public String toString() {
        // The name passes through RouterUtil.resolveKeyC instead of being printed as stored.
        return "AuxSharer{"
                + "userId=" + userId
                + ", name='" + RouterUtil.resolveKeyC(name) + '\''
                + ", shareType=" + shareType
                + ", isCanDoAnnotation=" + isCanDoAnnotation
                + ", watchingStatus=" + watchingStatus
                + ", shareUserNo=" + shareUserNo
                + ", timeStamp=" + timeStamp
                + ", width=" + width
                + ", height=" + height
                + ", docId=" + docId
                + ", pageId=" + pageId
                + '}';
    }
}
