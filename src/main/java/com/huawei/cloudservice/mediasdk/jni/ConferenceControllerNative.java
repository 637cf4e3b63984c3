/*
 * Declares the conference-control operations of a JNI bridge. Each method is native, so its body
 * lives in compiled code bound through JNI, and the Java class holds no fields. Every call names
 * the conference it acts on only by the long handle passed first, so one instance can serve any
 * number of handles. Results come back as the int the native code returns, with no checking on the
 * Java side.
 */
package com.huawei.cloudservice.mediasdk.jni;

/**
 * JNI binds each method to a symbol built from the full package, class and method name. Renaming
 * or moving this class or any method makes the next call throw UnsatisfiedLinkError unless the
 * native side is changed to match.
 */
public class ConferenceControllerNative {
    public native int jniMute(long nativeHandle, String userId);

    public native int jniMuteAll(long nativeHandle);

    public native int jniUnmuteAll(long nativeHandle);

    public native int jniAllShare(long nativeHandle, boolean enable);

    public native int jniRaiseHand(long nativeHandle, boolean enable);

    public native int jniInviteUnmute(long nativeHandle, String userId);

    public native int jniApplyChairman(long nativeHandle, String userId);

    public native int jniLockConf(long nativeHandle, boolean enable);

    public native int jniUnhandsParticipant(long nativeHandle, String userId);

    /**
     * Unlike the other methods, the state arrives as a boxed java.lang.Integer, so the native side
     * receives an object reference rather than a primitive int.
     */
    public native int jniSetState(long nativeHandle, Integer state);

    public native int jniApplyScreenShare(long nativeHandle);

    public native int jniUpdateShareState(long nativeHandle, boolean enable);

    public native int jniInviteShare(long nativeHandle, String userId);

    public native int jniStopUserShare(long nativeHandle, String userId);

    public native int jniAgreeShareApply(long nativeHandle, String userId);

    public native int jniKickoffParticipant(long nativeHandle, String userId);

    public native int jniTransferChairman(long nativeHandle, String userId);

    public native int jniSetNickname(long nativeHandle, String nickName);

    public native int jniQueryUsersInWaitRoom(long nativeHandle);

    public native int jniInviteOpenCamera(long nativeHandle, String userId);

    public native int jniCloseCamera(long nativeHandle, String userId);

    public native int jniConvertAudienceRole(long nativeHandle, String userId, boolean enable);

    public native int jniChangeAudienceViewingState(long nativeHandle, boolean enable);

    public native int jniOpenAllRemoteCamera(long nativeHandle);

    public native int jniCloseAllRemoteCamera(long nativeHandle);

    public native int jniAllowAllOpenCamera(long nativeHandle);

    public native int jniProhibitAllOpenCamera(long nativeHandle);

    public native int jniStopCloudRecord(long nativeHandle, String arg);

    public native int jniStopPushStream2CdnLiveCast(long nativeHandle, String arg);

    public native int jniBroadcastUserVideo(long nativeHandle, String userId, boolean enable);

    public native int jniAllowAllOpenMic(long nativeHandle);

    public native int jniProhibitAllOpenMic(long nativeHandle);

    public native int jniClosePreparationMode(long nativeHandle);

    public native int jniSwitchWaitingRoomState(long nativeHandle, int state);

    public native int jniSetAttendeeMediaRight(long nativeHandle, String userId, int arg);

    public native int jniSetAudienceMediaRight(long nativeHandle, String userId, int arg);
}
