/*
 * Forwards each callback this class overrides to the listener held in mOrigin, deciding on every
 * call whether to run it later through a thread handler or at once on the caller's thread. Each
 * void callback asks WrapperUtils.getThreadHandler(10) for a handler. When one comes back, it
 * posts a lambda that calls a private dispatch helper, and the helper calls the same-named method
 * on mOrigin. When none comes back, it calls mOrigin directly. The four audio-frame callbacks that
 * return a boolean skip the handler and call mOrigin synchronously. setOrigin has to run before
 * any callback arrives, because every path dereferences mOrigin.
 */
package com.huawei.cloudservice.mediasdk.capability.api;

import com.huawei.cloudservice.mediasdk.annotations.KeepNoProguard;
import com.huawei.cloudservice.mediasdk.annotations.ThreadHandler;
import com.huawei.cloudservice.mediasdk.annotations.WrapperUtils;
import com.huawei.cloudservice.mediasdk.capability.bean.HwVideoFrame;
import com.huawei.cloudservice.mediasdk.capability.entry.HwAudioVolumeInfo;
import com.huawei.cloudservice.mediasdk.capability.entry.HwLocalAudioStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwLocalVideoStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwRemoteAudioStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwRemoteStreamStatus;
import com.huawei.cloudservice.mediasdk.capability.entry.HwRemoteVideoStats;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnoUpdateInfo;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 回调包装：有线程处理器时切换到该线程回调原监听器，否则直接回调
 */
@KeepNoProguard
public class AbstractMediaListenerWrapper extends AbstractMediaListener {
    /**
     * Only setOrigin assigns TAG, giving it a fixed string, so TAG stays null until setOrigin has
     * been called.
     */
    public String TAG;
    /**
     * Delegate that receives every forwarded callback. The direct branches and the dispatch
     * helpers read this field at the moment they execute, not when a task is posted. If it is
     * null, any callback throws NullPointerException, on the caller's thread for the direct branch
     * or inside the posted task otherwise.
     */
    public AbstractMediaListener mOrigin;

    /**
     * Pattern shared by every void callback below. The handler is looked up afresh on each call,
     * so consecutive events can take different routes if WrapperUtils starts or stops returning a
     * handler between them.
     */
    @Override
    public void onActiveSpeaker(String userId) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // On this branch the method returns once postRunnable has accepted the task, and
            // userId reaches the listener only when the handler runs dispatchActiveSpeaker.
            threadHandler.postRunnable(() -> dispatchActiveSpeaker(userId));
        } else {
            // Without a handler the listener runs on the calling thread, and anything it throws
            // propagates straight back to whoever invoked onActiveSpeaker.
            mOrigin.onActiveSpeaker(userId);
        }
    }

    /**
     * 远端用户的音频禁音
     */
    @Override
    public void onRemoteAudioMute(String userId, boolean isMuted) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Both values are captured when the lambda is created, so onRemoteAudioMute("u1",
            // true) reaches the listener as ("u1", true) even if the mute state changes before the
            // task runs.
            threadHandler.postRunnable(() -> dispatchRemoteAudioMute(userId, isMuted));
        } else {
            mOrigin.onRemoteAudioMute(userId, isMuted);
        }
    }

    /**
     * 本地Audio流状态发生变化
     */
    @Override
    public void onLocalAudioStateChanged() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Two overloads of onLocalAudioStateChanged exist. This one posts to
            // dispatchLocalAudioStateChangedNoArgs so that the task reaches the no-argument
            // overload on mOrigin rather than the (state, error) form.
            threadHandler.postRunnable(() -> dispatchLocalAudioStateChangedNoArgs());
        } else {
            mOrigin.onLocalAudioStateChanged();
        }
    }

    /**
     * 本地Audio流状态发生变化
     */
    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Paired with dispatchLocalAudioStateChanged, which passes state and error to mOrigin
            // in the same order they arrive here.
            threadHandler.postRunnable(() -> dispatchLocalAudioStateChanged(state, error));
        } else {
            mOrigin.onLocalAudioStateChanged(state, error);
        }
    }

    /**
     * 检测到音频啸叫降频
     */
    @Override
    public void onHowlingDownDetected(int freq) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // freq is an int copied into the lambda, so the listener gets the value from this call
            // even when several howling events are posted back to back.
            threadHandler.postRunnable(() -> dispatchHowlingDownDetected(freq));
        } else {
            mOrigin.onHowlingDownDetected(freq);
        }
    }

    /**
     * 检测到音频啸叫升频
     */
    @Override
    public void onHowlingUpDetected(int freq) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The up-frequency event mirrors the down-frequency one above but goes through its own
            // helper, so the two kinds are never confused on the posted path.
            threadHandler.postRunnable(() -> dispatchHowlingUpDetected(freq));
        } else {
            mOrigin.onHowlingUpDetected(freq);
        }
    }

    /**
     * Share lifecycle callbacks (success, fail, request, cancel, end) are forwarded independently.
     * The wrapper keeps no share state and filters none of them.
     */
    @Override
    public void onShareSuccess() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchShareSuccess());
        } else {
            mOrigin.onShareSuccess();
        }
    }

    /**
     * Trace with a handler present: onShareFail(3) posts a task capturing 3, and when the handler
     * runs it, dispatchShareFail(3) calls mOrigin.onShareFail(3). Without a handler,
     * mOrigin.onShareFail(3) finishes before this method returns.
     */
    @Override
    public void onShareFail(int reason) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchShareFail(reason));
        } else {
            mOrigin.onShareFail(reason);
        }
    }

    /**
     * The whiteboard start, stop and init events carry no arguments, so the posted lambda only
     * decides which helper, and so which mOrigin method, is reached.
     */
    @Override
    public void onStartWhiteboard() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchStartWhiteboard());
        } else {
            mOrigin.onStartWhiteboard();
        }
    }

    @Override
    public void onStopWhiteboardCustomer() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchStopWhiteboardCustomer());
        } else {
            mOrigin.onStopWhiteboardCustomer();
        }
    }

    /**
     * Owner and customer stop events use separate helpers, dispatchStopWhiteboardOwner and
     * dispatchStopWhiteboardCustomer, so each reaches its own method on mOrigin.
     */
    @Override
    public void onStopWhiteboardOwner() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchStopWhiteboardOwner());
        } else {
            mOrigin.onStopWhiteboardOwner();
        }
    }

    /**
     * 首帧分享成功
     */
    @Override
    public void onFirstRemoteShareFrame(int width, int height) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // width and height are captured together, so the listener receives the pair from one
            // call and not values mixed across calls.
            threadHandler.postRunnable(() -> dispatchFirstRemoteShareFrame(width, height));
        } else {
            mOrigin.onFirstRemoteShareFrame(width, height);
        }
    }

    @Override
    public void onShareRequest() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchShareRequest());
        } else {
            mOrigin.onShareRequest();
        }
    }

    @Override
    public void onShareCancel() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchShareCancel());
        } else {
            mOrigin.onShareCancel();
        }
    }

    @Override
    public void onShareEnd() {
        // Like the other share callbacks, onShareEnd takes no arguments, so only the choice of
        // route differs between the posted and direct cases.
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchShareEnd());
        } else {
            mOrigin.onShareEnd();
        }
    }

    @Override
    public void onZeroVideoInfoUpdate(String userId) {
        // userId is forwarded as the same String reference. A null userId is passed through
        // unchanged, because the wrapper never inspects it.
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchZeroVideoInfoUpdate(userId));
        } else {
            mOrigin.onZeroVideoInfoUpdate(userId);
        }
    }

    @Override
    public void isStuckFlag(int isStuck) {
        // Although named like a query, isStuckFlag returns void and is routed like every other
        // event, through dispatchStuckFlag, with the int passed through unchanged.
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchStuckFlag(isStuck));
        } else {
            mOrigin.isStuckFlag(isStuck);
        }
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
        // soundId is handed over as received, so the listener can match it to whatever id the
        // caller used when starting the effect.
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchAudioEffectFinished(soundId));
        } else {
            mOrigin.onAudioEffectFinished(soundId);
        }
    }

    /**
     * 本地视频状态改变
     */
    @Override
    public void onLocalVideoStateChanged(int state, int error) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // state and error keep their positions through the lambda and
            // dispatchLocalVideoStateChanged, so a listener that branches on error sees the same
            // code the caller reported.
            threadHandler.postRunnable(() -> dispatchLocalVideoStateChanged(state, error));
        } else {
            mOrigin.onLocalVideoStateChanged(state, error);
        }
    }

    /**
     * 本地视频Fallback或Recover
     */
    @Override
    public void onLocalVideoFallbackToAudio(boolean isFallback) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The single boolean tells fallback from recovery. Each call posts its own task, so a
            // fallback followed by a recovery produces two separate deliveries.
            threadHandler.postRunnable(() -> dispatchLocalVideoFallbackToAudio(isFallback));
        } else {
            mOrigin.onLocalVideoFallbackToAudio(isFallback);
        }
    }

    /**
     * 远端视频Fallback或Recover
     */
    @Override
    public void onRemoteVideoFallbackToAudio(String userId, boolean isFallback) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The remote variant carries userId as well as the flag, so the listener can tell
            // which user's video fell back or recovered.
            threadHandler.postRunnable(() -> dispatchRemoteVideoFallbackToAudio(userId, isFallback));
        } else {
            mOrigin.onRemoteVideoFallbackToAudio(userId, isFallback);
        }
    }

    /**
     * 第一帧回调
     */
    @Override
    public void onFirstRemoteVideoFrame(String userId, int width, int height, int elapsed) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // All four values are captured in one lambda, so a posted task always delivers userId,
            // width, height and elapsed from the same call.
            threadHandler.postRunnable(() -> dispatchFirstRemoteVideoFrame(userId, width, height, elapsed));
        } else {
            mOrigin.onFirstRemoteVideoFrame(userId, width, height, elapsed);
        }
    }

    /**
     * 远端Audio状态发生变化
     */
    @Override
    public void onRemoteAudioStateChanged(String userId, int state, int reason, int elapsed) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // dispatchRemoteAudioStateChanged forwards userId, state, reason and elapsed in the
            // same order.
            threadHandler.postRunnable(() -> dispatchRemoteAudioStateChanged(userId, state, reason, elapsed));
        } else {
            mOrigin.onRemoteAudioStateChanged(userId, state, reason, elapsed);
        }
    }

    /**
     * 房间内远端音频统计信息
     */
    @Override
    public void onRemoteAudioStats(String userId, HwRemoteAudioStats stats) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The stats object is passed by reference and the wrapper makes no copy. On the posted
            // path the listener reads its fields when the task runs, so a caller that reuses and
            // refills the object after this method returns would change what the listener sees.
            threadHandler.postRunnable(() -> dispatchRemoteAudioStats(userId, stats));
        } else {
            mOrigin.onRemoteAudioStats(userId, stats);
        }
    }

    /**
     * 本地stream音频统计信息
     */
    @Override
    public void onLocalAudioStats(HwLocalAudioStats stats) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Same reference handling as the remote stats: the HwLocalAudioStats instance given
            // here is the one the listener receives.
            threadHandler.postRunnable(() -> dispatchLocalAudioStats(stats));
        } else {
            mOrigin.onLocalAudioStats(stats);
        }
    }

    /**
     * 分享本地视频统计信息
     */
    @Override
    public void onLocalShareStats(HwLocalVideoStats stats) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The share statistics use the HwLocalVideoStats type, the same type as
            // onLocalVideoStats, but go through a separate helper so they reach onLocalShareStats
            // on mOrigin.
            threadHandler.postRunnable(() -> dispatchLocalShareStats(stats));
        } else {
            mOrigin.onLocalShareStats(stats);
        }
    }

    @Override
    public void onRemoteShareStats(HwRemoteVideoStats stats) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Unlike onRemoteVideoStats, this callback has no userId, so the listener receives
            // only the HwRemoteVideoStats object.
            threadHandler.postRunnable(() -> dispatchRemoteShareStats(stats));
        } else {
            mOrigin.onRemoteShareStats(stats);
        }
    }

    /**
     * onRemoteShareFrameChange 大小或旋转角度变化回调
     */
    @Override
    public void onRemoteShareFrameChange(int width, int height) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Only width and height are carried, and dispatchRemoteShareFrameChange passes them on
            // unchanged.
            threadHandler.postRunnable(() -> dispatchRemoteShareFrameChange(width, height));
        } else {
            mOrigin.onRemoteShareFrameChange(width, height);
        }
    }

    @Override
    public void onVideoSizeChanged(String userId, int width, int height, int rotation) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // rotation travels with width and height in the same task, so the listener never gets
            // a size without its matching rotation.
            threadHandler.postRunnable(() -> dispatchVideoSizeChanged(userId, width, height, rotation));
        } else {
            mOrigin.onVideoSizeChanged(userId, width, height, rotation);
        }
    }

    @Override
    public void onVoiceNotice(int event, int code, int level) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // event, code and level are three independent ints forwarded in order. The wrapper
            // does not interpret any of them.
            threadHandler.postRunnable(() -> dispatchVoiceNotice(event, code, level));
        } else {
            mOrigin.onVoiceNotice(event, code, level);
        }
    }

    @Override
    public void onRemoteVideoStats(String userId, HwRemoteVideoStats stats) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // userId and the stats reference are captured together, so the posted task reports the
            // stats under the user named in this call.
            threadHandler.postRunnable(() -> dispatchRemoteVideoStats(userId, stats));
        } else {
            mOrigin.onRemoteVideoStats(userId, stats);
        }
    }

    @Override
    public void onLocalVideoStats(HwLocalVideoStats stats) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Local video statistics use their own helper, separate from the share statistics,
            // even though both carry HwLocalVideoStats.
            threadHandler.postRunnable(() -> dispatchLocalVideoStats(stats));
        } else {
            mOrigin.onLocalVideoStats(stats);
        }
    }

    @Override
    public void onStartAnnotation() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // No arguments are carried, so the posted lambda only selects dispatchStartAnnotation.
            threadHandler.postRunnable(() -> dispatchStartAnnotation());
        } else {
            mOrigin.onStartAnnotation();
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // routing is forwarded unchanged, and the wrapper keeps no record of the current
            // route.
            threadHandler.postRunnable(() -> dispatchAudioRouteChanged(routing));
        } else {
            mOrigin.onAudioRouteChanged(routing);
        }
    }

    @Override
    public void onAudioMixingStateChanged(int state, int erroCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // erroCode is passed through under that name, in second position after state, exactly
            // as received.
            threadHandler.postRunnable(() -> dispatchAudioMixingStateChanged(state, erroCode));
        } else {
            mOrigin.onAudioMixingStateChanged(state, erroCode);
        }
    }

    /**
     * 本地视频首帧上屏
     */
    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // width, height and elapsed from one call are delivered together by
            // dispatchFirstLocalVideoFrame.
            threadHandler.postRunnable(() -> dispatchFirstLocalVideoFrame(width, height, elapsed));
        } else {
            mOrigin.onFirstLocalVideoFrame(width, height, elapsed);
        }
    }

    /**
     * 首次发送音频帧
     */
    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // elapsed is the only value carried. The helper's parameter has a different name but
            // receives and forwards this same value.
            threadHandler.postRunnable(() -> dispatchFirstLocalAudioFrame(elapsed));
        } else {
            mOrigin.onFirstLocalAudioFrame(elapsed);
        }
    }

    /**
     * 本地视频的Mute状态改变回调
     */
    @Override
    public void onLocalVideoMute(String userId, boolean mute) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // userId and mute are captured at call time, so several rapid mute changes each reach
            // the listener with the value they had when they happened.
            threadHandler.postRunnable(() -> dispatchLocalVideoMute(userId, mute));
        } else {
            mOrigin.onLocalVideoMute(userId, mute);
        }
    }

    /**
     * 远端视频的Mute状态改变回调
     */
    @Override
    public void onRemoteVideoMute(String userId, boolean mute) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The remote mute event mirrors the local one but reaches onRemoteVideoMute on mOrigin
            // through its own helper.
            threadHandler.postRunnable(() -> dispatchRemoteVideoMute(userId, mute));
        } else {
            mOrigin.onRemoteVideoMute(userId, mute);
        }
    }

    @Override
    public void onInitWhiteboardOwner() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The init events for owner and customer go through separate helpers, like the stop
            // events above.
            threadHandler.postRunnable(() -> dispatchInitWhiteboardOwner());
        } else {
            mOrigin.onInitWhiteboardOwner();
        }
    }

    @Override
    public void onInitWhiteboardCustomer() {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            threadHandler.postRunnable(() -> dispatchInitWhiteboardCustomer());
        } else {
            mOrigin.onInitWhiteboardCustomer();
        }
    }

    @Override
    public void onAnnotatingPermissionChange(boolean permitted) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // permitted is a boolean snapshot. A grant followed by a revoke produces two separate
            // forwarded calls.
            threadHandler.postRunnable(() -> dispatchAnnotatingPermissionChange(permitted));
        } else {
            mOrigin.onAnnotatingPermissionChange(permitted);
        }
    }

    @Override
    public void onPageNumberChanged(int pageNumber, int type) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // pageNumber and type keep their order through dispatchPageNumberChanged.
            threadHandler.postRunnable(() -> dispatchPageNumberChanged(pageNumber, type));
        } else {
            mOrigin.onPageNumberChanged(pageNumber, type);
        }
    }

    @Override
    public void onRecvVideoFrame(String userId, HwVideoFrame videoFrame) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Video frames take the same handler choice as control events. On the posted path the
            // same HwVideoFrame reference is delivered after this method has returned, and the
            // wrapper does not copy it.
            threadHandler.postRunnable(() -> dispatchRecvVideoFrame(userId, videoFrame));
        } else {
            mOrigin.onRecvVideoFrame(userId, videoFrame);
        }
    }

    @Override
    public void onAudioVolumeIndication(HwAudioVolumeInfo[] audioVolumeBean, int vadFalg) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The HwAudioVolumeInfo array is forwarded as the same reference, so a posted listener
            // reads whatever elements the array holds when the task runs. A null or empty array is
            // forwarded too, since the wrapper never touches its contents.
            threadHandler.postRunnable(() -> dispatchAudioVolumeIndication(audioVolumeBean, vadFalg));
        } else {
            mOrigin.onAudioVolumeIndication(audioVolumeBean, vadFalg);
        }
    }

    /**
     * 远端视频流状态反馈
     */
    @Override
    public void onPullVideoStreamStatusChanged(List<HwRemoteStreamStatus> streamStatus) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The List reference is handed over as-is. Entries added or removed by the caller
            // after this call, before a posted task runs, are visible to the listener.
            threadHandler.postRunnable(() -> dispatchPullVideoStreamStatusChanged(streamStatus));
        } else {
            mOrigin.onPullVideoStreamStatusChanged(streamStatus);
        }
    }

    /**
     * 第一帧回调
     */
    @Override
    public void onHuaweiFirstRemoteVideoFrame(String userId, int width) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Only userId and width are carried, and dispatchHuaweiFirstRemoteVideoFrame forwards
            // exactly these two.
            threadHandler.postRunnable(() -> dispatchHuaweiFirstRemoteVideoFrame(userId, width));
        } else {
            mOrigin.onHuaweiFirstRemoteVideoFrame(userId, width);
        }
    }

    /**
     * 本地分享配置改变
     */
    @Override
    public void onConfigChange(int width, int height, int rotation) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // width, height and rotation are delivered together to onConfigChange on mOrigin.
            threadHandler.postRunnable(() -> dispatchConfigChange(width, height, rotation));
        } else {
            mOrigin.onConfigChange(width, height, rotation);
        }
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, String state, int errCode, int statCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The url and state Strings and the two int codes are forwarded in their original
            // order. The wrapper neither parses nor validates the url.
            threadHandler.postRunnable(() -> dispatchRtmpStreamingStateChanged(url, state, errCode, statCode));
        } else {
            mOrigin.onRtmpStreamingStateChanged(url, state, errCode, statCode);
        }
    }

    @Override
    public void onStreamMessageError(String userId, int streamId, int error, int missed, int cached) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // All five values, userId then four ints, pass through dispatchStreamMessageError in
            // the same positions.
            threadHandler.postRunnable(() -> dispatchStreamMessageError(userId, streamId, error, missed, cached));
        } else {
            mOrigin.onStreamMessageError(userId, streamId, error, missed, cached);
        }
    }

    @Override
    public void onStreamMessage(String userId, int streamId, String data) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // data is forwarded as the same String. The wrapper does not decode or check it.
            threadHandler.postRunnable(() -> dispatchStreamMessage(userId, streamId, data));
        } else {
            mOrigin.onStreamMessage(userId, streamId, data);
        }
    }

    @Override
    public void onTranscodingUpdated(String userId, int status) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // userId and status are delivered together through dispatchTranscodingUpdated.
            threadHandler.postRunnable(() -> dispatchTranscodingUpdated(userId, status));
        } else {
            mOrigin.onTranscodingUpdated(userId, status);
        }
    }

    @Override
    public void onWhiteboardState(int type, String userId, String data) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // type leads the argument list here, ahead of userId and data, and the helper keeps
            // that order.
            threadHandler.postRunnable(() -> dispatchWhiteboardState(type, userId, data));
        } else {
            mOrigin.onWhiteboardState(type, userId, data);
        }
    }

    @Override
    public void onAddPage(String annoId, String position) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // annoId and position are both Strings. The helper takes them in this order, so
            // swapping them at either end would silently mix them up.
            threadHandler.postRunnable(() -> dispatchAddPage(annoId, position));
        } else {
            mOrigin.onAddPage(annoId, position);
        }
    }

    @Override
    public void onUpdateAnnotation(int type, AnnoUpdateInfo annoUpdateInfo) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The AnnoUpdateInfo object is shared by reference with the posted task, together with
            // the int type.
            threadHandler.postRunnable(() -> dispatchUpdateAnnotation(type, annoUpdateInfo));
        } else {
            mOrigin.onUpdateAnnotation(type, annoUpdateInfo);
        }
    }

    /**
     * 拉辅流状态有变化
     */
    @Override
    public void onPullAuxiliaryStreamStatusChanged(HwRemoteStreamStatus streamStatus) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The auxiliary stream status is a single HwRemoteStreamStatus, unlike the main-stream
            // callback above, which takes a List.
            threadHandler.postRunnable(() -> dispatchPullAuxiliaryStreamStatusChanged(streamStatus));
        } else {
            mOrigin.onPullAuxiliaryStreamStatusChanged(streamStatus);
        }
    }

    /**
     * 接收远端音频数据
     */
    @Override
    public boolean onPlaybackAudioFrameBeforeMixing(String userId, int channel, int bufferes, int sampleRate, int format, int type, ByteBuffer data, long timeStampMs, int rederBuffer) {
        // Returns the listener's answer directly. This callback is never posted, because a task
        // run later on the handler thread could not supply the boolean this method has to return
        // now. It always runs on the caller's thread, and mOrigin receives the caller's own
        // ByteBuffer.
        return mOrigin.onPlaybackAudioFrameBeforeMixing(userId, channel, bufferes, sampleRate, format, type, data, timeStampMs, rederBuffer);
    }

    /**
     * 接收远端混合音频数据
     */
    @Override
    public boolean onMixedAudioFrame(int channel, int bufferes, int sampleRate, int format, int type, ByteBuffer data, long timeStampMs, int rederBuffer) {
        // Synchronous for the same reason as the pre-mixing callback: the boolean result comes
        // straight from mOrigin.
        return mOrigin.onMixedAudioFrame(channel, bufferes, sampleRate, format, type, data, timeStampMs, rederBuffer);
    }

    /**
     * 接收本地麦克风数据
     */
    @Override
    public boolean onRecordAudioFrame(int channel, int bufferes, int sampleRate, int format, int type, ByteBuffer data, long timeStampMs, int rederBuffer) {
        // Recorded microphone frames also bypass the handler, so the listener has to handle them
        // on whichever thread delivers them.
        return mOrigin.onRecordAudioFrame(channel, bufferes, sampleRate, format, type, data, timeStampMs, rederBuffer);
    }

    /**
     * 接收远端辅流自定义帧数据
     */
    @Override
    public void onRecvAuxiliaryExternalVideoFrame(String userId, HwVideoFrame hwVideoFrame) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Unlike the audio-frame callbacks, this frame callback returns void and so can be
            // posted. The same HwVideoFrame reference is passed on.
            threadHandler.postRunnable(() -> dispatchRecvAuxiliaryExternalVideoFrame(userId, hwVideoFrame));
        } else {
            mOrigin.onRecvAuxiliaryExternalVideoFrame(userId, hwVideoFrame);
        }
    }

    @Override
    public boolean onPlaybackAudioFrame(int channel, int bufferes, int sampleRate, int format, int frameType, ByteBuffer data, long timeStampMs, int rederBuffer) {
        // The fourth synchronous audio callback: the value mOrigin returns is returned unchanged.
        return mOrigin.onPlaybackAudioFrame(channel, bufferes, sampleRate, format, frameType, data, timeStampMs, rederBuffer);
    }

    /**
     * 接收到云端透传的命令
     */
    @Override
    public void onRecvCommandMsg(String userId, byte[] data, int dataLen) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // data and dataLen are forwarded as a pair and the array is not copied. A posted
            // listener reads the bytes present when the task runs, and the wrapper does not check
            // dataLen against data.length.
            threadHandler.postRunnable(() -> dispatchRecvCommandMsg(userId, data, dataLen));
        } else {
            mOrigin.onRecvCommandMsg(userId, data, dataLen);
        }
    }

    @Override
    public void onBgSetStateChange(int code, int erroCode) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // code and erroCode are passed on in that order through dispatchBgSetStateChange.
            threadHandler.postRunnable(() -> dispatchBgSetStateChange(code, erroCode));
        } else {
            mOrigin.onBgSetStateChange(code, erroCode);
        }
    }

    @Override
    public void onScreenShareAnnotationInit(int width, int height, int rotatation) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // The rotatation argument travels with width and height under that parameter name into
            // the helper.
            threadHandler.postRunnable(() -> dispatchScreenShareAnnotationInit(width, height, rotatation));
        } else {
            mOrigin.onScreenShareAnnotationInit(width, height, rotatation);
        }
    }

    @Override
    public void onScreenShareAnnotationEnd(int code) {
        ThreadHandler threadHandler = WrapperUtils.getThreadHandler(10);
        if (threadHandler != null) {
            // Only the int code is carried to onScreenShareAnnotationEnd.
            threadHandler.postRunnable(() -> dispatchScreenShareAnnotationEnd(code));
        } else {
            mOrigin.onScreenShareAnnotationEnd(code);
        }
    }

    /**
     * Each dispatch helper is the body of a posted lambda and runs when the handler executes it.
     * It forwards its arguments unchanged to the same-named callback on mOrigin, reading mOrigin
     * at that moment.
     */
    private void dispatchScreenShareAnnotationEnd(int code) {
        mOrigin.onScreenShareAnnotationEnd(code);
    }

    private void dispatchScreenShareAnnotationInit(int width, int height, int rotatation) {
        mOrigin.onScreenShareAnnotationInit(width, height, rotatation);
    }

    /**
     * The array reference and length reach the listener exactly as onRecvCommandMsg captured them.
     */
    private void dispatchRecvCommandMsg(String userId, byte[] data, int dataLen) {
        mOrigin.onRecvCommandMsg(userId, data, dataLen);
    }

    private void dispatchPullAuxiliaryStreamStatusChanged(HwRemoteStreamStatus streamStatus) {
        mOrigin.onPullAuxiliaryStreamStatusChanged(streamStatus);
    }

    private void dispatchRecvAuxiliaryExternalVideoFrame(String userId, HwVideoFrame hwVideoFrame) {
        mOrigin.onRecvAuxiliaryExternalVideoFrame(userId, hwVideoFrame);
    }

    private void dispatchBgSetStateChange(int code, int erroCode) {
        mOrigin.onBgSetStateChange(code, erroCode);
    }

    private void dispatchWhiteboardState(int type, String userId, String data) {
        mOrigin.onWhiteboardState(type, userId, data);
    }

    private void dispatchAddPage(String annoId, String position) {
        mOrigin.onAddPage(annoId, position);
    }

    private void dispatchUpdateAnnotation(int type, AnnoUpdateInfo annoUpdateInfo) {
        mOrigin.onUpdateAnnotation(type, annoUpdateInfo);
    }

    private void dispatchStreamMessageError(String userId, int streamId, int error, int missed, int cached) {
        mOrigin.onStreamMessageError(userId, streamId, error, missed, cached);
    }

    private void dispatchStreamMessage(String userId, int streamId, String data) {
        mOrigin.onStreamMessage(userId, streamId, data);
    }

    private void dispatchFirstLocalVideoFrame(int width, int height, int elapsed) {
        mOrigin.onFirstLocalVideoFrame(width, height, elapsed);
    }

    /**
     * Receives the elapsed value from onFirstLocalAudioFrame under the parameter name sampleRate
     * and forwards it unchanged.
     */
    private void dispatchFirstLocalAudioFrame(int sampleRate) {
        mOrigin.onFirstLocalAudioFrame(sampleRate);
    }

    private void dispatchAudioMixingStateChanged(int state, int erroCode) {
        mOrigin.onAudioMixingStateChanged(state, erroCode);
    }

    private void dispatchVideoSizeChanged(String userId, int width, int height, int rotation) {
        mOrigin.onVideoSizeChanged(userId, width, height, rotation);
    }

    private void dispatchRtmpStreamingStateChanged(String url, String state, int errCode, int statCode) {
        mOrigin.onRtmpStreamingStateChanged(url, state, errCode, statCode);
    }

    private void dispatchHowlingUpDetected(int freq) {
        mOrigin.onHowlingUpDetected(freq);
    }

    private void dispatchHowlingDownDetected(int freq) {
        mOrigin.onHowlingDownDetected(freq);
    }

    private void dispatchAudioRouteChanged(int routing) {
        mOrigin.onAudioRouteChanged(routing);
    }

    /**
     * Maps back to isStuckFlag, the one forwarded callback whose name does not start with "on".
     */
    private void dispatchStuckFlag(int isStuck) {
        mOrigin.isStuckFlag(isStuck);
    }

    private void dispatchLocalVideoFallbackToAudio(boolean isFallback) {
        mOrigin.onLocalVideoFallbackToAudio(isFallback);
    }

    private void dispatchRemoteVideoFallbackToAudio(String userId, boolean isFallback) {
        mOrigin.onRemoteVideoFallbackToAudio(userId, isFallback);
    }

    private void dispatchFirstRemoteVideoFrame(String userId, int width, int height, int elapsed) {
        mOrigin.onFirstRemoteVideoFrame(userId, width, height, elapsed);
    }

    private void dispatchAudioEffectFinished(int soundId) {
        mOrigin.onAudioEffectFinished(soundId);
    }

    private void dispatchRemoteAudioStats(String userId, HwRemoteAudioStats stats) {
        mOrigin.onRemoteAudioStats(userId, stats);
    }

    private void dispatchRemoteAudioStateChanged(String userId, int state, int reason, int elapsed) {
        mOrigin.onRemoteAudioStateChanged(userId, state, reason, elapsed);
    }

    private void dispatchLocalAudioStats(HwLocalAudioStats stats) {
        mOrigin.onLocalAudioStats(stats);
    }

    private void dispatchShareFail(int reason) {
        mOrigin.onShareFail(reason);
    }

    private void dispatchShareSuccess() {
        mOrigin.onShareSuccess();
    }

    /**
     * Calls the no-argument overload on mOrigin. dispatchLocalAudioStateChanged below handles the
     * (state, error) overload.
     */
    private void dispatchLocalAudioStateChangedNoArgs() {
        mOrigin.onLocalAudioStateChanged();
    }

    private void dispatchLocalAudioStateChanged(int state, int error) {
        mOrigin.onLocalAudioStateChanged(state, error);
    }

    private void dispatchRemoteAudioMute(String userId, boolean isMuted) {
        mOrigin.onRemoteAudioMute(userId, isMuted);
    }

    private void dispatchActiveSpeaker(String userId) {
        mOrigin.onActiveSpeaker(userId);
    }

    private void dispatchVoiceNotice(int event, int code, int level) {
        mOrigin.onVoiceNotice(event, code, level);
    }

    private void dispatchLocalVideoStateChanged(int state, int error) {
        mOrigin.onLocalVideoStateChanged(state, error);
    }

    private void dispatchRemoteShareFrameChange(int width, int height) {
        mOrigin.onRemoteShareFrameChange(width, height);
    }

    private void dispatchRemoteShareStats(HwRemoteVideoStats stats) {
        mOrigin.onRemoteShareStats(stats);
    }

    private void dispatchLocalShareStats(HwLocalVideoStats stats) {
        mOrigin.onLocalShareStats(stats);
    }

    private void dispatchLocalVideoStats(HwLocalVideoStats stats) {
        mOrigin.onLocalVideoStats(stats);
    }

    private void dispatchStartAnnotation() {
        mOrigin.onStartAnnotation();
    }

    private void dispatchStartWhiteboard() {
        mOrigin.onStartWhiteboard();
    }

    private void dispatchStopWhiteboardCustomer() {
        mOrigin.onStopWhiteboardCustomer();
    }

    private void dispatchStopWhiteboardOwner() {
        mOrigin.onStopWhiteboardOwner();
    }

    private void dispatchPageNumberChanged(int pageNumber, int type) {
        mOrigin.onPageNumberChanged(pageNumber, type);
    }

    private void dispatchInitWhiteboardCustomer() {
        mOrigin.onInitWhiteboardCustomer();
    }

    private void dispatchInitWhiteboardOwner() {
        mOrigin.onInitWhiteboardOwner();
    }

    private void dispatchShareCancel() {
        mOrigin.onShareCancel();
    }

    private void dispatchShareEnd() {
        mOrigin.onShareEnd();
    }

    private void dispatchLocalVideoMute(String userId, boolean mute) {
        mOrigin.onLocalVideoMute(userId, mute);
    }

    private void dispatchRemoteVideoStats(String userId, HwRemoteVideoStats stats) {
        mOrigin.onRemoteVideoStats(userId, stats);
    }

    private void dispatchRemoteVideoMute(String userId, boolean mute) {
        mOrigin.onRemoteVideoMute(userId, mute);
    }

    private void dispatchFirstRemoteShareFrame(int width, int height) {
        mOrigin.onFirstRemoteShareFrame(width, height);
    }

    private void dispatchShareRequest() {
        mOrigin.onShareRequest();
    }

    /**
     * The array and flag go through as one pair, so the listener sees vadFalg alongside the array
     * captured in the same call.
     */
    private void dispatchAudioVolumeIndication(HwAudioVolumeInfo[] audioVolumeBean, int vadFalg) {
        mOrigin.onAudioVolumeIndication(audioVolumeBean, vadFalg);
    }

    private void dispatchRecvVideoFrame(String userId, HwVideoFrame videoFrame) {
        mOrigin.onRecvVideoFrame(userId, videoFrame);
    }

    /**
     * The same List object captured by onPullVideoStreamStatusChanged is passed to the listener.
     */
    private void dispatchPullVideoStreamStatusChanged(List<HwRemoteStreamStatus> streamStatus) {
        mOrigin.onPullVideoStreamStatusChanged(streamStatus);
    }

    private void dispatchHuaweiFirstRemoteVideoFrame(String userId, int width) {
        mOrigin.onHuaweiFirstRemoteVideoFrame(userId, width);
    }

    private void dispatchConfigChange(int width, int height, int rotation) {
        mOrigin.onConfigChange(width, height, rotation);
    }

    private void dispatchAnnotatingPermissionChange(boolean permitted) {
        mOrigin.onAnnotatingPermissionChange(permitted);
    }

    private void dispatchTranscodingUpdated(String userId, int status) {
        mOrigin.onTranscodingUpdated(userId, status);
    }

    private void dispatchZeroVideoInfoUpdate(String userId) {
        mOrigin.onZeroVideoInfoUpdate(userId);
    }

    /**
     * Sets both TAG and the delegate, and must be called before any callback reaches this wrapper.
     * Calling it again replaces the delegate, and tasks already posted but not yet run then reach
     * the new listener, because the helpers read mOrigin when they execute. Passing null makes
     * every later callback throw.
     */
    public void setOrigin(AbstractMediaListener listener) {
        TAG = "AbstractMediaListenerWrapper";
        this.mOrigin = listener;
    }
}
