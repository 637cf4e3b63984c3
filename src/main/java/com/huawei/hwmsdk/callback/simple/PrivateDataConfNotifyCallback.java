/*
 * Gives empty implementations of the IHwmPrivateDataConfNotifyCallback methods for multi-sharer,
 * cast, annotation and whiteboard events. A listener subclasses it and overrides only what it
 * needs. The class keeps no fields, so the sharer lists passed in are not retained.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;

import java.util.List;

public class PrivateDataConfNotifyCallback implements IHwmPrivateDataConfNotifyCallback {
    public void onWatchingShareStatusChanged(ShareType shareType, ShareWatchingStatus shareWatchingStatus){}

    public void onAnnotationAvailableChanged(ShareType shareType, boolean enable){}

    public void onRequestTokenErrorNotify(){}

    public void onCastShareStarted(CastType castType){}

    public void onCastShareStopped(SharingStopReason stopReason){}

    /**
     * New arrivals, list changes and size changes each deliver a List of AuxSharer. An override
     * that needs the current list must save it, since this class holds none.
     */
    public void onNewSharersArriving(List<AuxSharer> list){}

    public void onCurrentSharerInfoChanged(AuxSharer auxSharer){}

    public void onCurrentSharerResolutionChanged(AuxSharer auxSharer){}

    public void onSharerListInfoChanged(List<AuxSharer> list){}

    public void onSharerListSizeChanged(List<AuxSharer> list){}

    public void onEnableMultiSharingStatusChanged(boolean enable){}

    public void onSupportMultiSharingStatusChanged(boolean enable) {}

    public void onReconnectTimeout(){}

    public void onCurrentSharerStoppedActively(AuxSharer auxSharer){}

    public void onStartAnnotationResult(StartAnnotationResult result, int auxStreamID){}

    /**
     * The length arrives separately from the array, so an override should use len instead of
     * assuming it equals data.length.
     */
    public void onWhiteboardRecvNotify(byte[] data, int len){}

    public void onScreenShareStarted(){}

    public void onWhiteboardShareStarted(){}

    /**
     * The failure delivers an error code, its text and the WhiteBoardInfo together. The default
     * discards all of them.
     */
    public void onWhiteboardShareStartFailed(SDKERR error, String errInfo, WhiteBoardInfo confWhiteBoardInfo){}

    public void onWhiteboardShareStopped(SharingStopReason stopReason){}
}
