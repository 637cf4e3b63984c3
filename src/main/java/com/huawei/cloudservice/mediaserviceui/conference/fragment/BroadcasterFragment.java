/*
 * Dialog that lists the online users returned by getOnlineUsers(true). Tapping a row's replace
 * button passes that user's combined id to replaceBroadcaster. Each resume re-reads the conference
 * password into the title and submits a fresh user list to the adapter. The binding lives from
 * onCreateView to onDestroyView, and the methods that use it return early outside that window.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.view.FixLinearLayoutManger;

import java.util.List;

import unnamed.ConferenceDataManager;
import unnamed.ConferenceUserListAdapter;
import unnamed.ContactSearchBinding;
import unnamed.SessionManager;
import unnamed.DataBindingUtil;
import unnamed.InMeetingMediator;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * BroadcasterFragment
 *
 */
public class BroadcasterFragment extends BaseDialogFragment implements View.OnClickListener {
    public ContactSearchBinding binding;
    public ConferenceUserListAdapter attendeeAdapter;

    /**
     * Only taps on the replace button act; other views in a row are ignored and the position is
     * not used. A null userInfo sends a null id. Nothing is sent while confManager is unset, which
     * is the case before onAttach.
     */
    private void onAttendeeVoiceClick(View view, int position, ConfUserInfo userInfo) {
        if (view.getId() == ViewIds.hiconf_attendee_voice_replace_btn) {
            String combinedId = userInfo != null ? userInfo.getCombinedId() : null;
            InMeetingMediator mediator = this.confManager;
            if (mediator != null) {
                mediator.replaceBroadcaster(combinedId);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        // The adapter is created before the binding check, so attendeeAdapter is set even when
        // binding is null. updateVoiceAttendees can then still submit lists to it.
        List<ConfUserInfo> attendeeList = ConferenceDataManager.getInstance().getOnlineUsers(true);
        attendeeAdapter = new ConferenceUserListAdapter(attendeeList, true);
        attendeeAdapter.setItemClickListener((view, position, userInfo) -> {
            onAttendeeVoiceClick(view, position, userInfo);
        });
        if (binding == null) {
            return;
        }
        binding.recyclerView.setLayoutManager(new FixLinearLayoutManger(context));
        binding.recyclerView.setAdapter(attendeeAdapter);
        rootView.findViewById(ViewIds.ll_title_bar_back).setOnClickListener(this);
        if (binding != null) {
            binding.actionText
                    .setText(context.getApplicationContext().getString(StringResourceIds.conf_alternative_voice));
        }
    }

    /**
     * updateVoiceAttendees
     */
    public void updateVoiceAttendees() {
        if (binding == null) {
            return;
        }
        // A non-empty password is formatted into conf_get_voice and shown in the title. A null or
        // empty password hides the title.
        String pwd = SessionManager.getInstance().getConfPassword();
        if (TextUtils.isEmpty(pwd)) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.titleView.setText(
                    context.getApplicationContext().getResources().getString(StringResourceIds.conf_get_voice, pwd));
            binding.titleView.setVisibility(View.VISIBLE);
        }
        // The list is re-read on every resume, so users who joined or left while the dialog was
        // paused appear once it returns.
        List<ConfUserInfo> voiceAttendees = ConferenceDataManager.getInstance().getOnlineUsers(true);
        if (attendeeAdapter != null) {
            attendeeAdapter.submitList(voiceAttendees);
        } else {
            Logger.e("VoiceFragment", "updateVoiceAttendee, mAttendeesAdapter is null");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.ll_title_bar_back) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is assigned here, before onViewCreated calls initView.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.uconf_fragment_broadcast_voice, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before the view is torn down, so a later updateVoiceAttendees
        // returns early instead of touching destroyed views.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVoiceAttendees();
    }
}
