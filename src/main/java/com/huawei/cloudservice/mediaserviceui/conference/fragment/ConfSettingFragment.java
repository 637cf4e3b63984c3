/*
 * Full-screen conference settings dialog. initView always binds the common switches. For users who
 * are presenting or co-host, it also binds the webinar switches and the rows for chat and share
 * options, and each control sends its change to confManager or confSession. onResult re-reads one
 * setting into its switch under isRefreshing, so the switch listeners do not send the change back
 * out. onResume replays every setting this way. Chat and preempt-share choices share one
 * MoreListSelectDialog, whose selection comes back through onItemSelected to applyChosenOption,
 * keyed by item id. The fragment stays registered on EventBus from onCreateView until onDismiss,
 * so a DismissSettingEvent can close it.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.constant.DismissSettingEvent;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AttendeeItem;
import unnamed.ClickDebounce;
import unnamed.ColorRes;
import unnamed.SessionManager;
import unnamed.ConfSettingsBinding;
import unnamed.DataBindingUtil;
import unnamed.DialogController;
import unnamed.LayoutIds;
import unnamed.LayoutParamsUtil;
import unnamed.MoreListSelectDialog;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TrackingManager;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;

/**
 * ConfSettingFragment
 *
 */
public class ConfSettingFragment extends BaseDialogFragment
        implements MoreListSelectDialog.ItemSelectListener, DialogController {
    /**
     * Assigned in onCreateView. Every bind and update method reads it, so they must run after
     * that.
     */
    public ConfSettingsBinding binding;
    public LinearLayout chatSettingLayout;
    public LinearLayout shareSettingLayout;
    /**
     * Rebuilt on every show of the option dialog. The index passed to onItemSelected refers to the
     * most recently built list.
     */
    public ArrayList<AttendeeItem> optionItems;
    /**
     * chatTipText and chatModeText are assigned only in bindAllListeners. onCancel and onConfirm
     * write to them, so those two may only be called on the webinar path, which has run
     * bindAllListeners.
     */
    public TextView chatTipText;
    public TextView chatModeText;
    /**
     * True while onResult pushes session state into the switches. The apply handlers that check it
     * return early, so a refresh is not sent out as a user change. It is set for every result,
     * whether it reports success or failure.
     */
    public boolean isRefreshing;
    /**
     * Null until the first option list is shown, and then reused for both chat and preempt-share
     * lists.
     */
    public MoreListSelectDialog optionDialog;
    /**
     * Always hidden in initView.
     */
    public LinearLayout webinarExtraLayout;


    /**
     * A checked switch sends ALLOW_CANCEL_MUTE and an unchecked one sends FORBID_CANCEL_MUTE, both
     * with argument 1.
     */
    private void applyAllowCancelMute(boolean isMuteAllChecked) {
        if (isRefreshing) {
            return;
        }
        if (isMuteAllChecked) {
            confManager.executeOption(AttendeeOptions.ALLOW_CANCEL_MUTE, 1);
        } else {
            confManager.executeOption(AttendeeOptions.FORBID_CANCEL_MUTE, 1);
        }
    }

    /**
     * Sends OPEN_ALL_SHARE or CLOSE_ALL_SHARE without an extra argument. onResult position 4 later
     * reads the share state back from confSession.
     */
    private void applyShareSetting(boolean isShareAllClicked) {
        if (isRefreshing) {
            return;
        }
        if (isShareAllClicked) {
            confManager.executeOption(AttendeeOptions.OPEN_ALL_SHARE);
        } else {
            confManager.executeOption(AttendeeOptions.CLOSE_ALL_SHARE);
        }
    }

    private void applyPreemptShare(boolean isPreemptShareOpen) {
        if (isRefreshing) {
            return;
        }
        confManager.grabShare(isPreemptShareOpen);
    }

    /**
     * Bound to switchThree. changeLocalCameraState(false, isChecked) is called only when
     * isScreenOn is true. The reconnectable flag and the tracking report, 1 for checked and 0 for
     * unchecked, are updated on every change.
     */
    private void onChatSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (SessionManager.getInstance().isScreenOn()) {
            confSession.changeLocalCameraState(false, isChecked);
        }
        SessionManager.getInstance().setReconnectable(isChecked);
        TrackingManager.getInstance().reportVideoMirror(isChecked ? 1 : 0);
    }

    /**
     * Sends the same LOCK_UNLOCK call with argument 1 whichever way the switch moves. The
     * displayed state is read back from SessionManager.isConfLocked when onResult refreshes
     * position 1.
     */
    private void applyLockUnlock(boolean isLockConf) {
        if (isRefreshing) {
            return;
        }
        confManager.executeOption(
                AttendeeOptions.LOCK_UNLOCK,
                1
        );
    }

    /**
     * Sends SWITCH_WAITING_ROOM for either direction. Position 2 of onResult reads the result back
     * through isWaitingRoomEnabled.
     */
    private void applyWaitingRoom(boolean isOpenWaitingRoom) {
        if (isRefreshing) {
            return;
        }
        confManager.executeOption(AttendeeOptions.SWITCH_WAITING_ROOM);
    }

    /**
     * Chooses the chat tip by checking the conference mode in a fixed order: live webinar, then
     * broadcasting, then share-only, then anything else. Example: when broadcasting, a user with
     * the screen-sharing right sees only_public_chat_tips, and one without it sees free_chat_tips.
     */
    @Override
    public void onCancel() {
        if (confSession.isLiveWebinar()) {
            chatTipText.setText(StringResourceIds.free_chat_tips);
        } else if (confSession.isWebinarBroadcasting()){
            chatTipText.setText(confSession.hasScreenSharingRight() ?
                    StringResourceIds.only_public_chat_tips : StringResourceIds.free_chat_tips);
        } else if (confSession.isWebinarShareOnly()) {
            chatTipText.setText(confSession.hasScreenSharingRight() ?
                    StringResourceIds.only_msg_host : StringResourceIds.wise_disable_chat);
        } else {
            chatTipText.setText(StringResourceIds.wise_disable_chat);
        }
    }

    /**
     * Enables the preempt-share row and colours its three texts normally when share is on, and
     * greys them out when it is off. The label reads only-host while isConfSharing is true and
     * all-attendee otherwise. Turning share off also closes the option dialog if it is showing the
     * preempt-share list.
     */
    public final void updatePreemptShareViews(boolean isChecked) {
        binding.relativeLayoutNine.setEnabled(isChecked);
        binding.textFive.setTextColor(
                ContextCompat.getColor(context, isChecked ? ColorRes.conf_black_33 : ColorRes.color_grey_CC));
        binding.textThree.setTextColor(
                ContextCompat.getColor(context, isChecked ? ColorRes.grey_66 : ColorRes.color_grey_CC));
        binding.textFour.setTextColor(
                ContextCompat.getColor(context, isChecked ? ColorRes.text_color_grey_99 : ColorRes.color_grey_CC));
        binding.textThree.setText(confSession.isConfSharing()? StringResourceIds.preempt_share_only_host : StringResourceIds.preempt_share_all_attendee);
        if (!isChecked) {
            dismissOptionDialog();
        }
    }

    /**
     * getContext returns null once the fragment is detached. In that case the item is skipped and
     * logged. Each item starts unselected and carries the id that applyChosenOption matches on.
     */
    public final void addChatOption(int optionId, int stringId) {
        Context menuContext = getContext();
        if (menuContext == null) {
            Logger.e("ConfSettingFragment", "context is null");
            return;
        }
        AttendeeItem item = new AttendeeItem(menuContext.getString(stringId), false);
        item.setId(optionId);
        optionItems.add(item);
    }

    public final void addRealChatOptions() {
        addChatOption(ViewIds.webinar_real_chat, StringResourceIds.webinar_real_chat);
        addChatOption(ViewIds.webinar_anonymous_chat, StringResourceIds.webinar_anonymous_chat);
    }

    /**
     * Free chat and disable chat are always added. The public-only and host-only options are added
     * only with the screen-sharing right, so the list has either 2 or 4 items.
     */
    public final void addFreeChatOptions() {
        addChatOption(ViewIds.webinar_free_chat, StringResourceIds.free_chat_tips);
        if (confSession.hasScreenSharingRight()) {
            addChatOption(ViewIds.webinar_only_public_chat, StringResourceIds.only_public_chat_tips);
            addChatOption(ViewIds.webinar_only_msg_host_chat, StringResourceIds.only_msg_host);
        }
        addChatOption(ViewIds.webinar_fob_chat, StringResourceIds.wise_disable_chat);
    }

    public final void addPreemptShareOptions() {
        addChatOption(ViewIds.preempt_share_only_host, StringResourceIds.preempt_share_only_host);
        addChatOption(ViewIds.preempt_share_all_attendee, StringResourceIds.preempt_share_all_attendee);
    }

    /**
     * Each chat id sends a fixed pair of strings to setPrivateIm, updates the tip text and reports
     * a tracking code: free chat gives 1, public-only gives 2, host-only gives 3 and forbid gives
     * 0. The real and anonymous options send "0" or "1" to setAnonymousIm and relabel
     * chatModeText. The preempt options call allShare with false for only-host and true for
     * all-attendee. Any other id changes nothing.
     */
    public final void applyChosenOption(int position) {
        int id = optionItems.get(position).getId();
        if (id == ViewIds.webinar_free_chat) {
            confSession.setPrivateIm("1", "2");
            chatTipText.setText(StringResourceIds.free_chat_tips);
            TrackingManager.getInstance().reportAllowChat(1, 1);
        } else if (id == ViewIds.webinar_only_public_chat) {
            confSession.setPrivateIm("1", "1");
            chatTipText.setText(StringResourceIds.only_public_chat_tips);
            TrackingManager.getInstance().reportAllowChat(2, 1);
        } else if (id == ViewIds.webinar_only_msg_host_chat) {
            confSession.setPrivateIm("0", "1");
            chatTipText.setText(StringResourceIds.only_msg_host);
            TrackingManager.getInstance().reportAllowChat(3, 1);
        } else if (id == ViewIds.webinar_fob_chat) {
            confSession.setPrivateIm("0", "0");
            chatTipText.setText(StringResourceIds.wise_disable_chat);
            TrackingManager.getInstance().reportAllowChat(0, 1);
        } else if (id == ViewIds.webinar_real_chat) {
            confSession.setAnonymousIm("0", 1);
            chatModeText.setText(StringResourceIds.webinar_real_chat);
        } else if (id == ViewIds.webinar_anonymous_chat) {
            confSession.setAnonymousIm("1", 1);
            chatModeText.setText(StringResourceIds.webinar_anonymous_chat);
        } else if (id == ViewIds.preempt_share_only_host) {
            confManager.allShare(false);
        } else if (id == ViewIds.preempt_share_all_attendee) {
            confManager.allShare(true);
        }
    }

    public final void dismissOptionDialog() {
        // The shared dialog is dismissed only when its message equals the preempt-share title. An
        // open chat-settings list is therefore left alone when share is turned off.
        if (optionDialog != null
                && optionDialog.getMessage().equals(getResources().getString(StringResourceIds.webinar_preempt_share_permissiom))) {
            optionDialog.dismiss();
        }
    }

    /**
     * Debounced. The option dialog is created once and reused, with the listener set only on
     * creation, while the title and item list are set again on every call.
     */
    public final void showChatOptions(boolean isFreeChat) {
        if (ClickDebounce.isFastClick()) {
            return;
        }
        if (optionDialog == null) {
            optionDialog = new MoreListSelectDialog(requireContext());
            optionDialog.setItemListener(this);
        }
        optionDialog.setTitle(getResources().getString(StringResourceIds.wise_chat_settings));
        // A fresh list is built on each call, so the indices never refer to items from an earlier
        // show.
        optionItems = new ArrayList<>();
        if (isFreeChat) {
            addFreeChatOptions();
        } else {
            addRealChatOptions();
        }
        optionDialog.showList(optionItems);
    }

    public final void showPreemptShareOptions() {
        if (ClickDebounce.isFastClick()) {
            return;
        }
        if (optionDialog == null) {
            optionDialog = new MoreListSelectDialog(requireContext());
            optionDialog.setItemListener(this);
        }
        optionDialog.setTitle(getResources().getString(StringResourceIds.webinar_preempt_share_permissiom));
        optionItems = new ArrayList<>();
        addPreemptShareOptions();
        optionDialog.showList(optionItems);
    }

    @Override
    public void onItemSelected(Object sender, int selectIndex) {
        applyChosenOption(selectIndex);
        optionDialog.dismiss();
    }

    /**
     * Non-webinar path. The chat and share layouts stay hidden and their webinar controls are
     * never bound.
     */
    public final void hideWebinarSettings() {
        chatSettingLayout.setVisibility(View.GONE);
        shareSettingLayout.setVisibility(View.GONE);
    }

    /**
     * Bound for every user. switchItemSeven shows isAutoStart and sends HOWLING_DETECT with the
     * switch value. relativeLayoutTen is hidden for audience members. switchThree shows
     * isReconnectable.
     */
    public final void bindCommonSwitches() {
        binding.backButton.setOnClickListener(view -> onCloseClick(view));
        binding.switchItemSeven.setSwitchOn(SessionManager.getInstance().isAutoStart());
        binding.switchItemSeven.setSwitchListener(isOpenLoudspeaker -> applyHowlingDetect(isOpenLoudspeaker));
        binding.relativeLayoutTen.setVisibility(confSession.isSelfAudience() ? View.GONE : View.VISIBLE);
        binding.switchThree.setChecked(SessionManager.getInstance().isReconnectable());
        binding.switchThree.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onChatSwitchChanged(buttonView, isChecked));
    }


    public final void bindWebinarSwitches() {
        // switchItemEight shows the lock state. switchItemNine shows the waiting-room state and is
        // hidden in webinar conferences, which matches position 2 of onResult skipping it there.
        binding.switchItemEight.setSwitchOn(SessionManager.getInstance().isConfLocked());
        binding.switchItemEight.setSwitchListener(isOpenWaitingRoom -> applyLockUnlock(isOpenWaitingRoom));
        binding.switchItemNine.setVisibility(confSession.isWebinarConference() ? View.GONE : View.VISIBLE);
        binding.switchItemNine.setSwitchOn(isWaitingRoomEnabled());
        binding.switchItemNine.setSwitchListener(isOpenWaitingRoom -> applyWaitingRoom(isOpenWaitingRoom));
    }

    /**
     * onRealChatClick
     */
    private void onRealChatClick(View view) {
        showChatOptions(false);
    }

    /**
     * onFreeChatClick
     */
    private void onFreeChatClick(View view) {
        showChatOptions(true);
    }

    /**
     * onPreemptShareClick
     */
    private void onPreemptShareClick(View view) {
        showPreemptShareOptions();
    }

    /**
     * switchItemTwo mirrors isMicAllowedByConf. switchItemThree mirrors isShareOpen, which also
     * enables or disables the preempt row. switchItemOne is visible only when ServiceRegistry is
     * initialized, shows canUpdateNickname and calls grabShare when toggled. The real-or-anonymous
     * row is hidden without the screen-sharing right.
     */
    public final void bindAllListeners() {
        chatTipText = binding.textTwo;
        chatModeText = binding.textOne;
        // The two text fields must be assigned just above these calls, because onCancel and
        // onConfirm write to them.
        onCancel();
        onConfirm();
        binding.switchItemTwo.setSwitchOn(SessionManager.getInstance().isMicAllowedByConf());
        binding.switchItemTwo.setSwitchListener(isOpenLoudspeaker -> applyAllowCancelMute(isOpenLoudspeaker));
        binding.switchItemThree.setSwitchOn(confSession.isShareOpen());
        binding.switchItemThree.setSwitchListener(isOpenLoudspeaker -> applyShareSetting(isOpenLoudspeaker));
        updatePreemptShareViews(confSession.isShareOpen());
        binding.relativeLayoutFour.setOnClickListener(view -> onFreeChatClick(view));
        binding.relativeLayoutNine.setOnClickListener(view -> onPreemptShareClick(view));
        binding.switchItemOne.setVisibility(ServiceRegistry.getInstance().isInitialized() ? View.VISIBLE : View.GONE);
        binding.switchItemOne.setSwitchOn(confSession.canUpdateNickname());
        binding.switchItemOne.setSwitchListener(isOpenLouderspeaker -> applyPreemptShare(isOpenLouderspeaker));
        if (!confSession.hasScreenSharingRight()) {
            binding.relativeLayoutOne.setVisibility(View.GONE);
        } else {
            binding.relativeLayoutOne.setOnClickListener(view -> onRealChatClick(view));
        }
    }

    /**
     * The layouts are made visible first, and then their switches and rows are bound from the
     * current session state.
     */
    public final void showWebinarSettings() {
        chatSettingLayout.setVisibility(View.VISIBLE);
        shareSettingLayout.setVisibility(View.VISIBLE);
        bindWebinarSwitches();
        bindAllListeners();
    }

    @Override
    public void onConfirm() {
        if (confSession.isImAnonymous()) {
            chatModeText.setText(StringResourceIds.webinar_anonymous_chat);
        } else {
            chatModeText.setText(StringResourceIds.webinar_real_chat);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void applyHowlingDetect(boolean isOpenLoudspeaker) {
        confManager.executeOption(AttendeeOptions.HOWLING_DETECT, isOpenLoudspeaker);
    }

    @Override
    public void initView(View view) {
        chatSettingLayout = binding.layoutTwo;
        shareSettingLayout = binding.layoutThree;
        webinarExtraLayout = binding.layoutOne;
        webinarExtraLayout.setVisibility(View.GONE);
        bindCommonSwitches();
        // The same isPresentingOrCoHost check in onResume decides whether the webinar values are
        // refreshed again.
        boolean isWebinar = confSession.isPresentingOrCoHost();
        if (isWebinar) {
            showWebinarSettings();
        } else {
            hideWebinarSettings();
        }
    }

    @Override
    public void onResult(boolean isSuccess, int position) {
        // Position keys: 1 is lock, 2 is waiting room (skipped in webinars), 3 is mic allowed, 4
        // is the share switch together with the preempt row, 5 is switchItemOne and 6 is the
        // preempt row alone. Any other position refreshes nothing. The value always comes from the
        // session, whatever isSuccess says.
        isRefreshing = true;
        // 按设置项类型刷新对应的开关
        switch (position) {
            case 1:
                binding.switchItemEight.setSwitchOn(SessionManager.getInstance().isConfLocked());
                break;
            case 2:
                if (!confSession.isWebinarConference()) {
                    binding.switchItemNine.setSwitchOn(isWaitingRoomEnabled());
                }
                break;
            case 3:
                binding.switchItemTwo.setSwitchOn(SessionManager.getInstance().isMicAllowedByConf());
                break;
            case 4:
                binding.switchItemThree.setSwitchOn(confSession.isShareOpen());
                updatePreemptShareViews(confSession.isShareOpen());
                break;
            case 5:
                binding.switchItemOne.setSwitchOn(confSession.canUpdateNickname());
                break;
            case 6:
                updatePreemptShareViews(confSession.isShareOpen());
                break;
            default:
        }
        isRefreshing = false;
    }

    /**
     * onCreateDialog
     *
     * @param savedInstanceState Bundle
     * @return Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the same edge-to-edge and cutout setup as ChatFragment, but keeps the base class's
        // status bar colour.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                LayoutParamsUtil.setCutoutMode(lp,
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                window.setAttributes(lp);
            }
        }
        return dialog;
    }

    /**
     * onCreateView
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.wise_fragment_conf_setting, container,
                false);
        // The check prevents a second registration when the view is recreated, because EventBus
        // throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    /**
     * onDismiss
     *
     * @param dialog DialogInterface
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the registration in onCreateView. After this point a DismissSettingEvent no
        // longer reaches this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Replays positions 1, 3, 4, 2, 6 and 5, then the chat tip, so changes made while the
        // dialog was paused show up. This runs only on the webinar path, where bindAllListeners
        // has assigned chatTipText.
        boolean isWebinar = confSession.isPresentingOrCoHost();
        if (isWebinar) {
            onResult(true, 1);
            onResult(true, 3);
            onResult(true, 4);
            onResult(true, 2);
            onResult(true, 6);
            onResult(true, 5);
            onCancel();
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so dismiss runs there whichever
     * thread posts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissFragment(DismissSettingEvent event) {
        dismiss();
    }

    public final boolean isWaitingRoomEnabled() {
        // Only state 1 counts as enabled; any other value shows the switch off.
        return confSession.getWaitingRoomState() == 1;
    }
}
