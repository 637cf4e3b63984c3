/*
 * Adapts the ConfController interface onto one MediaConfControllerNative instance: each method
 * forwards its arguments, plus the current nativeHandle, to one native call and returns that
 * call's int unchanged. No method keeps state of its own or inspects the native result, so the
 * caller must bind the handle first and must read the returned codes itself. Map, list and bean
 * arguments are turned into strings by StringUtils.toJson before crossing; plain strings, ints and
 * booleans cross as they are. A few interface methods share one native call or send fewer
 * arguments than they take.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.capability.entry.LiveCdnViewParam;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.conference.api.ConfController;
import com.huawei.cloudservice.mediasdk.conference.bean.control.ApplyLinkMicInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.control.InviteLinkMicInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.jni.MediaConfControllerNative;

import java.util.List;
import java.util.Map;

/**
 * Conference control over the native controller of one conference. Every call passes
 * nativeHandle, which stays 0 until setNativeHandle runs; objects and lists go to the native side
 * as JSON. Results come back through ConfControllerListener.
 */
public class NativeConfController implements ConfController {
    /**
     * Created with the object and final, so every call of this controller goes through the same
     * native wrapper; only the handle passed with it can change.
     */
    public final MediaConfControllerNative nativeController = new MediaConfControllerNative();

    /**
     * Read afresh by every call rather than captured, so calling setNativeHandle again sends all
     * later calls to the new native conference; it is public, plain and not volatile, and nothing
     * here checks its value before a call.
     */
    public long nativeHandle;

    public void setNativeHandle(long nativeHandle) {
        // Only stores the value; it opens nothing native and can be called again at any time.
        this.nativeHandle = nativeHandle;
    }

    @Override
    public int setUserBusinessStates(Map<String, String> userBusinessStates) {
        // The whole map goes across as one JSON string from StringUtils.toJson, so the native side
        // receives every entry in a single call.
        return nativeController.jniSetUserBusinessStates(nativeHandle, StringUtils.toJson(userBusinessStates));
    }

    @Override
    public int closePreparationMode() {
        return nativeController.jniClosePreparationMode(nativeHandle);
    }

    @Override
    public int inviteOpenCamera(String userId) {
        return nativeController.jniInviteOpenCamera(nativeHandle, userId);
    }

    @Override
    public int prohibitAllOpenCamera() {
        return nativeController.jniProhibitAllOpenCamera(nativeHandle);
    }

    @Override
    public int allowAllOpenCamera() {
        return nativeController.jniAllowAllOpenCamera(nativeHandle);
    }

    @Override
    public int closeAllRemoteCamera() {
        return nativeController.jniCloseAllRemoteCamera(nativeHandle);
    }

    @Override
    public int openAllRemoteCamera() {
        // The no-argument form; the two-flag overload below ends in this same native call.
        return nativeController.jniOpenAllRemoteCamera(nativeHandle);
    }

    /**
     * The two flags are not sent; the native side opens every remote camera.
     */
    @Override
    public int openAllRemoteCamera(boolean remoteSilentAudio, boolean remoteVideo) {
        return nativeController.jniOpenAllRemoteCamera(nativeHandle);
    }

    @Override
    public int closeCamera(String userId) {
        return nativeController.jniCloseCamera(nativeHandle, userId);
    }

    /**
     * Opening another user's camera is an invitation to that user; the flags are not sent.
     */
    @Override
    public int openRemoteCamera(String userId, boolean remoteSilentAudio, boolean remoteVideo) {
        // Shares its native call with inviteOpenCamera, so both methods have the same effect for
        // the same userId.
        return nativeController.jniInviteOpenCamera(nativeHandle, userId);
    }

    @Override
    public int recoverChairman() {
        return nativeController.jniRecoverChairman(nativeHandle);
    }

    @Override
    public int applyChairman(String password) {
        // The password is forwarded as given; nothing here checks or encodes it.
        return nativeController.jniApplyChairman(nativeHandle, password);
    }

    @Override
    public int releaseChairman() {
        return nativeController.jniReleaseChairman(nativeHandle);
    }

    @Override
    public int moveToWaitingRoom(String userId) {
        return nativeController.jniMoveToWaitingRoom(nativeHandle, userId);
    }

    @Override
    public int grabShare(boolean isGrabShare) {
        return nativeController.jniGrabShare(nativeHandle, isGrabShare);
    }

    @Override
    public int updateShareState(boolean isStartShare) {
        return nativeController.jniUpdateShareState(nativeHandle, isStartShare);
    }

    @Override
    public int setState(Integer status) {
        // Unlike its neighbours this calls the native wrapper's setState, not a jni-prefixed
        // method, passing status on.
        return nativeController.setState(nativeHandle, status);
    }

    @Override
    public int stopUserShare(String confUserId) {
        return nativeController.jniStopUserShare(nativeHandle, confUserId);
    }

    @Override
    public int allShare(boolean enableShare) {
        return nativeController.jniAllShare(nativeHandle, enableShare);
    }

    @Override
    public int inviteShare(String confUserId) {
        return nativeController.jniInviteShare(nativeHandle, confUserId);
    }

    @Override
    public int setConfExtensions(Map<String, String> confExtensions) {
        // Serialized the same way as setUserBusinessStates: one JSON string for the whole map.
        return nativeController.jniSetConfExtensions(nativeHandle, StringUtils.toJson(confExtensions));
    }

    @Override
    public int queryUserInfosByNickNameLike(String nickname, int appMask) {
        // appMask is forwarded as an int without interpretation here.
        return nativeController.jniQueryUserInfosByNickNameLike(nativeHandle, nickname, appMask);
    }

    @Override
    public int setAllowRename(boolean enable) {
        return nativeController.jniSetAllowRename(nativeHandle, enable);
    }

    @Override
    public int setNickname(String nickname) {
        return nativeController.jniSetNickname(nativeHandle, nickname);
    }

    @Override
    public int notifyNicknameChange(String nickname) {
        return nativeController.jniNotifyNicknameChange(nativeHandle, nickname);
    }

    @Override
    public int modifyOtherNickname(String userId, String nickname) {
        return nativeController.jniModifyOtherNickname(nativeHandle, userId, nickname);
    }

    /**
     * The native side takes a flag: a non-zero status gives the audience member media rights.
     */
    @Override
    public int setAudienceMediaRight(String userId, int status) {
        // For example status 0 sends false, while 1, 2 or -1 all send true, so any distinction
        // between non-zero values is lost.
        return nativeController.jniSetAudienceMediaRight(nativeHandle, userId, status != 0);
    }

    @Override
    public int setAttendeeMediaRight(String userId, int mediaRight) {
        // Unlike setAudienceMediaRight, mediaRight goes across as the full int, so every value the
        // caller passes reaches the native side unchanged.
        return nativeController.jniSetAttendeeMediaRight(nativeHandle, userId, mediaRight);
    }

    @Override
    public int enableUserLocalRecordRight(String userId, boolean allowed) {
        return nativeController.jniEnableUserLocalRecordRight(nativeHandle, userId, allowed);
    }

    @Override
    public int setConfLocalRecordRight(int confLocalRecordRight) {
        return nativeController.jniSetConfLocalRecordRight(nativeHandle, confLocalRecordRight);
    }

    @Override
    public int changeAudienceViewingState(boolean allowed) {
        return nativeController.jniChangeAudienceViewingState(nativeHandle, allowed);
    }

    @Override
    public int inviteUnmute(String userId) {
        return nativeController.jniInviteUnmute(nativeHandle, userId);
    }

    @Override
    public int queryUsersInWaitRoom() {
        return nativeController.jniQueryUsersInWaitRoom(nativeHandle);
    }

    @Override
    public int replyWaitingUsers(List<ConfUserInfo> confUserInfos, int agreeType) {
        // The waiting users go as one JSON string; agreeType is sent beside it unchanged, so one
        // call answers the whole list.
        return nativeController.jniReplyWaitingUsers(nativeHandle, StringUtils.toJson(confUserInfos), agreeType);
    }

    @Override
    public int switchWaitingRoomState(int state) {
        return nativeController.jniSwitchWaitingRoomState(nativeHandle, state);
    }

    @Override
    public int updateWaitingRoomSelfName(String nickname) {
        return nativeController.jniUpdateWaitingRoomSelfName(nativeHandle, nickname);
    }

    @Override
    public int updateWaitingRoomOtherName(String userId, String nickname) {
        return nativeController.jniUpdateWaitingRoomOtherName(nativeHandle, userId, nickname);
    }

    @Override
    public int prohibitAllOpenMic() {
        return nativeController.jniProhibitAllOpenMic(nativeHandle);
    }

    @Override
    public int allowAllOpenMic() {
        return nativeController.jniAllowAllOpenMic(nativeHandle);
    }

    @Override
    public int lockConf(boolean isLockConf) {
        return nativeController.jniLockConf(nativeHandle, isLockConf);
    }

    @Override
    public int mute(String userId) {
        return nativeController.jniMute(nativeHandle, userId);
    }

    @Override
    public int unmuteAll() {
        return nativeController.jniUnmuteAll(nativeHandle);
    }

    @Override
    public int muteAll() {
        return nativeController.jniMuteAll(nativeHandle);
    }

    @Override
    public int raiseHand(boolean isRaise) {
        return nativeController.jniRaiseHand(nativeHandle, isRaise);
    }

    /**
     * Removes the participant from the conference; the native flag asks for a removal rather than
     * a move to the waiting room.
     */
    @Override
    public int kickoffParticipant(String confUserInfos) {
        // The argument is a plain string passed as is, unlike inviteParticipant, whose user list
        // is serialized to JSON; the third native argument is always true.
        return nativeController.jniKickoffParticipant(nativeHandle, confUserInfos, true);
    }

    @Override
    public int inviteParticipant(List<ConfUserInfo> confUserInfos) {
        // One native call invites the whole list as a single JSON string.
        return nativeController.jniInviteParticipant(nativeHandle, StringUtils.toJson(confUserInfos));
    }

    @Override
    public int sendCommandData(ConfUserInfo confUserInfo, String configInfo) {
        // A null confUserInfo sends an empty string as the target id; otherwise its combined id is
        // sent, and configInfo goes as given.
        return nativeController.jniSendCommandData(nativeHandle,
            confUserInfo == null ? "" : confUserInfo.getCombinedId(), configInfo);
    }

    @Override
    public int notifyAppData(String appData, List<ConfUserInfo> confUserInfo) {
        // appData crosses as the caller's string, while the recipient list is serialized to JSON.
        return nativeController.jniNotifyAppData(nativeHandle, appData, StringUtils.toJson(confUserInfo));
    }

    @Override
    public int unhandsParticipant(String userId) {
        return nativeController.jniUnhandsParticipant(nativeHandle, userId);
    }

    @Override
    public int transferChairman(String userId) {
        return nativeController.jniTransferChairman(nativeHandle, userId);
    }

    @Override
    public int setCoChairman(String userId, boolean isacupuncture) {
        // The flag is forwarded unchanged as the native call's boolean.
        return nativeController.jniSetCoChairman(nativeHandle, userId, isacupuncture);
    }

    @Override
    public int convertAudienceRole(String userId, boolean isAudience) {
        return nativeController.jniConvertAudienceRole(nativeHandle, userId, isAudience);
    }

    @Override
    public int applyLinkMic(ApplyLinkMicInfo applyLinkMicInfo) {
        // The request bean is serialized to JSON; the stop and respond calls below take only ids
        // and flags.
        return nativeController.jniApplyLinkMic(nativeHandle, StringUtils.toJson(applyLinkMicInfo));
    }

    @Override
    public int stopLinkMic() {
        return nativeController.jniStopLinkMic(nativeHandle);
    }

    @Override
    public int stopUserLinkMic(String userId) {
        return nativeController.jniStopUserLinkMic(nativeHandle, userId);
    }

    @Override
    public int respondApplyLinkMic(String userId, boolean isAllow) {
        return nativeController.jniRespondApplyLinkMic(nativeHandle, userId, isAllow);
    }

    @Override
    public int inviteLinkMic(InviteLinkMicInfo inviteLinkMicInfo) {
        // Serialized like applyLinkMic, so both directions of a link-mic request carry their
        // details as JSON.
        return nativeController.jniInviteLinkMic(nativeHandle, StringUtils.toJson(inviteLinkMicInfo));
    }

    @Override
    public int respondInviteLinkMic(boolean isAllow) {
        return nativeController.jniRespondInviteLinkMic(nativeHandle, isAllow);
    }

    @Override
    public int allowLinkMic(boolean isEnable) {
        return nativeController.jniAllowLinkMic(nativeHandle, isEnable);
    }

    @Override
    public int setRemoteMedia(String userId, int confUserMediaStatus) {
        return nativeController.jniSetRemoteMedia(nativeHandle, userId, confUserMediaStatus);
    }

    @Override
    public int setRtcParamters(String rtcParams) {
        // rtcParams is passed as given, with no StringUtils.toJson step, so the caller must supply
        // the string in the form the native side reads.
        return nativeController.jniSetRtcParamters(nativeHandle, rtcParams);
    }

    @Override
    public int applyScreenShare() {
        return nativeController.jniApplyScreenShare(nativeHandle);
    }

    @Override
    public int agreeShareApply(String confUserId) {
        return nativeController.jniAgreeShareApply(nativeHandle, confUserId);
    }

    @Override
    public int broadcastUserVideo(String userId, boolean isVideo) {
        return nativeController.jniBroadcastUserVideo(nativeHandle, userId, isVideo);
    }

    @Override
    public int startCdnLiveCast(LiveCdnViewParam liveCdnViewParam) {
        // The same LiveCdnViewParam bean, serialized to JSON, starts a CDN live cast here and a
        // cloud record in startCloudRecord.
        return nativeController.jniStartCdnLiveCast(nativeHandle, StringUtils.toJson(liveCdnViewParam));
    }

    @Override
    public int updateCdnLiveCast(LiveCdnViewParam liveCdnViewParam) {
        // Sends the whole bean the caller passes, serialized, not a separate change set.
        return nativeController.jniUpdateCdnLiveCast(nativeHandle, StringUtils.toJson(liveCdnViewParam));
    }

    @Override
    public int stopCdnLiveCast(String userId) {
        // Stopping takes only a user id, not the bean used to start.
        return nativeController.jniStopCdnLiveCast(nativeHandle, userId);
    }

    @Override
    public int startCloudRecord(LiveCdnViewParam liveCdnViewParam) {
        // Mirrors startCdnLiveCast with the same bean type but its own native call.
        return nativeController.jniStartCloudRecord(nativeHandle, StringUtils.toJson(liveCdnViewParam));
    }

    @Override
    public int updateCloudRecord(LiveCdnViewParam liveCdnViewParam) {
        return nativeController.jniUpdateCloudRecord(nativeHandle, StringUtils.toJson(liveCdnViewParam));
    }

    @Override
    public int stopCloudRecord(String userId) {
        // Like every method here, returns the native int without inspecting it.
        return nativeController.jniStopCloudRecord(nativeHandle, userId);
    }
}
