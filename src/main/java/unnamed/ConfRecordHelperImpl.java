/*
 * Runs the recording side of a meeting screen: it reacts to SDK notifications, shows the start,
 * stop and request dialogs, and answers attendees' recording requests. Requests from
 * confCtrlCallback are queued in pendingRecordRequests. handleRecordRequests shows one at a time
 * and hands the head to the local or cloud handler. The matching Inner method answers, removes the
 * request, clears isHandlingRecordRequest and calls handleRecordRequests again. onStart registers
 * the SDK callbacks and the EventBus subscriber, and onPrepare removes them. Agreements and the
 * started-by-self flag live in the shared ConfRecordInfoCache, keyed by confId.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Button;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.view.component.record.RecordStatusView;
import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomTextScene;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AdminType;
import com.huawei.hwmsdk.enums.AnswerType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.RecordRequestParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfRecordHelperImpl implements ConfigurationListener {
    /**
     * Assigned in the static block at the end of the class; the helper classes in this package
     * also log under it.
     */
    public static final String TAG;

    /**
     * Taken from the request dialog's checkbox in handleLocalRecordRequestInner. While true,
     * handleLocalRecordRequest calls the Inner method with no dialog and a null answer, so neither
     * a grant nor an answer is sent and the request is just dropped from the queue. onRelease sets
     * it back to false.
     */
    public boolean isLocalRecordRequestNotRemind;

    /**
     * The cloud counterpart of the local flag: set from the checkbox in
     * handleCloudRecordRequestInner and read by handleCloudRecordRequest. With a null answer the
     * cloud Inner method sends nothing, and onRelease sets the flag back to false.
     */
    public boolean isCloudRecordRequestNotRemind;

    /**
     * True while a request dialog waits for an answer. handleRecordRequests shows no new dialog
     * until the matching Inner handler, or closing the dialog without an answer, clears it.
     */
    public boolean isHandlingRecordRequest;

    /**
     * The dialog that asks the host to start cloud recording. onClickRequestCloudRecord closes any
     * earlier one before it builds a new one, and onRelease and the waiting-room change close it.
     */
    public Dialog requestCloudRecordDialog;

    /**
     * FIFO queue of pending requests. Index 0 is the request on screen or next to be shown.
     * Entries come from the two request notifications and from the agreements that onStop moves
     * out of ConfRecordInfoCache.
     */
    public final List<RecordRequestModel> pendingRecordRequests = new ArrayList();

    /**
     * The notice that recording is on, built by showReceiveRecordPromptDialog. Each new notice
     * closes the previous one first.
     */
    public Dialog recordPromptDialog;

    /**
     * Set when the start confirmation is first shown and cleared only by onRelease. While it is
     * set, a START in handleCloudRecordOperation skips the confirmation and starts recording
     * directly.
     */
    public boolean isStartRecordPending;

    /**
     * One dialog holds whichever request, local or cloud, is at the head of the queue. It is
     * closed before a new one is built and when the queue becomes empty.
     */
    public Dialog recordRequestDialog;

    /**
     * Built on the first showStartRecordDialog and only shown again on later calls, so its two
     * listeners stay bound to this helper.
     */
    public Dialog startRecordDialog;

    /**
     * Built on the first showStopRecordDialog and shown again on later calls instead of being
     * rebuilt.
     */
    public Dialog stopRecordDialog;

    /**
     * Final but still null-checked before most uses. Many paths also require its Activity to be
     * non-null before they build a dialog.
     */
    public final ConfMeetingView inMeetingView;

    /**
     * Created by onDestroy and set to null by onConfigurationChanged after destroy. Callers
     * dismiss it only when it is non-null.
     */
    public RecordControlPopup recordControlPanel;

    /**
     * Key for the agreement entries in ConfRecordInfoCache. It is set by onStart and
     * onConfConnectedNotify and set to an empty string when the conference ends.
     */
    public String confId;

    /**
     * Type of the request dialog on screen, or null. It lets removeCloudRecordRequestsIfRecording
     * close only a cloud request dialog. The dismiss listeners set it back to null when the
     * dismissed dialog is still the current one.
     */
    public RecordType currentRecordRequestType;

    /**
     * Copy of ConfRouter.pendingAction taken at start or on connect. onConfEndedNotify compares it
     * with actionAnonymousJoinConf.
     */
    public String joinConfType;

    public final ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // A new connection starts with no self-started recording and no pending flag, so a
            // flag left over from an earlier conference cannot suppress the recording notice.
            ConfRecordInfoCache.getInstance().setStartRecordBySelf(false);
            ConfRecordInfoCache.getInstance().setPendingFlag(false);
            if (confConnectedInfo != null) {
                HCLog.i(TAG, " onConfConnectedNotify confId: " + confConnectedInfo.getConfId() + " vmrConfId:" + confConnectedInfo.getVmrConfId());
                ConfRecordHelperImpl.this.confId = confConnectedInfo.getConfId();
            }
            // Stored so that onConfEndedNotify can tell anonymous joins apart after
            // ConfRouter.pendingAction may have changed.
            ConfRecordHelperImpl.this.joinConfType = ConfRouter.pendingAction;
        }

        @Override
        public void onConfEndedNotify(SDKERR sdkerr, String str, ConfEndInfo confEndInfo) {
            HCLog.i(TAG, " onConfEndedNotify: " + sdkerr + " joinConfType:" + ConfRecordHelperImpl.this.joinConfType);
            ConfRecordInfoCache.getInstance().setStartRecordBySelf(false);
            // The agreement is removed while confId still holds the ended conference's id.
            // Clearing confId first would remove the entry under an empty id.
            if (ConfRouter.actionAnonymousJoinConf.equals(ConfRecordHelperImpl.this.joinConfType)) {
                ConfRecordInfoCache.getInstance().removeAgreement(ConfRecordHelperImpl.this.confId);
            }
            ConfRecordHelperImpl.this.confId = "";
            ConfRecordHelperImpl.this.joinConfType = "";
            // onRelease drops queued requests, resets the no-remind and pending flags and closes
            // the request dialogs, so nothing carries over into the next conference.
            ConfRecordHelperImpl.this.onRelease();
            ConfRecordInfoCache.getInstance().setStartRecordBySelf(false);
        }
    };

    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
            HCLog.i(TAG, " onConfCloudRecordChanged CloudRecordState: " + (cloudRecordInfo != null ? cloudRecordInfo.getCloudRecordState() : "cloudRecordInfo is null"));
            if (ConfRecordHelperImpl.this.inMeetingView != null) {
                ConfRecordHelperImpl.this.inMeetingView.refreshRecordState();
            }
            // Calls handleOnConfRecordChanged only while cloud recording is on; that method
            // decides through its own checks whether the notice appears.
            if (RecordModeMapper.isCloudRecording()) {
                ConfRecordHelperImpl.this.handleOnConfRecordChanged();
            }
            // Processing the queue here lets removeCloudRecordRequestsIfRecording drop cloud
            // requests that became moot once recording left the stopped state.
            ConfRecordHelperImpl.this.handleRecordRequests();
            ConfRecordHelperImpl.this.updateRecordPermissionState();
        }

        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatusType) {
            HCLog.i(TAG, " onJoinStatusChanged joinStatus : " + joinStatusType);
            // In the waiting room every recording dialog and the control panel are closed. The
            // handleRecordRequests call that follows then clears the queue, because
            // checkCanHandleRecordRequest returns false in the waiting room.
            if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
                ConfRecordHelperImpl confRecordHelperImpl = ConfRecordHelperImpl.this;
                confRecordHelperImpl.dismissDialog(confRecordHelperImpl.startRecordDialog);
                ConfRecordHelperImpl confRecordHelperImpl2 = ConfRecordHelperImpl.this;
                confRecordHelperImpl2.dismissDialog(confRecordHelperImpl2.recordPromptDialog);
                ConfRecordHelperImpl confRecordHelperImpl3 = ConfRecordHelperImpl.this;
                confRecordHelperImpl3.dismissDialog(confRecordHelperImpl3.recordRequestDialog);
                ConfRecordHelperImpl confRecordHelperImpl4 = ConfRecordHelperImpl.this;
                confRecordHelperImpl4.dismissDialog(confRecordHelperImpl4.requestCloudRecordDialog);
                if (ConfRecordHelperImpl.this.recordControlPanel != null) {
                    ConfRecordHelperImpl.this.recordControlPanel.dismiss();
                }
            }
            ConfRecordHelperImpl.this.handleRecordRequests();
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
            HCLog.i(TAG, " onConfLocalRecordChanged LocalRecordState: " + (localRecordInfo != null ? localRecordInfo.getLocalRecordState() : "localRecordInfo is null"));
            if (ConfRecordHelperImpl.this.inMeetingView != null) {
                ConfRecordHelperImpl.this.inMeetingView.refreshRecordState();
            }
            if (RecordModeMapper.isLocalRecording()) {
                ConfRecordHelperImpl.this.handleOnConfRecordChanged();
            }
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            HCLog.i(TAG, " onSelfRoleChanged confRole : " + confRole);
            // A role change can make a pending recording notice apply, and it can change whether
            // self may answer requests or holds the pending flag. The three calls below
            // re-evaluate each of these.
            if ((RecordModeMapper.isCloudRecording() || RecordModeMapper.isLocalRecording())) {
                ConfRecordHelperImpl.this.handleOnConfRecordChanged();
            }
            ConfRecordHelperImpl.this.handleRecordRequests();
            ConfRecordHelperImpl.this.updateRecordPermissionState();
        }

        @Override
        public void onSelfAllowSpeakChanged(boolean allowSpeak) {
            // handleOnConfRecordChanged skips an audience member who may not speak. When
            // permission to speak is granted during a recording, the check runs again so the
            // notice can appear then.
            if (allowSpeak && ConfRoleUtil.isSelfAudience() && (RecordModeMapper.isCloudRecording() || RecordModeMapper.isLocalRecording())) {
                ConfRecordHelperImpl.this.handleOnConfRecordChanged();
            }
        }
    };

    public final ConfCtrlNotifyCallback confCtrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onStartCloudRecordRequestNotify(final RecordRequestParam recordRequestParam) {
            if (recordRequestParam == null) {
                HCLog.e(TAG, " onStartCloudRecordRequestNotify param is null ");
            } else {
                // The queue change and the dialog are posted through post rather than run
                // in the notify callback.
                RecordModeMapper.post(new Runnable() {
                    @Override
                    public void run() {
                        HCLog.i(TAG, " onStartCloudRecordRequestNotify userId : " + recordRequestParam.getUserId() + " , isHandlingRecordRequest : " + ConfRecordHelperImpl.this.isHandlingRecordRequest);
                        // A request is keyed by user id and type, so the same user may have one
                        // local and one cloud request queued at once.
                        RecordRequestModel recordRequest = new RecordRequestModel(recordRequestParam.getUserId(), RecordType.RECORD_TYPE_CLOUD);
                        // contains compares with equals, so a request equal to one already queued
                        // is not added a second time.
                        if (!ConfRecordHelperImpl.this.pendingRecordRequests.contains(recordRequest)) {
                            ConfRecordHelperImpl.this.pendingRecordRequests.add(recordRequest);
                        }
                        ConfRecordHelperImpl.this.handleRecordRequests();
                    }
                });
            }
        }

        @Override
        public void onLocalRecordPermissionRequestNotify(final RecordRequestParam recordRequestParam) {
            if (recordRequestParam == null) {
                HCLog.e(TAG, " onLocalRecordPermissionRequestNotify param is null ");
            } else {
                RecordModeMapper.post(new Runnable() {
                    @Override
                    public void run() {
                        HCLog.i(TAG, " onLocalRecordPermissionRequestNotify userId : " + recordRequestParam.getUserId() + " , isHandlingRecordRequest : " + ConfRecordHelperImpl.this.isHandlingRecordRequest);
                        // Same path as the cloud request but typed local; the queue is shared, so
                        // requests of both kinds are handled in arrival order.
                        RecordRequestModel recordRequest = new RecordRequestModel(recordRequestParam.getUserId(), RecordType.RECORD_TYPE_LOCAL);
                        if (!ConfRecordHelperImpl.this.pendingRecordRequests.contains(recordRequest)) {
                            ConfRecordHelperImpl.this.pendingRecordRequests.add(recordRequest);
                        }
                        ConfRecordHelperImpl.this.handleRecordRequests();
                    }
                });
            }
        }

        @Override
        public void onAnswerStartCloudRecordRequestNotify(AnswerParam answerParam) {
            // Only a rejection shows a toast; a null answer or any other answer type is ignored
            // here.
            if (answerParam != null && answerParam.getAnswerType() == AnswerType.ANSWER_TYPE_REJECT) {
                String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_cloudrecord_request_is_rejected);
                ConfRecordHelperImpl.this.inMeetingView.showToast(string, 0, 17);
            }
        }
    };

    public ConfRecordHelperImpl(ConfMeetingView confMeetingView) {
        HCLog.i(TAG, " new ConfRecordHelperImpl : " + this);
        this.inMeetingView = confMeetingView;
    }

    public final void operateCloudRecord(final CloudRecordType recordType) {
        NativeSDK.getConfCtrlApi().operateCloudRecord(recordType, false, new SdkCallbackWrapper(new RemindableSdkCallback<CloudRecordType>() {
            @Override
            public void onSuccess(CloudRecordType cloudRecordType) {
                // START and CONTINUE mark the recording as started by self, which makes
                // handleOnConfRecordChanged skip the recording notice. If inMeetingView is null,
                // neither the toast nor the flag is set, because the STOP or PAUSE branch below
                // does not match either.
                if (ConfRecordHelperImpl.this.inMeetingView != null && (recordType == CloudRecordType.CLOUD_RECORD_START || recordType == CloudRecordType.CLOUD_RECORD_CONTINUE)) {
                    ConfRecordHelperImpl.this.inMeetingView.showToast(AppContextHolder.getAppContext().getString(R.string.hwmconf_tips_start_record), 2000, 17);
                    ConfRecordInfoCache.getInstance().setStartRecordBySelf(true);
                    return;
                }
                if (recordType == CloudRecordType.CLOUD_RECORD_STOP || recordType == CloudRecordType.CLOUD_RECORD_PAUSE) {
                    ConfRecordInfoCache.getInstance().setStartRecordBySelf(false);
                }
            }

            @Override
            public void onRemind(SDKERR sdkerr) {
                if (ConfRecordHelperImpl.this.inMeetingView != null) {
                    String stringError = ErrorMessageFactory.getMessageForError(sdkerr);
                    // For a scheduling failure, default and normal admins get one resource message
                    // and every other admin type, or a missing corp config, gets the other.
                    if (sdkerr == SDKERR.CMS_RECORD_SHEDULE_FAIL) {
                        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
                        boolean defaultOrNormalAdmin = false;
                        if (corpConfigInfo != null && (corpConfigInfo.getAdminType() == AdminType.ADMIN_DEFAULT || corpConfigInfo.getAdminType() == AdminType.ADMIN_NORMAL)) {
                            defaultOrNormalAdmin = true;
                        }
                        stringError = AppContextHolder.getAppContext().getString(defaultOrNormalAdmin ? R.string.hwmconf_insufficient_recording_resources : R.string.hwmconf_insufficient_record_resources);
                    }
                    // If the error maps to no message, a generic failure tip is shown, so the user
                    // always sees a toast while inMeetingView exists.
                    if (TextUtils.isEmpty(stringError)) {
                        stringError = AppContextHolder.getAppContext().getString(R.string.hwmconf_record_failed_common_tips);
                    }
                    ConfRecordHelperImpl.this.inMeetingView.showToast(stringError, 2000, 17);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                // Hard failures are only logged; the toast path is onRemind.
                HCLog.e(TAG, "operateCloudRecord failed: " + sdkerr);
            }
        }));
    }

    public final void reportCheckBoxStatus(String method, String type, boolean checked) {
        try {
            // The checkbox state is sent as the string "1" or "0" under the key "status".
            ThreadManager.getInstance().reportEvent(method, type, new JSONObject().put("status", checked ? "1" : "0"));
        } catch (JSONException unused) {
            // If the JSON cannot be built, only a log line is written and no event is sent.
            HCLog.e(TAG, "json exception");
        }
    }

    /**
     * True only if self is host or co-host, the conference is joined, self is not in the waiting
     * room, and both the view and its Activity exist. Each failed check returns false at once.
     */
    public final boolean checkCanHandleRecordRequest() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        HCLog.i(TAG, " checkCanHandleRecordRequest selfRole : " + selfRole + " , isInConf : " + isInConf);
        if (selfRole != ConfRole.ROLE_HOST && selfRole != ConfRole.ROLE_COHOST) {
            return false;
        }
        if (!isInConf) {
            return false;
        }
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            HCLog.i(TAG, " canHandleRecordRequest in waiting room ");
            return false;
        }
        ConfMeetingView confMeetingView = this.inMeetingView;
        if (confMeetingView != null && confMeetingView.getActivity() != null) {
            return true;
        }
        HCLog.e(TAG, " checkCanHandleRecordRequest activity not exists ");
        return false;
    }

    /**
     * A missing cloud record info counts as stopped, so removeCloudRecordRequestsIfRecording then
     * keeps cloud requests.
     */
    public CloudRecordState getCloudRecordState() {
        CloudRecordState cloudRecordState = CloudRecordState.CLOUD_RECORD_STOPPED;
        CloudRecordInfo confCloudRecord = NativeSDK.getConfStateApi().getConfCloudRecord();
        return confCloudRecord != null ? confCloudRecord.getCloudRecordState() : cloudRecordState;
    }

    @Override
    public void onPrepare() {
        // Reverses every registration made in onStart: the EventBus subscriber and the three SDK
        // notify callbacks.
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(this.confMgrCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(this.confStateCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(this.confCtrlCallback);
    }

    @Override
    public void onRelease() {
        // Clears only request and pending state. The start, stop and prompt dialogs and the
        // control panel are left as they are.
        HCLog.i(TAG, " resetRecordRequestStatus ");
        this.isStartRecordPending = false;
        this.isLocalRecordRequestNotRemind = false;
        this.isCloudRecordRequestNotRemind = false;
        this.isHandlingRecordRequest = false;
        this.pendingRecordRequests.clear();
        dismissDialog(this.recordRequestDialog);
        dismissDialog(this.requestCloudRecordDialog);
        this.currentRecordRequestType = null;
    }

    /**
     * Builds one item for each of the three modes in a fixed order. The item whose type matches
     * the current client record mode's enum name is recolored blue.
     */
    public final List<PopWindowItem> buildRecordModeItems() {
        ClientRecordMode clientRecMode = NativeSDK.getConfStateApi().getConfLocalRecord().getClientRecMode();
        List<PopWindowItem> arrayList = new ArrayList<>();
        arrayList.add(createRecordModeItem(R.string.hwmconf_record_onlyone, ClientRecordMode.ALLOW_ONLY_CHAIR));
        arrayList.add(createRecordModeItem(R.string.hwmconf_record_everyone, ClientRecordMode.ALLOW_ALL_ATTENDEE));
        arrayList.add(createRecordModeItem(R.string.hwmconf_record_partuser, ClientRecordMode.ALLOW_PART_ATTENDEE));
        for (PopWindowItem popWindowItem : arrayList) {
            if (popWindowItem != null && popWindowItem.getPopWindowItemType().equals(clientRecMode.name())) {
                popWindowItem.setTextColor(R.color.hwmconf_color_blue_007DFF);
            }
        }
        return arrayList;
    }

    /**
     * Shows at most one request dialog at a time. If self may not handle requests, the queue is
     * emptied rather than kept for later. With a queue of [local A, cloud B] and cloud recording
     * stopped, A's dialog appears and B waits until A's Inner handler removes A and calls back in.
     */
    public final void handleRecordRequests() {
        HCLog.i(TAG, " enter handleRecordRequest recordRequests size : " + this.pendingRecordRequests.size() + " , isHandlingRecordRequest : " + this.isHandlingRecordRequest);
        if (!checkCanHandleRecordRequest()) {
            this.pendingRecordRequests.clear();
            this.isHandlingRecordRequest = false;
        }
        // Runs even after the queue was cleared, so a cloud request dialog still on screen is
        // closed once recording has started.
        removeCloudRecordRequestsIfRecording();
        if (this.pendingRecordRequests.isEmpty()) {
            // With nothing left to ask, the shared request dialog is closed.
            dismissDialog(this.recordRequestDialog);
        } else if (!this.isHandlingRecordRequest) {
            RecordRequestModel recordRequestModel = this.pendingRecordRequests.get(0);
            HCLog.i(TAG, " handleRecordRequest recordRequest : " + recordRequestModel);
            AttendeeInfo attendeeByUserId = NativeSDK.getConfStateApi().getAttendeeByUserId(recordRequestModel.getUserId());
            if (attendeeByUserId == null) {
                HCLog.e(TAG, " handleRecordRequest attendeeInfo is null ");
                // A requester no longer in the attendee list is dropped, and the next head is
                // tried. The recursion ends because each pass removes one entry or leaves the
                // queue empty.
                this.pendingRecordRequests.remove(recordRequestModel);
                handleRecordRequests();
                return;
            }
            ConfMeetingView confMeetingView = this.inMeetingView;
            if (confMeetingView == null) {
                HCLog.e(TAG, " handleRecordRequest mInMeetingView is null ");
                // The request stays queued and the handling flag stays off, so a later
                // notification or onStop can show it.
                return;
            }
            if (confMeetingView.getActivity() == null) {
                HCLog.i(TAG, " handleRecordRequest activity is null ");
                return;
            }
            if (recordRequestModel.getRecordType() == RecordType.RECORD_TYPE_LOCAL) {
                handleLocalRecordRequest(recordRequestModel, attendeeByUserId);
            } else {
                handleCloudRecordRequest(recordRequestModel, attendeeByUserId);
            }
        }
    }

    /**
     * Marks a request as in progress, replaces any earlier request dialog, and shows a reject and
     * agree dialog. Both buttons go through handleLocalRecordRequestInner, which moves the queue
     * forward.
     */
    public final void handleLocalRecordRequest(final RecordRequestModel recordRequestModel, AttendeeInfo attendeeInfo) {
        HCLog.i(TAG, " handleLocalRecordRequest mIsLocalRecordRequestNotRemind : " + this.isLocalRecordRequestNotRemind);
        if (this.isLocalRecordRequestNotRemind) {
            handleLocalRecordRequestInner(null, recordRequestModel, null);
            return;
        }
        this.isHandlingRecordRequest = true;
        // The earlier dialog is closed before currentRecordRequestType is set. Its dismiss
        // listener compares against recordRequestDialog, so closing a dialog that has already been
        // replaced cannot clear the type of the new one.
        dismissDialog(this.recordRequestDialog);
        DialogFactory dialogFactory = ConfUI.getDialogFactory();
        this.currentRecordRequestType = RecordType.RECORD_TYPE_LOCAL;
        String displayName = AttendeeNameUtil.getDisplayName(attendeeInfo);
        String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_request_localrecord_permisson_title);
        String string2 = AppContextHolder.getAppContext().getString(R.string.hwmconf_recv_request_localrecord_permission, displayName);
        String string3 = AppContextHolder.getAppContext().getString(R.string.hwmconf_nolonger_recv_request);
        String string4 = AppContextHolder.getAppContext().getString(R.string.hwmconf_reject);
        String string5 = AppContextHolder.getAppContext().getString(R.string.hwmconf_agree_request);
        Activity activity = this.inMeetingView.getActivity();
        Dialog dialog = dialogFactory.createDualActionDialog(string, string2, string3, -1, false, string4, string5,
                (dialog1, button, i2) -> onLocalRequestRejected(recordRequestModel, dialog1, button, i2),
                (dialog1, button, i2) -> onLocalRequestAccepted(recordRequestModel, dialog1, button, i2), activity);
        this.recordRequestDialog = dialog;
        // Dismissal of the current dialog, including the one in the Inner handler, clears
        // currentRecordRequestType.
        dialog.setOnDismissListener(dialogInterface -> onLocalRequestDismissed(dialogInterface));
    }

    /**
     * The dialog is null when called from the no-remind path. Only a CheckBoxDialog is closed here
     * and updates the no-remind flag. ACCEPT grants local recording, REJECT sends an answer, and a
     * null answer sends nothing. In every case the request is removed and the queue moves on.
     */
    public final void handleLocalRecordRequestInner(Dialog dialog, RecordRequestModel recordRequestModel, final AnswerType answerType) {
        HCLog.i(TAG, " handleLocalRecordRequestInner dialog : " + dialog + " , userId : " + recordRequestModel.getUserId() + " , answerType : " + answerType);
        if (dialog instanceof Checkable3) {
            dialog.dismiss();
            this.isLocalRecordRequestNotRemind = ((CheckBoxDialog) dialog).isChecked();
        }
        if (answerType == AnswerType.ANSWER_TYPE_ACCEPT) {
            NativeSDK.getConfCtrlApi().localRecordGrantAttendee(recordRequestModel.getUserId(), true, new SdkCallback<GrantAttendRecordResult>() {
                @Override
                public void onSuccess(GrantAttendRecordResult grantAttendRecordResult) {
                    HCLog.i(TAG, " handleLocalRecordPermResult onSuccess answerType : " + answerType);
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.e(TAG, " handleLocalRecordPermResult onFailed error : " + sdkerr);
                    // An HTTP 429 failure from the grant call shows the error toast; other
                    // failures are only logged.
                    if (ServerException.isHttpError429(sdkerr)) {
                        ToastBuilder.getInstance().showJoinErrorAsync();
                    }
                }
            });
        } else if (answerType == AnswerType.ANSWER_TYPE_REJECT) {
            AnswerParam answerParam = new AnswerParam();
            answerParam.setUserId(recordRequestModel.getUserId());
            answerParam.setAnswerType(answerType);
            NativeSDK.getConfCtrlApi().answerLocalRecordPermissionRequest(answerParam);
        }
        // The request is removed and the flag is cleared before handleRecordRequests is called
        // again. Otherwise the same head would be shown again, or the flag would block the next
        // one.
        this.pendingRecordRequests.remove(recordRequestModel);
        this.isHandlingRecordRequest = false;
        handleRecordRequests();
    }

    /**
     * Cloud version of the request dialog. Agreeing starts cloud recording instead of granting a
     * permission.
     */
    public final void handleCloudRecordRequest(final RecordRequestModel recordRequestModel, AttendeeInfo attendeeInfo) {
        HCLog.i(TAG, " handleCloudRecordRequest mIsCloudRecordRequestNotRemind : " + this.isCloudRecordRequestNotRemind);
        if (this.isCloudRecordRequestNotRemind) {
            handleCloudRecordRequestInner(null, recordRequestModel, null);
            return;
        }
        this.isHandlingRecordRequest = true;
        dismissDialog(this.recordRequestDialog);
        DialogFactory dialogFactory = ConfUI.getDialogFactory();
        this.currentRecordRequestType = RecordType.RECORD_TYPE_CLOUD;
        String displayName = AttendeeNameUtil.getDisplayName(attendeeInfo);
        String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_cloudrecord_request_title);
        String string2 = AppContextHolder.getAppContext().getString(R.string.hwmconf_recv_request_start_cloudrecord, displayName);
        String string3 = AppContextHolder.getAppContext().getString(R.string.hwmconf_nolonger_recv_request);
        String string4 = AppContextHolder.getAppContext().getString(R.string.hwmconf_reject);
        String string5 = AppContextHolder.getAppContext().getString(R.string.hwmconf_do_start);
        Activity activity = this.inMeetingView.getActivity();
        Dialog dialog = dialogFactory.createDualActionDialog(string, string2, string3, -1, false, string4, string5,
                (dialog1, button, i2) -> onCloudRequestRejected(recordRequestModel, dialog1, button, i2),
                (dialog1, button, i2) -> onCloudRequestAccepted(recordRequestModel, dialog1, button, i2), activity);
        this.recordRequestDialog = dialog;
        dialog.setOnDismissListener(dialogInterface -> onCloudRequestDismissed(dialogInterface));
    }

    /**
     * ACCEPT starts cloud recording itself rather than sending an answer. Any other non-null
     * answer is sent to the requester, and a null answer from the no-remind path sends nothing
     * before the queue moves on.
     */
    public final void handleCloudRecordRequestInner(Dialog dialog, RecordRequestModel recordRequestModel, AnswerType answerType) {
        HCLog.i(TAG, " handleCloudRecordRequestInner dialog : " + dialog + " , userId : " + recordRequestModel.getUserId() + " , answerType : " + answerType);
        if (dialog instanceof Checkable3) {
            dialog.dismiss();
            this.isCloudRecordRequestNotRemind = ((CheckBoxDialog) dialog).isChecked();
        }
        if (answerType == AnswerType.ANSWER_TYPE_ACCEPT) {
            operateCloudRecord(CloudRecordType.CLOUD_RECORD_START);
        } else if (answerType != null) {
            AnswerParam answerParam = new AnswerParam();
            answerParam.setUserId(recordRequestModel.getUserId());
            answerParam.setAnswerType(answerType);
            NativeSDK.getConfCtrlApi().answerStartCloudRecordRequest(answerParam);
        }
        this.pendingRecordRequests.remove(recordRequestModel);
        this.isHandlingRecordRequest = false;
        handleRecordRequests();
    }

    /**
     * A null attendee list counts as empty. Returns the first attendee marked as self, or null if
     * there is none.
     */
    public final AttendeeInfo getSelfAttendee() {
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        if (attendeeList == null) {
            attendeeList = new ArrayList<>();
        }
        if (attendeeList.size() < 1) {
            return null;
        }
        for (AttendeeInfo attendeeInfo : attendeeList) {
            if (attendeeInfo.getIsSelf()) {
                return attendeeInfo;
            }
        }
        return null;
    }

    /**
     * START with the start pending flag set, or with ConfUI.isWaitingRoomEnabled false, starts
     * recording at once; otherwise the confirmation is shown first. STOP always asks for
     * confirmation. PAUSE and CONTINUE go straight to the SDK.
     */
    public final void handleCloudRecordOperation(CloudRecordType recordType) {
        if (recordType == CloudRecordType.CLOUD_RECORD_START) {
            if (this.isStartRecordPending || !ConfUI.isWaitingRoomEnabled()) {
                startCloudRecordBySelf();
            } else {
                showStartRecordDialog();
            }
        } else if (recordType == CloudRecordType.CLOUD_RECORD_STOP) {
            showStopRecordDialog();
        } else {
            operateCloudRecord(recordType);
        }
    }

    public final void updateRecordPermissionState() {
        // The cache flag is true only while self is host and cloud recording is on. Co-hosts and
        // stopped recordings clear it.
        ConfRecordInfoCache.getInstance().setPendingFlag(ConfRoleUtil.isSelfHost() && RecordModeMapper.isCloudRecording());
    }

    /**
     * The self agreement is recorded before the start request is sent.
     */
    public final void startCloudRecordBySelf() {
        ConfRecordInfoCache.getInstance().addSelfAgreement(this.confId);
        operateCloudRecord(CloudRecordType.CLOUD_RECORD_START);
        reportRecordEvent("dialog_record", "dialog_record_agree_self");
    }

    public final void showStartRecordDialog() {
        if (this.inMeetingView != null) {
            HCLog.i(TAG, " onClickStartRecord, need showStartRecordDialog ");
            // Set before the dialog is shown, so the next START through handleCloudRecordOperation
            // skips this confirmation.
            this.isStartRecordPending = true;
            RecordControlPopup recordControlPopup = this.recordControlPanel;
            if (recordControlPopup != null) {
                recordControlPopup.dismiss();
            }
            // An existing dialog is shown again as it is; its texts and listeners stay as they
            // were when it was first built.
            if (this.startRecordDialog != null) {
                this.startRecordDialog.show();
                return;
            }
            String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_record_confirm_title);
            String string2 = AppContextHolder.getAppContext().getString(R.string.hwmconf_record_confirm_content);
            String string3 = AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_cancle_btn_str);
            String string4 = AppContextHolder.getAppContext().getString(R.string.hwmconf_record_confirm_start);
            DisagreeSelfClickListener onClickListener = new DisagreeSelfClickListener(this);
            AgreeSelfClickListener onClickListener2 = new AgreeSelfClickListener(this);
            this.startRecordDialog = this.inMeetingView.showCommonDialog(string, string2, string3, onClickListener, string4, onClickListener2);
        }
    }

    public final void showStopRecordDialog() {
        if (this.inMeetingView != null) {
            HCLog.i(TAG, " onClickStopRecord, need showStopRecordPromptDialog ");
            RecordControlPopup recordControlPopup = this.recordControlPanel;
            if (recordControlPopup != null) {
                recordControlPopup.dismiss();
            }
            if (this.stopRecordDialog != null) {
                this.stopRecordDialog.show();
                return;
            }
            String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_prompt);
            // The body text comes from the meeting share provider's formatter for the in-meeting
            // end-of-recording scene rather than from a string resource.
            String customText = ConfUI.getMeetingShareProvider().formatText(HWMUiCustomTextScene.CLOUD_RECORD_FINISHED_ALERT_TEXT_IN_MEETING_SCENE);
            String string2 = AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_cancle_btn_str);
            String string3 = AppContextHolder.getAppContext().getString(R.string.hwmconf_record_end);
            StopRecordCancelListener onClickListener = new StopRecordCancelListener(this);
            StopRecordConfirmListener onClickListener2 = new StopRecordConfirmListener(this);
            this.stopRecordDialog = this.inMeetingView.showCommonDialog(string, customText, string2, onClickListener, string3, onClickListener2);
        }
    }

    /**
     * The use-mobile-audio choice: connects audio, refreshes the mic state and notifies the
     * in-conference update before it asks to start recording.
     */
    private void onStartRecordConfirmed(Dialog dialog, Button button, int i) {
        NativeSDK.getDeviceMgrApi().setAudioConnectState(AudioState.AUDIO_STATE_CONNECTED);
        this.inMeetingView.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
        ThreadManager.getInstance().notifyUpdate("update_inconf", true);
        // Goes through handleCloudRecordOperation, so the start confirmation can still appear
        // after the audio choice.
        handleCloudRecordOperation(CloudRecordType.CLOUD_RECORD_START);
        reportRecordEvent("record_control_panel", "start_record");
        dialog.dismiss();
    }

    /**
     * Shown when self has no audio connected. One button connects mobile audio first, and the
     * other starts recording without self's voice.
     */
    public final void showVoiceWithoutYouDialog() {
        String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_record_voice_without_you);
        String string2 = AppContextHolder.getAppContext().getString(R.string.hwmconf_use_mobile_audio);
        String string3 = AppContextHolder.getAppContext().getString(R.string.hwmconf_continue_no_voice_record);
        this.inMeetingView.showTwoButtonDialog(string, string2,
                (dialog, button, i) -> onStartRecordConfirmed(dialog, button, i), string3,
                (dialog, button, i) -> onContinueWithoutVoiceRecord(dialog, button, i));
    }

    private void onContinueWithoutVoiceRecord(Dialog dialog, Button button, int i) {
        handleCloudRecordOperation(CloudRecordType.CLOUD_RECORD_START);
        reportRecordEvent("record_control_panel", "start_record");
        dialog.dismiss();
    }

    public final void onClickRequestCloudRecord() {
        if (this.inMeetingView == null) {
            HCLog.e(TAG, " onClickRequestCloudRecord mInMeetingView is null ");
            return;
        }
        Activity activity = this.inMeetingView.getActivity();
        if (activity == null) {
            HCLog.e(TAG, " onClickRequestCloudRecord inMeetingActivity is null ");
            return;
        }
        RecordControlPopup recordControlPopup = this.recordControlPanel;
        if (recordControlPopup != null) {
            recordControlPopup.dismiss();
        }
        // Any earlier request dialog is closed before a new one takes the field.
        dismissDialog(this.requestCloudRecordDialog);
        String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_request_host_start_cloudrecord);
        String string2 = AppContextHolder.getAppContext().getString(R.string.hwmconf_only_host_start_cloudrecord);
        this.requestCloudRecordDialog = ConfUI.getDialogFactory().createConfirmDialog(string, string2, AppContextHolder.getAppContext().getString(R.string.hwmconf_app_cancel), new RequestCloudRecordCancelListener(this), AppContextHolder.getAppContext().getString(R.string.hwmconf_send_request), new RequestCloudRecordConfirmListener(this), activity);
    }

    /**
     * While cloud recording is in any state other than stopped, all queued cloud requests are
     * dropped. If the dialog on screen is a cloud request, it is closed and the handling flag is
     * cleared so a local request can take its place.
     */
    public final void removeCloudRecordRequestsIfRecording() {
        CloudRecordState cloudRecordState = getCloudRecordState();
        HCLog.i(TAG, " removeCloudRecordRequestsIfIsCloudRecording cloudRecordState : " + cloudRecordState);
        if (cloudRecordState != CloudRecordState.CLOUD_RECORD_STOPPED) {
            // Walking from the end keeps each remove from shifting entries not yet checked. For
            // [cloud A, local B, cloud C]: index 2 removes C, index 1 keeps B, index 0 removes A,
            // which leaves [B].
            for (int size = this.pendingRecordRequests.size() - 1; size >= 0; size--) {
                if (this.pendingRecordRequests.get(size).getRecordType() == RecordType.RECORD_TYPE_CLOUD) {
                    this.pendingRecordRequests.remove(size);
                }
            }
            if (this.currentRecordRequestType == RecordType.RECORD_TYPE_CLOUD) {
                dismissDialog(this.recordRequestDialog);
                this.isHandlingRecordRequest = false;
            }
        }
    }

    /**
     * Delivered on the main thread by EventBus. Only an enabled event builds and shows the control
     * panel through onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberRecordControlPanelEvent(RecordControlPanelEvent recordControlPanelEvent) {
        HCLog.i(TAG, " handleRecordControlPanelEvent.");
        if (recordControlPanelEvent != null && recordControlPanelEvent.isEnabled()) {
            onDestroy();
        }
    }

    /**
     * A host gets null as the first button text, where other roles get the leave-conference text.
     * Agreeing stores an agreement, and disagreeing leaves the meeting.
     */
    public final void showReceiveRecordPromptDialog(boolean isRoleHost) {
        if (this.inMeetingView == null) {
            return;
        }
        HCLog.i(TAG, " start showReceiveRecordPromptDialog, isRoleHost:" + isRoleHost);
        Dialog dialog = this.recordPromptDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        DialogFactory dialogFactory = ConfUI.getDialogFactory();
        String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_recording_notify_confirm_title);
        String string2 = AppContextHolder.getAppContext().getString(R.string.hwmconf_recording_notify_confirm_content);
        String string3 = AppContextHolder.getAppContext().getString(R.string.hwmconf_secure_checkbos_message);
        String string4 = isRoleHost ? null : AppContextHolder.getAppContext().getString(R.string.hwmconf_pop_item_leave_conf);
        String string5 = AppContextHolder.getAppContext().getString(R.string.hwmconf_conflict_i_know);
        Activity activity = this.inMeetingView.getActivity();
        this.recordPromptDialog = dialogFactory.createDualActionDialog(string, string2, string3, -1, false, string4, string5,
                (dialog2, button, i) -> onReceiveRecordPromptDisagreed(dialog2, button, i),
                (dialog2, button, i) -> onReceiveRecordPromptAgreed(dialog2, button, i), activity);
    }

    public final void notifyRecordPromptDisagreed() {
        ConfMeetingView confMeetingView = this.inMeetingView;
        if (confMeetingView != null) {
            confMeetingView.leaveAndFinish();
        }
    }

    /**
     * The notice appears only after every check passes: ConfUI.isWaitingRoomEnabled is true,
     * never-show is off, recording was not started by self, the conference is joined, no agreement
     * exists for confId, and self is not an audience member who may not speak. The first failing
     * check logs its reason and stops.
     */
    public final void handleOnConfRecordChanged() {
        if (!ConfUI.isWaitingRoomEnabled()) {
            HCLog.i(TAG, " handleOnConfRecordChanged isEnableConfConfirmRecord: false.");
        } else if (ConfRecordInfoCache.getInstance().isNeverShowSecureDialog()) {
            HCLog.i(TAG, " handleOnConfRecordChanged isNeverShowRecordSecureDialog");
        } else if (ConfRecordInfoCache.getInstance().getStartRecordBySelf()) {
            HCLog.i(TAG, " handleOnConfRecordChanged isStartCloudRecordBySelf.");
        } else if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, " handleOnConfRecordChanged not in conf now.");
        } else if (ConfRecordInfoCache.getInstance().isOtherAgreed(this.confId)) {
            HCLog.i(TAG, " start record is already Prompted in current conf.");
        } else if (!NativeSDK.getConfStateApi().getSelfAllowSpeak() && ConfRoleUtil.isSelfAudience()) {
            HCLog.i(TAG, " is Audience Self and not Allow Speak.");
        } else {
            // Whether self is the host decides whether the leave button text is passed.
            showReceiveRecordPromptDialog(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST);
        }
    }

    public final void showRecordPermissionPopup() {
        if (this.inMeetingView != null) {
            List<PopWindowItem> arrayList = buildRecordModeItems();
            PopWindowConfig popWindowConfig = new PopWindowConfig();
            popWindowConfig.setCancelable(true);
            popWindowConfig.setWidth(-1);
            popWindowConfig.setHeight(-1);
            popWindowConfig.setGravity(R.color.hwmconf_white);
            popWindowConfig.setShowArrow(false);
            popWindowConfig.setVisible(true);
            popWindowConfig.setChecked(true);
            popWindowConfig.setTitle(AppContextHolder.getAppContext().getString(R.string.hwmconf_allow_record));
            popWindowConfig.setOutsideTouchable(true);
            popWindowConfig.setContent(AppContextHolder.getAppContext().getString(R.string.hwmconf_cancel_text));
            popWindowConfig.setFocusable(false);
            this.inMeetingView.showPopupMenu(popWindowConfig, arrayList, new RecordModeItemClickListener(this));
        }
    }

    /**
     * The item type is set to the enum constant's name, which handleRecordModeItemClicked turns
     * back with ClientRecordMode.valueOf.
     */
    public final PopWindowItem createRecordModeItem(int textResId, ClientRecordMode clientRecordMode) {
        PopWindowItem popWindowItem = new PopWindowItem(AppContextHolder.getContext(), AppContextHolder.getAppContext().getString(textResId), RecordModeMapper.toResourceId(clientRecordMode));
        popWindowItem.setTextColor(R.color.hwmconf_color_gray_333333);
        popWindowItem.setPopWindowItemType(clientRecordMode.name());
        popWindowItem.setHasItemIcon(false);
        return popWindowItem;
    }

    public final void handleRecordModeItemClicked(PopWindowItem popWindowItem) {
        // valueOf throws IllegalArgumentException for any type string that is not a
        // ClientRecordMode name.
        final ClientRecordMode recordMode = ClientRecordMode.valueOf(popWindowItem.getPopWindowItemType());
        HCLog.i(TAG, " onItemClicked type: " + recordMode);
        // The only-host result text is the default; the other two modes replace it.
        String string = AppContextHolder.getAppContext().getString(R.string.hwmconf_record_onlyone_result);
        if (recordMode == ClientRecordMode.ALLOW_ALL_ATTENDEE) {
            string = AppContextHolder.getAppContext().getString(R.string.hwmconf_record_everyone_result);
        } else if (recordMode == ClientRecordMode.ALLOW_PART_ATTENDEE) {
            string = AppContextHolder.getAppContext().getString(R.string.hwmconf_grant_single_rocod_permission_in_list);
        }
        final String resultText = string;
        NativeSDK.getConfCtrlApi().setLocalRecordMode(recordMode, new SdkCallbackWrapper(new RemindableSdkCallback<ClientRecordMode>() {
            @Override
            public void onRemind(SDKERR sdkerr) {
                // Only HTTP 429 gets a toast here; other remind errors are silent.
                if (ServerException.isHttpError429(sdkerr)) {
                    ToastBuilder.getInstance().showJoinErrorAsync();
                }
            }

            @Override
            public void onSuccess(ClientRecordMode clientRecordMode) {
                HCLog.i(TAG, "local record mode success");
                if (ConfRecordHelperImpl.this.inMeetingView == null) {
                    HCLog.e(TAG, "handleRecordPermissionItemClicked mInMeetingView is null!");
                    return;
                }
                ConfRecordHelperImpl.this.inMeetingView.showToast(resultText, 2000, 17);
                // After the part-attendee mode is set, the view moves to the participant list so
                // single attendees can be granted permission.
                if (recordMode == ClientRecordMode.ALLOW_PART_ATTENDEE) {
                    ConfRecordHelperImpl.this.inMeetingView.routeToParticipantPageDelayed();
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, "local record mode failed retCode: " + sdkerr);
            }
        }));
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The panel is destroyed and the reference is set to null, so later null checks do not
        // dismiss a panel that no longer exists.
        RecordControlPopup recordControlPopup = this.recordControlPanel;
        if (recordControlPopup != null) {
            recordControlPopup.destroy();
            this.recordControlPanel = null;
        }
    }

    @Override
    public void onStart() {
        // A missing meeting info keeps the previous confId.
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            this.confId = meetingInfo.getConfId();
        } else {
            HCLog.e(TAG, " meetingInfo is null!");
        }
        this.joinConfType = ConfRouter.pendingAction;
        // EventBus throws if this object is already registered, so each onStart needs an onPrepare
        // before it runs again.
        EventBus.getDefault().register(this);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(this.confMgrCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(this.confStateCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(this.confCtrlCallback);
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " returnConfInitData.");
        // Re-runs the recording-notice check and then queues agreements saved in the cache, so the
        // view sees current recording and request state.
        if ((RecordModeMapper.isCloudRecording() || RecordModeMapper.isLocalRecording())) {
            handleOnConfRecordChanged();
        }
        List<RecordRequestModel> recordAgreements = ConfRecordInfoCache.getInstance().getRecordAgreements();
        if (recordAgreements != null) {
            // The saved entries are appended after any requests already queued, and the list
            // returned by the cache is cleared once copied.
            this.pendingRecordRequests.addAll(recordAgreements);
            recordAgreements.clear();
        }
        handleRecordRequests();
    }

    /**
     * Needs both the view and its Activity; if either is missing it only logs. Each call builds a
     * new status view and control popup, in landscape when the orientation is
     * Configuration.ORIENTATION_LANDSCAPE, and shows it.
     */
    @Override
    public void onDestroy() {
        ConfMeetingView confMeetingView = this.inMeetingView;
        if (confMeetingView == null) {
            HCLog.e(TAG, " onClickRecord mInMeetingView is null ");
        } else if (confMeetingView.getActivity() == null) {
            HCLog.e(TAG, " onClickRecord mInMeetingView getActivity is null ");
        } else {
            boolean landscape = AppContextHolder.getAppContext().getResources().getConfiguration().orientation == 2;
            RecordStatusView recordStatusView = new RecordStatusView(this.inMeetingView.getActivity());
            recordStatusView.setListener(new RecordStatusView.RecordStatusListener() {
                @Override
                public void onStopRecord() {
                    ConfRecordHelperImpl.this.handleCloudRecordOperation(CloudRecordType.CLOUD_RECORD_STOP);
                    ConfRecordHelperImpl.this.reportRecordEvent("record_control_panel", "stop_record");
                }

                @Override
                public void onStartRecord() {
                    // If self's audio is disconnected, the user is first asked how to handle the
                    // missing voice.
                    if (ConfRecordHelperImpl.this.getSelfAttendee().getAudioState() == AudioState.AUDIO_STATE_DISCONNECTED) {
                        ConfRecordHelperImpl.this.showVoiceWithoutYouDialog();
                    } else {
                        ConfRecordHelperImpl.this.handleCloudRecordOperation(CloudRecordType.CLOUD_RECORD_START);
                        ConfRecordHelperImpl.this.reportRecordEvent("record_control_panel", "start_record");
                    }
                }

                @Override
                public void onLocalRecordClick() {
                    ConfRecordHelperImpl.this.onClickGrantLocalRecord();
                    ConfRecordHelperImpl.this.reportRecordEvent("record_control_panel", "record_permission_settings");
                }

                @Override
                public void onPauseRecord() {
                    ConfRecordHelperImpl.this.handleCloudRecordOperation(CloudRecordType.CLOUD_RECORD_PAUSE);
                    ConfRecordHelperImpl.this.reportRecordEvent("record_control_panel", "pause_record");
                }

                @Override
                public void onRequestRecord() {
                    ConfRecordHelperImpl.this.onClickRequestCloudRecord();
                    ConfRecordHelperImpl.this.reportRecordEvent("record_control_panel", "request_start_record");
                }

                @Override
                public void onResumeRecord() {
                    ConfRecordHelperImpl.this.handleCloudRecordOperation(CloudRecordType.CLOUD_RECORD_CONTINUE);
                    ConfRecordHelperImpl.this.reportRecordEvent("record_control_panel", "continue_record");
                }
            });
            this.recordControlPanel = new RecordControlPopup(this.inMeetingView.getActivity(), recordStatusView);
            this.recordControlPanel.setCancelable(true);
            this.recordControlPanel.setLandscape(landscape);
            this.recordControlPanel.show();
        }
    }

    public void onClickGrantLocalRecord() {
        if (this.inMeetingView == null) {
            HCLog.e(TAG, " onClickGrantLocalRecord mInMeetingView is null ");
        } else if (this.inMeetingView.getActivity() == null) {
            HCLog.e(TAG, " onClickGrantLocalRecord mInMeetingView getActivity is null ");
        } else {
            RecordControlPopup recordControlPopup = this.recordControlPanel;
            if (recordControlPopup != null) {
                recordControlPopup.dismiss();
            }
            showRecordPermissionPopup();
        }
    }

    static {
        TAG = "ConfRecordHelperImpl";
    }

    private void onReceiveRecordPromptAgreed(Dialog dialog, Button button, int i) {
        dismissDialog(dialog);
        // The agreement for this confId makes handleOnConfRecordChanged stop showing the notice in
        // this conference.
        ConfRecordInfoCache.getInstance().addOtherAgreement(this.confId);
        // Only a CheckBoxDialog can set the never-show flag; other dialogs leave it unchanged.
        if (dialog instanceof Checkable3) {
            ConfRecordInfoCache.getInstance().setNeverShowSecureDialog(((CheckBoxDialog) dialog).isChecked());
        }
        reportRecordEvent("dialog_record", "dialog_record_agree_other");
    }

    private void onReceiveRecordPromptDisagreed(Dialog dialog, Button button, int i) {
        dismissDialog(dialog);
        reportRecordEvent("dialog_record", "dialog_record_disagree_other");
        // Disagreeing with an active recording ends the meeting for self through leaveAndFinish.
        notifyRecordPromptDisagreed();
    }

    public final void reportRecordEvent(String method, String type) {
        ThreadManager.getInstance().reportEvent(method, type, (JSONObject) null);
    }

    private void onCloudRequestAccepted(RecordRequestModel recordRequestModel, Dialog dialog, Button button, int i) {
        // The answer is handled first, so the checkbox status reported next is the value the Inner
        // method just read from the dialog.
        handleCloudRecordRequestInner(dialog, recordRequestModel, AnswerType.ANSWER_TYPE_ACCEPT);
        reportRecordEvent("rec_cloud_record_request", "button_ok");
        reportCheckBoxStatus("rec_cloud_record_request", "check_box", this.isCloudRecordRequestNotRemind);
    }

    private void onCloudRequestRejected(RecordRequestModel recordRequestModel, Dialog dialog, Button button, int i) {
        handleCloudRecordRequestInner(dialog, recordRequestModel, AnswerType.ANSWER_TYPE_REJECT);
        reportRecordEvent("rec_cloud_record_request", "button_cancel");
        reportCheckBoxStatus("rec_cloud_record_request", "check_box", this.isCloudRecordRequestNotRemind);
    }

    private void onCloudRequestDismissed(DialogInterface dialogInterface) {
        // Only the dialog still held in recordRequestDialog resets the type. A replaced dialog
        // closing later leaves the new type alone.
        if (dialogInterface == this.recordRequestDialog) {
            this.currentRecordRequestType = null;
        }
    }

    private void onLocalRequestAccepted(RecordRequestModel recordRequestModel, Dialog dialog, Button button, int i) {
        handleLocalRecordRequestInner(dialog, recordRequestModel, AnswerType.ANSWER_TYPE_ACCEPT);
        reportRecordEvent("rec_local_record_request", "button_ok");
        reportCheckBoxStatus("rec_local_record_request", "check_box", this.isLocalRecordRequestNotRemind);
    }

    private void onLocalRequestRejected(RecordRequestModel recordRequestModel, Dialog dialog, Button button, int i) {
        handleLocalRecordRequestInner(dialog, recordRequestModel, AnswerType.ANSWER_TYPE_REJECT);
        reportRecordEvent("rec_local_record_request", "button_cancel");
        reportCheckBoxStatus("rec_local_record_request", "check_box", this.isLocalRecordRequestNotRemind);
    }

    private void onLocalRequestDismissed(DialogInterface dialogInterface) {
        if (dialogInterface == this.recordRequestDialog) {
            this.currentRecordRequestType = null;
        }
    }
}
