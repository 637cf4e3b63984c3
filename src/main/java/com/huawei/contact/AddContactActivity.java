/*
 * Screen for picking attendees, where one addAttendeeModels list holds the current picks and is
 * handed to the search overlay, the selection grid, four contact pages (favourites, phone,
 * enterprise, hard terminal) and a ContactMainFragment. initViews needs the flags
 * handleIntentExtras sets, and initData needs the views and the fragment that initViews creates.
 * The ContactSearchView callbacks open or close these views, edit the picks or finish, and every
 * edit ends with refreshPages, which updates the lists on the UI thread. While the soft keyboard
 * is up, a layout listener scrolls the grid and hides it. Finishing posts a TaggedValue on
 * EventBus carrying requestId.
 */
package com.huawei.contact;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.view.AddContactGridViewLayout;
import com.huawei.contact.view.AddContactSearchView;
import com.huawei.contact.view.ContactPageView;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.view.attendeeslist.ListType;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.param.CorpConfigParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttendeeListHolder;
import unnamed.ContactPresenterProxy;
import unnamed.ContactSearchView;
import unnamed.ContactUtil;
import unnamed.DensityUtil;
import unnamed.UiHook;
import unnamed.AddContactItemClickClosure;
import unnamed.TaggedValue;
import unnamed.WindowUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CloudlinkRouter("cloudlink://hwmeeting/AddContactActivity")
public class AddContactActivity extends BaseActivity
    implements ContactSearchView {
    // onItemClicked 的切点静态信息
    public static JoinPoint.StaticPart onItemClickedStaticPart;

    public static final String TAG = AddContactActivity.class.getSimpleName();

    static {
        initJoinPoints();
    }

    /**
     * Each page view is found in initViews and receives the same listener, side bar and
     * addAttendeeModels list.
     */
    public ContactPageView favouritePage;

    public AddContactSearchView searchView;

    public ContactPageView enterprisePage;

    public ContactPageView hardTerminalPage;

    public ContactPageView phonePage;

    public AddContactGridViewLayout gridViewLayout;

    /**
     * Created in initViews but only attached in initData; its contact list is set again after
     * every edit of addAttendeeModels.
     */
    public ContactMainFragment mainFragment;

    /**
     * A single proxy around this activity, shared by the search overlay, the grid, all four pages
     * and the fragment.
     */
    public ContactPresenterProxy listener;

    /**
     * Parsed from the "requestId" string extra and echoed in the TaggedValue that finishWithResult
     * posts; stays 0 if the extra is missing or not a number.
     */
    public int requestId;

    /**
     * Current picks in pick order; this one list object is passed to every view and to the
     * fragment, and each change is followed by setContactList and refreshPages.
     */
    public List<ContactModel> addAttendeeModels = new ArrayList<>();

    /**
     * 添加预约时的sms开关，企业配置有sms权限并且是创建预约时为true
     */
    public boolean scheduleAndSmsEnable;

    /**
     * 是否是创建预约
     */
    public boolean schedule;

    /**
     * True when the intent has an "isConfAddContact" key at all, whatever its value; passed to
     * mainFragment.setShowShare.
     */
    public boolean isConfAddContact;

    public RelativeLayout container;

    public View fragmentContainer;

    /**
     * Kept so onDestroyCleanup can detach the same instance; null until initData runs.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    public SideBar sideBar;

    /**
     * Runs once from the static initializer and builds the static join-point description for
     * onItemClicked, so showEmpty only has to make the per-call JoinPoint from it.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("AddContactActivity.java", AddContactActivity.class);
        onItemClickedStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onItemClicked", "com.huawei.contact.AddContactActivity", "", "", "", "void"), 519);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_contact_add_layout;
    }

    @Override
    public void initListeners() {
        // BaseActivity calls this before initViews; the listeners need the views, so initViews
        // wires them through initListener at its end.
    }

    /**
     * Needs every view and mainFragment already assigned, which is why it is the last step of
     * initViews; run earlier, it would throw on the null views.
     */
    public void initListener() {
        listener = new ContactPresenterProxy(this);
        searchView.setListener(listener);
        gridViewLayout.setListener(listener);
        favouritePage.setListener(listener);
        enterprisePage.setListener(listener);
        phonePage.setListener(listener);
        hardTerminalPage.setListener(listener);
        mainFragment.setContactController(listener);
    }

    @Override
    public void onDestroyCleanup() {
        // container is null if initViews never ran, and in that case no keyboard listener was
        // added either.
        super.onDestroyCleanup();
        if (container != null) {
            removeSoftKeyBoardListener(container);
        }
    }

    @Override
    public void initData() {
        // container is the view whose visible frame is watched, and gridViewLayout is the view
        // scrolled when the keyboard opens.
        addKeyboardListener(container, gridViewLayout);
        // mainFragment is configured before the transaction is committed, so its flags and
        // list are in place when it is attached.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.hwmconf_contact_add_fragment_main, mainFragment);
        mainFragment.setAddAttendee(true);
        mainFragment.setHasPendingReview(scheduleAndSmsEnable);
        mainFragment.setSelectMode(schedule);
        mainFragment.setContactList(addAttendeeModels);
        transaction.commit();
        fragmentContainer.clearFocus();
    }

    /**
     * Stores the listener in keyboardListener so removeSoftKeyBoardListener can later detach it
     * from the same container's tree observer.
     */
    public void addKeyboardListener(View container, View omitView) {
        KeyboardLayoutListener listener = new KeyboardLayoutListener(container, omitView);
        keyboardListener = listener;
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void initComponents() {
        initNavigation();
    }

    public void initNavigation() {
        // The pages draw their own title bars; only the status bar room is kept.
        clearNavigationBar();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hwmconf_navigation_background));
    }

    /**
     * All extras arrive as strings. A missing or non-numeric "requestId" makes parseInt throw,
     * which skips the remaining lines, so schedule, scheduleAndSmsEnable and isConfAddContact keep
     * their false defaults.
     */
    @Override
    public void handleIntentExtras(Bundle bundle) {
        try {
            requestId = Integer.parseInt(bundle.getString("requestId"));
            // parseBoolean is true only for "true" in any letter case; null or any other text
            // gives false.
            schedule = Boolean.parseBoolean(bundle.getString("isSchedule"));
            // Needs both a schedule and the corporate SMS flag; e.g. schedule true with no
            // corporate config gives false, and isSmsEnabled is not even called when schedule is
            // false.
            scheduleAndSmsEnable = schedule && isSmsEnabled();
            isConfAddContact = bundle.containsKey("isConfAddContact");
        } catch (NumberFormatException e) {
            HCLog.error(TAG, "parseRequestId failed");
        }
    }

    @Override
    public void initViews() {
        container = findViewById(R.id.hwmconf_contact_add_container);
        fragmentContainer = findViewById(R.id.hwmconf_contact_add_fragment_main);
        searchView = findViewById(R.id.hwmconf_contact_add_search_layout);
        // The flags copied into the views below are read at this moment, so they must already hold
        // the intent values.
        searchView.setAddAttendeeModels(addAttendeeModels);
        searchView.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        searchView.setSchedule(schedule);
        gridViewLayout = findViewById(R.id.hwmconf_contact_add_gridview);
        gridViewLayout.setAddAttendeeModels(addAttendeeModels);
        enterprisePage = findViewById(R.id.hwmconf_contact_add_enterprise_layout);
        enterprisePage.setPageType(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE);
        enterprisePage.setAddAttendee(true);
        enterprisePage.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        enterprisePage.setSchedule(schedule);
        enterprisePage.setAddAttendeeModels(addAttendeeModels);
        phonePage = findViewById(R.id.hwmconf_contact_add_phone_layout);
        phonePage.setPageType(ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT);
        phonePage.setAddAttendee(true);
        phonePage.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        phonePage.setSchedule(schedule);
        phonePage.setAddAttendeeModels(addAttendeeModels);
        favouritePage = findViewById(R.id.hwmconf_contact_add_favourite_layout);
        favouritePage.setPageType(ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE);
        favouritePage.setAddAttendee(true);
        favouritePage.setSchedule(schedule);
        favouritePage.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        favouritePage.setAddAttendeeModels(addAttendeeModels);
        hardTerminalPage = findViewById(R.id.hwmconf_contact_add_hard_terminal_layout);
        hardTerminalPage.setPageType(ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL);
        hardTerminalPage.setAddAttendee(true);
        hardTerminalPage.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        hardTerminalPage.setSchedule(schedule);
        hardTerminalPage.setAddAttendeeModels(addAttendeeModels);

        // One side bar serves all four pages.
        sideBar = findViewById(R.id.hwmconf_sidebar);
        favouritePage.setSideBar(sideBar);
        phonePage.setSideBar(sideBar);
        enterprisePage.setSideBar(sideBar);
        hardTerminalPage.setSideBar(sideBar);
        sideBar.setOnTouchingLetterChangedListener(this::scrollToLetter);

        // Created here, not in initData, because initListener on the next line hands it the
        // controller.
        mainFragment = new ContactMainFragment();
        mainFragment.setShowShare(isConfAddContact);
        initListener();
    }

    /**
     * Fetches the corporate config from the login API on each call; a null config counts as SMS
     * disabled.
     */
    public final boolean isSmsEnabled() {
        boolean result;
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        result = corpConfigParam != null && corpConfigParam.getIsSMSEnable();
        return result;
    }

    /**
     * Sends the same letter to all four pages, visible or not.
     */
    private void scrollToLetter(String letter) {
        favouritePage.scrollToDept(letter);
        phonePage.scrollToDept(letter);
        enterprisePage.scrollToDept(letter);
        hardTerminalPage.scrollToDept(letter);
    }

    /**
     * Stores the picks as attendees in AttendeeListHolder on the calling thread, then finishes on
     * the UI thread; an empty list still finishes, only without RESULT_OK.
     */
    @Override
    public void showSearchResults(List<ContactModel> contactModels) {
        AttendeeListHolder.setAttendeeList(ContactUtil.convertToAttendees(contactModels));
        runOnUiThread(() -> finishWithResult(contactModels));
    }

    /**
     * Opens the phone contacts page on the UI thread.
     */
    @Override
    public void dismissDialog() {
        showPhonePageOnUiThread();
    }

    /**
     * Closes the search overlay on the UI thread.
     */
    @Override
    public void hideEmptyView() {
        hideSearchPageOnUiThread();
    }

    @Override
    public void showContactMenu(ContactModel model) {
        ContactUtil.openContactDetail(this, model);
    }

    /**
     * Opens the favourites page on the UI thread.
     */
    @Override
    public void showLoading() {
        showFavouritePageOnUiThread();
    }

    /**
     * Runs on the calling thread; the null check covers calls before initViews. Margins are
     * recomputed from the grid's new height after it is hidden.
     */
    @Override
    public void hideLoading() {
        if (gridViewLayout != null) {
            gridViewLayout.setGridHidden(true);
            adjustBottomMargin();
        }
    }

    /**
     * Opens the hard-terminal page on the UI thread.
     */
    @Override
    public void showError() {
        showHardTerminalPageOnUiThread();
    }

    /**
     * Opens the enterprise page on the UI thread.
     */
    @Override
    public void showNetworkError() {
        showEnterprisePageOnUiThread();
    }

    /**
     * Opens the search overlay for the given page type and title on the UI thread.
     */
    @Override
    public void showPageTitle(ContactPageType pageType, String title) {
        showSearchPageOnUiThread(pageType, title);
    }

    /**
     * A null model is logged and ignored; otherwise the picks pass through
     * ContactUtil.removeDuplicateContacts before the fragment and views are refreshed.
     */
    @Override
    public void showContactDetail(ContactModel contactModel) {
        if (contactModel == null) {
            HCLog.error(TAG, "onDeleteAddAttendee ContactModel is null");
            return;
        }
        ContactUtil.removeDuplicateContacts(contactModel, addAttendeeModels);
        mainFragment.setContactList(addAttendeeModels);
        refreshPages();
    }

    /**
     * Posts its work to the UI thread, so any thread may call it. The grid and the fragment are
     * always refreshed, and the overlay and pages only when visible. Margins come last because the
     * refreshed grid may have a new height.
     */
    public void refreshPages() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridViewLayout.refresh();
                if (searchView.getVisibility() == View.VISIBLE) {
                    searchView.refreshAdapters();
                }
                if (favouritePage.getVisibility() == View.VISIBLE) {
                    favouritePage.refreshList();
                }
                if (phonePage.getVisibility() == View.VISIBLE) {
                    phonePage.refreshList();
                }
                if (hardTerminalPage.getVisibility() == View.VISIBLE) {
                    hardTerminalPage.refreshList();
                }
                if (enterprisePage.getVisibility() == View.VISIBLE) {
                    enterprisePage.refreshList();
                }
                mainFragment.refreshAdapter();
                adjustBottomMargin();
            }
        });
    }

    /**
     * Builds a JoinPoint with this activity as both this and target, and passes a closure holding
     * both to UiHook.invokeWithLog. Any Throwable, checked or not, leaves through rethrow
     * unchanged instead of wrapped.
     */
    @Override
    public void showEmpty() {
        // 方法体经由切面执行，最终回到 onItemClickedAroundBody
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickedStaticPart, this, this);
            UiHook aspect = UiHook.getInstance();
            Object[] closureArgs = {this, joinPoint};
            aspect.invokeWithLog(new AddContactItemClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static, so the closure calls it with the activity passed in explicitly; joinPoint is not
     * used here.
     */
    public static final void onItemClickedAroundBody(AddContactActivity activity, JoinPoint joinPoint) {
        activity.refreshPages();
    }

    /**
     * Erasure makes the cast to T a no-op, so a checked Throwable can leave a method that does not
     * declare it; the RuntimeException return type only lets callers write throw rethrow(...), and
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Any request that ends with RESULT_OK reloads the favourites and phone pages; the request
     * code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            favouritePage.showPage();
            phonePage.showPage();
        }
    }

    /**
     * Nothing happens unless enterprisePage.onBackPressed() returns true. Back then closes only
     * the first open view in this order: search overlay, favourites, phone, hard terminal,
     * enterprise. With none open, it posts TaggedValue(0, "") and leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (enterprisePage.onBackPressed()) {
            if (searchView.getVisibility() == View.VISIBLE) {
                searchView.hideShowAllContacts();
                hideSearchPageOnUiThread();
            } else if (favouritePage.getVisibility() == View.VISIBLE) {
                favouritePage.hideView();
            } else if (phonePage.getVisibility() == View.VISIBLE) {
                phonePage.hideView();
            } else if (hardTerminalPage.getVisibility() == View.VISIBLE) {
                hardTerminalPage.hideView();
            } else if (enterprisePage.getVisibility() == View.VISIBLE) {
                enterprisePage.hideView();
            } else {
                TaggedValue result = new TaggedValue(0, "");
                EventBus.getDefault().post(result);
                super.onBackPressed();
            }
        }
    }

    /**
     * These wrappers let callbacks from any thread open or close views; each posts the real work
     * to the UI thread.
     */
    public final void showFavouritePageOnUiThread() {
        runOnUiThread(this::showFavouritePage);
    }

    public final void showPhonePageOnUiThread() {
        runOnUiThread(this::showPhonePage);
    }

    public final void showEnterprisePageOnUiThread() {
        runOnUiThread(this::showEnterprisePage);
    }

    public final void showHardTerminalPageOnUiThread() {
        runOnUiThread(this::showHardTerminalPage);
    }

    public final void showSearchPageOnUiThread(ContactPageType contactPageType, String title) {
        runOnUiThread(() -> showSearchPage(contactPageType, title));
    }

    public final void hideSearchPageOnUiThread() {
        runOnUiThread(this::hideSearchPage);
    }

    /**
     * Switches the status bar to grey, plays the enter animation, then opens the keyboard on the
     * overlay's edit field.
     */
    private void showSearchPage(ContactPageType contactPageType, String title) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hwmconf_title_grey));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.hwmconf_enter_right);
        searchView.startAnimation(animation);
        searchView.setPageType(contactPageType, title);
        ContactUtil.setViewVisibility(searchView, View.VISIBLE);
        WindowUtil.showSoftInput(getWindow(), searchView.getmContactSearchEdit());
    }

    /**
     * Reverses showSearchPage: it restores the navigation status bar colour, resets the search,
     * hides the overlay and hides the keyboard.
     */
    private void hideSearchPage() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hwmconf_navigation_background));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.hwmconf_exit_right);
        searchView.startAnimation(animation);
        searchView.resetSearch();
        ContactUtil.setViewVisibility(searchView, View.GONE);
        hideSoftInput();
    }

    private void showFavouritePage() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.hwmconf_enter_right);
        favouritePage.startAnimation(animation);
        ContactUtil.setViewVisibility(favouritePage, View.VISIBLE);
        favouritePage.showPage();
    }

    /**
     * Unlike the other pages, this one has the schedule flags applied again before showPage, so it
     * always shows the current values.
     */
    private void showPhonePage() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.hwmconf_enter_right);
        phonePage.startAnimation(animation);
        ContactUtil.setViewVisibility(phonePage, View.VISIBLE);
        phonePage.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        phonePage.setSchedule(schedule);
        phonePage.showPage();
    }

    private void showEnterprisePage() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.hwmconf_enter_right);
        enterprisePage.startAnimation(animation);
        ContactUtil.setViewVisibility(enterprisePage, View.VISIBLE);
        enterprisePage.showPage();
    }

    private void showHardTerminalPage() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.hwmconf_enter_right);
        hardTerminalPage.startAnimation(animation);
        ContactUtil.setViewVisibility(hardTerminalPage, View.VISIBLE);
        hardTerminalPage.showPage();
    }

    /**
     * Adds each model not already picked, in input order, using equals through contains; repeats
     * within the input are skipped too. E.g. picks [A, B] plus [B, C, C] become [A, B, C]. Null or
     * empty input returns without a refresh.
     */
    @Override
    public void appendContacts(List<ContactModel> contactModels) {
        if (contactModels == null || contactModels.isEmpty()) {
            return;
        }
        for (int i = 0; i < contactModels.size(); i++) {
            ContactModel contactModel = contactModels.get(i);
            if (!addAttendeeModels.contains(contactModel)) {
                addAttendeeModels.add(contactModel);
            }
        }
        mainFragment.setContactList(addAttendeeModels);
        refreshPages();
    }

    /**
     * Removes one occurrence of each given model from the picks, and models not picked are
     * ignored. E.g. [A, B, C] minus [B, D] becomes [A, C]. Null or empty input changes nothing.
     */
    @Override
    public void showContacts(List<ContactModel> contactModels) {
        if (contactModels == null || contactModels.isEmpty()) {
            return;
        }
        for (int i = 0; i < contactModels.size(); i++) {
            ContactModel contactModel = contactModels.get(i);
            if (addAttendeeModels.contains(contactModel)) {
                addAttendeeModels.remove(contactModel);
            }
        }
        mainFragment.setContactList(addAttendeeModels);
        refreshPages();
    }

    /**
     * Appends the model with no duplicate or null check, then refreshes.
     */
    @Override
    public void onContactRemoved(ContactModel contactModel) {
        addAttendeeModels.add(contactModel);
        mainFragment.setContactList(addAttendeeModels);
        refreshPages();
    }

    /**
     * Always posts a TaggedValue with requestId before finishing. RESULT_OK, with
     * ListType.UN_JOINED_LIST's value in "selected_page", is set only for a non-empty pick list;
     * otherwise the activity's default result, RESULT_CANCELED, stands.
     */
    private void finishWithResult(List<ContactModel> contactModels) {
        EventBus.getDefault().post(new TaggedValue(requestId, ""));
        if (contactModels != null && !contactModels.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("selected_page", ListType.UN_JOINED_LIST.getValue());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Detaches the listener that addKeyboardListener stored; does nothing if none was added.
     */
    public void removeSoftKeyBoardListener(View container) {
        if (keyboardListener != null) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }

    /**
     * Compares the visible frame's bottom with the previous layout pass: a drop counts as the
     * keyboard opening and a rise as it closing. It is an inner class so it can reach the grid and
     * the picks.
     */
    public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public View anchorView;
        public View scrollTarget;

        /**
         * -1 until the first layout pass, which only records the baseline.
         */
        public int previousBottom = -1;

        /**
         * @param anchorView 通过 {@link android.view.View#getWindowVisibleDisplayFrame(Rect)} 获取可见显示区域的 View
         * @param scrollTarget 键盘弹出时需要滚动的 View
         */
        public KeyboardLayoutListener(View anchorView, View scrollTarget) {
            this.anchorView = anchorView;
            this.scrollTarget = scrollTarget;
        }

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            anchorView.getWindowVisibleDisplayFrame(rect);

            if (previousBottom == -1) {
                previousBottom = rect.bottom;
                return;
            }

            int currentBottom = rect.bottom;

            if (currentBottom < previousBottom) {
                // 键盘弹出了
                int[] location = new int[2];
                scrollTarget.getLocationInWindow(location);
                // Scrolls by how far the target's bottom edge lies below the visible frame. E.g. a
                // target at y 1500 with height 200 and a frame bottom of 1200 gives 500. A target
                // already above the frame gives a negative offset.
                int scrollTop = location[1] + scrollTarget.getHeight() - currentBottom;
                scrollTarget.scrollTo(0, scrollTop);
                // The picked-contacts grid stays hidden while the keyboard is up.
                gridViewLayout.getAddContactGridView().setVisibility(View.GONE);
            } else if (currentBottom > previousBottom) {
                // 键盘收起了
                scrollTarget.scrollTo(0, 0);
                // The grid comes back only when there are picks, so an empty selection stays
                // hidden.
                if (!addAttendeeModels.isEmpty()) {
                    gridViewLayout.getAddContactGridView().setVisibility(View.VISIBLE);
                }
            }

            // Any change, including a partial resize, becomes the baseline for the next pass.
            if (currentBottom != previousBottom) {
                previousBottom = currentBottom;
            }
        }
    }

    /**
     * Measures the grid unconstrained (a MeasureSpec of 0 is UNSPECIFIED). When it is no taller
     * than dp2px(200), its height minus dp2px(20) becomes the bottom margin of the fragment host,
     * the overlay and all four pages. E.g. if those give 600 and 60, a 300 px grid yields 240, and
     * a 700 px grid leaves the margins unchanged. A grid shorter than 60 gives a negative margin.
     */
    public final void adjustBottomMargin() {
        gridViewLayout.measure(0, 0);
        int height = gridViewLayout.getMeasuredHeight();
        int bottomExcept20dp = DensityUtil.dp2px(200.0F);
        if (height > bottomExcept20dp) {
            return;
        }
        int bottom = height - DensityUtil.dp2px(20f);
        // The cast requires the fragment host's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
        lp.bottomMargin = bottom;
        fragmentContainer.setLayoutParams(lp);
        searchView.setMarginBottom(bottom);
        favouritePage.setMarginBottom(bottom);
        phonePage.setMarginBottom(bottom);
        hardTerminalPage.setMarginBottom(bottom);
        enterprisePage.setMarginBottom(bottom);
    }
}
