/*
 * Base for the in-meeting controller bar. It holds the toolbar, button and popup views that
 * subclasses bind, and answers the controller-view callbacks, many of which only log and are meant
 * to be overridden. Button taps become calls on the InMeetingMediator singleton, SessionManager
 * and ConferenceDataManager, or numbered actions on ConfActionDispatcher. startTimer runs a
 * one-second Timer that, while the bar is showing, refreshes the elapsed-time text and advances
 * hideCounter. Taps reset that counter, and in the video controllers the bar is hidden through the
 * meeting view after five ticks without one. Speaker-mode icons, share state and adding
 * participants to the ongoing conference are handled here as well.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cloudservice.mediasdk.capability.rtc.preview.ICameraUnableCallback;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.entry.ApiException;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.OngoingConfInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.Participant;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfUpdateCallback;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;
import com.huawei.cloudservice.mediaserviceui.conference.bean.ConfUserModel;
import com.huawei.cloudservice.mediaserviceui.conference.bean.PushAccount;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.cloudservice.mediaserviceui.receiver.HeadsetReceiver;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AddUserTipsPopup;
import unnamed.AppContextProvider;
import unnamed.ConfActionDispatcher;
import unnamed.ConferenceJoiner;
import unnamed.ServiceRegistry;
import unnamed.ClickDebounce;
import unnamed.ConfControllerView;
import unnamed.ConferenceDataManager;
import unnamed.ConfSharingUtil;
import unnamed.TrackingManager;
import unnamed.DensityUtil;
import unnamed.MediaUiDrawableRes;
import unnamed.DrawableResIds;
import unnamed.ImCallManager;
import unnamed.InMeetingMediator;
import unnamed.MoreTabPopup;
import unnamed.StringResourceIds;
import unnamed.ConferenceParticipant;
import unnamed.SessionManager;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;

/**
 * The visibility code relies on a layout rule: the first child of this view must be a ViewGroup,
 * and that group's first child is the toolbar element that is shown and hidden.
 */
public abstract class BaseControllerUI extends FrameLayout implements ConfControllerView {
    public static final String TAG = BaseControllerUI.class.getSimpleName();

    /**
     * Registered as the camera-unavailable callback. It hands the reported facing value through
     * checkCameraFacing to the UI callback's setPage.
     */
    public final ICameraUnableCallback cameraUnableCallback = (cameraFacing) -> checkCameraFacing(cameraFacing);

    public TextView durationText;

    public View bottomBarView;
    public View floatView;
    public View floatViewIcon;
    public LinearLayout actionBar;
    public View leaveView;
    public ImageView muteIcon;
    public View cameraButton;
    public ImageView videoIcon;

    public ImageView moreIcon;
    public TextView topicText;
    public TextView attendeeCountText;
    public TextView subtitleText;
    public TextView shareText;
    public ImageView shareIcon;
    public ImageView micIcon;
    public ImageView stateIcon;

    public LinearLayout speakerModeLayout;
    public TextView speakerModeText;
    public ImageView speakerModeIcon;
    /**
     * Only setEarpieceLocked (2) and onBluetoothConnected (3) write this field. Switching to
     * speaker or earpiece leaves the previous value in place.
     */
    public int speakerMode = 0;

    public SignalView signalView;
    public View tipsAnchorView;

    /**
     * Singleton taken when the view is constructed. The null checks on it elsewhere only matter if
     * a subclass overwrites the field.
     */
    public InMeetingMediator conferenceController = InMeetingMediator.getInstance();

    /**
     * Non-null while a duration timer is scheduled. startTimer uses null to decide whether to
     * create one, and stopTimer sets it back to null.
     */
    public Timer refreshTimer = null;

    /**
     * Ticks since the last user interaction, counted by onAutoHideTick and reset to 0 by taps.
     * Starting at 1 makes the first hide come after four ticks instead of five.
     */
    public int hideCounter = 1;

    public MoreTabPopup moreMenuPopup;
    public AddUserTipsPopup euTipsPopup;

    public View conferenceInfoView;
    public long startTime;
    public TextView nameText;
    public TextView statusText;
    public ViewGroup toolbarContainer;
    public ViewGroup mainContainer;
    public ViewGroup controlContainer;

    public BaseControllerUI(Context context) {
        this(context, null);
    }

    public BaseControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseControllerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackground(null);
        setFocusable(false);
        hideCounter = 1;
    }

    public long getTime() {
        return startTime;
    }

    @Override
    public void setStatusText(String text) {
        // Does nothing if the subclass bound no status view. Null or empty text hides the view
        // rather than showing a blank line.
        if (statusText == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            statusText.setVisibility(View.GONE);
        } else {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(text);
        }
    }

    @Override
    public void showStartTips() {
        Logger.d(TAG, "showStartTips");
    }

    public void initControllerState(ConferenceInfo conferenceInfo) {
        Logger.i(TAG, "initState");
    }

    @Override
    public void refreshP2pController(String callId) {
        Logger.i(TAG, "updateP2pControllerUI");
    }

    @Override
    public void updateP2pState() {
        Logger.i(TAG, "updateP2pState");
    }

    @Override
    public void onUserListUpdate(List<ConfUserInfo> volumeTable) {
        Logger.i(TAG, "updateSpeakVolume");
    }

    public Boolean portrait = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape counts as non-portrait, so an undefined or square orientation is treated
        // as portrait.
        portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        // Both popups are closed on any configuration change, not only on rotation. The tips are
        // dismissed before the superclass runs and the more menu after it.
        if (euTipsPopup != null) {
            euTipsPopup.dismissTips();
        }
        super.onConfigurationChanged(newConfig);
        if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
            moreMenuPopup.dismiss();
        }
    }

    @Override
    public void refreshControllerMenu() {
        Logger.d(TAG, "refreshControllerMenu");
    }

    @Override
    public void showCameraOpenState(boolean open) {
        Logger.i(TAG, "showCameraOpen");
    }

    @Override
    public void updateCameraOpen(boolean open) {
        Logger.i(TAG, "showCameraOpen");
    }

    @Override
    public void updateOrientationIcon(boolean show) {
        Logger.i(TAG, "updateOrientationIcon");
    }

    @Override
    public void hideChatInput() {
        Logger.i(TAG, "hideChatInput");
    }

    @Override
    public void setLayoutMode(boolean isScreenSharing, int orientation) {
        Logger.i(TAG, "setChatInputMargin");
    }

    @Override
    public void setChatBtnVisibility(boolean visible) {
        Logger.i(TAG, "setChatBtnVisibility");
    }

    @Override
    public void updateHost(boolean isHost) {
        LogUI.logError(TAG, "updateHost");
    }

    @Override
    public void setLockState(boolean isLocked) {
        LogUI.logError(TAG, "refreshLock");
    }

    @Override
    public void refreshUserState() {
        // Copies the local user's state into the subclass hooks. The mic flag goes to
        // showCameraOpenState, the camera flag to updateCameraOpen, the session meeting state to
        // setSpeakerMode and share permission to showShareButton.
        ConfUserInfo confUserInfo = ConferenceDataManager.getInstance().getSelfConfUserInfo();

        if (confUserInfo != null) {
            // 底部麦克风显示
            showCameraOpenState(confUserInfo.isEnableMic());
            // 在线视频
            updateCameraOpen(confUserInfo.isEnableCamera());

            // 扬声器
            setSpeakerMode(SessionManager.getInstance().getMeetingState());

            // 传画面
            showShareButton(ConferenceDataManager.getInstance().canStartShare());

        } else {
            Logger.e(TAG, "user not exist");
        }
        // Runs even when the local user is missing, so the elapsed time still follows the
        // session's start time.
        startTime = SessionManager.getInstance().getStartTime();
        refreshDuration();
    }

    @Override
    public void refreshMoreMenu() {
        LogUI.logError(TAG, "refreshConfMoreMenu");
        // Rebuilds the menu only while it is on screen. A closed menu is built fresh by
        // onMoreMenuClick on the next tap.
        if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
            moreMenuPopup.initView();
        }
    }

    @Override
    public void refreshMenuBackground() {
        Logger.i(TAG, "refreshControllerMenuBG");
    }

    @Override
    public void showEuTips() {
        // Skip when the conference page already shows its info popup, so the two never stack.
        if (conferenceController.getConfUiCallback() != null && conferenceController.getConfUiCallback().isSharing()) {
            Logger.i(TAG, "eu tips is show now!");
            return;
        }

        // The popup is created once and reused on later calls.
        if (euTipsPopup == null) {
            euTipsPopup = new AddUserTipsPopup();
        }
        // Without an anchor view the tips are not shown, but the bar is still revealed below.
        if (tipsAnchorView != null) {
            euTipsPopup.showTips(tipsAnchorView);
        }
        // A hidden bar is toggled back on, and the counter reset gives it a full five ticks. While
        // the tips show, isNoPopupShowing is false, which blocks auto-hide, and setToolbarVisible
        // refuses to hide the bar.
        if (!isShowing()) {
            conferenceController.getConfUiView().switchControllerVisibility();
        }

        resetHideCounter();
    }

    @Override
    public void updateWaitingRoomNickName(String nikeName) {
        Logger.i(TAG, "updateWaitingRoomNickName");
    }

    @Override
    public void updatePreview() {
        Logger.i(TAG, "updatePreview");
    }

    @Override
    public void changePrivateTips() {
        Logger.i(TAG, "changePrivateTips");
    }

    @Override
    public void onActivityResume() {
        Logger.i(TAG, "onActivityResume");
    }

    @Override
    public void onDetachTimer() {
        // Same effect as detaching from the window: the Timer is cancelled, and a later startTimer
        // builds a new one.
        stopTimer();
    }

    @Override
    public void updatePauseIcon(boolean isPause) {
        Logger.d(TAG, "updatePauseIcon");
    }

    @Override
    public void showShareButton(boolean isShare) {
        Logger.i(TAG, "showShareButton");
    }

    @Override
    public void setSignalQuality(int quality) {
        if (signalView == null) {
            return;
        }

        // Maps quality to bar count, with higher quality values giving fewer bars: 0 or 1 gives 4,
        // 2 or 3 gives 3, 4 gives 2, 5 gives 1 and 6 gives 0. Any other value keeps level at -1,
        // so the current display is left as it was.
        int level = -1;
        switch (quality) {
            case 0:
            case 1:
                level = 4;
                break;
            case 2:
            case 3:
                level = 3;
                break;
            case 4:
                level = 2;
                break;
            case 5:
                level = 1;
                break;
            case 6:
                level = 0;
                break;
            default:
                break;
        }

        if (level >= 0) {
            signalView.setSignalLevel(level);
        }
    }

    /**
     * True only when neither the more menu nor the add-user tips are on screen. The timer feeds
     * this into updateAutoHide, so an open popup keeps the bar from hiding.
     */
    public final boolean isNoPopupShowing() {
        return !((moreMenuPopup != null && moreMenuPopup.isShowing())
                || (euTipsPopup != null && euTipsPopup.isTipsShowing()));
    }

    @Override
    public boolean isShowing() {
        // Reads the same child that setToolbarVisible toggles. With no child at either level, the
        // bar counts as hidden.
        if (getChildCount() <= 0) {
            return false;
        }
        ViewGroup toolbar = (ViewGroup) getChildAt(0);
        if (toolbar.getChildCount() <= 0) {
            return false;
        }
        return toolbar.getChildAt(0).getVisibility() == VISIBLE;
    }

    public void onShow(boolean isShow) {
        Logger.d(TAG, "onShow:%b", isShow);
    }

    @Override
    public void setToolbarVisible(boolean isVisible) {
        // keep the toolbar while the add-user tips are shown
        if (!isVisible && euTipsPopup != null && euTipsPopup.isTipsShowing()) {
            return;
        }

        // Showing the bar restarts the hide count and refreshes the time text at once, instead of
        // waiting up to a second for the next tick. This happens even when the toolbar group has
        // no child.
        if (getChildCount() > 0) {
            if (isVisible) {
                resetHideCounter();
                refreshDuration();
            }
            ViewGroup toolbar = (ViewGroup) getChildAt(0);
            if (toolbar.getChildCount() > 0) {
                boolean isShow = toolbar.getChildAt(0).getVisibility() == VISIBLE;
                toolbar.getChildAt(0).setVisibility(isVisible ? VISIBLE : GONE);
                // onShow fires only on an actual change, so repeated calls with the same value do
                // not notify subclasses.
                if (isShow != isVisible) {
                    onShow(isVisible);
                }
            }
        }
    }

    /**
     * Opens the more menu, with the tapped view passed to showAtLocation as its parent.
     */
    public void onMainActionClick(android.view.View view) {
        if (conferenceController != null) {
            onMoreMenuClick(view);
        }
    }

    public void onOpenFloatViewClick(View button) {
        Logger.i(TAG, "on OpenFloatViewSwitch click");
        resetHideCounter();
        ConfActionDispatcher.dispatch(59);
    }

    public void onScreenShareClick(View button) {
        Logger.i(TAG, "on ScreenShare icon click");

        //1S禁止多次点击
        if (isFastClick(1000)) {
            Logger.w(TAG, "onShare fastClick");
            return;
        }

        // screen sharing is not available during wireless display
        if (ConfSharingUtil.isConfSharing()) {
            ToastUtil.showToastResGravity(getContext(), StringResourceIds.wise_close_wirelessdisplay, Gravity.CENTER);
            return;
        }

        // 分享权限管控时管控暂停分享
        if (!sharing && shareBanned) {
            ToastUtil.showToastResCancelable(getContext(), StringResourceIds.conf_share_screen_ban, true);
            return;
        }

        // A true result means the user lacks media rights and a hand-raise or toast has been
        // issued. Otherwise action 44 is dispatched, but only away from the first page; on the
        // first page the tap does nothing more.
        if (checkAuthorizedOrWait()) {
            Logger.i(TAG, "onShare, no MediaPermission");
        } else if (!SessionManager.getInstance().isOnFirstPage()) {
            ConfActionDispatcher.dispatch(44);
            resetHideCounter();
        }
    }

    public boolean shareBanned = false;
    /**
     * Shared by onScreenShareClick and onLeaveClick, so a tap on either one blocks the other for
     * the next second.
     */
    public long lastClickTime = 0;

    public boolean isFastClick(long timespan) {
        long curClickTime = System.currentTimeMillis();

        // If the clock has moved back, the last click is placed exactly timespan earlier, so this
        // click is rejected. Example: last 10000, now 9000, timespan 1000 gives last 8000 and a
        // gap of 1000, which is not more than 1000. A click at 9001 would then pass.
        if (curClickTime < lastClickTime) {
            lastClickTime = curClickTime - timespan;
        }

        // A click passes only when strictly more than timespan ms have gone by. With timespan 1000
        // and the last accepted click at 5000, a click at 6000 is rejected and one at 6001 is
        // accepted. Rejected clicks do not move lastClickTime.
        if ((curClickTime - lastClickTime) > timespan) {
            lastClickTime = curClickTime;
            return false;
        }
        return true;
    }

    public void onToggleFilterClick(View view) {
        if (SessionManager.getInstance().isPinned()) {
            conferenceController.getConfUiView().scrollToTop();
        }
    }

    @Override
    public void setShareStatus(boolean isShare) {
        // The flag also drives refreshShareIcon and the ban check in onScreenShareClick.
        this.sharing = isShare;
        if (shareText != null) {
            shareText.setText(isShare ? StringResourceIds.conf_share_screen_stop : StringResourceIds.conf_toolbar_btn_share_str);
        }

        refreshShareIcon();
    }
    public boolean sharing = false;

    public void refreshShareIcon() {
        if (shareIcon != null) {
            // Sharing takes priority: the stop icon shows while sharing even if sharing is banned.
            // The banned icon shows only when not sharing.
            int share = sharing ? MediaUiDrawableRes.wise_ic_share_close : shareBanned ? MediaUiDrawableRes.wise_ic_share_ban : MediaUiDrawableRes.wise_ic_share_open;
            shareIcon.setImageResource(share);
        }
    }

    public void onFilterTouchClick(View view) {
        Logger.i(TAG, "onFilterTouchClick");
    }

    public void onSwitchSpeakerClick(View view) {
        Logger.i(TAG, "on SwitchSpeaker icon Click");

        // The session flag is flipped whatever setSpeakerphone returns; the result is only logged.
        boolean isSpeakerOn = SessionManager.getInstance().isLoudSpeaker();

        int result = conferenceController.setSpeakerphone(!isSpeakerOn);
        Logger.i(TAG, "setEnableSpeakerphone result = %s,setEnableSpeakerphone = %s", result, !isSpeakerOn);

        SessionManager.getInstance().setLoudSpeaker(!isSpeakerOn);

    }

    public void onMoreMenuClick(View button) {
        Logger.i(TAG, "on moreMenu icon click");
        // Every tap replaces the field with a new popup, so refreshMoreMenu and dismissMoreMenu
        // act on the latest one.
        moreMenuPopup = new MoreTabPopup(getContext());
        moreMenuPopup.showAtLocation(button, Gravity.BOTTOM, 0, 0);
        resetHideCounter();
    }

    public void onSwitchCameraClick(View view) {
        Logger.i(TAG, "on switchCamera icon click");

        if (conferenceController == null) {
            return;
        }
        // The hide count is reset before the checks, so a rejected tap still keeps the bar up.
        resetHideCounter();

        if (!SessionManager.getInstance().isCameraAllowed()) {
            Logger.w(TAG, "onSwitchCamera: no camera");
            return;
        }

        // On the first page the camera can be toggled before the conference is active. Elsewhere,
        // an inactive conference only shows a toast.
        if (!SessionManager.getInstance().isConferenceActive() && !SessionManager.getInstance().isOnFirstPage()) {
            ToastUtil.showToastResFlagged(getContext(), StringResourceIds.conf_unjoined, true);
            return;
        }

        toggleCamera();
    }

    /**
     * Closes the camera when SessionManager.isMicAllowed is true. Otherwise presenters and
     * co-hosts open it directly, while other users must pass checkAuthorizedOrWait and then open
     * it if the conference allows cameras. If it does not, off the first page a hands-free user
     * gets a toast and others raise a hand; on the first page nothing happens.
     */
    public final void toggleCamera() {
        if (SessionManager.getInstance().isMicAllowed()) {
            conferenceController.executeOption(AttendeeOptions.CLOSE_CAMERA);
        } else {
            if (ConferenceDataManager.getInstance().isPresentingOrCoHost()) {
                conferenceController.executeOption(AttendeeOptions.OPEN_CAMERA);
            } else {
                if (checkAuthorizedOrWait()) {
                    return;
                }

                if (SessionManager.getInstance().isCameraAllowedByConf()) {
                    conferenceController.executeOption(AttendeeOptions.OPEN_CAMERA);
                } else if (!SessionManager.getInstance().isOnFirstPage()) {
                    if (SessionManager.getInstance().isHandsFree()) {
                        ToastUtil.showToastResCancelable(getContext(),
                                StringResourceIds.conf_attendee_not_allow_open_camera, true);
                    } else {
                        conferenceController.raiseHand(true);
                    }
                }
            }
        }
    }

    /**
     * Returns false when the local user's media is already on, and the caller goes ahead.
     * Otherwise it shows a wait toast in hands-free mode or raises a hand, and returns true so the
     * caller stops.
     */
    public final boolean checkAuthorizedOrWait() {
        if (ConferenceDataManager.getInstance().isSelfMediaOn()) {
            return false;
        }

        if (SessionManager.getInstance().isHandsFree()) {
            ToastUtil.showToastResCancelable(getContext(), StringResourceIds.conf_wait_for_auth, true);
        } else {
            conferenceController.raiseHand(true);
        }
        return true;
    }

    private void checkCameraFacing(int cameraFacing) {
        Logger.i(TAG, "camera check facing " + cameraFacing);
        // Assumes the UI callback is set; the facing value is passed through unchanged.
        conferenceController.getConfUiCallback().setPage(cameraFacing);
    }

    public void onSwitchMicClick(View button) {
        Logger.i(TAG, "on switchMic icon click");

        resetHideCounter();

        // Unlike the camera, the mic needs an active conference even on the first page.
        if (!SessionManager.getInstance().isConferenceActive()) {
            ToastUtil.showToastResBottom(getContext(), StringResourceIds.conf_unjoined);
            return;
        }

        // Follows the same steps as toggleCamera: mute when audio is on, and let presenters or
        // co-hosts unmute directly. Others must pass checkAuthorizedOrWait, then unmute if the
        // conference allows it, and otherwise get a toast in hands-free mode or raise a hand.
        // There is no first-page exception here.
        if (SessionManager.getInstance().isAudioOn()) {
            conferenceController.executeOption(AttendeeOptions.MUTE);
        } else {
            if (ConferenceDataManager.getInstance().isPresentingOrCoHost()) {
                conferenceController.executeOption(AttendeeOptions.CANCEL_MUTE);
            } else {
                if (checkAuthorizedOrWait()) {
                    return;
                }

                if (SessionManager.getInstance().isMicAllowedByConf()) {
                    conferenceController.executeOption(AttendeeOptions.CANCEL_MUTE);
                } else {
                    if (SessionManager.getInstance().isHandsFree()) {
                        ToastUtil.showToastResCancelable(getContext(),
                                StringResourceIds.conf_attendee_not_allow_unmute, true);
                    } else {
                        conferenceController.raiseHand(true);
                    }
                }
            }
        }
    }

    public void onShowAttendListClick(View attendeeView) {
        Logger.i(TAG, "on ShowAttendList icon click");
        // The tapped view is sent with action 45 to the dispatcher.
        ConfActionDispatcher.dispatch(45, attendeeView);
        resetHideCounter();
    }

    public void onLeaveClick(View leaveView) {
        // This tap only opens the leave dialog. onLeaveConfClick dispatches action 48 directly and
        // has no debounce.
        if (isFastClick(1000)) {
            Logger.w(TAG, "onLeaveClick fastClick");
            return;
        }

        Logger.i(TAG, "onLeaveClick");
        resetHideCounter();
        if (conferenceController.getConfUiView() != null) {
            conferenceController.getConfUiView().showLeaveDialog();
        }
    }

    public void onLeaveConfClick(View view) {
        Logger.i(TAG, "leaveConf");
        ConfActionDispatcher.dispatch(48, true, false);
    }

    public void onSignalQualityClick(View view) {
        Logger.i(TAG, "on SignalQuality icon click");

        if (SessionManager.getInstance().isConferenceActive()) {
            // startRecord is called only when ClickDebounce.isWithinInterval(1000) returns false.
            // Repeat taps inside that window are dropped silently.
            if (!ClickDebounce.isWithinInterval(1000)) {
                conferenceController.getConfUiCallback().startRecord();
            }
        } else {
            // The toast is built on the display context, while its text comes from the
            // controller's own context resources.
            Toast.makeText(conferenceController.getDisplayContext(),
                            conferenceController.getContext().getResources().getString(StringResourceIds.conf_unjoined),
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public void onShowConferenceInfoClick(View view) {
        Logger.i(TAG, "on showConferenceInfo icon click:" + conferenceInfoView);
        resetHideCounter();
        // The hide count is reset before this check, so even a failed tap keeps the bar up.
        // Nothing is shown without the info view, the mediator or the meeting view.
        if (conferenceInfoView == null || conferenceController == null || conferenceController.getConfUiView() == null) {
            Logger.e(TAG, "onShowConferenceInfo pixelView == null:" + conferenceInfoView);
            return;
        }

        // On Android 12 (API 31) and later, the panel opens 100 ms after the tap through
        // postDelayed. Earlier versions open it at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            postDelayed(()->showConferenceInfoPanel(),100);
        } else {
            conferenceController.getConfUiCallback().showAnchorView(conferenceInfoView);
        }

    }

    private void showConferenceInfoPanel() {
        conferenceController.getConfUiCallback().showAnchorView(conferenceInfoView);
    }

    @Override
    public void updateAutoHide(boolean popup) {
        // Only instances of ConfVideoControllerUI or P2pVideoControllerUi advance the hide
        // counter. Other subclasses get their time refreshed on each tick but are never
        // auto-hidden.
        if (this instanceof ConfVideoControllerUI) {
            onAutoHideTick(popup);
        }

        if (this instanceof P2pVideoControllerUi) {
            onAutoHideTick(popup);
        }
    }

    /**
     * Counts only while the bar is showing. After a reset to 0, ticks raise it to 1, 2, 3, 4 and
     * 5, and on the fifth tick the meeting view toggles the bar off.
     */
    public void onAutoHideTick(boolean popup) {
        if (!isShowing()) {
            return;
        }

        hideCounter++;
        if (hideCounter >= 5) {
            // When popup is false the counter is still reset. A blocked hide therefore waits
            // another five ticks instead of firing as soon as the popup closes.
            if (popup) {
                if (conferenceController != null) {
                    conferenceController.getConfUiView().switchControllerVisibility();
                }
            }
            resetHideCounter();
        }
    }

    public void resetHideCounter() {
        hideCounter = 0;
    }

    public final void refreshDuration() {
        if (durationText != null) {
            if (ConferenceDataManager.getInstance().isAdHocConference() && !ConferenceDataManager.getInstance().isVideoConference()) {
                // Elapsed whole seconds since startTime. Example: a start 65,500 ms ago gives 65.
                // Ad hoc audio-only conferences wrap the formatted time in the p2p_audio_chatting
                // string; all others show it bare.
                String duration = TimeFormatter.formatDuration((System.currentTimeMillis() - startTime) / 1000,
                        getContext());
                durationText.setText(getContext().getString(StringResourceIds.p2p_audio_chatting, duration));
            } else {
                durationText.setText(TimeFormatter.formatDuration((System.currentTimeMillis() - startTime) / 1000,
                        getContext()));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops the Timer thread from posting refreshes for a view that is no
        // longer attached.
        stopTimer();
        super.onDetachedFromWindow();
    }

    public void startTimer() {
        if (refreshTimer == null) {
            // The session start time is shared. If none is recorded yet, the current time is used
            // and written back, so later reads see the same start.
            startTime = SessionManager.getInstance().getStartTime();
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            SessionManager.getInstance().setStartTime(startTime);
            refreshDuration();

            final ConferenceDataManager manager = ConferenceDataManager.getInstance();
            refreshTimer = new Timer();
            // First run after 1000 ms, then every 1000 ms on the Timer's own thread. The
            // visibility check happens there, and the view updates are handed to UiExec.submit.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (isShowing()) {
                        UiExec.submit(() -> {
                            refreshDuration();
                            boolean isPopupHidden = isNoPopupShowing();
                            // Auto-hide is blocked while a popup is open. It is also blocked for
                            // the local user in a webinar that is paused or not yet started.
                            boolean isWebinarPauseOrStop = manager.isWebinarConference() && manager.isLocalUser() && (
                                    manager.isWebinarPaused() || !manager.isWebinarStarted());
                            updateAutoHide(isPopupHidden && !isWebinarPauseOrStop);
                        });
                    }
                }
            }, 1000, 1000);
        } else {
            // A second call creates no new Timer; it only re-reads the session start time and
            // redraws the text.
            startTime = SessionManager.getInstance().getStartTime();
            refreshDuration();
        }
    }

    public void stopTimer() {
        if (refreshTimer != null) {
            // cancel stops further runs, and clearing the field lets startTimer schedule again.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public final void setEarpieceLocked() {
        // Locked earpiece: the icon and label are shown but disabled, and the music stream volume
        // is synced. Without an icon view nothing changes, not even speakerMode.
        if (speakerModeIcon != null) {
            speakerMode = 2;
            speakerModeIcon.setImageResource(MediaUiDrawableRes.wise_earpiece);
            speakerModeIcon.setEnabled(false);

            if (speakerModeText != null) {
                speakerModeText.setText(StringResourceIds.conf_earpiece);
                speakerModeText.setEnabled(false);
            }

            syncPhoneToMusic();
        }
    }

    public final void switchToEarpiece() {
        if (speakerModeIcon != null) {
            Logger.i(TAG, "change to earphone mode");

            if (this instanceof ConfVideoControllerUI) {
                speakerModeIcon.setImageResource(MediaUiDrawableRes.wise_video_earpiece);
            } else {
                speakerModeIcon.setImageResource(MediaUiDrawableRes.wise_earpiece);
            }

            // Enabled by default. When the availability check passes, the control is enabled only
            // if HeadsetReceiver reports a built-in earpiece.
            boolean enable = true;
            if (ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable()) {
                enable = HeadsetReceiver.hasBuiltinEarpiece(getContext());
            }

            speakerModeIcon.setEnabled(enable);

            if (speakerModeText != null) {
                speakerModeText.setText(StringResourceIds.conf_earpiece);
                speakerModeText.setEnabled(enable);
            }

            // Reports 0 for earpiece; switchToSpeaker reports 1, the reverse of the codes
            // setSpeakerMode receives.
            TrackingManager.getInstance().reportSpeaker(0);
        }
    }

    public final void switchToSpeaker() {
        if (speakerModeIcon != null) {
            Logger.i(TAG, "change to speaker mode");

            if (this instanceof ConfVideoControllerUI) {
                speakerModeIcon.setImageResource(MediaUiDrawableRes.wise_ic_public_sound);
            } else {
                speakerModeIcon.setImageResource(DrawableResIds.wise_ic_public_sound);
            }

            boolean enable = true;
            if (ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable()) {
                enable = HeadsetReceiver.hasBuiltinEarpiece(getContext());
            }

            speakerModeIcon.setEnabled(enable);

            if (speakerModeText != null) {
                speakerModeText.setText(StringResourceIds.conf_speaker);
                speakerModeText.setEnabled(enable);
            }

            TrackingManager.getInstance().reportSpeaker(1);
        }
    }

    public final void syncPhoneToMusic() {
        // Uses the application context from AppContextProvider, not this view's context, and gives
        // up with a log if that is null.
        Context context = AppContextProvider.getInstance().getContext();
        if (context == null) {
            Logger.e(TAG, "syncPhone2Music: context is null ");
            return;
        }
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int volumeMusic = manager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Only a silent music stream is changed. Example: music 0 and voice call 5 sets music to
        // 5, while music 3 is left as it is.
        if (volumeMusic > 0) {
            Logger.i(TAG, "syncPhone2Music: not need change: " + volumeMusic);
            return;
        }

        int volumeVoice = manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // Flag 0 asks AudioManager for no volume panel or sound.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeVoice,
                0);

        Logger.i(TAG, "syncPhone2Music:" + volumeVoice);
    }

    public final void onBluetoothConnected() {
        Logger.d(TAG, "onBluetoothConnected");
        // Like the locked earpiece, Bluetooth disables the control. Here the volume is synced
        // before the label is updated.
        if (speakerModeIcon != null) {
            speakerMode = 3;
            speakerModeIcon.setImageResource(MediaUiDrawableRes.conf_ic_public_bluetooth);
            speakerModeIcon.setEnabled(false);

            syncPhoneToMusic();

            if (speakerModeText != null) {
                speakerModeText.setText(StringResourceIds.conf_bluetooth);
                speakerModeText.setEnabled(false);
            }
        }
    }

    @Override
    public void setSpeakerMode(int speakerType) {
        Logger.i(TAG, "setSpeakerMode:%d", speakerType);
        // 0 selects speaker, 1 earpiece, 2 locked earpiece and 3 Bluetooth. Any other value falls
        // back to speaker.
        switch (speakerType) {
            case 0:
                switchToSpeaker();
                break;
            case 1:
                switchToEarpiece();
                break;
            case 2:
                setEarpieceLocked();
                break;
            case 3:
                onBluetoothConnected();
                break;
            default:
                switchToSpeaker();
                break;
        }
    }

    @Override
    public void updateCameraView(boolean isSplitView) {
        if (cameraButton != null) {
            // In split view the button is only made visible in grid view; otherwise its visibility
            // is left as it was. Outside split view it is always hidden.
            if (isSplitView) {
                if (SessionManager.getInstance().isGridView()) {
                    cameraButton.setVisibility(VISIBLE);
                }
            } else {
                cameraButton.setVisibility(GONE);
            }
        }
    }

    public void setTopicText(String topic) {
        if (this.topicText != null) {
            this.topicText.setText(topic);
        }
    }

    public View getControllerUIBottomBarView() {
        // Callers must handle null when the subclass has not bound a bottom bar.
        if (this.bottomBarView == null) {
            Logger.e(TAG, "buttomBar is null");
            return null;
        }
        return this.bottomBarView;
    }

    @Override
    public void onLayoutChanged() {
        // Any layout change closes the add-user tips.
        if (euTipsPopup != null && euTipsPopup.isTipsShowing()) {
            Logger.i(TAG, "add user tips is show now,dismiss it .");
            euTipsPopup.dismissTips();
        }

        // the page lays out the views floating over the video layout again around the controller
        if (conferenceController.getConfUiView() != null && bottomBarView != null) {
            conferenceController.getConfUiView().refreshLayout();
        }
    }

    @Override
    public void resetPreviewStatus() {
        // Preview is stopped only when the meeting view exists.
        if (conferenceController.getConfUiView() != null) {
            conferenceController.stopPreview();
        }
    }

    public final void pushInviteAccounts(List<Participant> participants) {
        // Users already in the conference are skipped by user id. Duplicates within participants
        // are not removed, and an empty result sends nothing.
        List<String> existAccts = ConferenceDataManager.getInstance().getUserIdList();
        String account = null;

        List<PushAccount> pushInviteAcctList = new ArrayList<>();
        for (Participant participant : participants) {
            account = participant.getUserId();
            if (existAccts.contains(account)) {
                continue;
            }
            pushInviteAcctList.add(new PushAccount(account));
        }

        if (pushInviteAcctList.isEmpty()) {
            return;
        }

        ImCallManager.getInstance().pushInviteAsync(pushInviteAcctList, "invite", false);
    }

    @Override
    public void dismissMoreMenu() {
        if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
            moreMenuPopup.dismiss();
        }
    }

    @Override
    public void dismissPopup() {
        if (moreMenuPopup != null) {
            moreMenuPopup.dismiss();
            moreMenuPopup = null;
        }
    }

    public void updateParticipants(List<ConferenceParticipant> selectedUsers) {
        // Sends the update for the current conference id. Invites are pushed only from the success
        // callback, using the same participant list built here; a failure is only logged.
        ConferenceService conferenceService = ConferenceJoiner
                .getInstance().getConfService();
        OngoingConfInfo info = buildConfInfo(selectedUsers);
        conferenceService.updateOngoingConference(ConferenceJoiner
                .getInstance().getCurrentConferenceId(), info, new ConfUpdateCallback() {
            @Override
            public void onUpdateSuccess(ConferenceInformation conferenceInformation) {
                Logger.d(TAG, "onUpdateSuccess:" + conferenceInformation);
                pushInviteAccounts(info.getParticipants());
            }

            @Override
            public void onUpdateFailed(ApiException exception) {
                Logger.e(TAG, "onUpdateFailed:" + exception);
            }
        });
    }

    public final OngoingConfInfo buildConfInfo(List<ConferenceParticipant> selectedUsers) {
        OngoingConfInfo info = new OngoingConfInfo();

        info.setType(-2);
        info.setDuration(60);

        // Topic and agenda are copied only when current conference info exists; otherwise they
        // stay unset on the request.
        ConferenceInfo conferenceInfo = ConferenceDataManager.getInstance().getConferenceInfo();
        if (conferenceInfo != null) {
            info.setTopic(conferenceInfo.getTopic());
            info.setAgenda(conferenceInfo.getAgenda());
        }

        List<Participant> participants = new ArrayList<>();
        for (ConferenceParticipant selectedUser : selectedUsers) {
            // Each selected user must be a ConfUserModel, since the cast is unchecked. Attendee
            // id, site id and nickname go into the Participant.
            ConfUserModel user = (ConfUserModel) selectedUser;
            participants.add(new Participant(user.getAttendeeId(), user.getSiteId(), user.getNickName()));
        }
        info.setParticipants(participants);
        return info;
    }

    /** Hook for when the controller bar starts showing; a subclass that needs it overrides it. */
    public void onStart() {
    }

    /** Hook for when the controller bar stops showing. */
    public void onStop() {
    }

    /** Hook for when the local preview stops. */
    public void onPreviewStopped() {
    }

    /** Hook for when the local preview is released. */
    public void onPreviewReleased() {
    }

    /** Hook to rebuild the more-menu from scratch. */
    public void resetMoreMenu() {
    }

    /** Hook to bring the camera button in line with the camera state. */
    public void refreshCameraState() {
    }

    /** Hook for when the controller view is attached to the meeting screen. */
    public void onViewAttached() {
    }

    /** Hook for when the controller view is detached from the meeting screen. */
    public void onViewDetached() {
    }
}
