package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

/**
 * A controller UI of the in-meeting screen (toolbar, panels, state icons). ControllerUiSwitcher
 * forwards each call to the controller now shown; BaseControllerUI is the base of the concrete ones.
 */
public interface ConfControllerView {
    void setLandscape(boolean landscape);

    void refreshUserState();

    void onHideUi();

    void onResumeUi();

    void onPauseUi();

    void onActivityResume();

    boolean isShowing();

    void onDestroyUi();

    void setPanelVisible(boolean isVisible);

    void onMeetingStart();

    void onMeetingEnd();

    void onControllerShow();

    void onUserJoined();

    void onUserLeft();

    void onTitleChanged(String s);

    void onNameChanged(String s);

    void onSpeakerChanged(String s);

    void onUserListUpdate(List<ConfUserInfo> userInfoList);

    void onMute();

    void onUnmute();

    void onStartShare();

    void onShareStop();

    void onLayoutChanged();

    void onSpeakerModeChange(int speakerMode);

    void onShowMenu();

    void onHideMenu();

    void setMuteState(boolean isMute);

    void setShareStatus(boolean isSharing);

    void setRecordState(boolean isRecording);

    void setVideoState(boolean isVideoStart);

    void setLockState(boolean isLock);

    void setChatState(boolean isShow);

    void setHandState(boolean isMyselfRaised);

    void setRaiseState(boolean isRaiseAll);

    void setSpeakerMode(int speakerMode);

    void setLayoutMode(boolean isAutoLayOut, int layoutMode);

    void setChatBtnVisibility(boolean isShowChatBtn);

    void setCameraState(boolean isFront);
}
