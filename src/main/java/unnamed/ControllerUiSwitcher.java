/*
 * Singleton that keeps one active conference controller view and passes every ConfControllerView
 * callback on to it, or drops the call when no controller is active. switchControllerUi maps an
 * integer type to a controller. Video (4) and p2p video (-2) go into the main container at child
 * index 2. Audio (0) and p2p audio (-1) go into the audio container, and only-audio (7) into its
 * own container. Types 4, -2, -1, 0 and 7 are cached in controllerCache and reinitialised from
 * conference info when reused, while waiting types 1, 2, 5 and 6 are built fresh on each switch.
 * setContainers must run before any switch, and releaseUi drops the containers and the cache.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.view.BaseControllerUI;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfAudioControllerUI;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfAudioWaitControllerUI;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfAudioWaitHostControllerUI;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfOnlyAudioControllerUI;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoWaitControllerUI;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoWaitHostControllerUI;
import com.huawei.cloudservice.mediaserviceui.conference.view.P2pAudioControllerUi;
import com.huawei.cloudservice.mediaserviceui.conference.view.P2pVideoControllerUi;
import com.huawei.cloudservice.mediaserviceui.conference.view.ViewPagerIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControllerUiSwitcher implements ConfControllerView {
    /**
     * Log tag passed to every Logger call in this class.
     */
    public static final String TAG = "vl3";

    /**
     * Host for the video, p2p video and waiting controllers. While it is null (before
     * setContainers and after releaseUi), canSwitchTo refuses every switch, including to audio
     * types.
     */
    public ViewGroup mainContainer;

    /**
     * Host for the audio and p2p audio controllers. When it is null, a request for type 0 or -1
     * falls back to video type 4.
     */
    public ViewGroup audioContainer;

    /**
     * Host for the only-audio controller. When it is null, a request for type 7 falls back to
     * video type 4.
     */
    public ViewGroup onlyAudioContainer;

    /**
     * Controller that receives every forwarded callback. It is null at start, after releaseUi,
     * during a fallback, and after a switch to a type that has no controller.
     */
    public ConfControllerView currentControllerUi;

    /**
     * Starts at -1, which is also the p2p audio type, but a first request for -1 still passes
     * canSwitchTo because the same-type check also needs an active controller.
     */
    public int currentType = -1;

    /**
     * Made invisible on every switch; only createVideoControllerUi shows it again, and then only
     * for users who are not webinar audience. It must be non-null whenever a switch passes
     * canSwitchTo.
     */
    public ViewPagerIndicator viewPagerIndicator;

    /**
     * Provides the Context that every new controller is built with.
     */
    public final InMeetingMediator meetingManager = InMeetingMediator.getInstance();

    /**
     * Controller views keyed by type (4, -2, -1, 0, 7), kept so that switching back reuses the
     * same view. Waiting controllers are never stored here.
     */
    public final Map<Integer, BaseControllerUI> controllerCache = new HashMap<>();

    private ControllerUiSwitcher() {
    }

    /**
     * The holder class is initialised on the first call, and class initialisation runs once, so
     * every caller gets the same instance.
     */
    public static ControllerUiSwitcher getInstance() {
        return ControllerUiHolder.getInstance();
    }

    public ConfControllerView getCurrentControllerUi() {
        return currentControllerUi;
    }

    public int getCurrentType() {
        return currentType;
    }

    public ViewGroup getMainContainer() {
        return mainContainer;
    }

    public void setAudioContainer(ViewGroup audioContainer) {
        this.audioContainer = audioContainer;
    }

    public void setOnlyAudioContainer(ViewGroup containerUiContainer) {
        this.onlyAudioContainer = containerUiContainer;
    }

    /**
     * Changes only the recorded type; the active view stays the same. While a controller is
     * active, a later switch request for this same type is rejected by canSwitchTo.
     */
    public void setCurrentType(int type) {
        currentType = type;
    }

    @Override
    public void setLandscape(boolean landscape) {
        if (currentControllerUi != null) {
            currentControllerUi.setLandscape(landscape);
        }
    }

    @Override
    public void refreshUserState() {
        if (currentControllerUi != null) {
            currentControllerUi.refreshUserState();
        }
    }

    @Override
    public void onHideUi() {
        if (currentControllerUi != null) {
            currentControllerUi.onHideUi();
        }
    }

    @Override
    public void onResumeUi() {
        if (currentControllerUi != null) {
            currentControllerUi.onResumeUi();
        }
    }

    @Override
    public void onPauseUi() {
        if (currentControllerUi != null) {
            currentControllerUi.onPauseUi();
        }
    }

    @Override
    public void onActivityResume() {
        if (currentControllerUi != null) {
            currentControllerUi.onActivityResume();
        }
    }

    /**
     * Returns false when no controller is active.
     */
    @Override
    public boolean isShowing() {
        if (currentControllerUi != null) {
            return currentControllerUi.isShowing();
        }
        return false;
    }

    @Override
    public void onDestroyUi() {
        if (currentControllerUi != null) {
            currentControllerUi.onDestroyUi();
        }
    }

    @Override
    public void setPanelVisible(boolean isVisible) {
        if (currentControllerUi != null) {
            currentControllerUi.setPanelVisible(isVisible);
        }
    }

    /**
     * Must be called before any switch. The indicator is dereferenced on every switch that passes
     * canSwitchTo, so it should be non-null here.
     */
    public void setContainers(ViewGroup mainContainer, ViewPagerIndicator viewPagerIndicator) {
        this.mainContainer = mainContainer;
        this.viewPagerIndicator = viewPagerIndicator;
    }

    @Override
    public void onMeetingStart() {
        if (currentControllerUi != null) {
            currentControllerUi.onMeetingStart();
        }
    }

    @Override
    public void onMeetingEnd() {
        if (currentControllerUi != null) {
            currentControllerUi.onMeetingEnd();
        }
    }

    @Override
    public void onControllerShow() {
        if (currentControllerUi != null) {
            currentControllerUi.onControllerShow();
        }
    }

    @Override
    public void onUserJoined() {
        if (currentControllerUi != null) {
            currentControllerUi.onUserJoined();
        }
    }

    @Override
    public void onUserLeft() {
        if (currentControllerUi != null) {
            currentControllerUi.onUserLeft();
        }
    }

    @Override
    public void onTitleChanged(String s) {
        if (currentControllerUi != null) {
            currentControllerUi.onTitleChanged(s);
        }
    }

    @Override
    public void onNameChanged(String s) {
        if (currentControllerUi != null) {
            currentControllerUi.onNameChanged(s);
        }
    }

    @Override
    public void onSpeakerChanged(String s) {
        if (currentControllerUi != null) {
            currentControllerUi.onSpeakerChanged(s);
        }
    }

    @Override
    public void onUserListUpdate(List<ConfUserInfo> userInfoList) {
        if (currentControllerUi != null) {
            currentControllerUi.onUserListUpdate(userInfoList);
        }
    }

    @Override
    public void onMute() {
        if (currentControllerUi != null) {
            currentControllerUi.onMute();
        }
    }

    @Override
    public void onUnmute() {
        if (currentControllerUi != null) {
            currentControllerUi.onUnmute();
        }
    }

    @Override
    public void onStartShare() {
        if (currentControllerUi != null) {
            currentControllerUi.onStartShare();
        }
    }

    @Override
    public void onShareStop() {
        if (currentControllerUi != null) {
            currentControllerUi.onShareStop();
        }
    }

    @Override
    public void onLayoutChanged() {
        if (currentControllerUi != null) {
            currentControllerUi.onLayoutChanged();
        }
    }

    @Override
    public void onSpeakerModeChange(int speakerMode) {
        if (currentControllerUi != null) {
            currentControllerUi.onSpeakerModeChange(speakerMode);
        }
    }

    @Override
    public void onShowMenu() {
        if (currentControllerUi != null) {
            currentControllerUi.onShowMenu();
        }
    }

    @Override
    public void onHideMenu() {
        if (currentControllerUi != null) {
            currentControllerUi.onHideMenu();
        }
    }

    @Override
    public void setMuteState(boolean isMute) {
        if (currentControllerUi != null) {
            currentControllerUi.setMuteState(isMute);
        }
    }

    @Override
    public void setShareStatus(boolean isSharing) {
        if (currentControllerUi != null) {
            currentControllerUi.setShareStatus(isSharing);
        }
    }

    @Override
    public void setRecordState(boolean isRecording) {
        if (currentControllerUi != null) {
            currentControllerUi.setRecordState(isRecording);
        }
    }

    @Override
    public void setVideoState(boolean isVideoStart) {
        if (currentControllerUi != null) {
            currentControllerUi.setVideoState(isVideoStart);
        }
    }

    @Override
    public void setLockState(boolean isLock) {
        if (currentControllerUi != null) {
            currentControllerUi.setLockState(isLock);
        }
    }

    @Override
    public void setChatState(boolean isShow) {
        if (currentControllerUi != null) {
            currentControllerUi.setChatState(isShow);
        }
    }

    @Override
    public void setHandState(boolean isMyselfRaised) {
        if (currentControllerUi != null) {
            currentControllerUi.setHandState(isMyselfRaised);
        }
    }

    @Override
    public void setRaiseState(boolean isRaiseAll) {
        if (currentControllerUi != null) {
            currentControllerUi.setRaiseState(isRaiseAll);
        }
    }

    @Override
    public void setSpeakerMode(int speakerMode) {
        if (currentControllerUi != null) {
            currentControllerUi.setSpeakerMode(speakerMode);
        }
    }

    @Override
    public void setLayoutMode(boolean isAutoLayOut, int layoutMode) {
        if (currentControllerUi != null) {
            currentControllerUi.setLayoutMode(isAutoLayOut, layoutMode);
        }
    }

    @Override
    public void setChatBtnVisibility(boolean isShowChatBtn) {
        if (currentControllerUi != null) {
            currentControllerUi.setChatBtnVisibility(isShowChatBtn);
        }
    }

    @Override
    public void setCameraState(boolean isFront) {
        if (currentControllerUi != null) {
            currentControllerUi.setCameraState(isFront);
        }
    }

    @Override
    public void setStatusText(String text) {
        if (currentControllerUi != null) {
            currentControllerUi.setStatusText(text);
        }
    }

    @Override
    public void showStartTips() {
        if (currentControllerUi != null) {
            currentControllerUi.showStartTips();
        }
    }

    @Override
    public void refreshP2pController(String callId) {
        if (currentControllerUi != null) {
            currentControllerUi.refreshP2pController(callId);
        }
    }

    @Override
    public void updateP2pState() {
        if (currentControllerUi != null) {
            currentControllerUi.updateP2pState();
        }
    }

    @Override
    public void refreshControllerMenu() {
        if (currentControllerUi != null) {
            currentControllerUi.refreshControllerMenu();
        }
    }

    @Override
    public void showCameraOpenState(boolean open) {
        if (currentControllerUi != null) {
            currentControllerUi.showCameraOpenState(open);
        }
    }

    @Override
    public void updateCameraOpen(boolean open) {
        if (currentControllerUi != null) {
            currentControllerUi.updateCameraOpen(open);
        }
    }

    @Override
    public void updateOrientationIcon(boolean show) {
        if (currentControllerUi != null) {
            currentControllerUi.updateOrientationIcon(show);
        }
    }

    @Override
    public void hideChatInput() {
        if (currentControllerUi != null) {
            currentControllerUi.hideChatInput();
        }
    }

    @Override
    public void updateHost(boolean isHost) {
        if (currentControllerUi != null) {
            currentControllerUi.updateHost(isHost);
        }
    }

    @Override
    public void refreshMoreMenu() {
        if (currentControllerUi != null) {
            currentControllerUi.refreshMoreMenu();
        }
    }

    @Override
    public void refreshMenuBackground() {
        if (currentControllerUi != null) {
            currentControllerUi.refreshMenuBackground();
        }
    }

    @Override
    public void showEuTips() {
        if (currentControllerUi != null) {
            currentControllerUi.showEuTips();
        }
    }

    @Override
    public void updateWaitingRoomNickName(String nickName) {
        if (currentControllerUi != null) {
            currentControllerUi.updateWaitingRoomNickName(nickName);
        }
    }

    @Override
    public void updatePreview() {
        if (currentControllerUi != null) {
            currentControllerUi.updatePreview();
        }
    }

    @Override
    public void changePrivateTips() {
        if (currentControllerUi != null) {
            currentControllerUi.changePrivateTips();
        }
    }

    @Override
    public void onDetachTimer() {
        if (currentControllerUi != null) {
            currentControllerUi.onDetachTimer();
        }
    }

    @Override
    public void updatePauseIcon(boolean isPause) {
        if (currentControllerUi != null) {
            currentControllerUi.updatePauseIcon(isPause);
        }
    }

    @Override
    public void showShareButton(boolean isShare) {
        if (currentControllerUi != null) {
            currentControllerUi.showShareButton(isShare);
        }
    }

    @Override
    public void setSignalQuality(int quality) {
        if (currentControllerUi != null) {
            currentControllerUi.setSignalQuality(quality);
        }
    }

    @Override
    public void setToolbarVisible(boolean isVisible) {
        if (currentControllerUi != null) {
            currentControllerUi.setToolbarVisible(isVisible);
        }
    }

    @Override
    public void updateAutoHide(boolean popup) {
        if (currentControllerUi != null) {
            currentControllerUi.updateAutoHide(popup);
        }
    }

    @Override
    public void updateCameraView(boolean isSplitView) {
        if (currentControllerUi != null) {
            currentControllerUi.updateCameraView(isSplitView);
        }
    }

    @Override
    public void resetPreviewStatus() {
        if (currentControllerUi != null) {
            currentControllerUi.resetPreviewStatus();
        }
    }

    @Override
    public void dismissMoreMenu() {
        if (currentControllerUi != null) {
            currentControllerUi.dismissMoreMenu();
        }
    }

    @Override
    public void dismissPopup() {
        if (currentControllerUi != null) {
            currentControllerUi.dismissPopup();
        }
    }

    /**
     * Order matters: detach or keep the old view, hide the indicator and the cached video view,
     * build the new controller, then record the type and refresh. For example, going from 4 to 0
     * keeps the video view attached but hidden with its timer stopped, reuses or creates the audio
     * controller in audioContainer, sets currentType to 0 and calls refreshUserState on the audio
     * controller.
     */
    public void switchControllerUi(int controllerUiType) {
        if (!canSwitchTo(controllerUiType)) {
            return;
        }
        // Runs before the new controller is created so the outgoing controller gets onShareStop
        // and its view is detached first.
        removeCurrentView();
        viewPagerIndicator.setVisibility(View.INVISIBLE);
        // The cached video controller is hidden and its timer stopped even when the target is
        // video again; createVideoControllerUi makes it visible and reinitialises it.
        BaseControllerUI baseControllerUI = controllerCache.get(4);
        if (baseControllerUI != null) {
            baseControllerUI.setVisibility(View.GONE);
            baseControllerUI.stopTimer();
        }

        ConfControllerView newControllerUI = null;
        switch (controllerUiType) {
            case -2: // p2p video
                newControllerUI = createP2pVideoControllerUi();
                break;
            case 4: // video
                newControllerUI = createVideoControllerUi(baseControllerUI);
                break;
            case 0: // audio
                // Clearing currentControllerUi before recursing makes canSwitchTo accept type 4
                // even if currentType is already 4. The recursive call records type 4 and its
                // controller, and the return keeps this call from overwriting them.
                if (audioContainer == null) {
                    Logger.e(TAG, "switchControllerUI: AudioFragmentControllerUiContainer is null");
                    currentControllerUi = null;
                    switchControllerUi(4);
                    return;
                }
                newControllerUI = createAudioControllerUi();
                break;
            case 7: // only audio
                if (onlyAudioContainer == null) {
                    Logger.e(TAG, "switchControllerUI: onlyAudioFragmentControllerUiContainer is null");
                    currentControllerUi = null;
                    switchControllerUi(4);
                    return;
                }
                newControllerUI = createOnlyAudioControllerUi();
                break;
            default:
                // Handles p2p audio (-1), the waiting types and any other value. For an unknown
                // type such as 3, the result is null, so currentType becomes 3 with no active
                // controller and all forwarded calls are dropped.
                newControllerUI = createWaitControllerUi(controllerUiType);
                // For -1 with no audio container, createWaitControllerUi has already switched to
                // video, which set type 4 and its controller; returning keeps them instead of
                // storing -1 and null.
                if (controllerUiType == -1 && audioContainer == null) {
                    // The video fallback has already recorded its own state.
                    return;
                }
                break;
        }
        currentType = controllerUiType;
        currentControllerUi = newControllerUI;
        // Skipped only when the type had no controller (an unknown value).
        if (currentControllerUi != null) {
            currentControllerUi.refreshUserState();
        }
    }

    /**
     * Logs each request, then refuses when there is no main container or when the requested type
     * is already active. Example: with type 4 showing, a request for 4 returns false. After
     * releaseUi clears the controller, the same type is accepted once containers are set again.
     */
    public final boolean canSwitchTo(int newControllerUiType) {
        Logger.i(TAG, "switchControllerUI:%b curType:%d %d ", currentControllerUi == null,
            currentType, newControllerUiType);
        if (mainContainer == null) {
            Logger.e(TAG, "switchControllerUI: InMeetingViewControllerUiContainer is null");
            return false;
        } else if (currentControllerUi != null && newControllerUiType == currentType) {
            Logger.d(TAG, "same ControllerUiContainer currentControllerUiType: " + currentType);
            return false;
        }
        return true;
    }

    /**
     * Takes the cached video controller that switchControllerUi just hid, or null. A new one is
     * stored under 4. A reused one is made visible and reloaded from the current conference info.
     * It is added at index 2 only when it is not already a child, because the video view normally
     * stays attached between switches. Index 2 needs the main container to hold at least two
     * children already.
     */
    public final ConfControllerView createVideoControllerUi(BaseControllerUI baseControllerUI) {
        ConfControllerView controllerUI;
        if (baseControllerUI == null) {
            baseControllerUI = new ConfVideoControllerUI(meetingManager.getContext());
            controllerCache.put(4, baseControllerUI);
        } else {
            baseControllerUI.setVisibility(View.VISIBLE);
            baseControllerUI.initControllerState(ConferenceDataManager.getInstance().getConferenceInfo());
        }
        controllerUI = baseControllerUI;
        if (mainContainer.indexOfChild((View) controllerUI) < 0) {
            mainContainer.addView((View) controllerUI, 2);
        }
        // Webinar audience members get no page indicator; everyone else sees it with the video
        // controller.
        if (ConferenceDataManager.getInstance().isSelfAudience() &&
            ConferenceDataManager.getInstance().isInWebinarSession()) {
            viewPagerIndicator.setVisibility(View.GONE);
        } else {
            viewPagerIndicator.setVisibility(View.VISIBLE);
        }
        return controllerUI;
    }

    /**
     * The p2p video controller is cached under -2. removeCurrentView detaches it when leaving that
     * type, so on reuse the indexOfChild check re-inserts it at index 2 after reinitialising it.
     */
    public final ConfControllerView createP2pVideoControllerUi() {
        BaseControllerUI baseControlLerUI = controllerCache.get(-2);
        ConfControllerView controllerUI;
        if (baseControlLerUI == null) {
            baseControlLerUI = new P2pVideoControllerUi(meetingManager.getContext());
            controllerCache.put(-2, baseControlLerUI);
        } else {
            baseControlLerUI.initControllerState(ConferenceDataManager.getInstance().getConferenceInfo());
        }
        controllerUI = baseControlLerUI;
        if (mainContainer.indexOfChild((View) controllerUI) < 0) {
            mainContainer.addView((View) controllerUI, 2);
        }
        return controllerUI;
    }

    /**
     * Cached under -1 and appended to the end of audioContainer. The caller must ensure that
     * audioContainer is non-null; createWaitControllerUi checks it before calling here.
     */
    public final ConfControllerView createP2pAudioControllerUi() {
        BaseControllerUI baseControlLerUI = controllerCache.get(-1);
        ConfControllerView controllerUI;
        if (baseControlLerUI == null) {
            baseControlLerUI = new P2pAudioControllerUi(meetingManager.getContext());
            controllerCache.put(-1, baseControlLerUI);
        } else {
            baseControlLerUI.initControllerState(ConferenceDataManager.getInstance().getConferenceInfo());
        }
        controllerUI = baseControlLerUI;
        if (audioContainer.indexOfChild((View) controllerUI) < 0) {
            audioContainer.addView((View) controllerUI);
        }
        return controllerUI;
    }

    /**
     * Cached under 0 and appended to audioContainer. switchControllerUi checks for a null
     * container before calling here, and the view is added only if it is not already a child.
     */
    public final ConfControllerView createAudioControllerUi() {
        BaseControllerUI baseControlLerUI = controllerCache.get(0);
        ConfControllerView controllerUI;
        if (baseControlLerUI == null) {
            baseControlLerUI = new ConfAudioControllerUI(meetingManager.getContext());
            controllerCache.put(0, baseControlLerUI);
        } else {
            baseControlLerUI.initControllerState(ConferenceDataManager.getInstance().getConferenceInfo());
        }
        controllerUI = baseControlLerUI;
        if (audioContainer.indexOfChild((View) controllerUI) < 0) {
            audioContainer.addView((View) controllerUI);
        }
        return controllerUI;
    }

    /**
     * Cached under 7 and appended to onlyAudioContainer, which switchControllerUi checks for null
     * first. A reused controller is reloaded from the current conference info.
     */
    public final ConfControllerView createOnlyAudioControllerUi() {
        BaseControllerUI baseControlLerUI = controllerCache.get(7);
        ConfControllerView controllerUI;
        if (baseControlLerUI == null) {
            baseControlLerUI = new ConfOnlyAudioControllerUI(meetingManager.getContext());
            controllerCache.put(7, baseControlLerUI);
        } else {
            baseControlLerUI.initControllerState(ConferenceDataManager.getInstance().getConferenceInfo());
        }
        controllerUI = baseControlLerUI;
        if (onlyAudioContainer.indexOfChild((View) controllerUI) < 0) {
            onlyAudioContainer.addView((View) controllerUI);
        }
        return controllerUI;
    }

    /**
     * Waiting controllers (1, 2, 5, 6) come from their factory methods on every call and are
     * inserted at main container index 2 without caching. Because they are outside the kept types,
     * removeCurrentView detaches them when the type changes. Type -1 goes to the p2p audio path,
     * and any other value logs a warning and returns null.
     */
    public final ConfControllerView createWaitControllerUi(int controllerUiType) {
        ConfControllerView newControllerUI = null;
        switch (controllerUiType) {
            case -1: {
                if (audioContainer != null) {
                    newControllerUI = createP2pAudioControllerUi();
                } else {
                    Logger.e(TAG, "switchControllerUI: AudioFragmentControllerUiContainer is null");
                    // Falls back to video here; switchControllerUi sees the -1 type with a null
                    // audio container and returns, so the state set by this recursive call is
                    // kept.
                    currentControllerUi = null;
                    switchControllerUi(4);
                }
                break;
            }
            case 1: {
                newControllerUI = ConfAudioWaitControllerUI.createController(meetingManager.getContext());
                mainContainer.addView((View) newControllerUI, 2);
                break;
            }
            case 2: {
                newControllerUI = ConfAudioWaitHostControllerUI.createController(meetingManager.getContext());
                mainContainer.addView((View) newControllerUI, 2);
                break;
            }
            case 5: {
                newControllerUI = ConfVideoWaitControllerUI.create(meetingManager.getContext());
                mainContainer.addView((View) newControllerUI, 2);
                break;
            }
            case 6: {
                newControllerUI = ConfVideoWaitHostControllerUI.create(meetingManager.getContext());
                mainContainer.addView((View) newControllerUI, 2);
                break;
            }
            default:
                Logger.w(TAG, "switchControllerUI: default   typeControlLerUI is " + controllerUiType);
                break;
        }
        return newControllerUI;
    }

    /**
     * True for the four waiting types built in createWaitControllerUi; p2p audio (-1) is not
     * counted.
     */
    public boolean isWaitingType() {
        return getCurrentType() == 1
            || getCurrentType() == 2
            || getCurrentType() == 5
            || getCurrentType() == 6;
    }

    /**
     * Stops sharing on the current controller and removes its view from the main container
     * when it is p2p video or not one of the cached controller types.
     */
    public final void removeCurrentView() {
        if (currentControllerUi != null) {
            // Called on the outgoing controller before its view leaves the container.
            currentControllerUi.onShareStop();
            View view = null;
            if (currentControllerUi instanceof View) {
                view = (View) currentControllerUi;
            }
            // Cached types other than p2p video stay attached so they can be shown again; all other
            // controller views are detached.
            if (currentType != 4
                && currentType != 0
                && currentType != 7
                && currentType != -1
                && view != null) {
                mainContainer.removeView(view);
                Logger.i(TAG, "removeViewFirst:%d", currentType);
            }
            // In presentation video conferences the view is also removed from the main container
            // even for kept types such as 4. createVideoControllerUi then re-adds it because
            // indexOfChild returns a negative value.
            if (ConferenceDataManager.getInstance().isPresentationConference() && view != null
                && ConferenceDataManager.getInstance().isVideoConference()) {
                mainContainer.removeView(view);
            }
        }
    }

    /**
     * Hides the active controller, then drops every container, the indicator and the cache, so the
     * next switch is refused until setContainers runs and afterwards builds new controllers.
     * currentType is left as it was, but with no active controller the same type can be requested
     * again.
     */
    public void releaseUi() {
        if (currentControllerUi != null) {
            currentControllerUi.onHideUi();
            currentControllerUi = null;
        }
        if (mainContainer != null) {
            mainContainer = null;
        }
        if (audioContainer != null) {
            audioContainer = null;
        }
        if (onlyAudioContainer != null) {
            onlyAudioContainer = null;
        }
        if (viewPagerIndicator != null) {
            viewPagerIndicator = null;
        }
        if (controllerCache != null) {
            controllerCache.clear();
        }
    }

    /**
     * The nested holder delays creating the singleton until getInstance is first called.
     */
    public static class ControllerUiHolder {
        public static final ControllerUiSwitcher INSTANCE = new ControllerUiSwitcher();

        private ControllerUiHolder() {
        }

        public static ControllerUiSwitcher getInstance() {
            return INSTANCE;
        }
    }
}
