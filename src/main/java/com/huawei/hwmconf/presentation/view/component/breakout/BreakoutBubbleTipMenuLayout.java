/*
 * Shows breakout-room notices as top tips on a ConfMeetingView and as confirm dialogs for joining
 * rooms, and hides or shows itself together with the meeting toolbar. While attached to a window
 * it receives SDK conference-state and conference-control callbacks and EventBus events; detaching
 * removes all of them, closes both kinds of dialog and drops pending handler work. Top tips share
 * one slot: a show cancels the pending hideTopDialogRunnable, records its usage type in
 * topDialogType, shows the tip and mostly reposts the runnable to close it after 5 or 10 seconds.
 * Many protected hooks only log here, and subclasses override them.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.view.component.bubblemenu.BubbleTipMenuLayout;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AskHelpType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.BreakoutListWindowState;
import unnamed.BreakoutTipHolder;
import unnamed.BreakoutTipModeHolder;
import unnamed.ConfMediaState;
import unnamed.ConfMeetingView;
import unnamed.ConfMessageDispatcher;
import unnamed.ConfUIState;
import unnamed.ConfUiConfig;
import unnamed.NormalDialogBuilder;
import unnamed.DialogButtonConfig;
import unnamed.DialogConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.BreakoutConfDisabledHolder;
import unnamed.InMeetingFinishEvent;
import unnamed.BreakoutRoomFinishedHolder;
import unnamed.NameValuePair;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AttendeeNameUtil;

/**
 * 分组会议提示气泡，负责分组相关的提示框与确认框
 */

public class BreakoutBubbleTipMenuLayout extends BubbleTipMenuLayout {
    /**
     * TAG 标签
     */
    protected static final String TAG = "BreakoutBubbleTipMenuLayout";

    /**
     * The single confirm dialog tracked by this view. showConfDialog replaces it, and
     * dismissDialog sets it to null only when it was still showing.
     */
    private Dialog breakoutDialog;

    /**
     * The help request currently offered. showAskHelpTip sets it; a matching cancel clears it, and
     * either tip button clears it through setAskHelpParam.
     */
    private AskHelpParam askHelpParam;

    /**
     * Main-looper handler for every auto-hide post, so the removeCallbacks calls elsewhere can
     * cancel them. Detaching clears all of its work.
     */
    private final Handler handler2 = new Handler(Looper.getMainLooper());

    /**
     * Usage type of the latest top tip. dismissTopDialog closes dialogs of this type and does
     * nothing while it is null. Once set, it is only ever overwritten and never reset to null.
     */
    private DialogUsageType topDialogType;

    /**
     * 表示存在工具条的可见性状态
     */
    private int visibleState = View.GONE;

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow. A null breakout status
     * is logged and dropped.
     */
    private final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onBreakoutConfStateChanged(BreakoutConfStatus breakoutConfStatus) {
            if (breakoutConfStatus == null) {
                HCLog.e(TAG, "breakoutConfStatus null");
                return;
            }
            onBreakoutConfStatusChanged(breakoutConfStatus);
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            HCLog.i(TAG, "onSelfRoleChanged " + confRole);
            // Resets only on a real change that involves the host role on either side. Host to any
            // other role, or any role to host, closes the dialogs; a change between two non-host
            // roles does not.
            if (confRole != selfRole && (selfRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_HOST)) {
                resetBreakoutState();
            }
            // Updated after the comparison, so the check above sees the previous role.
            selfRole = confRole;
        }

        @Override
        public void onConfHasHostChanged(boolean hostIsInConf) {
            onHostInConfChanged(hostIsInConf);
        }
    };

    /**
     * Registered and removed together with confStateCallback. Help answers go to the onAnswerHelp
     * hook, and help requests become a tip.
     */
    private final ConfCtrlNotifyCallback confCtrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onAnswerHelpNotify(AnswerHelpParam answerHelpParam) {
            HCLog.i(TAG, "onAnswerHelpNotify in conf ui");
            if (answerHelpParam == null) {
                HCLog.e(TAG, "answerHelpParam null");
                return;
            }
            onAnswerHelp(answerHelpParam);
        }

        @Override
        public void onAskHelpNotify(AskHelpParam askHelpParam) {
            HCLog.i(TAG, "onAskHelpNotify in conf ui");
            // Help requests are ignored when breakout is not supported; this is checked even
            // before the null check.
            if (!BreakOutConfHelper.isBreakoutSupported()) {
                HCLog.e(TAG, "not SupportBreakoutCapability");
                return;
            }

            if (askHelpParam == null) {
                HCLog.e(TAG, "askHelpParam null");
                return;
            }
            showAskHelpTip(askHelpParam);
        }
    };

    /**
     * Read from the SDK when the view is created, then kept current by onSelfRoleChanged.
     * handleBreakoutStopping relies on it.
     */
    private ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();

    /**
     * A single instance, so removeCallbacks can find it. When it runs it closes whatever type
     * topDialogType holds at that moment.
     */
    private final Runnable hideTopDialogRunnable = () -> BreakoutBubbleTipMenuLayout.this.dismissTopDialog();

    public BreakoutBubbleTipMenuLayout(Context context) {
        super(context);
        initClickListener();
        // A help request kept in ConfUiConfig is shown at once, and the slot is then emptied so it
        // is shown only once.
        if (ConfUiConfig.getInstance().getAskHelp() != null) {
            showAskHelpTip(ConfUiConfig.getInstance().getAskHelp());
            ConfUiConfig.getInstance().setAskHelp(null);
        }
    }

    /**
     * Remembers the requested visibility but applies it only while the sticky ConfMediaState has
     * audio on and sharing off. Otherwise only GONE is applied. Example: with audio off,
     * setVisibility(VISIBLE) dispatches showToolbar and stores VISIBLE, but the view is not shown.
     * A later ConfMediaState with audio on and sharing off applies VISIBLE through
     * subscriberToolbarState.
     */
    private void setVisibleState(int visibility) {
        if (this.visibleState == View.GONE && visibility == View.VISIBLE) {
            showToolbar();
        }
        this.visibleState = visibility;
        if (isToolbarVisible()) {
            super.setVisibility(visibleState);
            HCLog.i(TAG, "setVisibleState setVisibility " + visibleState + " " + this);
        } else {
            if (visibility == View.GONE) {
                HCLog.i(TAG, "setVisibleState GONE while tool state null");
                super.setVisibility(visibility);
            }
            HCLog.i(TAG, "setVisibleState setVisibility isToolbarVisible gone " + this);
        }
    }

    /**
     * Sends every outside visibility call through setVisibleState. This class's own forced changes
     * call super.setVisibility directly.
     */
    @Override
    public void setVisibility(int visibility) {
        setVisibleState(visibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeBreakoutConfDisabledEvent(BreakoutConfDisabledHolder event) {
        if (event == null) {
            return;
        }
        // enabled true closes the top tip, hides the view and clears tip events; false resyncs tip
        // events. In both cases the confirm dialog is closed.
        if (event.enabled) {
            clearTopDialogCallbacks();
            setVisibility(View.GONE);
            clearTipEvent();
        } else {
            syncTipEvent();
        }
        dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeInMeetingFinishEvent(InMeetingFinishEvent event) {
        if (event == null) {
            return;
        }
        onInMeetingFinish();
    }

    protected void onInMeetingFinish() {
        HCLog.d(TAG, "onInMeetingViewFinish");
    }

    protected void onMainConfTipEvent(BreakoutTipHolder event) {
        HCLog.i(TAG, "BreakoutMainConfTipEvent " + event.tipMode);
    }

    protected void onSubConfTipEvent(BreakoutTipModeHolder event) {
        HCLog.i(TAG, "BreakoutSubConfTipEvent " + event.tipMode);
    }

    protected void syncTipEvent() {
        HCLog.d(TAG, "syncTipEvent ");
    }

    protected void clearTipEvent() {
        HCLog.d(TAG, "clearTipEvent ");
    }

    /**
     * Sticky, so the latest toolbar state arrives as soon as the view registers. Nothing changes
     * while sharing is on. With sharing off, audio on reapplies the remembered visibleState and
     * audio off forces GONE.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ConfMediaState confMediaState) {
        if (confMediaState == null) {
            HCLog.i(TAG, "subscriberToolbarState toolbarState null");
            return;
        }

        HCLog.d(TAG, "on subscriberToolbarState destroy " + confMediaState.getShareEnabled());
        if (!confMediaState.getShareEnabled()) {
            if (confMediaState.getAudioEnabled()) {
                HCLog.d(TAG, "setVisibility " + visibleState + " " + this);
                super.setVisibility(visibleState);
            } else {
                super.setVisibility(View.GONE);
                HCLog.d(TAG, "setVisibility gone " + this);
            }
        }
    }

    /**
     * True under free access per BreakOutConfHelper. handleBreakoutStopping and
     * LaterJoinClickListener use it to choose between tip modes.
     */
    protected boolean canShowBreakoutTip() {
        return BreakOutConfHelper.isFreeAccess();
    }

    private boolean isToolbarVisible() {
        // Returns false while no ConfMediaState has been posted.
        ConfMediaState confMediaState = EventBus.getDefault().getStickyEvent(ConfMediaState.class);
        return confMediaState != null && confMediaState.getAudioEnabled() && !confMediaState.getShareEnabled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutMainConfTipEvent(BreakoutTipHolder event) {
        onMainConfTipEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutSubConfTipEvent(BreakoutTipModeHolder event) {
        onSubConfTipEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutRoomFinishedMsgEvent(BreakoutRoomFinishedHolder event) {
        if (event == null) {
            return;
        }
        showRoomFinishedTip(event.value);
    }

    /**
     * 显示房间结束提示框
     *
     * @param time 返回主会议时间
     */
    private void showRoomFinishedTip(int time) {
        HCLog.i(TAG, "onShowFinishedRoom");
        // Cancelling the earlier auto-hide first keeps an old timer from closing this new tip,
        // because the runnable reads topDialogType only when it runs.
        handler2.removeCallbacks(hideTopDialogRunnable);
        topDialogType = DialogUsageType.BREAKOUT_FINISH_ROOM_TIPS;
        String title = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_ended);
        String msg = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_return_within_time);
        String content;
        // Zero or negative time uses the automatic-return text. Otherwise the time fills the
        // message's format, for example 30 gives the message with 30 in its placeholder.
        if (time <= 0) {
            content = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_return_main_auto);
        } else {
            content = String.format(msg, time);
        }
        showDialogTip(new DialogConfig.DialogConfigBuilder().title(title).message(content).usageType(topDialogType).build());
        handler2.postDelayed(hideTopDialogRunnable, 5000);
    }

    protected void onBreakoutConfStatusChanged(BreakoutConfStatus breakoutConfStatus) {
        // Other statuses are only logged.
        if (breakoutConfStatus == BreakoutConfStatus.BC_STATUS_NOT_START) {
            HCLog.i(TAG, "BC_STATUS_NOT_START");
            resetBreakoutState();
        } else if (breakoutConfStatus == BreakoutConfStatus.BC_STATUS_STOPPING) {
            HCLog.i(TAG, "BC_STATUS_STOPPING");
            handleBreakoutStopping();
        }
        HCLog.i(TAG, "onBreakoutConfStatus " + breakoutConfStatus);
    }

    /**
     * 分组讨论停止中时的处理
     */
    protected void handleBreakoutStopping() {
        // Only the main-conference subclass reacts, and hosts keep their dialogs. For others the
        // confirm dialog closes; without free access the view hides, otherwise an attendee join
        // tip is posted.
        if (this instanceof BreakoutMainConfBubbleTipMenuLayout) {
            if (selfRole == ConfRole.ROLE_HOST) {
                return;
            }
            dismissDialog();
            if (!canShowBreakoutTip()) {
                setVisibility(View.GONE);
                HCLog.i(TAG, "onStoppingBreakoutConf hide");
            } else {
                // 与会者
                BreakOutConfHelper.postMainConfTip(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF);
            }
        }
    }

    protected void onClear() {
        HCLog.d(TAG, "onClear " + this);
    }

    protected void onHostInConfChanged(boolean hostInConf) {
        HCLog.d(TAG, "onHostIsInConfChanged");
    }

    protected void onAnswerHelp(AnswerHelpParam answerHelpParam) {
        HCLog.d(TAG, "doOnAnswerHelpNotify");
    }

    protected void onUserClick() {
        HCLog.d(TAG, "userclick breakout tip menu");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutImMsgEvent(NameValuePair event) {
        if (event == null) {
            return;
        }
        // The event's key becomes the subject and its value the content.
        onReceiveMsg(event.key, event.value);
    }

    private void initClickListener() {
        this.setClickListener(new MenuClickListener(this));
    }

    /**
     * 显示消息提示
     *
     * @param subject 消息标题
     * @param content 消息内容
     */
    protected void onReceiveMsg(String subject, String content) {
        // content must not be null, because its length is logged.
        HCLog.d(TAG, "receive msg " + content.length());
        showAllMsgTip(subject, content);
    }

    /**
     * 显示分组广播消息提示
     *
     * @param subject 消息标题
     * @param content 消息内容
     */
    protected void showAllMsgTip(String subject, String content) {
        handler2.removeCallbacks(hideTopDialogRunnable);
        topDialogType = DialogUsageType.BREAKOUT_RECEIVE_ALL_MSG_TIPS;
        showDialogTip(new DialogConfig.DialogConfigBuilder().subtitle(subject).message(content).usageType(topDialogType).build());
        // Broadcast messages stay for 10 seconds, twice as long as the other timed tips.
        handler2.postDelayed(hideTopDialogRunnable, 10 * 1000);
    }

    private void showAskHelpTip(AskHelpParam askHelpParam) {
        // 求助已取消时，清除状态
        if (askHelpParam.getAskHelpType() == AskHelpType.ASK_TYPE_CANCEL) {
            HCLog.i(TAG, "get canceled askHelpParam");
            clearAskHelp(askHelpParam);
            return;
        }

        // No auto-hide is posted for this tip. It stays until a button, another tip or a clear
        // closes it, and removing the old timer keeps that timer from closing it.
        handler2.removeCallbacks(hideTopDialogRunnable);
        topDialogType = DialogUsageType.BREAKOUT_RECEIVE_HELP_REQ_TIPS;
        this.askHelpParam = askHelpParam;

        String name = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_someone_ask_for_help);
        String asker = AttendeeNameUtil.getDisplayName(askHelpParam);
        // The breakout name is put directly in front of the formatted text with no separator. For
        // example, room name R and asker A give R followed by the template with A filled in.
        name = askHelpParam.getAskFromBreakoutName() + String.format(name, asker);

        showDialogTip(new DialogConfig.DialogConfigBuilder().title(name).usageType(topDialogType)
                .addButton(new DialogButtonConfig(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_later),
                        R.color.hwmconf_btn_style_color_gray_normal,
                        R.id.hwmconf_breakout_confirm_receive_request_help_dialog_wait_btn, new LaterHelpClickListener(this)))
                .addButton(new DialogButtonConfig(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_accept),
                        R.color.hwmconf_btn_style_color_blue_normal,
                        R.id.hwmconf_breakout_confirm_receive_request_help_dialog_accept_btn,
                        new AcceptHelpClickListener(this, askHelpParam))).build());
    }

    private void clearAskHelp(AskHelpParam askHelpParam) {
        // Clears only when the stored request is the same one per isSameAskHelpParam. A cancel for
        // a different request leaves the current tip up.
        if (this.askHelpParam != null && BreakOutConfHelper.isSameAskHelpParam(this.askHelpParam, askHelpParam)) {
            this.askHelpParam = null;
            clearTopDialogCallbacks();
        }
    }

    /**
     * Shows a try-again-later tip for 5 seconds.
     */
    protected void showHelpRejectedTip(AnswerHelpParam answerHelpParam) {
        topDialogType = DialogUsageType.BREAKOUT_REQ_REJECTED_TIPS;
        handler2.removeCallbacks(hideTopDialogRunnable);
        String title = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_try_again_later);
        showDialogTip(new DialogConfig.DialogConfigBuilder().title(title).usageType(topDialogType).build());
        handler2.postDelayed(hideTopDialogRunnable, 5000);
    }

    /**
     * Shows a wait-to-be-assigned tip for 5 seconds, replacing any earlier top tip.
     */
    protected void showWaitAssignedTip() {
        handler2.removeCallbacks(hideTopDialogRunnable);
        topDialogType = DialogUsageType.BREAKOUT_WAIT_ASSIGNED_TIPS;
        String title = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_wait_to_be_assigned);
        showDialogTip(new DialogConfig.DialogConfigBuilder().title(title).usageType(topDialogType).build());
        handler2.postDelayed(hideTopDialogRunnable, 5000);
    }

    private void showToolbar() {
        // Dispatches message 900004 with no payload. setVisibleState calls this only on a
        // GONE-to-VISIBLE change.
        ConfMessageDispatcher.getInstance().dispatch(900004, null);
        HCLog.d(TAG, "showToolbar from tip layout " + this);
    }

    /**
     * 用于吐出dialog，无通知效果
     *
     * @param config 弹框配置
     */
    private void showDialogTip(DialogConfig config) {
        // Tips appear only when the context is a ConfMeetingView; otherwise the tip is dropped
        // with a log. Any timer still posted then finds nothing to close.
        Context context = getContext();
        if (context instanceof ConfMeetingView) {
            ((ConfMeetingView) context).showDialog(config);
        } else {
            HCLog.i(TAG, "not inMeeting instance");
        }
    }

    protected void showConfDialog(NormalDialogBuilder builder) {
        // Closing the previous dialog first keeps a single tracked confirm dialog. The new one is
        // also handed to the BaseActivity through addDialog.
        dismissDialog();
        breakoutDialog = builder.show();
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDialog(breakoutDialog);
        }
    }

    protected void showHoldToJoinDialog() {
        // Uses the pending move info in ConfUIState and returns with a log when there is none. The
        // left button is Cancel.
        MoveBreakoutConfAttendeeInfo breakoutConfAttendeeInfo = ConfUIState.getInstance().getMoveAttendeeInfo();
        if (breakoutConfAttendeeInfo == null) {
            HCLog.e(TAG, "showHoldToJoinConfDialog info null");
            return;
        }
        String breakoutName = breakoutConfAttendeeInfo.getTargetBreakoutName();
        String message = String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_assigned), breakoutName);
        showJoinDialog(breakoutConfAttendeeInfo.getTargetBreakoutId(), breakoutConfAttendeeInfo.getTargetBreakoutName(), message, buildCancelButton());
    }

    protected void showInviteDialog(MoveBreakoutConfAttendeeInfo breakoutConfAttendeeInfo) {
        // Same join dialog, but the left button is Later instead of Cancel.
        if (breakoutConfAttendeeInfo != null) {
            String breakoutName = breakoutConfAttendeeInfo.getTargetBreakoutName();
            String message = String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_invite_to_join), breakoutName);
            showJoinDialog(breakoutConfAttendeeInfo.getTargetBreakoutId(), breakoutConfAttendeeInfo.getTargetBreakoutName(), message, buildLaterButton());
        } else {
            HCLog.e(TAG, "showInviteDialog info null");
        }
    }

    protected void joinSubConfByAssigned() {
        // Uses this user's own breakout assignment from BreakOutConfHelper, with a Cancel button
        // on the left.
        BreakoutConfAttendeeInfo conf = BreakOutConfHelper.getSelfBreakoutInfo();
        if (conf == null) {
            HCLog.e(TAG, "JoinSubConfByAssigned info null");
            return;
        }
        String breakoutName = conf.getBreakoutName();
        String message = String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_assigned), breakoutName);
        showJoinDialog(conf.getBreakoutID(), breakoutName, message, buildCancelButton());
    }

    protected void showJoinDialog(String breakoutId, String breakoutName, String message, NormalDialogBuilder.DialogParams leftBtnParam) {
        // The right Join button's listener captures the room id and name, so the click does not
        // depend on later state.
        NormalDialogBuilder.DialogParams rightBtnParam = new NormalDialogBuilder.DialogParams();
        rightBtnParam.backgroundColor = R.id.hwmconf_breakout_confirm_dialog_join_btn;
        rightBtnParam.textColor = R.style.hwmconf_ClBtnBlueNoBg;
        rightBtnParam.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_join);
        rightBtnParam.listener = new JoinSubConfClickListener(this, breakoutId, breakoutName);
        NormalDialogBuilder builder = BreakOutConfHelper.createConfirmDialog(getContext(), message, leftBtnParam, rightBtnParam);
        showConfDialog(builder);
    }

    private NormalDialogBuilder.DialogParams buildLaterButton() {
        NormalDialogBuilder.DialogParams leftBtnParam = new NormalDialogBuilder.DialogParams();
        leftBtnParam.backgroundColor = R.id.hwmconf_breakout_confirm_dialog_wait_btn;
        leftBtnParam.textColor = R.style.hwmconf_ClBtnGrayNoBg;
        leftBtnParam.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_later);
        leftBtnParam.listener = new LaterJoinClickListener(this);
        return leftBtnParam;
    }

    protected NormalDialogBuilder.DialogParams buildCancelButton() {
        NormalDialogBuilder.DialogParams leftBtnParam = new NormalDialogBuilder.DialogParams();
        leftBtnParam.backgroundColor = R.id.hwmconf_breakout_confirm_dialog_cancel_btn;
        leftBtnParam.textColor = R.style.hwmconf_ClBtnGrayNoBg;
        leftBtnParam.text = AppContextHolder.getAppContext().getString(R.string.hwmconf_cancel_text);
        leftBtnParam.listener = new CancelClickListener(this);
        return leftBtnParam;
    }

    /**
     * 重置分会相关状态
     */
    private void resetBreakoutState() {
        // Closes both the confirm dialog and the top tip, then posts BreakoutListWindowState(false).
        dismissDialog();
        clearTopDialogCallbacks();
        EventBus.getDefault().post(new BreakoutListWindowState(false));
    }

    public void dismissDialog() {
        // A dialog closed some other way stays referenced until showConfDialog replaces it.
        if (breakoutDialog != null && breakoutDialog.isShowing()) {
            breakoutDialog.dismiss();
            breakoutDialog = null;
        }
    }

    private void clearTopDialogCallbacks() {
        // Cancels the auto-hide, then closes the tip at once, so no timer fires later against a
        // newer tip.
        handler2.removeCallbacks(hideTopDialogRunnable);
        dismissTopDialog();
    }

    @Override
    public void onAttachedToWindow() {
        HCLog.d(TAG, "onAttachedWindow " + this);
        super.onAttachedToWindow();
        // EventBus registration delivers the sticky ConfMediaState immediately. syncTipEvent runs
        // after everything is registered.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlCallback);
        EventBus.getDefault().register(this);
        syncTipEvent();
    }

    @Override
    public void onDetachedFromWindow() {
        HCLog.d(TAG, "onDetachedWindow " + this);
        // Dialogs close before the listeners go, and removeCallbacksAndMessages(null) drops every
        // post on handler2. After that the onClear hook runs, and super runs last.
        dismissDialog();
        clearTopDialogCallbacks();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlCallback);
        EventBus.getDefault().unregister(this);
        handler2.removeCallbacksAndMessages(null);
        onClear();
        super.onDetachedFromWindow();
    }

    public void showTips(String tip) {
        // tip is a sub-conference id. A disabled view never shows the tip. Otherwise it shows only
        // the first time for each id, which is recorded in ConfUIState. Example: showTips("A")
        // twice shows the tip once, then hides it.
        if (!isEnabled()) {
            showTip(false);
            HCLog.d(TAG, "not Enabled no need show tips " + tip);
            return;
        }

        if (!ConfUIState.getInstance().isSubConfJoined(tip)) {
            HCLog.i(TAG, "doShowTips " + tip);
            showTip(true);
            ConfUIState.getInstance().addJoinedSubConfId(tip);
        } else {
            showTip(false);
            HCLog.d(TAG, "no need show tips " + tip);
        }
    }

    private void dismissTopDialog() {
        if (topDialogType == null) {
            HCLog.d(TAG, "topDialogType null");
        } else {
            Context context = getContext();
            if (context instanceof ConfMeetingView) {
                ((ConfMeetingView) context).dismissDialogByUsage(topDialogType);
            } else {
                HCLog.i(TAG, "do not use in non inMeetingView");
            }
        }
    }

    public void updateLayoutMargins(boolean fullScreen, int sideBarWidth, int defaultWidth) {
        // The casts need the parents of buttonContainer and arrowView to be LinearLayouts and the
        // parent of tipText to be a FrameLayout.
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonContainer.getLayoutParams();
        LinearLayout.LayoutParams arrowLayoutParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) tipText.getLayoutParams();
        int arrowSize = LayoutUtil.dpToPx(getContext(), (float) 15);
        int defaultHeight = LayoutUtil.dpToPx(getContext(), (float) 4);
        // Full screen shifts the bubble left by sideBarWidth, with the arrow 15dp further.
        // Otherwise bottom margins are used: with defaultWidth 40px at density 2, the button gets
        // 40, the arrow 70 and the text 48.
        if (fullScreen) {
            buttonLayoutParams.setMargins(0, 0, sideBarWidth, 0);
            arrowLayoutParams.setMargins(0, 0, sideBarWidth + arrowSize, 0);
            textLayoutParams.setMargins(0, 0, 0, 0);
            arrowView.setBackgroundResource(R.drawable.hwmconf_bottom_arrow);
            bubbleContainer.setOrientation(LinearLayout.VERTICAL);
        } else {
            buttonLayoutParams.setMargins(0, 0, 0, defaultWidth);
            arrowLayoutParams.setMargins(0, 0, 0, defaultWidth + arrowSize);
            textLayoutParams.setMargins(0, 0, 0, defaultWidth + defaultHeight);
            arrowView.setBackgroundResource(R.drawable.hwmconf_right_arrow);
            bubbleContainer.setOrientation(LinearLayout.HORIZONTAL);
        }
        buttonContainer.setLayoutParams(buttonLayoutParams);
        arrowView.setLayoutParams(arrowLayoutParams);
        tipText.setLayoutParams(textLayoutParams);
    }

    /**
     * 供弹框按钮回调设置求助参数
     */
    public static AskHelpParam setAskHelpParam(BreakoutBubbleTipMenuLayout layout, AskHelpParam askHelpParam) {
        // Lets the button listeners replace the stored request. It returns the value it stored.
        layout.askHelpParam = askHelpParam;
        return askHelpParam;
    }

    /**
     * 供弹框按钮回调清除顶部提示框
     */
    public static void clearPendingTips(BreakoutBubbleTipMenuLayout layout) {
        // Lets the button listeners cancel the auto-hide and close the top tip.
        layout.clearTopDialogCallbacks();
    }
}
