/*
 * Drives local screen sharing inside a meeting. A share tap enters refreshShareState and passes a
 * chain of gates: policy, mobile ban, permission, stop-if-sharing, lock and preempt checks, then
 * checkShareMode, handleShareClick, checkIsOtherSharing, checkIsInviteShare and doShareAction,
 * ending in the float window dialog and requestScreenSharePermission. showShareView and
 * hideShareView add and remove the SDK callbacks, dispatcher listeners and EventBus subscription
 * as a pair. A 30-second timer in mShareTimer, guarded by the instance lock, parks a tap made
 * before the share channel connects. Two sticky subscribers show the lost-projection dialog once a
 * meeting screen is in front.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.aspectj.runtime.reflect.Factory;
import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.SHARE_DEVICE_NOT_SUPPORT;
import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.SHARE_INMEETING_VIEW_INVALID;
import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.SHARE_LOCKED;
import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.SHARE_NOT_ALLOW_SHARE;
import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.SHARE_OTHER_IS_SHARING;
import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.SHARE_TIME_OUT;
import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.SHARE_WHITE_BOARD_CASTING;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.LocalScreenShareState;
import com.huawei.hwmconf.presentation.view.activity.ConfTransitionActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.aspectj.lang.JoinPoint;

public class ShareHelperImpl implements ConfShareView, EventCallback {

    public static final String TAG = ShareHelperImpl.class.getSimpleName();

    /**
     * The meeting view, which destroy sets to null. Most paths check it, but handleShareClick,
     * handlePreemptOtherSharing, showSystemPermissionDialog and onPreemptDialogConfirm call it
     * directly, so they expect to run before destroy.
     */
    public ConfMeetingView mInMeetingView;

    /**
     * Released by stopTimer, which destroy calls and which handleStopScreenShare calls on Android
     * P and later.
     */
    public CircleTimer mTimerHelper = null;

    /**
     * Non-null while a tap made before the share channel connected is waiting. The connect
     * callback resumes that tap, and the 30-second task times it out. startShareTimeoutTimer,
     * cancelShareTimer and the timer task write it under this object's lock.
     */
    public Timer mShareTimer;

    /**
     * Resumes a parked tap. resetSharingCheck does nothing unless mShareTimer is set, so a connect
     * with no waiting tap starts nothing.
     */
    public final ConfShareNotifyCallback mShareNotifyCallback = new ConfShareNotifyCallback() {

        @Override
        public void onShareConnectStatusChanged(ShareConnectStatus connectStatus) {
            if (connectStatus == ShareConnectStatus.SHARE_CONNECTED_SUCCESS) {
                resetSharingCheck();
            }
        }
    };

    /**
     * Keeps the share bar and button in step with changes to the user's own share mode and to
     * viewing another share.
     */
    public ConfStateNotifyCallback mStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfShareModeChanged(ConfShareMode mode) {
            if (mInMeetingView != null) {
                // Reads the live sharing flag rather than the new mode, so the share bar and button show the
                // actual sharing state after the change.
                mInMeetingView.updateScreenShareMaskVisibility(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()
                    ? View.VISIBLE : View.GONE);
                mInMeetingView.updateShareState(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(), ConfShareUtil.isShareAllowed());
            }
            // A mode that forbids sharing drops any parked tap, so a later connect does not resume
            // it and no timeout tip appears.
            if (mode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
                cancelShareTimer();
            }
        }

        @Override
        public void onViewShareStateChangedNotify(boolean viewShare) {
            // Only the end of viewing another share refreshes the bar; the start of viewing leaves
            // it as it is.
            if (!viewShare && mInMeetingView != null) {
                mInMeetingView.updateScreenShareMaskVisibility(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()
                    ? View.VISIBLE : View.GONE);
                mInMeetingView.updateShareState(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(), ConfShareUtil.isShareAllowed());
            }
        }
    };

    public final ConfMgrNotifyCallback mMgrNotifyCallback = new ConfMgrNotifyCallback() {

        // When the conference ends, the pending lost-projection tip is cleared and any parked tap
        // is dropped together with its timeout.
        @Override
        public void onConfEndedNotify(SDKERR reason, String confID, ConfEndInfo endInfo) {
            HCLog.info(TAG, " onConfEndedNotify ");
            destroyMediaProjectionLostTip();
            cancelShareTimer();
        }
    };

    /**
     * Supplies the PendingIntent request code in launchInMeetingActivity, which swaps in a
     * stronger instance when one is available.
     */
    public SecureRandom mSecureRandom = new SecureRandom();

    public ShareHelperImpl(ConfMeetingView view) {
        mInMeetingView = view;
    }

    /**
     * Must pair with hideShareView. EventBus rejects registering the same subscriber twice, and
     * registering delivers any already posted sticky EmptyMarker or IntHolder event to the two
     * sticky subscribers at once.
     */
    @Override
    public void showShareView() {
        HCLog.info(TAG, " addListener " + this);
        registerListenerService();
        EventBus.getDefault().register(this);

        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mMgrNotifyCallback);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mShareNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mStateNotifyCallback);
    }

    /**
     * Reverses showShareView in the same three parts. mInMeetingView and the timers are left to
     * destroy and cancelShareTimer.
     */
    @Override
    public void hideShareView() {
        HCLog.info(TAG, " removeListener " + this);
        unRegisterListener();
        EventBus.getDefault().unregister(this);

        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mMgrNotifyCallback);
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(mShareNotifyCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mStateNotifyCallback);

    }

    /**
     * Stops the CircleTimer and drops the view. The SDK callbacks and listeners stay registered
     * until hideShareView.
     */
    @Override
    public void destroy() {
        stopTimer();
        mInMeetingView = null;
    }

    /**
     * Entry point for a share tap. The checks run in a fixed order and the first that applies ends
     * the tap. For example, an attendee in a locked meeting who is already sharing reaches the
     * sharing check before the lock check, so the tap stops the share instead of showing the
     * not-allowed toast.
     */
    @Override
    public void refreshShareState() {
        if (mInMeetingView == null) {
            HCLog.error(TAG, " onClickShare mInMeetingView is null ");
            return;
        }
        // A policy that forbids screen capture ends the tap silently, with no toast and no report.
        if (!ConfUI.getScreenShotPolicy().isAllowed()) {
            return;
        }
        // The dialog's button goes to DialogHelper, which only dismisses the dialog and reports
        // the close.
        if (NativeSDK.getConfStateApi().getForbiddenMobileViewShareState()) {
            HCLog.info(TAG, "onClickShare, meeting don't support mobile share.");
            ConfUI.getDialogFactory().createChoiceDialog(AppContextHolder.getContext().getString(
                    R.string.hwmconf_not_share_on_mobile),
                    AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know),
                    Gravity.START,
                    new DialogHelper(this),
                    AppContextHolder.getContext());
            return;
        }
        if (!CameraHelper.getInstance().hasSharePermission()) {
            mInMeetingView.showConfirm(AppContextHolder.getContext().getString(
                    R.string.hwmconf_no_share_data_permission), null);
            return;
        }
        // While already sharing, the tap means stop. During a reconnect the ShareStopEvent is
        // posted sticky, so a subscriber that registers afterwards still receives it.
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            NativeSDK.getConfShareApi().stopShare();
            if (ConfUiConfig.getInstance().isReconnecting()) {
                EventBus.getDefault().postSticky(new ShareStopEvent());
            }

            return;
        }
        // This is a locked meeting for a plain attendee without an invitation. The tip depends on
        // whether the meeting supports invite-to-share.
        if (isShareNotAllowed()) {
            HCLog.info(TAG, "onClickShare,  unAllow to share.");
            String unAllowTip;
            if (NativeSDK.getConfStateApi().getConfSupportInviteShare()) {
                unAllowTip = AppContextHolder.getContext().getString(R.string.hwmconf_unallow_share_tips);
            } else {
                unAllowTip = AppContextHolder.getContext().getString(R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
            }
            mInMeetingView.showToast(unAllowTip, Toast.LENGTH_LONG, Gravity.CENTER);
            return;
        }
        // While someone else's share is being watched, the preempt rules come first; otherwise the
        // user's own share mode decides.
        if (ConfShareUtil.isWatchingShare()) {
            handlePreemptOtherSharing();
        } else {
            checkShareMode();
        }
    }

    /**
     * Branches on the user's own share mode. A mode that forbids sharing refuses any invitation
     * and shows the swindle warning. A mode that needs tips reads the stored alarm preference
     * first. Any other mode goes straight to handleShareClick.
     */
    public final void checkShareMode() {
        ConfShareMode shareMode = NativeSDK.getConfStateApi().getSelfShareMode();
        HCLog.info(TAG, "checkShareMode " + shareMode);
        if (shareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
            if (NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
                rejectInviteShare();
            }

            // Without a live top activity no warning is shown and no swindle_tip is reported, but
            // a pending invitation has already been refused.
            Activity topActivity = ActivityTracker.getInstance().getTopActivity();
            if (ActivityTracker.getInstance().isActivityAlive(topActivity)) {
                ConfUI.getDialogFactory().createInputDialog(AppContextHolder.getContext().getString(
                        R.string.hwmconf_swindle_warn),
                        AppContextHolder.getContext().getString(
                        R.string.hwmconf_shared_alarms),
                        AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know),
                        new SwindleKnowListener(this),
                        topActivity);
                ThreadManager.getReporter().reportEvent("swindle_tip", "");
            }
        } else if (shareMode == ConfShareMode.MODE_SHARE_NEED_TIPS) {
            // The preference arrives asynchronously and is handled on the main thread: true shows
            // the alarm dialog and false continues to handleShareClick. An error is only logged,
            // so the tap ends there.
            PrivateConfigApiImpl.getInstance(AppContextHolder.getApplication()).isShowShareAlarmDialog()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(isShow -> handleShareAlarmResult(isShow),
                            error -> HCLog.error(TAG,
                            error.toString()));
        } else {
            handleShareClick();
        }
    }

    /**
     * Only a co-host in a locked meeting that supports invite-to-share, and not yet invited, first
     * invites itself; it reaches shareAction only if that succeeds. Everyone else goes straight to
     * shareAction.
     */
    public final void checkIsInviteShare() {
        HCLog.info(TAG, "checkIsInviteShare");
        if (NativeSDK.getConfStateApi().getConfSupportInviteShare()
                && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST
                && ConfShareUtil.isAuxShareLocked() && !NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
            SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
            // Falls back to user id 0 when the self info is missing.
            int attendeeId = selfConstantInfo != null ? selfConstantInfo.getUserId() : 0;
            NativeSDK.getConfCtrlApi().inviteShare(attendeeId, true, new SdkCallbackWrapper<>(new RemindableSdkCallback<InviteShareResult>() {

                @Override
                public void onSuccess(InviteShareResult data) {
                    HCLog.info(TAG, "Sharing initiated by the co-host,inviteShare success");
                    shareAction();
                }

                // A failure does not continue the share. With a live view nothing is shown at all,
                // and only a missing view is reported.
                @Override
                public void onFailed(SDKERR errID) {
                    HCLog.info(TAG, "Sharing initiated by the co-host, inviteShare failed, reCode："
                            + errID);
                    if (mInMeetingView == null) {
                        HCLog.error(TAG, "mInMeetingView is null.");
                        ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                                SHARE_INMEETING_VIEW_INVALID.getErrorCode(),
                                SHARE_INMEETING_VIEW_INVALID.getErrorDesc());
                        return;
                    }
                }

                @Override
                public void onRemind(SDKERR errID) {
                    // A timeout shows the poor-network toast for 2000 and reports SHARE_TIME_OUT.
                    // An HTTP 429 error shows the request-limit tip instead. Other remind codes
                    // stay silent.
                    if (errID == SDKERR.SDK_CONFCTRL_TIMEOUT && mInMeetingView != null) {
                        String poorNetTip = AppContextHolder.getContext().getString(
                                R.string.hwmconf_poor_network_share_time_out);
                        mInMeetingView.showToast(poorNetTip,
                                2000, Gravity.CENTER);
                        ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                                SHARE_TIME_OUT.getErrorCode(),
                                SHARE_TIME_OUT.getErrorDesc());
                    } else if (ServerException.isHttpError429(errID)) {
                        ToastBuilder.getInstance().showRequestLimitTip();
                    }
                }
            }));
        } else {
            shareAction();
        }
    }

    /**
     * Refuses a share invitation by answering with accept false and chairman id 0, without
     * checking that an invitation is pending.
     */
    public void rejectInviteShare() {
        HCLog.info(TAG, "doRejectInviteShare");
        boolean isAccept = false;
        int meetingChairman = 0;
        NativeSDK.getConfCtrlApi().answerInviteShare(isAccept, meetingChairman,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<InviteShareResult>() {
                    @Override
                    public void onRemind(SDKERR sdkerr) {
                        // The tip is chosen in this order: the SDK error message, else the generic
                        // refusal tip. A timeout always replaces both with the timeout tip.
                        String failTip = ErrorMessageFactory.getMessageForError(sdkerr);
                        if (StringUtil.isNullOrEmptyText(failTip)) {
                            failTip = AppContextHolder.getContext().getString(R.string.hwmconf_reject_invited_share_fail_tips);
                        }
                        if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            failTip = AppContextHolder.getContext().getString(R.string.hwmconf_reject_invited_share_timeout_tips);
                        }
                        ToastBuilder.getInstance().setContext(AppContextHolder.getApplication()).setText(failTip).setDurationType(5000).show();
                    }

                    @Override
                    public void onSuccess(InviteShareResult data) {
                        HCLog.info(TAG, "answerInviteShare success isAccept: " + isAccept);
                    }

                    @Override
                    public void onFailed(SDKERR errID) {
                        HCLog.error(TAG, "answerInviteShare failed isAccept: " + isAccept);
                    }
                }));
    }

    /**
     * True only when all four conditions hold: not host or co-host, share locked, not invited and
     * not already sharing. So an attendee in a locked meeting is let through once invited, or
     * while their own share is running.
     */
    public final boolean isShareNotAllowed() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCohost = selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST;
        boolean isInviteShare = NativeSDK.getConfStateApi().getSelfIsInvitedShare();

        return !isHostOrCohost && ConfShareUtil.isAuxShareLocked() && !isInviteShare
            && !NativeSDK.getConfShareApi().getSharingInfo().getIsSharing();
    }

    /**
     * Runs on share connect. With a parked tap it cancels the 30-second timeout and restarts the
     * flow at the other-sharing check; with no parked tap it does nothing.
     */
    public final void resetSharingCheck() {
        if (mShareTimer != null) {
            cancelShareTimer();
            startCheckIsOtherSharing();
        }
    }

    /**
     * If the data conference is connected and not reconnecting, and the share channel is
     * connected, the flow continues at once. Otherwise a waiting toast appears and the tap is
     * parked under the 30-second timer until the connect callback or the timeout.
     */
    public final void handleShareClick() {
        // An active cast ends the tap with the conflict toast and a SHARE_WHITE_BOARD_CASTING
        // report.
        if (CastShareManager.getInstance().isCastSharing()) {
            HCLog.info(TAG, "onClickShare while casting");
            mInMeetingView.showToast(AppContextHolder.getContext().getString(
                    R.string.hwmconf_wirelessdisplay_conflict_toast),
                    Toast.LENGTH_LONG, Gravity.CENTER);
            ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                    SHARE_WHITE_BOARD_CASTING.getErrorCode(),
                    SHARE_WHITE_BOARD_CASTING.getErrorDesc());
            return;
        }
        if (DataConfSDK.getPrivateDataConfApi().isDataConfConnected() && !DataConfSDK.getPrivateDataConfApi().isDataConfReconnecting()
                && ShareConnectStatus.SHARE_CONNECTED_SUCCESS == NativeSDK.getConfShareApi().getShareConnectStatus()) {
            startCheckIsOtherSharing();
        } else {
            HCLog.info(TAG, "click share before component load:"
                    + NativeSDK.getConfShareApi().getShareConnectStatus());
            // The toast is posted to the dispatcher's handler rather than shown on the caller's
            // thread.
            ConfMessageDispatcher.getInstance().getHandler().post(() ->
                    ToastBuilder.getInstance()
                            .setContext(AppContextHolder.getApplication())
                            .setText(AppContextHolder.getContext().getString(R.string.hwmconf_prepare_share_waiting))
                            .setDurationType(10000)
                            .show());
            startShareTimeoutTimer();
        }
    }

    // Woven entry point: the body runs in checkIsOtherSharing through the around advice.
    @TimeConsume(limit = 200)
    public final void startCheckIsOtherSharing() {
        // The args hold this object and the join point, in the order of checkIsOtherSharing's
        // parameters. Any Throwable from the hook leaves unchanged through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(checkIsOtherSharingJoinPoint, this, this);
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            hook.monitorMethodTime(new CheckIsOtherSharingClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * While someone else's share is being watched, a host or co-host gets a confirm dialog that
     * continues to checkIsInviteShare. Anyone else gets a toast naming the sharer and a
     * SHARE_OTHER_IS_SHARING report. If nothing is being watched, the flow goes straight to
     * checkIsInviteShare. Being static, the method receives the helper as an argument.
     */
    public static final void checkIsOtherSharing(ShareHelperImpl helper, JoinPoint joinPoint) {
        HCLog.info(TAG, "checkIsOtherSharing");
        if (ConfShareUtil.isWatchingShare()) {
            if (helper.mInMeetingView == null) {
                HCLog.error(TAG, "mInMeetingView is null.");
                ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                        SHARE_INMEETING_VIEW_INVALID.getErrorCode(),
                        SHARE_INMEETING_VIEW_INVALID.getErrorDesc());
                return;
            }
            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCohost = selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST;
            if (isHostOrCohost) {
                helper.mInMeetingView.showDialog(AppContextHolder.getContext().getString(R.string.hwmconf_other_sharing_dialog_tip),
                        AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        (dialog, button, which) -> {
                            helper.onOtherSharingDialogConfirm(dialog, button, which);
                        });
            } else {
                String sharerStr = AttendeeNameUtil.getDisplayName(NativeSDK.getConfShareApi().getSharingUserInfo());
                String sharingTip = String.format(AppContextHolder.getContext()
                        .getString(R.string.hwmconf_other_sharing_tips), sharerStr);
                helper.mInMeetingView.showToast(sharingTip, 2000, Gravity.CENTER);
                ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                        SHARE_OTHER_IS_SHARING.getErrorCode(),
                        SHARE_OTHER_IS_SHARING.getErrorDesc());
            }
        } else {
            helper.checkIsInviteShare();
        }
    }

    /**
     * Preempt check for a tap made while watching another share. If the data conference is sharing
     * a whiteboard, the confirm step is skipped and the tap goes to the permission dialog.
     * Otherwise isShareAllowed picks between the preempt confirm dialog and a toast naming the
     * current sharer.
     */
    public final void handlePreemptOtherSharing() {
        if (DataConfSDK.getPrivateDataConfApi().isSharing()
            && AuxManager.getIns().isWhiteBoardSharing()) {
            showSystemPermissionDialog();
            return;
        }
        if (isShareAllowed()) {
            mInMeetingView.showDialog(AppContextHolder.getContext().getString(R.string.hwmconf_preempt_other_sharing_tip),
                    AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, which) -> {
                        onPreemptDialogConfirm(dialog, button, which);
                    });
        } else {
            String sharerStr = AttendeeNameUtil.getDisplayName(NativeSDK.getConfShareApi().getSharingUserInfo());
            String sharingTip = String.format(AppContextHolder.getContext()
                    .getString(R.string.hwmconf_other_sharing_tips), sharerStr);
            mInMeetingView.showToast(sharingTip, 2000, Gravity.CENTER);
        }
    }

    /**
     * A host or co-host is always allowed. Anyone else needs the share unlocked and the interrupt
     * permission set to ALL, so an unlocked attendee with any other permission gets false. Unlike
     * isShareNotAllowed, this ignores invitations and the user's own running share.
     */
    public static boolean isShareAllowed() {
        boolean isHostOrCohost = ConfRoleUtil.isSelfHostOrCohost();
        InterruptSharePermission interruptSharePermission = NativeSDK.getConfStateApi().getInterruptSharePermission();
        return isHostOrCohost || (!ConfShareUtil.isAuxShareLocked()
            && interruptSharePermission == InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_ALL);
    }

    // Woven entry point: the body runs in doShareAction through the around advice.
    @TimeConsume(limit = 200)
    public final void shareAction() {
        // Same wrapping as startCheckIsOtherSharing, with the args in the order of doShareAction's
        // parameters.
        try {
            JoinPoint joinPoint = Factory.makeJP(shareActionJoinPoint, this, this);
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            hook.monitorMethodTime(new ShareActionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Checks the lock rule again at this point, after the asynchronous invite step.
     * SHARE_NOT_ALLOW_SHARE is reported even when no view is left to show the tip. Otherwise the
     * flow moves on to the permission dialog.
     */
    public static final void doShareAction(ShareHelperImpl helper, JoinPoint joinPoint) {
        if (helper.isShareNotAllowed()) {
            if (helper.mInMeetingView != null) {
                String unAllowTip = NativeSDK.getConfStateApi().getConfSupportInviteShare()
                        ? AppContextHolder.getContext().getString(R.string.hwmconf_unallow_share_tips)
                        : AppContextHolder.getContext().getString(R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
                helper.mInMeetingView.showToast(unAllowTip, Toast.LENGTH_LONG, Gravity.CENTER);
            }
            ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                    SHARE_NOT_ALLOW_SHARE.getErrorCode(),
                    SHARE_NOT_ALLOW_SHARE.getErrorDesc());
            return;
        }
        helper.showSystemPermissionDialog();
    }

    /**
     * Without the float window permission, a two-button dialog appears. The first button, labelled
     * cancel, still starts the share without the permission. The second opens the permission
     * settings and closes the dialog. With the permission, the share starts at once.
     */
    public void showSystemPermissionDialog() {
        if (!FloatWindowManager.getInstance().checkFloatWindowPermission(AppContextHolder.getApplication())) {
            mInMeetingView.showTwoButtonDialog(
                AppContextHolder.getContext().getString(R.string.hwmconf_wirelessdisplay_permission_dialog_content),
                AppContextHolder.getContext().getString(R.string.hwmconf_cancel_text),
                (dialog, button, which) -> {
                    onStartShareConfirmed(dialog, button, which);
                },
                AppContextHolder.getContext().getString(R.string.hwmconf_system_permission_dialog_go_setting),
                (dialog, button, which) -> {
                    onOpenSettingClicked(dialog, button, which);
                });
        } else {
            onShareStarted();
        }
    }

    @Override
    public void onShareStarted() {
        HCLog.info(TAG, " onClickStartScreenShare ");
        requestScreenSharePermission();
    }

    /**
     * Asks ConfShareUtil to request capture permission from the view's activity. A false result
     * means the device cannot share and brings a toast and a SHARE_DEVICE_NOT_SUPPORT report. With
     * no view nothing happens.
     */
    public final void requestScreenSharePermission() {
        HCLog.info(TAG, " enter requestScreenSharePermission ");
        if (mInMeetingView != null) {
            if (!ConfShareUtil.requestScreenSharePermission(mInMeetingView.getActivity())) {
                ToastBuilder.getInstance().setContext(mInMeetingView.getActivity()).setText(
                        AppContextHolder.getContext().getString(R.string.hwmconf_device_no_support_share)).show();
                ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                        SHARE_DEVICE_NOT_SUPPORT.getErrorCode(),
                        SHARE_DEVICE_NOT_SUPPORT.getErrorDesc());
            }
        }
    }

    /**
     * Handles a request to share. The screenshot policy and the share permission must both pass;
     * otherwise the invitation is refused and, if there is a view, the no-permission confirm
     * appears. After that, a mobile ban or a mode that forbids sharing shows a dialog whose button
     * refuses, and any other case goes to the permission dialog without a tap's lock or preempt
     * checks.
     */
    @Override
    public void askedToShareAux() {
        if (ConfUI.getScreenShotPolicy().isAllowed() && CameraHelper.getInstance().hasSharePermission()) {
            if (NativeSDK.getConfStateApi().getForbiddenMobileViewShareState()) {
                HCLog.info(TAG, "askedToShareAux, meeting don't support mobile share.");
                ConfUI.getDialogFactory().createChoiceDialog(AppContextHolder.getContext().getString(
                        R.string.hwmconf_not_share_on_mobile),
                        AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know),
                        Gravity.START,
                        new ForbiddenMobileCancelListener(this),
                        AppContextHolder.getContext());
                return;
            }
            if (NativeSDK.getConfStateApi().getSelfShareMode() == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                // With no live top activity the invitation stays unanswered and nothing is shown.
                if (ActivityTracker.getInstance().isActivityAlive(topActivity)) {
                    ConfUI.getDialogFactory().createInputDialog(AppContextHolder.getContext().getString(
                            R.string.hwmconf_swindle_warn),
                            AppContextHolder.getContext().getString(R.string.hwmconf_shared_alarms),
                            AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know),
                            new SwindleKnowRejectListener(this),
                            topActivity);
                    ThreadManager.getReporter().reportEvent("swindle_tip", "");
                }
                return;
            }
            showSystemPermissionDialog();
            return;
        }
        rejectInviteShare();
        if (mInMeetingView != null) {
            mInMeetingView.showConfirm(AppContextHolder.getContext().getString(
                    R.string.hwmconf_no_share_data_permission), null);
        }
    }

    /**
     * Last check before the SDK starts capture with the given intent. A locked share stops a plain
     * attendee who has no invitation. A watched share stops a user who may not preempt, unless
     * they are invited in a meeting that supports invitations or the data conference is sharing a
     * whiteboard.
     */
    @Override
    public void startShareScreen(Intent intent) {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCohost = selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST;
        boolean isInviteShare = NativeSDK.getConfStateApi().getSelfIsInvitedShare();
        if (ConfShareUtil.isAuxShareLocked() && !isHostOrCohost && !isInviteShare) {
            HCLog.info(TAG, "Meeting share is locked, can not start sharing");
            ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                    SHARE_LOCKED.getErrorCode(),
                    SHARE_LOCKED.getErrorDesc());
            return;
        }
        boolean support = NativeSDK.getConfStateApi().getConfSupportInviteShare();
        boolean isSelfInvitedDataConf = isInviteShare && support;
        // Example: an attendee in an unlocked meeting with interrupt permission other than ALL,
        // watching a share and not invited, gets doNotPreempt true and stops with the sharer
        // toast.
        boolean doNotPreempt = !isHostOrCohost
                && NativeSDK.getConfStateApi().getInterruptSharePermission() != InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_ALL;
        boolean dataConfLimitShare = DataConfSDK.getPrivateDataConfApi().isSharing()
                && AuxManager.getIns().isWhiteBoardSharing();
        if (ConfShareUtil.isWatchingShare() && doNotPreempt && !isSelfInvitedDataConf && !dataConfLimitShare) {
            String sharerStr = AttendeeNameUtil.getDisplayName(NativeSDK.getConfShareApi().getSharingUserInfo());
            String sharingTip = String.format(AppContextHolder.getContext().getString(
                    R.string.hwmconf_other_sharing_tips), sharerStr);
            if (mInMeetingView != null) {
                mInMeetingView.showToast(sharingTip, 2000, Gravity.CENTER);
            }
            ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                    SHARE_OTHER_IS_SHARING.getErrorCode(),
                    SHARE_OTHER_IS_SHARING.getErrorDesc());
            return;
        }
        NativeSDK.getConfShareApi().startShareScreen(intent, new SdkCallback<Void>() {

            // On success the screenshot policy's onHide is called.
            @Override
            public void onSuccess(Void result) {
                ConfUI.getScreenShotPolicy().onHide();
            }

            @Override
            public void onFailed(SDKERR errdID) {

            }
        });
    }

    /**
     * Parks a tap for 30000 ms, cancelling any earlier timer first so at most one timeout is
     * pending. The task runs on the Timer's own thread. It reports the timeout and posts the
     * poor-network toast. Under the same lock it clears mShareTimer only if the field still holds
     * this timer, since a newer one may have replaced it. Then it ends the thread.
     */
    public final synchronized void startShareTimeoutTimer() {
        cancelShareTimer();
        // The local copy lets the task compare and cancel its own timer even after the field has
        // changed.
        final Timer timer = new Timer();
        mShareTimer = timer;
        mShareTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                String confID = confInfo != null ? confInfo.getConfId() : "";
                HCLog.info(TAG, "start sharing timeout addUTDataConfState");
                ThreadManager.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                        SHARE_TIME_OUT.getErrorCode(),
                        SHARE_TIME_OUT.getErrorDesc());
                ThreadManager.getReporter().reportDataConfState(confID,
                        DataConfConstant.DataConfStateType.HWM_START_SCREEN_SHARE.getTypeCode(),
                        1,
                        DataConfConstant.ConfShareErrorCode.START_SHARING_TIME_OUT
                                .getErrorCode());
                showPoorNetworkTimeoutTipAsync();
                synchronized (ShareHelperImpl.this) {
                    if (mShareTimer == timer) {
                        mShareTimer = null;
                    }
                }
                timer.cancel();
            }
        }, 30000L);
    }

    /**
     * Purges and cancels the pending timer and clears the field, which also stops
     * resetSharingCheck from resuming the tap. With no timer it does nothing.
     */
    public final synchronized void cancelShareTimer() {
        if (mShareTimer != null) {
            mShareTimer.purge();
            mShareTimer.cancel();
            mShareTimer = null;
        }
    }

    /**
     * Called from the timer thread. The toast is posted to the dispatcher handler instead of
     * touching the view on that thread.
     */
    public final void showPoorNetworkTimeoutTipAsync() {
        ConfMessageDispatcher.getInstance().getHandler().post(this::showPoorNetworkTimeoutTip);
    }

    private void showPoorNetworkTimeoutTip() {
        if (mInMeetingView != null) {
            mInMeetingView.showToast(AppContextHolder.getContext().getString(
                    R.string.hwmconf_poor_network_share_time_out),
                    2000, Gravity.CENTER);
        }
    }

    public void registerListenerService() {
        HCLog.info(TAG, " registerListenerService " + this);
        // 100001: sharing started, 100002: sharing stopped
        ConfMessageDispatcher.getInstance().addListener(100001, this);
        ConfMessageDispatcher.getInstance().addListener(100002, this);
    }

    public void unRegisterListener() {
        HCLog.info(TAG, " unRegisterListenService " + this);
        ConfMessageDispatcher.getInstance().removeListener(this);
    }

    /**
     * Message ids other than the two registered ones are ignored.
     */
    @Override
    public void onEvent(int msgId, Object msgInfo) {
        switch (msgId) {
            case 100001:
                handleStartScreenShare();
                break;
            case 100002:
                handleStopScreenShare();
                break;
        }
    }

    /**
     * The share bar and button show sharing from the message alone, but the float window and START event wait
     * until the SDK reports sharing.
     */
    public final void handleStartScreenShare() {
        HCLog.info(TAG, " enter handleStartScreenShare ");
        if (mInMeetingView != null) {
            mInMeetingView.updateScreenShareMaskVisibility(View.VISIBLE);
            mInMeetingView.updateShareState(true, ConfShareUtil.isShareAllowed());
        }
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            // The float window needs its permission, but the START event is posted whether or not
            // that permission is granted.
            if (FloatWindowManager.getInstance().checkFloatWindowPermission(AppContextHolder.getApplication())) {
                createScreenShareFloatWindow();
            }
            // 发送事件
            EventBus.getDefault().post(new LocalScreenShareState(LocalScreenShareState.State.START));
        }
    }

    /**
     * The STOP event is posted before the null check, so subscribers receive it even after
     * destroy. The rest needs the view: it resets the share bar, stops the CircleTimer on Android
     * P and later, and returns to the meeting screen unless a transition activity is resumed.
     * Finally it removes the share float windows through the dispatcher handler.
     */
    public final void handleStopScreenShare() {
        HCLog.info(TAG, " enter handleStopScreenShare ");
        // 发送事件
        EventBus.getDefault().post(new LocalScreenShareState(LocalScreenShareState.State.STOP));
        if (mInMeetingView == null) {
            HCLog.error(TAG, "mInMeetingView is null");
            return;
        }
        mInMeetingView.updateScreenShareMaskVisibility(View.GONE);
        mInMeetingView.updateShareState(false, ConfShareUtil.isShareAllowed());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            stopTimer();
        }
        Activity activity = ActivityTracker.getInstance().getResumeActivity();
        if (!(activity instanceof ConfTransitionActivity)) {
            launchInMeetingActivity();
        } else {
            HCLog.info(TAG, "In transition conf, do not launch InMeetingActivity");
        }
        ConfMessageDispatcher.getInstance().getHandler().post(() -> FloatWindowManager.getInstance().removeAllScreenShare(AppContextHolder.getApplication()));
    }

    /**
     * Cancels, purges and clears the CircleTimer, and does nothing when there is none.
     */
    public final void stopTimer() {
        HCLog.info(TAG, " enter stopTimer ");
        if (mTimerHelper != null) {
            mTimerHelper.cancel();
            mTimerHelper.purge();
            mTimerHelper = null;
        }
    }

    /**
     * With a view present, isCtdCall false and no longer in a conference, the view leaves and
     * finishes instead. In every other case, including a missing view, the meeting activity is
     * started through a one-shot PendingIntent.
     */
    public final void launchInMeetingActivity() {
        if (mInMeetingView != null && !PrivateSdkApi.getCallApi().isCtdCall()
                && !NativeSDK.getConfMgrApi().isInConf()) {
            mInMeetingView.leaveAndFinish();
            return;
        }
        Intent intent = new Intent(AppContextHolder.getApplication(), InMeetingActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // getInstanceStrong is available from Android O; earlier versions use SHA1PRNG. If the
            // algorithm is missing, the previous instance stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mSecureRandom = SecureRandom.getInstanceStrong();
            } else {
                mSecureRandom = SecureRandom.getInstance("SHA1PRNG");
            }
        } catch (NoSuchAlgorithmException e) {
            HCLog.error(TAG, " NoSuchAlgorithmException use default");
        }

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23, so older targets get FLAG_ONE_SHOT alone. The request
        // code comes from nextInt(100), so it lies between 0 and 99.
        if (AppContextHolder.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(AppContextHolder.getApplication(),
                    mSecureRandom.nextInt(100), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            pendingIntent = PendingIntent.getActivity(AppContextHolder.getApplication(),
                    mSecureRandom.nextInt(100), intent, PendingIntent.FLAG_ONE_SHOT);
        }

        try {
            // A cancelled PendingIntent is only logged, and no activity starts.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            HCLog.error(TAG, e.toString());
        }
    }

    /**
     * The sharing flag is read again inside the posted task, so a share that stops before the task
     * runs gets no window.
     */
    public final void createScreenShareFloatWindow() {
        HCLog.info(TAG, " enter createScreenShareFloatWindow ");

        ConfMessageDispatcher.getInstance().getHandler().post(() -> {
            if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                FloatWindowManager.getInstance().createScreenShareFloatWindow(AppContextHolder.getContext());
            }
        });

    }

    /**
     * Shows the dialog only over an InMeetingBaseActivity and keeps it in
     * mediaProjectionLostDialog so destroyMediaProjectionLostTip can dismiss it. Its button only
     * dismisses it.
     */
    public final void showMediaProjectionLostDialog() {
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();

        if (!(topActivity instanceof InMeetingBaseActivity)) {
            HCLog.error(TAG, " showMediaProjectionLostDialog with wrong host : " + topActivity);
            return;
        }
        mediaProjectionLostDialog = ConfUI.getDialogFactory()
                .createInputDialog(AppContextHolder.getContext().getString(R.string.hwmconf_prompt),
                        AppContextHolder.getContext().getString(R.string.hwmconf_media_projection_lost),
                        AppContextHolder.getContext().getString(R.string.hwmconf_has_been_known),
                        (dialog, button, which) -> {
                            dialog.dismiss();
                        }, topActivity);
    }

    /**
     * Set only by showMediaProjectionLostDialog and cleared by destroyMediaProjectionLostTip.
     */
    public Dialog mediaProjectionLostDialog;

    /**
     * True while a lost-projection tip waits for a meeting screen to come to the front.
     */
    public boolean needToShowMediaProjectionLostTip;

    /**
     * As a sticky subscriber it also receives an event posted before registration, at
     * showShareView. Removing the sticky event means each event is handled once. A waiting tip
     * first clears itself and any old dialog, then shows the dialog only while still in a
     * conference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscribeInMeetingStartEvent(EmptyMarker event) {
        EventBus.getDefault().removeStickyEvent(event);

        HCLog.info(TAG, " subscribeInMeetingResumeEvent needToShowMediaProjectionLostTipWhenForeground : " + needToShowMediaProjectionLostTip);

        if (needToShowMediaProjectionLostTip) {
            destroyMediaProjectionLostTip();

            if (!NativeSDK.getConfMgrApi().isInConf()) {
                HCLog.info(TAG, " subscribeInMeetingResumeEvent not in conf ");
                return;
            }

            showMediaProjectionLostDialog();
        }
    }

    /**
     * Clears the waiting flag and dismisses any shown dialog. Both show paths call it first, so at
     * most one dialog is open.
     */
    public final void destroyMediaProjectionLostTip() {
        HCLog.info(TAG, " destroyMediaProjectionLostTip needToShowMediaProjectionLostTipWhenForeground : " + needToShowMediaProjectionLostTip);

        needToShowMediaProjectionLostTip = false;

        if (mediaProjectionLostDialog != null) {
            mediaProjectionLostDialog.dismiss();
            mediaProjectionLostDialog = null;
        }
    }

    /**
     * Value 0 clears any tip and then, while in a conference, shows the dialog over a meeting
     * activity. Otherwise it sets the waiting flag and shows the return notification, and
     * subscribeInMeetingStartEvent finishes the job later. Value 1 shows the poor-network toast
     * for 10000. Other values do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscribeMediaProjectionLostEvent(IntHolder event) {
        if (event == null) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);

        int type = event.getValue();

        if (type == 0) {

            destroyMediaProjectionLostTip();

            Activity resumeActivity = ActivityTracker.getInstance().getCurrentActivity();
            boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
            HCLog.info(TAG, " subscribeMediaProjectionLostEvent resumeActivity : " + resumeActivity + " , isInConf : " + isInConf);
            if (!isInConf) {
                return;
            }


            if (resumeActivity instanceof InMeetingBaseActivity) {
                showMediaProjectionLostDialog();
            } else {
                needToShowMediaProjectionLostTip = true;
                ConfRouter.showReturnToConfNotification();
            }
        } else if (type == 1) {
            ToastBuilder.getInstance().setContext(AppContextHolder.getApplication())
                    .setText(AppContextHolder.getContext().getString(R.string.hwmconf_poor_network_share_time_out))
                    .setDurationType(10000).show();
        }

    }

    /**
     * Confirming the other-sharing dialog continues the flow at the invite check.
     */
    private void onOtherSharingDialogConfirm(Dialog dialog, Button button, int which) {
        dialog.dismiss();
        checkIsInviteShare();
    }

    /**
     * Checks again after the dialog. The share proceeds when nothing is watched and the share is
     * unlocked, or when isShareAllowed holds. Example: an attendee whose share is locked and who
     * is still watching gets cannotShare true and isShareAllowed false, so the unallow toast
     * appears.
     */
    private void onPreemptDialogConfirm(Dialog dialog, Button button, int which) {
        dialog.dismiss();
        boolean cannotShare = ConfShareUtil.isWatchingShare() || ConfShareUtil.isAuxShareLocked();
        if (!cannotShare || isShareAllowed()) {
            showSystemPermissionDialog();
        } else if(!isShareAllowed()) {
            mInMeetingView.showToast(AppContextHolder.getContext().getString(
                    R.string.hwmconf_unallow_share_tips), 2000, Gravity.CENTER);
        }
    }

    private void onStartShareConfirmed(Dialog dialog, Button button, int which) {
        onShareStarted();
        dialog.dismiss();
    }

    /**
     * Opens the float window permission settings from the view's activity, or only logs when the
     * view is gone. The dialog closes either way.
     */
    private void onOpenSettingClicked(Dialog dialog, Button button, int which) {
        if (mInMeetingView != null) {
            FloatWindowManager.getInstance().applyFloatWindowPermission(mInMeetingView.getActivity(),
                    118);
        } else {
            HCLog.error(TAG, " exit mInMeetingBaseView is null ");
        }

        dialog.dismiss();
    }

    /**
     * Unboxing needs a non-null value, which RxJava 3 guarantees because it forbids null
     * emissions.
     */
    private void handleShareAlarmResult(Boolean result) throws Throwable {
        if (result) {
            showShareAlarmDialog();
        } else {
            handleShareClick();
        }
    }

    /**
     * Builds a non-cancellable alarm dialog with a checkbox. Cancel goes to SwindleCancelListener,
     * which refuses any invitation. Confirm goes to DialogActionHelper, which continues with
     * handleShareClick and stores the checkbox. With no view nothing is shown and the tap ends.
     */
    public final void showShareAlarmDialog(){
        HCLog.info(TAG,"showShareAlarmDialog");
        if (null !=mInMeetingView){
            CheckBoxDialog dialog = new CheckBoxDialog(mInMeetingView.getActivity());
            dialog.setTitle(AppContextHolder.getContext().getString(R.string.hwmconf_swindle_warn));
            dialog.setMessage(AppContextHolder.getContext().getString(R.string.hwmconf_prohibited_share));
            dialog.setCheckBoxText(AppContextHolder.getContext().getString(R.string.hwmconf_secure_checkbos_message));
            dialog.setMessageColor(R.color.hwmconf_color_gray_666666);
            dialog.setCancelable(false);
            dialog.addItem(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str), -1, -1,
                    new SwindleCancelListener(this));
            dialog.addItem(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str), -1, -1,
                    new DialogActionHelper(this));
            dialog.show();
            ThreadManager.getReporter().reportEvent("swindle_tip", "");
        }
    }

    /**
     * Sets no_swindle_warn to 1 for true and 0 for false. A JSONException is only logged, and the
     * object is returned without the key.
     */
    public final JSONObject buildSwindleJson(boolean noSwindleWarn) {
        JSONObject json = new JSONObject();
        try {
            json.put("no_swindle_warn", noSwindleWarn ? 1 : 0);
        } catch (JSONException e) {
            HCLog.error(TAG, "buildSwindleJSON failed");
        }
        return json;
    }

    static {
        // Builds the static parts for the two woven methods once, when the class loads. The fields
        // are declared below without initializers; adding one would reset these values, because
        // static initializers run in source order.
        Factory factory = new Factory("ShareHelperImpl.java", ShareHelperImpl.class);
        checkIsOtherSharingJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkIsOtherSharing",
                "com.huawei.hwmconf.presentation.interactor.ShareHelperImpl", "", "",
                "", "void"), 431);
        shareActionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "shareAction",
                "com.huawei.hwmconf.presentation.interactor.ShareHelperImpl", "", "",
                "", "void"), 526);
    }

    public static JoinPoint.StaticPart checkIsOtherSharingJoinPoint;
    public static JoinPoint.StaticPart shareActionJoinPoint;

    /**
     * Throws its argument unchanged through an unchecked generic cast, so checked throwables pass
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
