/*
 * Bridges conference events arriving from native code into callbacks on an application-supplied
 * AbstractConferenceListener. Most public methods take primitives or strings, such as JNI user
 * strings or JSON, convert them into ConfUserInfo objects, user lists, ShareStateInfo or a map,
 * and pass them to the listener method of matching name, doing nothing when the listener is null.
 * Many user events enrich each parsed user by merging it with the record the shared
 * ConfUserOperator holds for the same combined id. Two events also change the shared
 * ConferenceImpl. A join result sets its joined flag through isInMeeting, and leaving stops
 * sharing, ends annotation, notifies the listener and then clears the conference, all inside a
 * task given to UiExec.
 */
package com.huawei.cloudservice.mediasdk.jni.callback;

import com.google.gson.reflect.TypeToken;

import com.huawei.cloudservice.mediasdk.annotations.WrapperUtils;
import com.huawei.cloudservice.mediasdk.capability.bean.ShareStateInfo;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.bean.JniMapObject;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.api.AbstractConferenceListener;
import com.huawei.cloudservice.mediasdk.conference.api.ConfUserOperator;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;
import unnamed.ConferenceImpl;
import unnamed.ConfUserOperatorImpl;

/**
 * Holds no mutable state of its own: all three fields are final and set once in the constructor,
 * so anything that changes lives in the conference, operator or listener objects.
 */
public class JniConferenceListener {
    /**
     * Log tag; onJoinConf is the only method here that logs with it.
     */
    private static final String TAG = "JniConferenceListener";

    /**
     * Shared conference object read on join and changed on join and leave. onJoinConf and
     * releaseConference call it without a null check, so a null conference would throw
     * NullPointerException there.
     */
    private final ConferenceImpl conference;

    /**
     * Target of the forwarded events; it may be null. Nearly every method checks it before
     * calling, so with a null listener events are dropped. onJoinConf still updates the joined
     * flag, and a leave still stops sharing and clears the conference.
     */
    private final AbstractConferenceListener listener;

    /**
     * Source of stored user records, looked up by combined id. getUserInfoFromCombineId tolerates
     * a null operator, but the merge helpers call it without a check. Events that merge users
     * therefore need a non-null operator.
     */
    private final ConfUserOperator confUserOperator;

    /**
     * The stored listener is whatever WrapperUtils.inject returns, not necessarily the object
     * passed in. The operator is accepted as the concrete ConfUserOperatorImpl but kept through
     * the ConfUserOperator interface.
     */
    public JniConferenceListener(AbstractConferenceListener listener, ConfUserOperatorImpl operator, ConferenceImpl conference) {
        this.listener = WrapperUtils.inject(listener);
        this.confUserOperator = operator;
        this.conference = conference;
    }

    public void hostJoinNotify() {
        if (listener != null) {
            listener.hostJoinNotify();
        }
    }

    /**
     * The listener receives the flag as an int: true becomes 1 and false becomes 0.
     */
    public void onChangeMediaState(int mediaState, boolean isOpen) {
        if (listener != null) {
            listener.onChangeMediaState(mediaState, isOpen ? 1 : 0);
        }
    }

    public void onConfAudienceNumberChanged(int count) {
        if (listener != null) {
            listener.onConfAudienceNumberChanged(count);
        }
    }

    /**
     * Releasing the conference and notifying the listener both happen inside the task handed to
     * UiExec.submit, not directly in this method body.
     */
    public void onLeaveConf(int code) {
        UiExec.submit(() -> {
            releaseConference(code);
        });
    }

    /**
     * The order here matters. Sharing is stopped first, then any screen-share annotation is ended, then the listener
     * is told, and clear() runs last. So onLeaveConf reaches the listener while the conference
     * object still holds its state, and clear() only runs after that callback returns.
     */
    private void releaseConference(int code) {
        // getShareOperator is called twice, and stopShare(false) runs only when it returns
        // non-null. Without a share operator the method goes straight to ending annotation.
        if (conference.getShareOperator() != null) {
            conference.getShareOperator().stopShare(false);
        }
        // Runs whether or not a share operator existed, so annotation is always ended on leave.
        conference.endScreenShareAnnotation();
        if (listener != null) {
            listener.onLeaveConf(code);
        }
        conference.clear();
    }

    /**
     * The state info is read before setJoined runs, and the joined flag is set even when no
     * listener is registered. The conference's joined state therefore follows the join result
     * whatever the app callback does. The user string is parsed but not merged with the operator's
     * record.
     */
    public void onJoinConf(int code, String userInfo, String confInfo) {
        Logger.w(TAG, "onJoinConf:" + code);
        ConferenceStateInfo stateInfo = conference.getConferenceStateInfo();
        // Example: code 0 or 2060 marks the conference joined, while code 1 marks it not joined.
        conference.setJoined(isInMeeting(code));
        if (listener != null) {
            listener.onJoinConf(code, ConfUserInfo.getUserInfoFromJniString(userInfo), stateInfo);
        }
    }

    public void onNetworkQuality(String userId, int upQuality, int downQuality) {
        if (listener != null) {
            // userId is treated as a combined id and resolved through the operator, so the
            // listener gets the stored record, or null when no operator is set.
            listener.onNetworkQuality(getUserInfoFromCombineId(userId), upQuality, downQuality);
        }
    }

    /**
     * Nothing is parsed from the string itself. The result is the operator's record for that id,
     * or null when there is no operator.
     */
    private ConfUserInfo getUserInfoFromCombineId(String combindId) {
        if (confUserOperator != null) {
            return confUserOperator.getUserInfo(combindId);
        }
        return null;
    }

    public void onMuteAll(boolean isMute) {
        if (listener != null) {
            listener.onMuteAll(isMute);
        }
    }

    public void onUserLeave(String userId) {
        if (listener != null) {
            // The parameter is parsed as a list of users, not as a single id. Each entry is merged
            // with the operator's record before delivery.
            listener.onUserLeave(mergerUserList(ConfUserInfo.getUserListFromJniString(userId)));
        }
    }

    /**
     * Builds a new list with one merged entry per parsed user, in the same order. An empty input
     * gives an empty list, and a null input throws NullPointerException in the loop. The input
     * list itself is not modified.
     */
    private List<ConfUserInfo> mergerUserList(List<ConfUserInfo> userList) {
        List<ConfUserInfo> temp = new ArrayList<>();
        for (ConfUserInfo confUserInfo : userList) {
            temp.add(mergerUserInfo(confUserInfo));
        }
        return temp;
    }

    private ConfUserInfo mergerUserInfo(ConfUserInfo user) {
        // Passes the parsed user first and the operator's stored record for its combined id second
        // to ConfUserInfo.copyFromTo. copyFromTo decides which fields win, and its return value is
        // what callers forward.
        return ConfUserInfo.copyFromTo(user, confUserOperator.getUserInfo(user.getCombinedId()));
    }

    public void onUserKickOut(String userInfo) {
        if (listener != null) {
            listener.onUserKickOut(mergerUserList(ConfUserInfo.getUserListFromJniString(userInfo)));
        }
    }

    public void onTokenError() {
        if (listener != null) {
            listener.onTokenError();
        }
    }

    public void onAllowOpenMic(boolean allow) {
        if (listener != null) {
            listener.onAllowOpenMic(allow);
        }
    }

    public void onUserJoined(String userList, boolean isJoinConf) {
        if (listener != null) {
            // Parsing and merging happen only when a listener exists, so with no listener the
            // native string is never read.
            List<ConfUserInfo> userInfos = ConfUserInfo.getUserListFromJniString(userList);
            List<ConfUserInfo> temp = mergerUserList(userInfos);
            listener.onUserJoined(temp, isJoinConf);
        }
    }

    public void onRespondInviteLinkMic(boolean isAccept, String participantName) {
        if (listener != null) {
            listener.onRespondInviteLinkMic(isAccept, participantName);
        }
    }

    public void onAllowOpenCamera(boolean allow) {
        if (listener != null) {
            listener.onAllowOpenCamera(allow);
        }
    }

    public void onApplyLinkMic(boolean isAccept, String chairmanName, int userRole) {
        if (listener != null) {
            listener.onApplyLinkMic(isAccept, chairmanName, userRole);
        }
    }

    public void onApprovedJoinConf(boolean isApproved) {
        if (listener != null) {
            listener.onApprovedJoinConf(isApproved);
        }
    }

    public void onRespondApplyLinkMic(boolean isAgree) {
        if (listener != null) {
            listener.onRespondApplyLinkMic(isAgree);
        }
    }

    public void onOperApplyLinkMic(int code, boolean isSuc) {
        if (listener != null) {
            listener.onOperApplyLinkMic(code, isSuc);
        }
    }

    public void onOperRespondApplyLinkMic(int code, boolean isSuc, String participantName) {
        if (listener != null) {
            listener.onOperRespondApplyLinkMic(code, isSuc, participantName);
        }
    }

    public void onOperRespondInviteLinkMic(int code, boolean isSuc) {
        if (listener != null) {
            listener.onOperRespondInviteLinkMic(code, isSuc);
        }
    }

    public void onOperInviteLinkMic(int code, boolean isSuc, String userId) {
        if (listener != null) {
            listener.onOperInviteLinkMic(code, isSuc, userId);
        }
    }

    public void onInviteLinkMic(boolean isAccept, int userRole) {
        if (listener != null) {
            listener.onInviteLinkMic(isAccept, userRole);
        }
    }

    public void onStopUserLinkMic() {
        if (listener != null) {
            listener.onStopUserLinkMic();
        }
    }

    /**
     * info is a boxed Integer forwarded as is, so a null value reaches the listener unchanged.
     */
    public void onOperSetState(int code, Integer info) {
        if (listener != null) {
            listener.onOperSetState(code, info);
        }
    }

    public void onOperClosePreparationMode(int code) {
        if (listener != null) {
            listener.onOperClosePreparationMode(code);
        }
    }

    public void onOperSwitchWaitingRoomState(int code, int state) {
        if (listener != null) {
            listener.onOperSwitchWaitingRoomState(code, state);
        }
    }

    /**
     * This method and onOperStopUserShare both report through onOperShareBaseRsp with only the
     * code. The listener cannot tell which of the two operations the result belongs to.
     */
    public void onOperInviteShare(int code) {
        if (listener != null) {
            listener.onOperShareBaseRsp(code);
        }
    }

    public void onShareInvited(String chairName) {
        if (listener != null) {
            listener.onShareInvited(chairName);
        }
    }

    public void onOperStopUserShare(int code) {
        if (listener != null) {
            listener.onOperShareBaseRsp(code);
        }
    }

    public void onShareState(String info) {
        if (listener != null) {
            // info is decoded as JSON into ShareStateInfo by StringUtils.fromJson, and the decoded
            // result is passed straight on. onShareSwitched decodes its string the same way.
            listener.onShareState(StringUtils.fromJson(info, ShareStateInfo.class));
        }
    }

    public void onShareSwitched(String info) {
        if (listener != null) {
            listener.onShareSwitched(StringUtils.fromJson(info, ShareStateInfo.class));
        }
    }

    public void onUpdateConf() {
        if (listener != null) {
            listener.onUpdateConf();
        }
    }

    public void onConfCancel() {
        if (listener != null) {
            listener.onConfCancel();
        }
    }

    public void onOperOpenCamera(int code, boolean isOpen) {
        if (listener != null) {
            listener.onOperOpenCamera(code, isOpen);
        }
    }

    public void onAttendeeMediaRightChanged(String userId, int combinedId) {
        // The user string is parsed before the listener check, so parsing happens on every call,
        // while merging happens only when a listener exists. The int parameter named combinedId is
        // forwarded unchanged as the second argument.
        ConfUserInfo userInfo = ConfUserInfo.getUserInfoFromJniString(userId);
        if (listener != null) {
            listener.onAttendeeMediaRightChanged(mergerUserInfo(userInfo), combinedId);
        }
    }

    public void onOperSetAttendeeMediaRight(int code, String userId, int right) {
        if (listener != null) {
            listener.onOperSetAttendeeMediaRight(code, userId, right);
        }
    }

    public void onOperStartCloudRecord(int code) {
        if (listener != null) {
            listener.onOperStartCloudRecord(code);
        }
    }

    public void onOperUpdateCloudRecord(int code) {
        if (listener != null) {
            listener.onOperUpdateCloudRecord(code);
        }
    }

    public void onOperStopCloudRecord(int code) {
        if (listener != null) {
            listener.onOperStopCloudRecord(code);
        }
    }

    public void onConferenceOpenCloudRecord(boolean isOpen) {
        if (listener != null) {
            listener.onConferenceOpenCloudRecord(isOpen);
        }
    }

    public void onAllShareEnable(boolean isopen) {
        if (listener != null) {
            listener.onAllShareEnable(isopen);
        }
    }

    public void onAudienceMediaRightChanged(String userId, int right) {
        // Parsed as a single user, unlike the list parsing in onUserLeave, then merged; right is
        // forwarded unchanged.
        ConfUserInfo userListFromJniString = ConfUserInfo.getUserInfoFromJniString(userId);
        if (listener != null) {
            ConfUserInfo userInfo = mergerUserInfo(userListFromJniString);
            listener.onAudienceMediaRightChanged(userInfo, right);
        }
    }

    public void onOperSetAudienceMediaRight(int code, String userId, int right) {
        if (listener != null) {
            listener.onOperSetAudienceMediaRight(code, userId, right);
        }
    }

    public void onAudienceViewingStateChanged(boolean isObserve) {
        if (listener != null) {
            listener.onAudienceViewingStateChanged(isObserve);
        }
    }

    public void onOperChangeAudienceViewingState(int code) {
        if (listener != null) {
            listener.onOperChangeAudienceViewingState(code);
        }
    }

    /**
     * isAudGetFirst is accepted from the native side but not forwarded; the listener receives only
     * code and userId.
     */
    public void onOperConvertAudienceRole(int code, String userId, boolean isAudGetFirst) {
        if (listener != null) {
            listener.onOperConvertAudienceRole(code, userId);
        }
    }

    public void onOperInviteParticipant(int code, String participants) {
        if (listener != null) {
            // The invited participants arrive as a user list string and are merged, so the
            // listener sees operator-enriched records rather than the raw parsed ones.
            List<ConfUserInfo> userListFromJniString = ConfUserInfo.getUserListFromJniString(participants);
            listener.onOperInviteParticipant(code, mergerUserList(userListFromJniString));
        }
    }

    public void onOperKickoffParticipant(int code, String userId) {

        if (listener != null) {
            listener.onOperKickoffParticipant(code, userId);
        }
    }

    public void onUserPutDown() {
        if (listener != null) {
            listener.onUserPutDown();
        }
    }

    public void onOperUnhandsParticipant(int code, String userId) {
        if (listener != null) {
            listener.onOperUnhandsParticipant(code, userId);
        }
    }

    public void onOperModifyOtherNickname(int code, String userId, String modifyName) {
        if (listener != null) {
            listener.onOperModifyOtherNickname(code, userId, modifyName);
        }
    }

    public void onOperSetNickname(int code, String nickname) {
        if (listener != null) {
            listener.onOperSetNickname(code, nickname);
        }
    }

    public void onOperChangeMediaState(int code, String participantName, int mediaState) {
        if (listener != null) {
            listener.onOperChangeMediaState(code, participantName, mediaState);
        }
    }

    public void onUpdateChairman(String chairman) {
        if (listener != null) {
            listener.onUpdateChairman(chairman);
        }
    }

    public void onOperTransferChairman(int code, String userId, int role) {
        if (listener != null) {
            listener.onOperTransferChairman(code, userId, role);
        }
    }

    public void onReleaseChairman(String userId) {
        if (listener != null) {
            listener.onReleaseChairman(userId);
        }
    }

    public void onOperReleaseChairman(int code) {
        if (listener != null) {
            listener.onOperReleaseChairman(code);
        }
    }

    public void onChairmanConvertRole(String userInfo, boolean isAgree) {
        // The user is parsed but not merged with the operator's record, so the listener gets only
        // the fields carried in the native string.
        ConfUserInfo userInfo1 = ConfUserInfo.getUserInfoFromJniString(userInfo);
        if (listener != null) {
            listener.onChairmanConvertRole(userInfo1, isAgree);
        }
    }

    public void onOperSetCoChairman(int code, String userId, boolean isAgree) {
        if (listener != null) {
            listener.onOperSetCoChairman(code, userId, isAgree);
        }
    }

    public void onOperMuteAll(int code, boolean mute) {
        if (listener != null) {
            listener.onOperMuteAll(code, mute);
        }
    }

    public void onOperApplyChairman(int code, int role) {
        if (listener != null) {
            listener.onOperApplyChairman(code, role);
        }
    }

    public void onInviteUnmute() {
        if (listener != null) {
            listener.onInviteUnmute();
        }
    }

    public void onMediaProviderChanged() {
    }

    public void onMediaAbilityReady() {
        if (listener != null) {
            listener.onMediaAbilityReady();
        }
    }

    /**
     * Old and new states are forwarded together unchanged. The listener sees the transition while
     * this class tracks no state of its own; onWsStateChange does the same for its pair.
     */
    public void onStateChange(int oldState, int state) {
        if (listener != null) {
            listener.onStateChange(oldState, state);
        }
    }

    public void onWsStateChange(int oldState, int state) {
        if (listener != null) {
            listener.onWsStateChange(oldState, state);
        }
    }

    public void onRejoinConf(int code) {
        if (listener != null) {
            listener.onRejoinConf(code);
        }
    }

    public void onNotify(int subCode) {
        if (listener != null) {
            listener.onNotify(subCode);
        }

    }

    public void onCdnAudienceNumberChanged(int count) {
        if (listener != null) {
            listener.onCdnAudienceNumberChanged(count);
        }
    }

    public void onEnableUpdateNicknameChange(boolean isopen) {
        if (listener != null) {
            listener.onEnableUpdateNicknameChange(isopen);
        }
    }

    public void onConfLocalRecordRightChange(int right) {
        if (listener != null) {
            listener.onConfLocalRecordRightChange(right);
        }
    }

    public void onUserLocalRecordRightChanged(String userId) {
        if (listener != null) {
            // This list is forwarded without merging, unlike onUserLeave or onUserUpdate, so
            // entries hold only what the native string carries.
            listener.onUserLocalRecordRightChanged(ConfUserInfo.getUserListFromJniString(userId));
        }
    }

    public void onOperEnableUserLocalRecordRight(int code, String participantName, boolean isEnable) {
        if (listener != null) {
            listener.onOperEnableUserLocalRecordRight(code, participantName, isEnable);
        }
    }

    public void onOperSetConfLocalRecordRight(int code, int isAllow) {
        if (listener != null) {
            listener.onOperSetConfLocalRecordRight(code, isAllow);
        }
    }

    public void onWaitingRoomUserUpdate(String userList) {
        if (listener != null) {
            // Waiting-room users are forwarded as parsed, with no operator merge; compare
            // onUserJoinWaitingRoom, which merges.
            List<ConfUserInfo> temp = ConfUserInfo.getUserListFromJniString(userList);
            listener.onWaitingRoomUserUpdate(temp);
        }
    }

    public void onTokenWillExpire(String token) {
    }

    public void onWhiteboardInternalError(int subCode) {
    }

    public void onWebinarPreparationModeChange(int mode) {
        if (listener != null) {
            listener.onWebinarPreparationModeChange(mode);
        }
    }

    public void onBroadcastUserVideo(boolean isShow, String participantName) {
        if (listener != null) {
            listener.onBroadcastUserVideo(isShow, participantName);
        }
    }

    public void onUpgradeP2PToConf() {
        if (listener != null) {
            listener.onUpgradeP2PToConf();
        }
    }

    public void onShowSmallVideoScreen(boolean showSmallVideoScreen) {
        if (listener != null) {
            listener.onShowSmallVideoScreen(showSmallVideoScreen);
        }
    }

    public void onOperBroadcastUserVideo(int code, boolean isShow, String userId) {
        if (listener != null) {
            listener.onOperBroadcastUserVideo(code, isShow, userId);
        }
    }

    public void onAppData(String data) {
        if (listener != null) {
            listener.onAppData(data);
        }
    }

    public void onCommandData(String data, int type) {
        if (listener != null) {
            listener.onCommandData(data, type);
        }
    }

    public void onOperMute(int code, boolean audioMute, String participantName) {
        if (listener != null) {
            // participantName is used as a combined id for the operator lookup. The listener
            // receives the stored user record, or null, rather than the raw name.
            listener.onOperMute(code, audioMute, getUserInfoFromCombineId(participantName));
        }
    }

    public void onMute() {
        if (listener != null) {
            listener.onMute();
        }
    }

    public void onUpdateWaitingRoomOtherName(int code, String participantId, String name) {
        if (listener != null) {
            listener.onUpdateWaitingRoomOtherName(code, participantId, name);
        }
    }

    public void onUpdateWaitingRoomSelfName(int code, String name) {
        if (listener != null) {
            listener.onUpdateWaitingRoomSelfName(code, name);
        }
    }

    // Join result codes after which the user counts as being in the meeting.
    public boolean isInMeeting(int joinStatus) {
        // Only exact matches count: the five listed codes return true, and every other value,
        // including negative ones, returns false. onJoinConf uses this result to set the
        // conference's joined flag.
        return joinStatus == 0
                || joinStatus == 2060
                || joinStatus == 2032
                || joinStatus == 12006
                || joinStatus == 12007;
    }

    public void onAllowLinkMic(boolean isAllow) {
        if (listener != null) {
            listener.onAllowLinkMic(isAllow);
        }
    }

    public void onLinkMic(int code, String userProperty) {
        if (listener != null) {
            // Unlike the other user events, userProperty is decoded as JSON into a single
            // ConfUserInfo by StringUtils.fromJson rather than by the JNI user-string parser, and
            // it is not merged.
            listener.onLinkMic(code, StringUtils.fromJson(userProperty, ConfUserInfo.class));
        }
    }

    public void onOperAllowLinkMic(int code, boolean isAllow) {
        if (listener != null) {
            listener.onOperAllowLinkMic(code, isAllow);
        }
    }

    public void onOperAllowOpenMic(int code, boolean isAllow) {
        if (listener != null) {
            listener.onOperAllowOpenMic(code, isAllow);
        }
    }

    public void onOperStopLinkMic(int code) {
        if (listener != null) {
            listener.onOperStopLinkMic(code);
        }
    }

    public void onOperStopUserLinkMic(int code, String userId) {
        if (listener != null) {
            listener.onOperStopUserLinkMic(code, userId);
        }
    }

    public void onNotifyAppData(String string) {
        if (listener != null) {
            listener.onNotifyAppData(string);
        }
    }

    public void onGrabShareChange(boolean isOpen) {
        if (listener != null) {
            listener.onGrabShareChange(isOpen);
        }
    }

    public void onOperStartCdnLiveCast(int code) {
        if (listener != null) {
            listener.onOperStartCdnLiveCast(code);
        }
    }

    public void onOperUpdateCdnLiveCast(int code) {
        if (listener != null) {
            listener.onOperUpdateCdnLiveCast(code);
        }
    }

    public void onOperStopCdnLiveCast(int code) {
        if (listener != null) {
            listener.onOperStopCdnLiveCast(code);
        }
    }

    /**
     * The boxed state is forwarded as is, so a null Integer reaches the listener unchanged.
     */
    public void onOperSetShareState(int code, Integer state) {
        if (listener != null) {
            listener.onOperSetShareState(code, state);
        }
    }

    public void onOperQueryNickNameLikeUserInfos(int code, String userInfo, int totalCount) {
        if (listener != null) {
            // Search results are parsed but not merged. totalCount is forwarded as given and is
            // not compared with the size of the parsed list.
            listener.onOperQueryNickNameLikeUserInfos(code, ConfUserInfo.getUserListFromJniString(userInfo), totalCount);
        }
    }

    public void onUserUpdate(String userId) {
        if (listener != null) {
            // Despite the parameter name, the string is parsed as a list of users, and each one is
            // merged before delivery.
            listener.onUserUpdate(mergerUserList(ConfUserInfo.getUserListFromJniString(userId)));
        }
    }

    public void onConferenceOpenCamera(boolean isOpen) {
        if (listener != null) {
            listener.onConferenceOpenCamera(isOpen);
        }
    }

    /**
     * Overload that also carries the forced flag; it maps to the listener's two-argument
     * onConferenceOpenCamera, while the one-argument version maps to the one-argument callback.
     */
    public void onConferenceOpenCamera(boolean isOpen, boolean isForced) {
        if (listener != null) {
            listener.onConferenceOpenCamera(isOpen, isForced);
        }
    }

    public void onExtendConference(int code, int duration) {
        if (listener != null) {
            listener.onExtendConference(code, duration);
        }
    }

    public void onUserJoinWaitingRoom(String participantIds) {
        if (listener != null) {
            // Users entering the waiting room are merged with the operator's records here, whereas
            // onWaitingRoomUserUpdate forwards its list unmerged; onUserLeaveWaitingRoom merges
            // the same way.
            listener.onUserJoinWaitingRoom(mergerUserList(ConfUserInfo.getUserListFromJniString(participantIds)));
        }
    }

    public void onUserLeaveWaitingRoom(String participantIds) {
        if (listener != null) {
            listener.onUserLeaveWaitingRoom(mergerUserList(ConfUserInfo.getUserListFromJniString(participantIds)));
        }
    }

    public void onReplyWaitingUsers(int code) {
        if (listener != null) {
            listener.onReplyWaitingUsers(code);
        }
    }

    public void onMoveToWaitingRoom() {
        if (listener != null) {
            listener.onMoveToWaitingRoom();
        }
    }

    public void onOperMoveToWaitingRoom(int code, String userId) {
        if (listener != null) {
            listener.onOperMoveToWaitingRoom(code, userId);
        }
    }

    public void onLockConf(boolean isLock) {
        if (listener != null) {
            listener.onLockConf(isLock);
        }
    }

    public void onOperLockConference(int code, boolean isLock) {
        if (listener != null) {
            listener.onOperLockConference(code, isLock);
        }
    }

    public void onWaitingRoomStateChange(int state) {
        if (listener != null) {
            listener.onWaitingRoomStateChange(state);
        }
    }

    public void onSetAllowRename(int code, boolean isopen) {
        if (listener != null) {
            listener.onSetAllowRename(code, isopen);
        }
    }

    public void onQueryWaitingUserList(int code, String userInfo) {
        if (listener != null) {
            // The query result is parsed and merged only when a listener is set; code is forwarded
            // as given.
            List<ConfUserInfo> userListFromJniString = ConfUserInfo.getUserListFromJniString(userInfo);
            List<ConfUserInfo> temp = mergerUserList(userListFromJniString);
            listener.onQueryWaitingUserList(code, temp);
        }
    }

    public void onUserNameChange(String data) {
        if (listener != null) {
            List<ConfUserInfo> userListFromJniString = ConfUserInfo.getUserListFromJniString(data);
            List<ConfUserInfo> temp = mergerUserList(userListFromJniString);
            listener.onUserNameChange(temp);
        }
    }

    public void onMuteAllCamera(boolean isAllMute) {
        if (listener != null) {
            listener.onMuteAllCamera(isAllMute);
        }
    }

    public void onOperRaiseHand(int code, boolean isSuc) {
        if (listener != null) {
            listener.onOperRaiseHand(code, isSuc);
        }
    }

    public void onUserHandsUp(String participantIds) {
        if (listener != null) {
            // Raised-hand users arrive as a list string and each one is merged before the listener
            // sees it.
            List<ConfUserInfo> userListFromJniString = ConfUserInfo.getUserListFromJniString(participantIds);
            List<ConfUserInfo> temp = mergerUserList(userListFromJniString);
            listener.onUserHandsUp(temp);
        }
    }

    public void onStopShareApply(String participantName) {
        if (listener != null) {
            listener.onStopShareApply(participantName);
        }
    }

    public void onOperAllowUserCamera(int code, boolean isOpen, String userId) {
        if (listener != null) {
            listener.onOperAllowUserCamera(code, isOpen, userId);
        }
    }

    /**
     * This overload passes userId to the listener as a raw string. The overload taking a name
     * instead parses userId into a ConfUserInfo.
     */
    public void onOperOpenUserCamera(int code, boolean isOpen, boolean isForced, String userId) {
        if (listener != null) {
            listener.onOperOpenUserCamera(code, isOpen, isForced, userId);
        }
    }

    public void onOperOpenUserCamera(int code, boolean isOpen, String name, String userId) {
        if (listener != null) {
            // Here userId is parsed into a single ConfUserInfo without an operator merge, and name
            // is forwarded alongside it.
            listener.onOperOpenUserCamera(code, isOpen, name, ConfUserInfo.getUserInfoFromJniString(userId));
        }
    }

    public void onOperRecoverChairman(int code, int role) {
        if (listener != null) {
            listener.onOperRecoverChairman(code, role);
        }
    }

    public void onOperSetConfExtensions(int code) {
        if (listener != null) {
            listener.onOperSetConfExtensions(code);
        }
    }

    public void onConfExtensionsChange(String extensions) {
        // The anonymous TypeToken subclass keeps the full generic type JniMapObject<Map<String,
        // String>> available at runtime for the JSON decoder, and the result is cast back to that
        // type. Decoding runs even when no listener is registered.
        JniMapObject<Map<String, String>> jniObject = (JniMapObject<Map<String, String>>) StringUtils.fromJson(extensions, new TypeToken<JniMapObject<Map<String, String>>>() {}.getType());
        // A null decode result skips the callback just as a null listener does, so the listener
        // only ever receives the inner map of a successfully decoded object.
        if (listener != null && jniObject != null) {
            listener.onConfExtensionsChange(jniObject.getMap());
        }
    }

    public void onOperAllGrabShare(int code, int status) {
        if (listener != null) {
            listener.onOperAllGrabShare(code, status);
        }
    }

    public void onOperAllShare(int code, int status) {
        if (listener != null) {
            listener.onOperAllShare(code, status);
        }
    }

    /**
     * Forwards the result code and the mute flag together. Unlike the join and leave handlers, no
     * conference state is changed here.
     */
    public void onOperMuteVoice(int code, boolean isAllMute) {
        if (listener != null) {
            listener.onOperMuteVoice(code, isAllMute);
        }
    }
}
