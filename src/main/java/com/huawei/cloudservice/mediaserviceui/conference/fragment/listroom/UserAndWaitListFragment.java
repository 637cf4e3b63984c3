/*
 * Shows conference participants in a dialog with a tab pager. Page 0 is a user list fragment, and
 * page 1 is an audience list fragment that exists only in webinar conferences. Conference
 * callbacks read shared state from the ConferenceDataManager singleton, such as the searchMode
 * flag, sorted lists and raised-hand lists. They then route refreshes to the pages through
 * getUserFragment and getPresenter, and update the tab counts in refreshCounts. Search text
 * reaches confManager.queryUserInfosByNickName through startSearch. Invitations run from
 * inviteUsers through the launcher callback to onSuccess, filterInviteList and sendInviteUsers.
 * The view binding lives from onCreateView to onDestroyView, so many callbacks return early when
 * it is null.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment.listroom;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.constant.DismissDialogEvent;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.BaseDialogFragment;
import com.huawei.cloudservice.mediaserviceui.view.SearchUserAndWaitResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudienceListContract;
import unnamed.CollectionUtil;
import unnamed.ConferenceDataManager;
import unnamed.SessionManager;
import unnamed.ConferenceJoiner;
import unnamed.ConferenceLauncher;
import unnamed.ConferenceParticipant;
import unnamed.ConferenceUserView;
import unnamed.ConfActionDispatcher;
import unnamed.ConfMainBinding;
import unnamed.ConfSharingUtil;
import unnamed.ConfUserHolder;
import unnamed.ColorRes;
import unnamed.WindowUtil;
import unnamed.KeyValueStore;
import unnamed.LayoutParamsUtil;
import unnamed.LayoutRes;
import unnamed.FragmentTabAdapter;
import unnamed.ResourceHelper;
import unnamed.ServiceRegistry;
import unnamed.StatusBarUtils;
import unnamed.StringResourceIds;
import unnamed.SuccessCallback;
import unnamed.SimpleTextWatcher;
import unnamed.UserListContract;
import unnamed.ViewIds;
import unnamed.ViewModel;
import unnamed.DataBindingUtil;
import androidx.core.content.ContextCompat;

public class UserAndWaitListFragment extends BaseDialogFragment
    implements
        ConferenceUserView,
        ViewModel,
        SuccessCallback<List<ConferenceParticipant>> {
    public static final String TAG = UserAndWaitListFragment.class.getSimpleName();

    /**
     * Pages in pager order: index 0 is cast to UserListContract and index 1 to
     * AudienceListContract, so getUserFragment and getPresenter depend on setupTabLayout adding
     * them in that order.
     */
    public List<Fragment> fragments;

    public FragmentTabAdapter pagerAdapter;

    public TabLayout tabLayout;

    public ConfMainBinding attendeeBinding;

    public SearchUserAndWaitResultView searchResultView;

    public ConferenceInfo conferenceInfo;

    public BottomSheetDialog bottomSheetDialog;

    /**
     * Pending task that hides the speaker row. It is posted on speakerText, replaced on each new
     * message, and cleared when it runs or in onDestroyView.
     */
    public Runnable speakerRunnable;

    /**
     * Pending task that hides the secondary text row, posted on secondaryLayout with the same
     * replace-and-clear pattern as speakerRunnable.
     */
    public Runnable secRunnable;

    /**
     * Tab title and icon views taken from the inflated tab layouts in setupTabs. They stay null if
     * that tab or its custom view is absent.
     */
    public TextView guestTabText;

    public TextView audienceTabText;

    public ImageView guestTabIcon;

    public ImageView audienceTabIcon;

    /**
     * Reset to false by show(), then set back to true by showDialog after it calls show, so it
     * ends true only on the showDialog path.
     */
    public boolean showPending = false;

    // 邀请用户列表
    public List<ConferenceParticipant> inviteUserList = new ArrayList<>();

    /**
     * Whether the dialog window had the secure flag when it was created. onDestroyView re-enables
     * screenshots only when this is true.
     */
    public boolean secureWindow = false;

    /**
     * Assigned only in initView, so initView must run before any method that reads the data
     * manager.
     */
    public ConferenceDataManager conferenceDataManager;

    public UserAndWaitListFragment() {
    }

    /**
     * Delegates to the no-argument constructor and keeps no state from the argument.
     */
    public UserAndWaitListFragment(int i) {
        this();
    }

    @Override
    public void initView(View mContentView) {
        // initView dereferences attendeeBinding in setupTabLayout and setupSearch, so it needs the
        // binding created in onCreateView.
        this.conferenceDataManager = ConferenceDataManager.getInstance();
        updateShareIcon();
        // Tabs and pages are built before the search setup, so startSearch, which the tab listener
        // can trigger, finds tabLayout already set.
        setupTabLayout();

        ConfActionDispatcher
                .dispatch(56, Boolean.FALSE);
        setupSearch();
    }

    @Override
    public void refreshAudience() {
        // Counts are updated before the audience page is told its count changed, so the tab title
        // and the list stay in step.
        refreshCounts();
        AudienceListContract audienceListFragment = getPresenter();
        if (audienceListFragment != null) {
            audienceListFragment.onAudienceCountChanged();
        }
    }

    @Override
    public void showEmptyView() {
        if (attendeeBinding == null) {
            return;
        }

        // Only the user page is told about the search result update. The audience page is not
        // notified here.
        if (getUserFragment() != null) {
            getUserFragment().onSearchResultUpdate();
        }
    }

    @Override
    public void showDialog(FragmentManager fm, String tag) {
        // show() resets showPending to false, so the flag is set after it to leave it true.
        show(fm, tag);
        showPending = true;
    }

    /**
     * Delivered on the main thread once onViewCreated has registered this fragment with EventBus.
     * onDismiss unregisters it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissFragment(DismissDialogEvent event) {
        dismiss();
        if (null != bottomSheetDialog) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
    }

    /**
     * Has three outcomes. With no conference info it only logs and leaves the button as it is.
     * With controls shown and the registry not initialized, the button is shown only for join type
     * 1 and is otherwise left unchanged. In every other case it is hidden.
     */
    public final void updateShareIcon() {
        if (attendeeBinding == null) {
            return;
        }

        if (conferenceDataManager.getConferenceInfo() == null) {
            Logger.e(TAG, "ConferenceInfo in ConferenceDataManager is null");
        } else if (!ServiceRegistry.getInstance().getCommonService().isControlHidden()
                && !ServiceRegistry.getInstance().isInitialized()) {
            if (conferenceDataManager.getConferenceInfo().getJoinType() == 1) {
                attendeeBinding.shareButton
                        .setVisibility(View.VISIBLE);
            }
        } else {
            attendeeBinding.shareButton
                    .setVisibility(View.GONE);
        }

        // Logged on every path past the binding check, including the missing-info case where
        // nothing changed.
        Logger.i(TAG, "update share icon status");
    }

    @Override
    public void setAllMute(boolean isAllMute) {
        if (attendeeBinding == null) {
            return;
        }
        // The mute-all row appears only for a presenter or co-host, outside simplified mode, while
        // the registry is not initialized. For example, a co-host with simplified_mode true sees
        // it hidden.
        boolean isSimplify =
                KeyValueStore
                        .getBoolean("simplified_mode", false);
        boolean isOneRoom =
                conferenceDataManager
                        .isPresentingOrCoHost()
                        && !isSimplify
                        && !ServiceRegistry
                                .getInstance()
                                .isInitialized();
        attendeeBinding.allMuteLayout
                .setVisibility(isOneRoom
                        ? View.VISIBLE : View.GONE);

        // The share button is re-evaluated after each mute-state change.
        updateShareIcon();
    }

    @Override
    public void refreshUserList(List<ConfUserInfo> confList) {
        if (attendeeBinding != null && getActivity() != null) {
            // The list dispatched is the data manager's pending-leave users, not the list passed
            // in. dispatchUserList then routes it to the audience or the waiting list.
            List<ConfUserInfo> outUserList =
                    conferenceDataManager.getPendingLeaveUsers();
            dispatchUserList(outUserList);
        }
    }

    @Override
    public void showUserList(List<ConfUserInfo> confList) {
        if (attendeeBinding != null && getActivity() != null) {
            // Routed to the audience page in a webinar, or to the user page's waiting list
            // otherwise.
            dispatchUserList(confList);
        }
    }

    @Override
    public void setMuteState(boolean isSelfCanUnMute) {
        if (getUserFragment() != null) {
            getUserFragment().onListRefresh();
        }
    }

    @Override
    public void updateUser(List<ConfUserInfo> confList) {
        if (attendeeBinding == null) {
            Logger.e(TAG, "updateUser attendeeBinding null ");
            return;
        }
        // Counts and the resume refresh run first, then the list adapters, so the tab numbers are
        // current before the lists redraw.
        refreshConfList();
        refreshAdapters();
    }

    @Override
    public void onUserJoin(List<ConfUserInfo> joinList) {
        if (attendeeBinding == null) {
            return;
        }
        refreshConfList();
    }

    @Override
    public void onUserLeave(List<ConfUserInfo> leaveList) {
        if (attendeeBinding == null) {
            return;
        }
        refreshConfList();
    }

    @Override
    public void onUserKickOut(List<ConfUserInfo> userList) {
        // A kicked-out user is handled exactly like one who left.
        onUserLeave(userList);
    }

    @Override
    public void showMessage(String leaderName, String content) {
        if (attendeeBinding != null) {
            // The secondary row is set first; an empty leader name then hides it again below, even
            // when the content is not empty.
            showSecondaryText(content);
            if (TextUtils.isEmpty(leaderName)) {
                // With no leader, the speaker row is hidden and its text reset to the grey
                // placeholder, matching what hideSpeakerView leaves behind.
                attendeeBinding.speakerLayout.setVisibility(View.GONE);
                attendeeBinding.speakerText.setText(context.getApplicationContext()
                        .getResources().getString(StringResourceIds.conf_no_spokeman));
                attendeeBinding.secondaryLayout.setVisibility(View.GONE);
                attendeeBinding.speakerText
                        .setTextColor(ContextCompat
                                .getColor(context, ColorRes.text_color_grey_99));
            } else {
                attendeeBinding.speakerLayout.setVisibility(View.VISIBLE);
                attendeeBinding.speakerText
                        .setText(leaderName);
                attendeeBinding.speakerText
                        .setTextColor(ContextCompat
                                .getColor(context, ColorRes.conf_black_33));
                // Any earlier hide task is cancelled, so each new message restarts the 1.5 second
                // display window instead of being cut short by an older timer.
                if (speakerRunnable != null) {
                    Logger.d(TAG, "remove mSpeakerRunnable");
                    attendeeBinding.speakerText
                            .removeCallbacks(speakerRunnable);
                }

                speakerRunnable = () -> hideSpeakerView();

                // The speaker row hides itself 1500 ms after the latest message.
                attendeeBinding.speakerText
                        .postDelayed(speakerRunnable, 1500L);
            }
        }
    }

    @Override
    public void notifyDataChanged() {
        if (attendeeBinding != null && getActivity() != null) {
            // Grid view is switched off in the session before the lists, adapters and controls are
            // rebuilt.
            SessionManager.getInstance().setGridView(false);
            refreshConfList();
            refreshAdapters();
            refreshControls();
        }
    }

    @Override
    public void showUserDetail(ConfUserInfo userInfo) {
        // The user's fields are not read; a non-null user only triggers the same list and adapter
        // refresh as updateUser.
        if (userInfo != null && attendeeBinding != null) {
            refreshConfList();
            refreshAdapters();
        }
    }

    @Override
    public void onRaiseHand(boolean isRaisehand) {
        if (attendeeBinding == null) {
            return;
        }
        // Refreshes the lists through showUserDetail, which does nothing if the local user info is
        // null. The user page is still told about the hand state.
        showUserDetail(conferenceDataManager.getSelfConfUserInfo());
        if (getUserFragment() != null) {
            getUserFragment().onRaiseHand(isRaisehand);
        }
    }

    @Override
    public void onSuccess(List<ConferenceParticipant> t) {
        // This is the participant-selection result from inviteUsers. An empty selection is logged
        // and nothing is invited.
        if (null == t || t.isEmpty()) {
            Logger.e(TAG, "invite user onSuccess result null or empty");
            return;
        }

        filterInviteList(t);
    }

    @Override
    public void updateUserListAt(List<ConfUserInfo> data, int position) {
        // Turning search mode on makes refreshCounts report the sorted list sizes instead of the
        // full lists.
        conferenceDataManager.searchMode = true;
        attendeeBinding.searchResultContainer
                .setVisibility(View.GONE);
        searchResultView.setVisibility(View.GONE);
        // The sorted users are stored before the pages refresh, so they read the new data.
        this.conferenceDataManager.setSortedUsers(data);
        Integer waitingRoomState =
                this.conferenceDataManager.getWaitingRoomState();
        // The waiting room counts only for a non-webinar conference whose state is exactly 1. A
        // null state or a webinar gives false.
        boolean isWaitRoom =
                !this.conferenceDataManager.isWebinarConference()
                        && waitingRoomState != null
                        && waitingRoomState == 1;

        // A webinar refreshes the user page, and the audience page only while its tab is visible.
        // Both non-webinar branches refresh the user page and reset its waiting adapter with null.
        // The waiting-room branch also hides the result container again.
        if (isWebinarMode()) {
            if (getUserFragment() != null) {
                getUserFragment().onListRefresh();
            }

            if (getPresenter() != null && isAudienceTabVisible()) {
                getPresenter().onAudienceInfoChanged();
            }
        } else if (!isWaitRoom || ServiceRegistry.getInstance().isInitialized()) {
            if (getUserFragment() != null) {
                getUserFragment().onListRefresh();
                getUserFragment().updateWaitingAdapter(null);
            }
        } else {
            if (getUserFragment() != null) {
                getUserFragment().onListRefresh();
                getUserFragment().updateWaitingAdapter(null);
            }
            attendeeBinding.searchResultContainer
                    .setVisibility(View.GONE);
        }

        // Runs last so the tab titles show the sizes of the newly sorted lists.
        refreshCounts();
    }

    @Override
    public void onShareClick(View v) {
        // Clicks within 1000 ms of the previous one are ignored, so repeated taps cannot start
        // several shares.
        if (isFastClick(1000L)) {
            Logger.i(TAG, "shareConference isFastClick");
            return;
        }

        if (confManager == null) {
            Logger.e(TAG, "meeting mediator not initialized");
            return;
        }

        // 分享会议
        ConferenceJoiner
                .getInstance()
                .shareConfViaReflection(conferenceDataManager
                        .getConferenceStateInfo()
                        .getConferenceId(), getView(), false, false);
    }

    @Override
    public void onInviteClick(View view) {
        // Throttled with the same 1000 ms window as the share button.
        if (isFastClick(1000L)) {
            return;
        }

        inviteUsers();
    }

    @Override
    public void onCancelClick(View view) {
        // Same teardown as dismissFragment: the dialog and any open bottom sheet are both closed.
        dismiss();
        if (null != bottomSheetDialog) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
    }

    @Override
    public void updateInviteNumber() {
        Logger.d(TAG, "updateInviteNumber");
    }

    @Override
    public void resendInvitation(ConfUserInfo userInfo) {
        // Holds only the one user, so the launched conference carries just this invitee. A user
        // with an empty id is skipped and gets no toast.
        Map<String, ConfUserInfo> singleUserMap = new HashMap<>();
        if (!TextUtils.isEmpty(userInfo.getUserId())) {
            singleUserMap.put(userInfo.getUserId(), userInfo);
            try {
                // Works on a deep clone so the shared conferenceInfo keeps its own attendee map. A
                // null conferenceInfo also ends in the catch below, because NullPointerException
                // is an Exception.
                ConferenceInfo newConfinfo =
                        (ConferenceInfo)
                                conferenceInfo
                                        .deepClone();
                newConfinfo
                        .setAttendeeUserInfoMap(singleUserMap);
                if (ConferenceLauncher.getInstance().getCallback() != null) {
                    ConferenceLauncher.getInstance().getCallback()
                            .launchConference(newConfinfo, context);
                }

                // The toast is shown whenever the clone succeeds, even if no launcher callback is
                // set.
                Toast
                        .makeText(context, getResources()
                                .getString(StringResourceIds.conf_meeting_invitation_resent), Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception e) {
                Logger.e(TAG, "mConferenceInfo deep clone error");
            }
        }
    }

    /**
     * Each EventBus call is preceded by the isRegistered check, as in onViewCreated. The bottom sheet is closed
     * and search reset; cancelSearch returns early once the view is gone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault()
                    .unregister(this);
        }
        if (null != bottomSheetDialog) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
        cancelSearch();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // super.show runs first; the tab setup below only runs once initView has created
        // tabLayout.
        super.show(fm, tag);
        showPending = false;

        if (tabLayout == null) {
            Logger.e(TAG, "tabLayout is null");
            return;
        }

        // Tab 0 is selected first, so a non-webinar conference or one with no raised hands always
        // opens on the user list.
        tabLayout
                .selectTab(tabLayout
                        .getTabAt(0));
        // A raised hand, either online or offline, moves a webinar straight to the audience tab.
        boolean isAttenRaiseHands = !conferenceDataManager.getRaisedHandsOffline().isEmpty() || !conferenceDataManager.getRaisedHandsOnline().isEmpty();
        boolean isHasOnLiveRaiseHands = isAttenRaiseHands;
        // The tab bar is shown only for webinars, since other conferences have a single page.
        attendeeBinding.tabLayout
                .setVisibility(isWebinarMode()
                        ? View.VISIBLE : View.GONE);

        if (isWebinarMode()) {
            if (isHasOnLiveRaiseHands) {
                tabLayout
                        .selectTab(tabLayout
                                .getTabAt(1));
            } else {
                // With tab 0 kept, the listener may not fire, so the guest title is coloured blue
                // here directly.
                if (guestTabText != null) {
                    guestTabText
                            .setTextColor(ContextCompat
                                    .getColor(confManager
                                            .getContext(), ColorRes.uconferenceui_color_blue));
                }
            }
        }
    }

    public final void refreshConfList() {
        // Counts update first, then the user page re-reads its data. The audience page is told
        // only in a webinar, where it exists.
        refreshCounts();

        if (getUserFragment() != null) {
            getUserFragment().onResumeRefresh();
        }

        if (conferenceDataManager.isWebinarConference() && getPresenter() != null) {
            getPresenter().onAudienceListChanged();
        }
    }

    public final void refreshAdapters() {
        // Unlike refreshConfList, the audience page is notified only while its tab is visible,
        // that is, once a webinar has started.
        if (getUserFragment() != null) {
            getUserFragment().onListRefresh();
        }

        if (getPresenter() != null && isAudienceTabVisible()) {
            getPresenter().onAudienceInfoChanged();
        }
    }

    @Override
    public void clearSelection() {
    }

    /**
     * 初始化TabLayout
     */
    public final void setupTabLayout() {
        // Capacity 2 matches the most pages ever added: users plus audience.
        fragments = new ArrayList<>(2);

        tabLayout = attendeeBinding.tabLayout;
        // setupWithViewPager below rebuilds the tabs from the adapter's page count. A non-webinar
        // conference therefore ends with one tab, and setupTabs leaves the audience views null.
        tabLayout
                .addTab(tabLayout
                        .newTab());
        tabLayout
                .addTab(tabLayout
                        .newTab());

        Fragment userFragment =
                new UserListFragment();
        fragments
                .add(userFragment);
        // The audience page is added only for webinars, which is what makes getPresenter return
        // null elsewhere.
        if (isWebinarMode()) {
            Fragment audienceFragment =
                    new AudienceListFragment();
            fragments
                    .add(audienceFragment);
        }
        pagerAdapter =
                new FragmentTabAdapter(getChildFragmentManager());
        // The tabs get custom views in setupTabs, so the pages carry empty titles.
        pagerAdapter.setData(fragments, Collections.nCopies(fragments.size(), ""));
        ViewPager viewPager = attendeeBinding.viewPager;
        viewPager.setAdapter(pagerAdapter);
        tabLayout
                .setupWithViewPager(viewPager);
        // Custom views are applied after the pager has set up the tabs, because setupWithViewPager
        // would replace tabs set up earlier.
        setupTabs(tabLayout);
        tabLayout
                .addOnTabSelectedListener(new TabLayout
                        .OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The selected title turns blue. The audience branch is reached only when
                        // a second tab exists, which is when audienceTabText has been set.
                        int position = tab.getPosition();
                        if (position == 0) {
                            guestTabText
                                    .setTextColor(ContextCompat
                                            .getColor(confManager
                                                    .getContext(), ColorRes.uconferenceui_color_blue));
                        } else {
                            audienceTabText
                                    .setTextColor(ContextCompat
                                            .getColor(confManager
                                                    .getContext(), ColorRes.uconferenceui_color_blue));
                        }

                        // tab切换时保持搜索结果
                        String searchText =
                                attendeeBinding.searchInput
                                        .getText()
                                        .toString();
                        // Rerunning the search keeps results matched to the newly shown page. With
                        // empty text this instead closes search mode and refreshes the counts.
                        startSearch(searchText);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // The title of the tab being left goes back to the dark text colour.
                        int position = tab.getPosition();
                        if (position == 0) {
                            guestTabText
                                    .setTextColor(ContextCompat
                                            .getColor(confManager
                                                    .getContext(), ColorRes.conf_black_33));
                        } else {
                            audienceTabText
                                    .setTextColor(ContextCompat
                                            .getColor(confManager
                                                    .getContext(), ColorRes.conf_black_33));
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
        // Replaces the zero placeholders written by setupTabs with real counts; it returns without
        // changes outside a webinar.
        refreshCounts();
    }

    /**
     * 初始化Tab自定义视图
     */
    public final void setupTabs(TabLayout mTabLayout) {
        // At most two tabs are handled. A missing tab is skipped, but a null custom view stops the
        // loop, leaving later tabs without views.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab
                    .setCustomView(LayoutInflater
                            .from(getContext())
                            .inflate(LayoutRes.list_tab, null));
            if (tab.getCustomView() == null) {
                return;
            }

            if (i == 0) {
                guestTabText =
                        tab
                                .getCustomView()
                                .findViewById(ViewIds.tv_tab_title);
                // Both titles start with a count of 0 as the format argument until refreshCounts
                // fills in real numbers.
                String showGuest =
                        getString(StringResourceIds.wise_guest_num, 0);
                guestTabText
                        .setText(showGuest);
                guestTabIcon =
                        tab
                                .getCustomView()
                                .findViewById(ViewIds.iv_tab_icon);
            } else {
                audienceTabText =
                        tab
                                .getCustomView()
                                .findViewById(ViewIds.tv_tab_title);
                String showAudience =
                        getString(StringResourceIds.wise_audience_num, 0);
                audienceTabText
                        .setText(showAudience);
                audienceTabIcon =
                        tab
                                .getCustomView()
                                .findViewById(ViewIds.iv_tab_icon);
            }
        }
    }

    /**
     * 设置搜索框
     */
    public final void setupSearch() {
        // Search starts switched off, so counts begin with the full lists.
        conferenceDataManager.searchMode = false;
        // The top bar is shown only when the service registry is initialized.
        attendeeBinding.topLayout
                .setVisibility(ServiceRegistry.getInstance().isInitialized()
                        ? View.VISIBLE : View.GONE);
        attendeeBinding.searchInput
                .addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String searchText = s.toString();
                        // Clearing the text exits search at once, but typing only reveals the
                        // clear button. A search runs only on the keyboard search action or a tab
                        // change.
                        if (searchText
                                .isEmpty()) {
                            startSearch(searchText);
                        } else {
                            // 展示清空搜索框按钮
                            attendeeBinding.clearSearchButton
                                    .setVisibility(View.VISIBLE);
                        }
                    }
                });
        attendeeBinding.searchInput
                .setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        attendeeBinding.backButton
                .setOnClickListener(v -> cancelSearch());
        attendeeBinding.cancelSearchButton
                .setOnClickListener(v -> cancelSearch());
        attendeeBinding.clearSearchButton
                .setOnClickListener(v -> clearSearch());
        attendeeBinding.searchHint
                .setOnClickListener(v -> showSearchInput());

        // The result view is added to its container hidden; search paths keep it hidden.
        searchResultView =
                new SearchUserAndWaitResultView(context);
        attendeeBinding.searchResultContainer
                .addView(searchResultView);
        searchResultView
                .setVisibility(View.GONE);
    }

    /**
     * 展示搜索框
     */
    public final void showSearchInput() {
        // Swaps the hint for a live input, gives it focus and opens the keyboard so the user can
        // type at once.
        attendeeBinding.searchInput
                .setVisibility(View.VISIBLE);
        attendeeBinding.cancelSearchButton
                .setVisibility(View.VISIBLE);
        attendeeBinding.searchHint
                .setVisibility(View.GONE);
        attendeeBinding.searchHint
                .setHint("");
        attendeeBinding.searchBar
                .setSelected(true);
        attendeeBinding.searchInput
                .setCursorVisible(true);
        attendeeBinding.searchInput
                .requestFocus();
        WindowUtil
                .showKeyboard(attendeeBinding.searchInput.getContext());
    }

    /**
     * Returns true only for the search action, consuming it. Other actions return false so the
     * default editor handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText =
                    attendeeBinding.searchInput
                            .getText()
                            .toString();
            startSearch(searchText);
            return true;
        }
        return false;
    }

    /**
     * 按搜索框文案执行搜索
     */
    public final void startSearch(String text) {
        Logger.d(TAG, "startSearch:" + text);
        // Empty text means leaving search: the flag is cleared, result views are hidden, the
        // audience page reloads its list and the counts go back to full sizes.
        if (TextUtils.isEmpty(text)) {
            // 搜索框无文案，关闭搜索
            conferenceDataManager.searchMode = false;
            attendeeBinding.clearSearchButton
                    .setVisibility(View.GONE);
            attendeeBinding.searchResultContainer
                    .setVisibility(View.GONE);
            searchResultView.setVisibility(View.GONE);
            if (getPresenter() != null) {
                getPresenter().onAudienceListChanged();
            }
            refreshCounts();
            return;
        }

        // The audience tab (position 1) cannot be searched while the audience is hidden, which
        // happens only in a webinar that has not started. A toast is shown and no query is sent.
        if (!isAudienceTabVisible() && tabLayout.getSelectedTabPosition() == 1) {
            ServiceRegistry.getInstance()
                    .getToastFactory()
                    .makeShortToast(confManager.getContext(),
                            ResourceHelper.getString(StringResourceIds.webinar_close_search))
                    .show();
            return;
        }

        // Sends the nickname query, then closes the keyboard. Here search mode is set only by
        // updateUserListAt.
        confManager.queryUserInfosByNickName(text, 3);
        hideSearchKeyboard();
    }

    /**
     * 点击取消按钮，关闭搜索框
     */
    public final void cancelSearch() {
        // Can run from onDismiss after onDestroyView has nulled the binding.
        if (attendeeBinding == null) {
            Logger.e(TAG, "cancelSearch attendeeBinding == null");
            return;
        }

        conferenceDataManager.searchMode = false;
        attendeeBinding.searchHint
                .setVisibility(View.VISIBLE);
        attendeeBinding.searchHint
                .setHint(StringResourceIds.conf_search);
        attendeeBinding.cancelSearchButton
                .setVisibility(View.GONE);
        attendeeBinding.clearSearchButton
                .setVisibility(View.GONE);
        // Clearing the input fires the text watcher, which runs startSearch with empty text and
        // hides the result views.
        attendeeBinding.searchInput
                .setText("");
        attendeeBinding.searchInput
                .setCursorVisible(false);
        attendeeBinding.searchBar
                .setSelected(false);
        hideSearchKeyboard();
        // The user page's waiting adapter is reset with null, then the counts fall back to the
        // full lists.
        if (getUserFragment() != null) {
            getUserFragment().updateWaitingAdapter(null);
        }
        refreshCounts();
    }

    /**
     * 点击清空按钮，清空搜索框，保持输入状态
     */
    public final void clearSearch() {
        if (attendeeBinding == null) {
            Logger.e(TAG, "cancelSearch attendeeBinding == null");
            return;
        }
        conferenceDataManager.searchMode = false;
        // Unlike cancelSearch, the input stays open with focus and the keyboard, so the user can
        // type a new query straight away.
        showSearchInput();
        attendeeBinding.searchInput
                .setText("");
        if (getUserFragment() != null) {
            getUserFragment().updateWaitingAdapter(null);
        }
        refreshCounts();
    }

    /**
     * 刷新数量
     */
    public final void refreshCounts() {
        // Only a webinar has count titles, so other conferences and a detached fragment return
        // here.
        if (getActivity() == null || !isWebinarMode()) {
            return;
        }

        // 嘉宾列表显示数量
        List<?> attendeeUserList =
                conferenceDataManager.getParticipantList();
        Logger.i(TAG, "attendeeUserList.size():" + attendeeUserList.size());
        // Both icons are hidden first and re-shown below only when raised hands exist, so a hand
        // that is lowered clears its icon.
        if (guestTabIcon != null && audienceTabIcon != null) {
            guestTabIcon
                    .setVisibility(View.GONE);
            audienceTabIcon
                    .setVisibility(View.GONE);
        }
        int audienceSize;
        if (conferenceDataManager
                .isWebinarStarted()) {// 观众列表显示数量
            Logger.i(TAG, "audienceUserList.size():" + conferenceDataManager.getAudienceList().size());
            // In a started webinar the audience number comes from getParticipantCount, and the
            // audience icon shows if any hand is raised online or offline.
            audienceSize =
                    conferenceDataManager
                            .getParticipantCount();

            boolean isAudienceRaiseHands =
                    !CollectionUtil
                            .isEmpty(conferenceDataManager.getRaisedHandsOnline())
                            || !CollectionUtil
                                    .isEmpty(conferenceDataManager.getRaisedHandsOffline());
            if (isAudienceRaiseHands) {
                if (audienceTabIcon != null) {
                    audienceTabIcon
                            .setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 未开播
            // 演讲人联席主持人
            audienceSize = conferenceDataManager.isPresentingOrCoHost()
                    ? conferenceDataManager.getPendingLeaveUsers().size() : 0;
        }
        if (!CollectionUtil
                .isEmpty(conferenceDataManager.getRaisedHandsPrimary())) {
            if (guestTabIcon != null) {
                guestTabIcon
                        .setVisibility(View.VISIBLE);
            }
        }

        // Example: a started webinar with 5 participants and a count of 40 shows 5 and 40. In
        // search mode with 2 sorted participants and 3 sorted audience members it shows 2 and 3.
        // The audience size is replaced only while the audience tab is visible.
        int guestSize = attendeeUserList.size();
        // 搜索状态下显示搜索结果数量
        if (conferenceDataManager.searchMode) {
            guestSize =
                    conferenceDataManager
                            .getSortedParticipants()
                            .size();
            if (isAudienceTabVisible()) {
                audienceSize =
                        conferenceDataManager
                                .getSortedAudience()
                                .size();
            }
        }

        // Titles update only when both views exist, which needs the second tab that only a webinar
        // creates.
        if (guestTabText != null && audienceTabText != null) {
            guestTabText
                    .setText(getString(StringResourceIds.wise_guest_num, guestSize));
            audienceTabText
                    .setText(getString(StringResourceIds.wise_audience_num, audienceSize));
        }
    }

    public final void inviteUsers() {
        // Every current user becomes a participant entry with an empty third field. The list goes
        // to the launcher's selection screen with this fragment as the callback, so the result
        // arrives in onSuccess. Nothing happens if no launcher callback is set.
        List<ConferenceParticipant> toUserList = new ArrayList<>();
        List<ConfUserInfo> allUsers =
                conferenceDataManager
                        .getAllUsers();
        for (ConfUserInfo user : allUsers) {
            ConferenceParticipant conferenceParticipant =
                    new ConferenceParticipant(user.getUserId(), user.getDisplayName(), "");
            toUserList
                    .add(conferenceParticipant);
        }
        if (ConferenceLauncher.getInstance().getCallback() != null) {
            ConferenceLauncher.getInstance().getCallback()
                    .selectParticipants(getActivity(), toUserList, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 is forwarded to the launcher callback; other results stop at the
        // superclass.
        if (requestCode == 4) {
            if (ConferenceLauncher.getInstance().getCallback() != null) {
                ConferenceLauncher.getInstance().getCallback()
                        .onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public AudienceListContract getPresenter() {
        // Needs at least two pages, that is a webinar, and returns null otherwise. The cast relies
        // on setupTabLayout putting the audience page at index 1.
        if (fragments == null || fragments.size() <= 1) {
            Logger.i(TAG, "adapter is null, pls check");
            return null;
        }
        return (AudienceListContract) fragments.get(1);
    }

    /**
     * 用户列表Fragment
     */
    public final UserListContract getUserFragment() {
        // Returns null before setupTabLayout has run. Otherwise index 0 is the user page.
        if (fragments == null || fragments.size() <= 0) {
            Logger.i(TAG, "adapter is null, pls check");
            return null;
        }
        return (UserListContract) fragments.get(0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog
                .getWindow() != null) {
            Window dialogWindow =
                    dialog.getWindow();
            // The cutout mode is written only on API level 28 and above, where the window
            // attributes support it.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp =
                        dialogWindow.getAttributes();
                LayoutParamsUtil.setCutoutMode(lp, 1);
                dialogWindow
                        .setAttributes(lp);
            }

            StatusBarUtils
                    .setTranslucentStatus(dialog.getContext(), dialog.getWindow(), getStatusBarColor());
            // 8192 即 FLAG_SECURE
            secureWindow =
                    (dialogWindow
                            .getAttributes().flags & 8192) == 8192;
            // Screenshots are disabled for the activity while the registry is not initialized.
            if (!ServiceRegistry.getInstance().isInitialized()) {
                ConfSharingUtil.setScreenShotEnabled(getActivity(), false);
            }
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding created here is what every null check on attendeeBinding guards. This
        // fragment is set as its view model.
        attendeeBinding =
                DataBindingUtil.inflate(inflater, LayoutRes.uconf_fragment_user_and_wait_list, container, false);
        attendeeBinding.setViewModel(this);
        return attendeeBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the speaker and secondary rows straight away; each hides itself after 1.5 seconds
        // through the posted runnables.
        showMessage(conferenceDataManager.getChairmanPassword(),
                conferenceDataManager.getSecondSpeakerName());
        // The registration check prevents a double register when the view is recreated. onDismiss
        // unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Keeps the conference info that resendInvitation deep-clones.
        this.conferenceInfo = conferenceDataManager.getConferenceInfo();
        refreshControls();
    }

    @Override
    public void onDestroyView() {
        // Pending hide tasks are removed before the binding is nulled; hideSpeakerView and
        // hideSecView would dereference the binding if run later while the fragment is still
        // added.
        attendeeBinding.speakerText
                .removeCallbacks(speakerRunnable);
        attendeeBinding.secondaryLayout
                .removeCallbacks(secRunnable);
        attendeeBinding.unbind();
        attendeeBinding = null;
        speakerRunnable = null;
        secRunnable = null;

        // Screenshots are re-enabled only if the window was secure, the session is still running
        // and the registry is not initialized.
        if (secureWindow
                && SessionManager.getInstance().isRunning()
                && !ServiceRegistry.getInstance().isInitialized()) {
            ConfSharingUtil.setScreenShotEnabled(getActivity(), true);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A local user who is now audience cannot use this list, so the dialog closes on resume.
        if (conferenceDataManager.isSelfAudience()) {
            dismiss();
        }
    }

    private void hideSpeakerView() {
        Logger.i(TAG, "mSpeakerRunnable run");
        // The views are touched only while the fragment is attached. The runnable field is cleared
        // either way so a later message posts a fresh task.
        if (isAdded()) {
            attendeeBinding.speakerText
                    .removeCallbacks(speakerRunnable);
            attendeeBinding.speakerLayout
                    .setVisibility(View.GONE);
            attendeeBinding.secondaryLayout
                    .setVisibility(View.GONE);
            attendeeBinding.speakerText
                    .setText(context.getApplicationContext()
                            .getResources().getString(StringResourceIds.conf_no_spokeman));
            attendeeBinding.speakerText
                    .setTextColor(ContextCompat
                            .getColor(context, ColorRes.text_color_grey_99));
        }
        speakerRunnable = null;
    }

    /**
     * Dereferences the binding without a check, so callers must ensure it exists. showMessage
     * checks it first.
     */
    public final void showSecondaryText(String secondaryText) {
        if (TextUtils.isEmpty(secondaryText)) {
            attendeeBinding.secondaryLayout
                    .setVisibility(View.GONE);
        } else {
            attendeeBinding.secondaryLayout
                    .setVisibility(View.VISIBLE);
            attendeeBinding.secondaryText
                    .setText(secondaryText);
            // Replacing any older hide task restarts the 1500 ms window on each new text, as with
            // the speaker row.
            if (secRunnable != null) {
                Logger.d(TAG, "remove mSecRunnable");
                attendeeBinding.secondaryLayout
                        .removeCallbacks(secRunnable);
            }

            secRunnable = () -> hideSecView();

            attendeeBinding.secondaryLayout
                    .postDelayed(secRunnable, 1500L);
        }
    }

    private void hideSecView() {
        Logger.i(TAG, "mSecRunnable run");
        // Hides only while attached, and always drops the runnable reference afterwards.
        if (isAdded()) {
            attendeeBinding.secondaryLayout
                    .removeCallbacks(secRunnable);
            attendeeBinding.secondaryLayout
                    .setVisibility(View.GONE);
        }
        secRunnable = null;
    }

    public final void hideSearchKeyboard() {
        // The keyboard is hidden only if it is open. Focus, cursor, bar selection and hint are
        // reset on every call.
        if (DeviceUtil.isKeyboardOpen(getActivity())) {
            DeviceUtil.hideInputKeyboard(attendeeBinding.searchInput);
        }
        attendeeBinding.searchInput
                .clearFocus();
        attendeeBinding.searchInput
                .setCursorVisible(false);
        attendeeBinding.searchBar
                .setSelected(false);
        attendeeBinding.searchHint
                .setVisibility(View.VISIBLE);
    }

    public final void refreshControls() {
        boolean isSimplify =
                KeyValueStore
                        .getBoolean("simplified_mode", false);
        // A hidden control set or an initialized registry hides the mute-all row regardless of
        // role. Otherwise it matches setAllMute: shown only for a presenter or co-host outside
        // simplified mode.
        if (ServiceRegistry
                .getInstance()
                .getCommonService().isControlHidden()
                || ServiceRegistry
                        .getInstance()
                        .isInitialized()) {
            attendeeBinding.allMuteLayout
                    .setVisibility(View.GONE);
        } else if (conferenceDataManager.isPresentingOrCoHost() && !isSimplify) {
            attendeeBinding.allMuteLayout
                    .setVisibility(View.VISIBLE);
        } else {
            attendeeBinding.allMuteLayout
                    .setVisibility(View.GONE);
        }

        // Each page that exists is told to refresh its state; the audience page exists only in a
        // webinar.
        if (getUserFragment() != null) {
            getUserFragment().onStateRefresh(conferenceDataManager
                    .isLocalUser());
        }

        if (getPresenter() != null) {
            getPresenter().onWebinarStateChanged();
        }
    }

    public final void filterInviteList(List<ConferenceParticipant> t) {
        List<String> userIdList =
                conferenceDataManager.getUserIdList();
        // The list is rebuilt on each selection, so earlier picks do not carry over. Example:
        // picks A and B with B already in the meeting leave just A.
        inviteUserList.clear();
        for (ConferenceParticipant model : t) {
            if (!userIdList
                    .contains(model
                            .getAttendeeId())) {
                inviteUserList.add(model);
            }
        }
        sendInviteUsers();
    }

    public final void sendInviteUsers() {
        List<ConfUserInfo> mContagionUserList = new ArrayList<>();
        for (ConferenceParticipant model : inviteUserList) {
            ConfUserInfo confUserInfo = new ConfUserInfo();
            confUserInfo.setUserId(model.getAttendeeId());
            confUserInfo.setSiteId(model.getSiteId());
            Map<String, String> extensions = new HashMap<>();
            // Nickname and the username/avatar extensions are filled only for a user on the same
            // site, or when the data manager has no site id. Other users go out with an empty
            // extension map.
            if (TextUtils
                    .equals(model.getSiteId(), conferenceDataManager
                            .getSiteId())
                    || !conferenceDataManager
                            .hasSiteId()) {
                confUserInfo
                        .setNickName(model.getNickName());
                extensions
                        .put("username", model.getNickName());
                extensions
                        .put("head_imd", model.getHeadImg());
                Logger.i(TAG, "inMeeting add cross site user");
            }

            confUserInfo
                    .setExtensions(extensions);
            mContagionUserList
                    .add(confUserInfo);
        }

        // An empty list, or a null confManager, sends nothing.
        if (!mContagionUserList.isEmpty() && confManager != null) {
            confManager.inviteParticipant(mContagionUserList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWaitRoomKickOutEvent(ConfUserHolder uh) {
        // Removes just the one user named in the event from the user page.
        if (getUserFragment() != null) {
            getUserFragment().onRemoveSingleUser(uh.userInfo);
        }
    }

    public final boolean isWebinarMode() {
        return this.conferenceDataManager.isWebinarConference();
    }

    public final void dispatchUserList(List<ConfUserInfo> outUserList) {
        // A webinar updates the counts and adds the users to the audience page. Other conferences
        // put them in the user page's waiting list. Nothing happens if the target page is absent.
        if (conferenceDataManager.isWebinarConference()) {
            AudienceListContract presenter = getPresenter();
            if (presenter != null) {
                refreshCounts();
                presenter.onAudienceAdded(outUserList);
            }
        } else {
            UserListContract contract = getUserFragment();
            if (contract != null) {
                contract.updateWaitingList(outUserList);
            }
        }
    }

    public final boolean isAudienceTabVisible() {
        // True for every non-webinar conference, so audience gating never blocks it, and for a
        // webinar only once it has started.
        return !isWebinarMode() || conferenceDataManager.isWebinarStarted();
    }
}
