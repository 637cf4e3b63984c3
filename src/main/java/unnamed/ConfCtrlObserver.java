/*
 * Turns conference-control notifications from the native SDK into app-side reactions: toasts,
 * bubble tips for the main and breakout sessions, float-window refreshes, EventBus posts and
 * updates to the shared ConfUiConfig, ConfUIState and ConfRecordInfoCache singletons. The object
 * registers itself with the conference-control API when it is constructed, and Holder supplies one
 * lazily created instance, so each override runs when the SDK fires the matching notification.
 * Several handlers first check the same shared conditions: UI mode, own role, and whether
 * auxiliary sharing is on with the app in the foreground. The ask-help, move-invite and
 * invite-mute values they store in ConfUiConfig are then read when the float window is refreshed.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.ShareEvent;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.MoveGroupType;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.RecordRequestParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeesList;
import com.huawei.hwmsdk.model.result.BreakoutConfSetting;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.RecordNotifyWhenConfEndInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;
import org.greenrobot.eventbus.EventBus;

public class ConfCtrlObserver extends ConfCtrlNotifyCallback {
    public static final String logTag = "ConfCtrlObserver";
    /**
     * Registration happens in the constructor, so every construction, not only the Holder
     * instance, adds itself as a listener.
     */
    public ConfCtrlObserver(){
        registerCallback();
    }

    /**
     * Holder is initialised on its first use, so INSTANCE is built and registered the first time
     * getInstance is called, and JVM class initialisation makes that a single construction.
     */
    public static class Holder {
        public static final ConfCtrlObserver INSTANCE = new ConfCtrlObserver();

        public static ConfCtrlObserver getInstance(){
            return INSTANCE;
        }
    }

    public static ConfCtrlObserver getInstance(){
        return Holder.getInstance();
    }

    public final void registerCallback() {
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(this);
    }

    @Override
    public void onAnswerHelpNotify(AnswerHelpParam answerHelpParam) {
        HCLog.info(logTag, "onAnswerHelpNotify");
        // The tip is posted only for a non-host inside a breakout session, but the ask-help state
        // below is reset in every case, host or not.
        if (ConfUiModeHolder.getConfUiMode()
                == ConfUiMode.MODE_BREAK_OUT_CONF && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
                BreakOutConfHelper.postSubConfTip(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_ATTENDEE_REQ_HELP_TIP);
        }
        ConfUIState.getInstance().setAskHelpState(AskHelpStateType.ASK_STATE_NO_HELP);
    }

    @Override
    public void onAnswerShareNotify(int nResult, SDKERR sdkerr) {
        HCLog.info(logTag, " onAnswerShareNotify result: " + sdkerr);
        // nResult is used as a user ID; a null lookup falls back to the generic remote-participant
        // label below.
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(nResult);
        // Success needs no feedback; only failures produce a toast.
        if (sdkerr != SDKERR.SDKERR_SUCCESS) {
            // When showErrorToast returns true, a message for this code came from remote
            // configuration, so the local toast is skipped and the user does not see two.
            if (ErrorMsgHelper.showErrorToast(sdkerr.getValue())) {
                HCLog.info(logTag, "find match error code from remote json, do not show local message!");
                return;
            }

            String toastMessage;
            // The app's own refusal code gets its mapped error text; any other failure is worded
            // with the invitee's display name formatted into the rejected-invitation string.
            if (sdkerr == SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE) {
                toastMessage = ErrorMessageFactory.getMessageForError(sdkerr);
            } else {
                String prefixName = attendeeInfo != null ? AttendeeNameUtil.getDisplayName(attendeeInfo) :
                                AppContextHolder.getResources().getString(R.string.hwmconf_remote_participant);
                toastMessage = String.format(AppContextHolder.getResources().getString(R.string.hwmconf_rejected_invition_share), prefixName);
            }

            ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext())
                    .setText(toastMessage).setOffset(1).show();
        }
    }

    @Override
    public void onInviteShareNotify(boolean isInviteShare) {
        HCLog.info(logTag, " onInviteShareNotify isInviteShare: " + isInviteShare);

        // An invitation is refused at once with APP_CANNOT_ACCEPT_INVITE_SHARE when TupConfig is
        // off or the CPU level is not above CALL_CPU_LEVEL_SUPER_LOW, so the SDK receives that
        // reason code.
        if (isInviteShare && (!TupConfig.isEnabled() || !CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW))) {
            HCLog.info(logTag, "not need screen share or is HiCar. isInviteShare: " + isInviteShare);
            rejectInviteShare(SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE.getValue());
            return;
        }

        if (isInviteShare) {
            // Handled only when auxiliary sharing is off or the app is in the background; with
            // sharing on and the app in front, an invitation does nothing here.
            if (!ConfUiConfig.getInstance().isAuxSharing() || !DeviceInfoUtil.isForeground(AppContextHolder.getAppContext())) {
                // Without share permission the invitation is declined with code 0, unlike the
                // capability refusal above.
                boolean isTopActivity = CameraHelper.getInstance().hasSharePermission();
                if (!isTopActivity) {
                    HCLog.info(logTag, "app background recv onInviteShare but haveNoSharePermission, reject.");
                    rejectInviteShare(0);
                    return;
                }
                // The mute flag set here stays on until onShareStopped clears it.
                ConfUiConfig.getInstance().setInviteMuted(true);
                FloatWindowManager.getInstance().refreshFloatVisibility();
            }
        }else {
            // A false flag means the invitation ended, and that is handled the same way as a
            // stopped share.
            onShareStopped();
        }
    }

    /**
     * Sends a refusal with the given reason code; in the wrapped callback only onRemind shows a
     * toast, while success and failure just log.
     */
    public final void rejectInviteShare(int resultCode) {
        HCLog.info(logTag, "doRejectInviteShare");
        NativeSDK.getConfCtrlApi().answerInviteShare(false, resultCode,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<InviteShareResult>() {
                @Override
                public void onRemind(SDKERR sdkerr) {
                    // The toast text falls back to a generic failure string when no mapped message
                    // exists, and a timeout always uses its own timeout string instead.
                    String toastText;
                    String msg = ErrorMessageFactory.getMessageForError(sdkerr);
                    if (StringUtil.isNullOrEmptyText(msg)) {
                        msg = AppContextHolder.getResources().getString(R.string.hwmconf_reject_invited_share_fail_tips);
                    }
                    toastText = msg;
                    if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        toastText = AppContextHolder.getResources().getString(R.string.hwmconf_reject_invited_share_timeout_tips);
                    }
                    ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext())
                            .setText(toastText)
                            .setOffset(5000)
                            .show();
                }

                @Override
                public void onSuccess(InviteShareResult result) {
                    HCLog.info(ConfCtrlObserver.getTag(), "answerInviteShare success isAccept: false");
                }

                @Override
                public void onFailed(SDKERR error) {
                    HCLog.info(ConfCtrlObserver.getTag(), "answerInviteShare failed isAccept: false");
                }
            }));
    }

    @Override
    public void onBreakoutConfSettingNotify(BreakoutConfSetting breakoutConfSetting) {
        // Only a non-host in the main-session UI reacts, and only while a main-session tip is
        // shown; a null tip mode means there is no card to update.
        if (ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_MAIN_CONF && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
                BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode cardMode = ConfUIState.getInstance().getMainConfTipMode();
                if (cardMode == null) {
                    return;
                }
                BreakoutConfAttendeeInfo self = NativeSDK.getConfStateApi().getSelfBreakoutConfInfo();
                if (self != null) {
                    // isInMainConf means this user is no longer assigned to any breakout room.
                    if (isInMainConf(self)) {
                        HCLog.info(logTag, "has canceled BreakoutConf");
                        BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode mode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN;
                        // The default is MODE_UNKNOWN; with free access and a breakout state other
                        // than BC_STATUS_NOT_START, the tip instead lets the attendee choose a
                        // room.
                        if (BreakOutConfHelper.isFreeAccess() && NativeSDK.getConfStateApi().getBreakoutConfState() != BreakoutConfStatus.BC_STATUS_NOT_START) {
                            mode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF;
                        }
                        // Posting only on change avoids re-sending the tip already shown, for
                        // example when a repeated setting notification leaves the state the same.
                        if (mode != cardMode) {
                            BreakOutConfHelper.postMainConfTip(mode);
                        }
                    }
                }
        }
    }

    /**
     * Breakout ID "0", empty or null (TextUtils.isEmpty covers null) all count as the main
     * session: "0" gives true and "2" gives false. self must not be null.
     */
    public final boolean isInMainConf(BreakoutConfAttendeeInfo self) {
        return "0".equals(self.getBreakoutID()) || TextUtils.isEmpty(self.getBreakoutID());
    }

    public static void onShareStopped() {
        ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext())
            .setText(AppContextHolder.getResources().getString(R.string.hwmconf_stopped_share_tips))
            .setOffset(5000)
            .show();
        // getCurrentConfActivity can return null, in which case no dialog is dismissed.
        ConfBaseActivity activity = ConfMediaChecker.getCurrentConfActivity();
        if (activity != null) {
            activity.dismissCommonDialog();
        }
        // Clears the mute flag that onInviteShareNotify set while the invitation was pending.
        ConfUiConfig.getInstance().setInviteMuted(false);

        // While reconnecting, the event is posted sticky, so an EventBus subscriber that registers
        // later still receives the latest ShareStopEvent.
        if (ConfUiConfig.getInstance().isReconnecting()) {
            EventBus.getDefault().postSticky(new ShareStopEvent());
        }
    }

    @Override
    public void onOnlineAttendeeListInBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList) {
        // The notification's list is not read; attendee and asking-attendee data are refetched
        // through BreakOutConfHelper before subscribers are told that the map changed.
        BreakOutConfHelper.getAttendeesByBreakout(false);
        BreakOutConfHelper.getAskingAttendees(false);
        EventBus.getDefault().post(new BreakoutUpdateAttendeeMapEvent());
    }


    @Override
    public void onAskHelpNotify(AskHelpParam askHelpParam) {
        HCLog.info(logTag, "onAskHelpNotify");

        // Without breakout capability the request is logged as an error and dropped.
        if (!BreakOutConfHelper.isBreakoutSupported()) {
            HCLog.error(logTag, "not SupportBreakoutCapability");
            return;
        }
        if (!ConfUiConfig.getInstance().isAuxSharing()
            || !DeviceInfoUtil.isForeground(AppContextHolder.getAppContext())) {
            // Only the host keeps the request. Storing it clears any stored move invite, so
            // ConfUiConfig holds at most one of the two, the reverse of
            // onMoveAttendeeInBreakoutConfNotify.
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
                ConfUiConfig.getInstance().setBreakoutAttendee(null);
                ConfUiConfig.getInstance().setAskHelp(askHelpParam);
                FloatWindowManager.getInstance().refreshFloatVisibility();
            } else {
                HCLog.info(logTag, "not host do not process ask help");
            }
        }
    }

    @Override
    public void onStopBreakoutConfNotify() {
        HCLog.info(logTag, "onStopBreakoutConfNotify");
        // Only the host sees the finish dialog; attendees get nothing here.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            BreakOutConfHelper.showFinishBreakoutDialog();
        }
    }

    @Override
    public void onAllowWaitingAttendeeEnterNotify(SDKERR result, String notice) {
        // result is dereferenced for logging, so it must not be null.
        HCLog.info(logTag, " onAllowWaitingAttendeeEnterNotify, result: "+result.getValue() + result.getDescription());
        // Only the two resource-exhaustion codes produce a toast; any other result is only logged.
        if (result == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH
                || result == SDKERR.CMS_SHARE_WEBINAR_AUDIENCE_RESOURCE_NOT_ENOURH) {
            String messge =  AppContextHolder.getResources().
                    getString(R.string.hwmconf_corp_conference_resource_has_been_run_out);
            ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext()).
                    setText(messge).setOffset(1).show();
        }
    }

    @Override
    public void onSpecifiedAttendeeLeaveNotify(int userId) {
        HCLog.info(logTag, "Specified Attendee Leave in general ConfCtrlObserver " + userId);
        // Any specified attendee leaving resets the page index to 0; userId is only logged.
        ConfUiConfig.getInstance().setPageIndex(0);
    }

    @Override
    public void onStartCloudRecordRequestNotify(RecordRequestParam info) {
        // A null request is logged and dropped, so nothing reaches the record cache.
        if(info == null) {
            HCLog.error(logTag, " onStartCloudRecordRequestNotify param is null ");
            return;
        }
        // The agreement is queued through RecordModeMapper.post with the requester's user ID and
        // RECORD_TYPE_CLOUD; the local-record handler below differs only in its record type.
        RecordModeMapper.post(() -> {
            ConfRecordInfoCache.getInstance().addRecordAgreement(new RecordRequestModel(info.getUserId(), RecordType.RECORD_TYPE_CLOUD));
        });
    }

    @Override
    public void onLocalRecordPermissionRequestNotify(RecordRequestParam info) {
        if(info == null) {
            HCLog.error(logTag, " onLocalRecordPermissionRequestNotify param is null ");
            return;
        }

        RecordModeMapper.post(() -> {
          ConfRecordInfoCache.getInstance().addRecordAgreement(new RecordRequestModel(info.getUserId(), RecordType.RECORD_TYPE_LOCAL));
        });
    }

    @Override
    public void onMoveAttendeeInBreakoutConfNotify(MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo) {
        HCLog.info(logTag, "receive onMoveBreakoutConfAttendeeNotify");
        if (moveBreakoutConfAttendeeInfo == null) {
            HCLog.error(logTag, "moveBreakoutConfAttendeeInfo null");
            return;
        }

        // An empty target ID is logged as a fake move and ignored.
        if (TextUtils.isEmpty(moveBreakoutConfAttendeeInfo.getTargetBreakoutId())) {
            HCLog.error(logTag, "moveBreakoutConfAttendeeInfo fake move to " + moveBreakoutConfAttendeeInfo.getTargetBreakoutId());
            return;
        }

        // Forced moves are carried out directly and skip the invitation state, the float window
        // and the tips below.
        if (moveBreakoutConfAttendeeInfo.getMoveType() == MoveGroupType.MOVE_BY_FORCE) {
            BreakOutConfHelper.moveAttendee(moveBreakoutConfAttendeeInfo);
            return;
        }

        // This uses the same aux-sharing and background gate as ask-help. Here only non-hosts keep
        // the invite, and storing it clears any stored ask-help request.
        if (!ConfUiConfig.getInstance().isAuxSharing()
                || !DeviceInfoUtil.isForeground(AppContextHolder.getAppContext())) {
            if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
                ConfUiConfig.getInstance().setBreakoutAttendee(moveBreakoutConfAttendeeInfo);
                ConfUiConfig.getInstance().setAskHelp(null);
                FloatWindowManager.getInstance().refreshFloatVisibility();
            } else {
                HCLog.error(logTag, "host do not process invite move InBreakoutConf");
            }
        }
        // Stored in ConfUIState for every non-forced move, regardless of role or of the gate
        // above.
        ConfUIState.getInstance().setMoveAttendeeInfo(moveBreakoutConfAttendeeInfo);

        // The tip depends on where the user is: a move dialog inside a breakout session, or a join
        // dialog in the main session. setData attaches the info to the enum constant, which is a
        // single shared instance, so each move replaces the previous move's data.
        if (ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF) {
            BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode mode = BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_ON_MOVE_TO_SUB_CONF;
            mode.setData(moveBreakoutConfAttendeeInfo);
            BreakOutConfHelper.postSubConfTip(mode);
        } else {
            BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode mode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF;
            mode.setData(moveBreakoutConfAttendeeInfo);
            BreakOutConfHelper.postMainConfTip(mode);
        }
    }

    @Override
    public void onRecordWhenEndConfNotify(RecordNotifyWhenConfEndInfo recordNotifyWhenConfEndInfo) {
        if(recordNotifyWhenConfEndInfo == null) {
            return;
        }
        HCLog.info(logTag, "onRecordWhenEndConfNotify, isCreator=" + recordNotifyWhenConfEndInfo.getIsCreator() + ", name=" + RouterUtil.maskForLog(recordNotifyWhenConfEndInfo.getName()));
        boolean pendingFlag = ConfRecordInfoCache.getInstance().getPendingFlag();
        // The info is posted only while ConfRecordInfoCache has its pending flag set, and the flag
        // is then cleared, so a later notification without a new pending flag is dropped.
        if (pendingFlag) {
            EventBus.getDefault().post(recordNotifyWhenConfEndInfo);
            ConfRecordInfoCache.getInstance().setPendingFlag(false);
        }
    }

    @Override
    public void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo) {
        if (switchRoleInfo == null) {
            return;
        }
        HCLog.info(logTag, " destRole:" + switchRoleInfo.getDestRole() + ", status:" + switchRoleInfo.getStatus());
        // When InMeetingActivity is not on top, a return-to-conference intent is handed to
        // RouterUtil.canHandleIntent. It carries FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when starting an activity from the application context.
        if (!(ActivityTracker.getInstance().getTopActivity() instanceof InMeetingActivity)) {
            Intent intent = new Intent(AppContextHolder.getAppContext(), InMeetingActivity.class);
            intent.setAction(ConfRouter.actionReturnToConf);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RouterUtil.canHandleIntent(AppContextHolder.getAppContext(), intent);
        }
        if (switchRoleInfo.getDestRole() == ConfRole.ROLE_ATTENDEE) {
            // At the end of a switch to attendee, the local video window at getLocalIndex is
            // redrawn in crop mode with its current SurfaceView.
            if (SwitchRoleStatusType.SWITCH_ROLE_END == switchRoleInfo.getStatus()) {
                int index = VideoRenderManager.getInstance().getLocalIndex();
                SurfaceView surfaceView = VideoRenderManager.getInstance().getSurfaceView(index);
                VideoRenderManager.getInstance().updateVideoWindow(1, index, surfaceView, VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP);
            }
            //切换为普通与会者
            ConfUiConfig.getInstance().setSwitchRoleTarget(switchRoleInfo.getStatus());
            // The attendee path records the status in the target field and resets the status field
            // to SWITCH_ROLE_BUTT. The audience path below does the reverse, so after either path
            // the other field is SWITCH_ROLE_BUTT.
            ConfUiConfig.getInstance().setSwitchRoleStatus(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
        } else if (switchRoleInfo.getDestRole() == ConfRole.ROLE_AUDIENCE) {
          // When a switch to audience starts while the sharing info reports sharing, sharing is
          // stopped first. It uses the switch-role stop event if the data conference supports it,
          // and the plain stop event otherwise.
          if (SwitchRoleStatusType.SWITCH_ROLE_START == switchRoleInfo.getStatus() &&
              NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            ShareEvent eventType = DataConfSDK.getPrivateDataConfApi().isSwitchRoleStopSupported() ? ShareEvent.TYPE_SWITCH_ROLE_STOP : ShareEvent.TYPE_STOP;
            ScreenShareManager.getInstance().stopShareScreenForEvent(eventType, true);
          }
            //切换为观众
            ConfUiConfig.getInstance().setSwitchRoleStatus(switchRoleInfo.getStatus());
            ConfUiConfig.getInstance().setSwitchRoleTarget(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
        }
    }

    /**
     * Gives the anonymous callback in rejectInviteShare its log tag.
     */
    public static String getTag(){
        return logTag;
    }
}
