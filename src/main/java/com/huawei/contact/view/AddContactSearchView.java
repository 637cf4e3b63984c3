/*
 * Implements a frame-layout search panel for picking contacts: each edit in the search field goes
 * to a ChannelRefresher, which calls back onChannelChanged with the keyword, and that method
 * resets the panels and starts the search chosen by pageType. Each search runs RxJava queries
 * against the local contact database, the corporate directory, external contacts or the device
 * phone book, and hands the lists, on the main thread, to showMineResults or showMergedResults.
 * Those drop any response whose keyword no longer equals searchKey, then refill displayedContacts,
 * the list behind the first RecyclerView. Most "show all" rows refill mineContacts, the list
 * behind a second panel that slides in from the right and, for directory users, loads further
 * pages while scrolling. initViews must have found a BaseActivity, since most methods use the
 * views, adapters and presenter it creates without null checks.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import unnamed.NumberFormatter;
import unnamed.Plus99NumberChecker;
import unnamed.ContactUtil;
import unnamed.ContactSearchView;
import unnamed.AppContextHolder;
import unnamed.AddContactListItemAdapter;
import unnamed.SelectionActionModeCallback;
import unnamed.CorporateContactDbImpl;
import unnamed.ChannelRefresher;
import unnamed.FailureCallback;
import unnamed.AddContactSearchTask;
import unnamed.CancelableCallback;
import unnamed.CorporateContactInfoImpl;
import unnamed.ContactPageResult;
import unnamed.ContactLoader;
import unnamed.ExternalContactInfoImpl;
import unnamed.UiHook;
import unnamed.BizApiRegistry;
import org.aspectj.runtime.reflect.Factory;

public class AddContactSearchView extends FrameLayout implements View.OnClickListener, ChannelRefresher.Listener {

    /**
     * Static description of the onClick execution, built once by initJoinPoints and combined with
     * each click into a join point that goes to the UI hook.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Log tag used by every HCLog call in this class.
     */
    public static final String TAG = AddContactSearchView.class.getSimpleName();

    static {
        // Runs when the class loads, so clickJoinPoint is set before any instance can receive a
        // click.
        initJoinPoints();
    }

    /**
     * Created at the end of initAdapters; the text watcher hands it every edit and it reports back
     * through onChannelChanged, since this view registers itself as its listener.
     */
    public ChannelRefresher presenter;

    /**
     * Host callbacks for detail, removal and back actions; handleClick does nothing past hiding
     * the keyboard while this is null.
     */
    public ContactSearchView listener;

    /**
     * Keyword of the most recent onChannelChanged; every result handler compares the keyword it
     * was started with against this and discards stale responses, and an empty value means no
     * search is active.
     */
    public String searchKey = "";
    public View containerView;
    public View backView;
    public MultifunctionEditText searchEdit;

    /**
     * First list, showing displayedContacts through mineContactAdapter.
     */
    public RecyclerView mineContactList;
    public View mineContactEmptyView;
    public AddContactListItemAdapter mineContactAdapter;
    /**
     * Content of the slide-in "show all" panel, replaced by showAllMineContacts,
     * showAllPhoneContacts and first-page loads, and appended to by scroll paging; final, so the
     * adapter always sees the same list object.
     */
    public final List<ContactModel> mineContacts = new ArrayList<>();

    /**
     * Content of the first list, cleared and refilled by showMergedSearchResults,
     * showSearchResults and clearSearchResults; final for the same reason as mineContacts.
     */
    public final List<ContactModel> displayedContacts = new ArrayList<>();

    /**
     * Container of the first list; hidden by onChannelChanged and clearSearchResults, shown again
     * when results for the current key arrive.
     */
    public View mineContactLayout;

    /**
     * Panel that slides in from the right for "show all"; the back button closes it before
     * anything else.
     */
    public View showAllContactLayout;
    public RecyclerView showAllContactList;
    public AddContactListItemAdapter showAllContactAdapter;

    /**
     * True while a loadPage request is pending; the scroll listener asks for no new page while it
     * is set, and each completion path of loadPage sets it back to false.
     */
    public boolean loading;
    /**
     * Count of directory pages loaded into the panel, used by the scroll listener as the next page
     * to request; reset to 0 by onChannelChanged and when the panel closes, and incremented only
     * when a page held contacts.
     */
    public int pageIndex = 0;

    /**
     * BaseActivity found from the constructor context; used for UI-thread posts, the loading
     * dialog, toasts and the phone-book loader.
     */
    public BaseActivity activity;

    /**
     * Attendees already chosen, passed to both adapters through setContacts; setAddAttendeeModels
     * swaps in a new list.
     */
    public List<ContactModel> addAttendeeModels = new ArrayList<>();

    /**
     * When true both adapters are put into single-select and searchAll adds an email row for the
     * keyword.
     */
    public boolean scheduleEnabled;

    /**
     * Passed to both adapters as enterprise-only; it also lets searchAll offer the typed phone
     * number on a China site when PSTN is off.
     */
    public boolean scheduleAndSmsEnable;

    /**
     * Chooses which search onChannelChanged starts, and whether single-source results get the
     * adapter's show-all mode.
     */
    public ContactPageType pageType;

    /**
     * Used as the search hint on pages other than CONTACT_PAGE_TYPE_ALL and as the title row in
     * showSearchResults.
     */
    public String pageTitle;

    /**
     * Each constructor calls initViews after the superclass has set up the layout.
     */
    public AddContactSearchView(Context context) {
        super(context);
        initViews(context);
    }

    public AddContactSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AddContactSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AddContactSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Records the onClick signature, declaring class and single View parameter so that each click
     * can form a join point from it.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("AddContactSearchView.java", AddContactSearchView.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.view.AddContactSearchView",
                        "android.view.View", "v", "", "void"), 1024);
    }

    /**
     * Hides the soft keyboard; called on every click and on every touch of either list.
     */
    public final void notifyUserInteraction() {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideSoftInput();
        }
    }

    /**
     * Builds the view tree; if no BaseActivity is found it logs and returns, leaving every view,
     * both adapters and the presenter null.
     */
    public final void initViews(Context context) {
        activity = ContactUtil.findBaseActivity(context);
        if (activity == null) {
            HCLog.error(TAG, "context Activity is null");
            return;
        }
        // Inflated without attaching, then added explicitly, so the layout's root becomes this
        // frame's only child.
        View rootView = LayoutInflater.from(context)
            .inflate(R.layout.hwmconf_activity_contact_search_layout, this, false);
        addView(rootView);
        // The container, back button and empty view get this as click listener, so their taps end
        // up in handleClick.
        containerView = findViewById(R.id.hwmconf_contact_search_container);
        containerView.setOnClickListener(this);
        backView = findViewById(R.id.hwmconf_contact_search_back);
        backView.setOnClickListener(this);
        searchEdit = findViewById(R.id.hwmconf_contact_search_edit);
        searchEdit.setHint(R.string.hwmconf_contact_add_search_hint);
        // Replaces the text-selection action mode of the search field with
        // SelectionActionModeCallback.
        searchEdit.setCustomSelectionActionModeCallback(new SelectionActionModeCallback());
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only forwards the text; the search starts later, when the presenter calls
                // onChannelChanged with it.
                presenter.scheduleRefresh(s.toString());
            }
        });
        mineContactLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_layout);
        mineContactEmptyView = findViewById(R.id.hwmconf_contact_search_mine_contact_empty);
        mineContactEmptyView.setOnClickListener(this);
        mineContactList = findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        // Item changes do not resize the RecyclerView itself, so it can skip a full relayout on
        // data updates.
        mineContactList.setHasFixedSize(true);
        LinearLayoutManager mineLayoutManager = new LinearLayoutManager(context);
        mineContactList.setLayoutManager(mineLayoutManager);
        // Returning false hides the keyboard on touch while still letting the RecyclerView scroll
        // normally.
        mineContactList.setOnTouchListener((v, event) -> {
            notifyUserInteraction();
            return false;
        });

        showAllContactLayout = findViewById(R.id.hwmconf_contact_search_show_all_contact_layout);
        showAllContactList = findViewById(R.id.hwmconf_contact_search_show_all_contact_list);
        showAllContactList.setHasFixedSize(true);
        // The panel's layout manager is built from the application context, unlike the first
        // list's.
        LinearLayoutManager showAllLayoutManager = new LinearLayoutManager(AppContextHolder.getAppContext());
        showAllContactList.setLayoutManager(showAllLayoutManager);
        showAllContactList.setOnTouchListener((v, event) -> {
            notifyUserInteraction();
            return false;
        });

        // Must follow the findViewById calls, because initAdapters attaches its adapters and
        // scroll listener to both lists.
        initAdapters(context);
    }

    /**
     * Creates both adapters with one shared action listener, adds panel paging and creates the
     * presenter; the department callbacks are empty here.
     */
    public final void initAdapters(Context context) {
        AddContactListItemAdapter.ContactActionListener actionListener = new AddContactListItemAdapter.ContactActionListener() {
            @Override
            public void onSelectDept(DeptItemModel deptItemModel, FailureCallback callback) {

            }

            @Override
            public void onDeselectDept(DeptItemModel deptItemModel, FailureCallback callback) {

            }

            @Override
            public void onShowAll(ContactSearchResultItemType itemType) {
                // "Show all" rows in either list route through showAllByType.
                showAllByType(itemType);
            }

            @Override
            public void onDeptClick(DeptItemModel deptItemModel) {

            }

            @Override
            public void onAddContact(ContactModel contactModel) {
                if (listener != null) {
                    listener.onContactRemoved(contactModel);
                }
            }

            @Override
            public void onAvatarClick(ContactModel contactModel) {
                if (listener != null) {
                    listener.showContactDetail(contactModel);
                }
            }

            @Override
            public void onRemoveContact(ContactModel contactModel) {
                if (listener != null) {
                    listener.showContactDetail(contactModel);
                }
            }
        };
        // The first adapter shows displayedContacts and the panel's adapter shows mineContacts;
        // both final lists are only cleared and refilled, never replaced.
        mineContactAdapter = new AddContactListItemAdapter(activity, actionListener, displayedContacts);
        showAllContactAdapter = new AddContactListItemAdapter(activity, actionListener, mineContacts);
        mineContactAdapter.setSelectable(true);
        showAllContactAdapter.setSelectable(true);
        // Both adapters get the current selection; setAddAttendeeModels repeats this when the
        // selection list changes.
        mineContactAdapter.setContacts(addAttendeeModels);
        showAllContactAdapter.setContacts(addAttendeeModels);
        mineContactList.setAdapter(mineContactAdapter);
        showAllContactList.setAdapter(showAllContactAdapter);
        // Removes child attach-state listeners; the scroll listener below is added separately and
        // stays in place.
        showAllContactList.clearOnChildAttachStateChangeListeners();
        showAllContactList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging applies only while the panel adapter is in show-all mode, which
                // showShowAllContactLayout turns on only for a directory user page
                // (refreshSearchResults(!hardTerminal)).
                if (!showAllContactAdapter.isShowAll()) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Upward scrolls and scrolls while a page is still pending never request another
                // page.
                if (!(layoutManager instanceof LinearLayoutManager) || dy < 0 || loading) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int visibleItemCount = layoutManager.getItemCount();
                int pastVisibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                // load the next page when close to the end of the list
                if (pastVisibleItemCount + 3 >= visibleItemCount) {
                    loadPage(pageIndex, true, false);
                }
            }
        });
        // The refresher is bound to the looper of the thread constructing this view.
        presenter = new ChannelRefresher(Looper.myLooper());
        presenter.setListener(this);
    }

    /**
     * Exposes the search field to the host.
     */
    public MultifunctionEditText getmContactSearchEdit() {
        return searchEdit;
    }

    /**
     * Puts this view, the clicked view and a join point made from clickJoinPoint into an
     * AddContactSearchTask for the UI hook to run; any Throwable is rethrown unchecked through
     * sneakyThrow.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            UiHook.getInstance().invokeWithLog(
                    new AddContactSearchTask(new Object[] {this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Click handling with the view passed explicitly. The keyboard is hidden first, even with no
     * listener. Back closes the panel if it is visible, otherwise asks the host to hide its empty
     * view; tapping the empty view clears the field's focus. A container tap only hides the
     * keyboard.
     */
    public static final void handleClick(AddContactSearchView searchView, View view, JoinPoint joinPoint) {
        searchView.notifyUserInteraction();
        if (searchView.listener == null) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.hwmconf_contact_search_back) {
            if (searchView.showAllContactLayout.getVisibility() == View.VISIBLE) {
                searchView.hideShowAllContacts();
            } else {
                searchView.listener.hideEmptyView();
            }
        } else if (viewId == R.id.hwmconf_contact_search_mine_contact_empty) {
            searchView.searchEdit.clearFocus();
        }
    }

    /**
     * Replaces the selection and hands it to both adapters; the adapters are used unchecked, so
     * initViews must have succeeded.
     */
    public void setAddAttendeeModels(List<ContactModel> addAttendeeModels) {
        this.addAttendeeModels = addAttendeeModels;
        mineContactAdapter.setContacts(addAttendeeModels);
        showAllContactAdapter.setContacts(this.addAttendeeModels);
    }

    /**
     * ContactUtil adds a scroll listener to both lists for the host.
     */
    public void setListener(ContactSearchView listener) {
        this.listener = listener;
        ContactUtil.addScrollListener(listener, mineContactList);
        ContactUtil.addScrollListener(this.listener, showAllContactList);
    }

    /**
     * CONTACT_PAGE_TYPE_ALL keeps the generic add-contact hint; any other or null type shows
     * pageTitle as the hint.
     */
    public void setPageType(ContactPageType contactPageType, String pageTitle) {
        this.pageType = contactPageType;
        this.pageTitle = pageTitle;
        if (contactPageType != null && contactPageType == ContactPageType.CONTACT_PAGE_TYPE_ALL) {
            searchEdit.setHint(R.string.hwmconf_contact_add_search_hint);
            return;
        }
        searchEdit.setHint(pageTitle);
    }

    /**
     * Casts the current layout params, so the view must already sit in a RelativeLayout; otherwise
     * the cast throws, and null params (not yet attached) fail on the assignment.
     */
    public void setMarginBottom(int margin) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
        param.bottomMargin = margin;
        setLayoutParams(param);
    }

    /**
     * Stores the flag for addEmailSearchItem and, where the adapters exist, switches them to
     * single-select.
     */
    public void setSchedule(boolean schedule) {
        this.scheduleEnabled = schedule;
        if (mineContactAdapter != null) {
            mineContactAdapter.setSingleSelect(schedule);
        }
        if (showAllContactAdapter != null) {
            showAllContactAdapter.setSingleSelect(schedule);
        }

    }

    /**
     * Stores the flag for searchAll and, where the adapters exist, passes it on as
     * enterprise-only.
     */
    public void setScheduleAndSmsEnable(boolean scheduleAndSmsEnable) {
        this.scheduleAndSmsEnable = scheduleAndSmsEnable;
        if (mineContactAdapter != null) {
            mineContactAdapter.setEnterpriseOnly(scheduleAndSmsEnable);
        }
        if (showAllContactAdapter != null) {
            showAllContactAdapter.setEnterpriseOnly(this.scheduleAndSmsEnable);
        }
    }

    /**
     * setText("") also fires the text watcher, so presenter.scheduleRefresh runs with an empty key.
     */
    public void resetSearch() {
        // The key is cleared before the text, so results still in flight see an empty key and
        // clear the panels instead of showing.
        searchKey = "";
        searchEdit.setText("");
        refreshAdapters();
    }

    /**
     * Redraws both lists without changing their content.
     */
    public void refreshAdapters() {
        if (mineContactAdapter != null) {
            mineContactAdapter.notifyDataSetChanged();
        }
        if (showAllContactAdapter != null) {
            showAllContactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the close to the UI thread through the activity; used by the back button and by
     * refreshSearchResults when the key is empty.
     */
    public void hideShowAllContacts() {
        activity.runOnUiThread(this::hideShowAllContactLayout);
    }

    /**
     * Slides the panel out, hides it and resets paging, so the next page 0 request starts fresh;
     * the adapter's items are then cleared and redrawn.
     */
    private void hideShowAllContactLayout() {
        Animation rightExitAnim = AnimationUtils.loadAnimation(AppContextHolder.getAppContext(), R.anim.hwmconf_exit_right);
        showAllContactLayout.startAnimation(rightExitAnim);
        ContactUtil.setViewVisibility(showAllContactLayout, View.GONE);
        pageIndex = 0;
        showAllContactAdapter.clearItems();
        showAllContactAdapter.notifyDataSetChanged();
    }

    /**
     * An empty key closes the panel; otherwise it opens, with showAll choosing whether the adapter
     * is in show-all mode and thus whether scrolling loads more pages.
     */
    public final void refreshSearchResults(boolean showAll) {
        if (TextUtils.isEmpty(searchKey)) {
            hideShowAllContacts();
            return;
        }
        activity.runOnUiThread(() -> showShowAllContactLayout(showAll));
    }

    /**
     * Plays the enter animation, shows the panel, sets show-all mode and keyword on the adapter,
     * redraws and jumps to the first row.
     */
    private void showShowAllContactLayout(boolean showAll) {
        Animation rightEnterAnim = AnimationUtils.loadAnimation(AppContextHolder.getAppContext(), R.anim.hwmconf_enter_right);
        showAllContactLayout.startAnimation(rightEnterAnim);
        ContactUtil.setViewVisibility(showAllContactLayout, View.VISIBLE);
        showAllContactAdapter.setShowAll(showAll);
        showAllContactAdapter.setKeyword(searchKey);
        showAllContactAdapter.notifyDataSetChanged();
        showAllContactList.scrollToPosition(0);
    }

    /**
     * Posts single-source results to the UI thread; searchKey here is the keyword the query was
     * started with.
     */
    public final void showMineResults(List<ContactModel> contactModels, String searchKey) {
        activity.runOnUiThread(() -> showSearchResults(searchKey, contactModels));
    }

    /**
     * Posts the six lists from searchCombined to the UI thread for showMergedSearchResults.
     */
    public final void showMergedResults(List<ContactModel> commonContactModels, List<ContactModel> mineContactModels,
        List<ContactModel> enterpriseContactModels, List<ContactModel> enterpriseExtrenalContactModels,
        List<ContactModel> terminalContactModels, List<ContactModel> phoneContactModels, String searchKey) {
        activity.runOnUiThread(() -> showMergedSearchResults(searchKey, commonContactModels, mineContactModels,
            enterpriseContactModels, enterpriseExtrenalContactModels, terminalContactModels, phoneContactModels));
    }

    /**
     * Lays out combined results. If exactly one source has entries and the common list is empty,
     * that source is shown whole under its own title; otherwise every section is concatenated. The
     * common list comes from searchAll and holds the phone-number and email rows, so whenever
     * those rows exist the mixed layout is used.
     */
    private void showMergedSearchResults(String searchKey, List<ContactModel> commonContactModels,
        List<ContactModel> mineContactModels, List<ContactModel> enterpriseContactModels,
        List<ContactModel> enterpriseExtrenalContactModels, List<ContactModel> terminalContactModels,
        List<ContactModel> phoneContactModels) {
        // The key was cleared after this search began, so everything is hidden instead.
        if (TextUtils.isEmpty(this.searchKey)) {
            clearSearchResults();
            return;
        }
        // A newer keyword is active; this response belongs to an older search and is dropped.
        if (!this.searchKey.equals(searchKey)) {
            HCLog.info(TAG, "mSearchKey change");
            return;
        }
        List<ContactModel> resultContacts = new ArrayList<>();
        boolean commonEmpty = commonContactModels.isEmpty();
        boolean mineEmpty = mineContactModels.isEmpty();
        boolean enterpriseEmpty = enterpriseContactModels.isEmpty();
        boolean enterpriseExternalEmpty = enterpriseExtrenalContactModels.isEmpty();
        boolean terminalEmpty = terminalContactModels.isEmpty();
        boolean phoneEmpty = phoneContactModels.isEmpty();

        // The "no results" view shows only when all six lists are empty; in that case the mixed
        // branch below adds no phone-contact rows.
        ContactUtil.setViewVisibility(mineContactEmptyView,
            commonEmpty && enterpriseEmpty && phoneEmpty && mineEmpty && enterpriseExternalEmpty && terminalEmpty
                ? View.VISIBLE : View.GONE);
        ContactUtil.setViewVisibility(mineContactLayout, View.VISIBLE);
        // Only the enterprise-only branch leaves this true; every other branch sets it to false.
        boolean isShowAll = true;
        // Example: 3 favourites and nothing else give a title row plus those 3 contacts, with
        // show-all off.
        if (!mineEmpty && commonEmpty && phoneEmpty && enterpriseEmpty && enterpriseExternalEmpty && terminalEmpty) {
            // only mine
            ContactModel mineTitle = new ContactModel();
            mineTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            mineTitle.setName(AppContextHolder.getApp().getString(R.string.hwmconf_contact_search_mine));
            resultContacts.add(0, mineTitle);
            resultContacts.addAll(mineContactModels);
            isShowAll = false;
        } else if (!enterpriseEmpty && commonEmpty && mineEmpty && phoneEmpty && enterpriseExternalEmpty
            && terminalEmpty) {
            // only ep
            ContactModel epTitle = new ContactModel();
            epTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            epTitle.setName(AppContextHolder.getApp().getString(R.string.hwmconf_contact_search_enterprise));
            resultContacts.add(0, epTitle);
            resultContacts.addAll(enterpriseContactModels);
        } else if (!phoneEmpty && commonEmpty && mineEmpty && enterpriseEmpty && enterpriseExternalEmpty
            && terminalEmpty) {
            // only phone
            ContactModel title = new ContactModel();
            title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            title.setName(AppContextHolder.getApp().getString(R.string.hwmconf_contact_search_phone_contact));
            resultContacts.add(0, title);
            resultContacts.addAll(phoneContactModels);
            isShowAll = false;
        } else if (!enterpriseExternalEmpty && commonEmpty && mineEmpty && enterpriseEmpty && phoneEmpty
            && terminalEmpty) {
            // onlyExternal
            ContactModel title = new ContactModel();
            title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            title.setName(AppContextHolder.getApp().getString(R.string.hwmconf_contact_detail_external));
            resultContacts.add(0, title);
            resultContacts.addAll(enterpriseExtrenalContactModels);
            isShowAll = false;
        } else if (!terminalEmpty && commonEmpty && mineEmpty && enterpriseEmpty && phoneEmpty
            && enterpriseExternalEmpty) {
            // only terminal
            ContactModel title = new ContactModel();
            title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            title.setName(AppContextHolder.getApp().getString(R.string.hwmconf_device));
            resultContacts.add(0, title);
            resultContacts.addAll(terminalContactModels);
            isShowAll = false;
        } else {
            // different type
            resultContacts.addAll(commonContactModels);
            List<ContactModel> mineItemList = ContactUtil.buildSearchResultList(mineContactModels,
                ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT);
            resultContacts.addAll(mineItemList);
            List<ContactModel> epItemList = ContactUtil.buildSearchResultList(enterpriseContactModels,
                ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT);
            resultContacts.addAll(epItemList);
            List<ContactModel> externalContactItem = ContactUtil.buildSearchResultList(
                enterpriseExtrenalContactModels,
                ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL);
            resultContacts.addAll(externalContactItem);
            List<ContactModel> terminalItemList = ContactUtil.buildSearchResultList(terminalContactModels,
                    ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL);
            resultContacts.addAll(terminalItemList);

            // At most three phone contacts plus a "show all" row, as built by
            // buildPhoneContactItems.
            resultContacts.addAll(buildPhoneContactItems(phoneContactModels));
            isShowAll = false;
        }
        // Refills the final list in place, so the adapter sees the new rows after the notify
        // below.
        displayedContacts.clear();
        displayedContacts.addAll(resultContacts);
        mineContactAdapter.setKeyword(searchKey);
        mineContactAdapter.setShowAll(isShowAll);
        mineContactAdapter.notifyDataSetChanged();
        // Starts the new results at the top instead of at the old scroll position.
        mineContactList.scrollToPosition(0);
    }

    /**
     * Maps a "show all" row to its full query: favourites and phone contacts fill the panel,
     * enterprise and terminal rows load directory page 0 with the matching scope, and external
     * contacts rerun searchExternalContacts, which shows through showMineResults in the first
     * list.
     */
    public final void showAllByType(ContactSearchResultItemType itemType) {
        if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            showAllMineContacts();
        } else if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            showAllHardTerminals(false);
        } else if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT) {
            showAllPhoneContacts();
        } else if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            searchExternalContacts(searchKey);
        } else if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL) {
            showAllHardTerminals(true);
        } else {
            HCLog.error(TAG, "unknown type");
        }
    }

    /**
     * Runs the favourites query again with searchKey and delivers on the main thread; errors are
     * only logged.
     */
    public final void showAllMineContacts() {
        List<ContactModel> contactModels = new ArrayList<>();
        CorporateContactDbImpl.getInstance(AppContextHolder.getAppContext())
                .getContactsByName(searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> onMineContactsQueried(contactModels, contacts),
                        throwable -> HCLog.error(TAG, "throwable " + throwable));

    }

    /**
     * Converts the database rows, prepends a favourites title and opens the panel without paging;
     * when nothing matched, mineContacts is kept and the panel stays as it was.
     */
    private void onMineContactsQueried(List contactModels, List contacts) throws Throwable {
        if (!contacts.isEmpty()) {
            List convertedContacts = ContactUtil.convertCorpContacts(false, contacts, true);
            contactModels.addAll(convertedContacts);
        }
        if (!contactModels.isEmpty()) {
            ContactModel mineTitle = new ContactModel();
            mineTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            mineTitle.setName(AppContextHolder.getApp().getString(R.string.hwmconf_contact_search_mine));
            contactModels.add(0, mineTitle);
            mineContacts.clear();
            mineContacts.addAll(contactModels);
            refreshSearchResults(false);
        }
    }

    /**
     * Loads page 0 without appending, so the result replaces the panel content and opens it; true
     * selects hard terminals, false directory users.
     */
    public final void showAllHardTerminals(boolean hardTermianl) {
        loadPage(0, false, hardTermianl);
    }

    /**
     * Marks a page as pending before checking the key, then resets the flag if the key is empty.
     * showLoading true appends a scrolled-to page, false replaces the panel. The offset is
     * startPage times 200 with 200 entries, so page 2 passes 400 and 200.
     */
    public final void loadPage(int startPage, boolean showLoading, boolean hardTermianl) {
        loading = true;
        if (TextUtils.isEmpty(searchKey)) {
            loading = false;
            return;
        }
        CorporateContactSearchConstant.CorporateContactSearchScope searchScope;
        if (hardTermianl) {
            searchScope = CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL;
        } else {
            searchScope = CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER;
        }
        CorporateContactSearchConstant.CorporateContactSearchScope finalSearchScope = searchScope;
        CorporateContactInfoImpl.create(AppContextHolder.getAppContext())
                .queryUserDetail(startPage * 200, 200, searchKey, "", true, searchScope)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((contactPageResult) -> onShowAllPageLoaded(startPage, finalSearchScope, showLoading,
                        hardTermianl, contactPageResult), throwable -> onShowAllPageError(throwable));
    }

    /**
     * A null result only clears the pending flag. A page with no contacts leaves pageIndex
     * unchanged, so the next scroll near the end asks for the same page again.
     */
    private void onShowAllPageLoaded(int startPage, CorporateContactSearchConstant.CorporateContactSearchScope finalSearchScope, boolean showLoading, boolean hardTermianl, ContactPageResult contactPageResult) throws Throwable {
        if (contactPageResult == null) {
            loading = false;
            return;
        }
        List<CorporateContactInfoModel> contactInfoModels = contactPageResult.getContactList();
        if (contactInfoModels != null && !contactInfoModels.isEmpty()) {
            List<ContactModel> searchResultItems = ContactUtil.convertCorpContacts(false, contactInfoModels, false);
            // Only page 0 gets a title, "enterprise" for directory users and "device" for hard
            // terminals, so appended pages continue the list under it.
            if (startPage == 0) {
                ContactModel mineTitle = new ContactModel();
                mineTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                String title = finalSearchScope == CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER
                        ? AppContextHolder.getApp().getString(R.string.hwmconf_contact_search_enterprise)
                        : AppContextHolder.getApp().getString(R.string.hwmconf_device);
                mineTitle.setName(title);
                searchResultItems.add(0, mineTitle);
            }
            pageIndex++;
            // Scroll pages append and redraw; a first load replaces the list and opens the panel,
            // with paging enabled only for directory users.
            if (showLoading) {
                mineContacts.addAll(searchResultItems);
                showAllContactAdapter.notifyDataSetChanged();
            } else {
                mineContacts.clear();
                mineContacts.addAll(searchResultItems);
                refreshSearchResults(!hardTermianl);
            }
        }
        loading = false;
    }

    /**
     * Clears the pending flag so later scrolls can retry, logs, and shows an "operation failed"
     * toast.
     */
    private void onShowAllPageError(Throwable throwable) throws Throwable {
        HCLog.error(TAG, "doRefresh " + throwable);
        loading = false;
        ContactUtil.showToast(AppContextHolder.getApp()
                .getString(R.string.hwmconf_toast_operation_fail), activity);
    }

    /**
     * Searches the phone book with the current key and, on the UI thread, fills the panel with a
     * title plus the converted contacts; an empty or null list leaves the panel unchanged, and
     * cancel or failure is only logged.
     */
    public final void showAllPhoneContacts() {
        queryPhoneContacts(searchKey, true, true, new CancelableCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> list) {
                activity.runOnUiThread(() -> {
                    if (list != null && !list.isEmpty()) {
                        List<ContactModel> contacts = new ArrayList<>();
                        ContactModel termianlTitle = new ContactModel();
                        termianlTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                        termianlTitle.setName(AppContextHolder.getApp().getString(R.string.hwmconf_contact_search_phone_contact));
                        contacts.add(0, termianlTitle);
                        contacts.addAll(ContactUtil.transPhoneContacts(list));
                        mineContacts.clear();
                        mineContacts.addAll(contacts);
                        refreshSearchResults(false);
                    }
                });
            }

            @Override
            public void onCancel() {
                HCLog.error(TAG, "queryPhoneContact onCancel");
            }

            @Override
            public void onFailed(int errorCode, String errorDesc) {
                HCLog.error(TAG, "queryPhoneContact onFailed");
            }
        });
    }

    /**
     * Favourites page search: the local database is queried by name, and both success and error
     * end in showMineResults, so a failed query shows the empty view for the current key.
     */
    public final void searchFavourites(String keyword) {
        List<ContactModel> favorite = new ArrayList<>();
        CorporateContactDbImpl.getInstance(AppContextHolder.getAppContext())
                .getContactsByName(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> onMineContactsLoaded(favorite, keyword, contacts),
                        throwable -> onMineContactsError(favorite, keyword, throwable));

    }

    /**
     * Hides the loading dialog, converts any rows into the result list and shows it.
     */
    private void onMineContactsLoaded(List favorite, String keyword, List contacts) throws Throwable {
        activity.hideLoadingDialog();
        if (!contacts.isEmpty()) {
            List convertedContacts = ContactUtil.convertCorpContacts(false, contacts, true);
            favorite.addAll(convertedContacts);
        }
        showMineResults(favorite, keyword);
    }

    /**
     * Shows whatever the list holds, which is empty here, so the empty view appears.
     */
    private void onMineContactsError(List favorite, String keyword, Throwable throwable) throws Throwable {
        activity.hideLoadingDialog();
        showMineResults(favorite, keyword);
    }

    /**
     * Enterprise page search: first 200 directory users matching the keyword.
     */
    public final void searchEnterpriseContacts(String keyword) {
        List<ContactModel> enterprise = new ArrayList<>();
        CorporateContactInfoImpl.create(AppContextHolder.getAppContext())
                .queryUserDetail(0, 200, keyword, "", true, CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactPageResult -> onEnterpriseContactsLoaded(enterprise, keyword, contactPageResult),
                        throwable -> onEnterpriseContactsError(enterprise, keyword, throwable));
    }

    /**
     * Any returned users are converted and shown, then the loading dialog is hidden.
     */
    private void onEnterpriseContactsLoaded(List enterprise, String keyword, ContactPageResult contactPageResult) throws Throwable {
        List<CorporateContactInfoModel> enterpriseModelList = contactPageResult.getContactList();
        if (enterpriseModelList != null && !enterpriseModelList.isEmpty()) {
            List convertedContacts = ContactUtil.convertCorpContacts(false, enterpriseModelList, false);
            enterprise.addAll(convertedContacts);
        }
        HCLog.info(TAG, "isApEdition do not search queryPhoneContact");
        showMineResults(enterprise, keyword);
        activity.hideLoadingDialog();
    }

    /**
     * Hides the dialog and shows the empty list.
     */
    private void onEnterpriseContactsError(List enterprise, String keyword, Throwable throwable) throws Throwable {
        activity.hideLoadingDialog();
        showMineResults(enterprise, keyword);
    }

    /**
     * External-contact search; success and error both reach showMineResults.
     */
    public final void searchExternalContacts(String keyword) {
        List<ContactModel> result = new ArrayList<>();
        ExternalContactInfoImpl.getInstance(AppContextHolder.getAppContext())
                .queryCorpExternalContact(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> onExternalContactsLoaded(result, keyword, contacts),
                        throwable -> onExternalContactsError(result, keyword, throwable));
    }

    /**
     * Null or empty lists leave the result empty, so the empty view shows.
     */
    private void onExternalContactsLoaded(List result, String keyword, List contacts) throws Throwable {
        if (contacts != null && !contacts.isEmpty()) {
            List<ContactModel> externalContacts = ContactUtil.convertExternalContacts(contacts);
            result.addAll(externalContacts);
        }
        showMineResults(result, keyword);
        activity.hideLoadingDialog();
    }

    /**
     * Shows the empty result list, then hides the dialog.
     */
    private void onExternalContactsError(List result, String keyword, Throwable throwable) throws Throwable {
        showMineResults(result, keyword);
        activity.hideLoadingDialog();
    }

    /**
     * Runs the sources one after another: favourites, 20 directory users, 5 hard terminals, then
     * external contacts, each step filling its own list before starting the next. The small counts
     * feed section previews, not full lists. result is the phone-number and email rows from
     * searchAll.
     */
    public final void searchCombined(String keyword, List<ContactModel> result) {
        List<ContactModel> myFavoritesList = new ArrayList<>();
        List<ContactModel> enterpriseUserList = new ArrayList<>();
        List<ContactModel> externalContactList = new ArrayList<>();
        List<ContactModel> hardTerminalList = new ArrayList<>();
        List<ContactModel> phoneContactList = new ArrayList<>();
        CorporateContactDbImpl.getInstance(AppContextHolder.getAppContext())
                .getContactsByName(keyword)
                .flatMap(contacts -> {
                    if (!contacts.isEmpty()) {
                        List convertedContacts = ContactUtil.convertCorpContacts(false, contacts, true);
                        myFavoritesList.addAll(convertedContacts);
                    }
                    return CorporateContactInfoImpl.create(AppContextHolder.getAppContext())
                            .queryUserDetail(0, 20, keyword, "",
                                    true, CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER);
                }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(contactPageResult -> {
                    List<CorporateContactInfoModel> enterpriseModels = contactPageResult.getContactList();
                    if (enterpriseModels != null && !enterpriseModels.isEmpty()) {
                        List convertedContacts = ContactUtil.convertCorpContacts(false,
                                enterpriseModels, false);
                        enterpriseUserList.addAll(convertedContacts);
                    }
                    return CorporateContactInfoImpl.create(AppContextHolder.getAppContext())
                            .queryUserDetail(0, 5, keyword,
                                    "", true, CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(contactPageResult -> {
                    List<CorporateContactInfoModel> hardTerminalModels = contactPageResult.getContactList();
                    if (hardTerminalModels != null && !hardTerminalModels.isEmpty()) {
                        List convertedContacts = ContactUtil.convertCorpContacts(false,
                                hardTerminalModels, false);
                        hardTerminalList.addAll(convertedContacts);
                    }
                    return ExternalContactInfoImpl.getInstance(AppContextHolder.getAppContext())
                            .queryCorpExternalContact(keyword);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(externalContacts -> {
                    if (externalContacts != null && !externalContacts.isEmpty()) {
                        List<ContactModel> externalContactModels = ContactUtil.convertExternalContacts(externalContacts);
                        externalContactList.addAll(externalContactModels);
                    }
                    // The phone book is searched only on a China site with PSTN enabled; otherwise
                    // results are shown now with an empty phone list.
                    if (!BizApiRegistry.getSdkHandle().isChinaSite() || !ContactUtil.isPstnEnabled()) {
                        HCLog.info(TAG, "isApEdition do not search queryPhoneContact");
                        showMergedResults(result, myFavoritesList, enterpriseUserList, externalContactList,
                                hardTerminalList, phoneContactList, keyword);
                    } else {
                        // The phone-book query runs after the four chained queries; success and
                        // failure both show the merged lists, and cancel shows nothing.
                        queryPhoneContacts(keyword, true,
                                false, new CancelableCallback<List<Contact>>() {
                                    @Override
                                    public void onSuccess(List<Contact> list) {
                                        if (list != null && !list.isEmpty()) {
                                            phoneContactList.addAll(ContactUtil.transPhoneContacts(list));
                                        }
                                        showMergedResults(result, myFavoritesList, enterpriseUserList,
                                                externalContactList, hardTerminalList, phoneContactList, keyword);
                                    }

                                    @Override
                                    public void onCancel() {
                                        HCLog.error(TAG, "queryPhoneContact onCancel");
                                    }

                                    @Override
                                    public void onFailed(int errorCode, String errorDesc) {
                                        HCLog.error(TAG, "queryPhoneContact onFailed");
                                        showMergedResults(result, myFavoritesList, enterpriseUserList,
                                            externalContactList, hardTerminalList, phoneContactList, keyword);
                                    }
                                });
                    }
                }, throwable -> {
                    // A failure anywhere in the chain still shows the lists filled by the steps
                    // that had already finished.
                    showMergedResults(result, myFavoritesList, enterpriseUserList,
                            externalContactList, hardTerminalList, phoneContactList, keyword);
                });
    }

    /**
     * Hard-terminal page search through queryHardTerminal, first 200 matches.
     */
    public final void searchHardTerminals(String keyword) {
        List<ContactModel> terminal = new ArrayList<>();
        CorporateContactInfoImpl.create(AppContextHolder.getAppContext())
                .queryHardTerminal(0, 200, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactPageResult -> onHardTerminalLoaded(terminal, keyword, contactPageResult),
                        throwable -> onHardTerminalError(terminal, keyword, throwable));
    }

    /**
     * Converts any terminals, shows them and hides the dialog.
     */
    private void onHardTerminalLoaded(List terminal, String keyword, ContactPageResult contactPageResult) throws Throwable {
        List<CorporateContactInfoModel> terminalModelList = contactPageResult.getContactList();
        if (terminalModelList != null && !terminalModelList.isEmpty()) {
            List convertedContacts = ContactUtil.convertCorpContacts(false, terminalModelList, false);
            terminal.addAll(convertedContacts);
        }
        showMineResults(terminal, keyword);
        activity.hideLoadingDialog();
    }

    /**
     * Hides the dialog and shows the empty list.
     */
    private void onHardTerminalError(List terminal, String keyword, Throwable throwable) throws Throwable {
        activity.hideLoadingDialog();
        showMineResults(terminal, keyword);
    }

    /**
     * Searches the device phone book. With an empty keyword or a null callback it only logs, so
     * the callback is never called and a loading dialog shown by the caller stays open. The
     * wrapper forwards only onSuccess and onFailed; onCancel is never called from here.
     */
    public final void queryPhoneContacts(String keyword, boolean includeName, boolean includeNumber,
            CancelableCallback<List<Contact>> callback) {
        if (!TextUtils.isEmpty(keyword) && callback != null) {
            new ContactLoader().fetchContacts(activity, keyword, includeName, includeNumber,
                    new FailureCallback<List<Contact>>() {
                        @Override
                        public void onSuccess(List<Contact> list) {
                            HCLog.info(TAG, "query contact result size:" + list.size());
                            callback.onSuccess(list);
                        }

                        @Override
                        public void onFailed(int errorCode, String errorDesc) {
                            HCLog.info(TAG, "query contact fail");
                            callback.onFailed(errorCode, errorDesc);
                        }
                    });
            return;
        }
        HCLog.error(TAG, "queryPhoneContact failed param is empty");
    }

    /**
     * Phone-contact page search; success and failure both hide the dialog and show the list, while
     * cancel only hides the dialog.
     */
    public final void searchPhoneContacts(String keyword) {
        List<ContactModel> phoneContact = new ArrayList<>();
        queryPhoneContacts(keyword, true, true, new CancelableCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contacts) {
                activity.hideLoadingDialog();
                if (contacts != null && !contacts.isEmpty()) {
                    phoneContact.addAll(ContactUtil.transPhoneContacts(contacts));
                }
                showMineResults(phoneContact, keyword);
            }

            @Override
            public void onCancel() {
                HCLog.error(TAG, "queryPhoneContact onCancel");
                activity.hideLoadingDialog();
            }

            @Override
            public void onFailed(int errorCode, String errorDesc) {
                HCLog.error(TAG, "queryPhoneContact onFailed");
                activity.hideLoadingDialog();
                showMineResults(phoneContact, keyword);
            }
        });
    }

    /**
     * Full search. On a China site with PSTN or scheduleAndSmsEnable, a numeric keyword first gets
     * a phone-number title, a number row and a divider row. Precedence makes the test (starts with
     * '+' and length 2) or length >= 3: "+8" and "123" qualify, "12" does not. Every '+' is
     * removed before the digit check.
     */
    public final void searchAll(String keyword) {
        List<ContactModel> result = new ArrayList<>();
        boolean isChinaSite = BizApiRegistry.getSdkHandle().isChinaSite();
        if (isChinaSite && (ContactUtil.isPstnEnabled() || scheduleAndSmsEnable)) {
            String pureNumber = keyword.startsWith("+") ? keyword.replace("+", "") : keyword;
            if (TextUtils.isDigitsOnly(pureNumber)
                    && (keyword.startsWith("+") && keyword.length() == 2 || keyword.length() >= 3)) {
                ContactModel phoneNumTitle = new ContactModel();
                phoneNumTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                phoneNumTitle.setName(AppContextHolder.getApp().getString(R.string.hwmconf_hint_phone_number));
                result.add(0, phoneNumTitle);

                ContactModel phoneNumItem = new ContactModel();
                phoneNumItem.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER);
                phoneNumItem.setName(keyword);
                boolean notPhoneNumber = !NumberFormatter.isPhoneNumber(keyword);
                // A keyword that passes the +99 check but is not a phone number is stored as a SIP
                // number; any other is stored as a mobile number.
                if (Plus99NumberChecker.isPlus99Number(keyword) && notPhoneNumber) {
                    phoneNumItem.setSipNumber(keyword);
                } else {
                    phoneNumItem.setMobileNumber(keyword);
                }
                phoneNumItem.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_TELEPHONE);
                result.add(phoneNumItem);

                ContactModel showAllItem = new ContactModel();
                showAllItem.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER);
                showAllItem.setShowDividerBottom(true);
                result.add(showAllItem);
            }
        }
        // These leading rows become the common list shown first in the merged results.
        addEmailSearchItem(result, keyword);
        searchCombined(keyword, result);
    }

    /**
     * When schedule mode is on, adds an email title, an outside attendee row using the keyword as
     * both name and address, and a divider row; the keyword's format is not checked, and a null
     * list or empty keyword only logs.
     */
    public final void addEmailSearchItem(List<ContactModel> result, String keyword) {
        if (result == null || TextUtils.isEmpty(keyword)) {
            HCLog.error(TAG, "doSearchEmail return");
            return;
        }
        if (scheduleEnabled) {
            ContactModel resultTitle = new ContactModel();
            resultTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            resultTitle.setName(AppContextHolder.getApp().getString(R.string.hwmconf_mine_email));
            result.add(resultTitle);

            ContactModel item = new ContactModel();
            item.setType(ContactSearchResultItemType.ITEM_TYPE_EMAIL);
            item.setName(keyword);
            item.setEmail(keyword);
            item.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_OUTSIDE);
            result.add(item);

            ContactModel allItem = new ContactModel();
            allItem.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER);
            allItem.setShowDividerBottom(true);
            result.add(allItem);
        }
    }

    /**
     * Builds the phone section of the mixed layout: empty input gives an empty list; otherwise a
     * title goes first. With more than four entries only the title and three contacts are kept and
     * a "show all" row is added. Example: 5 contacts make 6 entries; subList(0, 4) keeps the title
     * and 3 contacts, and adding the row to that view gives 5 entries.
     */
    public final List<ContactModel> buildPhoneContactItems(List<ContactModel> phoneContactModels) {
        List<ContactModel> result = new ArrayList<>();
        int phoneContactCount = phoneContactModels.size();
        if (phoneContactCount <= 0) {
            return result;
        }
        result.addAll(phoneContactModels);
        ContactModel phoneContactTitle = new ContactModel();
        phoneContactTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
        phoneContactTitle.setName(AppContextHolder.getApp().getString(R.string.hwmconf_contact_search_phone_contact));
        result.add(0, phoneContactTitle);
        if (result.size() > 4) {
            List<ContactModel> phoneContactList = result.subList(0, 4);
            ContactModel showAllPhoneContact = new ContactModel();
            showAllPhoneContact.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT);
            showAllPhoneContact.setName(AppContextHolder.getApp().getString(R.string.hwmconf_contact_search_all));
            showAllPhoneContact.setShowDividerTop(true);
            phoneContactList.add(showAllPhoneContact);
            return phoneContactList;
        }
        return result;
    }

    /**
     * Shows single-source page results. Empty key clears, a stale key drops the response, and
     * non-empty results get pageTitle as a title inserted into the caller's list itself. Show-all
     * mode is on only for the enterprise page with results.
     */
    private void showSearchResults(String searchKey, List<ContactModel> contactModels) {
        if (TextUtils.isEmpty(this.searchKey)) {
            clearSearchResults();
            return;
        }
        if (!this.searchKey.equals(searchKey)) {
            HCLog.info(TAG, "searchKey change");
            return;
        }
        boolean showEmptyResult = contactModels.isEmpty();
        ContactUtil.setViewVisibility(mineContactEmptyView, showEmptyResult ? View.VISIBLE : View.GONE);
        ContactUtil.setViewVisibility(mineContactLayout, View.VISIBLE);
        if (!showEmptyResult) {
            ContactModel mineTitle = new ContactModel();
            mineTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            mineTitle.setName(pageTitle);
            contactModels.add(0, mineTitle);
        }
        boolean isShowAll = false;
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            isShowAll = !showEmptyResult;
        }
        displayedContacts.clear();
        displayedContacts.addAll(contactModels);
        mineContactAdapter.setKeyword(searchKey);
        mineContactAdapter.setShowAll(isShowAll);
        mineContactAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the empty view, the panel and the first list and empties the first list; the panel's
     * items are left as they are.
     */
    public final void clearSearchResults() {
        ContactUtil.setViewVisibility(mineContactEmptyView, View.GONE);
        ContactUtil.setViewVisibility(showAllContactLayout, View.GONE);
        ContactUtil.setViewVisibility(mineContactLayout, View.GONE);
        displayedContacts.clear();
        mineContactAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the presenter for each settled keyword: hides both panels and the empty view,
     * resets paging and stores the key before any query starts, so earlier responses already fail
     * the key check. An empty key just empties the first list; a null or unlisted pageType starts
     * no search.
     */
    @Override
    public void onChannelChanged(String keyword) {
        ContactUtil.setViewVisibility(showAllContactLayout, View.GONE);
        ContactUtil.setViewVisibility(mineContactLayout, View.GONE);
        pageIndex = 0;
        this.searchKey = keyword;
        ContactUtil.setViewVisibility(mineContactEmptyView, View.GONE);
        if (TextUtils.isEmpty(keyword)) {
            displayedContacts.clear();
            mineContactAdapter.notifyDataSetChanged();
            return;
        }
        if (pageType != null) {
            switch (pageType) {
                case CONTACT_PAGE_TYPE_ALL:
                    searchAll(keyword);
                    break;
                case CONTACT_PAGE_TYPE_MY_FAVOURITE: // 我的收藏
                    searchFavourites(keyword);
                    break;
                case CONTACT_PAGE_TYPE_PHONE_CONTACT:
                    searchPhoneContacts(keyword);
                    break;
                case CONTACT_PAGE_TYPE_ENTERPRISE: // 企业
                    searchEnterpriseContacts(keyword);
                    break;
                case CONTACT_PAGE_TYPE_HARD_TERMINAL: // 硬终端
                    searchHardTerminals(keyword);
                    break;
                case CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL: // 外部联系人
                    searchExternalContacts(keyword);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, leaves onClick
     * unwrapped; the declared return type lets callers write "throw sneakyThrow(t)", and the
     * method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
