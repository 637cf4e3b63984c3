/*
 * Floating breakout-room tip menu used while the user is in a sub-conference. It keeps a current
 * tip mode, read from ConfUIState or pushed by tip events, and combines it with the user's own
 * role and whether the conference has a host to choose the menu icon, the enabled state, the
 * bubble text and what a tap does. A tap can post a BreakoutListWindowState event on the EventBus,
 * open the ask-host dialog, or cancel a help request. When the breakout status changes to
 * stopping, a countdown dialog is shown at most once, and both its timeout and its return button
 * send the user back to the main conference. If no mode is known at construction, a task on the
 * main-thread handler picks a default mode one second later, and onClear removes that pending
 * task.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AnswerHelpType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.StopCountdownType;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import unnamed.AppContextHolder;
import unnamed.BaseDialog;
import unnamed.BreakoutListWindowState;
import unnamed.BreakoutTipModeHolder;
import unnamed.ConfUIState;
import unnamed.NormalDialogBuilder;
import unnamed.DialogButtonConfig;
import unnamed.ToastBuilder;

public class BreakoutSubConfBubbleTipMenuLayout extends BreakoutBubbleTipMenuLayout {
    public static final String TAG = BreakoutSubConfBubbleTipMenuLayout.class.getSimpleName();
    /**
     * Set by onInMeetingFinish and never reset here. Once it is true, onConfHasHostChanged no
     * longer shows the host-entered toast.
     */
    public boolean inMeetingViewFinished;
    /**
     * Set as soon as the end-of-breakout dialog is built, so showFinishedDialogIfNeeded shows that
     * dialog at most once for this layout instance.
     */
    public boolean finishedDialogShown;
    /**
     * Bound to the main looper so that the delayed initTipModeTask runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable initTipModeTask = () -> {
        decideDefaultTipMode();
    };
    /**
     * Null means no mode has been decided yet. syncTipEvent fills it only while it is null, and
     * clearTipEvent sets it back to null so a later sync reads ConfUIState again.
     */
    public BreakoutSubConfTipMode tipMode;
    /**
     * Cached by getBreakoutSetting.
     */
    public BreakoutConfBasicSetting breakoutSetting;

    public static String getLogTag() {
        return TAG;
    }

    /**
     * The view starts hidden with no bubble. initTipMode has to run before updateMenuImage and
     * checkMoveToSubConfDialog because both of them read tipMode. The host state is applied last
     * and can override the enabled state and the bubble.
     */
    public BreakoutSubConfBubbleTipMenuLayout(Context context) {
        super(context);

        setVisibility(GONE);
        showTip(false);
        initTipMode();
        updateMenuImage();

        checkMoveToSubConfDialog();

        updateEnableByHostState(NativeSDK.getConfStateApi().getConfHasHost());
    }

    @Override
    public void onUserClick() {
        HCLog.i(TAG, "userclick breakout tip menu");

        showTip(false);

        // Dispatches on the current mode. When the mode is null or MODE_UNKNOWN, the tap does
        // nothing beyond hiding the bubble.
        if (tipMode == BreakoutSubConfTipMode.MODE_SUB_HOST_HAS_HELP_REQ_TIP) {
            onHostHelpRequestClick();
        } else if (tipMode == BreakoutSubConfTipMode.MODE_ATTENDEE_REQ_HELP_TIP) {
            // If canShowBreakoutTip is true, the breakout list opens. Otherwise, with no host
            // present, the ask-host dialog opens. With a host present, the user only gets the
            // host-entered toast.
            if (canShowBreakoutTip()) {
                postBackToMainConfEvent();
            } else if (!NativeSDK.getConfStateApi().getConfHasHost()) {
                showInviteHostDialog();
            } else {
                ToastBuilder.showText(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_host_entered),
                        Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        } else if (tipMode == BreakoutSubConfTipMode.MODE_ATTENDEE_CANCEL_REQ_HELP_TIP) {
            // If the breakout list cannot be shown, the tap withdraws the pending help request.
            if (canShowBreakoutTip()) {
                postBackToMainConfEvent();
            } else {
                cancelSubConfHelpRequest();
            }
        } else if (tipMode != null && tipMode != BreakoutSubConfTipMode.MODE_UNKNOWN) {
            onOtherTipClick();
        }
    }

    @Override
    public void onInMeetingFinish() {
        HCLog.i(TAG, "breakout sub conf onInMeetingViewFinish");
        inMeetingViewFinished = true;
    }

    @Override
    public void onHostInConfChanged(boolean hasHost) {
        onConfHasHostChanged(hasHost);
    }

    @Override
    public void onSubConfTipEvent(BreakoutTipModeHolder tipModeHolder) {
        HCLog.i(TAG, "BreakoutSubConfTipEvent " + tipModeHolder.tipMode);
        // The view is made visible before the mode is applied. updateTipMode hides it again if the
        // pushed mode is MODE_UNKNOWN.
        setVisibility(VISIBLE);

        updateTipMode(tipModeHolder.tipMode);
    }

    @Override
    public void syncTipEvent() {
        if (tipMode != null) {
            return;
        }

        if (ConfUIState.getInstance().getSubConfTipMode() != null) {
            updateTipMode(ConfUIState.getInstance().getSubConfTipMode());
            HCLog.i(TAG, "set Mode from syncTipEvent");
        }
    }

    @Override
    public void clearTipEvent() {
        HCLog.i(TAG, "clearTipEvent ");
        tipMode = null;
    }

    @Override
    public void onAnswerHelp(AnswerHelpParam param) {
        HCLog.i(TAG, "doOnAnswerHelpNotify");
        // An accepted answer is only logged. Every other answer type shows the rejection tip.
        if (AnswerHelpType.ANSWER_ACCEPT == param.getAnswerHelpType()) {
            HCLog.i(TAG, "receive accept answer");
        } else {
            showHelpRejectedTip(param);
        }
    }

    @Override
    public void onBreakoutConfStatusChanged(BreakoutConfStatus breakoutConfStatus) {
        HCLog.i(TAG, "onBreakoutConfStatus " + breakoutConfStatus);

        // Only the stopping status triggers anything; every other status is just logged.
        if (BreakoutConfStatus.BC_STATUS_STOPPING == breakoutConfStatus) {
            showFinishedDialogIfNeeded();
        }
    }

    @Override
    public void onClear() {
        HCLog.i(TAG, "onClear");
        // Passing a null token removes every pending callback, including initTipModeTask. A layout
        // that is cleared within its first second therefore never runs decideDefaultTipMode.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onReceiveMsg(String sendName, String msg) {
        HCLog.i(TAG, "receive msg " + msg.length());
        showAllMsgTip(sendName, msg);
    }

    private BreakoutConfBasicSetting getBreakoutSetting() {
        // A null result is not cached, so the next call queries the SDK again.
        if (breakoutSetting == null) {
            breakoutSetting = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        }
        return breakoutSetting;
    }

    public final void onConfHasHostChanged(boolean isHostIn) {
        updateMenuImage();

        updateEnableByHostState(isHostIn);

        // The toast appears only when a host arrives and the meeting view has not finished. A host
        // leaving only refreshes the icon and the enabled state.
        if (isHostIn && !inMeetingViewFinished) {
            ToastBuilder.showText(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_host_entered),
                    Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }

    /**
     * Runs from initTipModeTask. If ConfUIState already holds a mode by then, that mode is adopted
     * as it is and nothing is posted. Otherwise the role decides the default: a host gets
     * MODE_SUB_CONF_COMMON_TIP and an attendee gets MODE_ATTENDEE_REQ_HELP_TIP. The chosen mode is
     * then posted through BreakOutConfHelper.postSubConfTip.
     */
    public final void decideDefaultTipMode() {
        tipMode = ConfUIState.getInstance().getSubConfTipMode();
        if (tipMode == null) {
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
                tipMode = BreakoutSubConfTipMode.MODE_SUB_CONF_COMMON_TIP;
            } else {
                tipMode = BreakoutSubConfTipMode.MODE_ATTENDEE_REQ_HELP_TIP;
            }

            BreakOutConfHelper.postSubConfTip(tipMode);
        }
    }

    public final void checkMoveToSubConfDialog() {
        // The move mode carries its attendee info in the data field. The cast relies on whoever
        // set that mode having stored a MoveBreakoutConfAttendeeInfo there.
        if (tipMode == BreakoutSubConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_ON_MOVE_TO_SUB_CONF) {
            showInviteDialog((MoveBreakoutConfAttendeeInfo) tipMode.getData());
        }
    }

    public final void initTipMode() {
        tipMode = ConfUIState.getInstance().getSubConfTipMode();
        HCLog.i(TAG, "initTipMode " + tipMode);
        if (tipMode == null) {
            // The delayed task runs once and does not re-post itself.
            mainHandler.postDelayed(initTipModeTask, 1000);
            return;
        }

        // The view stays GONE, as the constructor left it.
        if (tipMode == BreakoutSubConfTipMode.MODE_UNKNOWN) {
            return;
        }

        setVisibility(VISIBLE);
        setTipsText(tipMode.textResId);
    }

    public final void updateTipMode(BreakoutSubConfTipMode tipMode) {
        this.tipMode = tipMode;
        // MODE_UNKNOWN hides the whole view and skips the text, icon and bubble updates.
        if (this.tipMode == BreakoutSubConfTipMode.MODE_UNKNOWN) {
            setVisibility(GONE);
            return;
        }

        // The order is text, then icon, then bubble. The icon depends on the new mode, for example
        // the cancel-request image. The move and common modes hide the bubble again right after it
        // is shown.
        setTipsText(this.tipMode.textResId);

        updateMenuImage();

        showTips(this.tipMode.getDescription());

        if (tipMode == BreakoutSubConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_ON_MOVE_TO_SUB_CONF) {
            showInviteDialog((MoveBreakoutConfAttendeeInfo) tipMode.getData());
            showTip(false);
        } else if (tipMode == BreakoutSubConfTipMode.MODE_SUB_CONF_COMMON_TIP) {
            showTip(false);
        }

    }

    public final void cancelSubConfHelpRequest() {
        BreakOutConfHelper.cancelAskHelp(false);
    }

    public final void showInviteHostDialog() {
        DialogButtonConfig.ButtonClickListener cancelClick = new InviteHostCancelClickListener(this);
        DialogButtonConfig.ButtonClickListener clickListener = new InviteHostClickListener(this);
        // The cancel listener only dismisses the dialog. The confirm listener sends a help request
        // and then dismisses it.
        NormalDialogBuilder dialog = BreakOutConfHelper.createAskHostToJoinDialog(getContext(), cancelClick, clickListener);
        showConfDialog(dialog);
    }

    public final void onHostHelpRequestClick() {
        postBackToMainConfEvent();
    }

    public final void onOtherTipClick() {
        postBackToMainConfEvent();
    }

    public final void postBackToMainConfEvent() {
        // Only requests the breakout list window through the default EventBus; nothing is opened
        // directly here.
        BreakoutListWindowState bundleData = new BreakoutListWindowState(true);
        EventBus.getDefault().post(bundleData);
    }

    public final void updateMenuImage() {
        // Priority order: a host always gets the breakout icon, and then the cancel-request mode
        // gets the cancel icon. Otherwise the hand-up icon is used, but canShowBreakoutTip
        // replaces it with the breakout icon. Example: an attendee with a host present and
        // canShowBreakoutTip false gets hwmconf_has_bg_handup_img_disabled.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            HCLog.i(TAG, "setMenuImg self role is host");
            setMenuBtnRes(R.drawable.hwmconf_breakout_conf_icon_img);
        } else if (tipMode == BreakoutSubConfTipMode.MODE_ATTENDEE_CANCEL_REQ_HELP_TIP) {
            HCLog.i(TAG, "setMenuImg cancel request help");
            setMenuBtnRes(R.drawable.hwmconf_has_bg_cancel_handup_img);
        } else {
            boolean isHostIn = NativeSDK.getConfStateApi().getConfHasHost();
            int resId = isHostIn ? R.drawable.hwmconf_has_bg_handup_img_disabled : R.drawable.hwmconf_has_bg_handup_img;
            boolean canShowBreakoutTipFlag = canShowBreakoutTip();
            HCLog.i(TAG, "setMenuImg isHostIn: " + isHostIn + " freeAccess: " + canShowBreakoutTipFlag);
            resId = canShowBreakoutTipFlag ? R.drawable.hwmconf_breakout_conf_icon_img : resId;

            setMenuBtnRes(resId);
        }
    }

    public final void showFinishedDialogIfNeeded() {
        if (finishedDialogShown) {
            HCLog.i(TAG, "hasShowFinishedDialog"); //只显示一次
            return;
        }

        BreakoutConfBasicSetting setting = getBreakoutSetting();
        if (setting == null) {
            HCLog.e(TAG, "BreakoutPureSettingInfo null");
            return;
        }

        // No dialog is shown in this case. finishedDialogShown stays false here and when the
        // setting is null, so a later stopping status checks again.
        if (setting.getStopCountdown() == StopCountdownType.STOP_WITHOUT_COUNTDOWN) {
            HCLog.i(TAG, "showOnEndBreakoutDialog just back");
            return;
        }

        showBackMainConfConfirmDialog();
    }

    public final void showBackMainConfConfirmDialog() {
        // Set before the dialog is built, so a repeated stopping status cannot open a second
        // dialog.
        finishedDialogShown = true;
        HCLog.i(TAG, "doShowBackMainConfConfirmDialog " + this);

        String message = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_come_to_end);
        String title = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_breakoutroom_end);

        DialogButtonConfig.ButtonClickListener laterClickListener = new LaterClickListener(this);
        DialogButtonConfig.ButtonClickListener backClickListener = new BackToMainConfClickListener(this);

        NormalDialogBuilder.DialogParams cancelParam = new NormalDialogBuilder.DialogParams();
        cancelParam.backgroundColor = R.id.hwmconf_breakout_confirm_finish_dialog_wait_btn;
        cancelParam.textColor = R.style.hwmconf_ClBtnGrayNoBg;
        cancelParam.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_later);
        cancelParam.listener = laterClickListener;

        NormalDialogBuilder.DialogParams okParam = new NormalDialogBuilder.DialogParams();
        okParam.backgroundColor = R.id.hwmconf_breakout_confirm_finish_dialog_ok_btn;
        okParam.textColor = R.style.hwmconf_ClBtnBlueNoBg;
        okParam.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_return_to_mainroom);
        okParam.listener = backClickListener;

        // The dialog is built non-cancelable, with outside-touch dismissal turned off. Its timeout
        // comes from BreakOutConfHelper.getStopCountdownSeconds, and countDownListener handles the
        // end of the countdown.
        NormalDialogBuilder finishDialog = new NormalDialogBuilder(getContext())
                .setMessage(message)
                .setTitleResId(14)
                .setIconResId(Gravity.CENTER)
                .setTitle(title)
                .setWindowFlags(20)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTimeout(BreakOutConfHelper.getStopCountdownSeconds(), countDownListener)
                .setParams(cancelParam)
                .setParams(okParam);
        showConfDialog(finishDialog);

    }

    /**
     * When the countdown finishes, this does the same return-and-dismiss as the return button; a
     * cancel is only logged. As a field initializer it is already set before the constructor body
     * runs, so it is non-null whenever the dialog is built.
     */
    public BaseDialog.DismissCallback countDownListener = new BaseDialog.DismissCallback() {
        @Override
        public void onFinish() {
            HCLog.i(TAG, "showOnEndBreakoutDialog finish count down");
            BreakOutConfHelper.returnToMainConf();
            dismissDialog();
        }

        @Override
        public void onCancel() {
            HCLog.i(TAG, "showOnEndBreakoutDialog count down cancel");
        }
    };

    public final void updateEnableByHostState(boolean isHostIn) {
        HCLog.i(TAG, "updateEnableByHostState " + isHostIn);
        // A host is always enabled, and its bubble is left alone. An attendee who cannot show the
        // breakout tip is enabled only while no host is present. For attendees, the bubble is
        // hidden while a host is present and shows the mode description otherwise. Example: an
        // attendee with canShowBreakoutTip false whose host joins ends up disabled with no bubble.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            setEnabled(true);
        } else {
            if (!canShowBreakoutTip()) {
                setEnabled(!isHostIn);
            } else {
                setEnabled(true);
            }

            if (isHostIn) {
                showTip(false);
            } else {
                showTipDescription();
            }
        }
    }

    public final void showTipDescription() {
        // Skips null and MODE_UNKNOWN, because neither has a description worth showing.
        if (tipMode == null || tipMode == BreakoutSubConfTipMode.MODE_UNKNOWN) {
            HCLog.i(TAG, "no valid tip mode");
            return;
        }

        String description = tipMode.getDescription();
        showTips(description);
    }

    /**
     * textResId is both the label resource and the lookup key for enumOf. Because two constants
     * share -1, enumOf(-1) returns the first declared one, MODE_SUB_CONF_COMMON_TIP. The data
     * field belongs to the enum constant itself, so every holder of that constant sees the same
     * value.
     */
    public enum BreakoutSubConfTipMode {
        MODE_SUB_CONF_COMMON_TIP(-1, "子会议中通用状态"),
        MODE_SUB_HOST_HAS_HELP_REQ_TIP(R.string.hwmconf_breakoutrooms_process_request, "有请求帮助，请尽快处理"),
        MODE_ATTENDEE_REQ_HELP_TIP(R.string.hwmconf_breakoutrooms_ask_for_help_to_host, "可向主持人请求帮助"),
        MODE_ATTENDEE_CANCEL_REQ_HELP_TIP(R.string.hwmconf_breakoutrooms_can_cancel_request, "可取消请求"),
        MODE_ATTENDEE_SHOW_DIALOG_ON_MOVE_TO_SUB_CONF(-1, "被移动到新讨论组"),
        MODE_UNKNOWN(9999999, "default");

        public int textResId;
        public String description;
        public Object data;

        public void setData(Object data) {
            this.data = data;
        }

        public Object getData() {
            return data;
        }

        public String getDescription() {
            return description;
        }

        BreakoutSubConfTipMode(int resId, String description) {
            this.textResId = resId;
            this.description = description;
        }

        public static BreakoutSubConfTipMode enumOf(int resid) {
            for (BreakoutSubConfTipMode mode : values()) {
                if (mode.textResId == resid) {
                    return mode;
                }
            }
            // Any resource id that no constant matches maps to MODE_UNKNOWN.
            return MODE_UNKNOWN;
        }
    }
}
