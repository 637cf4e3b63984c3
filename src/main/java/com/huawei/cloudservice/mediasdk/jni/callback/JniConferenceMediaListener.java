package com.huawei.cloudservice.mediasdk.jni.callback;

import com.huawei.cloudservice.mediasdk.annotations.WrapperUtils;
import com.huawei.cloudservice.mediasdk.capability.api.AbstractMediaListener;
import com.huawei.cloudservice.mediasdk.capability.entry.HwAudioVolumeInfo;
import com.huawei.cloudservice.mediasdk.capability.entry.HwLocalAudioStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwLocalVideoStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwRemoteAudioStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwRemoteStreamStatus;
import com.huawei.cloudservice.mediasdk.capability.entry.HwRemoteVideoStats;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;

import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ScreenShareServiceClient;

/**
 * ConferenceListener
 *
 */
public class JniConferenceMediaListener {
    /**
     * Log tag; it differs from the class name, so search logs for this string.
     */
    private static final String TAG = "JniConferenceListener";
    /**
     * Shared zero-length array. It has no slots to change, so one instance can go to every empty
     * volume callback. It also gives toArray the element type.
     */
    private static final HwAudioVolumeInfo[] DEFAULT_INFO_LIST = new HwAudioVolumeInfo[0];

    private final AbstractMediaListener listener;
    private final ScreenShareServiceClient screenShareManager;

    /**
     * Construction
     *
     * @param l listener
     * @param s screen share manager
     */
    public JniConferenceMediaListener(AbstractMediaListener l, ScreenShareServiceClient s) {
        // Only the wrapped listener is kept. Most callbacks check it for null, so a null here
        // silences those callbacks instead of throwing.
        this.listener = WrapperUtils.inject(l);
        // Not null-checked anywhere. The share callbacks (onShareEnd, onShareSuccess) need a real
        // manager.
        this.screenShareManager = s;
    }

    /**
     * Undoes what onShareSuccess set up. The service is unbound last, after the float view is
     * cleared and backToConference has run.
     */
    private void cleanupShare() {
        screenShareManager.clearFloatView();
        screenShareManager.backToConference(0);
        screenShareManager.unbindService();
    }

    /**
     * onAudioRouteChanged
     *
     * @param routing routing
     */
    public void onAudioRouteChanged(int routing) {
        Logger.i(TAG, "onAudioRouteChanged: " + routing);
        if (listener != null) {
            listener.onAudioRouteChanged(routing);
        }
    }

    /**
     * onAudioVolumeIndication
     *
     * @param speakers speakers
     * @param totalVolume totalVolume
     */
    public void onAudioVolumeIndication(String speakers, int totalVolume) {
        // Parsed before the listener check, so the JSON is decoded even when nobody listens.
        // size() is read with no null check, so fromJsonList must return a list.
        List<HwAudioVolumeInfo> infoList = HwAudioVolumeInfo.fromJsonList(speakers);
        if (listener != null) {
            // An empty speaker list reuses the shared empty array instead of allocating one per
            // callback.
            if (infoList.size() == 0) {
                listener.onAudioVolumeIndication(DEFAULT_INFO_LIST, totalVolume);
            } else {
                // toArray with a zero-length template allocates a new array sized to the list,
                // e.g. 3 speakers give a length-3 array.
                listener.onAudioVolumeIndication(infoList.toArray(DEFAULT_INFO_LIST), totalVolume);
            }
        }
    }

    /**
     * onFirstLocalAudioFrame
     *
     * @param elapsed elapsed
     */
    public void onFirstLocalAudioFrame(int elapsed) {
        if (listener != null) {
            listener.onFirstLocalAudioFrame(elapsed);
        }
    }

    /**
     * onFirstLocalVideoFrame
     *
     * @param width width
     * @param height height
     * @param elapsed elapsed
     */
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        Logger.i(TAG, "onFirstLocalVideoFrame: " + width + "," + height + ", " + elapsed);
        if (listener != null) {
            listener.onFirstLocalVideoFrame(width, height, elapsed);
        }
    }

    /**
     * onFirstRemoteShareFrame
     *
     * @param width width
     * @param height height
     */
    public void onFirstRemoteShareFrame(int width, int height) {
        if (listener != null) {
            listener.onFirstRemoteShareFrame(width, height);
        }
    }

    /**
     * onFirstRemoteVideoFrame
     *
     * @param uid uid
     * @param width width
     * @param height height
     * @param elapsed elapsed
     */
    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
        // Only the log line anonymizes the uid; the listener below still gets the raw value.
        Logger.i(TAG, "onFirstRemoteVideoFrame: " + StringUtils.anonymizeString(uid) + "," + width + ","
            + height + ", " + elapsed);
        if (listener != null) {
            listener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }
    }

    /**
     * onLocalAudioStateChanged
     *
     * @param stats stats
     * @param error error
     */
    public void onLocalAudioStateChanged(int stats, int error) {
        Logger.i(TAG, "onLocalAudioStateChanged: " + stats + ", " + error);
        if (listener != null) {
            listener.onLocalAudioStateChanged(stats, error);
        }
    }

    /**
     * onLocalAudioStats
     *
     * @param localAudioStats localAudioStats
     */
    public void onLocalAudioStats(String localAudioStats) {
        if (listener != null) {
            // JSON is decoded only when a listener exists, so stats events cost nothing without
            // one.
            listener.onLocalAudioStats(StringUtils.fromJson(localAudioStats, HwLocalAudioStats.class));
        }
    }

    /**
     * onLocalVideoFallbackToAudio
     *
     * @param enable enable
     */
    public void onLocalVideoFallbackToAudio(boolean enable) {

    }

    /**
     * onLocalVideoStateChanged
     *
     * @param stats stats
     * @param error error
     */
    public void onLocalVideoStateChanged(int stats, int error) {
        Logger.i(TAG, "onLocalVideoStateChanged: " + stats + ", " + error);
        if (listener != null) {
            listener.onLocalVideoStateChanged(stats, error);
        }
    }

    /**
     * onLocalVideoStats
     *
     * @param stats stats
     */
    public void onLocalVideoStats(String stats) {
        if (listener != null) {
            listener.onLocalVideoStats(StringUtils.fromJson(stats, HwLocalVideoStats.class));
        }
    }

    /**
     * onPullAuxiliaryStreamStatusChanged
     *
     * @param streamInfo streamInfo
     */
    public void onPullAuxiliaryStreamStatusChanged(String streamInfo) {
        if (listener != null) {
            listener.onPullAuxiliaryStreamStatusChanged(StringUtils.fromJson(streamInfo, HwRemoteStreamStatus.class));
        }
    }

    /**
     * onPullVideoStreamStatusChanged
     *
     * @param jsonList jsonList
     */
    public void onPullVideoStreamStatusChanged(String jsonList) {
        // Decoded before the null check, unlike the single-status callbacks, so parsing runs even
        // with no listener.
        List<HwRemoteStreamStatus> statuses = HwRemoteStreamStatus.changeJsonList(jsonList);
        if (listener != null) {
            listener.onPullVideoStreamStatusChanged(statuses);
        }
    }

    /**
     * onRecordAudioFrame
     *
     * @param audioFrameType audioFrameType
     * @param samples samples
     * @param samplesPerSample samplesPerSample
     * @param channels channels
     * @param samplesPerSec samplesPerSec
     * @param buffer buffer
     * @param bufferSize bufferSize
     * @param renderTimeMs renderTimeMs
     * @return result
     */
    public boolean onRecordAudioFrame(int audioFrameType, int samples, int samplesPerSample, int channels,
        int samplesPerSec, byte[] buffer, long bufferSize, int renderTimeMs) {
        if (listener != null) {
            // ByteBuffer.wrap shares the native byte array rather than copying it. Changes the
            // listener makes through the buffer change the array passed in. A null array throws
            // here, but only when a listener is set.
            listener.onRecordAudioFrame(audioFrameType, samples, samplesPerSample, channels, samplesPerSec,
                ByteBuffer.wrap(buffer), bufferSize, renderTimeMs);
        }
        // Always false, whatever the listener does with the frame.
        return false;
    }

    /**
     * onRemoteAudioMute
     *
     * @param uid uid
     * @param mute mute
     */
    public void onRemoteAudioMute(String uid, boolean mute) {
        Logger.i(TAG, "onRemoteAudioMute: " + StringUtils.anonymizeString(uid) + ", " + mute);
        if (listener != null) {
            listener.onRemoteAudioMute(uid, mute);
        }
    }

    /**
     * onRemoteAudioStateChanged
     *
     * @param uid uid
     * @param status status
     * @param reason reason
     * @param timeMs time
     */
    public void onRemoteAudioStateChanged(String uid, int status, int reason, int timeMs) {
        Logger.i(TAG, "onRemoteAudioStateChanged: " + StringUtils.anonymizeString(uid) + ", " + status + ", "
            + reason + ", " + timeMs);
        if (listener != null) {
            listener.onRemoteAudioStateChanged(uid, status, reason, timeMs);
        }
    }

    /**
     * onRemoteAudioStats
     *
     * @param uid uid
     * @param remoteAudioStats remoteAudioStats
     */
    public void onRemoteAudioStats(String uid, String remoteAudioStats) {
        if (listener != null) {
            listener.onRemoteAudioStats(uid, StringUtils.fromJson(remoteAudioStats, HwRemoteAudioStats.class));
        }
    }

    /**
     * onRemoteVideoMute
     *
     * @param uid uid
     * @param mute mute
     */
    public void onRemoteVideoMute(String uid, boolean mute) {
        Logger.i(TAG, "onRemoteVideoMute: " + StringUtils.anonymizeString(uid) + ", " + mute);
        if (listener != null) {
            listener.onRemoteVideoMute(uid, mute);
        }
    }

    /**
     * onRemoteVideoStats
     *
     * @param uid uid
     * @param remoteVideoStats remoteVideoStats
     */
    public void onRemoteVideoStats(String uid, String remoteVideoStats) {
        if (listener != null) {
            listener.onRemoteVideoStats(uid, StringUtils.fromJson(remoteVideoStats, HwRemoteVideoStats.class));
        }
    }

    /**
     * onRtmpStreamingStateChanged
     *
     * @param url url
     * @param channelId channelId
     * @param stats stats
     * @param errCode errCode
     */
    public void onRtmpStreamingStateChanged(String url, String channelId, int stats, int errCode) {

    }

    /**
     * onShareEnd
     */
    public void onShareEnd() {
        // Share cleanup goes through UiExec. The listener below is called on the current thread
        // and is not ordered after the cleanup.
        UiExec.submit(this::cleanupShare);
        // Null-checked like most callbacks in this class.
        if (listener != null) {
            listener.onShareEnd();
        }
    }

    /**
     * onShareFail
     *
     * @param errCode errCode
     */
    public void onShareFail(int errCode) {
        // Error code 1004 is reported to the listener as a cancel, not as a failure. Every other
        // code, including 0, goes to onShareFail.
        if (listener == null) {
            return;
        }
        if (errCode == 1004) {
            listener.onShareCancel();
        } else {
            listener.onShareFail(errCode);
        }
    }

    /**
     * onShareRequest
     */
    public void onShareRequest() {
        Logger.i(TAG, "onShareRequest");
        if (listener != null) {
            listener.onShareRequest();
        }
    }

    /**
     * onShareSuccess
     */
    public void onShareSuccess() {
        // The service is bound even when no listener is set, and before the listener hears of
        // success. onShareEnd's cleanup unbinds it.
        screenShareManager.bindService();
        if (listener != null) {
            listener.onShareSuccess();
        }
    }

    /**
     * onVideoSizeChanged
     *
     * @param uid uid
     * @param width width
     * @param height height
     * @param rotation rotation
     */
    public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
        Logger.i(TAG, "onVideoSizeChanged: " + StringUtils.anonymizeString(uid) + ", " + width + ", " + height
            + ", " + rotation);
        if (listener != null) {
            listener.onVideoSizeChanged(uid, width, height, rotation);
        }
    }

    /**
     * onZeroVideoInfoUpdate
     *
     * @param socId socId
     */
    public void onZeroVideoInfoUpdate(String socId) {
        // The id is anonymized only in the log; the listener gets it unchanged.
        Logger.i(TAG, "onZeroVideoInfoUpdate " + StringUtils.anonymizeString(socId));
        if (listener != null) {
            listener.onZeroVideoInfoUpdate(socId);
        }
    }

    /**
     * isStuckFlag
     *
     * @param time time
     */
    public void isStuckFlag(int time) {

    }

    /**
     * onActiveSpeaker
     *
     * @param speaker speaker
     */
    public void onActiveSpeaker(String speaker) {

    }

    /**
     * onAudioEffectFinished
     *
     * @param id id
     */
    public void onAudioEffectFinished(int id) {

    }

    /**
     * onAudioMixingStateChanged
     *
     * @param stats stats
     * @param errCode errCode
     */
    public void onAudioMixingStateChanged(int stats, int errCode) {

    }

    /**
     * onConfigChange
     *
     * @param config config
     * @param value value
     * @param resultCode resultCode
     */
    public void onConfigChange(int config, int value, int resultCode) {

    }

    /**
     * onMixedAudioFrame
     *
     * @param audioFrameType audioFrameType
     * @param samples samples
     * @param samplesPerSample samplesPerSample
     * @param channels channels
     * @param samplesPerSec samplesPerSec
     * @param buffer buffer
     * @param bufferSize bufferSize
     * @param renderTimeMs renderTimeMs
     * @return result
     */
    public boolean onMixedAudioFrame(int audioFrameType, int samples, int samplesPerSample, int channels,
        int samplesPerSec, ByteBuffer buffer, long bufferSize, int renderTimeMs) {
        return false;
    }

    /**
     * onPlaybackAudioFrame
     *
     * @param audioFrameType audioFrameType
     * @param samples samples
     * @param samplesPerSample samplesPerSample
     * @param channels channels
     * @param samplesPerSec samplesPerSec
     * @param buffer buffer
     * @param bufferSize bufferSize
     * @param renderTimeMs renderTimeMs
     * @return boolean
     */
    public boolean onPlaybackAudioFrame(int audioFrameType, int samples, int samplesPerSample,
        int channels, int samplesPerSec, ByteBuffer buffer, long bufferSize, int renderTimeMs) {
        return false;
    }

    /**
     * onPlaybackAudioFrameBeforeMixing
     *
     * @param uid uid
     * @param audioFrameType audioFrameType
     * @param samples samples
     * @param samplesPerSample samplesPerSample
     * @param channels channels
     * @param samplesPerSec samplesPerSec
     * @param buffer buffer
     * @param bufferSize bufferSize
     * @param renderTimeMs renderTimeMs
     * @return result
     */
    public boolean onPlaybackAudioFrameBeforeMixing(String uid, int audioFrameType, int samples, int samplesPerSample,
        int channels, int samplesPerSec, ByteBuffer buffer, long bufferSize, int renderTimeMs) {
        return false;
    }

    /**
     * onRecvAuxiliaryExternalVideoFrame
     *
     * @param id id
     * @param frameInfo frameInfo
     */
    public void onRecvAuxiliaryExternalVideoFrame(String id, String frameInfo) {

    }

    /**
     * onRecvVideoFrame
     *
     * @param id id
     * @param frameInfo frameInfo
     */
    public void onRecvVideoFrame(String id, String frameInfo) {

    }

    /**
     * onRecvCommandMsg
     *
     * @param uid uid
     * @param userStreamId userStreamId
     * @param buffer buffer
     */
    public void onRecvCommandMsg(String uid, byte[] buffer, int userStreamId) {

    }

    /**
     * onRemoteShareFrameChange
     *
     * @param width width
     * @param height height
     */
    public void onRemoteShareFrameChange(int width, int height) {

    }

    /**
     * onRemoteShareStats
     *
     * @param remoteShareMediaStats remoteShareMediaStats
     */
    public void onRemoteShareStats(String remoteShareMediaStats) {

    }

    /**
     * onRemoteVideoFallbackToAudio
     *
     * @param uid uid
     * @param enable enable
     */
    public void onRemoteVideoFallbackToAudio(String uid, boolean enable) {

    }

    /**
     * onScreenShareAnnotationEnd
     *
     * @param id id
     */
    public void onScreenShareAnnotationEnd(int id) {

    }

    /**
     * onScreenShareAnnotationInit
     *
     * @param mode mode
     * @param id id
     * @param width width
     */
    public void onScreenShareAnnotationInit(int mode, int id, int width) {

    }

    /**
     * onStartAnnotation
     */
    public void onStartAnnotation() {

    }

    /**
     * onStreamMessage
     *
     * @param userId userId
     * @param index index
     * @param msg msg
     */
    public void onStreamMessage(String userId, int index, String msg) {

    }

    /**
     * onStreamMessageError
     *
     * @param userId userId
     * @param index index
     * @param errCode errCode
     * @param missed missed
     * @param cached cached
     */
    public void onStreamMessageError(String userId, int index, int errCode, int missed, int cached) {

    }

    /**
     * onTranscodingUpdated
     *
     * @param taskId taskId
     * @param stats stats
     */
    public void onTranscodingUpdated(String taskId, int stats) {

    }

    /**
     * onVoiceNotice
     *
     * @param index index
     * @param value value
     * @param extra extra
     */
    public void onVoiceNotice(int index, int value, int extra) {

    }
}
