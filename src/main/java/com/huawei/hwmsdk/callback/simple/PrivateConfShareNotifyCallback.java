/*
 * Gives empty implementations of the IHwmPrivateConfShareNotifyCallback methods for screen
 * sharing, whiteboard, annotation and share audio. A subclass overrides only the events it needs.
 * Nothing is stored, so data such as the current stream id must be tracked by the override.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareAudioState;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.enums.StartAnnotationResultRole;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.ScreenShareInfo;
import com.huawei.hwmsdk.model.result.ScreenShareInfoList;
import com.huawei.hwmsdk.model.result.StopShareInfo;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;

public class PrivateConfShareNotifyCallback implements IHwmPrivateConfShareNotifyCallback {
    public void onRecvKeyFrameNotify(int dataStreamId){}

    public void onWhiteBoardRenderNotify(){}

    public void onShareStoppedNotify(StopShareInfo stopShareInfo){}

    public void onDataSharingNotify(ScreenShareInfo confDataInfo){}

    /**
     * On failure, the default drops the error, its text and the ScreenShareInfo that arrive
     * together. An override should read all three in the same call, because they are not kept
     * anywhere.
     */
    public void onStartDataShareNotify(SDKERR error, String errInfo, ScreenShareInfo screenShareInfo){}

    public void onStartAnnotationNotify(StartAnnotationResult result, StartAnnotationResultRole role){}

    public void onShareAnnoStatusChange(boolean sharerEnable){}

    public void onAuxAnnoStatusChange(int dataStreamId, boolean sharerEnable){}

    public void onReceiveWhiteBoardNotify(WhiteBoardInfo whiteBoardInfo){}

    public void onStartWhiteBoardNotify(SDKERR error, String errInfo, WhiteBoardInfo whiteBoardInfo){}

    public void onStopWhiteBoardNotify(boolean isLive){}

    /**
     * Five values arrive at once: an error, its text, a dataStreamId and two booleans for
     * receiving and sending streams. The same dataStreamId identifies streams in
     * onRecvKeyFrameNotify and onAuxAnnoStatusChange.
     */
    public void onJoinConfShareNotify(SDKERR error, String errInfo, int dataStreamId, boolean isReceiveStream,
            boolean isSendStream){}

    public void onAuxDataSharingNotify(ScreenShareInfoList infoList){}

    public void onAuxStartAnnotationNotify(StartAnnotationResult result, int dataStreamId){}

    public void onShareAudioNotify(SDKERR error, ShareAudioState state){}

    public void onDataShareErrorNotify(boolean isSelfSharing, SDKERR error){}

    /**
     * Width and height come as separate ints, and the default ignores any value, including zero.
     */
    public void onScreenDataChangedNotify(int width, int height){}

    public void onRecvDataShareFailedNotify(){}

    public void onShareClearAndSmoothModeChangeNotify(boolean isClearMode){}
}
