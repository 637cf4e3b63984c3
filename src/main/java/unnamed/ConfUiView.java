/*
 * Callback contract a conference screen implements: abstract methods that toggle controls, show or
 * hide panels and take participant lists, plus four default methods. Two defaults route the layout
 * mode through the SessionManager singleton, so the stored mode and the one applied to the view
 * come from the same value. The other two defaults are empty hooks that a view overrides only when
 * it shows that content.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.AudioQuality;
import com.huawei.cloudservice.mediaserviceui.conference.bean.VideoQuality;

import java.util.List;
import java.util.Map;

public interface ConfUiView {

    void setRaiseHandEnabled(boolean enable);

    void setScreenOn(boolean isOn);

    void showUserList(View view);

    void setOptionsEnabled(boolean enable);

    void setWaitingRoom(boolean isOn);

    void setShareEnabled(boolean enable);

    void setMenuVisible(boolean visible);

    void showOptions();

    void hideWaitingRoom();

    void showError();

    /**
     * The only abstract method the default setViewState calls; from there it receives 0 or 1, so
     * an implementation must apply the layout from this argument alone.
     */
    void setSpeakerMode(int mode);

    void updateUserVideo(ConfUserInfo myInfo);

    void setBeautyEnabled(boolean isOn);

    void setAudioQualities(Map<String, AudioQuality> audioQualities);

    void setLocked(boolean locked);

    void exitConference();

    AttendeesDelegate getAudioController();

    void showUserInfo(ConfUserInfo userinfo);

    void onDataChanged(Object object);

    void showParticipantCount();

    void setAudioEnabled(boolean enable);

    void setAudioQuality(AudioQuality quality);

    void setCameraEnabled(boolean enable);

    void showMenu();

    void setVideoQualities(Map<String, VideoQuality> qualities);

    void setShareUrl(String shareUrl);

    void resetSharing();

    void removeUser(ConfUserInfo i);

    void updateParticipants(List<ConfUserInfo> participants);

    void setSharingEnabled(boolean enable);

    void onListChanged(List<ConfUserInfo> conferenceList);

    void updateShareState(boolean isSharing);

    void dismissDialog();

    /**
     * Pauses the meeting UI only; an Activity implementing this interface keeps its own onPause,
     * onResume and onStop.
     */
    void onPauseUi();

    void setDualMode(boolean dualMode, boolean dualModePre);

    void setPosition(int pos);

    void showWaitingList(View anchor);

    void setVideoQualityOption(VideoQuality qp);

    ConfUiCallback getPresenter();

    void requestPermissions(String[] withouts, PermissionRequestCallback listener);

    void setControlsVisible(boolean visible, boolean requestLayout);

    void setHandsUpEnabled(boolean raiseHand);

    void showLeaveDialog();

    void addUser(ConfUserInfo i);

    void setSpeaker(ConfUserInfo info);

    void setCount(int size);

    void setTitle(String conferenceName);

    void setAttendeeVisible(boolean visiable);

    void setFullScreen(boolean openFullScreen);

    ActionCallback getErrorHandler();

    void setSpeakerVolume(int volume);

    void hideLoading();

    void releaseResources();

    void hideKeyboard();

    void setVideoEnabled(boolean enable);

    void updatePageIndex(int pageIndex, int pageCount);

    void onUserUpdate(List<ConfUserInfo> changeList);

    void clearLayout();

    void setPassword(String password);

    void clearScreen();

    Context getContext();

    void resetView();

    void setUserState(boolean isMineUser, ConfUserInfo info);

    DismissableDialog getPrivateUserDialog();

    int getCurrentPage();

    void setWhiteboard(boolean disableAll);

    void showRecordState();

    void showUrl(String shareUrl);

    void setLockEnabled(boolean enable);

    void setChatEnabled(boolean enable);

    void onUserHandsUp(List<ConfUserInfo> changeList);

    void setSubject(String conferenceSubject);

    void setMuted(boolean isMuted);

    void showSharing();

    void enableRecord();

    void refreshView();

    void setLayoutMode(int mode);

    void onShareStopped();

    ShowableDialog getMessageSettingDialog();

    void setVideoWindowCount(int multiScreenCount);

    void onUserLeave(List<ConfUserInfo> changeList);

    void updateUser(ConfUserInfo conferenceCur);

    void setVideoQuality(VideoQuality v);

    void setCameraOn(boolean isCameraOn);

    void setMuteAll(boolean checked);

    void hideControls();

    void refreshLayout();

    void stopPresentation();

    void swapUsers(ConfUserInfo myInfo, ConfUserInfo selectedUser);

    void showWaitingTip();

    void setMaxCount(int resId);

    void showLoading();

    void onResumeUi();

    void showUserMenu(ConfUserInfo userInfo);

    void scrollToTop();

    void hideUi();

    void onUserKickOut(List<ConfUserInfo> changeList);

    void startTimer();

    boolean isUserExist(long userId);

    ConferenceUserView getMeetingInfo();

    void refreshVideoList();

    void setVideoPreview(VideoQuality hd);

    void showList(List<ConfUserInfo> showList);

    void onPayloadReceived(Object payload);

    void showToast(String s);

    void updateUserList(List<ConfUserInfo> conferenceList, int count);

    void onPendingLeaversRecorded();

    void onEvent(Object event, boolean useEventBus);

    void setConfName(String conf_info_id);

    void refreshShareView();

    void showNetworkError();

    void showWaitingRoom();

    void setProgress(int height);

    void setMicEnabled(boolean enable);

    void setSpeakerOn(boolean on);

    void showSettings();

    void updateShareLayout(boolean isSharing);

    void hideOptions();

    void hideMenu();

    void hideSettings();

    void hideSharing();

    void setHandRaised(boolean enable);

    void updateListState(List<ConfUserInfo> attendees, boolean refresh);

    void updateUserPosition(ConfUserInfo mainUser, ConfUserInfo secondUser, List<ConfUserInfo> users, int mode);

    void onSpecialPause();

    void onUserItemSelected(Object info);

    void onWebinarPauseChanged(boolean showPauseView);

    void onMuteResult(List<ConfUserInfo> muteFailUserList);

    void toggleOrientation();

    void onUnmuteResult(List<ConfUserInfo> unmuteFailUserList);

    void onAudienceModeEntered();

    void onConferenceReset();

    void onUserInfoChanged(Object info);

    void openHelpPage();

    void onAudioModeEntered();

    void onMultiStreamChanged(boolean channelStatus);

    void showSetHostDialog(boolean isSetHost);

    void openScreenShare();

    void onWaitingRoomChanged(int size);

    void backFromFloatView();

    void refreshSettingMenu(int type);

    void setPageSwipeEnabled(boolean enable);

    void onLocalUserUpdated(ConfUserInfo localUserInfo);

    void showChat(boolean isP2pChat);

    void dismissCallDialog();

    void showHowlingDetect();

    void resumeChatTips();

    void onVideoModeChanged();

    void showMessageSetting();

    void refreshChatPermission();

    void refreshMenus();

    void requestOverlayPermission();

    void onShareClick();

    void onChatPermissionChanged(boolean noPermission);

    void refreshSettings();

    void requestOverlayPermissionFor(int requestCode);

    void onUserListResult(List<ConfUserInfo> list, int confViewTotal);

    void switchControllerVisibility();

    void refreshAudioSettings();

    void onModeChanged(String changeModelUri);

    void refreshUserList();

    void setBroadcaster(boolean isBroadcaster);

    void setViewWatchMode(boolean isViewWatchMode);

    void dismissUserDialogs();

    void onStatusChanged(Object info, boolean isShowPopView);

    void showAudienceTips(boolean showTips);

    void setSpeakerUser(boolean isSpeakerUser);

    void showPrivateUserList();

    void onLiveStateChanged(boolean hasLive);

    void refreshChatChairman();

    void openPrivateChat(String communicationId);

    void onSpeakerChanged(boolean isSpeaker);

    void onCallNotAnswered();

    void onBarrageChanged(boolean isShowBarrage);

    void onLeaveClick();

    void updateControllerVisibility(boolean isControllerVisible);

    void refreshBulletScreen();

    int getPageCount();

    void closeUserDialogs();

    void onScreenTap();

    void onFullScreenChanged(boolean isFullScreen);

    void onRaiseHandVisibilityChanged(boolean showRaiseHand);

    void onControllerReady();

    void onRotationAllowed(boolean canRotate);

    void onConferenceCodeChanged(String meetingConfCode);

    /**
     * The view's layout mode as SessionManager keeps it: 1 is the single layout without the small
     * video window, 0 (the default) the layout with it.
     */
    default int getViewMode() {
        // Read through on every call and never cached in the view, so a new mode stored by
        // setViewState or any other SessionManager caller shows up at once.
        return SessionManager.getInstance().getLayoutMode();
    }

    /**
     * Shows (true) or hides (false) the small video window: stores layout 0 or 1 and applies it
     * through setSpeakerMode, as the screen does after a layout change.
     */
    default void setViewState(boolean state) {
        // Example: setViewState(false) gives mode 1, the single layout; setViewState(true) gives
        // 0.
        int mode = state ? 0 : 1;
        // Stored before setSpeakerMode, so an implementation that reads getViewMode while applying
        // the layout already sees the new mode.
        SessionManager.getInstance().setLayoutMode(mode);
        setSpeakerMode(mode);
    }

    /**
     * Event 27: the own network quality (send, receive) changed. The processor has already shown
     * the poor-network toast; a view with a signal indicator overrides this to show the levels,
     * the others have nothing to update.
     */
    default void updateNetworkQuality(int txQuality, int rxQuality) {
    }

    /**
     * Event 86: the conference link's QR code goes away. A view that shows the QR code overrides
     * this; the others show none.
     */
    default void hideUrlQr() {
    }
}
