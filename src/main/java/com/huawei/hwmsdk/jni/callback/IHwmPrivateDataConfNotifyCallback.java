package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;

import java.util.List;

/**
 * Data-conference share notifications. Sharers arrive as List<AuxSharer>. onNewSharersArriving
 * carries only the newly joined sharers, onSharerListInfoChanged the sharer list, and
 * onSharerListSizeChanged a list when the count changes. onEnableMultiSharingStatusChanged reports
 * whether multi-stream sharing can be entered, and onSupportMultiSharingStatusChanged reports
 * whether it is supported at all. onWhiteboardRecvNotify receives its userId as a byte array,
 * while other methods in this package pass user IDs as int. onWhiteboardShareStarted,
 * onScreenShareStarted, onReconnectTimeout and onRequestTokenErrorNotify carry no data.
 */
public interface IHwmPrivateDataConfNotifyCallback {
    /**
     * 观看共享状态变化通知
     */
    void onWatchingShareStatusChanged(ShareType type, ShareWatchingStatus status);

    /**
     * 投屏请求开启辅流
     */
    void onCastShareStarted(CastType castType);

    /**
     * 投屏请求停止辅流
     *
     * @param reason 辅流停止原因
     */
    void onCastShareStopped(SharingStopReason reason);

    /**
     * 白板辅流开始通知
     */
    void onWhiteboardShareStarted();

    /**
     * 白板辅流停止通知
     */
    void onWhiteboardShareStopped(SharingStopReason reason);

    /**
     * 白板开启失败通知
     */
    void onWhiteboardShareStartFailed(SDKERR errorType, String hint, WhiteBoardInfo whiteBoardInfo);

    /**
     * 屏幕共享辅流开始通知
     */
    void onScreenShareStarted();

    /**
     * 辅流（屏幕共享和白板）共享人改变时触发的通知
     *
     * @param sharer 当前共享人信息
     */
    void onCurrentSharerInfoChanged(AuxSharer sharer);

    /**
     * 标注权限发生变化的通知
     *
     * @param type       标注辅流类型
     * @param bAvailable 标注权限是否允许
     */
    void onAnnotationAvailableChanged(ShareType type, boolean bAvailable);

    /**
     * 开启标注的回复
     *
     * @param state    当请求开启标注时，sdk执行的结果
     * @param objectId objectId
     */
    void onStartAnnotationResult(StartAnnotationResult state, int objectId);

    /**
     * 能否进入多流共享状态发生变化的通知
     */
    void onEnableMultiSharingStatusChanged(boolean enable);

    /**
     * 新共享人到达的通知。<br>
     *
     * @param newJoinSharers 【新】共享人信息列表
     */
    void onNewSharersArriving(List<AuxSharer> newJoinSharers);

    /**
     * 会议辅流中当前共享人分辨率发生变化的通知。<br>
     *
     * @param cSharer 当前共享人信息
     */
    void onCurrentSharerResolutionChanged(AuxSharer cSharer);

    /**
     * 当前共享人主动停止共享的通知。<br>
     *
     * @param cSharer 当前共享人信息。
     */
    void onCurrentSharerStoppedActively(AuxSharer cSharer);

    /**
     * 会议辅流共享列表信息变化的通知。<br>
     *
     * @param sharers   共享人信息列表。
     */
    void onSharerListInfoChanged(List<AuxSharer> sharers);

    /**
     * 共享人列表数量发生变化的通知
     */
    void onSharerListSizeChanged(List<AuxSharer> sharerList);


    /**
     * 是否支持多流共享的能力变化的通知。<br>
     *
     * @param enable true:允许多流共享。 false:不允许多流共享。
     */
    void onSupportMultiSharingStatusChanged(boolean enable);

    /**
     * 重连超时通知
     */
    void onReconnectTimeout();

    /**
     * 请求Token失败
     */
    void onRequestTokenErrorNotify();

    /**
     * 收到白板数据通知
     */
    void onWhiteboardRecvNotify(byte[] userId, int data);
}
