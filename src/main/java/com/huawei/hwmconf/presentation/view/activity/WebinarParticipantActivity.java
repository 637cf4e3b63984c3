/*
 * Shows the in-meeting participant screen for webinars: a TabLayout bound to a ViewPager with a
 * panelist page and an attendee page, a toolbar popup menu and a bottom tip bar. The presenter
 * created in setPresenter sends counts, menu visibility and tips back through the
 * WebinarParticipantView methods, and some of these post their work with runOnUiThread. Lifecycle
 * callbacks are forwarded to the presenter. After releaseResources nulls the presenter, every path
 * that depends on it, including the menu listener, does nothing. initViews builds the pager and
 * adapter: the tab count methods skip their work until then, but onTouch needs viewPager to be set
 * already.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.fragment.AudienceFragment;
import com.huawei.hwmconf.presentation.view.fragment.ParticipantFragment;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.ConfRouter;
import unnamed.ConfStateUtil;
import unnamed.ConfUI;
import unnamed.ConfUiConfig;
import unnamed.DensityUtil;
import unnamed.EditTextTouchUtils;
import unnamed.FloatWindowManager;
import unnamed.FragmentTabAdapter;
import unnamed.ListItemHolder;
import unnamed.NavigationBar;
import unnamed.OnSelectionListener;
import unnamed.PopWindowBuilder;
import unnamed.PrivateSdkApi;
import unnamed.RouterUtil;
import unnamed.SdkInitializer;
import unnamed.StringUtil;
import unnamed.WebinarParticipantPresenter;
import unnamed.WebinarParticipantView;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=webinarconfparticipant")
public class WebinarParticipantActivity extends InMeetingBaseActivity implements
        WebinarParticipantView, View.OnTouchListener {

    public static final String TAG = "WebinarParticipantActivity";

    public static final String CLASS_NAME = "com.huawei.hwmconf.presentation.view.activity"
            + ".WebinarParticipantActivity";

    /**
     * These resource ids also serve as popup item ids: updateShareMenu and updateAddMenu toggle
     * items by them, and the menu listener compares the tapped id against them.
     */
    public static final int SHARE_MENU_ID = R.id.hwmconf_participant_download_link_share;

    public static final int ADD_MENU_ID = R.id.hwmconf_participant_participants_add;

    public BottomTips mBottomTips;

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public FragmentTabAdapter pagerAdapter;

    public ParticipantFragment participantFragment;

    public AudienceFragment audienceFragment;

    public WebinarParticipantPresenter mWebinarParticipantPresenter;

    //存放的Fragments
    public List<Fragment> fragments = new ArrayList<>();

    public List<String> tabTitles = new ArrayList<>();

    //存放的数据,动态的
    public int selectedPage;

    /**
     * Page name for analytics, set in onPageSelected to guest_tab for page 0 and to audience_tab
     * for any other page.
     */
    public String currentTab;

    /**
     * Created by a field initializer, so it already exists when setupToolbar passes it to
     * showPopupItems.
     */
    public ListItemHolder.ItemClickListener menuClickListener = new WebinarParticipantActivity$MenuClickListener(this);

    /**
     * The bar is shown or hidden only when updateTips reports true. TextUtils.isEmpty treats null
     * and an empty string alike, so both hide the bar.
     */
    private void updateBottomTips(String tips, int tipIcon, int tipColor) {
        if (mBottomTips != null && mBottomTips.updateTips(tips, tipIcon, tipColor)) {
            if (TextUtils.isEmpty(tips)) {
                if (mBottomTips != null) {
                    mBottomTips.hideTips(tipIcon);
                }
            } else {
                if (mBottomTips != null) {
                    mBottomTips.showTips(tipIcon);
                }
            }
        }
    }

    private void updateShareMenu(int state) {
        setViewVisibility(SHARE_MENU_ID, state);
    }

    private void updateAddMenu(int state) {
        setViewVisibility(ADD_MENU_ID, state);
    }

    private void showPopupMenu(List<ViewGroup> items, int minWidth,
                               OnSelectionListener selectionListener, View anchorView) {
        new PopWindowBuilder(this)
                .setItemViews(items)
                .setMinWidth(minWidth)
                .setOutsideTouchable(true)
                .setOnSelectionListener(selectionListener)
                .show(anchorView);
    }

    @Override
    public void setPresenter() {
        mWebinarParticipantPresenter = new WebinarParticipantPresenter(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.hwmconf_activity_webinar_participant_layout;
    }

    @Override
    public void updateShareState(int state) {
        // Posting keeps the visibility change on the main thread, whichever thread the presenter
        // calls from.
        runOnUiThread(() -> updateShareMenu(state));
    }

    @Override
    public void updateAddState(int state) {
        runOnUiThread(() -> updateAddMenu(state));
    }

    @Override
    public void showOnlineCount(int count) {
        // This sets the activity title, not a tab title, so it needs no pagerAdapter check.
        setTitle(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_participant_num_only_online),
                count));
    }

    @Override
    public void showAttendeeCount(int attendCount) {
        if (pagerAdapter != null) {
            // The count is dropped until initViews has created pagerAdapter. Until a count
            // arrives, the tab shows the 0 placeholder set in setupViewPager.
            pagerAdapter.setTitle(Constants.PageType.AUDIENCE_PAGE.getIndex(), String.format(Locale.getDefault(),
                    AppContextHolder.getContext().getString(R.string.hwmconf_webinar_attendee_num), attendCount));
        }
    }

    @Override
    public void showPanelistCount(int panelistCount) {
        if (pagerAdapter != null) {
            // Same rule as showAttendeeCount, applied to the panelist tab's index.
            pagerAdapter.setTitle(Constants.PageType.GUEST_PAGE.getIndex(), String.format(Locale.getDefault(),
                    AppContextHolder.getContext().getString(R.string.hwmconf_webinar_panelist_num), panelistCount));
        }
    }

    @Override
    public void showTips(String tips, int tipType, int showPeriod) {
        runOnUiThread(() -> updateBottomTips(tips, tipType, showPeriod));
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void releaseResources() {
        HCLog.info(TAG, " start onDestroy "
                + " task no: " + getTaskId());
        // Undoes the LayoutUtil.setScreenOn call made in initViews.
        LayoutUtil.releaseScreenOn(this);
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.release();
            // Once this is null, later lifecycle calls, reloads, back presses and menu taps do
            // nothing.
            mWebinarParticipantPresenter = null;
        }
    }

    @Override
    public int getTabIndex() {
        if (ConfStateUtil.isWebinar()) {
            // In a webinar, role stage 2 gives 0 and any other stage gives 1. A conference that is
            // not a webinar always gets 4.
            return ConfUiConfig.getInstance().getRoleStage() == 2 ? 0 : 1;
        } else {
            return 4;
        }
    }

    @Override
    public void reloadData() {
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.refreshParticipantInfo();
        }
    }

    @Override
    public void setupToolbar() {
        String title =
                AppContextHolder.getContext().getString(R.string.hwmconf_toolbar_btn_participant_str);
        NavigationBar navigationBar = initNavigationBar(title, null);
        ConfUI.getViewStyler().applyStyle(navigationBar.getBackText());
        // Builds the toolbar popup items from the joined list, and taps on them go through
        // menuClickListener.
        showPopupItems(ConfUI.getUserInfoProvider().getJoinedList(), menuClickListener);
    }

    @Override
    public void initViews() {
        HCLog.info(TAG, " enter initView ");
        LayoutUtil.setScreenOn(this);
        tabLayout = (TabLayout) findViewById(R.id.webinar_participant_tl);
        mBottomTips = (BottomTips) findViewById(R.id.bottom_tips);
        viewPager = (ViewPager) findViewById(R.id.webinar_participant_view_pager);
        setupViewPager();

        // Keeps the soft keyboard hidden when the window first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a touch outside the focused EditText hides the keyboard
        // and clears focus once per gesture. The event still goes to super, so the touched view
        // handles it normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (EditTextTouchUtils.isTouchOutsideEditText(view, ev)) {
                hideSoftInput();
                clearEditFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void returnToMeeting(boolean isWatch) {
        // Finishes first, then builds an InMeetingActivity intent only while a conference or a
        // call is still active. Otherwise the user just leaves this screen.
        finish();
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateSdkApi.getCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.putExtra("isWatch", isWatch);
            intent.setAction(ConfRouter.actionReturnToConf);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RouterUtil.canHandleIntent(this, intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact picker receives every result. Request code 116 with non-null data is also
        // passed to handleIntent.
        ConfUI.getInstance().getContactPicker().onActivityResult(requestCode, resultCode, data);
        if (116 == requestCode && data != null) {
            ConfUI.getInstance().getContactPicker().handleIntent(data);
        }
        // Request 117 opens the contact page only when the presenter exists and the float window
        // permission is granted. If either check fails, the error is logged whatever the request
        // code is.
        if (mWebinarParticipantPresenter == null
                || !FloatWindowManager.getInstance().checkFloatWindowPermission(
                AppContextHolder.getAppContext())) {
            HCLog.error(TAG, "mWebinarParticipantPresenter null or no FloatWindows Permission");
        } else {
            if (requestCode == 117) {
                mWebinarParticipantPresenter.openContactPage();
            }
        }
        // The participant fragment receives every result last, whichever of the branches above
        // ran.
        if (participantFragment != null) {
            participantFragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity is not finished here and hideParticipantView
        // takes over. Once the presenter is released, back does nothing.
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.hideParticipantView();
        }
    }

    @Override
    public void onPause() {
        HCLog.info(TAG, " start onPause "
                + " task no: " + getTaskId());

        // onPause maps to the presenter's onShareReleased, while onStop below maps to the
        // presenter's onPause.
        super.onPause();
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.onShareReleased();
        }
    }

    @Override
    public void onResume() {
        HCLog.info(TAG, " start onResume "
                + " task no: " + getTaskId());

        super.onResume();
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.onResume();
        }
    }

    @Override
    public void onStop() {
        HCLog.info(TAG, " start onStop "
                + " task no: " + getTaskId());
        super.onStop();
        // The presenter's pause comes when the activity stops being visible, not when it merely
        // loses focus.
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.onPause();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_UP, the view's String tag is parsed as the page index; for example, a tag of
        // "1" selects the second page. Returning true for every action consumes the whole gesture,
        // so the view's own click handling never runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            String value = (String) v.getTag();
            selectedPage = StringUtil.parseIntDefaultZero(value);
            viewPager.setCurrentItem(selectedPage);
        }
        return true;
    }

    private void setupViewPager() {
        // The fragments are created only once. A repeat call reuses them while clearing and
        // rebuilding the lists and the adapter, so nothing is duplicated.
        if (participantFragment == null) {
            participantFragment = ParticipantFragment.newInstance(true);
        }
        if (audienceFragment == null) {
            audienceFragment = AudienceFragment.newInstance();
        }
        fragments.clear();
        //存放Fragment
        fragments.add(participantFragment);
        fragments.add(audienceFragment);
        //存放Fragment的Title
        tabTitles.clear();
        // showPanelistCount and showAttendeeCount later replace these titles by PageType index, so
        // that order must agree with the order of the fragments and titles here.
        tabTitles.add(String.format(Locale.getDefault(),
                AppContextHolder.getContext().getString(R.string.hwmconf_webinar_panelist_num), 0));
        tabTitles.add(String.format(Locale.getDefault(),
                AppContextHolder.getContext().getString(R.string.hwmconf_webinar_attendee_num), 0));
        //初始化Adapter  传递的参数为FragmentManager fragment的父容器
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        //pagerAdapter需要的是List<Fragment>和List<String>，
        //分别是需要适配的fragments和tab的list(tabLayout的标题)
        pagerAdapter.setData(fragments, tabTitles);
        //设置adapter
        viewPager.setAdapter(pagerAdapter);
        //tab页面改变事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 记录 当前 是哪一页
                selectedPage = position;
                //获取埋点当前界面
                if (position == 0) {
                    currentTab = "guest_tab";
                } else {
                    currentTab = "audience_tab";
                }
                // ViewPager does not call onPageSelected for the page shown first, so a page view
                // is reported only after the selection changes.
                SdkInitializer.reportPageView(CLASS_NAME, currentTab);
            }
        });
        //tabLayout设置关联ViewPager
        //即当页面滑动时，ViewPager会将当前的fragment等信息传到tabLayout中，这里就会改变标题的样式
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showPopup(View anchorView, List<ViewGroup> items,
                          OnSelectionListener selectionListener) {
        // Tablets use the fixed values 714 and 450 as given, while phones convert 238dp and 150dp.
        // Each item is measured at its natural width plus horizontal padding, and the widest one
        // can raise maxWidth above the default. The minimum is then capped at that maximum. For
        // example, on a phone at density 2 the minimum is 476 and the default 300. If the widest
        // item is 380, every item gets a minimum width of 380, and if all items are under 300,
        // each gets 300.
        int minWidth = LayoutUtil.isTabletDevice(this) ? 714 :
                DensityUtil.dpToPx(this, 238);

        int defaultWidth = LayoutUtil.isTabletDevice(this) ? 450 :
                DensityUtil.dpToPx(this, 150);
        int maxWidth = defaultWidth;
        for (ViewGroup view : items) {
            // measure(0, 0) passes UNSPECIFIED specs of size 0, so each item reports its
            // unconstrained width.
            view.measure(0, 0);
            maxWidth = Math.max(
                    view.getMeasuredWidth() + view.getPaddingStart() + view.getPaddingEnd(), maxWidth);
        }
        minWidth = Math.min(minWidth, maxWidth);
        for (ViewGroup view : items) {
            view.setMinimumWidth(minWidth);
        }
        // A separate copy is needed because minWidth is reassigned, and a lambda can capture only
        // effectively final locals.
        int finalMinWidth = minWidth;

        // Measuring and setMinimumWidth run on the calling thread; only building and showing the
        // popup is posted.
        runOnUiThread(() ->
                showPopupMenu(items, finalMinWidth, selectionListener, anchorView));
    }

}
