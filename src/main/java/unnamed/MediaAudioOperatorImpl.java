/*
 * Provides audio controls by sending volume, mute, speakerphone, profile, volume-indication and
 * external-frame calls to native methods, passing the handle set by setNativeHandle. Sound effects
 * go instead through SoundPoolUtil using an asset path and the shared media context, and a
 * positive pool result is mapped to 0 and anything else to -1. Mixing, howling detection, SEI
 * messages, frame-output control and effect unloading return 0 without doing any work, and
 * setExternalAudioSource is empty. setDefaultMuteAllRemoteAudioStreams returns the constant 13.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.capability.api.MediaAudioOperator;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.jni.MediaAudioOperatorNative;

public class MediaAudioOperatorImpl implements MediaAudioOperator {
    /**
     * Zero until setNativeHandle is called; native calls made before that pass 0 as the handle.
     */
    public long nativeHandle;
    /**
     * One native bridge per instance; every native call goes through it together with
     * nativeHandle.
     */
    public final MediaAudioOperatorNative nativeOperator = new MediaAudioOperatorNative();

    public MediaAudioOperatorImpl() {
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    public int adjustRecordingVolume(int volume) {
        return this.nativeOperator.jniAdjustRecordingVolume(this.nativeHandle, volume);
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean ret) {
        return this.nativeOperator.jniEnableAudioVolumeIndication(this.nativeHandle, interval, smooth, ret);
    }

    public int enableHowlingDetect(boolean enabled) {
        return 0;
    }

    public int enableLocalAudio(boolean isEnable) {
        return this.nativeOperator.jniEnableLocalAudio(this.nativeHandle, isEnable);
    }

    public int getAudioMixingCurrentPosition() {
        return 0;
    }

    public int getAudioMixingDuration() {
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        boolean isEnable = this.nativeOperator.jniIsSpeakerphoneEnabled(this.nativeHandle);
        // Logs at error level on every query, not only on failure.
        Logger.e("MediaAudioOperatorImpl", "IsSpeakerphoneEnabled:" + isEnable);
        return isEnable;
    }

    public int muteAllRemoteAudioStreams(boolean enable) {
        return this.nativeOperator.jniMuteAllRemoteAudioStreams(this.nativeHandle, enable);
    }

    public int muteLocalAudioStream(boolean enableStreamMute) {
        return this.nativeOperator.jniMuteLocalAudioStream(this.nativeHandle, enableStreamMute);
    }

    public int muteRemoteAudioStream(String userId, boolean mute) {
        return this.nativeOperator.jniMuteRemoteAudioStream(this.nativeHandle, userId, mute);
    }

    public int pauseAudioMixing() {
        return 0;
    }

    public int playEffect(int soundID, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        // Only filePath and loopCount are used; soundID, pitch, pan, gain and publish are ignored.
        // Example: a pool result of 3 gives 0, and a result of 0 gives -1.
        int ret = SoundPoolUtil.getInstance().playAssetSound(MediaDataWrapper.getInstance().getContext(), filePath, loopCount);
        return ret > 0 ? 0 : -1;
    }

    public int preloadEffect(int soundID, String filePath) {
        // soundID is ignored; the sound is keyed by its asset path, with the same positive-to-0,
        // else -1 mapping.
        int ret = SoundPoolUtil.getInstance().loadAssetSound(MediaDataWrapper.getInstance().getContext(), filePath);
        return ret > 0 ? 0 : -1;
    }

    public int pushExternalAudioFrame(byte[] data, long timestamp) {
        return this.nativeOperator.jniPushExternalAudioFrame(this.nativeHandle, data, timestamp);
    }

    public int resumeAudioMixing() {
        return 0;
    }

    public int sendAudioSEIMsg(String SEIMsg, int repeatCount) {
        return 0;
    }

    public int setAudioMixingPosition(int pos) {
        return 0;
    }

    public int setAudioProfile(@MediaAudioOperator.AudioQuality int audioQuality, @MediaAudioOperator.AudioSceneMode int audioSceneMode) {
        return this.nativeOperator.jniSetAudioProfile(this.nativeHandle, audioQuality, audioSceneMode);
    }

    public int setDefaultMuteAllRemoteAudioStreams(boolean isMute) {
        // Returns 13 without calling native code, whatever isMute is.
        return 13;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        int ret = this.nativeOperator.jniSetEnableSpeakerphone(this.nativeHandle, enabled);
        // Logs both the requested state and the native result, at error level.
        Logger.e("MediaAudioOperatorImpl", "setEnableSpeakerphone:" + enabled + " ret:" + ret);
        return ret;
    }

    public int setExternalAudioFrameOutputEnable(boolean localEnable, boolean remoteEnable) {
        return 0;
    }

    public int setPlaybackVolume(int volume) {
        return this.nativeOperator.jniSetPlaybackVolume(this.nativeHandle, volume);
    }

    public int setRecordingVolume(int volume) {
        return this.nativeOperator.jniSetRecordingVolume(this.nativeHandle, volume);
    }

    public int startAudioMixing(String path, boolean loopback, boolean replace, int cycle) {
        return 0;
    }

    public int startAudioMixing(String path, boolean loopback, boolean replace, int cycle, int startPos) {
        return 0;
    }

    public int stopAudioMixing() {
        return 0;
    }

    public int unloadEffect(int soundID) {
        // Returns 0 without releasing anything that preloadEffect loaded.
        return 0;
    }

    public void setNativeHandle(long nativeHandle) {
        // Must be set before the native-backed methods are used, since each one reads the handle
        // when it is called.
        this.nativeHandle = nativeHandle;
    }

    public void setExternalAudioSource(boolean enable, int sampleRate, int channelsPerFrame) {
    }
}
