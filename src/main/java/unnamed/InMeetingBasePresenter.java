/*
 * Bridges conference SDK notifications to the in-meeting screen. The constructor registers four
 * notification callbacks and release removes the same instances; in between, meeting-end,
 * screenshot-policy, participant-limit, camera, microphone and share invitations become dialogs or
 * toasts on the current dialog owner activity. Add-attendee failures collect in pendingErrors and
 * are shown once after a one-second quiet period. Permission requests run one at a time through a
 * lock-guarded queue, and each task must call onNextRequestPermission when it finishes. onResume
 * replays invitations saved in ConfUiConfig while the screen was away, and the
 * interpretation-language list is built and ordered here too.
 */
package unnamed;

import app.core.conf.data.util.ContextHolder;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.Toast;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.HomePageTabSwitchState;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AddAttendeeInfo;
import com.huawei.hwmsdk.model.result.AddAttendeeResultList;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import androidx.core.content.ContextCompat;

/**
 * Base presenter whose public handle and state methods are not final, so a subclass can extend
 * handleConfEnded, handleCallEnded, handleMeetingInfoChanged, handleSelfRoleChanged,
 * isHostOrCoHost and the lifecycle hooks.
 */
public class InMeetingBasePresenter {

    public static final String TAG = "InMeetingBasePresenter";

    /**
     * Screen driven by this presenter. Every use checks it for null first, so a null view turns
     * toasts, loading and dialogs into no-ops rather than errors.
     */
    public MeetingView view;

    /**
     * Set at the end of onResume's setup and cleared in onPause. onAudioRouterRequestPermission
     * drops audio-router events while it is false, which leaves them sticky for the next resume.
     */
    public boolean isResumed;

    /**
     * Monitor for the permission queue: requestPermission and onNextRequestPermission read and
     * change permissionQueue and isPermissionRequesting only while holding it.
     */
    public final Object lock = new Object();

    /**
     * Permission tasks that arrived while another was running, kept in arrival order;
     * onNextRequestPermission takes them from the head with pollFirst.
     */
    public final LinkedList<PermissionTask> permissionQueue = new LinkedList<>();

    /**
     * Wall-clock milliseconds of the last over-capacity toast, used for a ten-second throttle.
     * With a toast at 100000, a notice at 105000 is dropped (5000 < 10000) and one at 111000 is
     * shown.
     */
    public long lastMaxParticipantToastTime;

    /**
     * True from the moment a task is posted until that task reports completion through
     * onNextRequestPermission; while true, new tasks are queued or dropped instead of run.
     */
    public boolean isPermissionRequesting = false;

    /**
     * Result codes from add-attendee notifications waiting for the delayed flush. Being a set,
     * identical codes from many attendees collapse: three attendees failing with
     * CMS_MMR_PARTICIPANT_REACH_MAX_NUM give one entry and one dialog.
     */
    public final Set<SDKERR> pendingErrors = new HashSet<>();

    /**
     * Kept as one Runnable instance so removeCallbacks can find and cancel the previously posted
     * flush; a fresh method reference at each post would be a different object and would not be
     * removed.
     */
    public final Runnable flushPendingErrorsTask = this::flushPendingErrors;

    /**
     * True when the conference's screenshot setting is ON or FORCED_ON; read by updateShareState
     * to choose between refreshing the UI and showing loading.
     */
    public boolean isScreenShotForbidden;

    /**
     * Set by openContactPage just before leaving for the contacts tab; release resets it and
     * brings the float window back when it is set.
     */
    public boolean isNavigatingToContacts;//跳转到通讯录页

    /**
     * Instance field initializers run before this body, so the four callback fields are already
     * built when they are registered below.
     */
    public InMeetingBasePresenter(MeetingView view) {
        this.view = view;
        this.isNavigatingToContacts = false;
        // Reads the current policy so isScreenShotForbidden is correct before the first change
        // notification arrives.
        ForbiddenScreenShotsEnableType forbiddenScreenShotsEnableType =
                NativeSDK.getConfStateApi().getConfForbiddenScreenShotsEnable();
        isScreenShotForbidden = (forbiddenScreenShotsEnableType ==
                ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON
                || forbiddenScreenShotsEnableType ==
                ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_ON);
        // Each registration here is matched by a removal of the same instance in release, which
        // the owner must call when the screen goes away.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
        PrivateSdkApi.getCallApi().addNotifyCallback(privateCallCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlCallback);
    }

    /**
     * Undoes the constructor's registrations; if the user had been sent to the contacts page, the
     * meeting float window is shown again and the flag cleared so a second release does not repeat
     * it.
     */
    public void release() {
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
        PrivateSdkApi.getCallApi().removeNotifyCallback(privateCallCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlCallback);
        if (isNavigatingToContacts) {
            isNavigatingToContacts = false;
            FloatWindowManager.getInstance().showFloatWindow();
        }
    }

    /**
     * Meeting-level notifications. Clearing pendingErrors on end or connect means a flush already
     * posted later finds an empty set and shows nothing.
     */
    public ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR errorCode, String description, ConfEndInfo confEndInfo) {
            // The end handler runs first so a subclass override sees state as it was before the
            // pending errors are dropped.
            handleConfEnded(errorCode, confEndInfo);
            pendingErrors.clear();
        }

        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            pendingErrors.clear();
        }
    };

    /**
     * Base reaction to the meeting ending: logs the reason and hides the second loading indicator
     * when a view is attached.
     */
    public void handleConfEnded(SDKERR reason, ConfEndInfo confEndInfo) {
        HCLog.i(TAG, " handleConfEnded reason: " + reason);
        if (view != null) {
            view.dismissLoading2();
        }
    }

    /**
     * Base version only logs the conference id, so meetingInfo is expected to be non-null here.
     */
    public void handleMeetingInfoChanged(MeetingInfo meetingInfo) {
        HCLog.i(TAG, " handleMeetingInfoChanged conf id: " + meetingInfo.getConfId());
    }


    public void handleSelfRoleChanged(ConfRole confRole) {
        HCLog.i(TAG, " handleSelfRoleChanged conf confRole: " + confRole);
    }

    /**
     * Call-level notification; a call ending is handled like a meeting ending, including dropping
     * any add-attendee errors not yet shown.
     */
    public PrivateConfCallNotifyCallback privateCallCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onEndCallNotify(CallRecordInfo callRecordInfo) {
            handleCallEnded(callRecordInfo);
            pendingErrors.clear();
        }
    };

    /**
     * Base reaction to a call ending: hides the second loading indicator when a view is attached.
     */
    public void handleCallEnded(CallRecordInfo callRecordInfo) {
        HCLog.i(TAG, " handleCallEnded ");
        if (view != null) {
            view.dismissLoading2();
        }
    }

    /**
     * Conference-state notifications: screenshot policy, stream loss, capacity limits, camera and
     * microphone invitations, role and meeting-info changes.
     */
    public ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {

        @Override
        public void onConfForbiddenScreenShotsEnableChanged(ForbiddenScreenShotsEnableType forbiddenScreenShotsEnableType) {
            HCLog.i(TAG, " onConfForbiddenScreenShotsEnableChanged forbiddenScreenShotsEnableType: " + forbiddenScreenShotsEnableType);
            // Recomputed from every change event, so turning the policy OFF clears the flag;
            // updateShareState then applies it to the UI.
            isScreenShotForbidden = (forbiddenScreenShotsEnableType ==
                    ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_ON
                    || forbiddenScreenShotsEnableType ==
                    ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON);
            updateShareState();
        }

        @Override
        public void onConfNoStreamNotify(int noStreamSeconds) {
            HCLog.i(TAG, " onConfNoStreamNotify noStreamSeconds: " + noStreamSeconds);
            if (view != null) {
                view.showToast(ContextHolder.getResources().getString(R.string.hwmconf_reconnecting_tip), 2000, Gravity.CENTER);
            }
        }

        @Override
        public void onParticipantReachMaxNumNotify(SDKERR reason, String description) {
            HCLog.i(TAG, " onParticipantReachMaxNumNotify " + reason);
            if (reason == SDKERR.CMS_MMR_PARTICIPANT_REACH_MAX_NUM) {
                showMaxParticipantError(reason);
            } else if (reason == SDKERR.CMS_CONF_PORTAL_OVER_MAX_PARTICIPANT_NUMBER
                    || reason == SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER) {
                if (System.currentTimeMillis() - lastMaxParticipantToastTime < 10 * 1000L) {
                    return;
                }
                lastMaxParticipantToastTime = System.currentTimeMillis();
                if (view != null) {
                    view.showToast(ContextHolder.getResources().getString(R.string.hwmconf_notify_join_failed_max_participant),
                            Toast.LENGTH_LONG, Gravity.CENTER);
                }
            }
        }

        @Override
        public void onInviteOpenCameraNotify(boolean isOpen, int inviterUserId, InviteOpenCameraReason inviteOpenCameraReason) {
            HCLog.i(TAG, "onInviteOpenCameraNotify isOpen : " + isOpen + " inviterUserId : " + inviterUserId);
            if (isOpen && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_OFF
                    && !FloatWindowManager.getInstance().isVideoWindowShowing()
                    && !FloatWindowManager.getInstance().isAudioFloatWindowShowing()) {
                if (inviteOpenCameraReason == InviteOpenCameraReason.INVITE_OPEN_CAMERA_COMMOM) {
                    handleInviteOpenCamera(inviterUserId);
                } else {
                    handleForceInviteOpenCamera();
                }
            }
        }

        @Override
        public void onInviteOpenMicNotify(boolean isOpen, InviteOpenMicType inviteOpenMicType, int inviterUserId) {
            HCLog.i(TAG, "onInviteOpenMicNotify isOpen : " + isOpen + " openType : " + inviteOpenMicType
                    + " inviterUserId : " + inviterUserId);
            if (isOpen && !FloatWindowManager.getInstance().isVideoWindowShowing()
                    && !FloatWindowManager.getInstance().isAudioFloatWindowShowing()) {
                handleInviteOpenMic(inviteOpenMicType, inviterUserId);
            }
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            handleMeetingInfoChanged(meetingInfo);
        }
    };

    public ConfCtrlNotifyCallback confCtrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onAddAttendeeNotify(AddAttendeeResultList info) {
            HCLog.i(TAG, " onAddAttendeeNotify ");
            if (info == null || info.getAddAttendeeInfos() == null) {
                return;
            }
            // Null entries are skipped; a null result code may still be added and is filtered out
            // during the flush.
            for (AddAttendeeInfo item : info.getAddAttendeeInfos()) {
                if (item != null) {
                    pendingErrors.add(item.getResult());
                }
            }
            MainThreadExecutor.getInstance().getHandler().removeCallbacks(flushPendingErrorsTask);
            MainThreadExecutor.getInstance().getHandler().postDelayed(flushPendingErrorsTask, 1000);
        }

        @Override
        public void onSwitchRoleNotify(SwitchRoleInfo info) {
            //切换为观众后，清理弹框
            if (view instanceof ConfBaseActivity && info != null
                    && info.getDestRole() == ConfRole.ROLE_AUDIENCE) {
                ConfBaseActivity baseActivity = (ConfBaseActivity) view;
                baseActivity.dismissCommonDialog();
                baseActivity.dismissAlertDialog();
                baseActivity.dismissConfDialog();
            }
        }

        @Override
        public void onInviteShareNotify(boolean isInviteShare) {
            handleInviteShare(isInviteShare);
        }
    };

    /**
     * Shows the dialog for each collected code that showMaxParticipantError recognizes, then
     * empties the set. Clearing after the loop, not inside it, avoids a
     * ConcurrentModificationException from changing a HashSet during for-each iteration.
     */
    public final void flushPendingErrors() {
        for (SDKERR err : pendingErrors) {
            if (err != null) {
                showMaxParticipantError(err);
            }
        }
        pendingErrors.clear();
    }

    /**
     * Reacts only to three resource-limit codes; any other code does nothing. It needs a dialog
     * owner activity and keeps an already pending dialog rather than stacking another.
     */
    public final void showMaxParticipantError(SDKERR sdkErr) {
        if (sdkErr == SDKERR.CMS_MMR_PARTICIPANT_REACH_MAX_NUM
                || sdkErr == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH
                || sdkErr == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_RESOURCE_NOT_ENOUGH) {
            ConfBaseActivity confBaseActivity = ConfMediaChecker.getDialogOwnerActivity();
            if (confBaseActivity == null) {
                return;
            }

            if (confBaseActivity.isPendingDialogShowing()) {
                return;
            }

            String errorDes = ErrorMessageFactory.getMessageForError(sdkErr);
            // Falls back to the generic participant-limit text when the error factory has no
            // message for the code.
            String title = TextUtils.isEmpty(errorDes) ? ContextHolder.getResources().getString(R.string.hwmconf_participant_reach_max_num) : errorDes;
            String btnText = ContextHolder.getResources().getString(R.string.hwmconf_conflict_i_know);
            confBaseActivity.showPendingDialog(title, btnText, true, Gravity.CENTER);
        }
    }

    /**
     * Applies the screenshot policy for hosts and co-hosts: refreshes the UI when screenshots are
     * forbidden, otherwise shows loading. In this class isHostOrCoHost returns false, so nothing
     * changes unless a subclass overrides it.
     */
    public final void updateShareState() {
        if (view == null) {
            return;
        }

        if (isHostOrCoHost()) {
            if (isScreenShotForbidden) {
                view.refreshUi();
            } else {
                view.showLoading();
            }
        }
    }

    /**
     * 当前是否具备共享权限（主持人、联席主持人，或满足条件的与会者）
     */
    public boolean isShareAllowed() {
        // True only when the pending route action is an anonymous join whose extra is not the
        // nonce join; such a join gets no sharing right whatever the role.
        boolean passWordError = ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf)
                && !ConfRouter.getPendingExtra().equals(ConfRouter.actionNonceJoinConf);
        if (passWordError) {
            return false;
        }
        // Hosts and co-hosts always qualify; attendees only when guest invitation support is on;
        // every other role, including audience, does not.
        ConfRole role = ConfUiConfig.getInstance().getRole();
        boolean isGuestSharePermissionOn = ConfUiConfig.getInstance().isGuestInviteSupported();
        return role == ConfRole.ROLE_HOST || role == ConfRole.ROLE_COHOST
                || (role == ConfRole.ROLE_ATTENDEE && isGuestSharePermissionOn);
    }

    /**
     * Order matters: invitations are replayed first, and isResumed becomes true before the sticky
     * audio-router event is checked, because onAudioRouterRequestPermission returns early while
     * not resumed and would leave the event unconsumed.
     */
    public void onResume() {
        updateShareState();
        restoreInviteState();
        isResumed = true;
        checkPendingAudioRouterEvent();
    }

    public void onPause() {
        this.isResumed = false;
    }

    /**
     * Picks up an audio-router permission request that was posted as a sticky EventBus event while
     * the screen was paused.
     */
    public final void checkPendingAudioRouterEvent() {
        if (EventBus.getDefault().getStickyEvent(ValueHolder.class) != null) {
            onAudioRouterRequestPermission(EventBus.getDefault().getStickyEvent(ValueHolder.class));
        }
    }

    /**
     * Replays invitations stored in ConfUiConfig while no screen could show them, clearing each
     * flag once acted on. The stored page size and media limit are passed through as the inviter
     * id. The share invitation is cleared only if a dialog owner exists, otherwise it stays for
     * the next resume.
     */
    public final void restoreInviteState() {
        InviteOpenMicType inviteOpenMicType = ConfUiConfig.getInstance().getInviteMicType();
        if (inviteOpenMicType != null) {
            handleInviteOpenMic(inviteOpenMicType, ConfUiConfig.getInstance().getPageSize());
            ConfUiConfig.getInstance().setInviteMicType(null);
        }
        if (ConfUiConfig.getInstance().isInviteCameraOn()) {
            // Invitations made because the meeting is camera-only get the forced dialog; every
            // other stored reason gets the optional one, and the reason is reset to the ordinary
            // value afterwards.
            if (ConfUiConfig.getInstance().getCameraReason() ==
                    InviteOpenCameraReason.INVITE_OPEN_CAMERA_BY_ONLY_CAMERA_ON_CONF) {
                handleForceInviteOpenCamera();
            } else {
                handleInviteOpenCamera(ConfUiConfig.getInstance().getMediaLimit());
            }
            ConfUiConfig.getInstance().setInviteCameraOn(false);
            ConfUiConfig.getInstance().setCameraReason(InviteOpenCameraReason.INVITE_OPEN_CAMERA_COMMOM);
        }
        if (ConfUiConfig.getInstance().isInviteMuted()) {
            InMeetingBaseActivity confBaseActivity = ConfMediaChecker.getDialogOwnerActivity();
            if (confBaseActivity != null) {
                showInviteShareDialog(confBaseActivity);
                ConfUiConfig.getInstance().setInviteMuted(false);
            }
        }
        // These resets run on every resume, whatever was replayed above.
        ConfUiConfig.getInstance().setBreakoutAttendee(null);
        ConfUiConfig.getInstance().setUnmuteRequested(false);
        ConfUiConfig.getInstance().setBreakoutMode(false);
        FloatWindowManager.getInstance().setInviteOperateVisibility(8);
    }


    /**
     * Shows the dialog for a mandatory camera invitation: the left button leaves the meeting
     * through onRefuseOpenCameraClick, the right one requests the front camera permission through
     * onOpenCameraClick. An existing tip dialog is kept rather than replaced.
     */
    public void handleForceInviteOpenCamera() {
        HCLog.i(TAG, "handleForceInviteOpenCameraRequest ");
        InMeetingBaseActivity inMeetingDialogOwnerActivity = ConfMediaChecker.getDialogOwnerActivity();
        if (inMeetingDialogOwnerActivity == null) {
            HCLog.i(TAG, "skip handleForceInviteOpenCameraRequest inMeetingDialogOwnerActivity is null");
            return;
        }

        if (inMeetingDialogOwnerActivity.isTipDialogShowing()) {
            HCLog.i(TAG, "remain showing Dialog");
            return;
        }
        inMeetingDialogOwnerActivity.dismissTipDialog();
        String title = ContextHolder.getResources().getString(R.string.hwmconf_invite_all_attendees_to_open_camera);
        String text = ContextHolder.getResources().getString(R.string.hwmconf_host_invites_all_attendees_to_open_camera);
        String btnLeft = ContextHolder.getResources().getString(R.string.hwmconf_pop_item_leave_conf);
        inMeetingDialogOwnerActivity.showTipDialog(title, text, btnLeft,
                (dialog, button, which) -> onRefuseOpenCameraClick(inMeetingDialogOwnerActivity, dialog, button, which),
                ContextHolder.getResources().getString(R.string.hwmconf_do_start),
                (dialog, button, which) -> onOpenCameraClick(inMeetingDialogOwnerActivity, dialog, button, which));
    }

    /**
     * Shows the optional camera invitation with an empty title. Keeping it closed reports the
     * refusal to the SDK for this inviter and reports an analytics event; opening goes through the
     * camera permission check. A hint dialog already showing is kept.
     */
    public void handleInviteOpenCamera(int inviterUserId) {
        HCLog.i(TAG, "handleInviteOpenCameraRequest ");
        InMeetingBaseActivity inMeetingDialogOwnerActivity = ConfMediaChecker.getDialogOwnerActivity();
        if (inMeetingDialogOwnerActivity == null) {
            HCLog.i(TAG, "skip handleInviteOpenCameraRequest inMeetingDialogOwnerActivity is null");
            return;
        }

        if (inMeetingDialogOwnerActivity.isHintDialogShowing()) {
            HCLog.i(TAG, "remain showing Dialog");
            return;
        }

        inMeetingDialogOwnerActivity.dismissAlertDialog();

        String title = "";
        String msg = ContextHolder.getResources().getString(R.string.hwmconf_host_require_open_video);
        String btnLeftText = ContextHolder.getResources().getString(R.string.hwmconf_keep_closed);
        String btnRightText = ContextHolder.getResources().getString(R.string.hwmconf_open_video);
        inMeetingDialogOwnerActivity.showHintDialog(title, msg, btnLeftText, (dialog, button, which) -> {
                    HCLog.i(TAG, "refuseOpenCamera");
                    ThreadManager.getInstance().reportEvent("", "ask_to_open_camera_cancel", (JSONObject) null);
                    NativeSDK.getConfCtrlApi().refuseOpenCamera(inviterUserId, new SdkCallbackWrapper<>(new RefuseOpenCameraCallback(this)));
                    inMeetingDialogOwnerActivity.dismissAlertDialog();
                },
                btnRightText,
                (dialog, button, which) -> onOpenInviteCamera(inMeetingDialogOwnerActivity, dialog, button, which));
    }

    /**
     * Target of the delayed retry in handleInviteOpenMic; it simply re-runs the full handling with
     * the original arguments.
     */
    private void recallInviteOpenMic(InviteOpenMicType inviteOpenMicType, int inviterUserId) {
        HCLog.i(TAG, "recall handleInviteOpenMicRequest ");
        handleInviteOpenMic(inviteOpenMicType, inviterUserId);
    }

    /**
     * The host ignores every invitation type except mute-all. If a BlackActivity is on top, it is
     * finished and the whole handling retried one second later, so each retry rechecks the top
     * activity. COMMON and MUTE_ALL share the unmute message, ROLLCALL gets the give-floor
     * message, any other type shows nothing.
     */
    public final void handleInviteOpenMic(InviteOpenMicType inviteOpenMicType, int inviterUserId) {
        HCLog.i(TAG, "Enter handleInviteOpenMicRequest " );
        if (inviteOpenMicType != InviteOpenMicType.OPEN_MIC_MUTE_ALL
                && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST){
            HCLog.i(TAG, "handleInviteOpenMicRequest ROLE_HOST and inviteOpenMicType is not OPEN_MIC_MUTE_ALL return");
            return;
        }
        if (ActivityTracker.getInstance().getTopActivity() instanceof BlackActivity) {
            ActivityTracker.getInstance().getTopActivity().finish();
            HCLog.i(TAG, "handleInviteOpenMicRequest activity instanceof BlackActivity finish");
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(() -> recallInviteOpenMic(inviteOpenMicType, inviterUserId), 1000);
            return;
        }
        InMeetingBaseActivity inMeetingDialogOwnerActivity = ConfMediaChecker.getDialogOwnerActivity();
        if (inMeetingDialogOwnerActivity == null) {
            HCLog.i(TAG, "skip handleInviteOpenMicRequest inMeetingDialogOwnerActivity is null");
            return;
        }
        String msg;
        if (inviteOpenMicType == InviteOpenMicType.OPEN_MIC_COMMON
                || inviteOpenMicType == InviteOpenMicType.OPEN_MIC_MUTE_ALL) {
            msg = ContextHolder.getResources().getString(R.string.hwmconf_host_require_unmute);
        } else if (inviteOpenMicType == InviteOpenMicType.OPEN_MIC_ROLLCALL) {
            msg = ContextHolder.getResources().getString(R.string.hwmconf_participant_receive_give_floor_require);
        } else {
            HCLog.i(TAG, "OPEN_MIC_CHAIR do Nothing");
            return;
        }
        showInviteOpenMicDialog(msg, inMeetingDialogOwnerActivity, inviterUserId, inviteOpenMicType);
    }

    /**
     * Unmutes only when media is not locked and audio permission is held; locked media gets a
     * toast, and missing permission opens the network dialog with true instead of asking the SDK.
     */
    private void onClickMic(final InMeetingBaseActivity inMeetingBaseActivity) {
        if (ConfUiConfig.getInstance().isMediaLocked()) {
            HCLog.w(TAG, " onClickMic now is in sim call ");
            String text = ContextHolder.getResources().getString(R.string.hwmconf_microphone_enable_oncall);
            ToastBuilder.getInstance().setContext(ContextHolder.getContext()).setText(text).setOffset(2000).show();
        } else if (PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
            NativeSDK.getDeviceMgrApi().muteMicrophone(false);
        } else {
            HCLog.w(TAG, "no AUDIO_PERMISSION");
            inMeetingBaseActivity.initNetworkDialog(true);
        }
    }

    /**
     * When sharing starts, the view's share dialog gets a negative action that opens the contacts
     * page; otherwise the add-attendee dialog is opened on the view's activity.
     */
    public void showOrHideAlert(boolean isShareStart) {
        if (view != null) {
            if (isShareStart) {
                view.showShareCallback((dialog, button, which) -> onNegativeDialogClick(dialog, button, which));
            } else {
                ParticipantAddHelper.openAddAttendeeDialog(view.getActivity());
            }
        }
    }

    /**
     * Replaces any common dialog with the share invitation. Reject answers the SDK with reason 0;
     * accept reports an event, brings InMeetingActivity forward when the owner is another
     * activity, and posts a sticky ShareStateEvent so a subscriber that registers later still
     * receives it.
     */
    public final void showInviteShareDialog(InMeetingBaseActivity confBaseActivity) {
        if (confBaseActivity == null) {
            HCLog.e(TAG, " showInviteShareDialog return confBaseActivity is null");
            return;
        }

        confBaseActivity.dismissCommonDialog();
        confBaseActivity.showCommonDialog("",
                ContextHolder.getResources().getString(R.string.hwmconf_invited_to_share),
                ContextHolder.getResources().getString(R.string.hwmconf_invited_to_share_reject),
                (hwmAlertDialog, button, which) -> onRejectShareClick(hwmAlertDialog, button, which),
                ContextHolder.getResources().getString(R.string.hwmconf_invited_to_share_accept),
                (hwmAlertDialog, button, which) -> {
                    ThreadManager.getInstance().reportEvent(
                            "Participant",
                            "item_answer_screen_share_confirm", (JSONObject) null);
                    hwmAlertDialog.dismiss();
                    if (!(confBaseActivity instanceof InMeetingActivity)) {
                        Intent intent = new Intent(ContextHolder.getContext(), InMeetingActivity.class);
                        intent.setAction(ConfRouter.actionReturnToConf);
                        // FLAG_ACTIVITY_NEW_TASK is required because the intent is built from the
                        // application context rather than an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        RouterUtil.canHandleIntent(ContextHolder.getContext(), intent);
                    }
                    EventBus.getDefault().postSticky(new ShareStateEvent(true, false));
                });
    }

    /**
     * Declines a share invitation with the given reason. Reminders become a 5000 ms toast: the
     * factory message, or the generic failure text when it is empty, with timeout always using its
     * own text; success and failure are only logged.
     */
    public final void rejectInviteShare(int reason) {
        HCLog.i(TAG, "doRejectInviteShare");
        SdkCallbackWrapper<InviteShareResult> shareResultSdkCallback =
                new SdkCallbackWrapper<>(
                        new RemindableSdkCallback<InviteShareResult>() {
                            @Override
                            public void onRemind(SDKERR retCode) {
                                String reminderText =
                                        ErrorMessageFactory.getMessageForError(retCode);
                                if (StringUtil.isNullOrEmptyText(reminderText)) {
                                    reminderText =
                                            ContextHolder.getResources()
                                                    .getString(
                                                            R.string
                                                                    .hwmconf_reject_invited_share_fail_tips);
                                }
                                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                    reminderText = ContextHolder.getResources().getString(R.string.hwmconf_reject_invited_share_timeout_tips);
                                }
                                if (null != view) {
                                    view.showToast(reminderText, 5000, Gravity.CENTER);
                                }
                            }

                            @Override
                            public void onSuccess(InviteShareResult result) {
                                HCLog.i(
                                        TAG,
                                        "answerInviteShare success isAccept: false");
                            }

                            @Override
                            public void onFailed(SDKERR sdkErr) {
                                HCLog.i(
                                        TAG,
                                        "answerInviteShare failed isAccept: false");
                            }
                        });
        NativeSDK.getConfCtrlApi().answerInviteShare(false, reason, shareResultSdkCallback);
    }

    /**
     * A true invitation is ignored when the feature is disabled or the CPU level is not above
     * super low. A false value reaches no dialog, since the second check needs it true. Otherwise
     * a dialog owner, the aux sharing flag and a supported device are required; without share
     * permission the invitation is declined with reason 0 after a notice.
     */
    public final void handleInviteShare(boolean isInviteShare) {
        HCLog.i(TAG, " onInviteShareNotify isInviteShare: " + isInviteShare);
        if (isInviteShare && (!TupConfig.isEnabled() || !CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW))) {
            HCLog.i(TAG, "not need screen share or is HiCar. isInviteShare: " + isInviteShare);
            return;
        }

        final InMeetingBaseActivity inMeetingDialogOwnerActivity = ConfMediaChecker.getDialogOwnerActivity();
        if (isInviteShare && inMeetingDialogOwnerActivity != null
                && ConfUiConfig.getInstance().isAuxSharing()
                && DeviceInfoUtil.isSupportedDevice(ContextHolder.getContext())) {
            boolean haveNoSharePermission = !CameraHelper.getInstance().hasSharePermission();
            if (haveNoSharePermission) {
                HCLog.i(TAG, " onInviteShare but haveNoSharePermission, reject.");
                showNoSharePermissionDialog(inMeetingDialogOwnerActivity);
                rejectInviteShare(0);
            } else {
                showInviteShareDialog(inMeetingDialogOwnerActivity);
            }
        }
    }


    /**
     * If the SDK reports no pending invitation, no prompt is shown; when audio permission is also
     * missing, the conf dialog is replaced by the network dialog unless that is already up. With a
     * pending invitation, the network dialog is closed. An existing conf dialog is kept, except
     * that a ROLLCALL invitation replaces it.
     */
    public final void showInviteOpenMicDialog(String msg, InMeetingBaseActivity inMeetingDialogOwnerActivity, int inviterUserId, InviteOpenMicType inviteOpenMicType) {
        HCLog.i(TAG, "Enter showInviteOpenMicDialog inviteOpenMicType ： " + inviteOpenMicType);
        if (inMeetingDialogOwnerActivity == null) {
            HCLog.e(TAG, " showInviteOpenMicDialog return inMeetingBaseActivity is null");
            return;
        }
        if (!NativeSDK.getConfStateApi().getIsInviteOpenMic()) {
            HCLog.i(TAG, "onInviteOpenMicNotify get Is not Invite Open Mic");
            boolean audioPermission = PermissionUtil.hasPermission("AUDIO_PERMISSION");
            if (!audioPermission) {
                inMeetingDialogOwnerActivity.dismissConfDialog();
                if (!inMeetingDialogOwnerActivity.isNetworkDialogShowing()) {
                    inMeetingDialogOwnerActivity.initNetworkDialog(false);
                }
            }
            return;
        } else {
            inMeetingDialogOwnerActivity.dismissNetworkDialog();
        }

        if (inMeetingDialogOwnerActivity.isConfDialogShowing()) {
            if (inviteOpenMicType != InviteOpenMicType.OPEN_MIC_ROLLCALL) {
                HCLog.i(TAG, "remain showing Dialog");
                return;
            } else {
                inMeetingDialogOwnerActivity.dismissConfDialog();
            }
        }
        inMeetingDialogOwnerActivity.showConfDialog("", msg, ContextHolder.getResources().getString(R.string.hwmconf_keep_mute),
                (hwmAlertDialog, button, which) -> onRefuseOpenMic(inviteOpenMicType, inviterUserId,
                        inMeetingDialogOwnerActivity, hwmAlertDialog, button, which),
                ContextHolder.getResources().getString(R.string.hwmconf_cancel_mute), (hwmAlertDialog, button, which) -> {
                    HCLog.i(TAG, "unMuteMicrophone");
                    ThreadManager.getInstance().reportEvent("", "ask_to_unmute_confirm", (JSONObject) null);
                    onClickMic(inMeetingDialogOwnerActivity);
                    inMeetingDialogOwnerActivity.dismissConfDialog();
                });
    }

    /**
     * Mute-all invitations are closed without telling the server; every other type sends a refusal
     * for the given inviter before the dialog closes.
     */
    private void onRefuseOpenMic(InviteOpenMicType inviteOpenMicType, int inviterUserId, InMeetingBaseActivity inMeetingDialogOwnerActivity, Dialog hwmAlertDialog,
                                 Button button, int which) {
        HCLog.i(TAG, "refuseOpenMic");
        ThreadManager.getInstance().reportEvent("", "ask_to_unmute_cancel", (JSONObject) null);
        if (InviteOpenMicType.OPEN_MIC_MUTE_ALL != inviteOpenMicType) {
            sendRefuseOpenMic(inviterUserId);
        }
        inMeetingDialogOwnerActivity.dismissConfDialog();
    }

    /**
     * Only reminders produce feedback: timeout shows a 2000 ms toast, HTTP 429 shows the
     * asynchronous join error toast, any other reminder code is silent.
     */
    public final void sendRefuseOpenMic(int inviterUserId) {
        NativeSDK.getConfCtrlApi().refuseOpenMic(inviterUserId,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                    @Override
                    public void onRemind(SDKERR retCode) {
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String text = ContextHolder.getResources().getString(R.string.hwmconf_keep_mute_timeout);
                            if (view != null) {
                                view.showToast(text, 2000, Gravity.CENTER);
                            }
                        } else if (ServerException.isHttpError429(retCode)) {
                            ToastBuilder.getInstance().showJoinErrorAsync();
                        }
                    }

                    @Override
                    public void onSuccess(Void result) {
                        HCLog.i(TAG, " refuseOpenMic onSuccess");
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        HCLog.e(TAG, " refuseOpenMic onFailed error " + error);
                    }
                }));
    }

    /**
     * Tells the user a share invitation arrived without screen-share permission; a notice already
     * showing is kept, and its single button only closes it.
     */
    public final void showNoSharePermissionDialog(InMeetingBaseActivity confBaseActivity) {
        if (confBaseActivity == null) {
            HCLog.e(TAG, " showInviteShareDialog return confBaseActivity is null");
            return;
        }

        if (confBaseActivity.isNoticeDialogShowing()) {
            HCLog.i(TAG, "remain showing NoSharePermission Dialog");
            return;
        }
        confBaseActivity.dismissNoticeDialog();
        confBaseActivity.showNoticeDialog(ContextHolder.getResources().getString(R.string.hwmconf_receive_share_invitation_with_no_permission),
                (dialog, button, which) -> confBaseActivity.dismissNoticeDialog());
    }

    /**
     * Opens the camera unless ConfUiConfig marks it as muted, in which case a 2000 ms failure
     * toast is shown and the SDK is not called.
     */
    public final void openCameraIfAllowed() {
        if (ConfUiConfig.getInstance().isCameraMuted()) {
            if (view != null) {
                view.showToast(ContextHolder.getResources().getString(R.string.hwmconf_enable_camera_failed), 2000, Gravity.CENTER);
            }
            return;
        }
        NativeSDK.getDeviceMgrApi().openCamera(true);
    }

    /**
     * Permission result for the mandatory camera invitation: a grant opens the camera through
     * openCameraIfAllowed, so the muted-camera rule still applies; a denial is only logged.
     */
    private static class OpenCameraPermissionCallback implements PermissionCallback {

        private final InMeetingBasePresenter presenter;

        OpenCameraPermissionCallback(InMeetingBasePresenter meetingBasePresenter) {
            this.presenter = meetingBasePresenter;
        }

        @Override
        public void onGrant() {
            HCLog.i(InMeetingBasePresenter.TAG, "checkAndRequestPermission onGrant");
            presenter.openCameraIfAllowed();
        }

        @Override
        public void onDeny() {
            HCLog.e(InMeetingBasePresenter.TAG, "checkAndRequestPermission onDeny");
        }
    }

    /**
     * Permission result for the optional camera invitation, with the same grant and deny behaviour
     * as OpenCameraPermissionCallback.
     */
    private static class InviteOpenCameraPermissionCallback implements PermissionCallback {

        private final InMeetingBasePresenter presenter;

        InviteOpenCameraPermissionCallback(InMeetingBasePresenter meetingBasePresenter) {
            this.presenter = meetingBasePresenter;
        }

        @Override
        public void onGrant() {
            HCLog.i(InMeetingBasePresenter.TAG, "checkAndRequestPermission onGrant");
            presenter.openCameraIfAllowed();
        }

        @Override
        public void onDeny() {
            HCLog.e(InMeetingBasePresenter.TAG, "checkAndRequestPermission onDeny");
        }
    }

    /**
     * Result of refusing a camera invitation. Timeout shows the camera-specific 2000 ms toast,
     * HTTP 429 the asynchronous join error; success and failure are only logged.
     */
    private static class RefuseOpenCameraCallback implements RemindableSdkCallback<Void> {

        private final InMeetingBasePresenter presenter;

        RefuseOpenCameraCallback(InMeetingBasePresenter meetingBasePresenter) {
            this.presenter = meetingBasePresenter;
        }

        @Override
        public void onRemind(SDKERR retCode) {
            if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                String text = ContextHolder.getResources().getString(R.string.hwmconf_prohibit_open_video_timeout);
                if (null != presenter.view) {
                    presenter.view.showToast(text, 2000, Gravity.CENTER);
                }
            } else if (ServerException.isHttpError429(retCode)) {
                ToastBuilder.getInstance().showJoinErrorAsync();
            }
        }

        @Override
        public void onSuccess(Void result) {
            HCLog.i(TAG, "refuseOpenCamera onSuccess");
        }

        @Override
        public void onFailed(SDKERR error) {
            HCLog.e(TAG, "refuseOpenCamera onFailed error " + error);
        }
    }

    /**
     * Negative action of the share dialog: opens the contacts page, which may show its own
     * permission dialog, then closes this one.
     */
    private void onNegativeDialogClick(Dialog hwmAlertDialog, Button button, int which) {
        openContactPage();
        hwmAlertDialog.dismiss();
    }

    public void handleForceInviteOpenCamera0() {

    }

    /**
     * Result of leaving the meeting after refusing a mandatory camera invitation. Success and
     * failure both clear the conference UI resources; failure also reports the error value;
     * reminders are ignored.
     */
    private static class LeaveConfCallback implements RemindableSdkCallback<Void> {

        private final InMeetingBasePresenter presenter;

        LeaveConfCallback(InMeetingBasePresenter meetingBasePresenter) {
            this.presenter = meetingBasePresenter;
        }

        @Override
        public void onRemind(SDKERR retCode) {

        }

        @Override
        public void onSuccess(Void result) {
            HCLog.i(TAG, " leaveConf onFailed for refuse open camera. ");
            ConfUiConfig.getInstance().clearConfUiResource();
        }

        @Override
        public void onFailed(SDKERR error) {
            HCLog.e(TAG, " leaveConf onFailed for refuse open camera.");
            ThreadManager.getInstance().reportLeaveConfError(error.getValue(), false);
            ConfUiConfig.getInstance().clearConfUiResource();
        }
    }

    /**
     * Refusing the mandatory camera invitation means leaving the meeting, not just declining the
     * camera.
     */
    private void onRefuseOpenCameraClick(InMeetingBaseActivity inMeetingDialogOwnerActivity,
                                         Dialog hwmAlertDialog, Button button, int which) {
        HCLog.i(TAG, "refuseOpenCamera");
        ThreadManager.getInstance().reportEvent("", "ask_to_open_camera_cancel", (JSONObject) null);
        inMeetingDialogOwnerActivity.dismissTipDialog();
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallbackWrapper<>(
                new LeaveConfCallback(this)));
    }

    /**
     * Accepting the mandatory camera invitation closes the tip dialog and requests the front
     * camera permission; the camera opens only on grant.
     */
    private void onOpenCameraClick(InMeetingBaseActivity inMeetingDialogOwnerActivity,
                                   Dialog hwmAlertDialog, Button button, int which) {
        HCLog.i(TAG, "openCamera");
        ThreadManager.getInstance().reportEvent("","ask_to_open_camera_confirm", (JSONObject) null);
        inMeetingDialogOwnerActivity.dismissTipDialog();
        PermissionUtil.checkAndRequestPermissionSimple(inMeetingDialogOwnerActivity,
                "FRONT_CAMERA_PERMISSION", new OpenCameraPermissionCallback(this));
    }

    /**
     * Same as onOpenCameraClick for the optional invitation, but it closes the alert dialog
     * instead of the tip dialog.
     */
    private void onOpenInviteCamera(InMeetingBaseActivity inMeetingDialogOwnerActivity,
                                    Dialog hwmAlertDialog, Button button, int which) {
        HCLog.i(TAG, "openCamera");
        ThreadManager.getInstance().reportEvent("", "ask_to_open_camera_confirm", (JSONObject) null);
        inMeetingDialogOwnerActivity.dismissAlertDialog();
        PermissionUtil.checkAndRequestPermissionSimple(inMeetingDialogOwnerActivity, "FRONT_CAMERA_PERMISSION",
                new InviteOpenCameraPermissionCallback(this));
    }

    /**
     * Asks for one permission on behalf of the audio router and reports GRANTED or DENIED back to
     * HWAudioManager. Both outcomes call onNextRequestPermission, which is what lets the next
     * queued task start.
     */
    public final void requestAudioPermission(final String permission) {
        PermissionUtil.requestPermissionWithCurrentActivity(permission, 1000000, false, new PermissionCallback() {
            @Override
            public void onGrant() {
                HCLog.i(TAG, "onAudioRouterCheckPermission grant " + permission);
                HWAudioManager.getInstance().onUserPermissionCheck(permission, PackageManager.PERMISSION_GRANTED);
                onNextRequestPermission();
            }

            @Override
            public void onDeny() {
                HCLog.i(TAG, "onAudioRouterCheckPermission deny " + permission);
                HWAudioManager.getInstance().onUserPermissionCheck(permission, PackageManager.PERMISSION_DENIED);
                onNextRequestPermission();
            }
        });
    }

    /**
     * Runs a task at once when none is in progress: it is posted to the main thread, recorded in
     * ConfUiConfig as current, and the busy flag set. While busy, a task is dropped only when it
     * and the current task share one of three keys; everything else queues. With AUDIO_PERMISSION
     * running, another AUDIO_PERMISSION is dropped and PHONE_PERMISSION is queued.
     */
    public void requestPermission(final PermissionTask task) {
        HCLog.i(TAG, "doRequestPermission " + task);
        synchronized (lock) {
            if (isPermissionRequesting) {
                HCLog.i(TAG, "doRequestPermission add to queue : " + task);
                if (isPermissionIgnored("AUDIO_AND_CAMERA_PERMISSION", task.getPermissionKey())) {
                    HCLog.i(TAG, "doRequestPermission AUDIO_CAMERA ignored");
                    return;
                }
                if (isPermissionIgnored("AUDIO_PERMISSION", task.getPermissionKey())) {
                    HCLog.i(TAG, "doRequestPermission AUDIO ignored");
                    return;
                }
                if (isPermissionIgnored("CAMERA_PERMISSION", task.getPermissionKey())) {
                    HCLog.i(TAG, "doRequestPermission CAMERA ignored");
                    return;
                }
                permissionQueue.add(task);
            } else {
                HCLog.i(TAG, "doRequestPermission just run : " + task);
                MainThreadExecutor.getInstance().post(task);
                ConfUiConfig.getInstance().setSdkInfo(task);
                isPermissionRequesting = true;
            }
        }
    }

    /**
     * True only when the current task's key and the new task's key both equal permissionKey; for
     * example ("AUDIO_PERMISSION", "CAMERA_PERMISSION") is false, and no recorded current task is
     * also false.
     */
    public final boolean isPermissionIgnored(String permissionKey, String thisKey) {
        return ConfUiConfig.getInstance().getSdkInfo() != null
                && TextUtils.equals(permissionKey, ConfUiConfig.getInstance().getSdkInfo().getPermissionKey())
                && TextUtils.equals(permissionKey, thisKey);
    }

    /**
     * Each running task must call this exactly once when done; otherwise isPermissionRequesting
     * stays true and queued tasks never start. The next queued task is started under the same
     * lock, so the flag is never false while a task is running.
     */
    public void onNextRequestPermission() {
        HCLog.i(TAG, "onNextRequestPermission in");
        synchronized (lock) {
            isPermissionRequesting = false;
            if (!permissionQueue.isEmpty()) {
                PermissionTask task = permissionQueue.pollFirst();
                HCLog.i(TAG, "onNextRequestPermission poll from queue : " + task);
                MainThreadExecutor.getInstance().post(task);
                ConfUiConfig.getInstance().setSdkInfo(task);
                isPermissionRequesting = true;
            } else {
                HCLog.i(TAG, "onNextRequestPermission no next task");
            }
        }
    }

    /**
     * Ignores a null event. While paused it returns without removing the sticky event, so
     * checkPendingAudioRouterEvent handles it on the next resume; when resumed the sticky copy is
     * removed first so it is not handled twice.
     */
    public void onAudioRouterRequestPermission(ValueHolder event) {
        if (event == null) {
            HCLog.i(TAG, "AudioRouterRequestPermissionEvent null");
            return;
        }
        if (!isResumed) {
            HCLog.i(TAG, "AudioRouterRequestPermissionEvent not on resumed");
            return;
        }
        EventBus.getDefault().removeStickyEvent(ValueHolder.class);
        onAudioRouterCheckPermission(event.getValue());
    }

    /**
     * Queues a phone-state request; the utility's completion callback calls
     * onNextRequestPermission to free the queue.
     */
    public void requestPhoneStatePermission() {
        HCLog.i(TAG, "onReadPhoneStatePermission in");
        requestPermission(new PermissionTask() {
            @Override
            public String getPermissionKey() {
                return "PHONE_PERMISSION";
            }

            @Override
            public void run() {
                PhoneStatePermissionUtil.requestReadPhoneStatePermission(() -> onNextRequestPermission());
            }
        });
    }

    /**
     * Reads the conference's interpretation channels, using an empty list when the SDK has none,
     * converts them to UI entries and orders them in place through arrangeLanguages.
     */
    public List<InterpretLanguage> getSimuInterpretLanguages(boolean isHostRoleTextLanguage) {
        List<InterpretLanguage> uiLanguageList;
        List<ConfLanguageChannelInfo> internalLanguageList;
        if (NativeSDK.getConfStateApi().getConfSimuInterpret() != null) {
            internalLanguageList = NativeSDK.getConfStateApi().getConfSimuInterpret();
        } else {
            internalLanguageList = new ArrayList<>();
        }
        uiLanguageList = convertLanguageChannels(internalLanguageList, isHostRoleTextLanguage);
        if (uiLanguageList != null) {
            arrangeLanguages(uiLanguageList);
        }
        return uiLanguageList;
    }

    /**
     * Leaves the meeting screen for the contacts tab only with a view, a connected conference and
     * float window permission. Without permission, a dialog is shown whose button asks for it, and
     * the flag stays false. Otherwise the flag is set, a tab-switch event posted, and the home
     * page opened.
     */
    public void openContactPage() {

        if (view == null) {
            HCLog.e(TAG, " mInMeetingBaseView is null ");
            return;
        }

        if (!NativeSDK.getConfStateApi().getConfIsConnected()) {
            HCLog.i(TAG, " conf is not connected ");
            return;
        }

        if (!FloatWindowManager.getInstance().checkFloatWindowPermission(ContextHolder.getContext())) {
            view.showDialog(ContextHolder.getResources().getString(PermissionUtil.getFloatWindowPermissionTip()), ContextHolder.getResources().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, which) -> onExitMeetingClick(dialog, button, which));
            return;
        }

        isNavigatingToContacts = true;
        EventBus.getDefault().post(new HomePageTabSwitchState(HomePageTabSwitchState.TabName.CONTACT));
        //跳转到通讯录页
        ActivityRouter.navigate("cloudlink://hwmeeting/homePage?flag=clearTop&action=goContactTab");
    }

    /**
     * Dialog action from openContactPage: requests float window permission through the view's
     * activity, then closes the dialog even when no view is attached.
     */
    private void onExitMeetingClick(Dialog hwmAlertDialog, Button button, int which) {
        if (null != view) {
            FloatWindowManager.getInstance().applyFloatWindowPermission(view.getActivity(), 117);
        } else {
            HCLog.e(TAG, " exit mInMeetingBaseView is null ");
        }
        hwmAlertDialog.dismiss();
    }

    /**
     * Reports the cancel event, closes the invitation dialog and declines the share with reason 0.
     */
    private void onRejectShareClick(Dialog hwmAlertDialog, Button button, int which) {
        ThreadManager.getInstance().reportEvent(
                "Participant",
                "item_answer_screen_share_cancel", (JSONObject) null);
        hwmAlertDialog.dismiss();
        rejectInviteShare(0);
    }

    /**
     * Queues a request only when the permission is not already granted. The key is prefixed, for
     * example "AudioRouter:android.permission.RECORD_AUDIO", so isPermissionIgnored never matches
     * it and repeated requests queue instead of being dropped.
     */
    public final void onAudioRouterCheckPermission(String permission) {
        HCLog.i(TAG, "onAudioRouterCheckPermission in : " + permission);
        if (ContextCompat.checkSelfPermission(ContextHolder.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new PermissionTask() {
                @Override
                public String getPermissionKey() {
                    return "AudioRouter:" + permission;
                }

                @Override
                public void run() {
                    requestAudioPermission(permission);
                }
            });
        }
    }

    /**
     * 排序：原声排第一，其后为中文（仅中文环境）与英文，其余按名称升序，自动项放在最后
     *
     * @param interpretLanguages 待排序的语言列表
     */
    public void arrangeLanguages(List<InterpretLanguage> interpretLanguages) {
        // Works on the caller's list: sortLanguages sorts in place and returns the same object, so
        // every removal and insertion below changes interpretLanguages itself.
        if (interpretLanguages == null) {
            return;
        }
        // Auto entries are taken out before sorting and appended at the end in their original
        // relative order.
        List<InterpretLanguage> autoList = new ArrayList<>();
        for (Iterator<InterpretLanguage> iterator = interpretLanguages.iterator();
             iterator.hasNext();) {
            InterpretLanguage lang = iterator.next();
            if (lang.isAuto()) {
                autoList.add(lang);
                iterator.remove();
            }
        }
        String lang = LanguageUtil.getLanguage(ContextHolder.getContext());
        // Chinese UI locales reserve three leading slots (original, Chinese, English); any other
        // locale reserves two (original, English), and Chinese then stays in its sorted place.
        boolean isZh = lang.startsWith("zh");
        List<InterpretLanguage> sortedList = sortLanguages(interpretLanguages, isZh);
        int suggestUiSize = isZh ? 3 : 2;
        InterpretLanguage preferredLanguage[] = new InterpretLanguage[suggestUiSize];
        for (Iterator<InterpretLanguage> iterator = sortedList.iterator(); iterator.hasNext();) {
            InterpretLanguage language = iterator.next();
            // Each preferred entry is removed from the sorted list and parked in its slot; the
            // remainder keeps its sorted order.
            if (language.getLanguageType() == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN) {
                preferredLanguage[0] = language;
                iterator.remove();
                continue;
            }
            if (language.getLanguageType() == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_EN) {
                preferredLanguage[isZh ? 2 : 1] = language;
                iterator.remove();
                continue;
            }
            if (language.getLanguageType() == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_CN) {
                if (isZh) {
                    preferredLanguage[1] = language;
                    iterator.remove();
                }
            }
        }
        // Inserting at index 0 from the last slot down leaves the slots in slot order. For zh with
        // [French, Origin, English, Chinese, Auto] the result is [Origin, Chinese, English,
        // French, Auto]; empty slots are skipped.
        for (int i = suggestUiSize - 1; i >= 0; --i) {
            if (preferredLanguage[i] != null) {
                sortedList.add(0, preferredLanguage[i]);
            }
        }
        sortedList.addAll(autoList);
    }

    /**
     * Sorts in place and returns the same list. Nulls go last. In Chinese locales only the pinyin
     * of each name's first character is compared, so names sharing it keep their relative order,
     * since Collections.sort is stable; otherwise names use String.compareTo, which is
     * case-sensitive.
     */
    public final List<InterpretLanguage> sortLanguages(List<InterpretLanguage> uiLanguageList,
                                                       boolean isZh) {
        Collections.sort(
                uiLanguageList,
                (l1, l2) -> {
                    if (l1 == null && l2 == null) {
                        return 0;
                    } else if (l1 == null) {
                        return 1;
                    } else if (l2 == null) {
                        return -1;
                    } else {
                        if (isZh) {
                            String firstCharPinyin = ChineseSpelling.charToPinyin(l1.name.charAt(0));
                            return firstCharPinyin.compareTo(
                                    ChineseSpelling.charToPinyin(l2.name.charAt(0)));
                        } else {
                            return l1.name.compareTo(l2.name);
                        }
                    }
                });
        return uiLanguageList;
    }

    /**
     * Base answer is false, which makes updateShareState do nothing; a subclass can override it to
     * enable the screenshot-policy handling.
     */
    public boolean isHostOrCoHost() {
        return false;
    }

    /**
     * Null input gives an immutable empty list. Channels whose code InterpreterLanguages cannot
     * find are skipped. The flag picks the localized or display name, and only custom languages
     * carry a custom name, others an empty one.
     */
    public List<InterpretLanguage> convertLanguageChannels(
            List<ConfLanguageChannelInfo> languageChannelList, boolean isHostRoleTextLanguage) {
        if (languageChannelList == null) {
            return Collections.emptyList();
        }
        HCLog.i(TAG, "custom language size: " + languageChannelList.size());
        List<InterpretLanguage> interpretLanguages = new ArrayList<>();
        for (ConfLanguageChannelInfo languageChannelEntity : languageChannelList) {
            LanguageChannelInfo languageChannelInfo = InterpreterLanguages.findLanguage(languageChannelEntity.getLanguageCode());
            if (languageChannelInfo != null) {
                InterpretLanguage interpretLanguage = new InterpretLanguage(
                        isHostRoleTextLanguage ? languageChannelInfo.getLocalizedName() : languageChannelInfo.getDisplayName(),
                        languageChannelInfo.getCode(),
                        languageChannelInfo.isCustom() ? languageChannelInfo.getCustomName() : "",
                        languageChannelInfo.getLanguageType(),
                        languageChannelInfo.isCustom(),
                        languageChannelEntity.getInterpreterType()
                );
                interpretLanguages.add(interpretLanguage);
            }
        }
        return interpretLanguages;
    }
}
