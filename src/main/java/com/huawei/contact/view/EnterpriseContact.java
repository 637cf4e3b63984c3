/*
 * Shows either one corporate department or the external contact list inside a FrameLayout panel.
 * For a department, showDept sets currentDeptCode and loadDept either replays a cached list or
 * fetches the department tree. It then counts each child department's people, puts those rows at
 * the top once every count is in, and pages people 200 at a time through loadNextPage and
 * appendPage, driven by scrollListener. For external contacts, showExternal loads everything at
 * once, sorts it and adds letter group headers and side bar syncing. contactList is the adapter's
 * own backing list; deptItems and personItems track its two parts, and refreshing keeps page
 * requests from overlapping. Clicks pass through UiHook before reaching handleClick, and
 * select-all results come back through SelectAllCallback.
 */
package com.huawei.contact.view;

import org.aspectj.lang.ProceedingJoinPoint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmcommonui.ui.swiperefreshlayout.HWMSwipeRefreshLayout;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.view.component.GroupHeaderDecoration;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import unnamed.ActivityRouter;
import unnamed.AddContactListItemAdapter;
import unnamed.AppContextHolder;
import unnamed.UiHook;
import unnamed.AttendeeListHolder;
import unnamed.AttendeeModel;
import unnamed.ContactPageResult;
import unnamed.ContactSearchView;
import unnamed.ContactUtil;
import unnamed.CorporateContactInfoImpl;
import unnamed.DensityUtil;
import unnamed.DepartmentInfoModel;
import unnamed.DepartmentTreeInfoCache;
import unnamed.ExternalContactInfoImpl;
import unnamed.FailureCallback;
import org.aspectj.lang.JoinPoint;
import unnamed.EnterpriseClickBodyClosure;
import unnamed.EnterpriseClickClosure;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class EnterpriseContact extends FrameLayout implements View.OnClickListener {
    /**
     * Static join-point description of onClick, built once by initStaticParts; onClick passes it
     * to Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public static final String TAG = EnterpriseContact.class.getSimpleName();

    static {
        // Runs at class load, so clickStaticPart is set before any onClick can read it.
        initStaticParts();
    }

    public View titleBackView;

    public ImageView titleBackIcon;

    public TextView titleBackText;

    public BreadCrumbsView breadCrumbs;

    public View selectAllView;

    public TextView emptyView;

    public View titleBackSearchView;

    public HWMSwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;

    public AddContactListItemAdapter adapter;

    /**
     * Receives contact selections, removals and the in-page search title; set through setListener.
     */
    public ContactSearchView listener;

    /**
     * Host activity found from the constructor's context; when none is found, initView returns
     * before inflating, so every view field stays null.
     */
    public BaseActivity activity2;

    /**
     * Search scope passed to queryUserDetail when paging the current department's people.
     */
    public CorporateContactSearchConstant.CorporateContactSearchScope scope = CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER;

    public SideBar sideBar;

    /**
     * Selection mode: shows the select-all row, disables pull-to-refresh and makes openSearch hand
     * the title to listener instead of navigating.
     */
    public boolean addContact;

    public boolean schedule;

    public boolean scheduleAndSmsEnable;

    /**
     * True while a people page or the child counts are in flight; onScrolled never starts
     * loadNextPage while it is set.
     */
    public boolean refreshing = false;

    /**
     * Department being shown; it is the cache key for appendPage and loadDept, and the department
     * used by selectAll. resetState sets it back to "".
     */
    public String currentDeptCode = "";

    public ContactPageType pageType = ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE;

    public EnterpriseContactCallback callback;

    /**
     * Contacts already chosen, shared with the adapter through setContacts and passed to every
     * ContactUtil.queryCorpContacts call.
     */
    public List<ContactModel> attendeeModels = new ArrayList<>();

    /**
     * The adapter's backing list: department rows first and then people in department mode, sorted
     * contacts in external mode.
     */
    public List<ContactModel> contactList = new ArrayList<>();

    /**
     * One slot per entry of deptCodes, in the same order; loadDeptUsers fills it with nulls that
     * updateDeptItem then replaces by index.
     */
    public List<ContactModel> deptItems = new ArrayList<>();

    /**
     * People loaded so far; its size is both the next page's start offset and the figure compared
     * with the total count.
     */
    public List<ContactModel> personItems = new ArrayList<>();

    public CheckBox selectAllCheckBox;

    /**
     * Lets the side bar preselect the first letter only on the first alphabet load; resetState
     * does not set it back.
     */
    public boolean firstLoad = true;

    /**
     * Maps child department code to name; replaced by each collectDeptCodes call.
     */
    public Map<String, String> deptNames = new HashMap<>();

    /**
     * Child department codes of the current department; their order fixes the deptItems slots.
     */
    public List<String> deptCodes = new ArrayList<>();

    // 是否点击select all
    public boolean allSelected = false;

    /**
     * Added by showExternal and once department rows are in place; removed by resetState and when
     * appendPage sees the end of the list.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // In selection mode, starting a drag hides the listener's loading indicator.
            if (listener != null && newState == RecyclerView.SCROLL_STATE_DRAGGING && addContact) {
                listener.hideLoading();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // In external mode the side bar follows the letter of the first visible row.
            if (layoutManager instanceof LinearLayoutManager && sideBar != null
                    && pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (firstVisibleItem >= 0 && firstVisibleItem < contactList.size()) {
                    sideBar.setChooseLetter("" + contactList.get(firstVisibleItem).getFirstLetter());
                }
            }
            // Only department mode sets showAll to true, so paging never runs for the external
            // list.
            if (!adapter.isShowAll()) {
                return;
            }
            // A negative dy means scrolling up, which never triggers a page.
            if (!(layoutManager instanceof LinearLayoutManager) || dy < 0 || refreshing) {
                return;
            }

            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int visibleItemCount = layoutManager.getItemCount();
            int lastVisibleItem = linearManager.findLastVisibleItemPosition();
            // Prefetches three rows before the end: with 250 items, last visible position 247
            // gives 250 >= 250 and loads, while 246 does not.
            if (lastVisibleItem + 3 >= visibleItemCount) {
                loadNextPage();
            }
        }
    };

    public AddContactListItemAdapter.ContactActionListener contactClickListener = new AddContactListItemAdapter.ContactActionListener() {
        @Override
        public void onShowAll(ContactSearchResultItemType type) {
        }

        @Override
        public void onAvatarClick(ContactModel item) {
            if (item == null) {
                HCLog.error(TAG, "doOpenContactDetail error empty ContactModel");
                return;
            }
            try {
                // The detail screen gets a model built from the row's JSON; a parse failure is
                // only logged.
                ContactUtil.doOpenContactDetail(activity2, new ContactDetailModel(item.getJSON()));
            } catch (JSONException e) {
                HCLog.error(TAG, "openContactDetail failed : " + e);
            }
        }

        @Override
        public void onAddContact(ContactModel item) {
            if (listener != null) {
                listener.onContactRemoved(item);
            }
        }

        @Override
        public void onRemoveContact(ContactModel item) {
            if (listener != null) {
                listener.showContactDetail(item);
            }
        }

        @Override
        public void onDeptClick(DeptItemModel item) {
            // Opening a sub-department is left to the callback, which receives the row's code;
            // with no callback or row nothing happens.
            if (callback != null && item != null) {
                callback.onDeptSelected(item.getDeptCode());
            }
        }

        @Override
        public void onSelectDept(DeptItemModel item, FailureCallback callback) {
            if (item == null) {
                return;
            }

            // Selecting a whole department is done by ContactUtil with true, using the listener,
            // the chosen list and the adapter's failure callback.
            ContactUtil.queryCorpContacts(item.getDeptCode(), true, listener, attendeeModels, callback);
        }

        @Override
        public void onDeselectDept(DeptItemModel item, FailureCallback callback) {
            if (item == null) {
                return;
            }
            // Same query with false, which undoes that department's selection.
            ContactUtil.queryCorpContacts(item.getDeptCode(), false, listener, attendeeModels, callback);
        }
    };

    public EnterpriseContact(Context context) {
        super(context);
        // Every constructor ends here, so the panel is built the same way however it is inflated.
        initView(context);
    }

    public EnterpriseContact(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public EnterpriseContact(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context);
    }

    public EnterpriseContact(Context context, AttributeSet attributeSet, int defStyleAttrs,
            int defStyleRes) {
        super(context, attributeSet, defStyleAttrs, defStyleRes);
        initView(context);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("EnterpriseContact.java", EnterpriseContact.class);
        // Describes the execution of onClick(View v) returning void; this description is what
        // clickStaticPart holds.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.view.EnterpriseContact",
                        "android.view.View", "v", "", "void"),
                304);
    }

    /**
     * 刷新通讯录操作
     */
    private void onRefresh() {
        // Only the external list reloads on pull; in department mode the gesture just stops the
        // spinner.
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            loadExternalContacts();
        }
        // The spinner is cleared at once, not when loadExternalContacts completes.
        swipeRefreshLayout.setRefreshing(false);
    }

    public final void initView(Context context) {
        activity2 = ContactUtil.findBaseActivity(context);
        if (activity2 == null) {
            HCLog.error(TAG, "context Activity is null");
            return;
        }
        // Inflated with attachToRoot false and then added, so the layout becomes this panel's
        // single child.
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_contact_enterprise_layout, this, false));
        swipeRefreshLayout = findViewById(R.id.hwmconf_contact_enterprise_swiper);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        titleBackView = findViewById(R.id.hwmconf_contact_enterprise_title_back);
        titleBackView.setOnClickListener(this);
        titleBackIcon = findViewById(R.id.hwmconf_contact_enterprise_title_back_view);
        titleBackText = findViewById(R.id.hwmconf_contact_enterprise_title_back_text);
        breadCrumbs = findViewById(R.id.hwmconf_contact_enterprise_bread_crumbs);
        breadCrumbs.setOnTabListener(new BreadCrumbsView.OnTabListener() {
            @Override
            public void onTabSelected(BreadCrumbsView.Crumb crumb) {
                callback.onDeptSelected(crumb.getLabel());
            }
        });
        selectAllView = findViewById(R.id.hwmconf_contact_enterprise_select_all);
        selectAllCheckBox = findViewById(R.id.hwmconf_contact_enterprise_select_check);
        selectAllCheckBox.setChecked(false);
        selectAllView.setOnClickListener(this);
        emptyView = findViewById(R.id.hwmconf_contact_enterprise_list_empty);
        titleBackSearchView = findViewById(R.id.hwmconf_contact_enterprise_title_back_search);
        titleBackSearchView.setOnClickListener(this);
        recyclerView = findViewById(R.id.hwmconf_contact_enterprise_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.clearOnChildAttachStateChangeListeners();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        // The adapter gets contactList itself, so changing contactList and calling
        // notifyDataSetChanged is how rows change.
        adapter = new AddContactListItemAdapter(activity2, contactClickListener, contactList);
        adapter.setContacts(attendeeModels);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Brings the panel back to empty before it is reused or hidden: lists, select-all state,
     * department code, header decoration, paging listener and crumbs.
     */
    public final void resetState() {
        contactList.clear();
        personItems.clear();
        deptItems.clear();
        allSelected = false;
        selectAllCheckBox.setChecked(false);
        adapter.notifyDataSetChanged();
        // 重置当前dept code
        currentDeptCode = "";
        // Removes the first decoration, the group header that showExternal adds.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        emptyView.setVisibility(GONE);

        // Detaching the listener stops any further paging or side bar syncing.
        recyclerView.removeOnScrollListener(scrollListener);
        breadCrumbs.clearCrumbs();
    }

    public final void hideWithAnimation() {
        resetState();
        startAnimation(AnimationUtils.loadAnimation(AppContextHolder.getApplication(), R.anim.hwmconf_exit_right));
        // setVisibility(GONE) below clears contactList once more and hides the side bar.
        setVisibility(GONE);
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Supplies the group header letter for a row; positions outside contactList give "".
     */
    private String getSectionLetter(int pos) {
        if (pos >= 0 && pos <= contactList.size() - 1) {
            return "" + contactList.get(pos).getFirstLetter();
        }
        return "";
    }

    /**
     * 更新部门信息
     *
     * @param count    当前人数
     * @param location 位置
     * @param deptCode 部门CODE
     * @param deptName 部门名称
     */
    public final void updateDeptItem(int count, int location, String deptCode, String deptName) {
        // Builds a department row with its headcount and puts it at slot location; loadDeptUsers
        // adds one null per code first, so every location used here already exists.
        DeptItemModel item = new DeptItemModel();
        item.setType(ContactSearchResultItemType.ITEM_TYPE_DEPARTMENT);
        item.setDeptName(deptName);
        item.setName(deptName);
        item.setDeptContactCount(count);
        item.setDeptCode(deptCode);
        // Flags the row when the department is the user's own.
        item.setSelfDept(ContactUtil.isInMyDepartment(deptCode));
        deptItems.set(location, item);
    }

    /**
     * 打开搜索页面
     */
    public final void openSearch() {
        // Starts with the enterprise title, which only the external page type replaces.
        String title = AppContextHolder.getAppContext().getString(R.string.hwmconf_contact_search_enterprise);
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            title = AppContextHolder.getAppContext().getString(R.string.hwmconf_contact_search_enterprise);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            title = AppContextHolder.getAppContext().getString(R.string.hwmconf_contact_detail_external);
        }
        if (!addContact) {
            // Outside selection mode, the search screen opens by route with the page type and the
            // URL-encoded title; in selection mode the listener shows the title in place.
            ActivityRouter.navigate("cloudlink://hwmeeting/ContactSearchActivity?type="
                    + pageType.getTypeDesc() + "&title=" + Uri.encode(title));
        } else {
            if (listener != null) {
                listener.showPageTitle(pageType, title);
            }
        }
    }

    /**
     * 全选操作，全选本部门联系人
     *
     * @param selected selected
     */
    public final void selectAll(boolean selected, FailureCallback callback) {
        // 处理对外联系人
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            // External selection is computed here from contactList; corporate selection is done by
            // ContactUtil for the whole current department.
            selectExternal(selected, callback);
        } else {
            ContactUtil.queryCorpContacts(currentDeptCode, selected, listener, attendeeModels, callback);
        }
    }

    public final void loadExternalContacts() {
        // Fetches every external contact in one request and handles the result or error on the
        // main thread.
        ExternalContactInfoImpl.getInstance(AppContextHolder.getApplication()).queryAllCorpExternalContact()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContactsLoaded, this::onContactsError);
    }

    private void onContactsLoaded(List list) throws Throwable {
        // The list is replaced whole, and then sorted by ContactModel's own ordering before the
        // side bar letters are collected.
        contactList.clear();
        if (list != null && !list.isEmpty()) {
            List<ContactModel> contacts = ContactUtil.convertExternalContacts(list);
            contactList.addAll(contacts);
            Collections.sort(contactList);
        }
        adapter.notifyDataSetChanged();
        if (contactList.isEmpty()) {
            // The select-all row is hidden when there is nothing to select, and shown again only
            // in selection mode.
            selectAllView.setVisibility(GONE);
        } else if (addContact) {
            selectAllView.setVisibility(VISIBLE);
        }
        emptyView.setVisibility(contactList.size() == 0 ? VISIBLE : GONE);
        updateSideBar();
    }

    /**
     * A failed load keeps any list already shown; only an empty list switches to the empty view.
     */
    private void onContactsError(Throwable throwable) throws Throwable {
        HCLog.error(TAG, throwable.toString());
        if (contactList.isEmpty()) {
            selectAllView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        }
    }

    /**
     * Adds one page of people. With total 450 and 400 people held, a page of 50 brings personItems
     * to 450 and the next request starts at 450. A non-empty page that arrives when 450 are
     * already held is dropped, and paging stops. An empty page also ends paging.
     */
    public final void appendPage(ContactPageResult result) {
        // The empty view is hidden first and only shown again when the list has no rows at all.
        emptyView.setVisibility(GONE);
        if (result == null) {
            // A null result ends the request without touching the list.
            refreshing = false;
            return;
        }
        int total = result.getTotalCount();
        List<CorporateContactInfoModel> list = result.getContactList();
        if (list != null && !list.isEmpty()) {
            if (personItems.size() >= total) {
                adapter.setShowAll(false);
                recyclerView.removeOnScrollListener(scrollListener);
                return;
            } else {
                List<ContactModel> models = ContactUtil.convertCorpContacts(true, list, false);
                personItems.addAll(models);
                contactList.addAll(models);
            }
        } else {
            // An empty page is the end of the list, and it is only an empty state when no
            // department rows or people are shown.
            if (contactList.isEmpty()) {
                selectAllView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
            }
            adapter.setShowAll(false);
            recyclerView.removeOnScrollListener(scrollListener);
        }
        adapter.notifyDataSetChanged();
        // 缓存结果
        ContactUtil.cacheContactDetailList(currentDeptCode, contactList);
        refreshing = false;
    }

    /**
     * Clearing refreshing lets the next scroll retry the same page.
     */
    private void onRefreshFailed(Throwable throwable) throws Throwable {
        HCLog.error(TAG, "refreshEnterprise failed");
        refreshing = false;
    }

    public final void updateSideBar() {
        if (sideBar != null) {
            // Collects distinct first letters in order of first appearance: rows starting A, A, B,
            // D give [A, B, D].
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < contactList.size(); i++) {
                char index = contactList.get(i).getFirstLetter();
                if (!nameList.contains("" + index)) {
                    nameList.add("" + index);
                }
            }
            // The alphabet is applied on the main thread through Observable.just, while the side
            // bar's visibility is set right away.
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((val) -> onAlphabetLoaded(nameList, val), (throent) -> {
                        HCLog.error(TAG, throent.toString());
                    });
            sideBar.setVisibility(nameList.size() > 0 ? VISIBLE : GONE);
        }
    }

    private void onAlphabetLoaded(List<String> nameList, Boolean val) throws Throwable {
        // Hands the side bar the letters collected by updateSideBar.
        sideBar.setAlphabetArray(nameList);
        if (contactList.size() > 0) {
            // 默认选中第一条
            if (firstLoad) {
                firstLoad = false;
                sideBar.setChooseLetter("" + contactList.get(0).getFirstLetter());
            }
        }
    }

    public void scrollToSection(String letter) {
        // Only acts while the external list is visible; letter must be non-empty, since its first
        // character is read.
        if (getVisibility() != VISIBLE || pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            return;
        }
        int position = adapter.getPositionForSection(letter.charAt(0));
        // -1 means no row starts with that letter, so the list stays where it is.
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public final void loadNextPage() {
        // The offset is the number of people held and the page size is 200, so requests go 0, 200,
        // 400 and so on.
        int start = personItems.size();
        int count = 200;
        // Set before the request so further scroll events cannot start a second, overlapping page.
        refreshing = true;
        CorporateContactInfoImpl.create(activity2.getApplication())
                .queryUserDetail(start, count, "", currentDeptCode, false, scope)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailPageLoaded, this::onRefreshFailed);
    }

    private void onDetailPageLoaded(ContactPageResult result) throws Throwable {
        appendPage(result);
    }

    public final void selectExternal(boolean selected, FailureCallback callback) {
        // Collects the contacts in contactList that ContactUtil does not mark unavailable for the
        // current modes and that are not already in AttendeeListHolder's list.
        List<ContactModel> selectedContacts = new ArrayList<>();
        List<AttendeeModel> attendeeCopy = AttendeeListHolder.getAttendeeList();
        for (int i = 0; i < contactList.size(); i++) {
            ContactModel contactModel = contactList.get(i);
            if (ContactUtil.isContactUnavailable(contactModel, selectedContacts, schedule, scheduleAndSmsEnable)) {
                continue;
            }
            if (ContactUtil.containsAttendee(contactModel, attendeeCopy)) {
                continue;
            }
            selectedContacts.add(contactModel);
        }
        if (selected) {
            // Selecting is refused above 500 in total: 480 chosen plus 30 new gives 510, so
            // onFailed(0, "") runs and nothing is appended.
            if (attendeeModels.size() + selectedContacts.size() > 500) {
                // 外面页面toast提示不能大于最大值即可
                callback.onFailed(0, "");
                return;
            }
            listener.appendContacts(selectedContacts);
        } else {
            // On deselection the same collected contacts go to listener.showContacts.
            listener.showContacts(selectedContacts);
        }
        // 更新全选按钮状态
        callback.onSuccess(0);
    }

    public void close() {
        hideWithAnimation();
    }

    public void showDept(String deptCode) {
        // Pull-to-refresh is on by default and turned off in selection mode, where the select-all
        // row and its unchecked state are reset instead.
        swipeRefreshLayout.setEnabled(true);
        if (addContact) {
            swipeRefreshLayout.setEnabled(false);
            selectAllView.setVisibility(VISIBLE);
            allSelected = false;
            selectAllCheckBox.setChecked(false);
        }
        titleBackIcon.setBackgroundResource(R.drawable.hwmconf_contact_main_close);
        // Set before loadDept, since the cache lookup, paging and select-all all read
        // currentDeptCode.
        currentDeptCode = deptCode;
        titleBackText.setText(R.string.hwmconf_contact_organization);
        breadCrumbs.setVisibility(VISIBLE);
        adapter.setShowAll(true);
        // Rows and crumbs are loaded by separate department tree queries and may arrive in any
        // order.
        loadDept(deptCode);
        loadBreadCrumbs(deptCode);
    }

    public void showExternal() {
        // Same pull-to-refresh and select-all setup as showDept.
        swipeRefreshLayout.setEnabled(true);
        if (addContact) {
            swipeRefreshLayout.setEnabled(false);
            selectAllView.setVisibility(VISIBLE);
            allSelected = false;
            selectAllCheckBox.setChecked(false);
        }
        titleBackText.setText(R.string.hwmconf_contact_detail_external);
        titleBackIcon.setBackgroundResource(R.drawable.hwmconf_ic_back);
        breadCrumbs.setVisibility(GONE);
        // Group headers take their labels from getSectionLetter, so they follow contactList's
        // sorted first letters.
        recyclerView.addItemDecoration(new GroupHeaderDecoration(activity2, DensityUtil.dpToPx(activity2, 30),
                DensityUtil.spToPx(activity2, 14.0F), DensityUtil.dpToPx(activity2, 16),
                this::getSectionLetter));
        // With showAll false the scroll listener only syncs the side bar and never pages.
        adapter.setShowAll(false);
        recyclerView.addOnScrollListener(scrollListener);
        loadExternalContacts();
    }

    public final void loadDept(String deptCode) {
        // A cached department is replayed on the main thread; otherwise the tree is fetched, the
        // child codes are collected, and the child counts are loaded.
        if (ContactUtil.contactCache.containsKey(deptCode)) {
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((val) -> loadCachedDept(deptCode, val), (throent) -> {
                        HCLog.error(TAG, throent.toString());
                    });
            return;
        }
        DepartmentTreeInfoCache.getInstance(AppContextHolder.getApplication())
                .getDepartment(deptCode)
                .flatMap(this::collectDeptCodes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadDeptUsers, (throent) -> {
                    HCLog.error(TAG, throent.toString());
                });
    }

    /**
     * Runs before observeOn, on the thread the department source emits on, and fills deptCodes and
     * deptNames before loadDeptUsers reads them.
     */
    private ObservableSource<DepartmentInfoModel> collectDeptCodes(DepartmentInfoModel department) throws Throwable {
        deptCodes.clear();
        // Without child departments deptCodes stays empty, and loadDeptUsers goes straight to
        // people.
        if (department.getChildDepts() != null) {
            deptCodes.addAll(department.getChildDepts());
        }
        this.deptNames = department.getAttributes();
        return Observable.just(department);
    }

    private void loadCachedDept(String deptCode, Boolean withAnimation) throws Throwable {
        // Department rows go to deptItems; every other entry goes to personItems and is shown
        // collapsed. The cached list itself becomes contactList.
        List<ContactModel> list = ContactUtil.contactCache.get(deptCode);
        contactList.clear();
        deptItems.clear();
        personItems.clear();

        for (int i = 0; i < list.size(); i++) {
            ContactModel item = list.get(i);
            if (item instanceof DeptItemModel) {
                DeptItemModel deptItemModel = (DeptItemModel)item;
                deptItems.add(deptItemModel);
            } else if (item instanceof ContactModel) {
                item.setExpanded(false);
                personItems.add(item);
            }
        }
        contactList.addAll(list);
        if (contactList.isEmpty()) {
            selectAllView.setVisibility(GONE);
        }
        emptyView.setVisibility(contactList.size() == 0 ? VISIBLE : GONE);
        adapter.notifyDataSetChanged();
    }

    private void loadDeptUsers(DepartmentInfoModel department) throws Throwable {
        // Each child department gets a one-row query whose total count becomes its headcount. With
        // three codes, tmpMap is {a:0, b:1, c:2} and deptItems is [null, null, null]. Replies fill
        // their slots in any order, and the third one empties the map and starts people paging.
        int count = deptCodes.size();
        contactList.clear();
        deptItems.clear();
        personItems.clear();
        // Kept true during the counts so scrolling cannot start a people page before the
        // department rows are in.
        refreshing = true;
        adapter.notifyDataSetChanged();

        Map<String, Integer> tmpMap = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String code = deptCodes.get(i);
            String name = deptNames.get(code);
            tmpMap.put(code, i);
            deptItems.add(null);
            CorporateContactInfoImpl.create(AppContextHolder.getApplication())
                    .queryUserDetail(0, 1, "", code, true,
                            CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((rsult) -> onDeptUsersLoaded(tmpMap, code, name, rsult), (throent) -> {
                        HCLog.error(TAG, throent.toString());
                        // A failed count still fills the slot, as no people, so the map empties.
                        onDeptUsersLoaded(tmpMap, code, name, new ContactPageResult());
                    });
        }
        // With no child departments no count reply ever comes, so people paging starts here
        // instead.
        if (count == 0) {
            loadNextPage();
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    private void onDeptUsersLoaded(Map<String, Integer> tmpMap, String code, String name,
            ContactPageResult result) throws Throwable {
        // The slot index comes from tmpMap, so a reply lands in its own department's position
        // whatever order the replies arrive in.
        updateDeptItem(result.getTotalCount(), tmpMap.get(code), code, name);

        tmpMap.remove(code);
        if (tmpMap.size() == 0) {
            // Department rows are inserted at the top, ahead of the people loaded next.
            contactList.addAll(0, deptItems);
            adapter.notifyDataSetChanged();
            // 加载人员列表
            loadNextPage();
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * 加载面包屑，之，为了加载所有层级的code以及name
     */
    public final void loadBreadCrumbs(String deptCode) {
        DepartmentTreeInfoCache cache = DepartmentTreeInfoCache.getInstance(AppContextHolder.getApplication());
        cache.getDepartment(deptCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rsult) -> this.fillBreadCrumbs(deptCode, rsult), (throent) -> {
                    HCLog.error(TAG, throent.toString());
                });
    }

    private void fillBreadCrumbs(String deptCode, DepartmentInfoModel result) throws Throwable {
        breadCrumbs.clearCrumbs();
        DepartmentInfoModel entity = result;
        String code = entity.getParentCode();
        String name = entity.getDeptAlias();
        DepartmentInfoModel parent = entity.getParent();
        // Adds one crumb per ancestor step while both the code and the alias are non-empty,
        // reverses the list so the outermost comes first, and then pushes the current department
        // with its own code.
        while (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
            breadCrumbs.addCrumbSilently(name, code);
            code = parent.getParentCode();
            name = parent.getDeptAlias();
            parent = parent.getParent();
        }
        breadCrumbs.reverseCrumbs();
        breadCrumbs.pushCrumb(entity.getDeptName(), deptCode);
    }

    /**
     * Runs the click through the aspect advice chain, which ends in handleClick.
     */
    @Override
    public void onClick(View v) {
        try {
            // The join point for this click has this panel as both this and target, and v as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            AroundClosure closure = new EnterpriseClickClosure(args);
            ProceedingJoinPoint linked = closure.linkStackClosureAndJoinPoint(69648);
            try {
                aspect.invokeWithLog(linked);
                // unlink runs on both the normal and the exceptional path, so the closure is
                // detached either way.
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves onClick unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same link, run and unlink pattern as onClick, here through aroundExecution with an
     * EnterpriseClickBodyClosure.
     */
    public static final void handleClickAdvice(EnterpriseContact contact, View view, JoinPoint joinPoint) {
        try {
            UiHook aspect = UiHook.getInstance();
            Object[] args = {contact, view, joinPoint};
            AroundClosure closure = new EnterpriseClickBodyClosure(args);
            ProceedingJoinPoint linked = closure.linkStackClosureAndJoinPoint(69648);
            try {
                aspect.invokeWithLog(linked);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void handleClick(com.huawei.contact.view.EnterpriseContact e, View v,
            JoinPoint joinPoint) {
        // The soft keyboard is hidden before any of the three actions.
        if (e.activity2 != null) {
            e.activity2.hideSoftInput();
        }
        if (v.getId() == R.id.hwmconf_contact_enterprise_title_back) {
            // Back resets and hides the panel first and then tells the callback.
            e.hideWithAnimation();
            if (e.callback != null) {
                e.callback.onBack();
            }
        } else if (v.getId() == R.id.hwmconf_contact_enterprise_title_back_search) {
            e.openSearch();
        } else if (v.getId() == R.id.hwmconf_contact_enterprise_select_all) {
            // The flag and checkbox flip right away; SelectAllCallback puts them back if selectAll
            // fails.
            e.allSelected = !e.allSelected;
            e.selectAllCheckBox.setChecked(e.allSelected);
            e.selectAll(e.allSelected, new SelectAllCallback(e));
        }
    }

    /**
     * Read by onScrolled, openSearch, selectAll, onRefresh and scrollToSection, so set it before
     * showing a page.
     */
    public void setPageType(ContactPageType contactPageType) {
        pageType = contactPageType;
    }

    public void setAddContact(boolean addContact) {
        this.addContact = addContact;
        if (adapter != null) {
            // Each flag setter also forwards to the adapter when initView has created it.
            adapter.setSelectable(addContact);
        }
    }

    public void setSchedule(boolean schedule) {
        this.schedule = schedule;
        if (adapter != null) {
            adapter.setSingleSelect(schedule);
        }
    }

    public void setScheduleAndSmsEnable(boolean enable) {
        this.scheduleAndSmsEnable = enable;
        if (adapter != null) {
            adapter.setEnterpriseOnly(enable);
        }
    }

    public void setSideBar(SideBar sideBar) {
        this.sideBar = sideBar;
    }

    public void setAddAttendeeModels(List<ContactModel> attendeeModels) {
        // Replaces the shared list, so later ContactUtil selection calls and the adapter both use
        // the new one.
        this.attendeeModels = attendeeModels;
        adapter.setContacts(attendeeModels);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding clears contactList only; personItems, deptItems and currentDeptCode stay until
        // resetState.
        if (GONE == visibility) {
            contactList.clear();
            adapter.notifyDataSetChanged();
            if (sideBar != null) {
                sideBar.setVisibility(GONE);
            }
        }
    }

    public void setCallback(EnterpriseContactCallback callback) {
        this.callback = callback;
    }

    public void setListener(ContactSearchView listener) {
        this.listener = listener;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onDeptSelected gets a department code for drilling down; onBack follows the back button
     * after the panel hides.
     */
    public interface EnterpriseContactCallback {
        void onDeptSelected(String deptCode);

        void onBack();
    }
}
