/*
 * Shows the meeting's participant list and, for a host or co-host with the waiting room on, a list
 * of waiting users above it, with a bottom bar whose buttons depend on the local user's role.
 * Lifecycle callbacks and session callbacks read lists from confSession, push them into the two
 * adapters, then rewrite the count headers and visibility. Host actions go through one reused
 * MoreListSelectDialog whose entries live in menuItems and are rebuilt by toggleMenuItem and
 * setMenuItem. A tapped position maps back to an item id and then to an AttendeeOptions command
 * run through confManager. Waiting-room replies pass 1 to admit and 0 to remove, and several
 * branches read adapter or data-manager lists instead of the session when confSession.disposed is
 * set.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment.listroom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.dialog.DialogPosition;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.BaseDialogFragment;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.cloudservice.mediaserviceui.view.FixLinearLayoutManger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityBindingBase;
import unnamed.AttendeeItem;
import unnamed.ClickDebounce;
import unnamed.ColorRes;
import unnamed.ConfDialog;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceUserAdapter;
import unnamed.ConferenceUserListAdapter;
import unnamed.ConfActionDispatcher;
import unnamed.SessionManager;
import unnamed.DataBindingUtil;
import unnamed.DensityUtil;
import unnamed.DialogStyleIds;
import unnamed.InMeetingMediator;
import unnamed.KeyValueStore;
import unnamed.LayoutIds;
import unnamed.MoreListSelectDialog;
import unnamed.StringResourceIds;
import unnamed.ToastUtil;
import unnamed.UserListContract;
import unnamed.ViewEventListener;
import unnamed.ViewIds;

public class UserListFragment extends BaseDialogFragment implements UserListContract, ViewEventListener, MoreListSelectDialog.ItemSelectListener {
    private static final String TAG = "UserListFragment";

    /**
     * Side margin in dp for the raise-hand and request-chairman buttons in portrait. When
     * adjustLayoutMargins gets false, those buttons take half of PHONE_LEFT_RIGHT_MARGIN instead,
     * so 60dp becomes 30dp per side.
     */
    private static final int LEFT_RIGHT_MARGIN = 16;
    /**
     * 参会人布局left margin 60dp
     */
    private static final int PHONE_LEFT_RIGHT_MARGIN = 60;

    /**
     * Side margin in dp of the host bottom bar when adjustLayoutMargins gets true; with false the
     * host bar uses the full 60dp.
     */
    private static final float BOTTOM_LAYOUT_CHAIRMAN_MARGIN_LR = 12.0F;

    /**
     * Set in onCreateView. Most methods dereference it without a check, so they assume the view
     * exists; only onStateRefresh and refreshViews test it for null first.
     */
    public ActivityBindingBase binding;

    /**
     * Created lazily by the first updateWaitingAdapter call, so it stays null until the waiting
     * section has been set up.
     */
    public ConferenceUserAdapter waitingAdapter;

    /**
     * Created in initView and seeded with the session's participant list; refreshUserList and
     * onSearchResultUpdate replace its contents later.
     */
    public ConferenceUserListAdapter attendeesAdapter;

    /**
     * One dialog shared by onInviteClicked and onHangupClicked and created by whichever runs
     * first. Each caller sets its own item listener before showing, because the two menus handle a
     * selection differently.
     */
    public MoreListSelectDialog moreMenu;

    /**
     * Host menu entries. onItemSelected receives a position in this list, so dispatchMenuOption
     * indexes it directly; the list is kept between openings and cleared on a role switch to host
     * or on rotation.
     */
    public final ArrayList<AttendeeItem> menuItems = new ArrayList<>();

    /**
     * Set in onViewCreated after refreshViews has run; used for waiting-room queries and
     * single-user replies.
     */
    public InMeetingMediator conferenceController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "on Create View");
        binding = DataBindingUtil.inflate(inflater, LayoutIds.uconf_framgent_user_list, container, false);
        // Binds this fragment as the layout's view model, so layout expressions can reach its
        // public methods.
        binding.setViewModel(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshViews runs before conferenceController is assigned; the path it takes touches
        // only confSession, the binding and the adapters.
        refreshViews();
        conferenceController = InMeetingMediator.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the bottom bar and the waiting section each time the fragment resumes, since
        // role or waiting-room state may have changed while it was hidden.
        onStateRefresh(confSession.isLocalUser());
        Fragment parent = getParentFragment();
        // A pending scroll request can exist only when this fragment sits inside a
        // UserAndWaitListFragment.
        if (!(parent instanceof UserAndWaitListFragment)) {
            return;
        }
        UserAndWaitListFragment fragmentParent = (UserAndWaitListFragment) parent;
        // showPending is used once: it is cleared after scrolling, so later resumes keep the
        // user's scroll position.
        if (fragmentParent.showPending) {
            scrollToRaisedHand();
            fragmentParent.showPending = false;
        }
    }

    /**
     * ui初始化
     *
     * @param view 界面view实例
     */
    @Override
    public void initView(View view) {
        Logger.i(TAG, "init View");
        updateBottomView();
        binding.rvAttendees.setLayoutManager(new FixLinearLayoutManger(context));
        // Later updates go through submitList in refreshUserList rather than through a new
        // adapter.
        attendeesAdapter = new ConferenceUserListAdapter(confSession.getParticipantList());
        attendeesAdapter.setItemClickListener((view1, position, data) -> UserListFragment.this.onAttendeeItemClick(view1, position, data));
        binding.rvAttendees.setAdapter(attendeesAdapter);
        // With no item animator, list changes are applied without item animations.
        binding.rvAttendees.setItemAnimator(null);
        if (isWaitingRoomEnabled()) {
            binding.waitingHeaderLayout.setVisibility(View.VISIBLE);
            // The count starts at 0; updateWaitingAdapter(null) right after rewrites it with the
            // size of the session's pending users.
            binding.tvWaitingCount.setText(getString(StringResourceIds.wise_waiting_user_num, 0));
            updateWaitingAdapter(null);
        } else {
            binding.waitingHeaderLayout.setVisibility(View.GONE);
            binding.waitingDivider.setVisibility(View.GONE);
        }
        // isMeetingActive is false only for webinar conferences, where the attendee count header
        // stays hidden.
        if (isMeetingActive()) {
            binding.tvAttendeeCount.setVisibility(View.VISIBLE);
            binding.tvAttendeeCount.setText(getString(StringResourceIds.conf_user_num_in_meeting, 0));
        } else {
            binding.tvAttendeeCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStateRefresh(boolean isAttendeeRole) {
        // Session callbacks can arrive before onCreateView or after the fragment has left its
        // activity; nothing is touched then.
        if (binding == null || getActivity() == null) {
            Logger.w(TAG, "view has not init");
            return;
        }
        updateBottomView();
        updateWaitingViews();
    }

    @Override
    public void onResumeRefresh() {
        // While the session is disposed, the attendee list is left as it is.
        if (!confSession.disposed) {
            refreshUserList();
        }
    }

    public final void updateBottomView() {
        Logger.i(TAG, "update Bottom View");
        // Host or co-host gets the host bar; everyone else gets the attendee bar with raise-hand
        // and chairman buttons.
        if (confSession.isPresentingOrCoHost()) {
            binding.hostBottomLayout.setVisibility(View.VISIBLE);
            binding.attendeeBottomLayout.setVisibility(View.GONE);
            // On a switch to the host bar, any open menu is closed and its entries dropped, so the
            // next opening rebuilds them for the new role.
            if (moreMenu != null) {
                moreMenu.dismiss();
                menuItems.clear();
            }
        } else {
            binding.hostBottomLayout.setVisibility(View.GONE);
            binding.attendeeBottomLayout.setVisibility(View.VISIBLE);
            // The local user owns the meeting but is not host: the recover-chairman button
            // replaces request-chairman.
            if (TextUtils.equals(confSession.getSelfUserId(), confSession.getOwnerUserId())) {
                binding.bottomActionDivider.setVisibility(View.VISIBLE);
                binding.btnRequestChairman.setVisibility(View.GONE);
                binding.btnRecoverChairman.setVisibility(View.VISIBLE);
            } else {
                // A non-empty chairman combined id hides both the request button and its divider;
                // an empty or null id shows them.
                binding.btnRequestChairman.setVisibility(hasMeetingPassword() ? View.GONE : View.VISIBLE);
                binding.bottomActionDivider.setVisibility(hasMeetingPassword() ? View.GONE : View.VISIBLE);
                binding.btnRecoverChairman.setVisibility(View.GONE);
                updateHandUpText();
            }
        }
    }

    public final void updateHandUpText() {
        // A missing self entry is treated as hand not raised.
        ConfUserInfo selfInfo = confSession.getSelfConfUserInfo();
        if (selfInfo != null && selfInfo.isRaiseHanded()) {
            binding.btnRaiseHand.setText(StringResourceIds.conf_put_hands_down);
        } else {
            binding.btnRaiseHand.setText(StringResourceIds.conf_handup);
        }
    }

    @Override
    public void onRemoveSingleUser(ConfUserInfo data) {
        showRemoveOneDialog(data);
    }

    @Override
    public void onInviteClicked(View view) {
        // ClickDebounce drops a tap that follows the previous one too quickly.
        if (ClickDebounce.isFastClick()) {
            return;
        }
        if (moreMenu == null) {
            moreMenu = new MoreListSelectDialog(getActivity());
            moreMenu.setTitle(getResources().getString(StringResourceIds.conf_more));
        }
        // Reassigned on every opening because onHangupClicked installs this fragment as the
        // listener on the same dialog.
        moreMenu.setItemListener((data, position) -> UserListFragment.this.onMoreMenuRemoveAll(data, position));
        // This menu holds one red remove-all entry built fresh each time and kept out of
        // menuItems, so its positions never reach dispatchMenuOption.
        ArrayList<AttendeeItem> menus = new ArrayList<>();
        AttendeeItem mute = new AttendeeItem(getOptionTitle(ViewIds.conf_waiting_room_remove_all), false);
        mute.setId(ViewIds.conf_waiting_room_remove_all);
        mute.setTextColor(ColorRes.wise_red_36);
        menus.add(mute);
        moreMenu.showList(menus);
    }

    /**
     * The menu has a single entry, so any selection opens the remove-all confirmation; data and
     * position are not used.
     */
    private void onMoreMenuRemoveAll(Object data, int position) {
        moreMenu.dismiss();
        showHoldingDialog(true);
    }

    @Override
    public void onWaitingStatusChanged(boolean conferenceInWaitingStatus) {
        // Asks the controller to query the waiting room again, then redraws the waiting section
        // from the session's current data.
        conferenceController.queryUsersInWaitRoom();
        updateWaitingViews();
    }

    @Override
    public void onSearchResultUpdate() {
        // The empty hint is hidden first, so it shows only when the branch below finds no results.
        binding.tvSearchEmpty.setVisibility(View.GONE);
        // Returns unless the data manager's disposed flag is set; otherwise the list comes from
        // its sorted participants.
        if (!ConferenceDataManager.getInstance().disposed) {
            return;
        }
        if (attendeesAdapter == null) {
            Logger.e(TAG, "updateSearchResultList mAttendeesAdapter is null");
            return;
        }
        List<ConfUserInfo> dataList = ConferenceDataManager.getInstance().getSortedParticipants();
        attendeesAdapter.submitList(dataList);
        // notifyDataSetChanged after submitList forces every visible row to rebind.
        attendeesAdapter.notifyDataSetChanged();
        // With the waiting section showing, the empty hint stays hidden even when no participants
        // match.
        if (dataList.isEmpty() && !isWaitingRoomEnabled()) {
            binding.tvSearchEmpty.setVisibility(View.VISIBLE);
        }
        updateCountViews();
    }

    @Override
    public void updateWaitingList(List<ConfUserInfo> newUserList) {
        if (waitingAdapter != null) {
            // When the session is disposed the list passed in is shown; otherwise the session's
            // pending users are shown whatever the argument.
            if (confSession.disposed) {
                waitingAdapter.submitList(newUserList);
            } else {
                waitingAdapter.submitList(confSession.getPendingLeaveUsers());
            }
            updateWaitingViews();
        }
    }

    @Override
    public void updateWaitingAdapter(List<ConfUserInfo> newUserList) {
        // null means use the session's pending users; initView and updateWaitingViews both pass
        // null.
        if (newUserList == null) {
            newUserList = confSession.getPendingLeaveUsers();
        }
        // Copying gives the adapter a list apart from the session's, so later changes to the
        // session list don't change what the adapter holds.
        List<ConfUserInfo> userList = new ArrayList<>(newUserList);
        // The first call builds the adapter and attaches it with its row handler; later calls only
        // submit new data.
        if (waitingAdapter == null) {
            waitingAdapter = new ConferenceUserAdapter(userList);
            binding.rvWaitingUsers.setAdapter(waitingAdapter);
            waitingAdapter.setItemClickListener((view, position, data) -> UserListFragment.this.onWaitingItemAction(view, position, data));
        } else {
            // While the session is disposed, an existing adapter keeps its current list.
            if (!confSession.disposed) {
                waitingAdapter.submitList(userList);
            }
        }
        // Example: 3 pending users and a live session give the text for 3 and show permit-all and
        // more; 0 hides both buttons.
        int waitingSize = userList.size();
        if (confSession.disposed) {
            waitingSize = waitingAdapter.getCurrentList().size();
        }
        binding.tvWaitingCount.setText(getString(StringResourceIds.wise_waiting_user_num, waitingSize));
        binding.btnPermitAll.setVisibility(waitingSize > 0 ? View.VISIBLE : View.GONE);
        binding.btnWaitingMore.setVisibility(waitingSize > 0 ? View.VISIBLE : View.GONE);
        binding.waitingDivider.setVisibility(View.VISIBLE);
    }

    /**
     * view is the id of the tapped child. The admit button replies 1 for this user without
     * debouncing; the more button and any other part of the row both dispatch action 91 with the
     * user, debounced.
     */
    public final void onWaitingItemAction(int view, int position, ConfUserInfo data) {
        if (view == ViewIds.tv_hold_access) {
            conferenceController.replyWaitingUsers(Collections.singletonList(data), 1);
        } else if (view == ViewIds.tv_hold_item_more) {
            if (!ClickDebounce.isFastClick()) {
                ConfActionDispatcher.dispatch(91, data);
            }
        } else {
            if (ClickDebounce.isFastClick()) {
                return;
            }
            ConfActionDispatcher.dispatch(91, data);
        }
    }

    public void refreshViews() {
        // Does nothing before the view is created or after the fragment has left its activity.
        if (binding == null || getActivity() == null) {
            return;
        }
        refreshUserList();
        updateHandUpText();
    }

    @Override
    public void onListRefresh() {
        if (!confSession.disposed) {
            refreshUserList();
        }
    }

    public final void refreshUserList() {
        Logger.d(TAG, "update user diff data");
        // The adapter is null until initView has run.
        if (attendeesAdapter == null) {
            Logger.e(TAG, "diff data adapter is null");
            return;
        }
        binding.tvSearchEmpty.setVisibility(View.GONE);
        // Unlike onSearchResultUpdate, this relies on submitList alone without a full rebind.
        List<ConfUserInfo> dataList = confSession.getParticipantList();
        attendeesAdapter.submitList(dataList);
        updateCountViews();
    }

    public final void updateCountViews() {
        // The waiting header shows only when the waiting room is enabled and the session is live.
        if (isWaitingRoomEnabled() && !confSession.disposed) {
            int waitingSize = confSession.getPendingLeaveUsers().size();
            if (waitingAdapter != null && confSession.disposed) {
                waitingSize = waitingAdapter.getCurrentList().size();
            }
            binding.waitingHeaderLayout.setVisibility(View.VISIBLE);
            binding.tvWaitingCount.setText(getString(StringResourceIds.wise_waiting_user_num, waitingSize));
            binding.btnPermitAll.setVisibility(waitingSize > 0 ? View.VISIBLE : View.GONE);
            binding.btnWaitingMore.setVisibility(waitingSize > 0 ? View.VISIBLE : View.GONE);
            binding.waitingDivider.setVisibility(View.VISIBLE);
            binding.rvWaitingUsers.setVisibility(View.VISIBLE);
        } else {
            binding.waitingHeaderLayout.setVisibility(View.GONE);
            // This branch also makes the attendee list visible again, undoing a collapse made by
            // onSettingsClicked.
            binding.rvAttendees.setVisibility(View.VISIBLE);
            binding.waitingDivider.setVisibility(View.GONE);
            binding.rvWaitingUsers.setVisibility(View.GONE);
        }

        // Attendee count is the session list size, or the data manager's sorted participant count
        // when the session is disposed.
        if (isMeetingActive()) {
            int attendeeSize = confSession.getParticipantList().size();
            if (confSession.disposed && attendeesAdapter != null) {
                attendeeSize = ConferenceDataManager.getInstance().getSortedParticipants().size();
            }
            binding.tvAttendeeCount.setText(getString(StringResourceIds.conf_user_num_in_meeting, attendeeSize));
        }
    }

    public final void updateWaitingViews() {
        // Hides the whole waiting section and forces the attendee list visible when the waiting
        // room is off or the session is disposed.
        if (!isWaitingRoomEnabled() || confSession.disposed) {
            binding.waitingHeaderLayout.setVisibility(View.GONE);
            binding.rvAttendees.setVisibility(View.VISIBLE);
            binding.waitingDivider.setVisibility(View.GONE);
            binding.rvWaitingUsers.setVisibility(View.GONE);
            return;
        }

        int waitingSize = confSession.getPendingLeaveUsers().size();
        if (waitingAdapter != null && confSession.disposed) {
            waitingSize = waitingAdapter.getCurrentList().size();
        }
        binding.waitingHeaderLayout.setVisibility(View.VISIBLE);
        binding.tvWaitingCount.setText(getString(StringResourceIds.wise_waiting_user_num, waitingSize));
        // updateWaitingAdapter(null) creates or refreshes the adapter and rewrites the count text
        // from the same pending list.
        updateWaitingAdapter(null);

        binding.btnPermitAll.setVisibility(waitingSize > 0 ? View.VISIBLE : View.GONE);
        binding.btnWaitingMore.setVisibility(waitingSize > 0 ? View.VISIBLE : View.GONE);
        binding.rvWaitingUsers.setVisibility(View.VISIBLE);
    }

    /**
     * All three must hold: host or co-host, not a webinar, and waiting-room state exactly 1. A
     * null state returns false before it is unboxed.
     */
    public final boolean isWaitingRoomEnabled() {
        Integer state = confSession.getWaitingRoomState();
        return confSession.isPresentingOrCoHost() && isMeetingActive() && state != null && state == 1;
    }

    public final boolean isMeetingActive() {
        // True for any conference that is not a webinar.
        return !confSession.isWebinarConference();
    }

    public final boolean hasMeetingPassword() {
        // TextUtils.isEmpty treats both null and "" as no id.
        return !TextUtils.isEmpty(confSession.getChairmanCombinedId());
    }

    /**
     * Example: a host with isPortrait true gets 12dp per side on the host bar, otherwise 60dp; an
     * attendee gets 16dp per side on both buttons, otherwise 30dp.
     */
    public final void adjustLayoutMargins(boolean isPortrait) {
        int left = DensityUtil.dp2px(context, LEFT_RIGHT_MARGIN);
        int phoneLeft = DensityUtil.dp2px(context, PHONE_LEFT_RIGHT_MARGIN);
        if (confSession.isPresentingOrCoHost()) {
            int chairmanPadding = DensityUtil.dp2px(context, BOTTOM_LAYOUT_CHAIRMAN_MARGIN_LR);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.hostBottomLayout.getLayoutParams();
            layoutParams.leftMargin = isPortrait ? chairmanPadding : phoneLeft;
            layoutParams.rightMargin = isPortrait ? chairmanPadding : phoneLeft;
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.btnRaiseHand.getLayoutParams();
            layoutParams.leftMargin = isPortrait ? left : phoneLeft / 2;
            layoutParams.rightMargin = isPortrait ? left : phoneLeft / 2;
            layoutParams = (ViewGroup.MarginLayoutParams) binding.btnRequestChairman.getLayoutParams();
            layoutParams.leftMargin = isPortrait ? left : phoneLeft / 2;
            layoutParams.rightMargin = isPortrait ? left : phoneLeft / 2;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isLandScape is true for the portrait orientation, and that value is what
        // adjustLayoutMargins receives as isPortrait.
        boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Only portrait or landscape changes dismiss the menu, clear its entries for rebuilding,
        // rebind rows and reset margins.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || isLandScape) {
            if (moreMenu != null) {
                moreMenu.dismiss();
                menuItems.clear();
            }
            if (attendeesAdapter != null) {
                attendeesAdapter.notifyDataSetChanged();
            }
            adjustLayoutMargins(isLandScape);
        }
    }

    /**
     * For a non-host each host-only entry is removed; entries already absent stay absent, since
     * toggleMenuItem with false only removes.
     */
    public final void updateMenuItems() {
        if (confSession.isPresentingOrCoHost()) {
            addHostMenuItems();
        } else {
            toggleMenuItem(ViewIds.wise_allow_chat, false);
            toggleMenuItem(ViewIds.conf_request_chairman, false);
            toggleMenuItem(ViewIds.lock_unlock_conference, false);
            toggleMenuItem(ViewIds.conf_all_share, false);
            toggleMenuItem(ViewIds.forbid_cancel_mute, false);
            toggleMenuItem(ViewIds.allow_cancel_mute, false);
            toggleMenuItem(ViewIds.conf_all_camera_control, false);
            toggleMenuItem(ViewIds.allow_all_open_camera, false);
            toggleMenuItem(ViewIds.conf_cancel_mute_all, false);
            toggleMenuItem(ViewIds.conf_switch_waiting_room, false);
        }
    }

    public final void addHostMenuItems() {
        // Release-chairman is added only for the local user outside a webinar and is not removed
        // anywhere in this method.
        if (confSession.isLocalUser() && !confSession.isWebinarConference()) {
            toggleMenuItem(ViewIds.conf_release_chairman, true);
        }
        toggleMenuItem(ViewIds.wise_allow_chat, true);
        // The chat entry shows the disable label when isSoundOn is true, otherwise the allow
        // label.
        int chatStringId = SessionManager.getInstance().isSoundOn() ? StringResourceIds.wise_disable_chat
            : StringResourceIds.wise_allow_chat;
        setMenuItem(ViewIds.wise_allow_chat, chatStringId);
        toggleMenuItem(ViewIds.conf_request_chairman, false);
        toggleMenuItem(ViewIds.conf_all_share, true);
        toggleMenuItem(ViewIds.lock_unlock_conference, true);

        if (SessionManager.getInstance().isConfLocked()) {
            setMenuItem(ViewIds.lock_unlock_conference, StringResourceIds.unlock_conference);
        } else {
            setMenuItem(ViewIds.lock_unlock_conference, StringResourceIds.lock_conference);
        }

        if (confSession.isShareOpen()) {
            setMenuItem(ViewIds.conf_all_share, StringResourceIds.conf_close_all_share);
        } else {
            setMenuItem(ViewIds.conf_all_share, StringResourceIds.conf_open_all_share);
        }

        // Outside a video conference both camera entries and the chat entry added above are
        // removed.
        if (confSession.isVideoConference()) {
            toggleMenuItem(ViewIds.conf_all_camera_control, true);
            if (SessionManager.getInstance().isCameraMutedByConf()) {
                setMenuItem(ViewIds.conf_all_camera_control, StringResourceIds.conf_all_open_camera);
            } else {
                setMenuItem(ViewIds.conf_all_camera_control, StringResourceIds.conf_all_disable_camera);
            }
        } else {
            toggleMenuItem(ViewIds.conf_all_camera_control, false);
            toggleMenuItem(ViewIds.allow_all_open_camera, false);
            toggleMenuItem(ViewIds.wise_allow_chat, false);
        }

        if (confSession.isWebinarConference()) {
            toggleMenuItem(ViewIds.conf_switch_waiting_room, false);
        } else {
            toggleMenuItem(ViewIds.conf_switch_waiting_room, true);
            Integer state = confSession.getWaitingRoomState();
            // State 0 labels the entry as open waiting room; any other value, null included,
            // labels it as close.
            int stringId = state != null && state == 0 ? StringResourceIds.conf_open_waiting_room
                : StringResourceIds.conf_close_waiting_room;
            setMenuItem(ViewIds.conf_switch_waiting_room, stringId);
        }
        // A co-host who owns the meeting also gets the recover-chairman entry.
        if (confSession.isCoHost() && TextUtils.equals(confSession.getSelfUserId(), confSession.getOwnerUserId())) {
            toggleMenuItem(ViewIds.conf_recover_chairman, true);
        }
    }

    /**
     * Returns "" when detached; any id not matched below keeps the request-chairman title.
     */
    public final String getOptionTitle(int id) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        String title = context.getResources().getString(StringResourceIds.conf_request_chairman);
        if (id == ViewIds.forbid_cancel_mute) {
            title = context.getResources().getString(StringResourceIds.conf_not_allow_unmute);
        } else if (id == ViewIds.allow_cancel_mute) {
            title = context.getResources().getString(StringResourceIds.conf_allow_unmute);
        } else if (id == ViewIds.lock_unlock_conference) {
            title = context.getResources().getString(StringResourceIds.lock_conference);
        } else if (id == ViewIds.conf_all_share) {
            title = context.getResources().getString(StringResourceIds.conf_close_all_share);
        } else if (id == ViewIds.conf_all_camera_control) {
            title = context.getResources().getString(StringResourceIds.conf_all_disable_camera);
        } else if (id == ViewIds.allow_all_open_camera) {
            title = context.getResources().getString(StringResourceIds.conf_allow_open_camera);
        } else if (id == ViewIds.join_leave_conf_reminder) {
            title = context.getResources().getString(StringResourceIds.open_join_leaver_conf_reminder);
        } else if (id == ViewIds.conf_request_chairman) {
            title = context.getResources().getString(StringResourceIds.conf_request_chairman);
        } else if (id == ViewIds.conf_cancel_mute_all) {
            title = context.getResources().getString(StringResourceIds.conf_cancel_mute_all);
        } else if (id == ViewIds.conf_switch_waiting_room) {
            // Only a starting label; addHostMenuItems overwrites it with setMenuItem according to
            // the waiting-room state.
            title = context.getResources().getString(StringResourceIds.conf_open_waiting_room);
        } else if (id == ViewIds.conf_recover_chairman) {
            title = context.getResources().getString(StringResourceIds.conf_recover_chairman);
        } else if (id == ViewIds.conf_release_chairman) {
            title = context.getResources().getString(StringResourceIds.conf_release_chairman);
        } else if (id == ViewIds.conf_waiting_room_remove_all) {
            title = context.getResources().getString(StringResourceIds.conf_holding_remove_all);
        }
        return title;
    }

    private void onAttendeeItemClick(View view, int position, ConfUserInfo data) {
        // For a non-host, tapping a row whose terminal type is 5 does nothing.
        if (!confSession.isPresentingOrCoHost() && data.getTerminalType() == 5) {
            return;
        }
        if (ClickDebounce.isFastClick()) {
            return;
        }
        // Dispatches action 55 with the tapped user.
        ConfActionDispatcher.dispatch(55, data);
    }

    @Override
    public void onMoreClicked(View view) {
        // Runs CANCEL_RAISE_HAND when isHandsFree is true, otherwise RAISE_HAND; does nothing
        // without confManager.
        if (confManager != null) {
            if (SessionManager.getInstance().isHandsFree()) {
                confManager.executeOption(AttendeeOptions.CANCEL_RAISE_HAND);
            } else {
                confManager.executeOption(AttendeeOptions.RAISE_HAND);
            }
        }
    }

    @Override
    public void onShareClicked(View view) {
        if (confManager == null) {
            return;
        }
        confManager.getConfUiView().onShareClick();
    }

    @Override
    public void onHangupClicked(View view) {
        if (ClickDebounce.isFastClick()) {
            return;
        }
        if (moreMenu == null) {
            moreMenu = new MoreListSelectDialog(getActivity());
            moreMenu.setTitle(getResources().getString(StringResourceIds.conf_more));
        }
        // With this fragment as listener, onItemSelected maps the selected position into
        // menuItems.
        moreMenu.setItemListener(this);
        // Rebuilt before showing so the labels reflect the current lock, share, camera and
        // waiting-room state.
        updateMenuItems();
        moreMenu.showList(menuItems);
    }

    @Override
    public void onRaiseHand(boolean isLocalRaiseHand) {
        // Same label rule as updateHandUpText, but driven by the argument instead of the session's
        // self entry.
        if (isLocalRaiseHand) {
            binding.btnRaiseHand.setText(StringResourceIds.conf_put_hands_down);
        } else {
            binding.btnRaiseHand.setText(StringResourceIds.conf_handup);
        }
    }

    @Override
    public void onCameraClicked(View view) {
        if (confManager == null) {
            return;
        }
        // Executes MUTE_ALL through confManager.
        confManager.executeOption(AttendeeOptions.MUTE_ALL);
    }

    @Override
    public void onSpeakerClicked(View view) {
        // Opens the permit-all confirmation (isRemoveAll false).
        showHoldingDialog(false);
    }

    @Override
    public void onRecordClicked(View view) {
        if (confManager != null) {
            // Executes APPLY_CHAIRMAN when confManager exists.
            confManager.executeOption(AttendeeOptions.APPLY_CHAIRMAN);
        }
    }

    @Override
    public void onChatClicked(View view) {
        if (confManager != null) {
            // Executes RECOVER_CHAIRMAN when confManager exists.
            confManager.executeOption(AttendeeOptions.RECOVER_CHAIRMAN);
        }
    }

    public final void showHoldingDialog(final boolean isRemoveAll) {
        ConfDialog.Builder builder =
            new ConfDialog.Builder(context).setHeight(-2).setWidth(-1)
                .setPosition(DialogPosition.CENTER)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel,
                    UserListFragment::dismissDialog)
                .setNegativeColor(ColorRes.uconferenceui_color_gray_999999)
                .setPositiveColor(isRemoveAll ? ColorRes.wise_red_36 : ColorRes.uconferenceui_color_blue);
        // The same flag picks the positive colour, the button title and the message: red and
        // remove for true, blue and permit for false.
        int title = isRemoveAll ? StringResourceIds.conf_holding_remove_all : StringResourceIds.conf_holding_permission_all;
        ConfDialog.Builder confirmBuilder =
            builder.setPositiveButton(title, (dialog, which) -> onPermitDialogConfirm(isRemoveAll, dialog, which));
        if (isRemoveAll) {
            confirmBuilder.setContentNoTitle(getString(StringResourceIds.holding_remove_all_user));
        } else {
            confirmBuilder.setContentNoTitle(getString(StringResourceIds.holding_permit_all_user));
        }
        confirmBuilder.build().show();
    }

    /**
     * Negative-button handler for the bulk dialog; it only dismisses.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Negative-button handler for the single-user dialog; it only dismisses.
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onPermitDialogConfirm(boolean isRemoveAll, DialogInterface dialog, int which) {
        // isRemoveAll true is passed as refuse, so it removes the users; false admits them.
        replyAllWaiting(isRemoveAll);
        dialog.dismiss();
    }

    public final void showRemoveOneDialog(ConfUserInfo data) {
        // A null display name is shown as an empty string in the message.
        String displayName = data.getDisplayName() == null ? "" : data.getDisplayName();
        ConfDialog.Builder builder =
            new ConfDialog.Builder(context).setHeight(-2).setWidth(-1)
                .setPosition(DialogPosition.BOTTOM)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setContentNoTitle(getString(StringResourceIds.conf_holding_remove_some_one, displayName))
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel,
                    UserListFragment::cancelDialog)
                .setPositiveButton(StringResourceIds.media_common_dialog_ok,
                    (dialog, which) -> onReplyUserConfirm(data, dialog, which));
        builder.build().show();
    }

    private void onReplyUserConfirm(ConfUserInfo data, DialogInterface dialog, int which) {
        // Replies 0 for this one user, which removes them, through conferenceController; bulk
        // replies go through confManager instead.
        conferenceController.replyWaitingUsers(Collections.singletonList(data), 0);
        dialog.dismiss();
    }

    /**
     * Enabling an existing entry or disabling an absent one changes nothing; new entries go to the
     * end, so menu order follows the order of first enabling since the last clear.
     */
    public final void toggleMenuItem(int id, boolean enable) {
        AttendeeItem item = findMenuItem(id);
        if (item == null) {
            if (enable) {
                item = new AttendeeItem(getOptionTitle(id), false);
                item.setId(id);
                menuItems.add(item);
            }
        } else {
            if (!enable) {
                menuItems.remove(item);
            }
        }
    }

    /**
     * Updates the title of an existing entry or appends a new one; does nothing while detached.
     */
    public final void setMenuItem(int id, int stringId) {
        Context context = getContext();
        if (context == null) {
            Logger.e(TAG, "context is null");
            return;
        }
        AttendeeItem target = findMenuItem(id);
        if (target != null) {
            target.setTitle(context.getString(stringId));
        } else {
            target = new AttendeeItem(context.getString(stringId), false);
            target.setId(id);
            menuItems.add(target);
        }
    }

    /**
     * Returns the first match; toggleMenuItem and setMenuItem add an id only when it is absent, so
     * ids stay unique.
     */
    public final AttendeeItem findMenuItem(int id) {
        for (AttendeeItem item : menuItems) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onItemSelected(Object data, int position) {
        // The position indexes menuItems, so that list must not change between showList and this
        // callback.
        dispatchMenuOption(position);
        moreMenu.dismiss();
    }

    /**
     * Maps position to item id, then to a command. Chat sends value 3, unmute rules and lock send
     * 2, and all others send a plain new Object(); a null option from getOptionCommand is passed
     * to executeOption as it is.
     */
    public final void dispatchMenuOption(int position) {
        int optionId = menuItems.get(position).getId();
        AttendeeOptions option = null;
        Object value = new Object();
        if (optionId == ViewIds.wise_allow_chat) {
            option = AttendeeOptions.ENABLE_CHAT;
            value = 3;
        } else if (optionId == ViewIds.forbid_cancel_mute) {
            option = AttendeeOptions.FORBID_CANCEL_MUTE;
            value = 2;
        } else if (optionId == ViewIds.allow_cancel_mute) {
            option = AttendeeOptions.ALLOW_CANCEL_MUTE;
            value = 2;
        } else if (optionId == ViewIds.lock_unlock_conference) {
            option = AttendeeOptions.LOCK_UNLOCK;
            value = 2;
        } else if (optionId == ViewIds.conf_all_share) {
            // The open or close choice is read from the session at tap time, not from the entry's
            // label.
            if (confSession.isShareOpen()) {
                option = AttendeeOptions.CLOSE_ALL_SHARE;
            } else {
                option = AttendeeOptions.OPEN_ALL_SHARE;
            }
        } else {
            option = getOptionCommand(optionId);
        }

        if (confManager != null) {
            confManager.executeOption(option, value);
        }
    }

    /**
     * Some ids act on SessionManager directly and return null: the join-leave reminder toggles low
     * bandwidth, and the voice notice toggles full screen and stores the result under
     * "isVoiceNoticeOpen".
     */
    public final AttendeeOptions getOptionCommand(int id) {
        AttendeeOptions optionCmd = null;

        if (id == ViewIds.conf_all_camera_control) {
            if (SessionManager.getInstance().isCameraMutedByConf()) {
                optionCmd = AttendeeOptions.OPEN_ALL_CAMERA;
            } else {
                optionCmd = AttendeeOptions.CLOSE_ALL_CAMERA;
            }
        } else if (id == ViewIds.allow_all_open_camera) {
            if (SessionManager.getInstance().isCameraAllowedByConf()) {
                optionCmd = AttendeeOptions.FORBID_OPEN_CAMERA;
            } else {
                optionCmd = AttendeeOptions.ALLOW_OPEN_CAMERA;
            }
        } else if (id == ViewIds.join_leave_conf_reminder) {
            SessionManager.getInstance().toggleLowBandwidth();
        } else if (id == ViewIds.voice_notice_reminder) {
            SessionManager.getInstance().toggleFullScreen();
            KeyValueStore.putBoolean("isVoiceNoticeOpen", SessionManager.getInstance().isFullScreen());
        } else if (id == ViewIds.conf_request_chairman) {
            // Request-chairman yields APPLY_CHAIRMAN only when no chairman is present; otherwise
            // it returns null.
            if (!confSession.isChairmanPresent()) {
                optionCmd = AttendeeOptions.APPLY_CHAIRMAN;
            }
        } else if (id == ViewIds.conf_cancel_mute_all) {
            optionCmd = AttendeeOptions.CANCEL_MUTE_ALL;
        } else if (id == ViewIds.conf_switch_waiting_room) {
            optionCmd = AttendeeOptions.SWITCH_WAITING_ROOM;
        } else if (id == ViewIds.conf_recover_chairman) {
            optionCmd = AttendeeOptions.RECOVER_CHAIRMAN;
        } else if (id == ViewIds.conf_release_chairman) {
            optionCmd = AttendeeOptions.RELEASE_CHAIRMAN;
        }
        return optionCmd;
    }

    public final void replyAllWaiting(boolean refuse) {
        // Without confManager or a waiting adapter, a failure toast is shown and nothing is sent.
        if (confManager == null || waitingAdapter == null) {
            ToastUtil.showToastResBottom(context, StringResourceIds.uconference_operation_failure);
            return;
        }
        // An empty waiting list sends nothing and shows no toast.
        if (!ListUtils.isEmpty(waitingAdapter.getCurrentList())) {
            // 1 admits the waiting users, 0 removes them
            int state = !refuse ? 1 : 0;
            // Sends the adapter's current list; a response of 0 shows the success toast, and any
            // other response shows nothing.
            int rsp = confManager.replyWaitingUsers(waitingAdapter.getCurrentList(), state);
            if (rsp == 0) {
                ToastUtil.showToastResBottom(context, StringResourceIds.uconference_operation_success);
            }
        }
    }

    public void scrollToRaisedHand() {
        Logger.d(TAG, "scrollTOHandUp");
        // Assumes initView has created attendeesAdapter; it is reached from onResume.
        List<ConfUserInfo> userList = attendeesAdapter.getCurrentList();
        // Scrolls to the first raised hand from the top, skipping null rows; with no raised hand
        // the list does not move.
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i) != null && userList.get(i).isRaiseHanded()) {
                binding.rvAttendees.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void onSettingsClicked(View view) {
        // Toggles collapse of the attendee list; the count header's selected state is set while
        // the list is collapsed.
        boolean listIsOpen = binding.rvAttendees.getVisibility() == View.VISIBLE;
        binding.rvAttendees.setVisibility(listIsOpen ? View.GONE : View.VISIBLE);
        binding.tvAttendeeCount.setSelected(listIsOpen);
    }

    @Override
    public void onMicClicked(View view) {
        // Same toggle for the waiting list, with the waiting count header marking the collapsed
        // state.
        boolean listIsOpen = binding.rvWaitingUsers.getVisibility() == View.VISIBLE;
        binding.rvWaitingUsers.setVisibility(listIsOpen ? View.GONE : View.VISIBLE);
        binding.tvWaitingCount.setSelected(listIsOpen);
    }

}
