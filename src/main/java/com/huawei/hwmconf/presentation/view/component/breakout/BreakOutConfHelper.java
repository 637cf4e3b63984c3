/*
 * Static helpers for the breakout-room flow of a conference. They read breakout settings and state
 * from the native SDK, send control requests (ask for help, answer help, stop rooms), and start
 * screen transitions between main and breakout modes through ConfTransitionActivity. SDK requests
 * are asynchronous, and their callbacks update ConfUIState and post holder objects on the default
 * EventBus so that subscribers can refresh tips and states. Attendee groupings and the map of
 * asking attendees are cached in ConfUIState and rebuilt when a caller passes false for the cache
 * flag. The finish-breakout prompt is tracked in a static field guarded by a static lock, and the
 * two listener classes act on that prompt's buttons.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import org.greenrobot.eventbus.EventBus;
import unnamed.DialogClickListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.view.activity.ConfTransitionActivity;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AnswerHelpType;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.AskHelpType;
import com.huawei.hwmsdk.enums.AutoStopType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ControlBreakoutType;
import com.huawei.hwmsdk.enums.FreeAccessType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.StopCountdownType;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.result.AnswerHelpResult;
import com.huawei.hwmsdk.model.result.AskHelpResult;
import com.huawei.hwmsdk.model.result.BasicConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;
import com.huawei.hwmsdk.model.result.BreakoutMainConfInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.NormalDialogBuilder;
import unnamed.AppContextHolder;
import unnamed.AvatarLoader;
import unnamed.BooleanState;
import unnamed.BreakoutTipHolder;
import unnamed.BreakoutTipModeHolder;
import unnamed.ConfUiModeHolder;
import unnamed.DialogButtonConfig;
import unnamed.IntHolder;
import unnamed.ToastBuilder;
import unnamed.ConfUIState;
import org.greenrobot.eventbus.EventBus;

public class BreakOutConfHelper {

    private static final String LOG_TAG = "BreakOutConfHelper";
    /**
     * Monitor for currentDialog. dismissCountdownDialog, showFinishBreakoutDialog and the dismiss
     * listener all synchronize on it.
     */
    private static Object lock = new Object();
    /**
     * Dialog last shown by showFinishBreakoutDialog or stored through setCurrentDialog; null when
     * none is tracked.
     */
    private static Dialog currentDialog;

    /**
     * Access counts as free when the breakout settings allow it or when the local user is a
     * co-host, so a co-host passes even if the setting forbids free access. Missing settings
     * return false before the role is checked, so a co-host also gets false in that case.
     */
    public static boolean isFreeAccess() {
        BreakoutConfBasicSetting settingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (settingInfo == null) {
            HCLog.error(LOG_TAG, "isFreeAccess settingInfo null");
            return false;
        }
        return settingInfo.getFreeAccess() == FreeAccessType.FREE_ACCESS_ALLOWED
                || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
    }

    /**
     * Two requests match when call number, asker breakout id and user agent are all equal, and
     * Objects.equals treats two null fields as equal. Other fields such as the help type are
     * ignored. Both arguments must be non-null.
     */
    public static boolean isSameAskHelpParam(AskHelpParam askHelpParam, AskHelpParam askHelpParamOther) {
        return Objects.equals(askHelpParam.getCallNumber(), askHelpParamOther.getCallNumber())
                && Objects.equals(askHelpParam.getAskerBreakoutId(), askHelpParamOther.getAskerBreakoutId())
                && Objects.equals(askHelpParam.getUserAgent(), askHelpParamOther.getUserAgent());
    }

    /**
     * Plain entry from the main conference, without the answer-help marker.
     */
    public static void enterBreakoutConf(String breakoutId, String breakoutName) {
        enterBreakoutConfWithFlag(breakoutId, breakoutName, false);
    }

    public static void enterBreakoutConfWithFlag(String breakoutId, String breakoutName, boolean byAskHelp) {
        openBreakoutConf(breakoutId, breakoutName, byAskHelp);
    }

    /**
     * Packs the target room into a Bundle and asks ConfTransitionActivity to move from
     * main-conference mode to breakout mode. The answer-help flag is written only when true, so
     * for a plain entry the key is absent rather than set to false.
     */
    private static void openBreakoutConf(String breakoutId, String breakoutName, boolean byAskHelp) {
        final Bundle params = new Bundle();
        params.putString("ex_breakout_id", breakoutId);
        params.putString("ex_breakout_target_name", breakoutName);
        if (byAskHelp) {
            params.putBoolean("ex_breakout_by_answer_help", true);
        }

        ConfTransitionActivity.startTransition(ConfUiMode.MODE_MAIN_CONF, ConfUiMode.MODE_BREAK_OUT_CONF, params);
    }

    /**
     * True only while rooms are stopping and the local user is neither host nor has free access.
     * For example, a co-host in a stopping room gets false whenever settings exist, because
     * isFreeAccess returns true for co-hosts.
     */
    public static boolean isStoppingForAttendee(BreakoutConfStatus breakoutStatus) {
        if (breakoutStatus != BreakoutConfStatus.BC_STATUS_STOPPING) {
            return false;
        }

        return NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST && !isFreeAccess();
    }

    /**
     * Records the mode in ConfUIState first, then posts it wrapped in a BreakoutTipHolder, so the
     * stored mode already matches when subscribers receive the event.
     */
    public static void postMainConfTip(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode mode){
        ConfUIState.getInstance().setBreakoutMainConfTipMode(mode);
        EventBus.getDefault().post(new BreakoutTipHolder(mode));
    }

    /**
     * Room-to-room switch: both source and target modes are breakout mode, and no answer-help or
     * force-move flag is added.
     */
    public static void switchBreakoutConf(String breakoutId, String breakoutName) {
        final Bundle params = new Bundle();
        params.putString("ex_breakout_id", breakoutId);
        params.putString("ex_breakout_target_name", breakoutName);
        ConfTransitionActivity.startTransition(ConfUiMode.MODE_BREAK_OUT_CONF,
                ConfUiMode.MODE_BREAK_OUT_CONF, params);
    }

    /**
     * Sub-conference counterpart of postMainConfTip: stores the mode in ConfUIState, then posts a
     * BreakoutTipModeHolder.
     */
    public static void postSubConfTip(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode mode){
        ConfUIState.getInstance().setBreakoutSubConfTipMode(mode);
        EventBus.getDefault().post(new BreakoutTipModeHolder(mode));
    }

    /**
     * Leaves a breakout room for the main conference with an empty Bundle, so no room id or name
     * is passed.
     */
    public static void returnToMainConf(){
        ConfTransitionActivity.startTransition(ConfUiMode.MODE_BREAK_OUT_CONF,
                ConfUiMode.MODE_MAIN_CONF, new Bundle());
    }

    /**
     * Both the in and stopping statuses count as in breakout; every other status gives false.
     */
    public static boolean isInBreakoutStatus(BreakoutConfStatus breakoutStatus) {
        return breakoutStatus == BreakoutConfStatus.BC_STATUS_IN || breakoutStatus == BreakoutConfStatus.BC_STATUS_STOPPING;
    }

    /**
     * getSelfBreakoutId returns an empty string and logs an error when the SDK has no valid self
     * info, so false here also covers missing self info.
     */
    public static boolean hasBreakoutId(){
        return !TextUtils.isEmpty(getSelfBreakoutId());
    }

    /**
     * Builds the invite-host confirm dialog without showing it; the caller supplies both listeners
     * and shows the builder.
     */
    public static NormalDialogBuilder createAskHostToJoinDialog(Context mContext,
                                                               DialogButtonConfig.ButtonClickListener cancelListener,
                                                               DialogButtonConfig.ButtonClickListener joinListener) {
        // Strings come from the application context; the passed Context is used only to build the
        // dialog.
        String message = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_ask_host_to_join);
        NormalDialogBuilder.DialogParams cancelBtnParams = new NormalDialogBuilder.DialogParams();
        cancelBtnParams.buttonId = R.id.hwmconf_breakout_confirm_dialog_attendee_invite_cancel_btn;
        cancelBtnParams.style = R.style.hwmconf_ClBtnGrayNoBg;
        cancelBtnParams.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_cancel_text);
        cancelBtnParams.listener = cancelListener;

        NormalDialogBuilder.DialogParams okBtnParams = new NormalDialogBuilder.DialogParams();
        okBtnParams.buttonId = R.id.hwmconf_breakout_confirm_dialog_attendee_invite_host_btn;
        okBtnParams.style = R.style.hwmconf_ClBtnBlueNoBg;
        okBtnParams.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_invite_host);
        okBtnParams.listener = joinListener;

        return createConfirmDialog(mContext, message, cancelBtnParams, okBtnParams);
    }

    /**
     * Buckets attendees by breakout id and keeps list order inside each bucket; a null list gives
     * an empty map. For example, A(room 1), B(room 2), C(room 1) yield {1: [A, C], 2: [B]}.
     * Elements must be non-null, since getBreakoutID is called on each one.
     */
    public static Map<String, List<BreakoutConfAttendeeInfo>> groupAttendeesByBreakoutId(List<BreakoutConfAttendeeInfo> infos) {
        if (infos == null) {
            return new HashMap<>();
        }

        Map<String, List<BreakoutConfAttendeeInfo>> result = new HashMap<>();
        for (BreakoutConfAttendeeInfo info : infos) {
            // Creates the list the first time an id appears, so the following get never returns
            // null.
            if (!result.containsKey(info.getBreakoutID())) {
                result.put(info.getBreakoutID(), new ArrayList<>());
            }

            result.get(info.getBreakoutID()).add(info);
        }

        return result;
    }

    /**
     * Shared base for untitled confirm dialogs. Neither back press nor an outside touch closes it,
     * so one of the two buttons must. Buttons are added cancel first, then ok.
     */
    public static NormalDialogBuilder createConfirmDialog(Context mContent, String message,
                                                         NormalDialogBuilder.DialogParams cancelBtnParams,
                                                         NormalDialogBuilder.DialogParams okBtnParams) {
        return new NormalDialogBuilder(mContent)
                .setMessage(message)
                .setTitleResId(16)
                .setIconResId(17)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setParams(cancelBtnParams)
                .setParams(okBtnParams);
    }

    /**
     * Same as createConfirmDialog, but adds an explicit title, window flags and a different title
     * resource value; it is equally non-cancelable.
     */
    public static NormalDialogBuilder createConfirmDialogWithTitle(Context mContent, String title, String message,
                                                                  NormalDialogBuilder.DialogParams cancelBtnParams,
                                                                  NormalDialogBuilder.DialogParams okBtnParams) {
        return new NormalDialogBuilder(mContent)
                .setMessage(message)
                .setTitle(title)
                .setWindowFlags(20)
                .setTitleResId(14)
                .setIconResId(17)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setParams(cancelBtnParams)
                .setParams(okBtnParams);
    }

    /**
     * Confirms ending all breakout rooms. The message mentions the countdown only when
     * getStopCountdownSeconds is positive: with a 60-second countdown configured, the formatted
     * message receives 60; with the countdown off, the plain end message is used.
     */
    public static NormalDialogBuilder createEndBreakoutDialog(Context mContext,
                                                             DialogButtonConfig.ButtonClickListener cancelListener,
                                                             DialogButtonConfig.ButtonClickListener okListener) {
        String title = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_confirm_end);
        String message = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_confirm_end_1);
        int countdown = getStopCountdownSeconds();
        if (countdown > 0) {
            message = String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_confirm_end_2), countdown);
        }

        NormalDialogBuilder.DialogParams cancelBtnParams = new NormalDialogBuilder.DialogParams();
        cancelBtnParams.buttonId = R.id.hwmconf_end_breakout_confirm_dialog_cancel_btn;
        cancelBtnParams.style = R.style.hwmconf_ClBtnGrayNoBg;
        cancelBtnParams.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_cancel_text);
        cancelBtnParams.listener = cancelListener;

        NormalDialogBuilder.DialogParams okBtnParams = new NormalDialogBuilder.DialogParams();
        okBtnParams.buttonId = R.id.hwmconf_end_breakout_confirm_dialog_ok_btn;
        okBtnParams.style = R.style.hwmconf_ClBtnBlueNoBg;
        okBtnParams.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_finish);
        okBtnParams.listener = okListener;

        return createConfirmDialogWithTitle(mContext, title, message, cancelBtnParams, okBtnParams);
    }

    /**
     * Runs under the lock. It does nothing when no dialog is tracked or the tracked one is not
     * showing.
     */
    public static void dismissCountdownDialog() {
        synchronized (lock) {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
                currentDialog = null;
            }
        }
    }

    /**
     * Shows the prompt that offers to keep the rooms open or close them now. Any dialog tracked
     * from an earlier call is dismissed first, so prompts shown through here do not stack.
     */
    public static void showFinishBreakoutDialog() {
        dismissCountdownDialog();

        // Used only when breakout settings are missing. Otherwise the configured duration, the
        // same value getRemainingBreakoutTime treats as minutes, is formatted into the message.
        int actionTime = 30;
        BreakoutConfBasicSetting ptSettingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (ptSettingInfo != null) {
            actionTime = ptSettingInfo.getDuration();
        } else {
            HCLog.error(LOG_TAG, "get BreakoutPureSettingInfo null");
        }

        NormalDialogBuilder.DialogParams cancelBtnParams = new NormalDialogBuilder.DialogParams();
        cancelBtnParams.buttonId = R.id.hwmconf_finish_breakout_confirm_dialog_keep_btn;
        cancelBtnParams.style = R.style.hwmconf_ClBtnGrayNoBg;
        cancelBtnParams.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_open);
        // The keep button only dismisses. The close button calls finishBreakoutRooms(false), so
        // this path posts no countdown event.
        cancelBtnParams.listener = new KeepOnClickListener();

        NormalDialogBuilder.DialogParams okBtnParams = new NormalDialogBuilder.DialogParams();
        okBtnParams.buttonId = R.id.hwmconf_finish_breakout_confirm_dialog_close_btn;
        okBtnParams.style = R.style.hwmconf_ClBtnBlueNoBg;
        okBtnParams.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_close_now);
        okBtnParams.listener = new CloseBreakoutClickListener();

        String message = String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_time_to_close), actionTime);
        // Built on the application context, not an Activity context.
        NormalDialogBuilder builder = createConfirmDialog(AppContextHolder.getAppContext(),
                message, cancelBtnParams, okBtnParams);

        // Holding the lock across show, store and listener registration means
        // dismissCountdownDialog waits until the new reference is fully in place.
        synchronized (lock) {
            currentDialog = builder.show();
            // Clears the reference however the dialog closes, while it still refers to this
            // dialog, so a later dismissCountdownDialog does nothing.
            currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    synchronized (lock) {
                        if (currentDialog == dialog) {
                            currentDialog = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends accept or reject for a help request; only the asker's breakout id and the answer type
     * go to the SDK. On success with accept, it joins the asker's room through the answer-help
     * path, while a reject only logs. onRemind shows a toast whose text depends on the choice, and
     * onFailed only logs.
     */
    public static void answerAskHelp(boolean isAccept, AskHelpParam askHelpParam) {
        HCLog.info(LOG_TAG, "doAnswerHelp in");
        AnswerHelpParam answerHelpParam = new AnswerHelpParam();
        answerHelpParam.setAskerBreakoutId(askHelpParam.getAskerBreakoutId());
        answerHelpParam.setAnswerHelpType(isAccept ? AnswerHelpType.ANSWER_ACCEPT : AnswerHelpType.ANSWER_REJECT);

        NativeSDK.getConfCtrlApi().answerHelp(answerHelpParam, new SdkCallbackWrapper<>(new RemindableSdkCallback<AnswerHelpResult>() {
            @Override
            public void onSuccess(AnswerHelpResult answerHelpResult) {
                HCLog.info(LOG_TAG, "doAnswerHelp success " + isAccept);
                if (isAccept) {
                    enterBreakoutConfWithFlag(askHelpParam.getAskerBreakoutId(), askHelpParam.getAskFromBreakoutName(), true);
                }
            }

            @Override
            public void onRemind(SDKERR error) {
                String showError = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_reject_request_failed);
                if (isAccept) {
                    showError = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_accept_request_failed);
                }

                ToastBuilder.showText(showError, Toast.LENGTH_SHORT, Gravity.CENTER);
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.error(LOG_TAG, "doAnswerHelp failed " + error);
            }
        }));
    }

    /**
     * Requests help for the room stored as the sub-conference id in ConfUIState. On success it
     * sets the ask-help state, shows a toast and posts a tip mode chosen by isMainConf: true posts
     * the common tip plus BooleanState(false), false posts the cancel-request tip. Unlike
     * postSubConfTip, these posts do not store the mode in ConfUIState.
     */
    public static void sendAskHelp(boolean isMainConf){
        HCLog.info(LOG_TAG, "doAskHelp in " + isMainConf);
        AskHelpParam param = new AskHelpParam();
        param.setAskerBreakoutId(ConfUIState.getInstance().getSubConfId());
        param.setAskHelpType(AskHelpType.ASK_TYPE_HELP);

        NativeSDK.getConfCtrlApi().askHelp(param,  new SdkCallbackWrapper<>(new RemindableSdkCallback<AskHelpResult>() {
            @Override
            public void onSuccess(AskHelpResult askHelpResult) {
                HCLog.info(LOG_TAG, "askHelp success");
                ConfUIState.getInstance().setAskHelpState(AskHelpStateType.ASK_STATE_HELP);
                ToastBuilder.showText(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_send_invitation_successfully), Toast.LENGTH_SHORT, Gravity.CENTER);
                if(isMainConf){
                    EventBus.getDefault().post(new BreakoutTipModeHolder(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_SUB_CONF_COMMON_TIP));
                    EventBus.getDefault().post(new BooleanState(false));
                } else{
                    EventBus.getDefault().post(new BreakoutTipModeHolder(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_ATTENDEE_CANCEL_REQ_HELP_TIP));
                }
            }

            @Override
            public void onRemind(SDKERR error) {
                ToastBuilder.showText(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_request_failed), Toast.LENGTH_SHORT, Gravity.CENTER);
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.error(LOG_TAG, "askHelp failed " + error);
            }
        }));
    }

    /**
     * Mirror of sendAskHelp using the cancel type. On success the state returns to no-help, and
     * when isMainConf is false the request-help tip is posted again. No BooleanState event is
     * posted here.
     */
    public static void cancelAskHelp(boolean isMainConf){
        HCLog.info(LOG_TAG, "doCancelAskHelp in " + isMainConf);
        AskHelpParam param = new AskHelpParam();
        param.setAskerBreakoutId(ConfUIState.getInstance().getSubConfId());
        param.setAskHelpType(AskHelpType.ASK_TYPE_CANCEL);

        NativeSDK.getConfCtrlApi().askHelp(param,  new SdkCallbackWrapper<>(new RemindableSdkCallback<AskHelpResult>() {
            @Override
            public void onSuccess(AskHelpResult askHelpResult) {
                HCLog.info(LOG_TAG, "doCancelAskHelp success");
                ConfUIState.getInstance().setAskHelpState(AskHelpStateType.ASK_STATE_NO_HELP);
                ToastBuilder.showText(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_invitation_cancelled_successfully), Toast.LENGTH_SHORT, Gravity.CENTER);
                if(isMainConf){
                    EventBus.getDefault().post(new BreakoutTipModeHolder(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_SUB_CONF_COMMON_TIP));
                } else{
                    EventBus.getDefault().post(new BreakoutTipModeHolder(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_ATTENDEE_REQ_HELP_TIP));
                }
            }

            @Override
            public void onRemind(SDKERR error) {
                ToastBuilder.showText(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_cancel_request_failed), Toast.LENGTH_SHORT, Gravity.CENTER);
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.error(LOG_TAG, "doCancelAskHelp failed " + error);
            }
        }));
    }

    /**
     * Asks the SDK to stop all breakout rooms. The countdown is read before the request, so the
     * posted value is the setting at call time. Success and failure both post BooleanState(false).
     * An IntHolder follows only on success with showCountdown true: a 30-second setting posts
     * IntHolder(30), and a disabled countdown posts IntHolder(0).
     */
    public static void finishBreakoutRooms(boolean showCountdown) {
        int countdown = getStopCountdownSeconds();
        HCLog.info(LOG_TAG, "enter finishRooms " + countdown);
        NativeSDK.getConfCtrlApi().controlBreakoutConf(ControlBreakoutType.BREAKOUT_CONF_STOP,
                new SdkCallbackWrapper<ControlBreakoutType>(new RemindableSdkCallback<ControlBreakoutType>() {
                    @Override
                    public void onSuccess(ControlBreakoutType type) {
                        EventBus.getDefault().post(new BooleanState(false));
                        HCLog.info(LOG_TAG, "finishRooms success");
                        if (showCountdown) {
                            EventBus.getDefault().post(new IntHolder(countdown));
                        }
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        HCLog.error(LOG_TAG, "finishRooms failed " + error);
                        EventBus.getDefault().post(new BooleanState(false));
                    }

                    @Override
                    public void onRemind(SDKERR error) {
                        ToastBuilder.showText(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_end_failed), Toast.LENGTH_SHORT, Gravity.CENTER);
                    }
                }));
    }

    /**
     * Follows a move of the local user to another room or to the main conference. Target id "0"
     * leads to the main conference: it is ignored while already in main mode and otherwise
     * triggers a breakout-to-main transition. Any other non-empty id switches to that room, and an
     * empty id returns after logging.
     */
    public static void moveAttendee(MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo) {
        if (moveBreakoutConfAttendeeInfo == null) {
            HCLog.error(LOG_TAG, "moveBreakoutConfAttendeeInfo null");
            return;
        }

        if (ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_MAIN_CONF && "0".equals(moveBreakoutConfAttendeeInfo.getTargetBreakoutId())) {
            HCLog.error(LOG_TAG, "has in main conf");
            return;
        }

        final Bundle params = new Bundle();
        // The force-move flag and target name are set for both transitions below, including the
        // move to main.
        params.putBoolean("ex_breakout_by_force_move", true);
        params.putString("ex_breakout_target_name", moveBreakoutConfAttendeeInfo.getTargetBreakoutName());
        if (TextUtils.isEmpty(moveBreakoutConfAttendeeInfo.getTargetBreakoutId())) {
            HCLog.error(LOG_TAG, "blank move to");
            return;
        } else if ("0".equals(moveBreakoutConfAttendeeInfo.getTargetBreakoutId())) {
            ConfTransitionActivity.startTransition(ConfUiMode.MODE_BREAK_OUT_CONF, ConfUiMode.MODE_MAIN_CONF, params);
        } else {
            params.putString("ex_breakout_id", moveBreakoutConfAttendeeInfo.getTargetBreakoutId());
            ConfTransitionActivity.startTransition(ConfUiMode.MODE_BREAK_OUT_CONF, ConfUiMode.MODE_BREAK_OUT_CONF, params);
        }
    }

    /**
     * Returns the cached grouping when allowed and present. Otherwise it fetches the flat attendee
     * list, groups it and replaces the cache, so a call with false always refreshes the cache.
     */
    public static Map<String, List<BreakoutConfAttendeeInfo>> getAttendeesByBreakout(boolean isUseCache) {
        if (isUseCache && ConfUIState.getInstance().getBreakoutGroupAttendees() != null) {
            return ConfUIState.getInstance().getBreakoutGroupAttendees();
        } else {
            List<BreakoutConfAttendeeInfo> attendees = NativeSDK.getConfStateApi().getAttendeeListInBreakoutConf();
            Map<String, List<BreakoutConfAttendeeInfo>> attendeesMapByBreakout = groupAttendeesByBreakoutId(attendees);
            ConfUIState.getInstance().setBreakoutGroupAttendees(attendeesMapByBreakout);
            return attendeesMapByBreakout;
        }
    }

    /**
     * Returns an empty string, never null, when no valid self info exists, so callers can test
     * with TextUtils.isEmpty.
     */
    public static String getSelfBreakoutId(){
        BreakoutConfAttendeeInfo selfInfo = getSelfBreakoutInfo();
        if (selfInfo != null) {
            return selfInfo.getBreakoutID();
        }
        HCLog.error(LOG_TAG, "no breakout id found");
        return "";
    }

    /**
     * Milliseconds left in the breakout session. Local time is shifted by the stored server
     * offset; the start timestamp is in seconds and the duration in minutes. Example: start 1000
     * s, corrected now 1,600,000 ms, duration 15 min give spent 600,000 and duration 900,000, so
     * the result is 300,000. Missing info or settings return 0.
     */
    public static long getRemainingBreakoutTime() {
        long start;
        long spentTime;
        long serverTime = System.currentTimeMillis() + ConfUIState.getInstance().getBreakoutDiffTime();
        BasicConfInfoInBreakoutConf infoInfo = NativeSDK.getConfStateApi().getBreakoutConfInfo();
        if (infoInfo == null) {
            HCLog.error(LOG_TAG, "get DynamicPureBreakoutConfInfo null");
            return 0;
        }

        BreakoutConfBasicSetting ptSettingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (ptSettingInfo == null) {
            HCLog.error(LOG_TAG, "get BreakoutPureSettingInfo null");
            return 0;
        }

        start = infoInfo.getStartBCTimeStamp() * 1000L;
        // Clamps spent time at zero when the start lies in the future, but the returned value can
        // still go negative once the duration has passed.
        spentTime = serverTime - start > 0 ? serverTime - start : 0;
        // 60L makes the product long so that large durations are computed in long arithmetic.
        long duration = ptSettingInfo.getDuration() * 60L * 1000L;
        HCLog.debug(LOG_TAG, "serverTime " + serverTime + " startTime " + start + " spentTime " + spentTime + " duration " + duration);
        return duration - spentTime;
    }

    /**
     * Null when breakout conference info is unavailable; otherwise it returns the main-conference
     * info the SDK holds.
     */
    public static BreakoutMainConfInfo getMainConfInfo() {
        BasicConfInfoInBreakoutConf breakoutDynamicPureInfo = NativeSDK.getConfStateApi().getBreakoutConfInfo();
        if (breakoutDynamicPureInfo == null) {
            HCLog.error(LOG_TAG, "getDynamicPureBreakoutConfInfo null");
            return null;
        }
        return breakoutDynamicPureInfo.getMainConfInfo();
    }

    /**
     * Zero when settings are missing or no countdown is required, so callers test countdown > 0 to
     * decide whether to mention it.
     */
    public static int getStopCountdownSeconds() {
        int countdownSeconds = 0;
        BreakoutConfBasicSetting settingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (settingInfo != null && settingInfo.getStopCountdown() == StopCountdownType.STOP_NEED_COUNTDOWN) {
            countdownSeconds = settingInfo.getCountdownSeconds();
        }
        return countdownSeconds;
    }

    /**
     * Maps each breakout id to the first attendee in that room who is asking for help, at most one
     * per room. With the cache flag it returns the stored map untouched. Otherwise it rebuilds
     * from getAttendeesByBreakout(true), which means the cached grouping if one exists, and stores
     * the result.
     */
    public static Map<String, BreakoutConfAttendeeInfo> getAskingAttendees(boolean isUseCache){
        if(isUseCache){
            return ConfUIState.getInstance().getBreakoutAttendeeMap();
        }

        Map<String, List<BreakoutConfAttendeeInfo>> infos = getAttendeesByBreakout(true);
        Map<String, BreakoutConfAttendeeInfo> map = new HashMap<>();
        for(Map.Entry<String, List<BreakoutConfAttendeeInfo>> infosItem : infos.entrySet()){
            for(BreakoutConfAttendeeInfo attendeeInfoItem : infosItem.getValue()){
                if(attendeeInfoItem.getAskHelpStatus() == AskHelpStateType.ASK_STATE_HELP) {
                    map.put(infosItem.getKey(), attendeeInfoItem);
                    // Keeps the first asker per room; later askers in the same room are skipped.
                    break;
                }
            }
        }
        ConfUIState.getInstance().setBreakoutAttendeeMap(map);
        return map;
    }

    /**
     * Returns the SDK self info when it has a non-empty breakout id; an empty breakout name only
     * logs an error and still returns the info. Returns null otherwise.
     */
    public static BreakoutConfAttendeeInfo getSelfBreakoutInfo() {
        BreakoutConfAttendeeInfo selfBreakoutConfInfo = NativeSDK.getConfStateApi().getSelfBreakoutConfInfo();
        if (isValidAttendeeInfo(selfBreakoutConfInfo)) {
            if (!TextUtils.isEmpty(selfBreakoutConfInfo.getBreakoutName())) {
                return selfBreakoutConfInfo;
            }
            HCLog.error(LOG_TAG, "getSelfBreakoutConfInfo BreakoutName null");
            return selfBreakoutConfInfo;
        } else {
            HCLog.info(LOG_TAG, "no valid BreakoutConfAttendeeInfo");
            return null;
        }
    }

    /**
     * Valid means non-null with a non-empty breakout id; the name is not checked.
     */
    public static boolean isValidAttendeeInfo(BreakoutConfAttendeeInfo attendeeInfo) {
        return attendeeInfo != null && !TextUtils.isEmpty(attendeeInfo.getBreakoutID());
    }

    /**
     * True only when settings exist and auto stop is set to stop on timeout.
     */
    public static boolean isAutoStop() {
        BreakoutConfBasicSetting settingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (settingInfo == null) {
            HCLog.error(LOG_TAG, "isBreakoutAutoStop getBreakoutPureSettingInfo null");
            return false;
        }
        return settingInfo.getAutoStop() == AutoStopType.AUTO_STOP_BY_TIMEOUT;
    }

    /**
     * Assumes support when no capability object is available; otherwise uses its breakout flag.
     */
    public static boolean isBreakoutSupported() {
        return AvatarLoader.getSupportCapability() == null || AvatarLoader.getSupportCapability().getIsSupportBreakoutConf();
    }

    /**
     * Lets the listener classes log under the same tag.
     */
    public static String getLogTag(){
        return LOG_TAG;
    }

    /**
     * Replaces the tracked dialog and returns the same reference, so dismissCountdownDialog acts
     * on it next. No dismiss listener is attached here.
     */
    public static Dialog setCurrentDialog(Dialog dialog){
        currentDialog = dialog;
        return currentDialog;
    }
}
