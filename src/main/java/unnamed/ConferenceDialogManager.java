/*
 * Builds, shows, replaces and closes the dialogs, menus and popups of the in-meeting screen
 * through one shared instance that keeps one field per dialog. The ConfUiCallback methods are the
 * entry points. Many of them dismiss whatever the matching field holds, build a fresh ConfDialog
 * and show it; others only dismiss or refresh what is already showing. Button lambdas route to
 * small handler methods that read the dialog's check boxes or text fields and then call
 * InMeetingMediator, SessionManager, ConferenceDataManager, ConfActionDispatcher or
 * TrackingManager. State shared between calls includes the end-meeting flag endConfChecked, the
 * user and option list behind the attendee menu, the queue of pending local-record requests and
 * the screen-share invite timer. showSettings and resetDialogs close many dialogs at once, and the
 * camera and microphone checks end either in the media action or in a settings or failure prompt.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.constant.DismissDialogEvent;
import com.huawei.cloudservice.mediaserviceui.conference.dialog.DialogPosition;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.cloudservice.mediaserviceui.view.ConferenceInfoPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds every dialog in a public field so later callbacks can find, update or dismiss the one that
 * is showing. A field keeps its last dialog after dismissal unless a handler or listener sets it
 * to null, so isShowing checks, not null checks, tell whether a dialog is on screen.
 */
public class ConferenceDialogManager implements ConfUiCallback {

    public static final String TAG = "mo1";

    /**
     * Fetched once when the single instance is built, so every later call reaches the same
     * mediator for contexts and meeting actions.
     */
    public final InMeetingMediator conferenceManager = InMeetingMediator.getInstance();

    /**
     * Flag for the end-meeting choice. onEndConfConfirm reports an end meeting only when it is
     * true, and the leave, end and transfer paths pass it as the third argument of action 48. The
     * end dialog's check box writes it and choosing the end item sets it to true. onEndConfCancel,
     * hideMenuBar, showWaiting and a hidden box in setUserMuteAll put it back to false.
     */
    public boolean endConfChecked = false;
    /**
     * Built by showHostEndDialog. setUserMuteAll edits its check box only while it is showing, and
     * onEndConfConfirm dismisses it through this field.
     */
    public ConfDialog endConfDialog;
    /**
     * removeAttendee reads the all-devices check box through this field after a confirm click, so
     * it must still hold the dialog that was clicked.
     */
    public ConfDialog kickoutDialog;
    public ConfDialog muteAllDialog;
    public ConfDialog disableCameraDialog;
    /**
     * Shared by promoteUser and showUserInfo, so opening either one closes the other. The cancel
     * and confirm handlers dismiss through this field, and onUserLeave closes it when
     * chairmanCandidate leaves.
     */
    public ConfDialog setChairmanDialog;
    /**
     * Shared by the join-password dialog of setHandUpState and the chairman-password dialog of
     * closeConf. Both confirm handlers read et_dialog_input through this field, and
     * isPasswordShowing covers whichever one is current.
     */
    public ConfDialog passwordDialog;
    /**
     * Name-edit dialog from showInviteDialog. The confirm and cancel handlers look up
     * et_name_input through it to read the text and to hide the keyboard.
     */
    public ConfDialog nameInputDialog;
    public ConfDialog applyVoiceDialog;
    public ConfDialog shareScreenDialog;
    /**
     * Plain Dialog that showNotice reuses while the field is non-null. Its two buttons set the
     * field back to null, so the next showNotice builds it again with the context and offset given
     * then.
     */
    public Dialog joinNoticeDialog;
    public ConfDialog coChairmanDialog;
    public ConfDialog handRaiseDialog;
    public ConfDialog kickSelfDialog;
    public ConfDialog tokenErrorDialog;
    public ConfDialog conferenceErrorDialog;
    /**
     * CloudRecordDialog created by showWhiteboard. stopShare and showRecordingTip refresh it only
     * while it is showing, and showParticipants closes it.
     */
    public CloudRecordDialog loadingDialog;
    public ConfDialog noticeDialog;
    /**
     * Set to null by its own dismiss listener, so setVideoLayout can tell whether to refresh an
     * open tip or build a new one.
     */
    public SpeakerTipDialog speakerTipDialog;
    /**
     * User whose action menu is open. onUserUpdate and onUserLeave compare incoming users with it
     * by combined id.
     */
    public ConfUserInfo attendeeMenuUser;

    /**
     * Told of network loss and return; set by the screen that shows the network state.
     */
    public NetworkStateListener networkListener;
    /**
     * Menu built by createAttendeeMenu. handleAttendeeOption closes it on each tap that gets past
     * the debounce check.
     */
    public Dialog attendeeMenuDialog;
    /**
     * User offered the chairman role by promoteUser or showUserInfo. onUserLeave closes
     * setChairmanDialog when this user leaves.
     */
    public ConfUserInfo chairmanCandidate;
    public RecyclerView attendeeList;
    /**
     * Adapter over attendeeOptions for the open menu. onUserUpdate notifies it after refilling the
     * list.
     */
    public AttendeeOptionsAdapter participantAdapter;
    /**
     * Options for attendeeMenuUser, taken from getUserOptions. The list is handed to the adapter
     * in createAttendeeMenu and refilled in place by onUserUpdate.
     */
    public List<AttendeeOptions> attendeeOptions;
    /**
     * Leave menu from showWaiting. onLeaveOptionSelected dismisses it before acting on the choice.
     */
    public MoreListSelectDialog leaveOptionsMenu;
    /**
     * Local-record permission menu from startShare. onLocalRecordSelected also takes its window's
     * decor view for action 45.
     */
    public MoreListSelectDialog localRecordMenu;
    public ConfDialog chairmanAudioDialog;
    /**
     * ConferenceQualityDialog from startRecord. Its dismiss listener sets this field back to null,
     * and getPresenter returns it.
     */
    public ConferenceQualityDialog shareTipDialog;
    public ConfDialog audienceDialog;
    public ConfDialog inviteAudienceDialog;
    public ConfDialog overrunDialog;
    public ConfDialog cameraUnableDialog;
    /**
     * Local-record requests still waiting for an answer, one dialog per onUserJoin call. Created
     * lazily and emptied by handleApplyOption or dismissPendingApplies.
     */
    public List<ConfDialog> pendingApplyDialogs;
    public ConfDialog openMediaDialog;
    public ConfDialog cloudRecordStopDialog;
    public ConfDialog screenShareDialog;
    public ConfDialog permissionDialog;
    public ConfDialog openVideoDialog;
    public ConfDialog forcedUpgradeDialog;
    /**
     * Conference-info popup from showAnchorView. isSharing reports whether it is showing, and
     * refreshConferenceInfo updates its content.
     */
    public ConferenceInfoPopup sharePopup;
    public ConfDialog releaseChairmanDialog;
    public ConfDialog recoverChairmanDialog;
    public ConfDialog screenShareInviteDialog;
    /**
     * Timeout for the current screen-share invitation. It is replaced on each updateItem call and
     * cancelled when that invitation's dialog is dismissed.
     */
    public Timer shareTimeoutTimer;
    public ExpandableBottomSheetDialog cloudDialog;

    /**
     * Returns the one instance held by InstanceHolder.
     */
    public static ConferenceDialogManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void onNoticeGotIt(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onScreenShareCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the screen-share confirmation and then dispatches action 52.
     */
    public static void onScreenShareConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        ConfActionDispatcher.dispatch(52);
    }

    public static void onReleaseChairmanCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onCameraUnableOk(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onChairmanAudioCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onStopShareCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Runs the supplied action first and then dismisses. For the invite dialog, that dismissal
     * also fires the listener that cancels the five-minute timer.
     */
    public static void onShareInviteStart(VoidCallback action, DialogInterface dialog, int which) {
        action.execute();
        dialog.dismiss();
    }

    /**
     * Runs the caller's stop action before closing the prompt; the cancel button only closes it.
     */
    public static void onStopShareConfirm(VoidCallback action, DialogInterface dialog, int which) {
        action.execute();
        dialog.dismiss();
    }

    public static void onShareInviteIgnore(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onInviteAudienceCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Empties the field. The TextWatcher from showInviteDialog then sees empty text and hides the
     * clear icon.
     */
    public static void clearText(EditText editText, View view) {
        editText.setText("");
    }

    /**
     * Closes the overrun notice and dispatches action 48 with TRUE and FALSE. It then opens a
     * resource named by getSafeCloudRecordName when ServiceRegistry is initialized, and by the
     * subject name otherwise.
     */
    public static void onOverrunConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        String target = ServiceRegistry.getInstance().isInitialized()
                ? ConferenceDataManager.getInstance().getSafeCloudRecordName()
                : ConferenceDataManager.getInstance().getSubjectName();
        ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
        ConferenceJoiner.getInstance().openResource(target);
    }

    public static void onForcedUpgradeCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Declining the forced upgrade dispatches action 48 with TRUE and FALSE after closing the
        // prompt.
        ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
    }

    public static void onConferenceErrorOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Action 48 is dispatched only when SessionManager reports the session is not pinned; a
        // pinned session just loses the prompt.
        if (!SessionManager.getInstance().isPinned()) {
            ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
        }
    }

    public static void onPermissionFailed(Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Cancelling the permission prompt shows the permission-failed toast on the activity that
        // opened it.
        ToastUtil.showToastResBottom(activity, StringResourceIds.uconference_permission_failed);
    }

    public static void onPermissionConfirm(int actionId, int argument, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dispatches the action id captured by showPopupAt, with its request code as the argument.
        ConfActionDispatcher.dispatch(actionId, argument);
    }

    /**
     * Maps the chosen item to a local-record right. Host only gives 0, all participants gives 1,
     * and any other item (here the specific-participants entry) gives 2 and also dispatches action
     * 45 with the menu's decor view. The menu is dismissed first, but its Window object still
     * supplies that view.
     */
    private void onLocalRecordSelected(Object selectedItem, int index) {
        localRecordMenu.dismiss();
        AttendeeItem item = (AttendeeItem) selectedItem;
        if (item.getId() == ViewIds.wise_local_record_host_only) {
            conferenceManager.setConfLocalRecordRight(0);
        } else if (item.getId() == ViewIds.wise_local_record_all_participants) {
            conferenceManager.setConfLocalRecordRight(1);
        } else {
            conferenceManager.setConfLocalRecordRight(2);
            ConfActionDispatcher.dispatch(45, localRecordMenu.getWindow().getDecorView());
        }
    }

    private void onMuteAllCancel(DialogInterface dialog, int which) {
        muteAllDialog.dismiss();
    }

    /**
     * Dismiss listener of the quality dialog. Dropping the reference lets getPresenter return null
     * once the dialog has closed.
     */
    private void onClearJoinNotice(DialogInterface dialog) {
        shareTipDialog = null;
    }

    private void onRecoverChairmanCancel(DialogInterface dialog, int which) {
        recoverChairmanDialog.dismiss();
    }

    /**
     * Asks the mediator to recover the chairman role, then closes the prompt.
     */
    private void onRecoverChairmanConfirm(DialogInterface dialog, int which) {
        conferenceManager.recoverChairman();
        dialog.dismiss();
    }

    /**
     * Releases the chairman role and records the release with code 0 before closing the prompt.
     */
    private void onReleaseChairmanConfirm(DialogInterface dialog, int which) {
        conferenceManager.releaseChairman();
        TrackingManager.getInstance().reportReleaseChairman(0);
        dialog.dismiss();
    }

    private void onTransferChairmanCancel(DialogInterface dialog, int which) {
        setChairmanDialog.dismiss();
    }

    private void onSetChairmanCancel(DialogInterface dialog, int which) {
        setChairmanDialog.dismiss();
    }

    /**
     * Transfer from promoteUser: closes the dialog, transfers the role and reports role code 0
     * with the new chairman's nickname. No action 48 follows here, unlike
     * onTransferChairmanChecked.
     */
    private void onTransferChairman(ConfUserInfo user, DialogInterface dialog, int which) {
        setChairmanDialog.dismiss();
        conferenceManager.transferChairman(user);
        TrackingManager.getInstance().reportSetRoleAttendee(0, user.getNickName());
    }

    /**
     * Transfer-then-leave path from showUserInfo. When offline, it shows a toast and returns with
     * the dialog still open; a non-zero transferChairman result also leaves it open. On 0 it
     * closes the dialog, ends host-transfer mode, sets auto-mute on join and the leaving flag,
     * dispatches action 48 with TRUE and endConfChecked, and reports leave choice 0.
     */
    private void onTransferChairmanChecked(ConfUserInfo user, DialogInterface dialog, int which) {
        if (!NetworkUtil.isNetworkConnected(conferenceManager.getContext())) {
            ToastUtil.showToastResBottom(conferenceManager.getContext(), StringResourceIds.conf_leave_no_net);
            return;
        }
        int result = conferenceManager.transferChairman(user);
        if (result != 0) {
            return;
        }
        setChairmanDialog.dismiss();
        conferenceManager.setHostTransfer(false);
        SessionManager.getInstance().setAutoMuteOnJoin(true);
        conferenceManager.setLeavingConf(true);
        ConfActionDispatcher.dispatch(48, Boolean.TRUE, endConfChecked);
        TrackingManager.getInstance().reportLeaveConfSelect(0);
    }

    private void onNameInputCancel(DialogInterface dialog, int which) {
        // Hides the soft keyboard from the name field before closing, so it is not left open after
        // the dialog goes.
        WindowUtil.hideKeyboard((EditText) nameInputDialog.getContentView().findViewById(ViewIds.et_name_input));
        nameInputDialog.dismiss();
    }

    private void onApplyVoiceCancel(DialogInterface dialog, int which) {
        applyVoiceDialog.dismiss();
    }

    /**
     * The replace path, chosen in kickUser when all media seats are taken, stores the applicant's
     * combined id in SessionManager and dispatches action 47. Otherwise setRemoteMedia hands media
     * to the applicant. A null applicant yields a null id on both paths.
     */
    private void onApplyVoiceConfirm(boolean isReplace, ConfUserInfo user, DialogInterface dialog, int which) {
        applyVoiceDialog.dismiss();
        if (isReplace) {
            String confId = user != null ? user.getCombinedId() : null;
            SessionManager.getInstance().setConfIdValue(confId);
            ConfActionDispatcher.dispatch(47);
        } else {
            String handOverUserId = user != null ? user.getCombinedId() : null;
            conferenceManager.setRemoteMedia(handOverUserId);
        }
    }

    private void onCoChairmanCancel(DialogInterface dialog, int which) {
        coChairmanDialog.dismiss();
    }

    private void onKickoutCancel(DialogInterface dialog, int which) {
        kickoutDialog.dismiss();
    }

    /**
     * Sets or releases co-chairman by combined id, then reports role code 1 for set and 2 for
     * release with the nickname.
     */
    private void onCoChairmanConfirm(ConfUserInfo user, boolean isSet, DialogInterface dialog, int which) {
        coChairmanDialog.dismiss();
        conferenceManager.setCoChairman(user.getCombinedId(), isSet);
        TrackingManager.getInstance().reportSetRoleAttendee(isSet ? 1 : 2, user.getNickName());
    }

    /**
     * Empty input shows a hint and keeps the dialog open, and a failed network check also keeps it
     * open. Only after both checks does applyChairman run, and the dialog closes once the request
     * is sent.
     */
    private void onChairmanPasswordConfirm(DialogInterface dialog, int which) {
        EditText editText = passwordDialog.getContentView().findViewById(ViewIds.et_dialog_input);
        String pwd = editText.getText().toString();
        boolean emptyPwd = TextUtils.isEmpty(pwd);
        if (emptyPwd) {
            Toast.makeText(conferenceManager.getContext(), StringResourceIds.conf_request_chairman_pwd_hint,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkTipHelper.checkNetworkOrShowTip(conferenceManager.getContext())) {
            return;
        }
        conferenceManager.applyChairman(pwd);
        passwordDialog.dismiss();
    }

    private void onChairmanPasswordCancel(DialogInterface dialog, int which) {
        passwordDialog.dismiss();
    }

    /**
     * The clicked dialog is the request's own dialog, so it can be cast back and handed to
     * handleApplyOption before local recording is enabled for that user.
     */
    private void onApplyAccepted(ConfUserInfo user, DialogInterface dialog, int which) {
        handleApplyOption((ConfDialog) dialog);
        conferenceManager.executeOption(AttendeeOptions.ENABLE_USER_LOCAL_RECORD, user);
    }

    /**
     * Same bookkeeping as accepting, then refuses this user's local-record request.
     */
    private void onApplyRejected(ConfUserInfo user, DialogInterface dialog, int which) {
        handleApplyOption((ConfDialog) dialog);
        conferenceManager.rejectLocalRecordApply(user);
    }

    /**
     * Reads the allow-unmute box, mutes every remote microphone passing that choice, then compares
     * the choice with the current conference setting. Example: the box is checked while
     * isMicAllowedByConf is false, which gives state 1, so allowAllOpenMic(true) runs. A checked
     * box while unmuting is already allowed gives 0 and no extra call. It reports mute-all with 1,
     * and the box state as 1 or 0 with a second argument of 2.
     */
    private void onMuteAllConfirmed(DialogInterface dialog, int which) {
        CheckBox checkBox = muteAllDialog.getContentView().findViewById(ViewIds.cb_exit_conf);
        boolean muteAll = checkBox != null && checkBox.isChecked();
        conferenceManager.muteAllRemoteVoice(true, muteAll);
        muteAllDialog.dismiss();
        // 0 when the unmute permission stays as it is, otherwise 1 to allow and 2 to forbid
        int newState = muteAll != SessionManager.getInstance().isMicAllowedByConf() ? (muteAll ? 1 : 2) : 0;
        if (newState != 0) {
            conferenceManager.allowAllOpenMic(newState == 1);
        }
        TrackingManager.getInstance().reportAllMute(1);
        TrackingManager.getInstance().reportAllowUnmute(muteAll ? 1 : 0, 2);
    }

    /**
     * OK on the chairman-audio prompt from onBack; executes CANCEL_MUTE_ALL after closing it.
     */
    private void onCancelMuteAllConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        conferenceManager.executeOption(AttendeeOptions.CANCEL_MUTE_ALL);
    }

    /**
     * Cancel handler of the join-password dialog from setHandUpState. It closes that dialog and
     * dispatches action 48 with TRUE and FALSE unless the session is pinned.
     */
    private void onAllDisableCameraCancel(DialogInterface dialog, int which) {
        passwordDialog.dismiss();
        if (!SessionManager.getInstance().isPinned()) {
            ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
        }
    }

    /**
     * Reads the check box under the disable-all-cameras title and turns all remote cameras off,
     * passing that choice. It then calls reportAllowAllOpenCamera(0) and reportAllowOpenCamera
     * with 1 when the box is checked, else 0.
     */
    private void onAllCameraConfirm(DialogInterface dialog, int which) {
        CheckBox checkBox = disableCameraDialog.getContentView().findViewById(ViewIds.cb_exit_conf);
        boolean disabled = checkBox != null && checkBox.isChecked();
        conferenceManager.openAllRemoteCamera(false, disabled);
        TrackingManager.getInstance().reportAllowAllOpenCamera(0);
        TrackingManager.getInstance().reportAllowOpenCamera(disabled ? 1 : 0);
        disableCameraDialog.dismiss();
    }

    private void onDisableCameraCancel(DialogInterface dialog, int which) {
        disableCameraDialog.dismiss();
    }

    /**
     * Closes the stop prompt and executes CLOUD_RECORD_STOP.
     */
    private void onCloudRecordStop(DialogInterface dialog, int which) {
        dialog.dismiss();
        conferenceManager.executeOption(AttendeeOptions.CLOUD_RECORD_STOP);
    }

    public static void onCloudRecordStopCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Confirm handler for setHandUpState; isChairman carries its forStart flag and picks which
     * empty-input hint is shown. The network is checked next. joinWithoutChairman runs only after
     * the dialog closes, and either failed check keeps the dialog open.
     */
    private void onPasswordConfirm(boolean isChairman, DialogInterface dialog, int which) {
        EditText editText = passwordDialog.getContentView().findViewById(ViewIds.et_dialog_input);
        String pwd = editText.getText().toString();
        boolean emptyPwd = TextUtils.isEmpty(pwd);
        if (emptyPwd) {
            int tipId = isChairman ? StringResourceIds.conf_request_chairman_pwd_hint
                    : StringResourceIds.conf_request_attendees_pwd_hint;
            ToastUtil.showToastResBottom(conferenceManager.getContext(), tipId);
            return;
        }
        if (!NetworkTipHelper.checkNetworkOrShowTip(conferenceManager.getContext())) {
            return;
        }
        passwordDialog.dismiss();
        conferenceManager.joinWithoutChairman(pwd);
    }

    /**
     * Closes the prompt and runs the microphone check, which unmutes when permitted. When the host
     * changed, audience_accept is sent whatever the permission outcome.
     */
    private void onOpenMediaConfirm(boolean isHostChanged, DialogInterface dialog, int which) {
        dialog.dismiss();
        checkMicPermission();
        if (isHostChanged) {
            conferenceManager.sendAudienceMessage("audience_accept");
        }
    }

    /**
     * Accepting the camera request closes the prompt and runs checkCameraPermission, which opens
     * the camera or shows a permission prompt.
     */
    private void onOpenCameraConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        checkCameraPermission();
    }

    public static void onOpenVideoCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Cancel on the host end dialog clears both the end flag and the leaving flag that
     * showHostEndDialog set.
     */
    private void onEndConfCancel(DialogInterface dialog, int which) {
        endConfChecked = false;
        conferenceManager.setLeavingConf(false);
        dialog.dismiss();
    }

    /**
     * Continues even when offline, after a toast. It sets auto-mute on join and closes the dialog.
     * It reports the end meeting only when ServiceRegistry is initialized and endConfChecked is
     * true, dispatches action 48 with TRUE and the flag, then reports leave choice 2.
     */
    private void onEndConfConfirm(DialogInterface dialog, int which) {
        if (!NetworkUtil.isNetworkConnected(conferenceManager.getContext())) {
            ToastUtil.showToastResBottom(conferenceManager.getContext(), StringResourceIds.conf_end_no_net);
        }
        SessionManager.getInstance().setAutoMuteOnJoin(true);
        endConfDialog.dismiss();
        if (ServiceRegistry.getInstance().isInitialized() && endConfChecked) {
            TrackingManager.getInstance().reportEndMeeting(0);
        }
        ConfActionDispatcher.dispatch(48, Boolean.TRUE, endConfChecked);
        TrackingManager.getInstance().reportLeaveConfSelect(2);
    }

    /**
     * Listener that setUserMuteAll attaches; keeps endConfChecked in step with the box.
     */
    private void onHostEndCheckChanged(CompoundButton buttonView, boolean isChecked) {
        endConfChecked = isChecked;
    }

    /**
     * The set-host item only turns on host-transfer mode. Leave continues even when offline, after
     * a toast, and dispatches action 48 with the current flag. End sets the flag to true before
     * opening the host end dialog; any other id opens that dialog with the flag unchanged.
     */
    private void onLeaveOptionSelected(Object selectedItem, int index) {
        leaveOptionsMenu.dismiss();
        AttendeeItem item = (AttendeeItem) selectedItem;
        if (item.getId() == ViewIds.wise_leave_conf_set_host) {
            conferenceManager.setHostTransfer(true);
        } else if (item.getId() == ViewIds.wise_leave_conf_leave) {
            if (!NetworkUtil.isNetworkConnected(conferenceManager.getContext())) {
                ToastUtil.showToastResBottom(conferenceManager.getContext(), StringResourceIds.conf_leave_no_net);
            }
            SessionManager.getInstance().setAutoMuteOnJoin(true);
            conferenceManager.setLeavingConf(true);
            ConfActionDispatcher.dispatch(48, Boolean.TRUE, endConfChecked);
            TrackingManager.getInstance().reportLeaveConfSelect(1);
        } else if (item.getId() == ViewIds.wise_leave_conf_end) {
            endConfChecked = true;
            showHostEndDialog();
        } else {
            showHostEndDialog();
        }
    }

    /**
     * Saves the check-box choice, opens the feedback resource with the feedback text
     * Base64-encoded into its query, then finishes the activity.
     */
    private void onJoinFailFeedback(Activity activity, DialogInterface dialog, int which) {
        saveFeedbackChoice(dialog);
        ConferenceJoiner.getInstance()
                .openResource("ui://welink.me/feedback?content="
                        + MediaUiStringUtils.base64Encode(activity.getString(StringResourceIds.conf_join_fail_feedback)));
        activity.finish();
    }

    /**
     * A checked wise_feedback_check box stores false under feed_back. An unchecked or missing box
     * leaves the stored value as it is, and the dialog closes in both cases.
     */
    public final void saveFeedbackChoice(DialogInterface dialog) {
        CheckBox checkBox = ((Dialog) dialog).findViewById(ViewIds.wise_feedback_check);
        boolean skipFeedback = checkBox != null && checkBox.isChecked();
        if (skipFeedback) {
            KeyValueStore.putBoolean("feed_back", false);
        }
        dialog.dismiss();
    }

    /**
     * Same choice handling as the feedback button, then finishes the activity with no transition
     * animation.
     */
    private void onJoinFailCancel(Activity activity, DialogInterface dialog, int which) {
        saveFeedbackChoice(dialog);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    private void onJoinNoticeGotIt(View view) {
        joinNoticeDialog.dismiss();
        // Dropping the reference makes the next showNotice build a new dialog.
        joinNoticeDialog = null;
    }

    private void onJoinNoticeAbout(View view) {
        // Dispatches action 62 before closing, then drops the reference like the got-it button
        // does.
        ConfActionDispatcher.dispatch(62);
        joinNoticeDialog.dismiss();
        joinNoticeDialog = null;
    }

    /**
     * Rejects empty or whitespace-only names with a hint and keeps the dialog open. The edit
     * permission is checked again at confirm time with the same rule as showInviteDialog, and a
     * refusal closes the dialog. A null or own userId goes to setNickName when needResponse is
     * true, else to updateWaitingRoomSelfName; another user goes to modifyOtherNickname when it is
     * true, else to updateWaitingRoomOtherName. Example: renaming someone through showToast passes
     * needResponse false, so updateWaitingRoomOtherName runs.
     */
    private void onNameInputConfirmed(boolean isEdit, String userId, boolean needResponse, DialogInterface dialog, int which) {
        EditText editText = nameInputDialog.getContentView().findViewById(ViewIds.et_name_input);
        String input = editText.getText().toString();
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
            ToastUtil.showToastResBottom(conferenceManager.getDisplayContext(), StringResourceIds.conf_change_nick_name_hint);
            return;
        }
        // Edits are restricted only when nicknames may not be updated, this is an edit, and
        // isLocalUser is false. Within that case a co-host is refused only for another host or
        // co-host, and anyone else is always refused.
        boolean cannotChangeName = !ConferenceDataManager.getInstance().canUpdateNickname() && isEdit && !ConferenceDataManager.getInstance().isLocalUser();
        if (cannotChangeName) {
            if (!ConferenceDataManager.getInstance().isCoHost()) {
                ToastUtil.showToastResBottom(conferenceManager.getDisplayContext(), StringResourceIds.not_allow_change_name_tips);
                WindowUtil.hideKeyboard(editText);
                dialog.dismiss();
                return;
            } else if (userId != null && !ConferenceDataManager.getInstance().isSelf(userId)
                    && ConferenceDataManager.getInstance().isHostOrCoHost(userId)) {
                ToastUtil.showToastResBottom(conferenceManager.getDisplayContext(), StringResourceIds.not_allow_change_name_tips);
                WindowUtil.hideKeyboard(editText);
                dialog.dismiss();
                return;
            }
        }
        boolean isSelf = userId == null || ConferenceDataManager.getInstance().isSelf(userId);
        if (isSelf) {
            if (!needResponse) {
                conferenceManager.updateWaitingRoomSelfName(input);
            } else {
                conferenceManager.setNickName(input);
            }
        } else if (needResponse) {
            conferenceManager.modifyOtherNickname(userId, input);
        } else {
            conferenceManager.updateWaitingRoomOtherName(userId, input);
        }
        WindowUtil.hideKeyboard(editText);
        dialog.dismiss();
    }

    public static void onHandRaiseCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onRaiseHandConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Executes RAISE_HAND after closing the hand-raise prompt.
        conferenceManager.executeOption(AttendeeOptions.RAISE_HAND);
    }

    private void onInviteAllRaiseHand(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Executes INVITE_ALL_RAISE_HAND after closing the audience invite prompt.
        conferenceManager.executeOption(AttendeeOptions.INVITE_ALL_RAISE_HAND);
    }

    /**
     * OK on the error dialog from setPageIndex. It dispatches action 48 with TRUE and FALSE, then
     * may open feedback once through showFeedbackIfNeeded.
     */
    private void onConferenceErrorConfirm(DialogInterface dialog, int which) {
        conferenceErrorDialog.dismiss();
        ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
        showFeedbackIfNeeded();
    }

    /**
     * Cancel on the token error dispatches action 48; OK instead asks the mediator for a new
     * token.
     */
    private void onTokenErrorCancel(DialogInterface dialog, int which) {
        tokenErrorDialog.dismiss();
        ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
    }

    private void onTokenErrorConfirm(DialogInterface dialog, int which) {
        tokenErrorDialog.dismiss();
        conferenceManager.refreshToken();
    }

    /**
     * Removes the user through removeAttendee, which reads the kickout dialog's box, then reports
     * the kick with the nickname.
     */
    private void kickAttendee(ConfUserInfo attendee, DialogInterface dialog, int which) {
        removeAttendee(attendee);
        TrackingManager.getInstance().reportKickOutAttendee(attendee.getNickName());
    }

    private void onAudienceDialogCancel(DialogInterface dialog, int which) {
        audienceDialog.dismiss();
    }

    /**
     * allow is the value computed in refreshTitle. A webinar that has not started first leaves
     * preparation mode. The pause flag becomes !allow, and the extension map returned by
     * setWebinarPause goes to the mediator, followed by the view state and attendee visibility.
     * Recording is marked pending and paused, and a task posted with the current conference id
     * clears the paused flag after 3000 ms. Example: allow true sets pause false, shows the
     * allowed toast and makes attendees visible.
     */
    private void onAudienceToggle(ConferenceDataManager dataManager, boolean allow, DialogInterface dialog, int which) {
        audienceDialog.dismiss();
        if (!dataManager.isWebinarStarted()) {
            conferenceManager.closePreparationMode();
        }
        Map<String, String> params = dataManager.setWebinarPause(!allow);
        conferenceManager.setConfExtensions(params);
        conferenceManager.updateViewState(!allow);
        int messageId = allow ? StringResourceIds.audience_has_allowed_toast
                : StringResourceIds.audience_has_paused_toast;
        ToastUtil.showToastResBottom(conferenceManager.getContext(), messageId);
        conferenceManager.setAttendeeVisible(allow);
        if (ServiceRegistry.getInstance().isInitialized()) {
            TrackingManager.getInstance().reportMeetingStart(allow);
        }
        dataManager.setPendingRecord(true);
        dataManager.setRecordingPaused(true);
        TokenTaskScheduler.getInstance().postTask(() -> resumeAudienceState(dataManager),
                ConferenceJoiner.getInstance().getCurrentConferenceId(), 3000L);
    }

    /**
     * Body of the delayed task from onAudienceToggle. Only the paused flag is cleared;
     * pendingRecord stays true.
     */
    public static void resumeAudienceState(ConferenceDataManager dataManager) {
        dataManager.setRecordingPaused(false);
    }

    /**
     * Resets only the end-meeting flag.
     */
    @Override
    public void hideMenuBar() {
        endConfChecked = false;
    }

    /**
     * Fast repeat clicks are ignored. An empty notice closes a showing notice dialog, or else only
     * logs. A non-empty notice builds a new dialog whose text gets link spans, which
     * LinkMovementMethod makes tappable.
     */
    public void showNoticeDetail(String notice) {
        if (ClickDebounce.isFastClick()) {
            return;
        }
        if (noticeDialog != null && noticeDialog.isShowing() && TextUtils.isEmpty(notice)) {
            noticeDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(notice)) {
            Logger.i(TAG, "showNoticeDetailDialog notice isEmpty");
            return;
        }
        Context context = conferenceManager.getContext();
        SpannableString content = new SpannableString(notice);
        content = EmojiTextUtil.addLinkSpans(content, notice, -1);
        noticeDialog = new ConfDialog.Builder(context).setTitle(context.getString(StringResourceIds.wise_notice))
                .setTitleGravity(3)
                .setTitleSize(17)
                .setTitleTopMargin(6)
                .setTitleBottomMargin(0)
                .setTitleHeight(46)
                .setCustomLayout(LayoutRes.wise_notice_dialog)
                .setWidth(-2)
                .setHeight(-2)
                .setPaddingHorizontal(40)
                .setPosition(DialogPosition.CENTER)
                .setPositiveColor(ColorRes.uconferenceui_color_blue)
                .setPositiveButton(StringResourceIds.wise_i_know, (dialog, which) -> onNoticeGotIt(dialog, which))
                .build();
        noticeDialog.setCanceledOnTouchOutside(true);
        noticeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View noticeContainer = noticeDialog.findViewById(ViewIds.ll_notice_container);
        TextView noticeText = noticeDialog.findViewById(ViewIds.tv_notice);
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        noticeText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        noticeText.setText(content);
        // Runs once because the listener removes itself, then caps the container at 200 dp.
        // Returning false cancels this draw, so the next pass uses the new height. Example: on a
        // 3x screen the cap is 600 px, so a container measured at 900 px is set to 600 px.
        noticeText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                noticeText.getViewTreeObserver().removeOnPreDrawListener(this);
                if (noticeContainer == null) {
                    return false;
                }
                Logger.i(TAG, "onPreDraw:%d", noticeContainer.getHeight());
                int targetHeight = DensityUtil.dpToPx(context, 200.0F);
                if (noticeContainer.getHeight() > targetHeight) {
                    // Width -1 is MATCH_PARENT; the height is the 200 dp cap in pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, targetHeight);
                    noticeContainer.setLayoutParams(params);
                }
                return false;
            }
        });
        if (noticeContainer != null) {
            // Keeps short notices at least 60 dp tall.
            noticeContainer.setMinimumHeight(DensityUtil.dpToPx(context, 60.0F));
        }
        noticeDialog.show();
    }

    /**
     * Only closes the join notice. The field keeps the dialog, so showNotice can show it again.
     */
    @Override
    public void showChat() {
        if (joinNoticeDialog != null) {
            joinNoticeDialog.dismiss();
        }
    }

    /**
     * Replaces any earlier stop-share prompt. onConfirm runs only from the OK button, and the
     * dialog is built non-cancelable.
     */
    @Override
    public void showStopShareDialog(VoidCallback onConfirm) {
        if (shareScreenDialog != null) {
            shareScreenDialog.dismiss();
        }
        shareScreenDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(StringResourceIds.conf_share_screen_tips_cancel)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onStopShareCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok,
                        (dialog, which) -> onStopShareConfirm(onConfirm, dialog, which))
                .setCancelable(false)
                .build();
        shareScreenDialog.show();
    }

    /**
     * Replaces any earlier hand-raise prompt with a new one. handleAttendeeOption calls this when
     * an attendee without media tries to unmute or open the camera outside hands-free mode.
     */
    @Override
    public void dismissPopup() {
        if (handRaiseDialog != null) {
            handRaiseDialog.dismiss();
        }
        handRaiseDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.uconference_text_dialog_layout)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onHandRaiseCancel(dialog, which))
                .setPositiveButton(StringResourceIds.conf_handup, (dialog, which) -> onRaiseHandConfirm(dialog, which))
                .build();
        TextView contentView = handRaiseDialog.getContentView().findViewById(ViewIds.tv_dialog_text);
        contentView.setText(conferenceManager.getContext().getResources().getString(
                StringResourceIds.conf_require_hand_raise));
        handRaiseDialog.show();
    }

    /**
     * Shows the conf_be_kickout notice unless one is already showing; its OK goes to
     * dismissOnConfirm. setPageIndex checks this dialog so as not to cover it.
     */
    @Override
    public void closeParticipants() {
        if (kickSelfDialog != null && kickSelfDialog.isShowing()) {
            return;
        }
        kickSelfDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setPaddingHorizontal(40)
                .setCustomLayout(LayoutRes.uconference_error_dialog_layout)
                .setTitle(StringResourceIds.conf_prompt)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> dismissOnConfirm(dialog, which))
                .setCancelable(false)
                .build();
        TextView contentView = kickSelfDialog.getContentView().findViewById(ViewIds.tv_error_text);
        contentView.setText(StringResourceIds.conf_be_kickout);
        kickSelfDialog.show();
    }

    /**
     * Shared OK handler: closes the dialog, then dispatches action 48 with TRUE and FALSE.
     */
    public static void dismissOnConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
    }

    /**
     * Replaces any earlier overrun notice with a non-cancelable one whose OK goes to
     * onOverrunConfirm.
     */
    @Override
    public void finishPage() {
        if (overrunDialog != null) {
            overrunDialog.dismiss();
        }
        overrunDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(StringResourceIds.conf_overrun)
                .setPaddingHorizontal(40)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onOverrunConfirm(dialog, which))
                .setCancelable(false)
                .build();
        overrunDialog.show();
    }

    /**
     * Builds the disable-all-cameras prompt. Its check box text is conf_allow_open_camera, and
     * onAllCameraConfirm reads that box.
     */
    @Override
    public void showError() {
        if (disableCameraDialog != null) {
            disableCameraDialog.dismiss();
        }
        disableCameraDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.uconference_exit_dialog_layout)
                .setTitle(StringResourceIds.conf_all_disable_camera)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onDisableCameraCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onAllCameraConfirm(dialog, which))
                .build();
        TextView contentView = disableCameraDialog.getContentView().findViewById(ViewIds.tv_exit_content);
        contentView.setTextColor(ContextCompat.getColor(conferenceManager.getContext(), ColorRes.appgallery_text_color_primary));
        contentView.setText(StringResourceIds.conf_allow_open_camera);
        disableCameraDialog.show();
    }

    /**
     * allowed is true when the webinar has not started or is paused, which picks the allow layout;
     * a running webinar gets the pause layout. Example: started and not paused gives false, so
     * confirming pauses the audience. The data manager and the flag are captured for the confirm
     * handler.
     */
    @Override
    public void refreshTitle() {
        if (audienceDialog != null) {
            audienceDialog.dismiss();
        }
        ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
        boolean allowed = !dataManager.isWebinarStarted() || dataManager.isWebinarPaused();
        ConfDialog.Builder builder = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle);
        audienceDialog = builder.setCustomLayout(allowed ? LayoutRes.conf_dialog_audience_allow : LayoutRes.conf_dialog_audience_pause)
                .setTitleSize(16)
                .setPaddingHorizontal(30)
                .setNegativeColor(ColorRes.uconferenceui_color_gray_999999)
                .setPositiveColor(ColorRes.uconferenceui_color_blue)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onAudienceDialogCancel(dialog, which))
                .setPositiveButton(StringResourceIds.mediasdk_dialog_ok, (dialog, which) -> onAudienceToggle(dataManager, allowed, dialog, which))
                .build();
        audienceDialog.show();
    }

    /**
     * Any open name dialog closes first, even when the edit is then refused with a toast. Example:
     * with nicknames locked, a co-host may rename themselves but is refused for another host or
     * co-host. viewType becomes needResponse in the confirm handler.
     */
    @Override
    public void showInviteDialog(String userId, String name, boolean viewType, boolean isEdit) {
        if (nameInputDialog != null) {
            nameInputDialog.dismiss();
        }
        boolean cannotChangeName = !ConferenceDataManager.getInstance().canUpdateNickname() && isEdit && !ConferenceDataManager.getInstance().isLocalUser();
        if (cannotChangeName) {
            if (!ConferenceDataManager.getInstance().isCoHost()) {
                ToastUtil.showToastResBottom(conferenceManager.getDisplayContext(), StringResourceIds.not_allow_change_name_tips);
                return;
            } else if (userId != null && !ConferenceDataManager.getInstance().isSelf(userId)
                    && ConferenceDataManager.getInstance().isHostOrCoHost(userId)) {
                ToastUtil.showToastResBottom(conferenceManager.getDisplayContext(), StringResourceIds.not_allow_change_name_tips);
                return;
            }
        }
        nameInputDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setHeight(-2)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.name_input_layout)
                .setTitle(StringResourceIds.conf_change_nick_name)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onNameInputCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onNameInputConfirmed(isEdit, userId, viewType, dialog, which))
                .build();
        EditText editText = nameInputDialog.getContentView().findViewById(ViewIds.et_name_input);
        editText.setHint(StringResourceIds.conf_change_nick_name_hint);
        // 6 is EditorInfo.IME_ACTION_DONE.
        editText.setImeOptions(6);
        editText.setText(name);
        // 1 is InputType.TYPE_CLASS_TEXT.
        editText.setInputType(1);
        ImageView clearButton = nameInputDialog.getContentView().findViewById(ViewIds.iv_clear);
        clearButton.setOnClickListener(v -> clearText(editText, v));
        // The watcher is added after the initial text is set, so the clear icon's first visibility
        // comes from the layout until the text changes.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        nameInputDialog.show();
    }

    /**
     * Clears the end flag, then opens a new leave menu on the UI context with items from
     * buildLeaveOptions. The title and item texts come from ConferenceJoiner's context.
     */
    @Override
    public void showWaiting() {
        endConfChecked = false;
        leaveOptionsMenu = new MoreListSelectDialog(conferenceManager.getUiContext());
        leaveOptionsMenu.setTitle(ConferenceJoiner.getInstance().getContext().getResources().getString(
                StringResourceIds.conf_dialog_end_conf_title));
        leaveOptionsMenu.setItemListener((selectedItem, index) -> onLeaveOptionSelected(selectedItem, index));
        List<AttendeeItem> items = buildLeaveOptions();
        leaveOptionsMenu.showList(items);
    }

    /**
     * Returns true with a toast for CANCEL_MUTE when the conference does not allow unmuting, and
     * for OPEN_CAMERA when it does not allow cameras, unless the local user is presenting or a
     * co-host. Every other option passes.
     */
    public final boolean isOptionBlocked(AttendeeOptions option) {
        if (option == AttendeeOptions.CANCEL_MUTE && !SessionManager.getInstance().isMicAllowedByConf()
                && !ConferenceDataManager.getInstance().isPresentingOrCoHost()) {
            ToastUtil.showToastResBottom(conferenceManager.getContext(), StringResourceIds.conf_attendee_not_allow_unmute);
            return true;
        } else if (option == AttendeeOptions.OPEN_CAMERA && !SessionManager.getInstance().isCameraAllowedByConf()
                && !ConferenceDataManager.getInstance().isPresentingOrCoHost()) {
            ToastUtil.showToastResBottom(conferenceManager.getContext(), StringResourceIds.conf_attendee_not_allow_open_camera);
            return true;
        }
        return false;
    }

    /**
     * Closes a showing unmute request and forgets it, so setRecording may show a new one.
     */
    @Override
    public void showMenu() {
        if (openMediaDialog != null && openMediaDialog.isShowing()) {
            openMediaDialog.dismiss();
            openMediaDialog = null;
        }
    }

    /**
     * Shows the chairman audio confirmation unless one is already up; OK executes CANCEL_MUTE_ALL.
     */
    @Override
    public void onBack() {
        Logger.i(TAG, "chairMan open audio confirm dialog");
        if (chairmanAudioDialog != null && chairmanAudioDialog.isShowing()) {
            return;
        }
        chairmanAudioDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(StringResourceIds.conference_chairman_confirm)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onChairmanAudioCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onCancelMuteAllConfirm(dialog, which))
                .build();
        chairmanAudioDialog.show();
    }

    /**
     * Shows the release-chairman confirmation unless one is already showing; an outside tap closes
     * it.
     */
    @Override
    public void hideLoading() {
        if (releaseChairmanDialog != null && releaseChairmanDialog.isShowing()) {
            return;
        }
        releaseChairmanDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(StringResourceIds.conf_release_chairman_tip)
                .setPaddingHorizontal(48)
                .setCancelOnTouchOutside(true)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onReleaseChairmanCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onReleaseChairmanConfirm(dialog, which))
                .build();
        releaseChairmanDialog.show();
    }

    /**
     * Replaces a showing co-chairman prompt. isSet picks the set or release title, formatted with
     * the user's display name.
     */
    @Override
    public void setUserVideo(ConfUserInfo user, boolean isSet) {
        if (coChairmanDialog != null && coChairmanDialog.isShowing()) {
            coChairmanDialog.dismiss();
        }
        String message = conferenceManager.getDisplayContext().getResources().getString(
                isSet ? StringResourceIds.set_co_chairman_title : StringResourceIds.release_co_chairman_title,
                user.getDisplayName());
        coChairmanDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setPaddingHorizontal(48)
                .setContent(message)
                .setPosition(DialogPosition.CENTER)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onCoChairmanConfirm(user, isSet, dialog, which))
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onCoChairmanCancel(dialog, which))
                .build();
        coChairmanDialog.show();
    }

    /**
     * Nothing opens for a null user, an empty user id or an empty option list. attendeeOptions
     * must be filled before createAttendeeMenu runs, because that method sizes the list and builds
     * the adapter from it.
     */
    @Override
    public void setUserMute(ConfUserInfo user, boolean isAudio) {
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            return;
        }
        attendeeOptions = conferenceManager.getUserOptions(user, isAudio);
        if (attendeeOptions == null || attendeeOptions.size() == 0) {
            return;
        }
        attendeeMenuUser = user;
        if (attendeeMenuDialog != null && attendeeMenuDialog.isShowing()) {
            attendeeMenuDialog.dismiss();
        }
        attendeeMenuDialog = createAttendeeMenu(user);
        attendeeMenuDialog.show();
    }

    /**
     * Acts only while the menu is open. The first update whose combined id matches the menu user
     * refreshes the options through the one-argument getUserOptions, and a null result leaves the
     * list empty. The list object handed to the adapter is refilled rather than replaced, then the
     * adapter is told the data changed.
     */
    @Override
    public void onUserUpdate(List<ConfUserInfo> updatedList) {
        if (attendeeMenuDialog == null || !attendeeMenuDialog.isShowing() || attendeeMenuUser == null) {
            return;
        }
        for (int i = 0; i < updatedList.size(); i++) {
            ConfUserInfo updatedUser = updatedList.get(i);
            if (TextUtils.equals(updatedUser.getCombinedId(), attendeeMenuUser.getCombinedId())) {
                Logger.i(TAG, updatedUser.isEnableMic() + " onUserUpdate " + updatedUser.isEnableCamera());
                List<AttendeeOptions> refreshedOptions = conferenceManager.getUserOptions(updatedUser);
                attendeeOptions.clear();
                if (refreshedOptions != null) {
                    attendeeOptions.addAll(refreshedOptions);
                }
                if (participantAdapter != null) {
                    participantAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Remembers the candidate for onUserLeave and shows the transfer prompt; OK goes to
     * onTransferChairman.
     */
    @Override
    public void promoteUser(ConfUserInfo user) {
        ConfDialog dialog = setChairmanDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        chairmanCandidate = user;
        setChairmanDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(conferenceManager.getDisplayContext().getResources().getString(
                        StringResourceIds.set_chairman_title,
                        user.getDisplayName()))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok,
                        (d, which) -> onTransferChairman(user, d, which))
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel,
                        (d, which) -> onSetChairmanCancel(d, which))
                .build();
        setChairmanDialog.show();
    }

    @Override
    public void stopShare() {
        // Refreshes the record status only while the cloud-record dialog is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.updateRecordStatus();
        }
    }

    /**
     * Rebuilds the local-record permission menu with three fixed items; their ids drive
     * onLocalRecordSelected.
     */
    @Override
    public void startShare() {
        if (localRecordMenu != null && localRecordMenu.isShowing()) {
            localRecordMenu.dismiss();
        }
        localRecordMenu = new MoreListSelectDialog(conferenceManager.getContext());
        localRecordMenu.setTitle(ConferenceJoiner.getInstance().getContext().getResources().getString(
                StringResourceIds.wise_local_record_permission));
        localRecordMenu.setItemListener((selectedItem, index) -> onLocalRecordSelected(selectedItem, index));
        List<AttendeeItem> items = new ArrayList<>(3);
        Context context = ConferenceJoiner.getInstance().getContext();
        AttendeeItem hostOnly = new AttendeeItem(context.getString(StringResourceIds.wise_local_record_host_only), false);
        hostOnly.setTextColor(ColorRes.text_color_black_33);
        hostOnly.setId(ViewIds.wise_local_record_host_only);
        items.add(hostOnly);
        AttendeeItem allParticipants = new AttendeeItem(context.getString(StringResourceIds.wise_local_record_all_participants), false);
        allParticipants.setTextColor(ColorRes.text_color_black_33);
        allParticipants.setId(ViewIds.wise_local_record_all_participants);
        items.add(allParticipants);
        AttendeeItem specific = new AttendeeItem(context.getString(StringResourceIds.wise_local_record_specific_participants), false);
        specific.setTextColor(ColorRes.text_color_black_33);
        specific.setId(ViewIds.wise_local_record_specific_participants);
        items.add(specific);
        localRecordMenu.showList(items);
    }

    @Override
    public void showRecordingTip() {
        // Refreshes only the permission text of a showing cloud-record dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.updatePermissionText();
        }
    }

    /**
     * Shows the camera request unless the session is on its first page or a request is already up;
     * OK runs checkCameraPermission.
     */
    @Override
    public void showLoading() {
        Logger.i(TAG, "show attendee open media confirm dialog. video:");
        if (SessionManager.getInstance().isOnFirstPage()) {
            return;
        }
        if (openVideoDialog != null && openVideoDialog.isShowing()) {
            Logger.i(TAG, "showConfirmOpenVideoDialog isShowing");
            return;
        }
        openVideoDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(StringResourceIds.uconference_chairman_apply_open_camera)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onOpenVideoCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onOpenCameraConfirm(dialog, which))
                .build();
        openVideoDialog.show();
    }

    /**
     * Builds the kickout confirmation. The all-devices box and its text show only for another user
     * with more than one combined id. Example: a user on two devices (2 ids) sees the box; a
     * single-device user or the local user does not.
     */
    @Override
    public void showUserMenu(ConfUserInfo user) {
        if (kickoutDialog != null) {
            kickoutDialog.dismiss();
        }
        kickoutDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setCustomLayout(LayoutRes.uconference_exit_dialog_layout)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setTitle(conferenceManager.getDisplayContext().getResources().getString(
                        StringResourceIds.kickout_dialog_title,
                        user.getDisplayName()))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok,
                        (dialog, which) -> kickAttendee(user, dialog, which))
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel,
                        (dialog, which) -> onKickoutCancel(dialog, which))
                .build();
        View contentView = kickoutDialog.getContentView();
        ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
        CheckBox checkBox = contentView.findViewById(ViewIds.cb_exit_conf);
        TextView title = contentView.findViewById(ViewIds.tv_exit_content);
        title.setText(StringResourceIds.conf_remove_attendee_all_devices);
        if (dataManager.isSelf(user.getCombinedId())) {
            checkBox.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        } else {
            Set<String> ids = dataManager.getCombinedIdsByUserId(user.getUserId());
            // When ListUtils.isEmpty reports the set empty, the count is 0.
            int deviceCount = ListUtils.isEmpty(ids) ? 0 : ids.size();
            if (deviceCount > 1) {
                checkBox.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            }
        }
        kickoutDialog.show();
    }

    /**
     * deviceCount is worked out again at confirm time. Example: with 3 devices and the visible box
     * checked, the kick goes by user id; with 3 devices and the box unchecked, by combined id.
     * Exactly 1 device kicks by user id whatever the box says, and an empty set with an unchecked
     * box kicks by combined id.
     */
    public final void removeAttendee(ConfUserInfo user) {
        Set<String> ids = ConferenceDataManager.getInstance().getCombinedIdsByUserId(user.getUserId());
        int deviceCount = ListUtils.isEmpty(ids) ? 0 : ids.size();
        CheckBox checkBox = kickoutDialog.getContentView().findViewById(ViewIds.cb_exit_conf);
        boolean allDevices = checkBox != null && checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked();
        kickoutDialog.dismiss();
        // a single device or an unchecked box removes only this device
        if (deviceCount != 1 && !allDevices) {
            conferenceManager.kickOutParticipant(user.getCombinedId());
        } else {
            conferenceManager.kickOutParticipant(user.getUserId());
        }
    }

    /**
     * Shows the unmute request unless one is open. An audience member sees the open_audience_media
     * text, others see chairman_apply_open_mic. isHostChanged is captured for the confirm handler.
     */
    @Override
    public void setRecording(boolean isHostChanged) {
        Logger.i(TAG, "show attendee open media confirm dialog. audio:");
        if (openMediaDialog != null && openMediaDialog.isShowing()) {
            return;
        }
        boolean isAudienceMode = ConferenceDataManager.getInstance().isSelfAudience();
        int titleId = !isAudienceMode ? StringResourceIds.chairman_apply_open_mic : StringResourceIds.open_audience_media;
        openMediaDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setPaddingHorizontal(48)
                .setContent(titleId)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onOpenMediaCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok,
                        (dialog, which) -> onOpenMediaConfirm(isHostChanged, dialog, which))
                .build();
        openMediaDialog.show();
    }

    public static void onOpenMediaCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Replaces the audience invite prompt; OK invites every audience member to raise a hand.
     */
    @Override
    public void showTip() {
        if (inviteAudienceDialog != null) {
            inviteAudienceDialog.dismiss();
        }
        inviteAudienceDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setPosition(DialogPosition.CENTER)
                .setPaddingHorizontal(40)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(StringResourceIds.invite_audience_title)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onInviteAudienceCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onInviteAllRaiseHand(dialog, which))
                .build();
        inviteAudienceDialog.show();
    }

    /**
     * Closes a showing unmute request but keeps the reference, unlike showMenu.
     */
    @Override
    public void muteAll() {
        if (openMediaDialog != null && openMediaDialog.isShowing()) {
            openMediaDialog.dismiss();
        }
    }

    /**
     * Replaces the join-failure prompt with a non-cancelable one whose OK is onConferenceErrorOk.
     */
    @Override
    public void closeWindow() {
        if (conferenceErrorDialog != null) {
            conferenceErrorDialog.dismiss();
        }
        conferenceErrorDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setPaddingHorizontal(48)
                .setCustomLayout(LayoutRes.uconference_error_dialog_layout)
                .setTitle(StringResourceIds.conf_prompt)
                .setContent(StringResourceIds.conf_join_fail_tip)
                .setPositiveButton(StringResourceIds.mediasdk_dialog_ok, (dialog, which) -> onConferenceErrorOk(dialog, which))
                .setCancelable(false)
                .build();
        conferenceErrorDialog.show();
    }

    /**
     * Builds the voice request for an applicant. isReplace is true when media users already reach
     * the maximum; example: 9 of 9 gives replace and 8 of 9 gives apply. When replacing, action 46
     * receives the raw name, which may be null, before conf_this_attendee fills an empty name for
     * the message.
     */
    @Override
    public void kickUser(ConfUserInfo applicant) {
        if (applyVoiceDialog != null) {
            applyVoiceDialog.dismiss();
        }
        boolean isReplace = ConferenceDataManager.getInstance().getMediaOnUserCount()
                >= ConferenceDataManager.getInstance().getMaxMediaNumber();
        String applicantName = applicant != null ? applicant.getDisplayName() : null;
        if (isReplace) {
            ConfActionDispatcher.dispatch(46, applicantName);
        }
        if (TextUtils.isEmpty(applicantName)) {
            applicantName = conferenceManager.getContext().getResources().getString(
                    StringResourceIds.conf_this_attendee);
        }
        String message = isReplace
                ? conferenceManager.getDisplayContext().getResources().getString(
                StringResourceIds.conf_repalce_voice_for_attendee, applicantName)
                : conferenceManager.getDisplayContext().getResources().getString(
                StringResourceIds.conf_apply_voice_for_attendee, applicantName);
        applyVoiceDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(message)
                .setPaddingHorizontal(40)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onApplyVoiceCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok,
                        (dialog, which) -> onApplyVoiceConfirm(isReplace, applicant, dialog, which))
                .build();
        applyVoiceDialog.getContentView().findViewById(ViewIds.tv_dialog_text);
        applyVoiceDialog.show();
    }

    /**
     * Edits only a showing end dialog in a non-webinar meeting. The box is synced to the flag and
     * rebound to onHostEndCheckChanged. allowed reveals the box and its text; otherwise both hide
     * and the flag is cleared. Example: choosing End sets the flag, but a later call with false
     * makes onEndConfConfirm send FALSE.
     */
    @Override
    public void setUserMuteAll(boolean allowed) {
        if (endConfDialog == null || !endConfDialog.isShowing()) {
            return;
        }
        if (!ConferenceDataManager.getInstance().isWebinarConference()) {
            View dialogView = endConfDialog.getContentView();
            CheckBox checkBox = dialogView.findViewById(ViewIds.cb_exit_conf);
            checkBox.setChecked(endConfChecked);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onHostEndCheckChanged(buttonView, isChecked));
            View contentView = dialogView.findViewById(ViewIds.tv_exit_content);
            if (allowed) {
                checkBox.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
            } else {
                endConfChecked = false;
                checkBox.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the non-cancelable forced-upgrade prompt; cancel goes to onForcedUpgradeCancel.
     */
    @Override
    public void updateBar() {
        forcedUpgradeDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setTitle(StringResourceIds.conf_prompt)
                .setCancelable(false)
                .setContent(StringResourceIds.conf_forced_upgrade_tips)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onForcedUpgradeCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, null)
                .setCancelable(false)
                .build();
        forcedUpgradeDialog.show();
    }

    /**
     * Closes the cloud-record dialog, the local-record menu, the cloud-record stop prompt and
     * every pending local-record request.
     */
    @Override
    public void showParticipants() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (localRecordMenu != null && localRecordMenu.isShowing()) {
            localRecordMenu.dismiss();
        }
        if (cloudRecordStopDialog != null && cloudRecordStopDialog.isShowing()) {
            cloudRecordStopDialog.dismiss();
        }
        dismissPendingApplies();
    }

    /**
     * Because of the early return, both checks run only while the attendee menu is showing. For
     * each leaving user, the menu closes when it belongs to that user, and the chairman prompt
     * closes when that user was its candidate.
     */
    @Override
    public void onUserLeave(List<ConfUserInfo> leftUsers) {
        if (attendeeMenuDialog == null || !attendeeMenuDialog.isShowing() || attendeeMenuUser == null) {
            return;
        }
        for (int i = 0; i < leftUsers.size(); i++) {
            ConfUserInfo leftUser = leftUsers.get(i);
            if (TextUtils.equals(leftUser.getCombinedId(), attendeeMenuUser.getCombinedId())) {
                attendeeMenuDialog.dismiss();
            }
            if (chairmanCandidate != null && TextUtils.equals(leftUser.getCombinedId(), chairmanCandidate.getCombinedId())
                    && setChairmanDialog != null && setChairmanDialog.isShowing()) {
                setChairmanDialog.dismiss();
            }
        }
    }

    /**
     * Replaces a showing cloud-record dialog with a new CloudRecordDialog.
     */
    @Override
    public void showWhiteboard() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new CloudRecordDialog(conferenceManager.getContext());
        loadingDialog.show();
    }

    /**
     * Rename entry: forwards with isEdit true and keeps viewType as needResponse.
     */
    @Override
    public void showRenameDialog(String userId, String name, boolean viewType) {
        showInviteDialog(userId, name, viewType, true);
    }

    /**
     * Replaces the token-error prompt, which shows conf_join_fail_tip. Cancel dispatches action
     * 48, and OK refreshes the token.
     */
    @Override
    public void refreshUi() {
        if (tokenErrorDialog != null) {
            tokenErrorDialog.dismiss();
        }
        tokenErrorDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setPaddingHorizontal(48)
                .setCustomLayout(LayoutRes.uconference_error_dialog_layout)
                .setTitle(StringResourceIds.conf_prompt)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onTokenErrorCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onTokenErrorConfirm(dialog, which))
                .setCancelable(false)
                .build();
        TextView contentView = tokenErrorDialog.getContentView().findViewById(ViewIds.tv_error_text);
        contentView.setText(StringResourceIds.conf_join_fail_tip);
        tokenErrorDialog.show();
    }

    /**
     * Each of the four blocking dialogs that is showing is dismissed and shown again, so its
     * window is added anew after windows shown in between. Hidden ones are left alone.
     */
    @Override
    public void reshowErrorDialogs() {
        if (conferenceErrorDialog != null && conferenceErrorDialog.isShowing()) {
            Logger.i(TAG, "dismissUnnecessaryDialogAndReshowOthers mConferenceErrorDialog:" + conferenceErrorDialog);
            conferenceErrorDialog.dismiss();
            conferenceErrorDialog.show();
        }
        if (tokenErrorDialog != null && tokenErrorDialog.isShowing()) {
            Logger.i(TAG, "dismissUnnecessaryDialogAndReshowOthers mConferenceTokenErrorDialog");
            tokenErrorDialog.dismiss();
            tokenErrorDialog.show();
        }
        if (kickSelfDialog != null && kickSelfDialog.isShowing()) {
            Logger.i(TAG, "dismissUnnecessaryDialogAndReshowOthers mKickSelfDialog");
            kickSelfDialog.dismiss();
            kickSelfDialog.show();
        }
        if (joinNoticeDialog != null && joinNoticeDialog.isShowing()) {
            Logger.i(TAG, "dismissUnnecessaryDialogAndReshowOthers mOutsideEUJoinConferenceTipsDialog");
            joinNoticeDialog.dismiss();
            joinNoticeDialog.show();
        }
    }

    /**
     * Replaces the mute-all prompt. The box under conf_allow_unmute starts checked, so a plain
     * confirm passes true to muteAllRemoteVoice.
     */
    @Override
    public void showAudioSettings() {
        ConfDialog dialog = muteAllDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        muteAllDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.uconference_exit_dialog_layout)
                .setTitle(StringResourceIds.conf_mute_all_tip)
                .setTitleSize(16)
                .setPaddingHorizontal(40)
                .setNegativeColor(ColorRes.uconferenceui_color_gray_999999)
                .setPositiveColor(ColorRes.uconferenceui_color_blue)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel,
                        (d, which) -> onMuteAllCancel(d, which))
                .setPositiveButton(StringResourceIds.conf_mute_all,
                        (d, which) -> onMuteAllConfirmed(d, which))
                .build();
        View contentView = muteAllDialog.getContentView();
        TextView allowUnmuteText = contentView.findViewById(ViewIds.tv_exit_content);
        allowUnmuteText.setTextColor(ContextCompat.getColor(
                conferenceManager.getContext(), ColorRes.appgallery_text_color_primary));
        allowUnmuteText.setText(StringResourceIds.conf_allow_unmute);
        CheckBox checkBox = contentView.findViewById(ViewIds.cb_exit_conf);
        checkBox.setChecked(true);
        muteAllDialog.show();
    }

    /**
     * Each call queues a separate non-cancelable local-record request for the given user, so the
     * dialogs stack rather than replace one another. A null user adds nothing.
     */
    @Override
    public void onUserJoin(ConfUserInfo joinedUser) {
        if (joinedUser == null) {
            return;
        }
        if (pendingApplyDialogs == null) {
            pendingApplyDialogs = new ArrayList<>();
        }
        Context context = conferenceManager.getContext();
        String content = context.getString(
                StringResourceIds.wise_local_record_apply_dialog_content,
                joinedUser.getDisplayName());
        ConfDialog applyDialog = new ConfDialog.Builder(context)
                .setWidth(-2)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.wise_local_record_apply_dialog_content)
                .setTitle(StringResourceIds.wise_local_record_apply_dialog_title)
                .setTitleSize(16)
                .setTitleColor(ColorRes.conf_black_33)
                .setTitleGravity(1)
                .setTitleBold(true)
                .setPaddingHorizontal(16)
                .setNegativeColor(ColorRes.wise_red_36)
                .setPositiveColor(ColorRes.uconferenceui_color_blue)
                .setNegativeButton(StringResourceIds.wise_local_record_apply_reject,
                        (d, which) -> onApplyRejected(joinedUser, d, which))
                .setPositiveButton(StringResourceIds.wise_local_record_apply_accept,
                        (d, which) -> onApplyAccepted(joinedUser, d, which))
                .setCancelable(false)
                .build();
        TextView contentView = applyDialog.getContentView().findViewById(ViewIds.content_tv);
        contentView.setText(content);
        applyDialog.show();
        pendingApplyDialogs.add(applyDialog);
    }

    /**
     * With option_cb checked, the choice is stored for everyone and every pending dialog closes,
     * this one included. Otherwise only this dialog closes and leaves the queue. In both cases the
     * caller then answers only the clicked user.
     */
    public final void handleApplyOption(ConfDialog applyDialog) {
        CheckBox checkBox = applyDialog.getContentView().findViewById(ViewIds.option_cb);
        if (checkBox.isChecked()) {
            // the same answer applies to every pending request
            ConferenceDataManager.getInstance().setLocalRecordApplyForAll(checkBox.isChecked());
            dismissPendingApplies();
        } else {
            applyDialog.dismiss();
            pendingApplyDialogs.remove(applyDialog);
        }
    }

    /**
     * Closes and forgets the kick notice, the join notice and the overrun notice, then runs
     * resetDialogs for the rest.
     */
    @Override
    public void showSettings() {
        if (kickSelfDialog != null) {
            kickSelfDialog.dismiss();
            kickSelfDialog = null;
        }
        if (joinNoticeDialog != null) {
            joinNoticeDialog.dismiss();
            joinNoticeDialog = null;
        }
        if (overrunDialog != null) {
            overrunDialog.dismiss();
            overrunDialog = null;
        }
        resetDialogs();
    }

    /**
     * Dismisses each listed dialog that is showing but keeps the references. The share tip and the
     * info popup are also set to null, and the pending requests are emptied.
     */
    public void resetDialogs() {
        dismissDialogs(applyVoiceDialog, passwordDialog, openMediaDialog, openVideoDialog, tokenErrorDialog,
                kickoutDialog, muteAllDialog, disableCameraDialog, setChairmanDialog, nameInputDialog,
                shareScreenDialog, screenShareInviteDialog, forcedUpgradeDialog, handRaiseDialog, screenShareDialog,
                permissionDialog, endConfDialog, speakerTipDialog, attendeeMenuDialog, leaveOptionsMenu,
                conferenceErrorDialog, attendeeMenuDialog, cloudDialog, noticeDialog, chairmanAudioDialog,
                audienceDialog, inviteAudienceDialog, coChairmanDialog, loadingDialog, cloudRecordStopDialog,
                localRecordMenu, releaseChairmanDialog);
        if (shareTipDialog != null && shareTipDialog.isShowing()) {
            shareTipDialog.dismiss();
            shareTipDialog = null;
        }
        if (sharePopup != null) {
            sharePopup.dismiss();
            sharePopup = null;
        }
        dismissPendingApplies();
    }

    /**
     * Skips null and hidden dialogs and logs each one it closes.
     */
    public final void dismissDialogs(Dialog... dialogs) {
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                Logger.i(TAG, "dismissDialog:" + dialog);
            }
        }
    }

    /**
     * Iterator.remove empties the list while walking it, which avoids the
     * ConcurrentModificationException that list.remove would raise inside a for-each loop.
     */
    public final void dismissPendingApplies() {
        if (pendingApplyDialogs == null) {
            return;
        }
        Iterator<ConfDialog> iterator = pendingApplyDialogs.iterator();
        while (iterator.hasNext()) {
            ConfDialog dialog = iterator.next();
            dialog.dismiss();
            iterator.remove();
        }
    }

    /**
     * Permission explanation built on the given activity. OK dispatches clickedViewId as the
     * action with requestCode, and cancel shows a failure toast.
     */
    @Override
    public void showPopupAt(Activity activity, String message, int clickedViewId, int requestCode) {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = new ConfDialog.Builder(activity)
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(message)
                .setNegativeButton(StringResourceIds.cancel_text, (dialog, which) -> onPermissionFailed(activity, dialog, which))
                .setPositiveButton(StringResourceIds.mediasdk_dialog_ok, (dialog, which) -> onPermissionConfirm(clickedViewId, requestCode, dialog, which))
                .build();
        permissionDialog.show();
    }

    /**
     * Stop-cloud-recording prompt. When the local user is the owner, the creator tip is shown;
     * otherwise the other tip names the owner's user id.
     */
    @Override
    public void showMore() {
        if (cloudRecordStopDialog != null && cloudRecordStopDialog.isShowing()) {
            cloudRecordStopDialog.dismiss();
        }
        ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
        Context context = conferenceManager.getContext();
        String message = TextUtils.equals(dataManager.getSelfUserId(), dataManager.getOwnerUserId())
                ? context.getString(StringResourceIds.wise_cloud_record_stop_creator_tip)
                : context.getString(StringResourceIds.wise_cloud_record_stop_other_tip,
                        dataManager.getOwnerUserId());
        cloudRecordStopDialog = new ConfDialog.Builder(context)
                .setWidth(-2)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setTitle(StringResourceIds.wise_tip)
                .setTitleSize(16)
                .setContent(message)
                .setTitleColor(ColorRes.conf_black_33)
                .setTitleGravity(1)
                .setTitleBold(true)
                .setPaddingHorizontal(40)
                .setNegativeColor(ColorRes.grey_66)
                .setPositiveColor(ColorRes.wise_red_36)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel,
                        (d, which) -> onCloudRecordStopCancel(d, which))
                .setPositiveButton(StringResourceIds.wise_cloud_record_stop,
                        (d, which) -> onCloudRecordStop(d, which))
                .setCancelable(false)
                .build();
        cloudRecordStopDialog.show();
    }

    @Override
    public void hideAll() {
        // Closes a showing camera request.
        if (openVideoDialog != null && openVideoDialog.isShowing()) {
            openVideoDialog.dismiss();
        }
    }

    @Override
    public boolean isSharing() {
        // True only while the info popup is on screen.
        return sharePopup != null && sharePopup.isShowing();
    }

    /**
     * Replaces a showing quality dialog. The dismiss listener clears the field when the dialog
     * closes.
     */
    @Override
    public void startRecord() {
        if (shareTipDialog != null && shareTipDialog.isShowing()) {
            shareTipDialog.dismiss();
        }
        shareTipDialog = new ConferenceQualityDialog(conferenceManager.getContext());
        shareTipDialog.setOnDismissListener(dialog -> onClearJoinNotice(dialog));
        shareTipDialog.show();
    }

    /**
     * Closes the previous popup, then opens a new one at the end and top of the anchor only when
     * conference info exists. Without info, the field still holds the closed popup.
     */
    @Override
    public void showAnchorView(View anchor) {
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
        ConferenceInfo conferenceInfo = conferenceManager.getConferenceInfo();
        if (conferenceInfo != null) {
            sharePopup = new ConferenceInfoPopup(anchor.getContext());
            sharePopup.bindConferenceInfo(conferenceInfo);
            sharePopup.showAsDropDown(anchor, 0, 0, Gravity.END | Gravity.TOP);
        }
    }

    /**
     * Pushes fresh conference info into an existing popup; a null popup or missing info does
     * nothing.
     */
    @Override
    public void refreshConferenceInfo() {
        if (sharePopup == null) {
            return;
        }
        ConferenceInfo conferenceInfo = conferenceManager.getConferenceInfo();
        if (conferenceInfo != null) {
            sharePopup.showConferenceInfo(conferenceInfo, true);
        }
    }

    /**
     * Replaces the screen-share invite: the old dialog and timer go first, then the new dialog and
     * its timeout are set up. onIgnore runs from the start button.
     */
    @Override
    public void updateItem(String userId, VoidCallback onIgnore) {
        if (screenShareInviteDialog != null) {
            screenShareInviteDialog.dismiss();
        }
        if (shareTimeoutTimer != null) {
            shareTimeoutTimer.cancel();
            shareTimeoutTimer = null;
        }
        screenShareInviteDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setTitle(StringResourceIds.conf_share_screen_dialog_title)
                .setCustomLayout(LayoutRes.uconference_dialog_share_screen)
                .setPositiveButton(StringResourceIds.conf_share_screen_invite_start,
                        (dialog, which) -> onShareInviteStart(onIgnore, dialog, which))
                .setNegativeButton(StringResourceIds.conf_share_screen_invite_ignore,
                        (dialog, which) -> onShareInviteIgnore(dialog, which))
                .setCancelable(false)
                .build();
        TextView tipText = screenShareInviteDialog.findViewById(ViewIds.tv_dialog_share_screen);
        tipText.setText(conferenceManager.getContext().getString(StringResourceIds.conf_share_screen_invite, userId));
        screenShareInviteDialog.show();
        shareTimeoutTimer = new Timer();
        // the invitation closes itself after five minutes
        shareTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (screenShareInviteDialog != null) {
                    screenShareInviteDialog.dismiss();
                }
            }
        }, 300000L);
        // The dismiss listener captures this timer rather than reading the field. Dismiss
        // listeners run later, possibly after a newer invite has installed its own timer, and the
        // identity check keeps that newer timer in place.
        final Timer inviteTimer = shareTimeoutTimer;
        screenShareInviteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inviteTimer.cancel();
                if (shareTimeoutTimer == inviteTimer) {
                    shareTimeoutTimer = null;
                }
            }
        });
    }

    /**
     * Replaces the start-screen-share confirmation; OK dispatches action 52 through
     * onScreenShareConfirm.
     */
    @Override
    public void hideToolbar() {
        if (screenShareDialog != null) {
            screenShareDialog.dismiss();
        }
        screenShareDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(StringResourceIds.conf_open_screen_share_confirm)
                .setNegativeButton(StringResourceIds.cancel_text, (dialog, which) -> onScreenShareCancel(dialog, which))
                .setPositiveButton(StringResourceIds.mediasdk_dialog_ok, (dialog, which) -> onScreenShareConfirm(dialog, which))
                .setCancelable(false)
                .build();
        screenShareDialog.show();
    }

    /**
     * Forwards as an edit with needResponse false, so confirming takes the waiting-room rename
     * calls.
     */
    @Override
    public void showToast(String userId, String name) {
        showInviteDialog(userId, name, false, true);
    }

    /**
     * Transfer prompt for the leave flow. OK goes to onTransferChairmanChecked, which checks the
     * network and the transfer result before dispatching action 48.
     */
    @Override
    public void showUserInfo(ConfUserInfo user) {
        if (setChairmanDialog != null) {
            setChairmanDialog.dismiss();
        }
        chairmanCandidate = user;
        setChairmanDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setTitleBold(false)
                .setPaddingHorizontal(45)
                .setNegativeColor(ColorRes.uconferenceui_color_gray_999999)
                .setPositiveColor(ColorRes.uconferenceui_color_blue)
                .setContent(conferenceManager.getDisplayContext().getResources().getString(
                        StringResourceIds.set_chairman_title,
                        user.getDisplayName()))
                .setPosition(DialogPosition.CENTER)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok,
                        (dialog, which) -> onTransferChairmanChecked(user, dialog, which))
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel,
                        (dialog, which) -> onTransferChairmanCancel(dialog, which))
                .build();
        setChairmanDialog.show();
    }

    /**
     * Password dialog sharing its field with closeConf. forStart true shows the prompt title and
     * the reminder text; false uses the attendee password title and hint. forStart is passed on as
     * isChairman to onPasswordConfirm, and cancel dispatches action 48 unless the session is
     * pinned.
     */
    @Override
    public void setHandUpState(boolean forStart) {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        int titleId = forStart ? StringResourceIds.conf_prompt
                : StringResourceIds.conf_request_attendees_pwd_title;
        passwordDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.uconference_dialog_input_layout)
                .setTitle(titleId)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onAllDisableCameraCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onPasswordConfirm(forStart, dialog, which))
                .setCancelable(false)
                .build();
        if (forStart) {
            TextView textView = passwordDialog.getContentView().findViewById(ViewIds.tv_dialog_reminder);
            textView.setVisibility(View.VISIBLE);
        } else {
            EditText editText = passwordDialog.getContentView().findViewById(ViewIds.et_dialog_input);
            editText.setHint(StringResourceIds.conf_request_attendees_pwd_hint);
        }
        passwordDialog.show();
    }

    /**
     * Chairman password dialog; it replaces whatever passwordDialog holds, closes on outside taps,
     * and uses IME_ACTION_DONE (6) on its field.
     */
    @Override
    public void closeConf() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
            Logger.i(TAG, "ApplyChairmanDialog dismiss");
        }
        passwordDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.uconference_dialog_input_layout)
                .setTitle(StringResourceIds.conf_chair_password)
                .setCancelOnTouchOutside(true)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> onChairmanPasswordCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onChairmanPasswordConfirm(dialog, which))
                .build();
        EditText editText = passwordDialog.getContentView().findViewById(ViewIds.et_dialog_input);
        editText.setImeOptions(6);
        passwordDialog.show();
    }

    /**
     * errorCode goes to TextView.setText(int), so it must be a string resource id. A showing error
     * dialog is always closed first. If the kick notice is showing, nothing more happens, so
     * notifyConfEnd is skipped too.
     */
    @Override
    public void setPageIndex(int errorCode) {
        if (conferenceErrorDialog != null && conferenceErrorDialog.isShowing()) {
            conferenceErrorDialog.dismiss();
        }
        if (kickSelfDialog != null && kickSelfDialog.isShowing()) {
            Logger.i(TAG, "showConferenceErrorDialog isShowing");
            return;
        }
        ConferenceJoiner.getInstance().notifyConfEnd();
        conferenceErrorDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setPaddingHorizontal(48)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.uconference_error_dialog_layout)
                .setTitle(StringResourceIds.conf_prompt)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onConferenceErrorConfirm(dialog, which))
                .setCancelable(false)
                .build();
        TextView contentView = conferenceErrorDialog.getContentView().findViewById(ViewIds.tv_error_text);
        contentView.setText(errorCode);
        Logger.d(TAG, "mConferenceErrorDialog:" + conferenceErrorDialog);
        conferenceErrorDialog.show();
    }

    /**
     * Shows the camera-closed notice. Every page value uses the same text, and values other than 0
     * and 1 are also logged.
     */
    @Override
    public void setPage(int page) {
        if (cameraUnableDialog != null) {
            cameraUnableDialog.dismiss();
        }
        String message = "";
        if (page == 0) {
            message = conferenceManager.getDisplayContext().getResources().getString(
                    StringResourceIds.conf_been_close_camera);
        } else if (page == 1) {
            message = conferenceManager.getDisplayContext().getResources().getString(
                    StringResourceIds.conf_been_close_camera);
        } else {
            Logger.i(TAG, "showCameraUnableDialog: " + page);
            message = conferenceManager.getDisplayContext().getResources().getString(
                    StringResourceIds.conf_been_close_camera);
        }
        cameraUnableDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(message)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok,
                        (dialog, which) -> onCameraUnableOk(dialog, which))
                .build();
        cameraUnableDialog.show();
    }

    /**
     * The window is set up once per dialog: width from MediaUiScreenUtils.resolveWidth,
     * wrap-content height (-2), bottom gravity, and bottomOffset pixels up from the bottom edge.
     * Button listeners are rebound on every call.
     */
    @Override
    public void showNotice(Context context, int bottomOffset) {
        if (joinNoticeDialog == null) {
            joinNoticeDialog = new Dialog(context, DialogStyleIds.transparentDialog);
            joinNoticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            joinNoticeDialog.setContentView(LayoutRes.conference_popupwindow_user_join_notificaiton);
            joinNoticeDialog.setCancelable(true);
            Window window = joinNoticeDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = MediaUiScreenUtils.resolveWidth(-1, context);
                params.height = -2;
                params.gravity = Gravity.BOTTOM;
                params.y = bottomOffset;
                window.setAttributes(params);
            }
        }
        joinNoticeDialog.findViewById(ViewIds.in_meeting_got_it_button)
                .setOnClickListener(v -> onJoinNoticeGotIt(v));
        joinNoticeDialog.findViewById(ViewIds.conf_user_join_about)
                .setOnClickListener(v -> onJoinNoticeAbout(v));
        joinNoticeDialog.show();
    }

    @Override
    public void release() {

    }

    /**
     * Covers both password dialogs, because setHandUpState and closeConf share the field.
     */
    public boolean isPasswordShowing() {
        return passwordDialog != null && passwordDialog.isShowing();
    }

    /**
     * May be null once the quality dialog has been dismissed.
     */
    @Override
    public ConferenceQualityDialog getPresenter() {
        return shareTipDialog;
    }

    /**
     * May be null after the join notice's buttons were tapped.
     */
    @Override
    public Dialog getDialog() {
        return joinNoticeDialog;
    }

    /**
     * Listener attached by showHostEndDialog; it has the same effect as onHostEndCheckChanged.
     */
    private void onEndCheckChanged(CompoundButton buttonView, boolean isChecked) {
        endConfChecked = isChecked;
    }

    /**
     * When the common service reports permissions not ready and video is allowed, the camera is
     * requested and the grant callback opens it. Otherwise the current grant decides between
     * opening and the rationale. Opening means executing OPEN_CAMERA and setting the camera state
     * on.
     */
    public final void checkCameraPermission() {
        if (!ServiceRegistry.getInstance().getCommonService().isPermissionReady() && SessionManager.getInstance().isVideoAllowed()) {
            conferenceManager.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    new PermissionRequestCallback() {
                        @Override
                        public void onGranted() {
                            conferenceManager.executeOption(AttendeeOptions.OPEN_CAMERA);
                            conferenceManager.setCameraState(true, true);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            showPermissionRationale(permissions);
                        }
                    });
            return;
        }
        if (PermissionUtils.isCameraGranted(conferenceManager.getDisplayContext())) {
            conferenceManager.executeOption(AttendeeOptions.OPEN_CAMERA);
            conferenceManager.setCameraState(true, true);
        } else {
            showPermissionRationale(Collections.singletonList(Manifest.permission.CAMERA));
        }
    }

    /**
     * Same branching as the camera check, using RECORD_AUDIO and CANCEL_MUTE. This path also
     * depends on isVideoAllowed.
     */
    public final void checkMicPermission() {
        if (!ServiceRegistry.getInstance().getCommonService().isPermissionReady() && SessionManager.getInstance().isVideoAllowed()) {
            conferenceManager.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    new PermissionRequestCallback() {
                        @Override
                        public void onDenied(List<String> permissions) {
                            showPermissionRationale(permissions);
                        }

                        @Override
                        public void onGranted() {
                            conferenceManager.executeOption(AttendeeOptions.CANCEL_MUTE);
                        }
                    });
            return;
        }
        // On this path unmuting needs the microphone granted; without it the tip shows.
        if (PermissionUtils.hasPermissions(conferenceManager.getDisplayContext(), Manifest.permission.RECORD_AUDIO)) {
            conferenceManager.executeOption(AttendeeOptions.CANCEL_MUTE);
        } else {
            showPermissionRationale(Collections.singletonList(Manifest.permission.RECORD_AUDIO));
        }
    }

    /**
     * Builds the end dialog with its box synced to endConfChecked but hidden along with its text;
     * setUserMuteAll may reveal them. The leaving flag is set after showing, and within this class
     * only onEndConfCancel clears it.
     */
    public final void showHostEndDialog() {
        endConfDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.uconference_exit_dialog_layout)
                .setTitle(StringResourceIds.conf_dialog_host_end_conf_str)
                .setTitleSize(16)
                .setTitleColor(ColorRes.conf_black_33)
                .setTitleGravity(1)
                .setTitleBold(true)
                .setPaddingHorizontal(40)
                .setNegativeColor(ColorRes.uconferenceui_color_gray_999999)
                .setPositiveColor(ColorRes.uconferenceui_color_blue)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel,
                        (d, which) -> onEndConfCancel(d, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok,
                        (d, which) -> onEndConfConfirm(d, which))
                .setCancelable(false)
                .build();
        View contentView = endConfDialog.getContentView();
        CheckBox checkBox = contentView.findViewById(ViewIds.cb_exit_conf);
        checkBox.setChecked(endConfChecked);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onEndCheckChanged(buttonView, isChecked));
        View exitContentView = contentView.findViewById(ViewIds.tv_exit_content);
        checkBox.setVisibility(View.GONE);
        exitContentView.setVisibility(View.GONE);
        endConfDialog.show();
        conferenceManager.setLeavingConf(true);
    }

    /**
     * Not stored in a field, so resetDialogs cannot close it; both buttons finish the activity.
     */
    public void showFeedbackDialog(Activity activity) {
        new ConfDialog.Builder(activity)
                .setPosition(DialogPosition.CENTER)
                .setCustomLayout(LayoutRes.wise_feedback_check_layout)
                .setTitle(StringResourceIds.give_us_feedback)
                .setTitleSize(16)
                .setPaddingHorizontal(40)
                .setNegativeColor(ColorRes.uconferenceui_color_gray_999999)
                .setPositiveColor(ColorRes.uconferenceui_color_blue)
                .setWidth(-2)
                .setPositiveButton(StringResourceIds.wise_feedback, (dialog, which) -> onJoinFailFeedback(activity, dialog, which))
                .setNegativeButton(StringResourceIds.cancel_text, (dialog, which) -> onJoinFailCancel(activity, dialog, which))
                .build()
                .show();
    }

    /**
     * Each option tap reaches handleAttendeeOption with the captured user, while the action view
     * only closes the dialog. The list height follows the option count.
     */
    public final Dialog createAttendeeMenu(ConfUserInfo user) {
        // The menu slides up over the meeting screen: a SlideUpDialog shows only for an activity's
        // context, never the application's.
        UserSelectDialog dialog = new UserSelectDialog(conferenceManager.getDisplayContext());
        attendeeList = dialog.getRecyclerView();
        String title = TextUtils.isEmpty(user.getDisplayName())
                ? conferenceManager.getDisplayContext().getResources().getString(
                StringResourceIds.conf_toolbar_btn_participant_str)
                : user.getDisplayName();
        dialog.showMessage(title);
        dialog.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        participantAdapter = new AttendeeOptionsAdapter(conferenceManager.getContext(), attendeeOptions);
        participantAdapter.setOnItemClickListener((view, options, position) ->
                onAttendeeOptionSelected(user, view, options, position));
        dialog.updateListHeight(attendeeOptions.size());
        attendeeList.setLayoutManager(new LinearLayoutManager(conferenceManager.getContext()));
        attendeeList.setAdapter(participantAdapter);
        return dialog;
    }

    /**
     * Adapter callback; the view and position are not used.
     */
    private void onAttendeeOptionSelected(ConfUserInfo user, View view,
                                          AttendeeOptions option, int position) {
        handleAttendeeOption(user, option);
    }

    /**
     * When ClickDebounce.isWithinInterval(1000L) reports true, the tap is dropped before the menu
     * closes, so the menu stays open. After that, the menu always closes before the option is
     * checked.
     */
    public final void handleAttendeeOption(ConfUserInfo user, AttendeeOptions option) {
        if (ClickDebounce.isWithinInterval(1000L)) {
            return;
        }
        attendeeMenuDialog.dismiss();
        // An attendee who is neither presenting nor co-host and has no media on cannot unmute or
        // open the camera directly. Hands-free mode shows a wait toast, otherwise the hand-raise
        // prompt opens, and the option is not executed.
        if (option == AttendeeOptions.CANCEL_MUTE || option == AttendeeOptions.OPEN_CAMERA) {
            if (!ConferenceDataManager.getInstance().isPresentingOrCoHost()
                    && !ConferenceDataManager.getInstance().isSelfMediaOn()) {
                if (SessionManager.getInstance().isHandsFree()) {
                    ToastUtil.showToastResBottom(conferenceManager.getContext(),
                            StringResourceIds.conf_wait_for_auth);
                } else {
                    dismissPopup();
                }
                return;
            }
        }
        // For CANCEL_MUTE and OPEN_CAMERA, this can only block a non-presenter whose own media is
        // already on, since other non-presenters returned above.
        if (isOptionBlocked(option)) {
            return;
        }
        if (option == AttendeeOptions.CHOOSE_SEE) {
            ConfActionDispatcher.dispatch(49);
            ToastUtil.showToastResBottom(conferenceManager.getContext(),
                    StringResourceIds.conf_double_tap_deselect);
        } else if (option == AttendeeOptions.CANCEL_CHOOSE_SEE) {
            ConfActionDispatcher.dispatch(49);
        }
        // SCREEN_SHARE on a user with active media dispatches action 50; without media, kickUser
        // opens the voice request for that user instead. Both branches report with the nickname.
        if (option == AttendeeOptions.SCREEN_SHARE_CLOSE) {
            ConfActionDispatcher.dispatch(17, user);
            TrackingManager.getInstance().reportInviteShareAttendee(0, user.getNickName());
        } else if (option == AttendeeOptions.SCREEN_SHARE) {
            if (ConferenceDataManager.getInstance().isUserMediaActive(user)) {
                ConfActionDispatcher.dispatch(50, user);
            } else {
                kickUser(user);
            }
            TrackingManager.getInstance().reportInviteShareAttendee(1, user.getNickName());
        }
        // Broadcast and choose-see changes also post DismissDialogEvent.OK on the default
        // EventBus.
        if (option == AttendeeOptions.BROADCAST
                || option == AttendeeOptions.CANCEL_BROADCAST
                || option == AttendeeOptions.CHOOSE_SEE
                || option == AttendeeOptions.CANCEL_CHOOSE_SEE) {
            EventBus.getDefault().post(DismissDialogEvent.OK);
        }
        // Every option that got past the early returns is executed here, including the
        // screen-share ones already dispatched above.
        conferenceManager.executeOption(option, user);
    }

    /**
     * Opens the feedback screen at most once, because the flag is turned off right after.
     */
    public void showFeedbackIfNeeded() {
        if (SessionManager.getInstance().isFeedbackAllowed()) {
            String target = "ui://welink.wiseconference/WiseFeedbackActivity?feedback=1";
            ConferenceJoiner.getInstance().openResource(target);
            SessionManager.getInstance().setFeedbackEnabled(false);
        }
    }

    /**
     * The set-host item needs a chairman plus hasHostOrCoHost; leave is always present; end needs
     * a chairman outside a webinar. Examples: a chairman in a normal meeting with a co-host gets
     * three items, a plain attendee gets only leave, and a chairman in a webinar without a co-host
     * also gets only leave.
     */
    public final List<AttendeeItem> buildLeaveOptions() {
        List<AttendeeItem> items = new ArrayList<>(2);
        ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
        boolean isChairman = dataManager.getSelfConfUserInfo() != null
                && dataManager.getSelfConfUserInfo().isChairman();
        Context context = ConferenceJoiner.getInstance().getContext();
        if (isChairman && ConferenceDataManager.getInstance().hasHostOrCoHost()) {
            AttendeeItem setHost = new AttendeeItem(
                    context.getString(StringResourceIds.wise_leave_conf_set_host_item), false);
            setHost.setTextColor(ColorRes.text_color_black_33);
            setHost.setId(ViewIds.wise_leave_conf_set_host);
            items.add(setHost);
        }
        AttendeeItem leave = new AttendeeItem(context.getString(StringResourceIds.wise_leave_conf), false);
        leave.setTextColor(ColorRes.text_color_black_33);
        leave.setId(ViewIds.wise_leave_conf_leave);
        items.add(leave);
        if (!dataManager.isWebinarConference() && isChairman) {
            AttendeeItem end = new AttendeeItem(context.getString(StringResourceIds.wise_end_conf), false);
            end.setTextColor(ColorRes.wise_red_36);
            end.setId(ViewIds.wise_leave_conf_end);
            items.add(end);
        }
        return items;
    }

    @Override
    public NetworkStateListener getNetworkListener() {
        return networkListener;
    }

    public void setNetworkListener(NetworkStateListener networkListener) {
        this.networkListener = networkListener;
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call, and the JVM runs that initialization once.
     */
    public static class InstanceHolder {
        public static final ConferenceDialogManager INSTANCE = new ConferenceDialogManager();

        private InstanceHolder() {
        }

        public static ConferenceDialogManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Does nothing on the first page. Layout 0 closes and forgets a showing tip. Any other value
     * refreshes a showing tip or creates one whose dismiss listener clears the field.
     */
    @Override
    public void setVideoLayout(int layout) {
        if (SessionManager.getInstance().isOnFirstPage()) {
            return;
        }
        if (layout == 0) {
            if (speakerTipDialog != null && speakerTipDialog.isShowing()) {
                speakerTipDialog.dismiss();
                speakerTipDialog = null;
            }
            return;
        }
        if (speakerTipDialog != null && speakerTipDialog.isShowing()) {
            speakerTipDialog.refreshContent();
            return;
        }
        speakerTipDialog = new SpeakerTipDialog(conferenceManager.getContext());
        speakerTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                speakerTipDialog = null;
            }
        });
        speakerTipDialog.show();
    }

    /**
     * Recover-chairman confirmation unless one is already showing; outside taps close it.
     */
    @Override
    public void showOptions() {
        if (recoverChairmanDialog != null && recoverChairmanDialog.isShowing()) {
            return;
        }
        recoverChairmanDialog = new ConfDialog.Builder(conferenceManager.getContext())
                .setWidth(-2)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContent(StringResourceIds.recover_chairman_title)
                .setPaddingHorizontal(48)
                .setCancelOnTouchOutside(true)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel,
                        (dialog, which) -> onRecoverChairmanCancel(dialog, which))
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, this::onRecoverChairmanConfirm)
                .build();
        recoverChairmanDialog.show();
    }

    /**
     * With an Activity context and a requester that says no rationale should be shown, a
     * go-to-settings dialog names the permissions, and its confirm opens the app details screen.
     * Any other case shows an operation-failure toast.
     */
    public void showPermissionRationale(List<String> permissions) {
        Context context = conferenceManager.getContext();
        if (context instanceof Activity
                && !ServiceRegistry.getInstance().getPermissionRequester().shouldShowRationale(context, permissions)) {
            new GoToSettingsDialog(context, buildPermissionMessage(permissions)).setListener(
                    new GoToSettingsDialog.ConfirmCancelListener() {
                        @Override
                        public void onConfirm() {
                            openAppSettings(context);
                        }

                        @Override
                        public void onCancel() {
                            Logger.i(TAG, "showSystemSettingDialog onCancelClick");
                        }
                    }).show();
        } else {
            ToastUtil.showToastResBottom(context, StringResourceIds.uconference_operation_failure);
        }
    }

    /**
     * Opens the system app-details screen for this package through a package URI; it is reached
     * only with an Activity context.
     */
    public final void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * A null or empty list gives empty text. Exactly two entries give the combined video-and-audio
     * text without checking which two they are; otherwise the first entry decides. Example:
     * [CAMERA] gives the video text, and [RECORD_AUDIO, CAMERA, X] gives the audio text.
     */
    public final String buildPermissionMessage(List<String> permissions) {
        if (CollectionUtil.isEmpty(permissions)) {
            return "";
        }
        Context context = conferenceManager.getDisplayContext();
        if (permissions.size() == 2) {
            return context.getString(StringResourceIds.conf_request_permission_name_video_audio);
        }
        String permission = permissions.get(0);
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(StringResourceIds.conf_request_permission_name_audio);
            case Manifest.permission.CAMERA:
                return context.getString(StringResourceIds.conf_request_permission_name_video);
            default:
                return "";
        }
    }
}
