/*
 * Default media-event listener: every void method has an empty body, and the four audio-frame
 * methods return false. A subclass overrides only the events it needs and inherits do-nothing
 * behaviour for the rest. Because the class is concrete, an instance can also be passed as is to
 * ignore every event. Overrides bind by exact signature, so changing a parameter type in a
 * subclass adds a new method instead of replacing the hook. Marking overrides with @Override lets
 * the compiler catch that.
 */
package com.huawei.cloudservice.mediasdk.capability.api;

import com.huawei.cloudservice.mediasdk.annotations.WrapperClass;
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
 * 媒体事件监听：所有回调默认不处理，接入方按需覆写。
 * <p>音频帧回调返回 false 表示未处理该帧。
 */
@WrapperClass(10)
public class AbstractMediaListener {

    public void onActiveSpeaker(String userId) {
    }

    public void onRemoteAudioMute(String userId, boolean isMuted) {
    }

    /**
     * Overloaded: this no-argument form and the state/error form below are separate methods. A
     * subclass that overrides only one still gets the empty default for the other.
     */
    public void onLocalAudioStateChanged() {
    }

    public void onLocalAudioStateChanged(int state, int error) {
    }

    public void onHowlingDownDetected(int freq) {
    }

    public void onHowlingUpDetected(int freq) {
    }

    /**
     * Success and failure of a share arrive through two separate hooks, so tracking the result
     * needs both overridden.
     */
    public void onShareSuccess() {
    }

    public void onShareFail(int reason) {
    }

    public void onStartWhiteboard() {
    }

    /**
     * Stopping the whiteboard is split into a customer hook and an owner hook, and so is
     * initialising it further down. Work tied to either role needs the matching override.
     */
    public void onStopWhiteboardCustomer() {
    }

    public void onStopWhiteboardOwner() {
    }

    public void onFirstRemoteShareFrame(int width, int height) {
    }

    public void onShareRequest() {
    }

    public void onShareCancel() {
    }

    public void onShareEnd() {
    }

    public void onZeroVideoInfoUpdate(String userId) {
    }

    public void isStuckFlag(int isStuck) {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    public void onLocalVideoStateChanged(int state, int error) {
    }

    public void onLocalVideoFallbackToAudio(boolean isFallback) {
    }

    /**
     * Same as the local fallback hook, plus the userId of the remote user it concerns.
     */
    public void onRemoteVideoFallbackToAudio(String userId, boolean isFallback) {
    }

    public void onFirstRemoteVideoFrame(String userId, int width, int height, int elapsed) {
    }

    public void onRemoteAudioStateChanged(String userId, int state, int reason, int elapsed) {
    }

    public void onRemoteAudioStats(String userId, HwRemoteAudioStats stats) {
    }

    public void onLocalAudioStats(HwLocalAudioStats stats) {
    }

    public void onLocalShareStats(HwLocalVideoStats stats) {
    }

    public void onRemoteShareStats(HwRemoteVideoStats stats) {
    }

    public void onRemoteShareFrameChange(int width, int height) {
    }

    public void onVideoSizeChanged(String userId, int width, int height, int rotation) {
    }

    public void onVoiceNotice(int event, int code, int level) {
    }

    public void onRemoteVideoStats(String userId, HwRemoteVideoStats stats) {
    }

    public void onLocalVideoStats(HwLocalVideoStats stats) {
    }

    public void onStartAnnotation() {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onAudioMixingStateChanged(int state, int erroCode) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstLocalAudioFrame(int elapsed) {
    }

    public void onLocalVideoMute(String userId, boolean mute) {
    }

    public void onRemoteVideoMute(String userId, boolean mute) {
    }

    public void onInitWhiteboardOwner() {
    }

    public void onInitWhiteboardCustomer() {
    }

    public void onAnnotatingPermissionChange(boolean permitted) {
    }

    public void onPageNumberChanged(int pageNumber, int type) {
    }

    public void onRecvVideoFrame(String userId, HwVideoFrame videoFrame) {
    }

    /**
     * Nothing in this class guarantees the array is non-null or non-empty, so an override should
     * check before indexing.
     */
    public void onAudioVolumeIndication(HwAudioVolumeInfo[] audioVolumeBean, int vadFalg) {
    }

    /**
     * Receives the whole list of video stream statuses, while onPullAuxiliaryStreamStatusChanged
     * receives one status at a time.
     */
    public void onPullVideoStreamStatusChanged(List<HwRemoteStreamStatus> streamStatus) {
    }

    /**
     * Carries only userId and width, unlike onFirstRemoteVideoFrame, which also has height and
     * elapsed.
     */
    public void onHuaweiFirstRemoteVideoFrame(String userId, int width) {
    }

    public void onConfigChange(int width, int height, int rotation) {
    }

    public void onRtmpStreamingStateChanged(String url, String state, int errCode, int statCode) {
    }

    public void onStreamMessageError(String userId, int streamId, int error, int missed, int cached) {
    }

    public void onStreamMessage(String userId, int streamId, String data) {
    }

    public void onTranscodingUpdated(String userId, int status) {
    }

    public void onWhiteboardState(int type, String userId, String data) {
    }

    public void onAddPage(String annoId, String position) {
    }

    public void onUpdateAnnotation(int type, AnnoUpdateInfo annoUpdateInfo) {
    }

    public void onPullAuxiliaryStreamStatusChanged(HwRemoteStreamStatus streamStatus) {
    }

    /**
     * Relative gets on the ByteBuffer advance its position. An override that only inspects the
     * audio can use absolute reads or a duplicate to leave the buffer as it arrived.
     */
    public boolean onPlaybackAudioFrameBeforeMixing(String userId, int channel, int bufferes, int sampleRate, int format, int type, ByteBuffer data, long timeStampMs, int rederBuffer) {
        return false;
    }

    /**
     * Takes the same parameters as onRecordAudioFrame and onPlaybackAudioFrame. Of the four
     * boolean audio hooks, only the before-mixing one also takes a userId.
     */
    public boolean onMixedAudioFrame(int channel, int bufferes, int sampleRate, int format, int type, ByteBuffer data, long timeStampMs, int rederBuffer) {
        return false;
    }

    public boolean onRecordAudioFrame(int channel, int bufferes, int sampleRate, int format, int type, ByteBuffer data, long timeStampMs, int rederBuffer) {
        return false;
    }

    public void onRecvAuxiliaryExternalVideoFrame(String userId, HwVideoFrame hwVideoFrame) {
    }

    /**
     * The fifth int is named frameType here and type in the other audio hooks. Overriding matches
     * by parameter types, so the name does not matter.
     */
    public boolean onPlaybackAudioFrame(int channel, int bufferes, int sampleRate, int format, int frameType, ByteBuffer data, long timeStampMs, int rederBuffer) {
        return false;
    }

    public void onRecvCommandMsg(String userId, byte[] data, int dataLen) {
    }

    public void onBgSetStateChange(int code, int erroCode) {
    }

    public void onScreenShareAnnotationInit(int width, int height, int rotatation) {
    }

    public void onScreenShareAnnotationEnd(int code) {
    }
}
