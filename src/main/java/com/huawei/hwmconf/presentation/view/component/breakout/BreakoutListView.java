/*
 * Shows the meeting's breakout rooms in a framed panel whose bottom bar differs for the host and
 * for attendees. The constructor reads the room list and the stopping state from NativeSDK, builds
 * the views and adapter, then applies the host-presence state. While the view is attached, SDK
 * state and control callbacks plus an EventBus subscription feed changes back in. Role changes
 * rebuild the bottom bar, stopping disables all actions, and attendee-map or ask-help notices go
 * through one throttled refresh runnable on the main thread. Closing the panel is requested by
 * posting a BreakoutListWindowState(false) event rather than by removing the view here.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutSubConfInfo;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.AttendeeIdentity;
import unnamed.BreakoutListWindowState;
import unnamed.BreakoutUpdateAttendeeMapEvent;
import unnamed.ChatMessageExtInfo;
import unnamed.ConfUIState;
import unnamed.ConfUiModeHolder;
import unnamed.DensityUtil;
import unnamed.EditDialogBuilder;
import unnamed.ImChatManager;
import unnamed.LandscapeLayout;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class BreakoutListView extends FrameLayout implements View.OnClickListener, LandscapeLayout {

    private static final String TAG = BreakoutListView.class.getSimpleName();
    /**
     * Upper bound for getContentHeight, so the panel never reports more than 498 dp however many
     * rooms there are.
     */
    private static final int MAX_CONTENT_HEIGHT = DensityUtil.dp2px(498.0F);
    private static final int HEADER_HEIGHT = DensityUtil.dp2px(56.0F);
    private static final int TOP_SPLIT_MARGIN = DensityUtil.dp2px(10.0F);
    /**
     * getContentHeight counts every room row at this fixed height.
     */
    private static final int ITEM_HEIGHT = DensityUtil.dp2px(56.0F);
    /**
     * Height of one bottom bar; updateBottomLayout counts the host layout as two of these.
     */
    private static final int BOTTOM_BAR_HEIGHT = DensityUtil.dp2px(50.0F);

    /**
     * Main-thread handler that runs refreshRunnable; its queue is cleared on detach so no refresh
     * fires after the view leaves the window.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private RecyclerView recyclerView;
    private BreakoutListAdapter adapter;
    private boolean isHost; // 是否主席
    private LinearLayout hostBottomLayout; // 主持人底部按钮
    private LinearLayout attendeeBottomLayout; // 与会者底部按钮
    private TextView askHelpButton; // 请求帮助按钮
    private TextView cancelAskHelpButton; // 取消请求帮助按钮
    private BreakoutCountDownTipView countDownTipView; // 倒计时文案提示
    /**
     * Set only by updateBottomLayout and read by getContentHeight.
     */
    private int bottomHeight; // 底部高度
    /**
     * Assigned from the SDK at construction; adapter positions index into it, and its size feeds
     * the header text and getContentHeight.
     */
    private List<BreakoutSubConfInfo> subConfList = new ArrayList<>();
    private View topSplitView; // 横屏时显示
    /**
     * Time of the last finished refresh in ms; it starts at 0, so the first throttled refresh runs
     * at once.
     */
    private long lastRefreshTime;
    /**
     * Once true, updateAskHelpButtons returns early and the adapter has its actions disabled.
     */
    private boolean breakoutStopping;
    /**
     * False until setLandscape is called, so the split view starts hidden.
     */
    private boolean landscape;

    public BreakoutListView(Context context) {
        super(context);
        // Must run before initView, because the header count and the adapter both read subConfList
        // and breakoutStopping.
        loadSubConfList();
        initView(context);
        // Runs after initView so the ask-help buttons exist; it can override the visibility that
        // updateAskHelpButtons set during initView.
        updateHostState(NativeSDK.getConfStateApi().getConfHasHost());
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Static bridge that lets InviteHostConfirmListener reach the private updateAskHelpButtons.
     */
    public static void updateAskHelpButtonsOf(BreakoutListView view) {
        view.updateAskHelpButtons();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Callbacks and the EventBus subscription exist only while attached; onDetachedFromWindow
        // removes the same three.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(stateCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(ctrlCallback);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(stateCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(ctrlCallback);
        // Drops any pending refreshRunnable so it cannot touch the adapter after detach.
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.hwmconf_breakout_list_view_layout, this, false);
        addView(root);

        TextView headerTv = root.findViewById(R.id.breakout_list_header_tv);
        // The room count is written once here from the list loaded at construction.
        headerTv.setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_rooms) + "  (" + subConfList.size() + ")");
        topSplitView = root.findViewById(R.id.breakout_list_top_split_view);
        topSplitView.setVisibility(landscape ? VISIBLE : GONE);
        recyclerView = root.findViewById(R.id.breakout_list_rv);
        hostBottomLayout = root.findViewById(R.id.breakout_list_host_bottom_layout);
        attendeeBottomLayout = root.findViewById(R.id.breakout_list_attendee_bottom_layout);
        askHelpButton = root.findViewById(R.id.breakout_list_ask_help_btn);
        askHelpButton.setOnClickListener(this);
        cancelAskHelpButton = root.findViewById(R.id.breakout_list_cancel_ask_help_btn);
        cancelAskHelpButton.setOnClickListener(this);
        countDownTipView = findViewById(R.id.breakout_list_countdown_tip_view);
        TextView finishBtn = root.findViewById(R.id.breakout_list_finish_btn);
        finishBtn.setOnClickListener(this);
        View sendMsgBtn = root.findViewById(R.id.breakout_list_send_msg_btn);
        sendMsgBtn.setOnClickListener(this);
        sendMsgBtn.setVisibility(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST ? VISIBLE : GONE);
        // isHost must be set before updateBottomLayout and initAdapter, which both depend on it.
        isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        // The countdown tip is shown only when the breakout is set to stop automatically.
        if (BreakOutConfHelper.isAutoStop()) {
            countDownTipView.setVisibility(VISIBLE);
        } else {
            countDownTipView.setVisibility(GONE);
        }
        updateBottomLayout();
        initAdapter();
        updateAskHelpButtons();
        // Finish is enabled only while the breakout state is BC_STATUS_IN; a disabled button also
        // gets the disabled text color, and an enabled one keeps its layout color.
        finishBtn.setEnabled(NativeSDK.getConfStateApi().getBreakoutConfState() == BreakoutConfStatus.BC_STATUS_IN);
        if (!finishBtn.isEnabled()) {
            finishBtn.setTextColor(getResources().getColor(R.color.hwmconf_disabled_text_color));
        }

    }

    private void joinBreakout(int position) {
        HCLog.info(TAG, "userclick join " + position);
        // position must be a valid index into subConfList, or get throws
        // IndexOutOfBoundsException.
        BreakOutConfHelper.enterBreakoutConf(subConfList.get(position).getBreakoutID(), subConfList.get(position).getBreakoutName());
    }

    private void acceptInvitation(int position) {
        HCLog.info(TAG, "userclick acceptInvitation " + position);
        // Accepting an invitation enters the room exactly as joinBreakout does.
        BreakOutConfHelper.enterBreakoutConf(subConfList.get(position).getBreakoutID(), subConfList.get(position).getBreakoutName());
    }

    private void rejectInvitation(BreakoutConfAttendeeInfo info) {
        HCLog.info(TAG, "userclick reject ");
        // Both answers reuse buildAskHelpParam, so the reply carries only the asker's breakout ID.
        BreakOutConfHelper.answerAskHelp(false, buildAskHelpParam(info));
    }

    private void acceptAskHelp(BreakoutConfAttendeeInfo info) {
        HCLog.info(TAG, "userclick accept");
        BreakOutConfHelper.answerAskHelp(true, buildAskHelpParam(info));
    }

    private void askHelp() {
        HCLog.info(TAG, "userclick askHelp");
        InviteHostCancelListener cancel = new InviteHostCancelListener(this);
        InviteHostConfirmListener confirm = new InviteHostConfirmListener(this);
        // Nothing is sent here; the request goes out only when InviteHostConfirmListener handles
        // the confirm button.
        BreakOutConfHelper.createAskHostToJoinDialog(getContext(), cancel, confirm).show();
    }

    private void cancelAskHelp() {
        HCLog.info(TAG, "userclick cancelAskHelp");
        BreakOutConfHelper.cancelAskHelp(true);
        // Unlike askHelp, cancelling also closes the panel.
        dismiss();
    }

    private void updateBottomLayout() {
        // Both bars are hidden first so that a role change never leaves both visible.
        hostBottomLayout.setVisibility(GONE);
        attendeeBottomLayout.setVisibility(GONE);
        if (isHost) {
            hostBottomLayout.setVisibility(VISIBLE);
            bottomHeight = BOTTOM_BAR_HEIGHT * 2;
        } else {
            attendeeBottomLayout.setVisibility(VISIBLE);
            bottomHeight = BOTTOM_BAR_HEIGHT;
        }
    }

    private void finishRoom() {
        HCLog.info(TAG, "userclick finish room");
        EndBreakoutCancelListener cancel = new EndBreakoutCancelListener(this);
        EndBreakoutConfirmListener confirm = new EndBreakoutConfirmListener(this);
        // Rooms are ended only from EndBreakoutConfirmListener when the dialog is confirmed.
        BreakOutConfHelper.createEndBreakoutDialog(getContext(), cancel, confirm).show();
    }

    private void showSendMessageDialog() {
        HCLog.info(TAG, "userclick sendMsg");
        EditDialogBuilder builder = new EditDialogBuilder(getContext());
        builder.setTitle(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_send_message))
                .setTitleGravity(Gravity.CENTER)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_20)
                .setMessage(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_send_message_rooms))
                .addButton(AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        R.style.hwmconf_ClBtnTransBgGrayTxt, R.id.hwmconf_breakout_item_send_msg_cancel,
                        (dialog, button, id) -> {
                            dialog.dismiss();
                        })
                .addButton(AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_confirm_btn_str), -1,
                        R.id.hwmconf_breakout_item_send_msg_confirm, new SendMessageConfirmListener(this));
        builder.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.breakout_list_ask_help_btn) {
            askHelp();
        } else if (id == R.id.breakout_list_cancel_ask_help_btn) {
            cancelAskHelp();
        } else if (id == R.id.breakout_list_send_msg_btn) {
            showSendMessageDialog();
            // The list window is hidden right after the dialog is opened.
            hideBreakoutList();
        } else if (id == R.id.breakout_list_finish_btn) {
            finishRoom();
        }
    }

    private void loadSubConfList() {
        // subConfList is assigned only here; later refreshes go through adapter.reloadData.
        subConfList = NativeSDK.getConfStateApi().getSubConfListInBreakoutConf();
        breakoutStopping = NativeSDK.getConfStateApi().getBreakoutConfState() == BreakoutConfStatus.BC_STATUS_STOPPING;
    }

    private void initAdapter() {
        // The adapter gets the same list reference and the current host flag.
        adapter = new BreakoutListAdapter(subConfList, isHost);
        adapter.setListener(new BreakoutListAdapter.OnItemActionListener() {
            @Override
            public void onJoinRoom(int position) {
                joinBreakout(position);
            }

            @Override
            public void onAcceptInvitation(int position) {
                acceptInvitation(position);
            }

            @Override
            public void onAttendeeRejected(BreakoutConfAttendeeInfo info) {
                rejectInvitation(info);
            }

            @Override
            public void onAttendeeAccepted(BreakoutConfAttendeeInfo info) {
                acceptAskHelp(info);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // 结束后，禁用事件
        if (breakoutStopping) {
            adapter.disableActions();
        }
        adapter.notifyDataSetChanged();
    }

    private void updateAskHelpButtons() {
        // The host layout has no ask-help buttons to toggle.
        if (isHost) {
            HCLog.info(TAG, "no need change help btn");
            return;
        }
        // After stopping, the buttons stay as showBreakoutStopping hid them.
        if (breakoutStopping) {
            return;
        }
        // Reads the shared ConfUIState, so a request sent from the confirm listener, or a reset by
        // onAnswerHelpNotify, shows up here; ASK_STATE_HELP shows cancel, and any other state
        // shows ask.
        if (ConfUIState.getInstance().getAskHelpState() == AskHelpStateType.ASK_STATE_HELP) {
            askHelpButton.setVisibility(GONE);
            cancelAskHelpButton.setVisibility(VISIBLE);
        } else {
            askHelpButton.setVisibility(VISIBLE);
            cancelAskHelpButton.setVisibility(GONE);
        }
    }

    private void scheduleRefreshAfterAskHelp() {
        postRefreshDelayed();
    }

    private AskHelpParam buildAskHelpParam(BreakoutConfAttendeeInfo info) {
        AskHelpParam param = new AskHelpParam();
        // Only the asker's breakout ID is set on the parameter.
        param.setAskerBreakoutId(info.getBreakoutID());
        return param;
    }

    private void updateHostState(boolean hasHost) {
        if (isHost) {
            HCLog.info(TAG, "onHostIn host is self");
            return;
        }
        // The buttons are enabled only in breakout UI mode with no host present; for example, when
        // a host joins, hasHost is true, both buttons turn disabled and grey, ask is shown and
        // cancel is hidden.
        boolean enabled = ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF && !hasHost;
        int color = enabled ? R.color.hwmconf_dialog_negative_button_text_gray : R.color.hwmconf_disabled_text_color;
        askHelpButton.setEnabled(enabled);
        askHelpButton.setTextColor(getResources().getColor(color));
        cancelAskHelpButton.setEnabled(enabled);
        cancelAskHelpButton.setTextColor(getResources().getColor(color));
        if (hasHost) {
            cancelAskHelpButton.setVisibility(GONE);
            askHelpButton.setVisibility(VISIBLE);
        }
        // Checked last, so outside BC_STATUS_IN both buttons are hidden whatever the earlier steps
        // set.
        if (NativeSDK.getConfStateApi().getBreakoutConfState() != BreakoutConfStatus.BC_STATUS_IN) {
            cancelAskHelpButton.setVisibility(GONE);
            askHelpButton.setVisibility(GONE);
        }
    }

    private void refreshAttendees() {
        // The new role goes to the adapter before reloading so rows are built for the current
        // mode.
        adapter.setHostMode(isHost);
        adapter.reloadData();
        adapter.notifyDataSetChanged();
        // Also resyncs the ask-help buttons, which matters when the role changed to attendee.
        updateAskHelpButtons();
    }

    private void showBreakoutStopping() {
        // The flag is set first so that later calls to updateAskHelpButtons leave the hidden
        // buttons alone.
        breakoutStopping = true;
        adapter.disableActions();
        adapter.notifyDataSetChanged();
        askHelpButton.setEnabled(false);
        askHelpButton.setTextColor(getResources().getColor(R.color.hwmconf_disabled_text_color));
        cancelAskHelpButton.setVisibility(GONE);
        askHelpButton.setVisibility(GONE);
    }

    private int getCount() {
        return subConfList.size();
    }

    public void dismiss() {
        HCLog.info(TAG, "call dismiss");
        // Closing is left to whoever listens for BreakoutListWindowState; hideBreakoutList posts
        // the same event.
        EventBus.getDefault().post(new BreakoutListWindowState(false));
    }

    public void sendMessage(String sendMsg) {
        // Null or empty text is ignored, so nothing is sent.
        if (TextUtils.isEmpty(sendMsg)) {
            return;
        }
        // The text goes as a non-private message on the broadcast group, addressed to everyone.
        AttendeeIdentity identity = PrivateChatManager.INSTANCE.getEveryone();
        ChatMessageExtInfo ext = new ChatMessageExtInfo();
        ConfMessageInfo msgInfo = new ConfMessageInfo();
        msgInfo.setContent(sendMsg);
        msgInfo.setChannelId(ImChatManager.getInstance().getBroadcastGroupId());
        msgInfo.setOptions(new MessageOptions().setIsPrivate(false));
        ext.setMsgInfo(msgInfo);
        ImChatManager.getInstance().sendMessage(ext, identity);
    }

    @Override
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        // getContentHeight also reads landscape and adds TOP_SPLIT_MARGIN while the split view
        // shows.
        topSplitView.setVisibility(landscape ? VISIBLE : GONE);
    }

    @Override
    public int getContentHeight() {
        // For example, a host in portrait with 3 rooms gives 56 + 100 + 0 + 3×56 = 324 dp in
        // pixels; with 8 rooms the sum of 604 dp is capped at 498 dp.
        return Math.min(HEADER_HEIGHT + bottomHeight + (landscape ? TOP_SPLIT_MARGIN : 0) + ITEM_HEIGHT * getCount(), MAX_CONTENT_HEIGHT);
    }

    /**
     * 刷新列表，为了避免频繁刷新，这里使用延迟刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutUpdateAttendeeMapEvent(BreakoutUpdateAttendeeMapEvent event) {
        HCLog.debug(TAG, "receive " + event);
        // Bursts of events collapse into one throttled refresh.
        onAttendeeMapChanged();
    }

    private void onAttendeeMapChanged() {
        postRefreshDelayed();
    }

    private void postRefreshDelayed() {
        // Removing the pending runnable first means many events within the window cause a single
        // refresh.
        mainHandler.removeCallbacks(refreshRunnable);
        // For example, if the last refresh was 500 ms ago the delay is 1500 ms; if it was more
        // than 2000 ms ago, or never with lastRefreshTime 0, the value is negative and is clamped
        // to 0.
        long delta = 2000 - (System.currentTimeMillis() - lastRefreshTime);
        delta = delta < 0 ? 0 : delta;
        mainHandler.postDelayed(refreshRunnable, delta);
    }

    private void hideBreakoutList() {
        EventBus.getDefault().post(new BreakoutListWindowState(false));
    }

    private final ConfStateNotifyCallback stateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onBreakoutConfStateChanged(BreakoutConfStatus status) {
            // Only the stopping status is acted on; other statuses are ignored.
            if (status == BreakoutConfStatus.BC_STATUS_STOPPING) {
                showBreakoutStopping();
            }
        }

        @Override
        public void onSelfRoleChanged(ConfRole role) {
            // The role is re-read from the SDK rather than taken from the callback argument.
            isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
            findViewById(R.id.breakout_list_send_msg_btn).setVisibility(isHost ? VISIBLE : GONE);
            updateBottomLayout();
            refreshAttendees();
        }

        @Override
        public void onConfHasHostChanged(boolean hasHost) {
            updateHostState(hasHost);
        }
    };

    private final ConfCtrlNotifyCallback ctrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onAnswerHelpNotify(AnswerHelpParam answerHelpParam) {
            HCLog.info(TAG, "onAnswerHelpNotify in conf breakout list");
            if (answerHelpParam == null) {
                HCLog.error(TAG, "answerHelpParam null");
                return;
            }
            // Any non-null answer, accepted or rejected, resets the shared state to no help, so
            // the ask button comes back.
            ConfUIState.getInstance().setAskHelpState(AskHelpStateType.ASK_STATE_NO_HELP);
            updateAskHelpButtons();
        }

        @Override
        public void onAskHelpNotify(AskHelpParam askHelpParam) {
            HCLog.info(TAG, "onAskHelpNotify in conf breakout list");
            if (askHelpParam == null) {
                HCLog.error(TAG, "askHelpParam null");
                return;
            }
            // Only hosts refresh the list on a help request; attendees ignore it.
            if (isHost) {
                scheduleRefreshAfterAskHelp();
            }
        }
    };

    private Runnable refreshRunnable = () -> {
        adapter.reloadData();
        adapter.notifyDataSetChanged();
        // Stamped after the reload so postRefreshDelayed measures its 2000 ms gap from here.
        lastRefreshTime = System.currentTimeMillis();
    };
}
