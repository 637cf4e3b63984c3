/*
 * Drives the in-meeting screen. It turns conference SDK notifications, EventBus events and user
 * actions into calls on a ConfMeetingView, and turns button and dialog choices into SDK requests
 * such as accept, reject, leave, end, mute, hand raise, cloud live and role switch. The view is
 * passed to the constructor and also wrapped by a ConfStateViewNotifier. addListener registers six
 * SDK callbacks, the dispatcher listener and the EventBus subscription, and removeListener undoes
 * them, so the two calls must be paired. The screen is filled by whichever init method matches how
 * it was opened: start, join, incoming, already joined or return. Shared state lives in the
 * ConfUiConfig singleton and in mutable fields here, such as the accept flags, the role-switch
 * timer, the per-second scheduler and the auth-failure throttle; destroy stops both timers and
 * clears the view reference.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.P2PConfEvent;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomTextScene;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.BgTypeErr;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CloudLiveType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;
import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 会议帮助类
 */
public class ConfHelperImpl implements EventCallback {
    /**
     * These three static join point descriptions are filled once by initJoinPoints from the static
     * initializer. transferChairAndLeave, returnConfInitData and startConfInitData each combine
     * one of them with the current arguments into a runtime JoinPoint before handing their work to
     * UiHook.
     */
    public static JoinPoint.StaticPart startConfInitJoinPoint;
    public static JoinPoint.StaticPart transferChairJoinPoint;
    public static JoinPoint.StaticPart returnConfInitJoinPoint;
    /**
     * Assigned in the static block after the join points are built, so it holds the simple class
     * name before any instance exists.
     */
    public static final String TAG;
    /**
     * A single-thread pool created lazily by startPeriodicTask and shut down and nulled by
     * shutdownExecutor. The next startPeriodicTask call therefore creates a fresh pool.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Null whenever no role-switch wait is armed. The scheduled task compares its own captured
     * Timer with this field, so a timer that has been cancelled or replaced does nothing when it
     * fires.
     */
    public Timer switchRoleTimer;
    /**
     * Read from the "confHandle" intent extra in incomingConfInitData, with 0 when the extra is
     * absent. doAcceptConf and rejectConf pass it to the SDK, so it must be set before either of
     * them runs.
     */
    public int confHandle;
    /**
     * Set to true only when the app goes to the background while nothing is being shared and the
     * float-window permission check passes. handleEnterForeground consumes it for video meetings.
     */
    public boolean inBackground = false;
    /**
     * Counts the ticks of the float-window polling in destroy. It is reset to 0 before each
     * polling run, and the tenth tick gives up the pending float-window request.
     */
    public int retryCount = 0;
    /**
     * Holds the video flag the screen was opened with. handleConfConnected compares it with the
     * meeting's real media type to decide whether the conference mode must be refreshed, and
     * onNetworkCheckResult passes it as the video flag to autoAcceptConf.
     */
    public boolean autoAccept = true;
    /**
     * True from a START switch-role notification until the next notification of any other status.
     * While it is true, the pending timer keeps the loading overlay on screen.
     */
    public boolean roleSwitching = false;
    /**
     * True while the two-second role-switch timer is armed. It suppresses the immediate toast in
     * handleSwitchRoleNotify and makes checkSwitchRole return early. Only stopSwitchRoleTimer
     * clears it.
     */
    public boolean roleSwitchPending = false;
    /**
     * Rebuilt from the ConfUiConfig switch-role status and target on every switch-role
     * notification, and empty when none of the four cases match. The timer task reads it at the
     * moment it fires.
     */
    public String roleSwitchTip = "";
    /**
     * Comes from the "is_auto_answer" extra. When it is true, autoAcceptConf answers without
     * asking the private config whether auto accept is on.
     */
    public boolean isAutoAnswer = false;
    /**
     * liveAddress and inCloudLive are refreshed by showCloudLiveDialog. inCloudLive then selects
     * stop versus start in handleCloudLiveClicked and picks the toast texts in its callbacks.
     */
    public String liveAddress = "";
    public boolean inCloudLive = false;
    // 认证失败提示次数
    public int authFailCount = 0;
    // 上次认证失败提示时间
    public long lastAuthFailTime = 0L;

    /**
     * Both multi-sharing notifications ignore their argument and refresh the share state from the
     * share API's current sharing flag and ConfModeUtil. The view therefore ends up in the same
     * state whichever notification arrives last.
     */
    public final PrivateDataConfNotifyCallback privateDataCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onEnableMultiSharingStatusChanged(boolean enable) {
            if (inMeetingView != null) {
                inMeetingView.updateShareState(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(),
                    ConfModeUtil.isMultiSharing());
            }
        }

        @Override
        public void onSupportMultiSharingStatusChanged(boolean isSupport) {
            if (inMeetingView != null) {
                inMeetingView.updateShareState(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(),
                    ConfModeUtil.isMultiSharing());
            }
        }
    };

    public final ConfCtrlNotifyCallback confCtrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onBreakoutConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            HCLog.info(TAG, "onBreakoutConfConnectedNotify");
            if (inMeetingView != null) {
                inMeetingView.setConfConnected(true);
            }
        }

        @Override
        public void onSpecifiedAttendeeLeaveNotify(int leaveMemberId) {
            HCLog.info(TAG, "Specified Attendee Leave");
            // While the float window is in video mode, the float window rescans its streams
            // itself, so the scan here is skipped.
            if (FloatWindowManager.getInstance().isVideoFloatMode()) {
                HCLog.info(TAG, "now isVideoFloatMode, do not send ScanRequest, let float window deal with it");
                return;
            }

            // A null view gives a null fragment, which fails every instanceof test below. No scan
            // is started in that case.
            BaseFragment currentFragment = inMeetingView != null ? inMeetingView.getCurrentFragment() : null;
            boolean isStreamView = currentFragment instanceof LargeVideoFragment
                    || currentFragment instanceof DataFragment
                    || currentFragment instanceof AudienceSpeakerFragment;
            HCLog.info(TAG, "isStreamView" + isStreamView + "; currentFragment:" + currentFragment);

            // Clearing the watch lock before the scan lets the rescan pick a new stream instead of
            // keeping the attendee who just left locked.
            if (inMeetingView != null && isStreamView) {
                HCLog.info(TAG, "startMultiStreamScanRequest in confHelperImpl");
                ConfUiConfig.getInstance().setWatchLockedUserId(0);
                currentFragment.startMultiStreamScanRequest();
            }
        }

        // Shows at most three toasts per connection, each more than 60 s after the previous one.
        // For example, the first failure (lastAuthFailTime 0) toasts and sets the count to 1; a
        // failure 30 s later is dropped and not counted; one 90 s after the first toasts and sets
        // the count to 2. At 3 every failure is ignored until resetAuthFailState runs, which
        // happens on connect and on conference end. Failures outside a conference are never
        // counted.
        @Override
        public void onWebsocketAuthFail() {
            boolean inMeeting = NativeSDK.getConfMgrApi().isInConf();
            if (!inMeeting) {
                return;
            }
            if (authFailCount >= 3) {
                return;
            }
            long interval = System.currentTimeMillis() - lastAuthFailTime;
            if (interval > 60000L) {
                lastAuthFailTime = System.currentTimeMillis();
                authFailCount++;
                if (inMeetingView != null) {
                    String hint = AppContextHolder.getResources().getString(R.string.hwmconf_lang_venue_control_operation_failed);
                    inMeetingView.showToast(hint, 1, 17);
                }
                HCLog.warn(TAG, " onWebsocketAuthFail, times:" + authFailCount);
            }
        }

        @Override
        public void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo) {
            if (switchRoleInfo == null) {
                return;
            }
            // Only the status is forwarded. handleSwitchRoleNotify takes the tip text from
            // ConfUiConfig, not from this info.
            handleSwitchRoleNotify(switchRoleInfo.getStatus());
        }
    };

    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {

        // In a P2P call that is still waiting, a count above one means the callee has joined. For
        // example, 1 audio plus 1 video attendee gives 2, which is more than 1. The waiting flag
        // is cleared before handleConfConnected, so later size changes do not connect again, and
        // the foreground service is then restarted.
        @Override
        public void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSizeInfo) {
            if (attendeeSizeInfo == null) {
                return;
            }

            int selfNum = 1;
            int attendeeNum = attendeeSizeInfo.getAudioAttendeeSize() + attendeeSizeInfo.getVideoAttendeeSize();
            boolean isP2PConf = ConfUiConfig.getInstance().isP2pConf();
            boolean isWaiting = ConfUiConfig.getInstance().isWaitingP2p();
            if (attendeeNum > selfNum && isP2PConf && isWaiting) {
                HCLog.info(TAG, " onConfAttendeeSizeChanged in p2p conf condition ");
                ConfUiConfig.getInstance().setWaitingP2pConf(false);
                handleConfConnected(false);
                ForegroundServiceHelper.restartForegroundService(AppContextHolder.getContext());
            }
        }
    };

    public final ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {

        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // P2P calls skip this path. Their connection is driven by onConfAttendeeSizeChanged
            // once a second attendee appears.
            if (ConfUiConfig.getInstance().isP2pConf()) {
                return;
            }
            handleConfConnected(confConnectedInfo.getIsCallTransConf());
        }

        @Override
        public void onStartReJoinConfNotify(LeaveConfMode leaveConfMode) {
            HCLog.info(TAG, "onStartReJoinConfNotify LeaveConfMode : " + leaveConfMode);
            if (leaveConfMode != null) {
                // Only the numeric value reaches handleRecallNotify, where 0 adds the recall tip.
                // A null mode is only logged.
                handleRecallNotify(leaveConfMode.getValue());
            }
        }

        @Override
        public void onWaitingRoomInfoNotify(WaitingRoomInfo waitingRoomInfo) {
            if (inMeetingView != null) {
                // The notification payload is not used. The view always gets the current meeting
                // info from the state API.
                inMeetingView.updateWaitingRoomInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            }
        }

        @Override
        public void onAnonyJoinConfLogoutNotify(SDKERR reason, String reasonString) {
            handleAnonymousLogoutNotify();
        }
    };

    public ConfDeviceNotifyCallback deviceCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onMicStateChanged(boolean isOn) {
            HCLog.info(TAG, " onMicStateChanged isOn: " + isOn);
            if (inMeetingView != null) {
                inMeetingView.updateMicState(isOn);
            }
        }

        @Override
        public void onVirtualBackgroundErrorNotify(BgTypeErr bgTypeErr) {
            HCLog.info(TAG, "onVirtualBackgroundErrorNotify is " + bgTypeErr.toString());
            // The SDK error value is turned into text by VirtualBackgroundUtils and shown as a
            // toast only while a view is attached.
            String tipErr = VirtualBackgroundUtils.getErrorDescription(bgTypeErr);
            if (inMeetingView != null) {
                inMeetingView.showToast(tipErr, 2000, 17);
            }
        }
    };

    /**
     * Set to true by subscribePreJoinConfFailedState and never reset in this class. Once set,
     * subscribeJoinConfFailedNotify handles the failure even when a conference or call still
     * exists.
     */
    public boolean joinFailedFromConfEnd = false;
    public ConfMeetingView inMeetingView;
    public ConfStateViewNotifier inMeetingHelper;
    /**
     * Invoked by leaveOrEndConf with the current view. The lambda ignores both arguments and calls
     * onInMeetingViewReady, which picks the leave dialog.
     */
    public LeaveConfHandler confAcceptor;

    static {
        // Runs once at class load, so the three join point statics exist before any instance
        // method can build a JoinPoint from them.
        initJoinPoints();
        TAG = ConfHelperImpl.class.getSimpleName();
    }

    public ConfHelperImpl(ConfMeetingView inMeetingView) {
        this.inMeetingView = inMeetingView;
        // The notifier gets the same view reference. destroy later nulls only this class's field.
        inMeetingHelper = new ConfStateViewNotifier(this.inMeetingView);
        confAcceptor = (view, presenter) -> onInMeetingViewReady(view, presenter);
    }

    // 切面织入后的 goRouterTransferChairParticipant 方法体
    public static final void goRouteTransferChairParticipant(ConfHelperImpl confActivity, JoinPoint joinPoint) {
        // Only navigates to the transfer-chair participant route. Leaving happens later, from
        // whatever that screen does. transferChairJoinPoint describes this method as the
        // zero-argument goRouterTransferChairParticipant.
        HCLog.info(TAG, "goRouter TransferChairParticipant");
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=transferchairparticipant");
    }

    private void handlePopItemClick(PopWindowItem popWindowItem, int position) {
        if (popWindowItem.getId() == R.id.hwmconf_ctrl_leave_conf) {
            // Guests still waiting before the conference starts get their own analytics event
            // name. Both cases then call the same leaveConf.
            String eventName = NativeSDK.getConfStateApi().getJoinStatus()
                    == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF ? "guest_leave_waiting_confirm"
                    : "leave_meeting";
            AnalyticsReporter.getUtReporter().addUtEvent("InMeeting", eventName, null);
            leaveConf();
        } else if (popWindowItem.getId() == R.id.hwmconf_ctrl_trans_chair_and_leave_conf) {
            AnalyticsReporter.getUtReporter().addUtEvent("InMeeting", "transfer_and_leave_meeting", null);
            transferChairAndLeave();
        } else if (popWindowItem.getId() == R.id.hwmconf_ctrl_end_conf) {
            AnalyticsReporter.getUtReporter().addUtEvent("InMeeting", "end_meeting", null);
            endConf();
        } else if (popWindowItem.getId() == R.id.hwmconf_ctrl_back_to_main_conf) {
            AnalyticsReporter.getUtReporter().addUtEvent("InMeeting", "back_to_main_meeting", null);
            showBreakoutView();
        } else if (popWindowItem.getId() == R.id.hwmconf_ctrl_leave_conf_and_logout) {
            // leaveConf only starts an asynchronous request, so LogoutEvent is posted before the
            // leave callback has run.
            leaveConf();
            EventBus.getDefault().post(new LogoutEvent());
            AnalyticsReporter.getUtReporter().addUtEvent("InMeeting", "inmeeting_leave_and_logout", null);
        }
    }

    private void onLeaveConfConfirm(Dialog dialog, Button button, int position) {
        // All three confirm handlers act first and dismiss second. The leave or end request is
        // therefore issued even if the dismissal fails.
        leaveConf();
        dialog.dismiss();
    }

    private void onEndConfConfirm(Dialog dialog, Button button, int position) {
        endConf();
        dialog.dismiss();
    }

    private void onGuestLeaveConfirm(Dialog dialog, Button button, int position) {
        leaveConf();
        dialog.dismiss();
    }

    // 结束会议
    private void endConfIfInConf() {
        // Used by the delayed unreachable-call path. The check stops an end request from being
        // sent when the conference has already gone during the four-second delay.
        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        if (isConfExist) {
            endConf();
        }
    }

    public static boolean isLiveRelatedAction(Intent intent) {
        // The intent is dereferenced, so it must not be null. A null action matches none of the
        // four join or create actions and gives false.
        String action = intent.getAction();
        return ConfRouter.actionJoinById.equals(action) || ConfRouter.actionCreateConf.equals(action)
            || ConfRouter.actionJoinByUrl.equals(action) || ConfRouter.actionAnonymousJoinConf.equals(action);
    }

    /**
     * 重置P2P会议等待状态
     */
    public static void resetP2pConfState() {
        // The flag is cleared only when the call is connected and has more than one attendee, for
        // example 1 video plus 1 audio. A single attendee leaves the call still waiting.
        boolean isWaitingConnected = ConfUiConfig.getInstance().isWaitingP2p();
        if (isWaitingConnected) {
            AttendeeSizeInfo sizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
            int attendeeNum = sizeInfo.getVideoAttendeeSize() + sizeInfo.getAudioAttendeeSize();
            if (NativeSDK.getConfStateApi().getConfIsConnected() && attendeeNum > 1) {
                HCLog.info(TAG, " recreate meeting activity and reset waiting p2p conf state ");
                ConfUiConfig.getInstance().setWaitingP2pConf(false);
            }
        }
    }

    // 切面织入后的 returnConfInitData 方法体
    public static final void applyReturnConfInitData(ConfHelperImpl activity, Intent intent,
        JoinPoint joinPoint) {
        HCLog.info(TAG, " returnConfInitData ");
        // Returns before any SDK reads, so a missing view leaves ConfUiConfig untouched.
        if (activity.inMeetingView == null) {
            return;
        }
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        activity.inMeetingView.updateMeetingInfo(meetingInfo);
        // handleVideoConf skips the base info lookup when meetingInfo is null.
        if (activity.isVideoMeeting()) {
            activity.handleVideoConf(intent, meetingInfo);
        } else {
            activity.initInMeetingViewState(meetingInfo);
        }
        // A participant held in a waiting room, either by their own role or by a closed or paused
        // webinar, gets no speaker or hand-up tips and no toolbar controls.
        if (!activity.isWaitingRoomSelf()) {
            activity.initBottomTips();
            activity.initInMeetingControls();
        }

        // resetP2pConfState runs first so that the waiting flag read next already reflects a
        // callee who joined while the screen was away. The toolbar stays hidden only while the
        // call is still waiting.
        resetP2pConfState();
        boolean isP2PConf = ConfUiConfig.getInstance().isWaitingP2p();
        activity.inMeetingView.setToolbarVisibilityAnimated(isP2PConf ? View.GONE : View.VISIBLE);

        activity.inMeetingView.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
        AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
        activity.inMeetingView.updateAudioRoute(audioRouteType);
        activity.initExitBtn();
        activity.initSpeakerBtn();

        // The notifier refreshes conference, share, attendee and role state before the webinar
        // waiting state, which may then override the layout for audiences.
        activity.inMeetingHelper.refreshConfState();
        activity.inMeetingHelper.refreshShareState();
        activity.inMeetingHelper.refreshAttendeeState();
        activity.inMeetingHelper.refreshRoleState();
        activity.initWebinarWaitingState();
        activity.inMeetingHelper.refreshNetworkState();
        // 初始化是否有举手
        activity.inMeetingView.updateHandsUpState(NativeSDK.getConfStateApi().getSelfHandup());
        // Subtitles are shown only in main-conference mode with subtitles switched on. For
        // example, an open subtitle in a breakout room stays hidden.
        boolean isInTrans = SubtitlesManager.getInstance().isSubtitleOpen();
        boolean isMainConf = ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_MAIN_CONF;
        int visibility = isInTrans && isMainConf ? View.VISIBLE : View.GONE;
        activity.inMeetingView.updateSubtitlesVisibility(visibility);

        if (isLiveRelatedAction(intent)) {
            activity.showWebinarAttendeeTip();
        }

        // 如果悬浮窗状态有角色变更，检测tips
        activity.checkSwitchRole();

        // The howling dialog is reopened only if howling was detected and its dialog has not been
        // shown yet.
        if (ConfUIState.getInstance().isHowlingDetected() && !ConfUIState.getInstance().isHowlingDialogShown()) {
            DeviceHelperImpl.showHowlingMuteDialog(activity.inMeetingView);
        }

        // The callee comes from the media session stored by applyStartConfInitData. Its display
        // name is shown, and the avatar is loaded only when that session exists.
        if (isP2PConf && meetingInfo != null) {
            HCLog.info(TAG, " return p2p conf ");
            CallParam param = ConfUiConfig.getInstance().getMediaSession();
            activity.inMeetingView.updateP2PConfVisibility(View.VISIBLE);
            boolean isVideo = ConfUiConfig.getInstance().getP2pConfType() == Constants.P2PConfType.VIDEO_P2P_CONF;
            activity.inMeetingView.updateP2PConfInfo(null, AttendeeNameUtil.getDisplayName(param), isVideo);

            if (param != null) {
                activity.loadCalleeAvatar(param);
            }
        } else {
            activity.inMeetingView.updateP2PConfVisibility(View.GONE);
        }

        // Runs last so that the breakout layout hides the views the earlier steps made visible.
        activity.initBreakoutView();
    }

    public static boolean isConfEndError(SdkResult sdkResult) {
        // Matches the four end-of-conference codes used by subscribeJoinConfFailedNotify: time
        // over, chair ended, forced-camera hang-up and projection ended by the receiver. The
        // instance method isConfEndedError covers a different set of four.
        return sdkResult.getCode() == SDKERR.SDK_CONFCTRL_E_ERR_TIMEOVER_END_CONF
            || sdkResult.getCode() == SDKERR.SDK_CONFCTRL_E_ERR_CHAIR_END_CONF
            || sdkResult.getCode() == SDKERR.SDK_CONFCTRL_E_ERR_END_FORCE_OPEN_CAMERA_HANGUP
            || sdkResult.getCode() == SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_BY_RECEIVER;
    }

    // 切面织入后的 startConfInitData 方法体
    public static final void applyStartConfInitData(ConfHelperImpl activity, Intent intent,
        JoinPoint joinPoint) {
        // Cleared before the early returns, so a failed start never leaves a stale P2P waiting
        // flag.
        ConfUiConfig.getInstance().setWaitingP2pConf(false);
        if (activity.inMeetingView == null) {
            return;
        }
        // Without a conference the screen is handed to ConfUI.handleJoinError with code -1 and no
        // description.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            activity.showErrorTip(-1, null);
            HCLog.info(TAG, "leave InMeetingActivity for no conf exist");
            return;
        }

        // These defaults apply when the intent is null: video, camera on, mic on, empty subject,
        // and not P2P. Extras that are missing from a non-null intent still leave the string
        // values null.
        boolean isVideo = true;
        boolean isOpenCamera = true;
        boolean isOpenMic = true;
        String subject = "";
        boolean isP2P = false;
        String calleeName = "";
        String calleeNumber = "";
        String calleeAccountId = "";
        String calleeExtendedField = "";

        if (intent != null) {
            isVideo = MediaTypeUtils.resolveIsVideo(intent.getBooleanExtra("isVideo", true));
            isOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
            isOpenMic = intent.getBooleanExtra("isOpenMic", true);
            subject = intent.getStringExtra("subject");
            isP2P = ConfRouter.actionStartP2pConf.equals(intent.getAction());
            calleeName = intent.getStringExtra("callee_name");
            calleeNumber = intent.getStringExtra("callee_number");
            calleeAccountId = intent.getStringExtra("callee_account_id");
            calleeExtendedField = intent.getStringExtra("callee_extended_field");
        }
        activity.autoAccept = isVideo;
        // The P2P type combines the P2P and video flags. returnConfInitData later reads it back to
        // tell a video P2P call from an audio one.
        ConfUiConfig.getInstance().setP2pConfType(Constants.P2PConfType.getP2PConfType(isP2P, isVideo));
        activity.inMeetingView.setConfConnected(false);
        activity.inMeetingView.updateMicState(isOpenMic);
        activity.inMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        if (isVideo) {
            ShareManager.getInstance().getStrategy().onHandStateChanged(activity.inMeetingView, false);
            activity.inMeetingView.updateCameraState(isOpenCamera);
        } else {
            // getStringExtra may return null, and a null subject leaves the audio title as it was.
            if (subject != null) {
                activity.inMeetingView.updateAudioConfTitle(subject);
            }
            activity.inMeetingView.setVideoLayoutEnabled(false);
            activity.inMeetingView.updateSpeakerMenuVisibility(View.VISIBLE, View.GONE);
        }
        if (isP2P) {
            // The callee is stored in ConfUiConfig's media session so that returnConfInitData can
            // rebuild the callee panel and avatar after the screen is recreated.
            ConfUiConfig.getInstance().setWaitingP2pConf(true);
            CallParam calleeInfo = new CallParam(calleeName);
            calleeInfo.setNumber(calleeNumber);
            calleeInfo.setAccountId(calleeAccountId);
            calleeInfo.setExtendedField(calleeExtendedField);
            ConfUiConfig.getInstance().setMediaSession(calleeInfo);
            activity.inMeetingView.updateP2PConfInfo(null, calleeName, isVideo);
            activity.inMeetingView.setAnswerPanelVisibility(View.GONE, false);
            activity.inMeetingView.updateP2PConfVisibility(View.VISIBLE);
            LayoutUtil.initStatusBar(activity.inMeetingView.getActivity());
            activity.loadCalleeAvatar(calleeInfo);
        } else {
            // Only non-P2P starts show the toolbar here. A P2P call keeps it hidden until
            // returnConfInitData or the connection shows it.
            activity.inMeetingView.setToolbarVisibilityAnimated(View.VISIBLE);
        }
        activity.inMeetingHelper.refreshNetworkState();
    }

    private void acceptConfAsync2(boolean isVideo, Boolean isCamOn, Boolean microPhoneStatus) {
        // The caller passes the microphone permission result. A grant accepts with the stored
        // switches, and a denial rejects the whole conference instead of joining muted.
        if (microPhoneStatus) { // 申请麦克风权限 通过
            acceptConfWithSwitches(MediaTypeUtils.resolveIsVideo(isVideo), isCamOn);
        } else { // 申请麦克风权限 拒绝
            rejectConf();
        }
    }

    private Boolean doAcceptConf(Boolean camOnRequest, boolean isVideo, Boolean cameraSwitch, Boolean micSwitch) throws Throwable {
        HCLog.info(TAG, " doAcceptConf cameraSwitch : " + cameraSwitch + " , micSwitch : " + micSwitch);
        if (!ConfUiConfig.getInstance().isP2pConf()) {
            // Non-P2P invitations run ConfUI's accept preparation first. P2P calls skip it.
            ConfUI.prepareAcceptConf();
        }
        // A null camOnRequest means the saved camera switch decides, and a non-null request
        // overrides it; either way camera permission is also required. For example, a null
        // request, switch on and permission denied gives false. The mic needs both its saved
        // switch and the audio permission.
        Boolean isCamOn = (null == camOnRequest) ? (cameraSwitch && PermissionUtil.isCameraGranted())
            : (camOnRequest && PermissionUtil.isCameraGranted());
        Boolean isMicOn = micSwitch.booleanValue() && PermissionUtil.hasPermission("AUDIO_PERMISSION");
        HCLog.info(TAG, " doAcceptConf switch final result cameraSwitch : " + isCamOn + " , micSwitch : " + isMicOn);
        AcceptConfParam param = new AcceptConfParam();
        // The speaker is always turned on when accepting, whatever the switches say.
        param.setIsVideo(isVideo).setConfHandle(confHandle).setIsCamOn(isCamOn).setIsMicOn(isMicOn)
            .setIsSpkOn(true);
        NativeSDK.getConfMgrApi().acceptConf(param, new SdkCallbackWrapper<>(new AcceptConfCallback(this,
            isVideo)));
        IncomingRingPlayer.getInstance().stopVibrateAndRelease();
        // The constant TRUE only lets the zip combiner emit a value. Errors thrown above reach the
        // zip's error consumer in acceptConfWithSwitches.
        return Boolean.TRUE;
    }

    private void onFloatPermissionConfirm(Dialog dialog, Button button, int position) {
        if (inMeetingView != null) {
            // Only asks for the overlay permission and does not exit. The result comes back
            // through the activity with the request code passed here.
            FloatWindowManager.getInstance().applyFloatWindowPermission(inMeetingView.getActivity(), 117);
        } else {
            HCLog.error(TAG, " exit mInMeetingView is null ");
        }
        dialog.dismiss();
    }

    private void onAutoAcceptResult(boolean isVideo, boolean isP2PConf, Boolean isAutoAccept) throws Throwable {
        HCLog.info(TAG, "isAutoAccept:" + isAutoAccept);
        // A true config answer schedules the accept 500 ms later on the dispatcher. A false answer
        // schedules nothing here.
        if (isAutoAccept) {
            ConfMessageDispatcher.getInstance().postDelayed(() -> autoAcceptDelayed(isVideo, isP2PConf), 500L);
        }
    }

    private void onHostEndedConfirm(SDKERR sdkError, Dialog dialog, Button button, int position) {
        // Ends the screen through showErrorTip with the SDK code and the "is ended" text. The
        // dialog is not dismissed here.
        showErrorTip(sdkError.getValue(), AppContextHolder.getResources().getString(R.string.hwmconf_is_ended));
    }

    private void onNotAllowUnmuteConfirm(boolean isWaitingHand, Dialog dialog, Button button, int position) {
        // Toggles the hand: it lowers an already raised hand and raises one otherwise. The user id
        // falls back to 0 when the self info is missing.
        attendeeHandsup(NativeSDK.getConfStateApi().getSelfConstantInfo() != null
            ? NativeSDK.getConfStateApi().getSelfConstantInfo().getUserId() : 0, !isWaitingHand);
        dialog.dismiss();
    }

    private void onNetworkCheckResult(boolean isP2PConf, Boolean hasNetwork) throws Throwable {
        HCLog.info(TAG, "has Network when conf incoming:" + hasNetwork);
        // With no network the invitation is rejected and reported. With network present but
        // blocked nothing happens, and otherwise auto accept runs using the stored video flag.
        if (!hasNetwork) {
            rejectConf();
            AnalyticsReporter.getUtReporter().reportConfFailed("", 4, "", "检查网络连接失败");
        } else if (!NetworkUtil.isNetworkBlocked(AppContextHolder.getContext())) {
            HCLog.info(TAG, "handle auto accept:" + autoAccept + ",isP2P:" + isP2PConf);
            autoAcceptConf(autoAccept, isP2PConf);
        }
    }

    private void onInMeetingViewReady(ConfMeetingView view, ConfHelperImpl presenter) {
        // The dispatch happens before either dialog is built. ConfUI.isUseLeaveDialog picks the
        // button dialog over the pop-up menu.
        ConfMessageDispatcher.getInstance().dispatch(900002, null);
        if (ConfUI.isUseLeaveDialog()) {
            showLeaveOrEndDialog();
        } else {
            showLeaveConfDialog();
        }
    }

    private void onAudienceJoinConfirm(Dialog dialog, Button button, int position) {
        if (dialog != null) {
            dialog.dismiss();
        }
        handleAudienceJoinBtnClicked();
    }

    private void onCopyLiveAddress(View view) {
        // Copies the address cached by the last showCloudLiveDialog, not a freshly read one.
        ClipboardHelper.copy(liveAddress, AppContextHolder.getContext());
        inMeetingView.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_live_copy_successfully), 2000, 17);
        AnalyticsReporter.getUtReporter().addUtEvent("InMeeting", "ut_event_copy_live_address", null);
    }

    private void onCloudLiveConfirm(Dialog dialog, Button button, int position) {
        // Starts or stops the live stream according to inCloudLive as showCloudLiveDialog left it,
        // then dismisses the dialog.
        handleCloudLiveClicked();
        dialog.dismiss();
    }

    private void showCalleeAvatar(Bitmap calleeAvatar) throws Throwable {
        // Runs on the main thread after loadCalleeAvatar's query. If the view is gone by then, the
        // bitmap is dropped.
        if (inMeetingView != null) {
            inMeetingView.updateP2PAvatar(calleeAvatar);
        }
    }

    /**
     * The work is handed to UiHook.monitorActivityTime through TransferChairClosure, with this and a
     * join point built from transferChairJoinPoint. Any throwable from it is rethrown unchanged
     * through sneakyThrow.
     */
    @TimeConsume(limit = 200)
    public final void transferChairAndLeave() {
        try {
            // The join point gets this as both this and target, with no arguments, which matches
            // the zero-parameter signature in transferChairJoinPoint.
            JoinPoint joinPoint = Factory.makeJP(transferChairJoinPoint, this, this);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            aspect.monitorActivityTime(new TransferChairClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void handleAudienceJoinBtnClicked() {
        HCLog.info(TAG, " handleAudienceJoinBtnClicked ");
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // Works in two stages. If audiences are not allowed yet, this call only enables audience
        // join and returns without touching the pause state. Otherwise it toggles the pause:
        // paused resumes with pauseConf(false), and running pauses.
        if (!isAllowAudienceJoin) {
            NativeSDK.getConfCtrlApi()
                .allowAudienceJoin(true, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                    @Override
                    public void onRemind(SDKERR code) {
                        // A timeout names the action that timed out, and an HTTP 429 shows the
                        // generic join-error toast. Success and failure do nothing here.
                        if (code == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String tips = String.format(AppContextHolder.getResources()
                                    .getString(R.string.hwmconf_webinar_operation_time_out_try_again),
                                AppContextHolder.getResources().getString(R.string.hwmconf_webinar_enable_attendee_view));
                            if (inMeetingView != null) {
                                inMeetingView.showToast(tips, 2000, 17);
                            }
                        } else if (ServerException.isHttpError429(code)) {
                            ToastBuilder.getInstance().showJoinErrorAsync();
                        }
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                    }

                    @Override
                    public void onFailed(SDKERR code) {
                    }
                }));
            return;
        }
        NativeSDK.getConfCtrlApi().pauseConf(!isPaused, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onRemind(SDKERR code) {
                if (code == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String tips = String.format(AppContextHolder.getResources()
                            .getString(R.string.hwmconf_webinar_operation_time_out_try_again),
                        AppContextHolder.getResources().getString(isPaused ? R.string.hwmconf_webinar_enable_attendee_view
                            : R.string.hwmconf_webinar_disable_attendee_view));
                    if (inMeetingView != null) {
                        inMeetingView.showToast(tips, 2000, 17);
                    }
                } else if (ServerException.isHttpError429(code)) {
                    ToastBuilder.getInstance().showJoinErrorAsync();
                }
            }

            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFailed(SDKERR code) {
            }
        }));
    }

    public final void autoAcceptConf(boolean isVideo, boolean isP2PConf) {
        // Auto answer accepts on the next dispatcher turn without waiting. Otherwise the private
        // config decides, and its answer is handled on the main thread.
        if (isAutoAnswer) {
            ConfMessageDispatcher.getInstance().post(() -> acceptConfAsync(isVideo, isP2PConf));
            return;
        }
        BizApiRegistry.getPrivateConfigApi().isAutoAccept()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onAutoAcceptResult(isVideo, isP2PConf, result),
                throwable -> HCLog.error(TAG, throwable.toString()));
    }

    public final void acceptIncomingConf(boolean isVideo, boolean isP2PConf) {
        // P2P calls pass true as the video flag and the call's video flag as the camera request,
        // so answering an audio P2P call keeps the camera off. Conferences pass a null camera
        // request, and the saved camera switch decides.
        if (isP2PConf) {
            acceptConfFlow(true, isVideo);
        } else {
            acceptConf(isVideo);
        }
    }

    public final void cancelWatch() {
        // The lock and its toast are cleared only if someone was being watched. The
        // high-resolution watch request is made in every case.
        if (ConfUiConfig.getInstance().getWatchLockedUserId() != 0) {
            ConfUiConfig.getInstance().setWatchLockedUserId(0);
            if (inMeetingView != null) {
                inMeetingView.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_cancel_watch_tip),
                    2000, 17);
            }
        }
        RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
    }

    public final void handleConfConnected(boolean isCallTransConf) {
        HCLog.info(TAG, " handleConfConnected isTransferToConf: " + isCallTransConf);
        // Reset before the view check, so the auth-failure throttle restarts on every connection
        // even without a view.
        resetAuthFailState();
        if (inMeetingView == null) {
            return;
        }
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // A missing meeting info counts as video before resolveIsVideo adjusts the flag.
        boolean isVideo = MediaTypeUtils.resolveIsVideo(
            meetingInfo == null || meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);

        AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
        // The mode is refreshed for a call turned into a conference, or when the accepted type
        // differs from the meeting's. For example, autoAccept false (answered as audio) with a
        // video meeting gives a refresh.
        if (isCallTransConf || autoAccept != isVideo) {
            inMeetingView.refreshConfMode();
            inMeetingView.updateAudioRoute(audioRouteType);
        }

        inMeetingView.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
        inMeetingView.updateMeetingInfo(meetingInfo);

        initSpeakerBtn();
        inMeetingHelper.refreshConfState();
        inMeetingHelper.refreshShareState();
        inMeetingHelper.refreshNetworkState();
        inMeetingView.setConfConnected(true);
        if (isVideo) {
            if (inMeetingView.getCurrentFragment() instanceof WaitingRoomFragment) {
                ShareManager.getInstance().getStrategy().onAttendeeMuted(inMeetingView);
            }
            inMeetingView.setAudioAvatarVisibility(View.INVISIBLE);
            inMeetingView.setVideoLayoutEnabled(true);
            inMeetingView.updateAudioPageVisibility(View.GONE);
        } else if (!inMeetingView.getActivity().isFinishing() && !inMeetingView.getActivity().isDestroyed()) {
            // 界面未销毁时才刷新语音会议界面
            startPeriodicTask();
            inMeetingView.setCallingViewVisibility(View.GONE);
            if (meetingInfo != null) {
                inMeetingView.updateAudioConfTitle(meetingInfo.getConfSubject());
            }
            // The speaker button is reloaded only when the audio route is not the loudspeaker.
            if (audioRouteType != AudioRouteType.AUDIO_ROUTE_SPEAK) {
                inMeetingView.reloadSpeakerBtn();
            }
            inMeetingView.setVideoLayoutEnabled(false);
            inMeetingView.updateAudioPageVisibility(View.VISIBLE);
            inMeetingView.setAudioWaitingTipVisibility(View.GONE);
            inMeetingView.setToolbarVisibilityAnimated(View.VISIBLE);
            inMeetingView.refreshAudioConfView();
        }
        if (ConfUiConfig.getInstance().isBreakoutMode()) {
            inMeetingView.setBreakoutExcludedViewVisibility(View.GONE);
            inMeetingView.setBreakoutMode(true);
            if (BreakOutConfHelper.isFreeAccess()) {
                inMeetingView.setBreakoutTipVisibility(View.VISIBLE);
            }
        }
        // Clears bottom-tip slot 4, the slot handleRecallNotify fills with the recall tip.
        inMeetingView.setBottomTips("", 4);
        inMeetingView.updateP2PConfVisibility(View.GONE);
        inMeetingView.updateP2PIncomingVisibility(View.GONE);
        DynamicModelHelper.showDownloadDialog(inMeetingView.getActivity());
    }

    public final void handleEnterBackground() {
        HCLog.info(TAG, " handleEnterBackground ");
        // While sharing, the background flag is not set, so returning to the foreground does not
        // re-run the video refresh.
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            return;
        }
        boolean isSelfActivity = FloatWindowManager.getInstance().checkFloatWindowPermission(AppContextHolder.getContext());
        if (!isSelfActivity) {
            return;
        }
        inBackground = true;
    }

    public final void handleEnterForeground() {
        HCLog.info(TAG, " handleEnterForeground ");
        // Only a video meeting that was flagged on going to the background gets the refresh. The
        // flag is cleared first, then the video module is disabled, the share strategy is notified
        // and the module is enabled again.
        if (isVideoMeeting() && inBackground) {
            inBackground = false;
            VideoRenderManager.getInstance().setVideoModuleEnabled(3, false);
            ShareManager.getInstance().getStrategy().onAttendeeUnmuted(inMeetingView);
            VideoRenderManager.getInstance().setVideoModuleEnabled(3, true);
        }
    }

    public final void handleMuteSelf(boolean isMute) {
        if (inMeetingView == null) {
            HCLog.error(TAG, " handleMuteSelf mInMeetingView is null ");
            FunctionInterruptUTConstant.FunctionInterruptErrorCode code =
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_INMEETING_VIEW_INVALID;
            AnalyticsReporter.getUtReporter().reportFuncInterrupt("func_interrupt_join_conf_ctrl", code.getErrorCode(),
                code.getErrorDesc());
            return;
        }
        // Muting is always passed to the SDK. Unmuting is blocked for anyone who is neither host
        // nor co-host while the conference disallows unmute.
        if (!isMute) {
            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isChairRole = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
            if (!isChairRole && !NativeSDK.getConfStateApi().getConfIsAllowUnmute()) {
                FunctionInterruptUTConstant.FunctionInterruptErrorCode code =
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_NOT_ALLOW_SELF;
                AnalyticsReporter.getUtReporter().reportFuncInterrupt("func_interrupt_join_conf_ctrl",
                    code.getErrorCode(), code.getErrorDesc());
                // 恢复状态
                NativeSDK.getDeviceMgrApi().muteSpeaker(false);
                inMeetingView.resetMicBtn();
                inMeetingView.updateMicState(false);

                // The howling flag is cleared, and the dialog offers to lower a raised hand or to
                // raise one. Its confirm button calls onNotAllowUnmuteConfirm.
                ConfUIState.getInstance().setHowlingDetected(false);
                boolean isWaitingHand = NativeSDK.getConfStateApi().getSelfHandup();
                String actionText = AppContextHolder.getResources()
                    .getString(isWaitingHand ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
                inMeetingView.showConfirmDialog(AppContextHolder.getResources().getString(R.string.hwmconf_not_allow_unmute_tip),
                    actionText,
                    (dialog, button, position) -> onNotAllowUnmuteConfirm(isWaitingHand, dialog, button, position));
                return;
            }
        }
        SDKERR ret = NativeSDK.getDeviceMgrApi().muteMicrophone(isMute);
        // The view shows the mic as on only after the SDK accepts the change. On failure the view
        // is left as it was and the failure is reported.
        if (ret == SDKERR.SDKERR_SUCCESS) {
            inMeetingView.updateMicState(!isMute);
        } else {
            FunctionInterruptUTConstant.FunctionInterruptErrorCode code =
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_SDK_UN_SUCCESS_DISABLED;
            AnalyticsReporter.getUtReporter().reportFuncInterrupt("func_interrupt_join_conf_ctrl", code.getErrorCode(),
                code.getErrorDesc());
            HCLog.error(TAG, "muteMicrophone fail, error code: " + ret.getValue() + " error message: " + ret.getDescription());
        }
    }

    public final void leaveOrEndConf(LeaveConfMode leaveConfMode) {
        if (inMeetingView == null) {
            HCLog.error(TAG, " leaveOrEndConf mInMeetingView is null ");
            return;
        }
        // The mode argument is not forwarded. confAcceptor shows one of the two leave dialogs.
        confAcceptor.onResult(inMeetingView, this);
    }

    public final void initInMeetingViewState(MeetingInfo meetingInfo) {
        if (inMeetingView == null) {
            return;
        }
        if (meetingInfo != null) {
            inMeetingView.updateAudioConfTitle(meetingInfo.getConfSubject());
        }
        inMeetingView.setVideoLayoutEnabled(false);
        // In hidden-meeting-UI mode the screen is marked connected at once with every audio view
        // hidden. Otherwise the waiting room check decides between the waiting room and the audio
        // page.
        if (ConfModeUtil.isHideMeetingUi()) {
            inMeetingView.updateAudioPageVisibility(View.GONE);
            inMeetingView.setAudioAvatarVisibility(View.INVISIBLE);
            inMeetingView.setSmallVideoVisibility(View.INVISIBLE);
            inMeetingView.setConfConnected(true);
        } else {
            showWaitingRoomIfNeeded();
        }
        // Runs in both branches, so the duration tick starts even when the UI is hidden.
        startPeriodicTask();
    }

    public final void handleRecallNotify(int type) {
        HCLog.info(TAG, " handleRecallNotify  type: " + type);
        if (inMeetingView != null) {
            // A rejoin disconnects the view, hides details and the share state, and disables the
            // toolbar until handleConfConnected restores them.
            inMeetingView.setConfConnected(false);
            inMeetingView.updateConfDetailVisibility(View.GONE);
            inMeetingView.updateShareState(false, ConfModeUtil.isMultiSharing());
            inMeetingView.setToolbarEnable(false);
        }
        // Only type 0 shows the recall tip, in bottom slot 4, which handleConfConnected clears.
        if (inMeetingView != null && type == 0) {
            inMeetingView.setBottomTips(AppContextHolder.getResources().getString(R.string.hwmconf_start_recall), 4);
        }
    }

    public final void handleCloudLiveClicked() {
        HCLog.info(TAG, "isInCloudLive:" + inCloudLive);
        // inCloudLive is not changed here, so the callbacks read the state from before the click.
        // For example, false sends START, and a success toast says the live stream started.
        NativeSDK.getConfCtrlApi()
            .operateCloudLive(inCloudLive ? CloudLiveType.CLOUD_LIVE_STOP : CloudLiveType.CLOUD_LIVE_START,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<CloudLiveType>() {
                    @Override
                    public void onSuccess(CloudLiveType type) {
                        HCLog.error(TAG, "start cloud live success:" + type);
                        if (inMeetingView != null) {
                            inMeetingView.showToast(AppContextHolder.getResources()
                                .getString(inCloudLive ? R.string.hwmconf_live_stopped : R.string.hwmconf_live_started),
                                2000, 17);
                        }
                        try {
                            AnalyticsReporter.getUtReporter().addUtEvent("InMeeting",
                                inCloudLive ? "ut_event_stop_live" : "ut_event_start_live",
                                new JSONObject().put("result", "success"));
                        } catch (JSONException e) {
                            HCLog.error(TAG, "JSONException:" + e);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR code) {
                        HCLog.error(TAG, "start cloud live failed:" + code);
                        try {
                            AnalyticsReporter.getUtReporter().addUtEvent("InMeeting",
                                inCloudLive ? "ut_event_stop_live" : "ut_event_start_live",
                                new JSONObject().put("result", "failed:" + code));
                        } catch (JSONException e) {
                            HCLog.error(TAG, "JSONException:" + e);
                        }
                    }

                    @Override
                    public void onRemind(SDKERR code) {
                        if (inMeetingView != null) {
                            inMeetingView.showToast(AppContextHolder.getResources()
                                .getString(inCloudLive ? R.string.hwmconf_live_stop_failed
                                    : R.string.hwmconf_live_start_failed), 2000, 17);
                        }
                    }
                }));
    }

    public final void refreshInterpreterState() {
        // The origin channel hides the interpreting view. Another channel shows its name and icon,
        // with the tip text chosen by whether a virtual human drives the interpretation. A channel
        // that InterpreterLanguages cannot find leaves the view unchanged. The view must not be
        // null.
        ConfSupportLanguageType originType = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        ConfSupportLanguageType confSupportLanguageType = originType;
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (interpreterInfo != null) {
            confSupportLanguageType = interpreterInfo.getListenChannel();
        }
        HCLog.info(TAG, "self listen channel: " + confSupportLanguageType);
        if (confSupportLanguageType != originType) {
            boolean isAiInterpreter = NativeSDK.getConfStateApi().getVirtualHumanDriveState();
            LanguageChannelInfo channelInfo = InterpreterLanguages.findLanguage(confSupportLanguageType);
            if (channelInfo != null) {
                String channelName = channelInfo.hasName() ? channelInfo.getName() : null;
                int iconId = channelInfo.getResId();
                int tipId = isAiInterpreter
                    ? R.string.hwmconf_ai_interpret_ing
                    : R.string.hwmconf_interpreting;
                inMeetingView.showInterpretingTips(channelName, iconId, tipId);
                inMeetingView.updateInterpretingViewVisibility(View.VISIBLE);
            }
        } else {
            inMeetingView.updateInterpretingViewVisibility(View.GONE);
        }
    }

    public final void handleSwitchRoleNotify(SwitchRoleStatusType type) {
        if (inMeetingView == null) {
            HCLog.error(TAG, " handleSwitchRoleNotify mInMeetingView is null ");
            return;
        }
        // The first matching case wins, in this order: status END (degraded to attendee), target
        // END (upgraded to panelist), status TIMEOUT, target TIMEOUT. Otherwise the tip is empty.
        if (SwitchRoleStatusType.SWITCH_ROLE_END == ConfUiConfig.getInstance().getSwitchRoleStatus()) {
            roleSwitchTip = AppContextHolder.getResources().getString(
                R.string.hwmconf_webinar_degrade_attendee_self);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_END == ConfUiConfig.getInstance().getSwitchRoleTarget()) {
            roleSwitchTip = AppContextHolder.getResources().getString(
                R.string.hwmconf_webinar_upgrade_panelist_self);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_TIMEOUT == ConfUiConfig.getInstance().getSwitchRoleStatus()) {
            roleSwitchTip = AppContextHolder.getResources().getString(
                R.string.hwmconf_webinar_system_exception_set_attendee_failed);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_TIMEOUT == ConfUiConfig.getInstance().getSwitchRoleTarget()) {
            roleSwitchTip = AppContextHolder.getResources().getString(
                R.string.hwmconf_webinar_system_exception_set_panelist_failed);
        } else {
            roleSwitchTip = "";
        }
        // START arms the two-second timer and shows the overlay. Any other status toasts at once
        // only when no timer is pending. For example, END 0.5 s after START leaves the tip for the
        // timer to show at 2 s, while END at 3 s toasts immediately.
        roleSwitching = (type == SwitchRoleStatusType.SWITCH_ROLE_START);
        if (roleSwitching) {
            startSwitchRoleTimer();
            inMeetingView.updateSwitchRoleOverlay(View.VISIBLE);
        } else if (!roleSwitchPending && !TextUtils.isEmpty(roleSwitchTip)) {
            inMeetingView.updateSwitchRoleOverlay(View.GONE);
            inMeetingView.showToast(roleSwitchTip, 3000, 17);
        }

        // Both stored values are reset so that checkSwitchRole does not replay this change when
        // the screen returns.
        ConfUiConfig.getInstance().setSwitchRoleStatus(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
        ConfUiConfig.getInstance().setSwitchRoleTarget(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
    }

    /**
     * 加载被叫头像
     * @param param 呼叫信息
     */
    public final void loadCalleeAvatar(CallParam param) {
        // The avatar is queried on the sub-thread scheduler and shown on the main thread. Query
        // errors are only logged.
        Observable.fromCallable(() -> ConfUI.queryAvatar(param.getAccountId()))
            .subscribeOn(AnalyticsReporter.getThreadProvider().getSubThreadSchedule())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bitmap -> showCalleeAvatar(bitmap), (Throwable ex) -> {
                HCLog.error(TAG, " queryP2pConfCalleeAvatar error : " + ex);
            });
    }

    public final void handleVideoConf(Intent intent, MeetingInfo meetingInfo) {
        if (inMeetingView == null) {
            HCLog.error(TAG, " handleVideoConf mInMeetingView is null ");
            return;
        }
        boolean isWatch = false;
        if (intent != null) {
            // Watch mode is off unless the intent asks for it, and the share strategy gets that
            // flag.
            isWatch = intent.getBooleanExtra("isWatch", false);
        }
        ShareManager.getInstance().getStrategy().onHandStateChanged(inMeetingView, isWatch);
        inMeetingView.setAudioAvatarVisibility(View.INVISIBLE);
        inMeetingView.updateMeetingInfo(meetingInfo);
        inMeetingView.setVideoLayoutEnabled(true);
        inMeetingView.setConfConnected(true);
        // Without meeting info the base info lookup is skipped.
        ConfBaseInfo baseInfo = meetingInfo == null ? null
            : PrivateSdkApi.getConfMgrApi().getConfBaseInfo(meetingInfo.getConfId());
        if (baseInfo != null && baseInfo.getIsExperienceConf() && ConfUtils.hasExperienceVideo(baseInfo)) {
            EventBus.getDefault().post(new ExperienceVideoPlayState(true));
        }
    }

    public final void resetAuthFailState() {
        // Called on connect and on conference end, so each connection gets a fresh set of three
        // auth-failure toasts.
        authFailCount = 0;
        lastAuthFailTime = 0L;
    }

    public final void handleWatch(WatchInfoModel watchInfo) {
        if (watchInfo == null) {
            HCLog.error(TAG, " handleWatch watchInfoModel is null ");
            return;
        }
        int mode = watchInfo.getMode();
        int watchedAttendeeId = watchInfo.getUserId();
        HCLog.info(TAG, " handleWatch mode: " + mode);
        // Mode 1 locks the watch on the given user, mode 0 cancels it, and any other mode is only
        // logged.
        if (mode == 1) {
            startWatch(watchedAttendeeId);
        } else if (mode == 0) {
            cancelWatch();
        } else {
            HCLog.info(TAG, " handleWatch run else");
        }
    }

    public final void startWatch(int attendeeId) {
        // The lock is stored before the view check, so it stays set even without a view. The large
        // video page requests high resolution, and any other page switches pages through
        // updateWatchRole.
        ConfUiConfig.getInstance().setWatchLockedUserId(attendeeId);
        if (inMeetingView != null) {
            inMeetingView.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_watch_tip), 2000, 17);
            if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
                RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                updateWatchRole();
            }
        }
    }

    /**
     * 消息订阅
     */
    public void registerListenerService() {
        HCLog.info(TAG, " registerListenerService " + this);
        // onEvent acts only on key 400011 and logs every other key.
        ConfMessageDispatcher.getInstance().addListener(400011, this);
    }

    public final void initBottomTips() {
        if (inMeetingView == null) {
            HCLog.error(TAG, " initBottomTips mInMeetingView is null ");
            return;
        }
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        // Hand-up tips are shown only to host and co-host. The speaker tip is shown to everyone.
        boolean isChairRole = selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST;
        if (isChairRole) {
            setHandsUpBottomTips(NativeSDK.getConfStateApi().getConfHandupInfo());
        }
        setSpeakerBottomTips(NativeSDK.getConfStateApi().getSpeakerList());
    }

    public final void initExitBtn() {
        HCLog.info(TAG, " initExitBtn ");
        if (inMeetingView != null) {
            // The exit button is hidden only for an anonymous join with exit disabled in ConfUI.
            if (ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf) && !ConfUI.isExitBtnEnabled()) {
                inMeetingView.updateExitBtnVisibility(View.GONE);
            } else {
                inMeetingView.updateExitBtnVisibility(View.VISIBLE);
            }
        }
    }

    public final void checkSwitchRole() {
        // Nothing is replayed while a switch is in progress or the timer is pending. Otherwise the
        // stored status wins over the stored target, and handleSwitchRoleNotify then resets both.
        if (roleSwitching || roleSwitchPending) {
            return;
        }
        SwitchRoleStatusType roleStatus = ConfUiConfig.getInstance().getSwitchRoleStatus();
        if (roleStatus != SwitchRoleStatusType.SWITCH_ROLE_BUTT) {
            handleSwitchRoleNotify(ConfUiConfig.getInstance().getSwitchRoleStatus());
        } else if (ConfUiConfig.getInstance().getSwitchRoleTarget() != SwitchRoleStatusType.SWITCH_ROLE_BUTT) {
            handleSwitchRoleNotify(ConfUiConfig.getInstance().getSwitchRoleTarget());
        }
    }

    public final void initSpeakerBtn() {
        HCLog.info(TAG, " initSpeakerBtn ");
        if (inMeetingView != null) {
            // Video and audio meetings get the two speaker-menu visibilities swapped.
            if (isVideoMeeting()) {
                inMeetingView.updateSpeakerMenuVisibility(View.GONE, View.VISIBLE);
            } else {
                inMeetingView.updateSpeakerMenuVisibility(View.VISIBLE, View.GONE);
            }
        }
    }

    public final void setHandsUpBottomTips(ConfHandupInfo handupInfo) {
        String empty = "";
        // A null info or a zero count clears slot 3.
        if (handupInfo != null && handupInfo.getHandupCount() != 0) {
            int handupCount = handupInfo.getHandupCount();
            String name = AttendeeNameUtil.getNameByUserId(StringUtil.parseIntDefaultZero(handupInfo.getHandupUserId()));
            HCLog.info(TAG, " setHandsUpBottomTips num: " + handupCount + " name: " + RouterUtil.maskName(name));
            if (inMeetingView != null) {
                // For example, one raiser gives that person's name and the computed offset; three
                // give the formatted multi-person text with 3 and an offset of -2; a negative
                // count gives an empty tip. The user id text is parsed with 0 as the fallback.
                String handUpTips = handupCount > 0
                    ? handupCount > 1
                    ? String.format(Locale.ROOT, AppContextHolder.getResources().getString(R.string.hwmconf_hand_up_tips_two),
                    Integer.valueOf(handupCount)) : name : empty;
                inMeetingView.updateBottomTips(handUpTips, 3, handupCount > 1 ? -2 : computeBottomTipsOffset());
            }
            return;
        }
        if (inMeetingView != null) {
            inMeetingView.setBottomTips("", 3);
        }
    }

    /**
     * 初始化会控底部按钮
     */
    public final void initInMeetingControls() {
        if (inMeetingView != null) {
            // The toolbar is reset before the asynchronous refresh rebuilds it. The interpreting
            // tip is refreshed only while simultaneous interpretation is open.
            inMeetingView.resetToolbar();
            inMeetingView.refreshToolbarAsync();
            if (NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
                refreshInterpreterState();
            } else {
                inMeetingView.updateInterpretingViewVisibility(View.GONE);
            }
        }
    }

    public final void setSpeakerBottomTips(List<ConfSpeaker> speakers) {
        String name = "";
        // Only the first speaker is named. A null or empty list, or hidden meeting UI, gives an
        // empty tip.
        String speakerName = speakers != null && !speakers.isEmpty() ? AttendeeNameUtil.getDisplayName(speakers.get(0)) : "";
        if (!ConfModeUtil.isHideMeetingUi()) {
            name = speakerName;
        }
        if (inMeetingView != null) {
            inMeetingView.updateBottomTips(name, 1, computeBottomTipsOffset());
        }
    }

    public final void initWebinarWaitingState() {
        // For an audience in a closed or paused webinar, the screen is marked connected with the
        // video layout enabled, so the waiting content shows instead of the audio page.
        if (isInWebinarWaitingRoom()) {
            if (inMeetingView != null) {
                inMeetingView.setAudioAvatarVisibility(View.INVISIBLE);
                inMeetingView.setVideoLayoutEnabled(true);
                inMeetingView.setConfConnected(true);
                inMeetingView.updateHandsUpState(NativeSDK.getConfStateApi().getSelfHandup());
                inMeetingView.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
            }
        }
    }

    public final void showWebinarAttendeeTip() {
        boolean isWebinarConf = ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAudienceJoinAllowed = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        JoinStatusType joinStatus = NativeSDK.getConfStateApi().getJoinStatus();
        boolean isWaitingRoom = joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM
            || joinStatus == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF;
        // Only webinar attendees outside any waiting room get the tip. It reads "view started"
        // when audiences are allowed and the webinar is not paused, and "unable to view"
        // otherwise. It uses the app context, so it shows even without a view.
        if (isWebinarConf && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE && !isWaitingRoom) {
            String title = isAudienceJoinAllowed && !isPaused
                ? AppContextHolder.getResources().getString(R.string.hwmconf_webinar_attendee_view_start)
                : AppContextHolder.getResources().getString(R.string.hwmconf_webinar_attendee_unable_view);
            ToastBuilder.getInstance().setContext(AppContextHolder.getContext()).setText(title).setDurationType(5000).show();
        }
    }

    public final boolean isWaitingRoomSelf() {
        HCLog.info(TAG, "isWaitingRoleSelf: " + ConfRoleUtil.isWaitingRoleSelf() + " isInWebinarWaitingRoom: "
            + isInWebinarWaitingRoom());
        // Counts as waiting for either a waiting-room role or a closed or paused webinar.
        return ConfRoleUtil.isWaitingRoleSelf() || isInWebinarWaitingRoom();
    }

    /**
     * 入会失败界面显示提示dialog
     * @param event event
     * @param text text
     */
    public final void showJoinFailDialog(SdkResult event, String text) {
        if (inMeetingView == null) {
            return;
        }
        // A conference held in the communal state exits through showErrorTip with no dialog.
        if (event.getCode() == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            showErrorTip(0, null);
        } else if (ConfRouter.actionAnonymousJoinConf.equals(ConfRouter.getPendingAction())
            && Constants.NEED_LOGIN_ERRORS.contains(event.getCode())
            && AppContextHolder.getContext().getPackageName().equals("com.huawei.CloudLink")) {
            inMeetingView.showTwoButtonDialog(text,
                AppContextHolder.getResources().getString(R.string.hwmconf_dialog_cancle_btn_str),
                (dialog, button, position) -> onLoginDialogCancel(dialog, button, position),
                AppContextHolder.getResources().getString(R.string.hwmconf_goto_login),
                (dialog, button, position) -> onGotoLoginClick(dialog, button, position));
        } else {
            inMeetingView.showSingleButtonDialog(text,
                AppContextHolder.getResources().getString(R.string.hwmconf_conflict_i_know), false, 3,
                (dialog, button, position) -> onKnowConflictClick(dialog, button, position));
        }
    }

    public final boolean isInWebinarWaitingRoom() {
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // For example, an audience member with audiences allowed and the webinar not paused gives
        // false, and the same member with the webinar paused gives true. Non-audience users always
        // give false.
        return ConfUiConfig.getInstance().isWebinarAudience() && (!isAllowAudienceJoin || isPaused);
    }

    public final void showQuickFeedbackDialog(String errorDesc) {
        // An empty description shows nothing. Otherwise the dialog-showing flag is set even if no
        // view is attached.
        if (TextUtils.isEmpty(errorDesc)) {
            return;
        }
        errorDesc = errorDesc + AppContextHolder.getResources().getString(R.string.hwmconf_app_feedback_message_tips);
        HCLog.info(TAG, " showQuickFeedbackDialog err " + errorDesc);
        ConfUI.getInstance();
        ConfUI.getJoinFailState().setDialogShowing(true);
        if (inMeetingView != null) {
            inMeetingView.showTwoButtonDialog(errorDesc, AppContextHolder.getResources().getString(R.string.hwmconf_app_cancel),
                new DismissDialogListener(this),
                AppContextHolder.getResources().getString(R.string.hwmconf_dialog_confirm_btn_str),
                new JoinFailFeedbackListener(this, errorDesc));
        }
    }

    public final boolean isVideoMeeting() {
        boolean isVideo = true;
        // A missing meeting info counts as video and is logged. The result always passes through
        // resolveIsVideo.
        ConfBaseInfo baseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (baseInfo != null) {
            if (baseInfo.getMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
                isVideo = false;
            }
        } else {
            HCLog.error(TAG, "meetingInfo is null!");
        }
        return MediaTypeUtils.resolveIsVideo(isVideo);
    }

    public final void showLeaveConfDialog() {
        String dlgTitle = NativeSDK.getConfStateApi().getJoinStatus() ==
            JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF ?
            AppContextHolder.getResources().getString(R.string.hwmconf_joinbeforehost_comfirm_leave_waiting) :
            AppContextHolder.getResources().getString(R.string.hwmconf_pop_title_leave_conf_other);
        List<PopWindowItem> popWindowItems = new ArrayList<>();
        List<ConfMenuItem> menuItems = ConfUiStrategyFactory.getStrategy().getParticipants();
        boolean isSelfHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        // A host's title is replaced by the custom text for the leave-or-end pop-up scene.
        if (isSelfHost) {
            dlgTitle = ConfUI.getMeetingShareProvider().formatText(HWMUiCustomTextScene.LEAVE_OR_END_CONF_POPUP_WINDOW_TEXT_SCENE);
        }
        // fillPopItems drops items that do not apply. handlePopItemClick then maps each chosen id
        // to its action.
        fillPopItems(popWindowItems, menuItems);
        inMeetingView.showParticipantMenu(popWindowItems, dlgTitle,
            false, (popWindowItem, position) -> handlePopItemClick(popWindowItem, position));
    }

    public void removeListener() {
        HCLog.info(TAG, " removeListener " + this);
        // Removes the same callbacks that addListener registered, then the dispatcher listener,
        // then the EventBus subscription.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(inMeetingHelper);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlCallback);
        DataConfSDK.getPrivateDataConfApi().removePrivateDataConfNotifyCallback(privateDataCallback);
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(deviceCallback);
        unregisterListenerService();
        EventBus.getDefault().unregister(this);
    }

    public final void updateWatchRole() {
        if (inMeetingView != null) {
            // When page 0 holds the data fragment, the watched video is shown on page 1; otherwise
            // it is shown on page 0.
            if (inMeetingView.getFragment(0) instanceof DataFragment) {
                inMeetingView.switchVideoPage(1);
            } else {
                inMeetingView.switchVideoPage(0);
            }
        }
    }

    public final void showLeaveOrEndDialog() {
        // Only the host gets separate leave and end buttons. Co-hosts and others get cancel and
        // confirm-leave.
        boolean isSelfHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        String dlgTitle;
        if (isSelfHost) {
            dlgTitle = AppContextHolder.getResources().getString(R.string.hwmconf_lang_native_leave_or_end_conf);
            new NormalDialogBuilder(inMeetingView.getActivity())
                .setTitle(dlgTitle).setWindowFlags(14).setCancelable(true).setCanceledOnTouchOutside(true)
                .addButton(AppContextHolder.getResources().getString(R.string.hwmconf_pop_item_leave_conf),
                    R.style.hwmconf_style_bg_remote_conrtol_dialog_button,
                    (dialog, button, position) -> onLeaveConfConfirm(dialog, button, position))
                .addButton(AppContextHolder.getResources().getString(R.string.hwmconf_pop_item_end_conf),
                    R.style.hwmconf_style_bg_remote_conrtol_dialog_button,
                    (dialog, button, position) -> onEndConfConfirm(dialog, button, position))
                .show();
        } else {
            dlgTitle = AppContextHolder.getResources().getString(R.string.hwmconf_pop_title_leave_conf_other);
            new NormalDialogBuilder(inMeetingView.getActivity())
                .setTitle(dlgTitle).setWindowFlags(14).setCancelable(true).setCanceledOnTouchOutside(true)
                .addButton(AppContextHolder.getResources().getString(R.string.hwmconf_mine_cancel),
                    R.style.hwmconf_style_bg_remote_conrtol_dialog_button,
                    (dialog, button, position) -> dialog.dismiss())
                .addButton(AppContextHolder.getResources().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    R.style.hwmconf_style_bg_remote_conrtol_dialog_button,
                    (dialog, button, position) -> onGuestLeaveConfirm(dialog, button, position))
                .show();
        }
    }

    public void addListener() {
        HCLog.info(TAG, " addListener " + this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(inMeetingHelper);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlCallback);
        DataConfSDK.getPrivateDataConfApi().addPrivateDataConfNotifyCallback(privateDataCallback);
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(deviceCallback);
        registerListenerService();
        // Pair it with removeListener. EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    public void exitConf() {
        if (inMeetingView == null) {
            HCLog.info(TAG, " exit mInMeetingView is null ");
            return;
        }
        // Exiting needs a connected conference or a waiting-room state.
        if (!NativeSDK.getConfStateApi().getConfIsConnected() && !isWaitingRoomSelf()) {
            HCLog.info(TAG, " conf is not connected ");
            return;
        }
        // Without the overlay permission the user is asked for it instead of exiting. The exit
        // then has to be triggered again.
        if (!FloatWindowManager.getInstance().checkFloatWindowPermission(AppContextHolder.getContext())) {
            inMeetingView.showConfirmDialog(AppContextHolder.getResources().getString(PermissionUtil.getFloatWindowPermissionTip()),
                AppContextHolder.getResources().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, position) -> onFloatPermissionConfirm(dialog, button, position));
            return;
        }
        inMeetingView.handleExit();
    }

    /**
     * 每秒刷新会议时长
     */
    public final void startPeriodicTask() {
        if (scheduler == null) {
            // Every call schedules another one-second repeating task on the shared pool.
            // shutdownExecutor stops them all together.
            scheduler = Executors.newScheduledThreadPool(1);
        }
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean isVideo = meetingInfo == null || meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        // The video flag is fixed at scheduling time, and the first tick runs immediately.
        // postDurationUpdate moves the update onto the dispatcher, off the pool thread.
        scheduler.scheduleAtFixedRate(() -> postDurationUpdate(isVideo), 0L, 1L, TimeUnit.SECONDS);
    }

    public void onClickAudienceJoin() {
        HCLog.info(TAG, " onClickAudienceJoin ");
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // The texts follow the current state: "pause" wording while audiences can view, "start
        // viewing" wording otherwise. Confirming calls handleAudienceJoinBtnClicked.
        String title = !isPaused && isAllowAudienceJoin
            ? AppContextHolder.getResources().getString(R.string.hwmconf_webinar_attendee_view_or_pause)
            : AppContextHolder.getResources().getString(R.string.hwmconf_webinar_attendee_view_or_not);
        String content = !isPaused && isAllowAudienceJoin
            ? AppContextHolder.getResources().getString(R.string.hwmconf_webinar_unable_view_and_chat)
            : AppContextHolder.getResources().getString(R.string.hwmconf_webinar_attendee_view_after_start);
        if (inMeetingView != null) {
            inMeetingView.showConfDialog(title, content,
                AppContextHolder.getResources().getString(R.string.hwmconf_dialog_cancle_btn_str),
                (dialog, button, position) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }, AppContextHolder.getResources().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, position) -> onAudienceJoinConfirm(dialog, button, position));
        }
    }

    // 角色切换开始后2秒，若切换已结束则提示结果
    public final void startSwitchRoleTimer() {
        // Cancels any earlier timer and clears the pending flag first, so only the newest START
        // has a live timer.
        stopSwitchRoleTimer();
        if (inMeetingView == null) {
            return;
        }
        // The pending flag is set before scheduling, so a non-START notification arriving within
        // the two seconds leaves its toast to the timer.
        roleSwitchPending = true;
        if (switchRoleTimer == null) {
            switchRoleTimer = new Timer();
        }
        final Timer timer = switchRoleTimer;
        switchRoleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer fires after 2000 ms and hands the work to the main thread. A timer
                // that was stopped or replaced meanwhile does nothing. If another START arrived
                // meanwhile, roleSwitching is true and the loading view stays. The tip is read
                // from roleSwitchTip as it stands at that moment.
                ConfMessageDispatcher.getInstance().post(() -> {
                    if (switchRoleTimer != timer) {
                        return;
                    }
                    if (!roleSwitching && inMeetingView != null) {
                        inMeetingView.updateSwitchRoleOverlay(View.GONE);
                        inMeetingView.showToast(roleSwitchTip, 3000, 17);
                    }
                    // Clearing the timer also clears the pending flag, so a later END toasts
                    // immediately.
                    stopSwitchRoleTimer();
                });
            }
        }, 2000L);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Both timers stop before the float-window logic, so no duration or role-switch task
        // touches the view after it is nulled at the end.
        stopSwitchRoleTimer();
        shutdownExecutor();
        ConfUiConfig.getInstance().setInMeetingPageShown(false);
        if (ConfUiConfig.getInstance().needShowFloatWindow()) {
            if (ParticipantActivity.isVisible) {
                retryCount = 0;
                // While the participant list is visible, up to ten ticks run at 100 ms intervals.
                // For example, if the user leaves the participant screen at 350 ms, the tick at
                // about 400 ms shows the float window and clears the request.
                Observable.intervalRange(0L, 10L, 100L, 100L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            Activity curActivity = ActivityTracker.getInstance().getCurrentActivity();
                            retryCount++;

                            // The float window appears only when the current activity is neither a
                            // meeting view nor the participant screen, the participant screen is
                            // hidden, and the request is still pending.
                            if (!(curActivity instanceof ConfMeetingView)
                                && !(curActivity instanceof ParticipantActivity)
                                && !ParticipantActivity.isVisible
                                && ConfUiConfig.getInstance().needShowFloatWindow()) {
                                FloatWindowManager.getInstance().showFloatWindow();
                                ConfUiConfig.getInstance().setNeedShowFloatWindow(false);
                            }
                            // 最多检查十次
                            if (ConfUiConfig.getInstance().needShowFloatWindow() && retryCount == 10) {
                                ConfUiConfig.getInstance().setNeedShowFloatWindow(false);
                            }
                        }
                    }, throwable -> HCLog.error(TAG, throwable.toString()));
            } else {
                // Without the participant screen, the app is marked as in the background and the
                // float window is shown unless the last activity is a meeting view. The request is
                // cleared either way.
                ActivityTracker.getInstance().setAppForeground(false);
                Activity curActivity = ActivityTracker.getInstance().getLastActivity();
                if (curActivity instanceof ConfMeetingView) {
                    HCLog.info(TAG, "destroy, do not show float window when curActivity (" + curActivity + ") is InMeetingView");
                } else {
                    FloatWindowManager.getInstance().showFloatWindow();
                }
                ConfUiConfig.getInstance().setNeedShowFloatWindow(false);
            }
        }
        inMeetingView = null;
    }

    public void onBackPressed() {
        HCLog.info(TAG, " onBackPressed ");
        // The same gate as exitConf: back does nothing unless connected or waiting.
        if (!NativeSDK.getConfStateApi().getConfIsConnected() && !isWaitingRoomSelf()) {
            HCLog.error(TAG, " onBackPressed conf is not connected ");
            return;
        }
        exitConf();
    }

    public final void shutdownExecutor() {
        ExecutorService executor = scheduler;
        if (executor != null) {
            // shutdown stops future ticks without interrupting one that is running. Nulling the
            // field makes startPeriodicTask build a new pool.
            executor.shutdown();
            scheduler = null;
        }
    }

    public void showCloudLiveDialog() {
        // If the meeting info is missing, the previous address is kept. An empty address forces
        // the not-live state, so the dialog offers to start.
        inCloudLive = NativeSDK.getConfStateApi().getConfCloudLive() == CloudLiveStatus.CLOUD_LIVE_RUNNING;
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            liveAddress = meetingInfo.getLiveRoomAddress();
        }
        HCLog.info(TAG, "liveAddress:" + liveAddress);
        if (TextUtils.isEmpty(liveAddress)) {
            inCloudLive = false;
        }
        LiveDialogUtil.showLiveDialog(ActivityTracker.getInstance().getTopActivity(), liveAddress, inCloudLive,
            view -> onCopyLiveAddress(view), (dialog, button, position) -> onCloudLiveConfirm(dialog, button, position));
    }

    public final void showWaitingRoomIfNeeded() {
        JoinStatusType currentJoinStatus = NativeSDK.getConfStateApi().getJoinStatus();
        // A null join status falls back to the audio page.
        if (currentJoinStatus == null) {
            inMeetingView.updateAudioPageVisibility(View.VISIBLE);
            HCLog.error(TAG, " joinStatusType is null.");
            return;
        }
        HCLog.info(TAG, "isInWaitingRoom joinStatusType : " + currentJoinStatus.getDescription());
        // The waiting room hides the video views and subtitles and puts the toolbar into its
        // waiting state. Any other status shows the audio page.
        if (currentJoinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            inMeetingView.updateWaitingRoomInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            inMeetingView.showWaitingRoom();
            inMeetingView.setWaitingRoomVisibility(View.VISIBLE);
            inMeetingView.setToolbarWaitingState(true);
            inMeetingView.setVideoViewVisibility(View.GONE);
            inMeetingView.updateSubtitlesVisibility(View.GONE);
        } else {
            inMeetingView.updateAudioPageVisibility(View.VISIBLE);
        }
    }

    public void unregisterListenerService() {
        HCLog.info(TAG, " unRegisterListenService " + this);
        ConfMessageDispatcher.getInstance().removeListener(this);
    }

    @TimeConsume(limit = 500)
    public void returnConfInitData(Intent intent) {
        try {
            // The join point carries the intent as its argument. ActivityResultInvocation gets
            // this, the intent and the join point. A throwable is rethrown unchanged through
            // sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(returnConfInitJoinPoint, this, this, intent);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, intent, joinPoint};
            aspect.monitorActivityTime(new ActivityResultInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void initBreakoutView() {
        // The same breakout steps that handleConfConnected uses. The view must not be null.
        if (ConfUiConfig.getInstance().isBreakoutMode()) {
            inMeetingView.setBreakoutExcludedViewVisibility(View.GONE);
            inMeetingView.setBreakoutMode(true);
            if (BreakOutConfHelper.isFreeAccess()) {
                inMeetingView.setBreakoutTipVisibility(View.VISIBLE);
            }
        }
    }

    public void joinConfInitData(Intent intent) {
        if (inMeetingView == null) {
            HCLog.error(TAG, " joinConfInitData mInMeetingView is null ");
            return;
        }
        HCLog.info(TAG, "joinConfInitData");

        String subject = "";
        boolean isVideo = true;
        boolean isOpenCamera = true;
        boolean isOpenMic = true;
        if (intent != null) {
            subject = intent.getStringExtra("subject");
            // Unlike the start and incoming paths, the raw extra is used here without
            // resolveIsVideo.
            isVideo = intent.getBooleanExtra("isVideo", true);
            isOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
            isOpenMic = intent.getBooleanExtra("isOpenMic", true);
        }
        autoAccept = isVideo;
        inMeetingView.updateMicState(isOpenMic);
        inMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        // The screen stays disconnected until the SDK's connected notification calls
        // handleConfConnected.
        inMeetingView.setConfConnected(false);
        inMeetingHelper.refreshAttendeeState();
        inMeetingHelper.refreshRoleState();
        initWebinarWaitingState();
        inMeetingHelper.refreshNetworkState();
        if (isVideo) {
            ShareManager.getInstance().getStrategy().onHandStateChanged(inMeetingView, false);
            inMeetingView.updateCameraState(isOpenCamera);
        } else {
            if (!TextUtils.isEmpty(subject)) {
                inMeetingView.updateAudioConfTitle(subject);
            }
            inMeetingView.setVideoLayoutEnabled(false);
            // Only audio joins check for the waiting room here.
            showWaitingRoomIfNeeded();
        }
        inMeetingView.setToolbarVisibilityAnimated(View.VISIBLE);
    }

    public void attendeeHandsup(int userId, boolean isRaise) {
        boolean isPause = NativeSDK.getConfStateApi().getConfIsPaused();
        // An audience member in a paused webinar only gets a toast, and no request is sent.
        if (ConfUiConfig.getInstance().isWebinarAudience() && isPause) {
            ToastBuilder.getInstance().setContext(AppContextHolder.getContext()).setText(AppContextHolder.getResources()
                .getString(R.string.hwmconf_webinar_pause_and_unable_hand)).setDurationType(5000).show();
            return;
        }
        NativeSDK.getConfCtrlApi().attendeeHandsup(userId, isRaise,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (inMeetingView != null) {
                        if (isRaise) {
                            inMeetingView.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_hands_up_tips),
                                2000, 17);
                        } else {
                            inMeetingView.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_hands_down_tips),
                                2000, 17);
                        }
                        inMeetingView.updateHandsUpState(isRaise);
                    }
                }

                @Override
                public void onRemind(SDKERR code) {
                    // The toast text is chosen in order: the error-factory text, replaced by the
                    // timeout retry text for a timeout, then the generic raise or lower failure
                    // text if still empty.
                    String tipText = ErrorMessageFactory.getMessageForError(code);
                    if (code == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        tipText = String.format(AppContextHolder.getResources().getString(R.string.hwmconf_operation_time_out_try_again),
                            isRaise ? AppContextHolder.getResources().getString(R.string.hwmconf_handup)
                                : AppContextHolder.getResources().getString(R.string.hwmconf_put_hands_down));
                    }
                    if (TextUtils.isEmpty(tipText)) {
                        tipText = isRaise ? AppContextHolder.getResources().getString(R.string.hwmconf_hands_up_fail)
                            : AppContextHolder.getResources().getString(R.string.hwmconf_hands_down_fail);
                    }
                    if (inMeetingView != null) {
                        inMeetingView.showToast(tipText, 2000, 17);
                    }
                }

                @Override
                public void onFailed(SDKERR sdkError) {
                    HCLog.error(TAG, "attendeeHandsup failed: " + sdkError + ", " + "isRaise: " + isRaise
                        + ", userId is 0? " + (userId == 0));
                }
            }));
    }

    public void initJoinedConfData(Intent intent) {
        // A null intent does nothing. A missing view skips every step, because all of them are
        // inside the view check.
        if (intent == null) {
            return;
        }
        boolean isOpenMic = intent.getBooleanExtra("isOpenMic", true);
        boolean isOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
        if (inMeetingView != null) {
            inMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            inMeetingView.updateMicState(isOpenMic);
            inMeetingView.updateCameraState(isOpenCamera);
            inMeetingView.setToolbarVisibilityAnimated(View.VISIBLE);
            ShareManager.getInstance().getStrategy().onHandStateChanged(inMeetingView, false);
            inMeetingView.setConfConnected(false);
            if (!ConfUI.isExitBtnEnabled()) {
                inMeetingView.updateExitBtnVisibility(View.GONE);
            }
            inMeetingHelper.refreshAttendeeState();
            inMeetingHelper.refreshRoleState();
            initWebinarWaitingState();
            inMeetingHelper.refreshNetworkState();
        }
    }

    public void leaveConf() {
        HCLog.info(TAG, " leaveConf ");
        List<AttendeeInfo> items = NativeSDK.getConfStateApi().getAttendeeList();
        // For example, a local projection with 2 attendees ends the projection instead of leaving.
        // A null list or 3 or more attendees leaves normally.
        if (items != null && items.size() < 3 && ProjectionConfUtil.isLocalProjectConf()) {
            HCLog.info(TAG, "in LocalProjectConfMode, just end projection conf");
            inMeetingView.endProjectionConf();
            return;
        }
        // Success and failure both drop the foreground state, reset ConfUiConfig and notify the
        // leave handler the same way. Only the description passed to showErrorTip differs (""
        // versus null), and a failure is also reported.
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void none) {
                HCLog.info(TAG, " leaveConf onSuccess joinConfType: " + ConfRouter.getPendingAction());
                ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), false);
                showErrorTip(0, "");
                ConfUiConfig.getInstance().resetConfUiConfig();
                if (BizApiRegistry.getHostConfig() != null
                    && BizApiRegistry.getHostConfig().getListener() != null) {
                    BizApiRegistry.getHostConfig().getListener().onLeaveConf(0);
                }
            }

            @Override
            public void onFailed(SDKERR sdkError) {
                HCLog.info(TAG, " leaveConf on failed retCode: " + sdkError);
                AnalyticsReporter.getUtReporter().reportLeaveConfFailed(sdkError.getValue(), false);
                ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), false);
                showErrorTip(0, null);
                ConfUiConfig.getInstance().resetConfUiConfig();
                if (BizApiRegistry.getHostConfig() != null
                    && BizApiRegistry.getHostConfig().getListener() != null) {
                    BizApiRegistry.getHostConfig().getListener().onLeaveConf(0);
                }
            }

            @Override
            public void onRemind(SDKERR code) {
            }
        }));
        // Posted right after the request is sent, before either callback runs.
        EventBus.getDefault().postSticky(new LeaveConfMarker());
    }

    /**
     * 会议结束
     * @param sdkerr sdkerr码
     * @param confEndInfo 会议结束信息
     */
    public void onConfEnd(SDKERR sdkerr, ConfEndInfo confEndInfo) {
        HCLog.info(TAG, " handleConfEnded result: " + sdkerr);
        // The foreground service stops first, even when no view is attached.
        ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), false);
        if (inMeetingView != null) {
            // A conference closed by another host shows that host's name in the message.
            // Network-break, timeout and rejoin-failure endings show the SDK error, and any other
            // code shows nothing here.
            if (confEndInfo != null && confEndInfo.getIsClosedByOtherHost()) {
                String confirmTips = String.format(AppContextHolder.getResources().getString(R.string.hwmconf_host_ended_meeting),
                    confEndInfo.getOtherHost());
                inMeetingView.showSingleButtonDialog(confirmTips, AppContextHolder.getResources()
                        .getString(R.string.hwmconf_conflict_i_know), false, 17,
                    (dialog, button, position) -> onHostEndedConfirm(sdkerr, dialog, button, position));
            } else if (isConfEndedError(sdkerr)) {
                inMeetingView.showSdkError(sdkerr);
            }
        }

        resetAuthFailState();
    }

    public void toggleSubtitle() {
        // Every step reads the state before the flip. For example, closed subtitles are shown,
        // reported as switched on, marked open, and then openSubtitle(true) is called.
        inMeetingView.updateSubtitlesVisibility(SubtitlesManager.getInstance().isSubtitleOpen() ? View.GONE : View.VISIBLE);
        SubtitlesManager.getInstance()
            .reportSubtitleSwitch(AppContextHolder.getContext().getResources().getResourceEntryName(R.id.hwmconf_subtitle_btn),
                !SubtitlesManager.getInstance().isSubtitleOpen());
        SubtitlesManager.getInstance().setSubtitleOpen(!SubtitlesManager.getInstance().isSubtitleOpen());
        SubtitlesManager.getInstance().openSubtitle(SubtitlesManager.getInstance().isSubtitleOpen());
    }

    @TimeConsume(limit = 200)
    public void startConfInitData(Intent intent) {
        try {
            // The join point carries the intent. IntentDispatchTask gets this, the intent and the
            // join point. A throwable is rethrown unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(startConfInitJoinPoint, this, this, intent);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, intent, joinPoint};
            aspect.monitorActivityTime(new IntentDispatchTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 通话事件
     * @param event p2p会议事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveP2PConfEvent(P2PConfEvent event) {
        HCLog.info(TAG, " onReceiveP2PConfEvent event : " + event.name());
        if (event == P2PConfEvent.TYPE_HANG_UP) {
            // Hang-up ends a connected call and rejects one that has not connected.
            if (NativeSDK.getConfStateApi().getConfIsConnected()) {
                endConf();
            } else {
                rejectConf();
            }
        } else if (event == P2PConfEvent.TYPE_ACCEPT_AUDIO
            || event == P2PConfEvent.TYPE_ACCEPT_VIDEO) {
            // The accepting flag makes a second accept tap a no-op. rejectConf clears it again for
            // P2P calls.
            if (ConfUiConfig.getInstance().isAcceptingP2p()) {
                HCLog.info(TAG, " onReceiveP2PConfEvent isAcceptingP2PConf ");
                return;
            }
            ConfUiConfig.getInstance().setAcceptingP2pConf(true);
            ConfMessageDispatcher.getInstance().post(() -> acceptP2pConf(event));
        }
    }

    public void floatWindowReturnConf() {
        if (inMeetingView == null) {
            HCLog.error(TAG, "mInMeetingView is null");
            return;
        }
        if (LayoutUtil.isTabletDevice(AppContextHolder.getContext())) {
            // Only tablets set the capture rotation, and only for rotation values 1 and 3. Other
            // values are only logged.
            int orientation = LayoutUtil.getRotation(inMeetingView.getActivity());
            if (orientation == 1) {
                ConfOrientationHelper.setCaptureRotation(1);
            } else if (orientation == 3) {
                ConfOrientationHelper.setCaptureRotation(3);
            } else {
                HCLog.info(TAG, "floatWindowReturnConf run else");
            }
        }
    }

    public final PopWindowItem buildPopItem(ConfMenuItem menuItem) {
        PopWindowItem newItem = new PopWindowItem(AppContextHolder.getContext(),
            AppContextHolder.getResources().getString(menuItem.getTextRes()));

        // End-conference items get the red text colour. The menu item is stored as the tag so that
        // click handling can reach it.
        if (menuItem instanceof EndConfMenuItem) {
            newItem.setTextColor(R.color.hwmconf_popupwindow_item_text_red);
        }
        newItem.setId(menuItem.getId());
        newItem.setItemImageRes(menuItem.getImage());
        newItem.setItemCheckedName(AppContextHolder.getResources().getString(menuItem.getCheckedText()));
        newItem.setItemUnCheckedName(AppContextHolder.getResources().getString(menuItem.getUnCheckedText()));
        newItem.setTag(menuItem);
        return newItem;
    }

    public void rejectConf() {
        // The incoming screen and ringing stop at once, without waiting for the SDK callback.
        NativeSDK.getConfMgrApi().rejectConf(confHandle, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void none) {
                HCLog.info(TAG, " rejectConf onSuccess ");
                if (ConfUiConfig.getInstance().isP2pConf()) {
                    ConfUiConfig.getInstance().setAcceptingP2pConf(false);
                }
            }

            @Override
            public void onFailed(SDKERR sdkError) {
                HCLog.info(TAG, " rejectConf onFailed retCode: " + sdkError);
                if (ConfUiConfig.getInstance().isP2pConf()) {
                    ConfUiConfig.getInstance().setAcceptingP2pConf(false);
                }
            }

            @Override
            public void onRemind(SDKERR code) {
            }
        }));
        if (inMeetingView != null) {
            inMeetingView.finishIncoming();
        }
        IncomingRingPlayer.getInstance().stopVibrateAndRelease();
    }

    public final void fillPopItems(List<PopWindowItem> popItems, List<ConfMenuItem> originItems) {
        if (originItems != null) {
            for (ConfMenuItem menuItem : originItems) {
                // Transfer-and-leave is dropped in breakout mode. Attendee items are kept only if
                // isHostRole accepts a fresh AttendeeInfo. A null list adds nothing.
                if (menuItem.getId() == R.id.hwmconf_ctrl_trans_chair_and_leave_conf
                    && ConfUiConfig.getInstance().isBreakoutMode()) {
                    continue;
                }

                if (menuItem instanceof AttendeeMenuItem) {
                    if (((AttendeeMenuItem) menuItem).isHostRole(new AttendeeInfo())) {
                        popItems.add(buildPopItem(menuItem));
                    }
                } else {
                    popItems.add(buildPopItem(menuItem));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeAllowRenameChange(AllowRenameEvent event) {
        HCLog.info(TAG, "subscribeAllowRenameChange isAllow : " + event.isAllow());
        // The toast appears only while InMeetingActivity is on top and a view is attached.
        Activity top = ActivityTracker.getInstance().getTopActivity();
        // 当前在inMeetingActivity才Toast
        if (inMeetingView != null && top instanceof InMeetingActivity) {
            String tips = AppContextHolder.getResources().getString(event.isAllow()
                ? R.string.hwmconf_allow_participant_rename : R.string.hwmconf_not_allow_participant_rename);
            inMeetingView.showToast(tips, 2000, 17);
        }
    }

    /**
     * 会议前后台切换的回调
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState event) {
        // Background and foreground changes are ignored until the conference is connected.
        if (NativeSDK.getConfStateApi().getConfIsConnected()) {
            if (event.getState() == ApplicationState.State.BACKGROUND) {
                handleEnterBackground();
            } else {
                handleEnterForeground();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeCallReachableEvent(CallReachableEvent event) {
        // The toast appears after 1 s and the end request after 4 s, and only if a conference
        // still exists then. The sticky event is removed so that later subscribers do not replay
        // it.
        if (!event.isReachable()) {
            ConfMessageDispatcher.getInstance().postDelayed(() -> ToastBuilder.getInstance()
                    .setContext(AppContextHolder.getContext())
                    .setText(AppContextHolder.getResources().getString(R.string.hwmconf_call_unreachable))
                    .setDurationType(3000)
                    .show(),
                1000L);
            ConfMessageDispatcher.getInstance().postDelayed(() -> endConfIfInConf(), 4000L);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 分享状态
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState event) {
        HCLog.info(TAG, " subscribeDataShareState dataShareState " + event.getState().name());
        // Sharing clears the speaker tip by passing null. Stopping restores the current speaker
        // list.
        if (event.getState() == DataShareState.State.START) {
            setSpeakerBottomTips(null);
        } else if (event.getState() == DataShareState.State.STOP) {
            setSpeakerBottomTips(NativeSDK.getConfStateApi().getSpeakerList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeGoRouteOtherActivityNotify(SdkErrorEvent event) {
        // The same four codes as isConfEndedError get the "is ended" text. Any other code goes to
        // showErrorTip with no description.
        if (event.errorCode == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK.getValue()
            || event.errorCode == SDKERR.SDK_CONFCTRL_TIMEOUT.getValue()
            || event.errorCode == SDKERR.SDK_CONF_END_MMR_REJOIN_FAIL.getValue()
            || event.errorCode == SDKERR.CMS_CTRL_HANGUP_MMR_REJOIN_FAILED.getValue()) {
            showErrorTip(event.errorCode, AppContextHolder.getResources().getString(R.string.hwmconf_is_ended));
        } else {
            showErrorTip(event.errorCode, null);
        }
    }

    /**
     * 入会失败回调
     * @param event event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeJoinConfFailedNotify(SdkResult event) {
        // Removed first, so the sticky result is handled only once.
        EventBus.getDefault().removeStickyEvent(event);
        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        boolean isCallExist = PrivateSdkApi.getCallApi().isCallExist();
        HCLog.info(TAG, " subscribeJoinConfFailedNotify isConfExist: " + isConfExist + " isCallExist: " + isCallExist
            + " fromConfEndNotify: " + joinFailedFromConfEnd);
        // Handled only when neither a conference nor a call remains, or when a pre-join failure
        // was flagged. The branches are checked in order: timeout, end codes, conference not
        // found, callee refused or timed out, then a dialog when the message is non-empty, or
        // showErrorTip with the event's message when it is empty.
        if ((!isConfExist && !isCallExist) || joinFailedFromConfEnd) {
            String text = ErrorMessageFactory.getMessageForError(event.getCode());
            if (event.getCode() == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                ConfUI.getInstance();
                if (ConfUI.getFeedbackConfig().isQuickFeedbackEnabled()) {
                    showQuickFeedbackDialog(text);
                } else {
                    showErrorTip(SDKERR.SDK_CONFCTRL_TIMEOUT.getValue(), event.getMessage());
                }
                return;
            } else if (isConfEndError(event)) {
                showErrorTip(event.getCode().getValue(), ErrorMessageFactory.getMessageForError(event.getCode()));
                return;
            } else if (event.getCode() == SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST) {
                String errorDesc = ErrorMessageFactory.getMessageForError(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST);
                showErrorTip(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST.getValue(), errorDesc);
                return;
            }
            if (event.getCode() == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_REFUSED_END_CONF
                || event.getCode() == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_TIMEOUT_END_CONF) {
                HCLog.info(TAG, " subscribeJoinConfFailedNotify this error is already handled in ContactDetailActivity ");
                showErrorTip(event.getCode().getValue(), ErrorMessageFactory.getMessageForError(event.getCode()));
                return;
            }
            if (!TextUtils.isEmpty(text)) {
                HCLog.info(TAG, " subscribeJoinConfFailedNotify err " + text);
                ConfUI.getInstance();
                ConfUI.getJoinFailState().setDialogShowing(true);
                showJoinFailDialog(event, text);
            } else {
                showErrorTip(event.getCode().getValue(), event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberAuditStateChangeEvent(VirtualBackgroundHolder event) {
        if (event == null) {
            return;
        }
        VirtualBackgroundItem item = event.getItem();
        if (item == null) {
            return;
        }

        // A usable item is applied, the background status is initialised, and the cache is cleared
        // so that the item is not applied twice.
        if (AuditStateManager.getInstance().isCurrentItemUsable(item)) {
            HCLog.info(TAG, "InMeeting Presenter ResetPreVirtualBackgroundItem " + item);
            VirtualBackgroundUtils.setBackgroundStatus(item);
            VirtualBackgroundUtils.applyInitialBackgroundStatus();
            AuditStateManager.getInstance().cacheItem(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberGeneralWatchSelfEvent(CameraStateHolder event) {
        // The current fragment is dereferenced without a check, so a fragment must exist whenever
        // InMeetingActivity is current.
        if (inMeetingView != null && ActivityTracker.getInstance().getCurrentActivity() instanceof InMeetingActivity) {
            inMeetingView.getCurrentFragment().startMultiStreamScanRequest();
        }
    }

    @Override
    public void onEvent(int indKey, Object payload) {
        // The payload must be a WatchInfoModel. Anything else is logged and ignored.
        if (indKey == 400011) {
            if (payload instanceof WatchInfoModel) {
                handleWatch((WatchInfoModel) payload);
            } else {
                HCLog.error(TAG, "receive CONF_HANDLE_WATCH, obj is not WatchInfoModel:" + payload);
            }
        } else {
            HCLog.error(TAG, "viewDataChanged, may miss handle this msg, indKey is " + indKey);
        }
    }

    public final void stopSwitchRoleTimer() {
        // The pending flag is cleared even when no timer exists. A task already posted to the
        // dispatcher finds the field changed and returns.
        roleSwitchPending = false;
        Timer timer = switchRoleTimer;
        if (timer != null) {
            timer.cancel();
            switchRoleTimer = null;
        }
    }

    public void incomingConfInitData(Intent intent) {
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
        // The foreground service starts and the waiting flag is cleared before the view check.
        ForegroundServiceHelper.startService(AppContextHolder.getContext());
        ConfUiConfig.getInstance().setWaitingP2pConf(false);
        if (inMeetingView != null) {
            // Three gates are checked in order: a conference must exist, an incoming conference or
            // call must be pending, and the intent must be non-null. Each failure is reported and
            // stops here, and only the first also closes the incoming screen.
            if (!NativeSDK.getConfMgrApi().isInConf()) {
                inMeetingView.finishIncoming();
                IncomingRingPlayer.getInstance().stopVibrateAndRelease();
                FunctionInterruptUTConstant.FunctionInterruptErrorCode code =
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.INVITATION_NOT_IN_CONF;
                AnalyticsReporter.getUtReporter().reportFuncInterrupt("func_interrupt_join_conf", code.getErrorCode(),
                    code.getErrorDesc());
                return;
            }
            if (!ConfUiConfig.getInstance().isIncomingConf() && !ConfUiConfig.getInstance().isIncomingCall()) {
                HCLog.error(TAG, "incomingConfInitData no incoming msg now");
                FunctionInterruptUTConstant.FunctionInterruptErrorCode code =
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.INVITATION_NO_MSG;
                AnalyticsReporter.getUtReporter().reportFuncInterrupt("func_interrupt_join_conf", code.getErrorCode(),
                    code.getErrorDesc());
                return;
            }
            if (intent == null) {
                FunctionInterruptUTConstant.FunctionInterruptErrorCode code =
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.INVITATION_NO_INTENT;
                AnalyticsReporter.getUtReporter().reportFuncInterrupt("func_interrupt_join_conf", code.getErrorCode(),
                    code.getErrorDesc());
                return;
            }

            boolean isVideo = MediaTypeUtils.resolveIsVideo(intent.getBooleanExtra("isVideo", true));
            boolean isP2PConf = intent.getBooleanExtra("is_p2p", false);
            autoAccept = isVideo;
            ConfUiConfig.getInstance().setP2pConfType(Constants.P2PConfType.getP2PConfType(isP2PConf, isVideo));
            String subject = intent.getStringExtra("subject");
            confHandle = intent.getIntExtra("confHandle", 0);

            if (subject == null) {
                subject = "";
            }
            isAutoAnswer = intent.getBooleanExtra("is_auto_answer", false);
            inMeetingView.setToolbarVisibilityAnimated(View.GONE);
            String desc = AppContextHolder.getResources().getString(isVideo ? R.string.hwmconf_incoming_video_conf_desc
                : R.string.hwmconf_incoming_audio_conf_desc);
            ConfIncomingInfo incomingInfo = ConfUiConfig.getInstance().getConfIncomingInfo();
            // A missing incoming info counts as not MCU.
            boolean isNotMcu = incomingInfo == null || incomingInfo.getConfServerType() != ConfServerType.MCU;

            if (isP2PConf) {
                inMeetingView.updateP2PIncomingVisibility(View.VISIBLE);
                inMeetingView.updateP2PIncomingInfo(null, subject, isVideo);
                ConfUiConfig.getInstance().setWaitingP2pConf(true);
            } else {
                inMeetingView.updateIncomingVisibility(View.VISIBLE);
                inMeetingView.showIncomingInfo(subject, desc, isVideo, false, isNotMcu);
            }

            // The network check result decides between rejecting and auto accepting, and it is
            // handled on the main thread.
            NetworkCheckHelper.getInstance().checkNetwork(inMeetingView.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onNetworkCheckResult(isP2PConf, result),
                    throwable -> HCLog.error(TAG, throwable.toString()));
        }
    }

    public final void initRenderManager() {
        // The renderer is initialised only when it is not already set up and the last incoming
        // invitation was a video conference.
        if (!VideoRenderManager.getInstance().isVideoInited()) {
            ConfIncomingInfo confIncomingInfo = ConfUiConfig.getInstance().getLastIncomingInfo();
            if (confIncomingInfo != null) {
                HCLog.info(TAG, "RenderManager init");
                if (confIncomingInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
                    VideoRenderManager.getInstance().initRender(AppContextHolder.getContext(), confIncomingInfo.getConfServerType());
                } else {
                    HCLog.info(TAG, "not video conf");
                }
            } else {
                HCLog.info(TAG, "getConfIncomingInfoBackup null");
            }
        }
    }

    /**
     * 根据摄像头、麦克风设置接听会议
     */
    public final void acceptConfWithSwitches(boolean isVideo, Boolean isCamOn) {
        HCLog.info(TAG, " doAcceptConf isVideo : " + isVideo + " , isCamOn : " + isCamOn);
        // zip waits for both saved switches, then runs doAcceptConf inside the combiner. Any
        // throwable is only logged.
        Observable.zip(BizApiRegistry.getConfSysDao().isTurnOnCamera(), BizApiRegistry.getConfSysDao().isTurnOnMic(),
            (cameraSwitch, micSwitch) -> doAcceptConf(isCamOn, isVideo, cameraSwitch, micSwitch))
            .subscribe(result -> HCLog.info(TAG, "doAcceptConf"), throwable -> HCLog.error(TAG, throwable.toString()));
    }

    public final void dismissAndExit(Dialog dialog) {
        ConfUI.getInstance();
        // The dialog-showing flag is cleared before the screen exits through showErrorTip.
        ConfUI.getJoinFailState().setDialogShowing(false);
        dialog.dismiss();
        showErrorTip(0, "");
    }

    // 结束会议
    public final void endConf() {
        HCLog.info(TAG, " endConf ");
        NativeSDK.getConfCtrlApi().endConf(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void none) {
                ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), false);
                // Emits TRUE on a computation thread only to log it.
                Observable.fromCallable(() -> Boolean.TRUE)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(aBoolean -> HCLog.info(TAG, "setInCall: " + String.valueOf(aBoolean)),
                        throwable -> HCLog.error(TAG, throwable.toString()));
                showErrorTip(0, "");
                ConfUiConfig.getInstance().resetConfUiConfig();
            }

            @Override
            public void onFailed(SDKERR sdkError) {
                AnalyticsReporter.getUtReporter().handleLeaveConfFailed(sdkError.getValue(), true);
                // A timeout keeps the screen and state, because onRemind already shows a retry
                // toast. Any other failure exits the same way as success.
                if (sdkError == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    return;
                }
                ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), false);
                showErrorTip(0, null);
                ConfUiConfig.getInstance().resetConfUiConfig();
            }

            @Override
            public void onRemind(SDKERR code) {
                if (code == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String tips = String.format(AppContextHolder.getResources().getString(R.string.hwmconf_operation_time_out_try_again),
                        AppContextHolder.getResources().getString(R.string.hwmconf_exit));
                    if (inMeetingView != null) {
                        inMeetingView.showToast(tips, 2000, 17);
                    }
                } else if (ServerException.isHttpError429(code)) {
                    ToastBuilder.getInstance().showJoinErrorAsync();
                }
            }
        }));
        // Posted right after the request is sent, before any callback runs.
        EventBus.getDefault().postSticky(new LeaveConfMarker());
    }

    public final void showErrorTip(int code, String errorDesc) {
        // Every exit and error path goes through ConfUI.handleJoinError. The view may already be
        // null here.
        ConfUI.handleJoinError(inMeetingView, code, errorDesc);
    }

    private void onGotoLoginClick(Dialog dialog, Button button, int position) {
        inMeetingView.routeToLogin();
    }

    private void onKnowConflictClick(Dialog dialog, Button button, int position) {
        dismissAndExit(dialog);
    }

    private void postDurationUpdate(boolean isVideo) {
        // Runs on the scheduler thread and hands each tick to the dispatcher.
        ConfMessageDispatcher.getInstance().post(new MeetingDurationUpdater(this, isVideo));
    }

    private void acceptConfAsync(boolean isVideo, boolean isP2PConf) {
        // Shares acceptIncomingConf with autoAcceptDelayed. This one runs from the immediate
        // auto-answer post and the other from the 500 ms delayed post.
        acceptIncomingConf(isVideo, isP2PConf);
    }

    private void autoAcceptDelayed(boolean isVideo, boolean isP2PConf) {
        acceptIncomingConf(isVideo, isP2PConf);
    }

    public static void initJoinPoints() {
        // Each static part describes a method-execution join point. The modifier codes and
        // trailing numbers are passed as they stand.
        Factory factory = new Factory("ConfHelperImpl.java", ConfHelperImpl.class);
        transferChairJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("2", "goRouterTransferChairParticipant",
                "com.huawei.hwmconf.presentation.interactor.ConfHelperImpl", "", "", "", "void"), 483);
        returnConfInitJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "returnConfInitData", "com.huawei.hwmconf.presentation.interactor.ConfHelperImpl",
                "android.content.Intent", "intent", "", "void"), 1175);
        startConfInitJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "startConfInitData", "com.huawei.hwmconf.presentation.interactor.ConfHelperImpl",
                "android.content.Intent", "intent", "", "void"), 1436);
    }

    private void acceptP2pConf(P2PConfEvent event) {
        // The video flag is always true, and the camera turns on only when the event is an
        // accept-video event.
        acceptConfFlow(true, event == P2PConfEvent.TYPE_ACCEPT_VIDEO);
    }

    private void onLoginDialogCancel(Dialog dialog, Button button, int position) {
        dismissAndExit(dialog);
    }

    public final void handleAnonymousLogoutNotify() {
        HCLog.info(TAG, " handleAnonymousJoinConfLogoutNotify ");
    }

    public final boolean isConfEndedError(SDKERR sdkerr) {
        // Used by onConfEnd. These endings show the SDK error rather than a host-ended dialog.
        return sdkerr == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK
            || sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT
            || sdkerr == SDKERR.SDK_CONF_END_MMR_REJOIN_FAIL
            || sdkerr == SDKERR.CMS_CTRL_HANGUP_MMR_REJOIN_FAILED;
    }

    /**
     * 接听会议，先申请麦克风权限
     * @param isVideo 是否视频会议
     * @param isCamOn 是否打开摄像头
     */
    public void acceptConfFlow(boolean isVideo, Boolean isCamOn) {
        // The microphone permission is requested from the top activity. Both grant and denial
        // continue in acceptConfAsync2.
        PermissionUtil.requestPermissions(ActivityTracker.getInstance().getTopActivity(), Manifest.permission.RECORD_AUDIO,
            1003, true, new PermissionCallback() {
                @Override
                public void onGrant() {
                    acceptConfAsync2(isVideo, isCamOn, true);
                }

                @Override
                public void onDeny() {
                    acceptConfAsync2(isVideo, isCamOn, false);
                }
            });
    }

    public void acceptConf(boolean isVideo) {
        // A null camera request lets the saved camera switch decide in doAcceptConf.
        acceptConfFlow(MediaTypeUtils.resolveIsVideo(isVideo), null);
    }

    public void muteSelf(boolean isMute) {
        handleMuteSelf(isMute);
    }

    public void onLeaveBtnClicked() {
        leaveOrEndConf(LeaveConfMode.MODE_NORMAL);
    }

    public final void showBreakoutView() {
        // Handles the back-to-main-conference menu item by returning to the main conference.
        BreakOutConfHelper.returnToMainConf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribePreJoinConfFailedState(PreJoinConfFailedEvent event) {
        // Makes subscribeJoinConfFailedNotify handle later join failures even while a conference
        // or call still exists.
        joinFailedFromConfEnd = true;
    }

    public final int computeBottomTipsOffset() {
        // The window width minus 236 dp in pixels. For example, if 236 dp converts to 708 px on a
        // 1080 px window, the offset is 372.
        return LayoutUtil.getWindowWidth(AppContextHolder.getContext()) - DensityUtil.dp2px(236.0F);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass as unchecked without wrapping. The
        // declared return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
