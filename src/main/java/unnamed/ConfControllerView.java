package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

/**
 * A controller UI of the in-meeting screen (toolbar, panels, state icons). BaseControllerUI is the
 * base of the concrete ones and implements the abstract methods. ControllerUiSwitcher forwards each
 * call to the controller now shown, and also passes on screen and meeting events; those event
 * methods are defaults that hand the event to the matching controller method.
 */
public interface ConfControllerView {
    void setStatusText(String text);

    void showStartTips();

    void refreshP2pController(String callId);

    void updateP2pState();

    void onUserListUpdate(List<ConfUserInfo> userInfoList);

    void refreshControllerMenu();

    /**
     * Shows the microphone state on the bottom bar.
     */
    void showCameraOpenState(boolean open);

    /**
     * Shows the camera state.
     */
    void updateCameraOpen(boolean open);

    void updateOrientationIcon(boolean show);

    void hideChatInput();

    void setLayoutMode(boolean isScreenSharing, int orientation);

    void setChatBtnVisibility(boolean visible);

    void updateHost(boolean isHost);

    void setLockState(boolean isLocked);

    void refreshUserState();

    void refreshMoreMenu();

    void refreshMenuBackground();

    void showEuTips();

    void updateWaitingRoomNickName(String nickName);

    void updatePreview();

    void changePrivateTips();

    void onActivityResume();

    void onDetachTimer();

    void updatePauseIcon(boolean isPause);

    void showShareButton(boolean isShare);

    void setSignalQuality(int quality);

    boolean isShowing();

    void setToolbarVisible(boolean isVisible);

    void setShareStatus(boolean isShare);

    void updateAutoHide(boolean popup);

    void setSpeakerMode(int speakerType);

    void updateCameraView(boolean isSplitView);

    void onLayoutChanged();

    void resetPreviewStatus();

    void dismissMoreMenu();

    void dismissPopup();

    default void setLandscape(boolean landscape) {
        updateOrientationIcon(landscape);
    }

    default void onHideUi() {
        setToolbarVisible(false);
    }

    default void onResumeUi() {
        updatePreview();
    }

    /**
     * Pausing, leaving the meeting and destroying the UI all stop the controller's timers.
     */
    default void onPauseUi() {
        onDetachTimer();
    }

    default void onDestroyUi() {
        onDetachTimer();
    }

    default void setPanelVisible(boolean isVisible) {
        setToolbarVisible(isVisible);
    }

    default void onMeetingStart() {
        refreshUserState();
    }

    default void onMeetingEnd() {
        onDetachTimer();
    }

    default void onControllerShow() {
        setToolbarVisible(true);
    }

    /**
     * The menu depends on who is in the meeting, so joins and leaves rebuild it.
     */
    default void onUserJoined() {
        refreshControllerMenu();
    }

    default void onUserLeft() {
        refreshControllerMenu();
    }

    default void onTitleChanged(String s) {
        setStatusText(s);
    }

    default void onNameChanged(String s) {
        updateWaitingRoomNickName(s);
    }

    default void onSpeakerChanged(String s) {
        refreshUserState();
    }

    default void onMute() {
        showCameraOpenState(false);
    }

    default void onUnmute() {
        showCameraOpenState(true);
    }

    default void onStartShare() {
        setShareStatus(true);
    }

    default void onShareStop() {
        setShareStatus(false);
    }

    default void onSpeakerModeChange(int speakerMode) {
        setSpeakerMode(speakerMode);
    }

    default void onShowMenu() {
        refreshMoreMenu();
    }

    default void onHideMenu() {
        dismissMoreMenu();
    }

    default void setMuteState(boolean isMute) {
        showCameraOpenState(!isMute);
    }

    default void setRecordState(boolean isRecording) {
        refreshControllerMenu();
    }

    default void setVideoState(boolean isVideoStart) {
        updateCameraOpen(isVideoStart);
    }

    default void setChatState(boolean isShow) {
        setChatBtnVisibility(isShow);
    }

    default void setHandState(boolean isMyselfRaised) {
        refreshControllerMenu();
    }

    default void setRaiseState(boolean isRaiseAll) {
        refreshControllerMenu();
    }

    default void setCameraState(boolean isFront) {
        refreshUserState();
    }
}
