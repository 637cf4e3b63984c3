/*
 * Declares the audio operations of a JNI bridge for a conference: local and remote muting, mixing
 * an audio file, volumes, speakerphone, external audio frames and sound effects. All methods are
 * native and take the conference's long handle first, and the class keeps no state of its own. All
 * but two return an int from the native code; jniIsSpeakerphoneEnabled returns a boolean and
 * jniSetExternalAudioSource returns nothing.
 */
package com.huawei.cloudservice.mediasdk.jni;

public class MediaAudioOperatorNative {
    public native int jniEnableAudioVolumeIndication(long confHandle, int arg1, int arg2, boolean arg3);

    public native int jniMuteLocalAudioStream(long confHandle, boolean arg);

    public native int jniEnableLocalAudio(long confHandle, boolean arg);

    public native int jniDefaultMuteAllRemoteAudio(long confHandle, boolean arg);

    public native int jniMuteAllRemoteAudioStreams(long confHandle, boolean arg);

    public native int jniMuteRemoteAudioStream(long confHandle, String clientId, boolean arg);

    public native int jniStartAudioMixing(long confHandle, String arg1, boolean arg2, boolean arg3, int arg4);

    /**
     * This overload adds one more int to the five-argument version. Because the two share a name,
     * JNI looks each one up under a long symbol that appends its argument signature, so both need
     * matching native entries.
     */
    public native int jniStartAudioMixing(long confHandle, String arg1, boolean arg2, boolean arg3, int arg4,
                                          int arg5);

    public native int jniStopAudioMixing(long confHandle);

    public native int jniPauseAudioMixing(long confHandle);

    public native int jniResumeAudioMixing(long confHandle);

    public native int jniAdjustAudioMixingVolume(long confHandle, int arg);

    public native int jniAdjustMixingPlayoutVolume(long confHandle, int arg);

    public native int jniAdjustMixingPublishVolume(long confHandle, int arg);

    public native int jniAdjustRecordingVolume(long confHandle, int arg);

    public native int jniSetEnableSpeakerphone(long confHandle, boolean arg);

    public native int jniSetPlaybackVolume(long confHandle, int audioVolume);

    public native int jniSetRecordingVolume(long confHandle, int audioVolume);

    public native int jniEnableAudioFrameOutput(long confHandle, boolean arg1, boolean arg2);

    public native int jniPushExternalAudioFrame(long confHandle, byte[] data, long timestamp);

    public native int jniGetAudioMixingDuration(long confHandle);

    public native int jniGetAudioMixingCurPos(long confHandle);

    public native int jniSetAudioMixingPosition(long confHandle, int pos);

    public native int jniSetAudioProfile(long confHandle, int arg1, int arg2);

    /**
     * Returns a boolean directly instead of an int code, and jniSetExternalAudioSource below
     * returns void, so neither call gives the caller a result code.
     */
    public native boolean jniIsSpeakerphoneEnabled(long confHandle);

    public native void jniSetExternalAudioSource(long confHandle, boolean arg1, int arg2, int arg3);

    public native int jniSendAudioSEIMsg(long confHandle, String arg1, int arg2);

    /**
     * jniPlayEffect, jniUnloadEffect and jniPreloadEffect all identify the effect by the same int
     * soundId.
     */
    public native int jniPlayEffect(long confHandle, int soundId, String path, int loopCount, double pitch, double pan,
                                    double gain, boolean isPublish);

    public native int jniUnloadEffect(long confHandle, int soundId);

    public native int jniPreloadEffect(long confHandle, int soundId, String path);
}
