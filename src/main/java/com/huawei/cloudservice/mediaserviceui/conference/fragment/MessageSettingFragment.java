/*
 * Shows a dialog of chat settings for the conference and keeps every displayed mark in step with
 * the shared ConferenceDataManager singleton. Four option rows share one click listener: it stores
 * a pair of values through setPrivateIm, reports the choice to TrackingManager, then calls
 * close(), which rebuilds the check marks from getSelectedChatOption. Two header rows swap which
 * of two content sections is visible and store a value through setAnonymousIm, while hideDialog()
 * rebuilds those sections from isImAnonymous. The fragment registers on the default EventBus in
 * onCreateView and unregisters in onDismiss, so a DismissSettingEvent posted while it is open
 * closes it.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.cloudservice.mediaserviceui.conference.constant.DismissSettingEvent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ViewIds;
import unnamed.TrackingManager;
import unnamed.DataBindingUtil;
import unnamed.ChatSettingBinding;
import unnamed.ConferenceDataManager;
import unnamed.LayoutRes;
import unnamed.ShowableDialog;

public class MessageSettingFragment extends BaseDialogFragment implements ShowableDialog {
    public final ConferenceDataManager conferenceManager = ConferenceDataManager.getInstance();
    /**
     * Assigned in onCreateView; every handler and redraw method reads it, so initView and the
     * click handlers depend on onCreateView having run first.
     */
    public ChatSettingBinding binding;

    /**
     * One listener instance serves all four option rows, and onChatOptionClick tells them apart
     * only by view id.
     */
    public final View.OnClickListener optionClickListener = this::onChatOptionClick;

    /**
     * The sections are set directly here rather than through hideDialog, so this state lasts until
     * the next hideDialog call redraws from the manager.
     */
    private void showFirstOptionSection(View view) {
        binding.firstOptionContent.setVisibility(View.VISIBLE);
        binding.secondOptionContent.setVisibility(View.GONE);
        conferenceManager.setAnonymousIm("0", 2);
    }

    private void showSecondOptionSection(View view) {
        binding.secondOptionContent.setVisibility(View.VISIBLE);
        binding.firstOptionContent.setVisibility(View.GONE);
        conferenceManager.setAnonymousIm("1", 2);
    }

    /**
     * close() redraws the check marks from the conference state once setPrivateIm below has stored
     * the new choice. Ids that match no row change nothing.
     */
    private void onChatOptionClick(View view) {
        int id = view.getId();

        if (id == ViewIds.rl_free_chat) {
            conferenceManager.setPrivateIm("1", "2");
            TrackingManager.getInstance().reportAllowChat(1, 2);
        } else if (id == ViewIds.rl_only_public_chat) {
            conferenceManager.setPrivateIm("1", "1");
            TrackingManager.getInstance().reportAllowChat(2, 2);
        } else if (id == ViewIds.rl_only_msg_host) {
            conferenceManager.setPrivateIm("0", "1");
            TrackingManager.getInstance().reportAllowChat(3, 2);
        } else if (id == ViewIds.rl_fob_chat) {
            conferenceManager.setPrivateIm("0", "0");
            TrackingManager.getInstance().reportAllowChat(0, 2);
        }
        close();
    }

    @Override
    public void hideDialog() {
        // Both lines read the same flag, so exactly one of the two sections is visible at any
        // time.
        binding.firstOptionContent.setVisibility(conferenceManager.isImAnonymous() ? View.GONE : View.VISIBLE);
        binding.secondOptionContent.setVisibility(conferenceManager.isImAnonymous() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView(View view) {
        binding.freeChatRow.setOnClickListener(optionClickListener);
        binding.msgHostRow.setOnClickListener(optionClickListener);
        binding.publicChatRow.setOnClickListener(optionClickListener);
        binding.fobChatRow.setOnClickListener(optionClickListener);
        binding.firstOptionHeader.setOnClickListener(this::showFirstOptionSection);
        binding.secondOptionHeader.setOnClickListener(this::showSecondOptionSection);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        // Draws the initial check marks and sections from the manager's current state before any
        // user input.
        close();
        hideDialog();
    }

    /**
     * The flags are tested in a fixed order and the first true one wins; for example, if both
     * isLiveWebinar and isImFullyClosed are true, the free-chat row is chosen. When none hold, the
     * result is -1, which matches no row, so close() hides all four check marks.
     */
    public int getSelectedChatOption() {
        if (conferenceManager.isLiveWebinar()) {
            return ViewIds.rl_free_chat;
        } else if (conferenceManager.isWebinarBroadcasting()) {
            return ViewIds.rl_only_public_chat;
        } else if (conferenceManager.isWebinarShareOnly()) {
            return ViewIds.rl_only_msg_host;
        } else if (conferenceManager.isImFullyClosed()) {
            return ViewIds.rl_fob_chat;
        }
        return -1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_message_setting, container, false);

        // EventBus throws if the same subscriber registers twice, so the guard keeps a repeated
        // onCreateView on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return binding.getRoot();
    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unregistering on dismiss stops a later DismissSettingEvent from reaching a fragment that
        // is already closed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void close() {
        int selectedOption = getSelectedChatOption();
        binding.freeChatCheck.setVisibility(selectedOption == ViewIds.rl_free_chat ? View.VISIBLE : View.GONE);
        binding.publicChatCheck.setVisibility(selectedOption == ViewIds.rl_only_public_chat ? View.VISIBLE : View.GONE);
        binding.msgHostCheck.setVisibility(selectedOption == ViewIds.rl_only_msg_host ? View.VISIBLE : View.GONE);
        binding.fobChatCheck.setVisibility(selectedOption == ViewIds.rl_fob_chat ? View.VISIBLE : View.GONE);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * MAIN mode runs dismiss on the UI thread even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissFragment(DismissSettingEvent event){
        dismiss();
    }

}
