/*
 * Hosts a chooser of private chat targets, with a meeting page and a waiting-room page in a
 * ViewPager2 that is paired with a TabLayout. onCreateView builds the view once and wires the back
 * and blank-area click listeners. It then creates the pager adapter and a not-yet-attached tab
 * mediator, and asks the presenter to reset the chat target and update the tabs. The
 * CallbackListener overrides swap the adapter's page list between both pages or a single page, and
 * show or hide the tabs to match. The host's Listener receives back, close and navigation-colour
 * events. Orientation changes toggle the blank area and the status-bar top margin.
 */
package com.huawei.hwmchat.view.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hwmchat.model.PrivateChatViewType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.CallbackListener;
import unnamed.PrivateChatPagerAdapter;
import unnamed.PrivateChatSelectPresenter;
import unnamed.ToastBuilder;

/**
 * 个人会话选择页面
 */
public class PrivateChatSelectFragment extends Fragment implements CallbackListener {
    private static final String TAG = "PrivateChatSelectFragment";

    /**
     * Bound to this fragment in onCreateView and cleared in onDestroy.
     */
    public final PrivateChatSelectPresenter presenter = new PrivateChatSelectPresenter();

    /**
     * Resolved from the application context at construction; index 0 is the meeting tab and index
     * 1 the waiting-room tab, matching the page order in showAllChatTabs.
     */
    public final List<String> tabTitles = new ArrayList<String>() {
        {
            add(AppContextHolder.getApplicationContext().getString(R.string.hwmconf_chat_conf));
            add(AppContextHolder.getApplicationContext().getString(R.string.hwmconf_chat_waitingroom));
        }
    };

    /**
     * One child fragment per type, created with this fragment and reused whenever the page list is
     * swapped, so switching modes keeps the same page instances.
     */
    public final Map<PrivateChatViewType, Fragment> fragmentsByType = new HashMap<PrivateChatViewType, Fragment>() {
        {
            put(PrivateChatViewType.MEETING_PRIVATE_CHAT, new MeetingChatSelectFragment());
            put(PrivateChatViewType.WAITING_PRIVATE_CHAT, new WaitingRoomChatSelectFragment());
        }
    };

    /**
     * Cached so onCreateView inflates and wires the layout only the first time.
     */
    public View rootView;

    public View emptyView;

    public RelativeLayout containerLayout;

    public PrivateChatSelectFragment() {
        HCLog.info(TAG, " new PrivateChatSelectFragment ");
    }

    @Override
    public void showWaitingRoomChatOnly() {
        // Single-page mode: only the waiting-room page is shown, and the mediator is detached so
        // the hidden tabs stop tracking the pager. Like the other page-list methods, this needs
        // onCreateView to have set pagerAdapter, tabLayout and tabMediator.
        List<Fragment> dataList = new ArrayList<>();
        dataList.add(fragmentsByType.get(PrivateChatViewType.WAITING_PRIVATE_CHAT));
        pagerAdapter.setFragments(dataList);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setVisibility(View.GONE);
        tabMediator.detach();
    }

    @Override
    public void showMeetingChatOnly() {
        // Same single-page switch as showWaitingRoomChatOnly, but with the meeting page.
        List<Fragment> dataList = new ArrayList<>();
        dataList.add(fragmentsByType.get(PrivateChatViewType.MEETING_PRIVATE_CHAT));
        pagerAdapter.setFragments(dataList);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setVisibility(View.GONE);
        tabMediator.detach();
    }

    /**
     * 获得 tab 的标题
     * @param position 位置
     * @return 标题，位置越界时为空字符串
     */
    public final String getTabTitle(int position) {
        // Positions at or past the list size give an empty title; for example, position 2 with the
        // two titles returns "".
        if (tabTitles.size() <= position) {
            return "";
        }
        return tabTitles.get(position);
    }

    /**
     * tab 配置
     * @param tab tab
     * @param position 位置
     */
    public final void configureTab(TabLayout.Tab tab, int position) {
        if (tab != null) {
            View tabView;
            // A null tab is skipped. Otherwise the tab gets its title, long clicks are turned off,
            // and on API 26+ (where setTooltipText exists) the tooltip is cleared as well.
            tab.setText(getTabTitle(position));
            tabView = tab.view;
            tabView.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tabView.setTooltipText(null);
            }
        }
    }

    @Override
    public void onProgress(String message, int offsetX, int offsetY) {
        // Shows a non-interruptible toast with the message; the second argument goes to setOffset
        // and the third to setGravity, as given.
        ToastBuilder.getInstance().setContext(AppContextHolder.getApplication()).setText(message).setInterruptible(false)
            .setEllipsize(null).setDurationType(0).setOffset(offsetX).setGravity(offsetY).show();
    }

    /**
     * 根据屏幕方向更新顶部视图的外边距。
     * <p>竖屏时顶部外边距设置为通过{@link LayoutUtil#getStatusBarHeight}获取到的状态栏高度，否则设置为0。</p>
     */
    public final void updateTopMargin() {
        if (containerLayout != null) {
            // The cast requires the container's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
            // The margin is reset to 0 first, so returning to landscape clears a margin set
            // earlier in portrait; setLayoutParams then applies the change.
            layoutParams.topMargin = 0;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.topMargin = LayoutUtil.getStatusBarHeight(getContext());
            }
            containerLayout.setLayoutParams(layoutParams);
        }
    }

    public interface Listener {
        /**
         * 点击空白区域回调
         */
        void onCloseClicked();

        /**
         * 顶部标题栏背景色变化监听器
         * @param colorId 颜色id
         */
        void setNavigationColor(int colorId);

        /**
         * 关闭监听器
         */
        void backToChat();

        /**
         * A chat target was picked in one of the lists.
         */
        void onSelectItemClicked();
    }

    public Listener listener;

    public TabLayout tabLayout;

    public TabLayoutMediator tabMediator;

    public PrivateChatPagerAdapter pagerAdapter;

    /**
     * 创建一个{@link PrivateChatSelectFragment}实例。
     * @return {@link PrivateChatSelectFragment}实例
     */
    public static PrivateChatSelectFragment newInstance() {
        PrivateChatSelectFragment fragment = new PrivateChatSelectFragment();
        HCLog.info(TAG, " newInstance privateChatSelectFragment " + fragment);
        return fragment;
    }

    @Override
    public void showAllChatTabs() {
        List<Fragment> dataList = new ArrayList<>();
        dataList.add(fragmentsByType.get(PrivateChatViewType.MEETING_PRIVATE_CHAT));
        dataList.add(fragmentsByType.get(PrivateChatViewType.WAITING_PRIVATE_CHAT));
        pagerAdapter.setFragments(dataList);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setVisibility(View.VISIBLE);
        // Attaching only when detached avoids the IllegalStateException that
        // TabLayoutMediator.attach throws if it is already attached, for example when both-tab
        // mode is requested twice.
        if (!tabMediator.isAttached()) {
            tabMediator.attach();
        }
        // After the tabs are rebuilt, selection moves to the waiting-room tab if the presenter
        // reports the current target is there.
        updateTabSelection();
    }

    /**
     * 更新tab选择
     */
    public final void updateTabSelection() {
        // Returns early with fewer than two tabs, so getTabAt(1) is not called when that tab does
        // not exist.
        if (tabLayout.getTabCount() <= 1) {
            return;
        }
        if (presenter.isTargetInWaitingRoom()) {
            tabLayout.getTabAt(1).select();
        }
    }

    @Override
    public void onClose() {
        // Same effect as a click on the back view through PrivateChatBackClickListener.
        if (listener != null) {
            listener.backToChat();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (emptyView != null) {
            // The blank area is visible only in landscape and hidden otherwise; the top margin and
            // background colour are then reapplied for the new orientation.
            emptyView.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE
                : View.GONE);
        }
        updateTopMargin();
        setNavigationBackgroundColor(R.color.hwmconf_white);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreateView " + this);

        // When the view is recreated, the cached rootView is returned, so listeners, adapter and
        // mediator are set up only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hwmconf_fragment_chat_select_layout, container, false);
            RelativeLayout layout = rootView.findViewById(R.id.hwmeeting_select_fragment);
            this.containerLayout = layout;
            layout.setBackgroundColor(getResources().getColor(R.color.hwmconf_white));

            tabLayout = rootView.findViewById(R.id.chat_select_tab);
            ViewPager2 viewPager2 = rootView.findViewById(R.id.chat_select_page);

            View backView = rootView.findViewById(R.id.conf_title_back_view);
            TextView titleTextView = rootView.findViewById(R.id.conf_title_text);
            titleTextView.setText(AppContextHolder.getApplicationContext().getString(R.string.hwmconf_private_chat_sent_title));

            backView.setOnClickListener(new PrivateChatBackClickListener(this));

            emptyView = rootView.findViewById(R.id.hwmconf_chat_fragment_empty);
            emptyView.setOnClickListener(new EmptyClickListener(this));
            // Only landscape makes the blank area visible here; in other orientations it keeps the
            // visibility from the layout.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                emptyView.setVisibility(View.VISIBLE);
            }
            setNavigationBackgroundColor(R.color.hwmconf_white);
            updateTopMargin();

            // The adapter and mediator are created before resetInvalidChatTarget and
            // updateTabLayout, because the page-list callbacks use pagerAdapter, tabLayout and
            // tabMediator.
            presenter.attachView(this);
            pagerAdapter = new PrivateChatPagerAdapter(this, new ArrayList<>());
            viewPager2.setAdapter(pagerAdapter);
            // The mediator is created but not attached; showAllChatTabs attaches it when both tabs
            // are needed.
            tabMediator = new TabLayoutMediator(tabLayout, viewPager2, this::configureTab);
            presenter.resetInvalidChatTarget();
            presenter.updateTabLayout();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        HCLog.info(TAG, " start onDestroy " + this);
        super.onDestroy();
        // The presenter is released after the fragment's own destroy handling.
        presenter.clear();
    }

    /**
     * 设置布局背景颜色
     *
     * @param colorId 颜色id
     */
    public void setNavigationBackgroundColor(int colorId) {
        HCLog.info(TAG, " setNavigationBackgroundColor: " + colorId);
        // Returns before getResources, which throws IllegalStateException when the fragment is not
        // attached to a context.
        if (!isAdded()) {
            return;
        }
        if (containerLayout != null) {
            containerLayout.setBackgroundColor(getResources().getColor(colorId));
        }
        if (listener != null) {
            listener.setNavigationColor(colorId);
        }
    }

    /**
     * Static accessor used by the two click listeners to reach the current Listener.
     */
    public static Listener getListener(PrivateChatSelectFragment fragment) {
        return fragment.listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
