/*
 * Declares the conference-control operations of a second JNI bridge, covering muting, chairman
 * roles, sharing, cameras, the waiting room, audience rights, link-mic requests, cloud recording
 * and CDN live casts. Each method is native and receives the conference's long handle first, and
 * the class holds no fields, so all conference state is reached through that handle. Many names
 * match those in ConferenceControllerNative, but JNI binds symbols per class. Each class therefore
 * needs its own native implementations, and a change to one leaves the other untouched.
 */
package com.huawei.cloudservice.mediasdk.jni;

public class MediaConfControllerNative {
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
     * This method is declared without the jni prefix used elsewhere and takes a boxed Integer. The
     * native symbol follows this exact name, so adding the prefix would break the binding.
     */
    public native int setState(long nativeHandle, Integer state);

    public native int jniApplyScreenShare(long nativeHandle);

    public native int jniUpdateShareState(long nativeHandle, boolean enable);

    public native int jniInviteShare(long nativeHandle, String userId);

    public native int jniStopUserShare(long nativeHandle, String userId);

    public native int jniAgreeShareApply(long nativeHandle, String userId);

    /**
     * Takes an extra boolean compared with the kickoff method of ConferenceControllerNative. JNI
     * resolves this short, non-overloaded name without checking argument types, so the native
     * function for this class must take this exact parameter list.
     */
    public native int jniKickoffParticipant(long nativeHandle, String userId, boolean enable);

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

    /**
     * jniStartCloudRecord, jniUpdateCloudRecord and this method each pass a recordId string. The
     * CDN live-cast start, update and stop methods likewise each pass a liveCastId.
     */
    public native int jniStopCloudRecord(long nativeHandle, String recordId);

    public native int jniStopCdnLiveCast(long nativeHandle, String liveCastId);

    public native int jniBroadcastUserVideo(long nativeHandle, String userId, boolean enable);

    public native int jniAllowAllOpenMic(long nativeHandle);

    public native int jniProhibitAllOpenMic(long nativeHandle);

    public native int jniClosePreparationMode(long nativeHandle);

    public native int jniSwitchWaitingRoomState(long nativeHandle, int state);

    public native int jniUpdateCloudRecord(long nativeHandle, String recordId);

    public native int jniStartCdnLiveCast(long nativeHandle, String liveCastId);

    public native int jniUpdateCdnLiveCast(long nativeHandle, String liveCastId);

    /**
     * Takes a boolean named isDataChannelUsed, whereas the same-named method in
     * ConferenceControllerNative takes an int; the two native bindings are separate.
     */
    public native int jniSetAudienceMediaRight(long nativeHandle, String userId, boolean isDataChannelUsed);

    public native int jniSetAttendeeMediaRight(long nativeHandle, String userId, int mediaRight);

    public native int jniEnableUserLocalRecordRight(long nativeHandle, String userId, boolean localRecordRight);

    public native int jniStopLinkMic(long nativeHandle);

    public native int jniUpdateWaitingRoomSelfName(long nativeHandle, String nickName);

    public native int jniUpdateWaitingRoomOtherName(long nativeHandle, String userId, String nickName);

    public native int jniSetCoChairman(long nativeHandle, String userId, boolean isCoChairman);

    /**
     * The link-mic methods come in request and response pairs. Invite pairs with a respond-invite
     * that takes only isAccept, and apply pairs with a respond-apply that takes the userId and
     * isAccept.
     */
    public native int jniInviteLinkMic(long nativeHandle, String userId);

    public native int jniRespondInviteLinkMic(long nativeHandle, boolean isAccept);

    public native int jniApplyLinkMic(long nativeHandle, String userId);

    public native int jniRespondApplyLinkMic(long nativeHandle, String userId, boolean isAccept);

    public native int jniMoveToWaitingRoom(long nativeHandle, String userId);

    public native int jniAllowLinkMic(long nativeHandle, boolean allowLinkMic);

    public native int jniInviteParticipant(long nativeHandle, String userId);

    public native int jniStartCloudRecord(long nativeHandle, String recordId);

    public native int jniSetConfLocalRecordRight(long nativeHandle,int recordRight);

    public native int jniStopUserLinkMic(long nativeHandle,String userId);

    public native int jniRecoverChairman(long nativeHandle);

    /**
     * This and the next several methods hand settings to the native side as one String each, and
     * Java performs no checks of that text here.
     */
    public native int jniSetUserBusinessStates(long nativeHandle,String userBusinessStates);

    public native int jniSetRemoteMedia(long nativeHandle,String userId,int confUserMediaStatus);

    public native int jniSetConfExtensions(long nativeHandle,String confExtensions);

    public native int jniSetRtcParamters(long nativeHandle,String rtcParams);

    public native int jniSetAllowRename(long nativeHandle,boolean enable);

    public native int jniGrabShare(long nativeHandle,boolean isGrabShare);

    public native int jniModifyOtherNickname(long nativeHandle,String userId,String nickname);

    public native int jniQueryUserInfosByNickNameLike(long nativeHandle,String nickname,int appMask);

    public native int jniNotifyNicknameChange(long nativeHandle,String nickname);

    public native int jniNotifyAppData(long nativeHandle,String appData,String confUserInfo);

    public native int jniSendCommandData(long nativeHandle,String combinedId,String configInfo);

    public native int jniReleaseChairman(long nativeHandle);

    /**
     * Passes the waiting users as one confUserInfos String, together with an int agreeType, in a
     * single call.
     */
    public native int jniReplyWaitingUsers(long nativeHandle,String confUserInfos,int agreeType);

}
