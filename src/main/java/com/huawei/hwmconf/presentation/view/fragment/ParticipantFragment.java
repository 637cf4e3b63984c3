/*
 * Hosts a tabbed participant list with in-meeting, waiting and not-joined pages, plus an optional
 * search box. Count callbacks from the in-meeting list, meeting-state notifications and search
 * typing all call postRefresh. postRefresh coalesces them into one refreshPages run on the
 * main-thread handler 200 ms later. refreshPages updates the activity title, rebuilds the tab set
 * (all lists without a keyword, only in-meeting with one), passes on the keyword and reselects the
 * page in userSelectedFragment. That field is set by user swipes, a pending switch flag or an
 * activity result, and it is cleared when its page leaves the adapter.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.attendeeslist.BaseAttendeeFragment;
import com.huawei.hwmconf.presentation.view.attendeeslist.InMeetingAttendeeFragment;
import com.huawei.hwmconf.presentation.view.attendeeslist.InWaitingAttendeeFragment;
import com.huawei.hwmconf.presentation.view.attendeeslist.ListType;
import com.huawei.hwmconf.presentation.view.attendeeslist.UnJoinedAttendeeFragment;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.presentation.view.component.tabviewpager.TabViewPager2Layout;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.ConfUiConfig;
import unnamed.IndexListener;
import unnamed.MainThreadExecutor;
import unnamed.ParticipantTabAdapter;
import unnamed.TabPagerAdapter;
import unnamed.ThreadManager;

public class ParticipantFragment extends BaseFragment {
    public static final String TAG = "ParticipantFragment";

    /**
     * Null until onCreateView runs. refreshPages returns early while it is null, so a refresh
     * posted before the view exists does nothing.
     */
    public TabViewPager2Layout tabLayout;

    /**
     * Page to reselect after each refresh. When it is null, restoreSelectedPage selects the first
     * page.
     */
    public Fragment userSelectedFragment;

    /**
     * This count and the two below are written only by countChangeListener and read by
     * refreshPages. meetingCount plus waitingCount gives the title number.
     */
    public int meetingCount;

    public int waitingCount;

    public int unJoinedCount;

    public boolean searchVisible;

    public String searchKeyword;

    public View emptySearchView;

    /**
     * The no-argument path leaves searchVisible false until onCreate reads it back from the
     * arguments.
     */
    public ParticipantFragment() {
        HCLog.info(TAG, " new ParticipantFragment " + this);
    }

    public ParticipantFragment(boolean searchVisible) {
        this.searchVisible = searchVisible;
    }

    /**
     * The flag is stored both in the field and in the arguments, so a fragment rebuilt through the
     * no-argument constructor keeps it.
     */
    public static ParticipantFragment newInstance(boolean searchVisible) {
        ParticipantFragment fragment = new ParticipantFragment(searchVisible);
        Bundle args = new Bundle();
        args.putBoolean("searchVisible", searchVisible);
        fragment.setArguments(args);
        HCLog.info(TAG, " newInstance GuestPagerFragment " + fragment);
        return fragment;
    }

    /**
     * Held as one instance so removeCallbacks in postRefresh can find and cancel the pending post.
     * A fresh method reference each time would never match.
     */
    public final Runnable refreshRunnable = this::refreshPages;
    /**
     * Callback names map to counts as follows: onPositionChanged sets unJoinedCount,
     * onPositionRemoved sets meetingCount and onPositionSelected sets waitingCount.
     */
    public final IndexListener countChangeListener = new IndexListener() {
        @Override
        public void onPositionChanged(int count) {
            unJoinedCount = count;
            postRefresh();
        }

        @Override
        public void onPositionRemoved(int count) {
            meetingCount = count;
            postRefresh();
        }

        @Override
        public void onPositionSelected(int count) {
            waitingCount = count;
            postRefresh();
        }
    };

    /**
     * One instance of each list fragment per host, created up front. The tab adapter adds and
     * removes these same instances, so lookups and equality checks on them agree.
     */
    public final Map<ListType, BaseAttendeeFragment> attendeeFragments = new HashMap<ListType, BaseAttendeeFragment>() {
        {
            put(ListType.MEETING_LIST, new InMeetingAttendeeFragment());
            put(ListType.WAITING_LIST, new InWaitingAttendeeFragment());
            put(ListType.UN_JOINED_LIST, new UnJoinedAttendeeFragment());
        }
    };

    /**
     * Meeting info and own role changes only schedule a refresh. Registered in onViewCreated and
     * removed in onDestroyView.
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onMeetingInfoChanged(MeetingInfo infoBean) {
            postRefresh();
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            postRefresh();
        }
    };

    /**
     * Shows or hides the empty search result view for the in-meeting list. Calls made before the
     * view exists are ignored.
     */
    public final InMeetingAttendeeFragment.VisibilityListener emptyViewListener =
        new InMeetingAttendeeFragment.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (emptySearchView != null) {
                    emptySearchView.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        };

    /**
     * Debounces refreshes. For example, three count callbacks within 50 ms give one refreshPages,
     * 200 ms after the last callback.
     */
    public final void postRefresh() {
        MainThreadExecutor.getInstance().getHandler().removeCallbacks(refreshRunnable);
        MainThreadExecutor.getInstance().getHandler().postDelayed(refreshRunnable, 200);
    }

    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        postRefresh();
    }

    public final InMeetingAttendeeFragment getMeetingFragment() {
        return (InMeetingAttendeeFragment) attendeeFragments.get(ListType.MEETING_LIST);
    }

    /**
     * Only done when hosted in ParticipantActivity, and not-joined members are left out. For
     * example, 5 in meeting and 2 waiting gives a title built from 7.
     */
    public final void updateParticipantCount() {
        if (getActivity() instanceof ParticipantActivity) {
            int participantCount = meetingCount + waitingCount;
            String title = String.format(AppContextHolder.getContext().getString(R.string.hwmconf_participant_num_only_online),
                    participantCount);
            ((ParticipantActivity) getActivity()).setActivityTitle(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system rebuilds has only its arguments to keep the setting.
        if (getArguments() != null) {
            searchVisible = getArguments().getBoolean("searchVisible");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.hwmconf_fragment_guest_layout, container, false);
        tabLayout = contentView.findViewById(R.id.conf_participant_list_tabs);
        SearchLayout searchLayout = contentView.findViewById(R.id.conf_participant_search_layout);

        emptySearchView = contentView.findViewById(R.id.hwmconf_search_result_empty);
        // Hidden search still builds the watcher, so a null keyword keeps the full tab set.
        searchLayout.setVisibility(searchVisible ? View.VISIBLE : View.GONE);
        searchLayout.setEmptyView(contentView.findViewById(R.id.conf_empty_view));
        searchLayout.addSearchTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke goes through postRefresh, so fast typing leads to a single
                // refresh.
                setSearchKeyword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The pending switch flag is consumed once and asks for the waiting tab. If that tab is
        // not shown at the next refresh, restoreSelectedPage drops the choice and selects page 0.
        if (ConfUiConfig.getInstance().isSwitchPending()) {
            ConfUiConfig.getInstance().setSwitchPending(false);
            userSelectedFragment = attendeeFragments.get(ListType.WAITING_LIST);
        }
        // Only the in-meeting fragment gets the count listener, so all three counts arrive through
        // it.
        getMeetingFragment().setCountListener(countChangeListener);
        getMeetingFragment().setVisibilityListener(emptyViewListener);

        TabPagerAdapter pagerAdapter = new ParticipantTabAdapter(this);
        // Starts with the in-meeting page only. The other tabs appear at the first refresh.
        pagerAdapter.setFragments(Collections.singletonList(getMeetingFragment()));
        tabLayout.setAdapter(pagerAdapter);
        tabLayout.setOnPageChangeListener(position -> onPageSelected(pagerAdapter, position));

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so notifications stop once the view is
        // gone.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
    }

    public final void showMeetingListOnly() {
        // 只允许显示入会成员列表
        BaseAttendeeFragment fragment = attendeeFragments.get(ListType.MEETING_LIST);
        if (fragment == null) {
            return;
        }
        if (tabLayout == null || !(tabLayout.getAdapter() instanceof TabPagerAdapter)) {
            return;
        }
        TabPagerAdapter pagerAdapter = (TabPagerAdapter) tabLayout.getAdapter();
        // The adapter identifies items by the fragment's hashCode. If the in-meeting page is
        // already the only one, nothing is reset.
        if (pagerAdapter.getItemCount() == 1 && pagerAdapter.containsItem(fragment.hashCode())) {
            // 已经是我们想要的状态
            return;
        }
        pagerAdapter.setFragments(Collections.singletonList(fragment));

        tabLayout.setAdapter(pagerAdapter);
    }

    public final void refreshPages() {
        if (tabLayout == null) {
            return;
        }

        // 更新参会人数
        updateParticipantCount();

        // A null or empty keyword shows the tabs allowed by the counts. Any other keyword
        // collapses to the in-meeting list, which does the filtering.
        if (TextUtils.isEmpty(searchKeyword)) {
            updateTabForType(meetingCount, ListType.MEETING_LIST);
            updateTabForType(waitingCount, ListType.WAITING_LIST);
            updateTabForType(unJoinedCount, ListType.UN_JOINED_LIST);
        } else {
            showMeetingListOnly();
        }

        // 更新tabLayout的显示
        tabLayout.updateTabVisibility();
        // The keyword is passed on every refresh, including null or empty, so the in-meeting list
        // always gets the latest value.
        InMeetingAttendeeFragment attendeeFragment = getMeetingFragment();
        attendeeFragment.onSearchTextChanged(searchKeyword);
        // 根据用户选择的Fragment，重新确定当前选中view
        restoreSelectedPage();
    }

    /**
     * If the remembered fragment is no longer in the adapter, its index is negative, so the
     * selection is dropped and page 0 is used.
     */
    public final void restoreSelectedPage() {
        if (tabLayout.getAdapter() instanceof TabPagerAdapter) {
            TabPagerAdapter pagerAdapter = (TabPagerAdapter) tabLayout.getAdapter();
            int index = userSelectedFragment != null ? pagerAdapter.getFragmentIndex(userSelectedFragment) : 0;
            if (index < 0) {
                // 不在要显示的分页
                userSelectedFragment = null;
                index = 0;
            }
            tabLayout.setCurrentItem(index, false);
        }
    }

    /**
     * 更新tab页面的数量
     * @param size 列表的长度
     * @param type 列表的类型
     */
    public final void updateTabForType(int size, ListType type) {
        // The adapter is only changed when it is a TabPagerAdapter, and an unknown type does
        // nothing.
        BaseAttendeeFragment fragment = attendeeFragments.get(type);
        if (fragment == null) {
            return;
        }
        if (tabLayout.getAdapter() instanceof TabPagerAdapter) {
            TabPagerAdapter pagerAdapter = (TabPagerAdapter) tabLayout.getAdapter();
            if (type == ListType.MEETING_LIST) {
                // 入会列表总是显示
                pagerAdapter.addFragment(fragment);
            } else if (type == ListType.WAITING_LIST) {
                // 排队列表有成员时插入到第一个分页之后，否则移除
                if (size > 0) {
                    // Placed at index 1 when a page already exists, otherwise at 0. refreshPages
                    // adds the in-meeting page first, so waiting follows it: [meeting, waiting,
                    // ...].
                    pagerAdapter.insertFragment(pagerAdapter.getItemCount() > 0 ? 1 : 0, fragment);
                } else {
                    pagerAdapter.removeFragment(fragment);
                    // When the waiting tab is removed while selected, the selection is cleared, so
                    // restoreSelectedPage falls back to page 0 instead of searching for it.
                    clearSelectedIfMatch(fragment);
                }
            } else if (type == ListType.UN_JOINED_LIST) {
                // Added whatever its size; unJoinedCount does not decide whether this tab is
                // shown.
                pagerAdapter.addFragment(fragment);
            }
        }
    }

    public final void clearSelectedIfMatch(BaseAttendeeFragment fragment) {
        // equals is called on the non-null list fragment, so a null selection simply fails to
        // match.
        if (fragment.equals(userSelectedFragment)) {
            // 当前选中的Fragment被移除了
            userSelectedFragment = null;
        }
    }

    private void onPageSelected(TabPagerAdapter pagerAdapter, int position) {
        // 记录用户选中的页面
        userSelectedFragment = pagerAdapter.getFragment(position);
        reportTabSelected(userSelectedFragment);
        HCLog.info(TAG, "onPageUserSelected:" + position + " userSelectedPage:" + userSelectedFragment);
    }

    /**
     * Only the three list fragment types map to a key. A null or other fragment leaves the key
     * empty and reports nothing.
     */
    public final void reportTabSelected(Fragment userSelectedFragment) {
        String tabKey = "";

        if (userSelectedFragment instanceof InMeetingAttendeeFragment) {
            tabKey = "in_conf_tab";
        } else if (userSelectedFragment instanceof InWaitingAttendeeFragment) {
            tabKey = "waiting_tab";
        } else if (userSelectedFragment instanceof UnJoinedAttendeeFragment) {
            tabKey = "un_joined_tab";
        }

        if (TextUtils.isEmpty(tabKey)) {
            return;
        }

        ThreadManager.getReporter().reportEvent("participant_tab", tabKey, (org.json.JSONObject) null);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 13 with RESULT_OK and non-null data is handled.
        if (requestCode != 13) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A missing extra gives -1. If ListType.enumOf's result maps to no list fragment, the
        // current selection is left unchanged.
        final int selectedPage = data.getIntExtra("selected_page", -1);
        HCLog.info(TAG, "handleActivityResult selectedPage:" + selectedPage);
        Fragment fragment = attendeeFragments.get(ListType.enumOf(selectedPage));
        if (fragment != null) {
            userSelectedFragment = fragment;
            restoreSelectedPage();
        }
    }
}
