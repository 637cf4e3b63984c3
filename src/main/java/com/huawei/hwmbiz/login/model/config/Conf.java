/*
 * Holds conference settings as a serializable bean whose public fields start at fixed defaults and
 * can be replaced through setters or direct field writes. Several getters substitute a fallback
 * when the stored value is null, empty or zero, so reading through a getter can give a different
 * result than reading the field directly. The two outgoing-number getters test both outgoing
 * fields, so what one returns depends on whether the other has been set.
 */
package com.huawei.hwmbiz.login.model.config;

import android.text.TextUtils;

import com.huawei.hwmbiz.login.UsgDefaultConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Conf implements Serializable {
    /**
     * Fixed serialization id; changing it makes Java serialization reject previously serialized
     * instances with an InvalidClassException.
     */
    public static final long serialVersionUID = -7282674181983060084L;

    /**
     * Null means not configured; getHideNewFuctionTips then returns the UsgDefaultConstant list
     * itself rather than a copy, so callers should treat that result as read-only.
     */
    public List<String> hideNewFuctionTips;

    /**
     * These int limits have no getter fallback, so after setAttendeeNumberLimit(0) or
     * setAudienceNumberLimit(0) the getter returns 0, not the initializer value.
     */
    public int attendeeNumberLimit = 5;

    public int audienceNumberLimit = 10;

    /**
     * Read through getServerCodec, which reports null or "" as "disable".
     */
    public String serverCodec;

    public int inactiveConfMaxConfLen = 45;

    public int smartRooms360PVideoCountLimit = 9;

    /**
     * This list, foldDeviceList and use16VideoPadHardwareWhiteList have no getter fallback and
     * read as null until set, so callers must null-check them.
     */
    public List<String> projectionWhiteList;

    public int smartRooms360pMaxDecodeFrameRate = 15;

    public int confListDayRange = 30;

    public List<String> resetAudioDeviceList;

    public List<String> use16VideoPadHardwareWhiteList;

    public String simultaneousShareTipsEN;

    public String simultaneousShareTipsCN;

    public int b3ScreenShareFrameRateFor4K = 3;

    public int b3ScreenShareFrameRateFor1080P = 15;

    public List<String> foldDeviceList;

    public String outgoingShowNumber;

    public String outgoingShowNumberCNAndEN;

    /**
     * Starts at 12, and getCompositeRenderMinMemory also maps a stored 0 back to 12, so only
     * nonzero values override it.
     */
    public int compositeRenderMinMemory = 12;

    /**
     * 获取外发指定显示号码
     *
     * @return String
     */
    public String getOutgoingShowNumberCNAndEN() {
        // The fixed default appears only when both outgoing fields are null; if just
        // outgoingShowNumber is set, this getter returns "" instead. Example: outgoingShowNumber =
        // "x" and outgoingShowNumberCNAndEN = null gives "".
        if (outgoingShowNumber == null && outgoingShowNumberCNAndEN == null) {
            return "000-00000029";
        }
        if (outgoingShowNumberCNAndEN == null) {
            return "";
        }
        return outgoingShowNumberCNAndEN;
    }

    public void setOutgoingShowNumberCNAndEN(String outgoingShowNumberCNAndEN) {
        this.outgoingShowNumberCNAndEN = outgoingShowNumberCNAndEN;
    }

    public void setSimultaneousShareTipsCN(String simultaneousShareTipsCN) {
        this.simultaneousShareTipsCN = simultaneousShareTipsCN;
    }

    public void setSimultaneousShareTipsEN(String simultaneousShareTipsEN) {
        this.simultaneousShareTipsEN = simultaneousShareTipsEN;
    }

    public String getSimultaneousShareTipsCN() {
        return simultaneousShareTipsCN;
    }

    public String getSimultaneousShareTipsEN() {
        return simultaneousShareTipsEN;
    }

    public List<String> getUse16VideoPadHardwareWhiteList() {
        return use16VideoPadHardwareWhiteList;
    }

    public void setUse16VideoPadHardwareWhiteList(List<String> use16VideoPadHardwareWhiteList) {
        this.use16VideoPadHardwareWhiteList = use16VideoPadHardwareWhiteList;
    }

    public int getConfListDayRange() {
        return confListDayRange;
    }

    public void setConfListDayRange(int confListDayRange) {
        this.confListDayRange = confListDayRange;
    }

    public int getSmartRooms360pMaxDecodeFrameRate() {
        return smartRooms360pMaxDecodeFrameRate;
    }

    public void setSmartRooms360pMaxDecodeFrameRate(int smartRooms360pMaxDecodeFrameRate) {
        this.smartRooms360pMaxDecodeFrameRate = smartRooms360pMaxDecodeFrameRate;
    }

    public List<String> getProjectionWhiteList() {
        return projectionWhiteList;
    }

    public void setProjectionWhiteList(List<String> projectionWhiteList) {
        this.projectionWhiteList = projectionWhiteList;
    }

    public int getSmartRooms360PVideoCountLimit() {
        return smartRooms360PVideoCountLimit;
    }

    public void setSmartRooms360PVideoCountLimit(int smartRooms360PVideoCountLimit) {
        this.smartRooms360PVideoCountLimit = smartRooms360PVideoCountLimit;
    }

    public int getInactiveConfMaxConfLen() {
        return inactiveConfMaxConfLen;
    }

    public void setInactiveConfMaxConfLen(int inactiveConfMaxConfLen) {
        this.inactiveConfMaxConfLen = inactiveConfMaxConfLen;
    }

    public String getServerCodec() {
        // TextUtils.isEmpty is true for both null and "", so a blank setting falls back to
        // "disable" in the same way as an absent one.
        if (TextUtils.isEmpty(serverCodec)) {
            return "disable";
        }

        return serverCodec;
    }

    public void setServerCodec(String serverCodec) {
        this.serverCodec = serverCodec;
    }

    public int getAttendeeNumberLimit() {
        return attendeeNumberLimit;
    }

    public void setAttendeeNumberLimit(int attendeeNumberLimit) {
        this.attendeeNumberLimit = attendeeNumberLimit;
    }

    public int getAudienceNumberLimit() {
        return audienceNumberLimit;
    }

    public void setAudienceNumberLimit(int audienceNumberLimit) {
        this.audienceNumberLimit = audienceNumberLimit;
    }

    public List<String> getHideNewFuctionTips() {
        if (hideNewFuctionTips == null) {
            return UsgDefaultConstant.boardModelExclusions;
        }
        return hideNewFuctionTips;
    }

    public void setHideNewFuctionTips(List<String> hideNewFuctionTips) {
        this.hideNewFuctionTips = hideNewFuctionTips;
    }

    public List<String> getResetAudioDeviceList() {
        // Creates the one-entry default list on first read and stores it in the field, so later
        // calls return that same list, and setResetAudioDeviceList(null) brings the default back
        // on the next read.
        if (resetAudioDeviceList == null) {
            resetAudioDeviceList = new ArrayList<>();
            resetAudioDeviceList.add("NCO-AL00");
        }
        return resetAudioDeviceList;
    }

    public void setResetAudioDeviceList(List<String> resetAudioDeviceList) {
        this.resetAudioDeviceList = resetAudioDeviceList;
    }

    public int getB3ScreenShareFrameRateFor4K() {
        return b3ScreenShareFrameRateFor4K;
    }

    public void setB3ScreenShareFrameRateFor4K(int b3ScreenShareFrameRateFor4K) {
        this.b3ScreenShareFrameRateFor4K = b3ScreenShareFrameRateFor4K;
    }

    public int getB3ScreenShareFrameRateFor1080P() {
        return b3ScreenShareFrameRateFor1080P;
    }

    public void setB3ScreenShareFrameRateFor1080P(int b3ScreenShareFrameRateFor1080P) {
        this.b3ScreenShareFrameRateFor1080P = b3ScreenShareFrameRateFor1080P;
    }

    public List<String> getFoldDeviceList() {
        return foldDeviceList;
    }

    public void setFoldDeviceList(List<String> foldDeviceList) {
        this.foldDeviceList = foldDeviceList;
    }

    public String getOutgoingShowNumber() {
        // Works like getOutgoingShowNumberCNAndEN but with a different fixed default. Example:
        // outgoingShowNumber = null and outgoingShowNumberCNAndEN = "y" gives "", while both null
        // gives the default.
        if (outgoingShowNumber == null && outgoingShowNumberCNAndEN == null) {
            return "000-00000005";
        }
        if (outgoingShowNumber == null) {
            return "";
        }
        return outgoingShowNumber;
    }

    public void setOutgoingShowNumber(String outgoingShowNumber) {
        this.outgoingShowNumber = outgoingShowNumber;
    }

    public int getCompositeRenderMinMemory() {
        // A value of 0, including one stored by setCompositeRenderMinMemory(0), is reported as 12;
        // negative values pass through unchanged.
        if (compositeRenderMinMemory == 0) {
            return 12;
        } else {
            return compositeRenderMinMemory;
        }
    }

    public void setCompositeRenderMinMemory(int compositeRenderMinMemory) {
        this.compositeRenderMinMemory = compositeRenderMinMemory;
    }
}
