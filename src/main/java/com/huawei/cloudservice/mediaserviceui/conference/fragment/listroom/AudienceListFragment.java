/*
 * Shows the webinar audience as a list in a dialog fragment and lets the local user act on each
 * entry. getAudienceList builds the rows from the shared ConferenceDataManager singleton: before
 * the webinar starts it holds pending-leave users in sorted order, and after the start it holds
 * cloned audience entries. The contract callbacks rebuild or refresh the adapter and the title
 * count whenever manager state changes. Tapping a row fetches that user's options into
 * attendeeOptions, builds a UserSelectDialog over them and passes the chosen option to
 * confManager. The raise-hand button's visibility is recomputed at setup, on list changes and on
 * webinar state changes.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment.listroom;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.BaseDialogFragment;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AttendeeListBinding;
import unnamed.ConferenceUserListAdapter;
import unnamed.AudienceListContract;
import unnamed.AttendeeOptionsAdapter;
import unnamed.ConferenceDataManager;
import unnamed.LayoutRes;
import unnamed.StringResourceIds;
import unnamed.UserSelectDialog;
import unnamed.ViewIds;
import unnamed.DataBindingUtil;

public class AudienceListFragment extends BaseDialogFragment implements AudienceListContract {
    public static final String TAG = "AudienceListFragment";

    public AttendeeListBinding binding;

    public ConferenceUserListAdapter adapter;

    /**
     * Set in initView; getAudienceList, isRaiseHandHidden and the callbacks all read it, so they
     * depend on initView having run first.
     */
    public ConferenceDataManager dataManager;

    /**
     * Kept so that showOptionsMenu can skip opening a second dialog while one is showing, and so
     * that a rotation can dismiss it.
     */
    public UserSelectDialog optionsDialog;

    public TextView tvRaiseHand;

    public RecyclerView recyclerView;

    /**
     * Filled by showOptionsMenu just before createOptionsDialog reads it, so it holds the options
     * of the user tapped last.
     */
    public List<AttendeeOptions> attendeeOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.wise_fragment_audience, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getAudienceList reads dataManager, so this step relies on initView having set it
        // already.
        List<ConfUserInfo> audienceList = getAudienceList();
        adapter = new ConferenceUserListAdapter(audienceList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, the full list swaps done by submitList redraw without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        adapter.setItemClickListener((view1, position, confUserInfo) -> onAudienceItemClick(view1, position, confUserInfo));
        updateCountText();
    }

    @Override
    public void initView(View view) {
        tvRaiseHand = view.findViewById(ViewIds.tv_invite_audience_raise_hand);
        dataManager = ConferenceDataManager.getInstance();
        // Visible only when the webinar has started, is not paused, and isLocalUser is true; for
        // example, a started but paused webinar gives GONE.
        tvRaiseHand.setVisibility(!isRaiseHandHidden() && dataManager.isLocalUser() ? View.VISIBLE : View.GONE);
        tvRaiseHand.setOnClickListener(v -> onRaiseHandClick(v));
    }

    private void onRaiseHandClick(View view) {
        // With no conference object the tap does nothing.
        if (confManager.getConference() != null) {
            confManager.inviteAllToRaiseHand();
        }
    }

    private void onAudienceItemClick(View view, int position, ConfUserInfo confUserInfo) {
        // Taps are ignored unless isLocalUser holds and the webinar has started, so the
        // pending-leave rows shown before the start open no menu.
        if (dataManager.isLocalUser() && dataManager.isWebinarStarted()) {
            showOptionsMenu(confUserInfo);
        }
    }

    private void handleOptionClick(UserSelectDialog dialog, ConfUserInfo confUserInfo, View view, AttendeeOptions option,
            int position) {
        if (option == null) {
            Logger.e(TAG, "handleLogicClick option null");
            return;
        }
        if (confManager != null) {
            // The menu closes first, then the option runs for the tapped user; if confManager is
            // null the menu stays open.
            dialog.dismiss();
            AttendeeOptions options = option;
            confManager.executeOption(options, confUserInfo);
            // Cancelling a mute also sends a separate cancel of the raised hand for the same user,
            // after the chosen option has run.
            if (options == AttendeeOptions.CANCEL_MUTE_ATTENDEE) {
                confManager.executeOption(AttendeeOptions.CANCEL_RAISE_HAND_ATTENDEE, confUserInfo);
            }
        }
    }

    public final UserSelectDialog createOptionsDialog(ConfUserInfo info) {
        final UserSelectDialog dialog = new UserSelectDialog(confManager.getContext());
        recyclerView = dialog.getRecyclerView();
        // The title falls back to the generic participant string when the display name is null or
        // empty.
        dialog.showMessage(
                TextUtils.isEmpty(info.getDisplayName()) ? confManager.getDisplayContext().getResources().getString(
                        StringResourceIds.conf_toolbar_btn_participant_str) : info.getDisplayName());
        dialog.setActionListener(v -> dialog.dismiss());
        // attendeeOptions must already hold the list set by showOptionsMenu, because both this
        // adapter and updateListHeight read it.
        final AttendeeOptionsAdapter optionsAdapter = new AttendeeOptionsAdapter(confManager.getContext(), attendeeOptions);
        optionsAdapter.setOnItemClickListener((view, option, position) -> {
            handleOptionClick(dialog, info, view, option, position);
        });
        dialog.updateListHeight(attendeeOptions.size());
        recyclerView.setLayoutManager(new LinearLayoutManager(confManager.getContext()));
        recyclerView.setAdapter(optionsAdapter);
        return dialog;
    }

    public final void showOptionsMenu(ConfUserInfo confUserInfo) {
        // A user with no id, or one for whom confManager returns no options, gets no menu.
        if (confUserInfo == null || TextUtils.isEmpty(confUserInfo.getUserId())) {
            return;
        }
        attendeeOptions = confManager.getUserOptions(confUserInfo);
        if(attendeeOptions == null || attendeeOptions.size() == 0){
            return;
        }
        // A tap while the menu is showing opens no second dialog; once the menu is dismissed, the
        // next tap builds a new one for that user.
        if (optionsDialog == null || !optionsDialog.isShowing()) {
            optionsDialog = createOptionsDialog(confUserInfo);
            optionsDialog.show();
        }
    }

    public final List<ConfUserInfo> getAudienceList() {
        List<ConfUserInfo> audienceList = new ArrayList<>();
        // Before the start the list holds pending-leave users, but only when isLocalUser is true;
        // otherwise it stays empty. After the start it holds the clone() of each audience entry,
        // in the manager's order and unsorted.
        if (!ConferenceDataManager.getInstance().isWebinarStarted()) {
            if (dataManager.isLocalUser()) {
                audienceList.addAll(ConferenceDataManager.getInstance().getPendingLeaveUsers());
            }
            sortByName(audienceList);
        } else {
            for (ConfUserInfo audience : ConferenceDataManager.getInstance().getAudienceList()) {
                audienceList.add((ConfUserInfo) audience.clone());
            }
        }
        return audienceList;
    }

    public final boolean isRaiseHandHidden() {
        // Hidden when the webinar has not started, or has started but is paused; shown only when
        // it has started and is not paused.
        return !dataManager.isWebinarStarted() || dataManager.isWebinarPaused();
    }

    public final void updateCountText() {
        String strAudienceCount;
        if (ConferenceDataManager.getInstance().isWebinarStarted()) {
            // After the start the title shows the participant count; before it, the number of
            // pending-leave users.
            strAudienceCount = getString(StringResourceIds.audience_list_watch_num, dataManager.getParticipantCount());
        } else {
            strAudienceCount = getString(StringResourceIds.audience_list_waiting_num,
                    dataManager.getPendingLeaveUsers().size());
        }
        binding.titleView.setText(strAudienceCount);
        // While disposed is set the title is hidden; updateSearchResultList hides it as well.
        binding.titleView.setVisibility(dataManager.disposed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to landscape or portrait dismisses the options menu; an undefined
        // orientation leaves it open.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (optionsDialog != null) {
                optionsDialog.dismiss();
            }
        }
    }

    @Override
    public void onAudienceListChanged() {
        // Skips all work once the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        if (adapter != null) {
            // While disposed is set the adapter keeps its current rows and only the count text is
            // refreshed.
            if (!dataManager.disposed) {
                binding.countView.setVisibility(View.GONE);
                List<ConfUserInfo> sortedAudience = getAudienceList();
                adapter.submitList(sortedAudience);
            }
            updateCountText();
        }
        tvRaiseHand.setVisibility(!isRaiseHandHidden() && dataManager.isLocalUser() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAudienceAdded(List<ConfUserInfo> addV6List) {
        // The added users are ignored, and the whole list is rebuilt from the manager.
        onAudienceListChanged();
    }

    @Override
    public void updateSearchResultList() {
        binding.countView.setVisibility(View.GONE);
        // Runs only while disposed is set, the opposite case from onAudienceListChanged, and then
        // shows getSortedAudience instead of getAudienceList.
        if (!ConferenceDataManager.getInstance().disposed) {
            return;
        }
        if (adapter == null) {
            Logger.e(TAG, "updateSearchResultList adapter is null");
            return;
        }
        List<ConfUserInfo> sortedAudience = ConferenceDataManager.getInstance().getSortedAudience();
        adapter.submitList(sortedAudience);
        adapter.notifyDataSetChanged();
        // An empty result shows countView, which was hidden at the start of this call.
        if (sortedAudience.isEmpty()) {
            binding.countView.setVisibility(View.VISIBLE);
        }
        binding.titleView.setVisibility(View.GONE);
    }

    @Override
    public void onAudienceCountChanged() {
        if (getActivity() != null) {
            updateCountText();
        }
    }

    @Override
    public void onAudienceInfoChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWebinarStateChanged() {
        // Non-local users get no refresh here, so the isLocalUser check below is always true
        // whenever it is reached.
        if (!dataManager.isLocalUser()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        tvRaiseHand.setVisibility(!isRaiseHandHidden() && dataManager.isLocalUser() ? View.VISIBLE : View.GONE);
    }

    public final void sortByName(List<ConfUserInfo> audienceList) {
        // Builds one collator for the default locale per sort and passes it to compareByRaiseHand
        // on every comparison.
        Collator collator = Collator.getInstance(Locale.getDefault());
        Collections.sort(audienceList, (o1, o2) -> compareUsers(collator, o1, o2));
    }

    public static int compareUsers(Collator collator, ConfUserInfo o1, ConfUserInfo o2) {
        return ConferenceDataManager.getInstance().compareByRaiseHand(collator, o1, o2);
    }
}
