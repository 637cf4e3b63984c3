/*
 * Declares the callbacks a conference raises. They cover join, rejoin and leave results,
 * connection and websocket state, and user joins, leaves, renames, updates and hand raising.
 * Network quality, sharing, whiteboard errors, token problems, extension, link-mic, waiting-room
 * and kick-out events also arrive here.
 */
package com.huawei.cloudservice.mediasdk.conference.api;

import com.huawei.cloudservice.mediasdk.capability.bean.ShareStateInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;

import java.util.List;
import java.util.Map;

/**
 * 会议事件监听（会控结果见 ConfControllerListener）
 */
public interface ConferenceListener {
    void onMediaAbilityReady();
    void onJoinConf(int errorCode, ConfUserInfo confInfo, ConferenceStateInfo stateInfo);
    void onRejoinConf(int errorCode);
    void onStateChange(int state, int stateCause);
    void onUpdateConf();
    void onWsStateChange(int wsState, int reason);
    void onUserJoined(List<ConfUserInfo> userInfos, boolean isSoundOnly);
    void onUserLeave(List<ConfUserInfo> userInfos);
    void onUserLeaveWaitingRoom(List<ConfUserInfo> confUserInfos);
    void onUserNameChange(List<ConfUserInfo> userInfos);
    void onUserUpdate(List<ConfUserInfo> userInfos);
    /**
     * Network quality comes in two forms, keyed either by a bare user id string or by a full
     * ConfUserInfo, and an implementer has to supply both overloads.
     */
    void onNetworkQuality(String userId, int txQuality, int rxQuality);
    void onNetworkQuality(ConfUserInfo confUserInfo, int txQuality, int rxQuality);
    void onUserHandsUp(List<ConfUserInfo> handsUpInfos);
    void onMediaProviderChanged();
    void onConfAudienceNumberChanged(int audienceNum);
    void onNotify(int tip);
    void onChangeMediaState(int code, int direction);
    void onTokenError();
    /**
     * Delivers the new token as a string, unlike onTokenError, which carries no data at all.
     */
    void onTokenWillExpire(String newToken);
    void onExtendConference(int result, int extendTime);
    void onShowSmallVideoScreen(boolean isShow);
    void onShareState(ShareStateInfo shareStateInfo);
    void onShareSwitched(ShareStateInfo shareStateInfo);
    void onWhiteboardInternalError(int errorCode);
    void onLinkMic(int confUserType, ConfUserInfo participantId);
    void onLeaveConf(int code);
    void onMoveToWaitingRoom();
    void onNotifyAppData(String data);
    void onUserKickOut(List<ConfUserInfo> kickOutMemberId);
}
