package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.RemoteControlConfToolbar;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.runtime.reflect.Factory;

/**
 * Presenter of InMeetingActivity. It takes the toolbar, remote-control toolbar and audio-call
 * clicks, the activity's lifecycle and results, and drives the SDK and the screen (the activity as
 * ConfMeetingView). Pages and menus go through CommonHelperImpl, screenshot protection through
 * InformationSecurityHelperImpl, recording through ConfRecordHelperImpl.
 */
public class InMeetingPresenter extends InMeetingBasePresenter
        implements ConfToolbarListener, RemoteControlConfToolbar.ToolbarListener {

    public static final String TAG = "InMeetingPresenter";

    public static JoinPoint.StaticPart handleIntentPoint;

    /**
     * Set while the host role is being handed over; the participant list clears it when the
     * transfer ends or fails.
     */
    public static boolean isConfTransferring = false;

    public final ConfMeetingView confView;

    public final InMeetingViewImpl inMeetingView;

    public final PagerPresenter pagerHelper;

    public final InformationSecurityHelper securityHelper;

    public final ConfRecordHelperImpl recordHelper;

    /**
     * The engine's device notifications (audio route, camera, mic level, howling) shown on the screen.
     */
    public final VideoViewController deviceHelper;

    /**
     * Shows the shared content page while another attendee's share is watched.
     */
    public final ContentController dataConfHelper;

    /**
     * Shows the share float window while this device shares its screen.
     */
    public final ConfShareView shareHelper;

    /**
     * Shows received chat messages in the bottom chat tips.
     */
    public final ChatTipsHelper toolbarHelper;

    /**
     * Tells the host of guests entering the waiting room (prompt, admit, count on the participants button).
     */
    public final WaitingRoomCallback waitingRoomHelper;

    /**
     * The basic 1:1 call: its incoming page, answer and decline, and its connection.
     */
    public final ActivityPresenter callHelper;

    /**
     * True while the screen is closing because the user leaves the meeting; then no float window
     * is shown when the screen stops.
     */
    public boolean isLeaving;

    public boolean isWebinar;

    /**
     * False while another page (e.g. chat) is opened from this screen.
     */
    public boolean isActive = true;

    public boolean isToolbarShown = true;

    public boolean isHandsUp;

    public boolean isGuestPwdShown;

    public boolean isHostPwdShown;

    public boolean isIncoming;

    public int orientation;

    /**
     * The screen's meeting-state presenter: the engine's meeting, join-status, waiting-room and device
     * notifications, and each join's start data.
     */
    public final ConfHelperImpl confPresenter;

    /**
     * Last camera rotation sent to the SDK, in degrees; -1 before the first one.
     */
    public int cameraRotation = -1;

    static {
        initJoinPoints();
    }

    public InMeetingPresenter(InMeetingActivity activity, InMeetingViewImpl inMeetingView) {
        super(activity);
        this.confView = activity;
        this.inMeetingView = inMeetingView;
        this.pagerHelper = new CommonHelperImpl(activity);
        this.securityHelper = new InformationSecurityHelperImpl(activity);
        securityHelper.pause(); // adds its listener
        this.recordHelper = new ConfRecordHelperImpl(activity);
        recordHelper.onStart();
        ConfigurationDispatcher.getInstance().addListener(recordHelper);

        this.confPresenter = new ConfHelperImpl(activity);
        this.deviceHelper = new DeviceHelperImpl(activity);
        deviceHelper.stopVideo(); // attaches its callbacks

        this.dataConfHelper = new DataConfHelperImpl(activity);
        dataConfHelper.start();
        this.shareHelper = new ShareHelperImpl(activity);
        shareHelper.showShareView();
        this.toolbarHelper = new ToolbarPresenter(activity);
        toolbarHelper.start();
        this.waitingRoomHelper = new WaitingRoomHelperImpl(activity);
        waitingRoomHelper.registerCallback();
        this.callHelper = new CallHelperImpl(activity);
        callHelper.onStart(); // registers its listeners
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("InMeetingPresenter.java", InMeetingPresenter.class);
        handleIntentPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleIntent", "unnamed.InMeetingPresenter",
                        "android.content.Intent", "intent", "", "void"), 120);
    }

    /**
     * Runs doInitViews through the @TimeConsume aspect.
     */
    public void handleIntent(Intent intent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(handleIntentPoint, this, this, intent);
            Object[] args = {this, intent, joinPoint};
            UiHook.getInstance().monitorActivityTime(new ForwardIntentTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of handleIntent: an incoming call or meeting shows the answer bar, every other action
    // enters the meeting screen directly.
    public static final void doInitViews(InMeetingPresenter presenter, Intent intent, JoinPoint joinPoint) {
        if (intent == null) {
            HCLog.error(TAG, "handleIntent intent is null");
            return;
        }
        String action = intent.getAction();
        HCLog.info(TAG, "handleIntent action: " + action);
        presenter.isIncoming = ConfRouter.actionNewIncomingCall.equals(action)
                || ConfRouter.actionNewIncomingConf.equals(action);
        presenter.confView.updateIncomingVisibility(presenter.isIncoming ? View.VISIBLE : View.GONE);
        presenter.pagerHelper.initView(); // removes its listeners, then adds them: once each
        presenter.pagerHelper.updateView();
        presenter.refreshState();
        presenter.confPresenter.removeListener(); // once each, also when the intent is handled again
        presenter.confPresenter.addListener();
        if (ConfRouter.actionNewIncomingCall.equals(action)) {
            presenter.callHelper.onNewIntent(intent);
        } else if (presenter.isIncoming) {
            presenter.confPresenter.incomingConfInitData(intent);
        } else if (ConfRouter.actionStartConf.equals(action) || ConfRouter.actionStartP2pConf.equals(action)) {
            presenter.confPresenter.startConfInitData(intent);
        } else if (ConfRouter.actionReturnToConf.equals(action)) {
            presenter.confPresenter.returnConfInitData(intent);
            presenter.waitingRoomHelper.onConfInitDataReturned();
        } else if (ConfHelperImpl.isLiveRelatedAction(intent)) {
            presenter.confPresenter.joinConfInitData(intent);
        }
    }

    public void destroy() {
        HCLog.info(TAG, "destroy");
        release();
        confPresenter.removeListener();
        deviceHelper.startVideo(); // detaches them
        deviceHelper.destroy();
        pagerHelper.initView(); // removes its listeners
        pagerHelper.destroy();
        securityHelper.start(); // removes its listener
        securityHelper.destroy();
        recordHelper.onPrepare();
        ConfigurationDispatcher.getInstance().removeListener(recordHelper);

        dataConfHelper.stop();
        dataConfHelper.destroy();
        shareHelper.hideShareView();
        shareHelper.destroy();
        toolbarHelper.stop();
        toolbarHelper.destroy();
        waitingRoomHelper.unregisterCallback();
        callHelper.init(); // unregisters them
        callHelper.destroy();
        inMeetingView.clear();
    }

    public void setLeaving(boolean leaving) {
        this.isLeaving = leaving;
    }

    public void setWebinarFlag(boolean isWebinar) {
        this.isWebinar = isWebinar;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Raw sensor degrees are rounded to the nearest quarter turn; the camera is told only when
     * that changes. ORIENTATION_UNKNOWN (-1) is ignored.
     */
    public void onOrientationChanged(int degrees) {
        if (degrees < 0) {
            return;
        }
        int rotation = ((degrees + 45) / 90 % 4) * 90;
        if (rotation != cameraRotation) {
            cameraRotation = rotation;
            NativeSDK.getDeviceMgrApi().modifyCameraRotation(rotation);
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        setOrientation(configuration.orientation);
        confView.refreshPages();
    }

    public void onBackPressed() {
        dismissAllPopups();
        confView.moveTaskOrFinishOnBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        securityHelper.resume();
        refreshState();
    }

    /**
     * Back on the meeting screen, the float windows that stood in for it go away.
     */
    public void onStart() {
        FloatWindowManager.getInstance().removeAllFloatWindows(AppContextHolder.getAppContext());
    }

    /**
     * Leaving the screen while still in the meeting (and not leaving it) shows the float window.
     */
    public void onStop() {
        if (!isLeaving && isActive && isInConfOrCall()) {
            startFloatWindow();
        }
    }

    public void onRestart() {
        refreshState();
    }

    public void onRefreshShareState() {
        updateShareState();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HCLog.info(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);
        isNavigatingToContacts = false;
        if (resultCode == Activity.RESULT_OK) {
            refreshState();
        }
    }

    /**
     * Result of a page opened for a choice (request 116): the screen is shown again with the
     * current state.
     */
    public void onSelectResult(Intent data) {
        HCLog.info(TAG, "onSelectResult hasExtras: " + (data.getExtras() != null));
        isActive = true;
        refreshState();
        confView.refreshPages();
    }

    public void startScreenShare(Intent data) {
        ScreenShareManager.getInstance().startScreenCapture(data, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.info(TAG, "startScreenCapture success");
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.error(TAG, "startScreenCapture failed: " + sdkerr);
                confView.showSdkError(sdkerr);
            }
        });
    }

    public void onScreenSharePermissionDenied() {
        HCLog.info(TAG, "screen share permission denied");
        confView.updateScreenShareMaskVisibility(View.GONE);
    }

    public void onScreenShareMaskVisibilityChanged(int visibility, VideoPageAdapter pagerAdapter) {
        HCLog.info(TAG, "screen share mask visibility: " + visibility);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The float-window permission came back (request 118): the next queued permission request
     * runs.
     */
    public void onPermissionResult() {
        onNextRequestPermission();
    }

    public void startFloatWindow() {
        if (!isInConfOrCall()) {
            HCLog.info(TAG, "startFloatWindow not in conf");
            return;
        }
        FloatWindowManager.getInstance().showFloatWindow();
    }

    public void moveToBackground() {
        InMeetingActivity activity = inMeetingView.getActivity();
        if (activity != null) {
            activity.moveTaskToBackground();
        }
    }

    public void onSpeakerReloaded() {
        confView.updateToolbarSpeakerState(NativeSDK.getDeviceMgrApi().getSpeakState());
    }

    /**
     * Pushes the device states to the toolbar.
     */
    public void refreshState() {
        confView.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
        confView.updateCameraState(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
        confView.updateToolbarSpeakerState(NativeSDK.getDeviceMgrApi().getSpeakState());
        confView.updateHandsUpState(isHandsUp);
    }

    public void refreshLayout() {
        confView.refreshPages();
    }

    public void refreshPageList() {
        pagerHelper.refreshPages();
    }

    public void retry() {
        InMeetingActivity activity = inMeetingView.getActivity();
        if (activity != null) {
            handleIntent(activity.getIntent());
        }
    }

    public void onDeprecatedHintClosed() {
        refreshLayout();
    }

    public void handleScreenTap() {
        confView.toggleToolbar();
    }

    public void onPageScrollStateChanged(int state) {
        pagerHelper.onPageScrollStateChanged(state);
    }

    public void onPageSelected(int position) {
        pagerHelper.onPageSelected(position);
    }

    public void dismissAllPopups() {
        confView.dismissPopupLayout();
        confView.hideToolbarMenu();
        pagerHelper.dismissMenu();
    }

    /**
     * The howling tip's button mutes the microphone.
     */
    public void onHowlingMute(int buttonId) {
        HCLog.info(TAG, "onHowlingMute button: " + buttonId);
        NativeSDK.getDeviceMgrApi().muteMicrophone(true);
        confView.updateMicState(false);
    }

    public void openChat() {
        isActive = false;
        confView.routeToMessagePage();
    }

    public void onClickReject() {
        isIncoming = false;
        confView.updateIncomingVisibility(View.GONE);
        if (PrivateSdkApi.getCallApi().isInCall()) {
            callHelper.refresh(); // declines the call
        } else {
            confPresenter.rejectConf(); // the incoming meeting's handle
        }
    }

    /**
     * Answers the incoming call, with video or audio only.
     */
    public void updateAudioMode(boolean isVideo) {
        isIncoming = false;
        confView.updateIncomingVisibility(View.GONE);
        callHelper.setMuted(isVideo); // accepts the call
    }

    /**
     * Answers the incoming meeting, with video or audio only.
     */
    public void setMuteLock(boolean isVideo) {
        isIncoming = false;
        confView.updateIncomingVisibility(View.GONE);
        confPresenter.acceptConf(isVideo);
    }

    // ConfToolbarListener

    @Override
    public void onAudienceJoinClick() {
        confView.routeToParticipantPageDelayed();
    }

    @Override
    public void onBubbleClick() {
        confView.updateBottomChatTipsShow(false);
    }

    @Override
    public void onChatClick() {
        openChat();
    }

    @Override
    public void onCheckNetworkClick() {
        confView.setQosVisibility(View.VISIBLE);
    }

    @Override
    public void onClickSwitchCamera() {
        NativeSDK.getDeviceMgrApi().switchCamera();
    }

    @Override
    public void onConfInfoClick() {
        confView.updateConfDetailVisibility(View.VISIBLE);
    }

    @Override
    public void onCopyMeetingId(String meetingId) {
        if (TextUtils.isEmpty(meetingId)) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("meetingId", meetingId));
            confView.showToast(context.getString(com.huawei.hwmsdk.R.string.hwmconf_share_cloudlink_to_copy_success_default), 2000, Gravity.CENTER);
        }
    }

    /**
     * Host ends the meeting for all; everyone else leaves it.
     */
    @Override
    public void onExitClick() {
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            isLeaving = true;
            NativeSDK.getConfCtrlApi().endConf(new LeaveCallback("endConf"));
        } else {
            onLeaveClick();
        }
    }

    @Override
    public void onGuestPwdShowClick(boolean isShow) {
        isGuestPwdShown = isShow;
    }

    @Override
    public void onHandsClick() {
        SelfConstantInfo selfInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        if (selfInfo == null) {
            return;
        }
        final boolean handsUp = !isHandsUp;
        NativeSDK.getConfCtrlApi().attendeeHandsup(selfInfo.getUserId(), handsUp, new SdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                isHandsUp = handsUp;
                confView.updateHandsUpState(handsUp);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.error(TAG, "attendeeHandsup failed: " + sdkerr);
                confView.showSdkError(sdkerr);
            }
        });
    }

    /**
     * Ends a running call, and otherwise offers the meeting's leave choices (leave, end, back to the main meeting).
     */
    @Override
    public void onHangUpClick() {
        if (PrivateSdkApi.getCallApi().isInCall()) {
            isLeaving = true;
            PrivateSdkApi.getCallApi().endCall(new LeaveCallback("endCall"));
        } else {
            confPresenter.onLeaveBtnClicked();
        }
    }

    @Override
    public void onHostPasswordToggle(boolean isShow) {
        isHostPwdShown = isShow;
    }

    @Override
    public void onInviteBubbleClick() {
        openContactPage();
    }

    @Override
    public void onInviteClick() {
        ParticipantAddHelper.openAddAttendeeDialog(view.getActivity()); // the contact picker, as the participants page's invite
    }

    @Override
    public void onLeaveClick() {
        isLeaving = true;
        NativeSDK.getConfCtrlApi().leaveConf(new LeaveCallback("leaveConf"));
    }

    @Override
    public void onMicClick() {
        confPresenter.muteSelf(NativeSDK.getDeviceMgrApi().getMicState());
    }

    /**
     * Without the overlay permission it is asked for first (request 117); the activity then
     * starts the float window.
     */
    @Override
    public void onMinimizeClick() {
        InMeetingActivity activity = inMeetingView.getActivity();
        if (activity == null) {
            return;
        }
        if (FloatWindowManager.getInstance().checkFloatWindowPermission(AppContextHolder.getAppContext())) {
            startFloatWindow();
            moveToBackground();
        } else {
            FloatWindowManager.getInstance().applyFloatWindowPermission(activity, 117);
        }
    }

    /**
     * Shows the more menu (the toolbar's more list, as the meeting's state leaves it); a tapped
     * item does what its toolbar control does.
     */
    @Override
    public void onMoreClick(View anchor) {
        confView.showPopupMenu(new PopWindowConfig(), pagerHelper.getMenuItems(), (item, index) -> {
            if (item.getId() == R.id.hwmconf_inmeeting_hands_up_toast) {
                onHandsClick();
            } else if (item.getId() == R.id.hwmconf_inmeeting_invite_btn) {
                onInviteClick();
            } else if (item.getId() == R.id.hwmconf_inmeeting_recording_start) {
                EventBus.getDefault().post(new RecordControlPanelEvent(true));
            } else if (item.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                onChatClick();
            }
        });
    }

    @Override
    public void onParticipantsClick() {
        confView.routeToParticipantPageDelayed();
    }

    @Override
    public void onQrClick() {
        RouterUtil.route("cloudlink://hwmeeting/conf?action=confqr");
    }

    @Override
    public void onSecurityClick() {
        confView.updateConfDetailVisibility(View.VISIBLE);
    }

    @Override
    public void onSettingClick() {
        confView.routeToConfSettingPage();
    }

    /**
     * Asks for the screen-capture permission (request 115); the activity starts the share with
     * the result.
     */
    @Override
    public void onShareClick() {
        InMeetingActivity activity = inMeetingView.getActivity();
        if (activity != null) {
            ConfShareUtil.requestScreenSharePermission(activity);
        }
    }

    @Override
    public void onShareLinkClick() {
        RouterUtil.route("cloudlink://hwmeeting/conf?action=confqr");
    }

    @Override
    public void onSignalClick() {
        confView.setQosVisibility(View.VISIBLE);
    }

    @Override
    public void onSpeakerClick() {
        NativeSDK.getDeviceMgrApi().changeAudioRouter();
    }

    @Override
    public void onToolbarShowChanged(boolean isShown, boolean isMenuVisible) {
        isToolbarShown = isShown;
        EventBus.getDefault().postSticky(confView.getMediaState());
        if (!isShown && isMenuVisible) {
            pagerHelper.dismissMenu();
        }
    }

    @Override
    public void onToolbarVisibilityChanged(boolean isVisible) {
        isToolbarShown = isVisible;
    }

    @Override
    public void onTransVideoClick() {
        NativeSDK.getDeviceMgrApi().openCamera(true);
        confView.updateCameraState(true);
    }

    @Override
    public void onVideoClick() {
        boolean open = NativeSDK.getDeviceMgrApi().getCameraState() != DeviceStatus.DEVICE_ON;
        NativeSDK.getDeviceMgrApi().openCamera(open);
        confView.updateCameraState(open);
    }

    @Override
    public void onVideoToAudioClick() {
        NativeSDK.getDeviceMgrApi().openCamera(false);
        confView.updateCameraState(false);
    }

    @Override
    public void onVoteClick() {
        confView.updateVoteDialog(false);
    }

    // RemoteControlConfToolbar.ToolbarListener

    @Override
    public void onToolbarVisibilityChanged(boolean visible, boolean userInteracted) {
        onToolbarVisibilityChanged(visible);
    }

    @Override
    public void onVideoClicked() {
        onVideoClick();
    }

    @Override
    public void onMicClicked() {
        onMicClick();
    }

    @Override
    public void onLeaveClicked() {
        onLeaveClick();
    }

    public final boolean isInConfOrCall() {
        return NativeSDK.getConfMgrApi().isInConf() || PrivateSdkApi.getCallApi().isInCall();
    }

    /**
     * Closes the screen once the meeting or call has been left or ended.
     */
    public class LeaveCallback implements SdkCallback<Void> {
        public final String name;

        public LeaveCallback(String name) {
            this.name = name;
        }

        @Override
        public void onSuccess(Void result) {
            HCLog.info(TAG, name + " success");
            confView.leaveAndFinish();
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            HCLog.error(TAG, name + " failed: " + sdkerr);
            isLeaving = false;
            confView.showSdkError(sdkerr);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
