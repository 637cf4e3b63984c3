/*
 * Declares the listener for in-conference content sharing: auxiliary-stream sharing start, list
 * and current-sharer changes, stop and errors, whiteboard start, render and stop, annotation start
 * and status, clear-and-smooth mode switches, screen data, key frames and shared audio. The
 * interface holds no state and every method returns void, so any record of who is sharing now must
 * be kept by the implementer across calls. Start-style results such as onStartDataShareNotify and
 * onStartWhiteBoardNotify pass an SDKERR, a description string and an info object in one call.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareAudioState;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.enums.StartAnnotationResultRole;
import com.huawei.hwmsdk.model.result.ScreenShareInfo;
import com.huawei.hwmsdk.model.result.ScreenShareInfoList;
import com.huawei.hwmsdk.model.result.StopShareInfo;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;

/**
 * 会议共享通知回调
 */

public interface IHwmPrivateConfShareNotifyCallback {
    /**
     * 开始共享辅流通知
     */
    void onStartDataShareNotify(SDKERR result, String description, ScreenShareInfo sharerInfo);

    /**
     * 收到辅流列表信息通知
     */
    void onAuxDataSharingNotify(ScreenShareInfoList sharerInfo);

    /**
     * 辅流当前共享人信息变更通知
     */
    void onDataSharingNotify(ScreenShareInfo sharerInfo);

    /**
     * Receives a StopShareInfo describing the stopped share, while failures are reported
     * separately through onDataShareErrorNotify with an SDKERR and an isSelfStop flag.
     */
    void onShareStoppedNotify(StopShareInfo stopShareInfo);

    /**
     * 加入会议共享通知
     */
    void onJoinConfShareNotify(SDKERR result, String description, int userId, boolean isAudioStart, boolean isDashBoard);


    /**
     * 辅流开始标注结果通知
     *
     * @param result 结果
     * @param userId 用户ID
     */
    void onAuxStartAnnotationNotify(StartAnnotationResult result, int userId);

    /**
     * 通知共享发生错误
     *
     * @param isSelfStop 是否自己停止共享
     */
    void onDataShareErrorNotify(boolean isSelfStop, SDKERR result);

    /**
     * 接收共享数据失败通知
     */
    void onRecvDataShareFailedNotify();

    /**
     * 收到白板通知
     */
    void onReceiveWhiteBoardNotify(WhiteBoardInfo whiteBoardInfo);

    /**
     * Unlike onAuxStartAnnotationNotify, which pairs the StartAnnotationResult with a user ID,
     * this passes a StartAnnotationResultRole, so the result is tied to a role rather than to one
     * auxiliary-stream user.
     */
    void onStartAnnotationNotify(StartAnnotationResult result, StartAnnotationResultRole roleType);

    /**
     * 白板渲染通知
     */
    void onWhiteBoardRenderNotify();

    /**
     * 开始白板共享结果通知
     */
    void onStartWhiteBoardNotify(SDKERR result, String description, WhiteBoardInfo whiteBoardInfo);

    /**
     * 单/双流共享模式切换通知
     *
     * @param isClearAndSmoothMode 进入清晰流畅模式
     */
    void onShareClearAndSmoothModeChangeNotify(boolean isClearAndSmoothMode);

    /**
     * 屏幕数据变更通知
     */
    void onScreenDataChangedNotify(int usdId, int data);

    /**
     * 收到共享标注状态改变
     */
    void onShareAnnoStatusChange(boolean isAnnotation);

    /**
     * 辅流标注状态改变的通知
     */
    void onAuxAnnoStatusChange(int userId, boolean isAnnotation);


    /**
     * 通知停止白板
     *
     * @param isSelfComment 是否是自己备注
     */
    void onStopWhiteBoardNotify(boolean isSelfComment);

    /**
     * 收到关键帧通知
     */
    void onRecvKeyFrameNotify(int userId);

    /**
     * 共享音频数据状态变化
     */
    void onShareAudioNotify(SDKERR result, ShareAudioState shareAudioState);

}
