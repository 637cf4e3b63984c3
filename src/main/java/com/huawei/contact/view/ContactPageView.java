/*
 * A contact page that loads, according to pageType, favourite contacts, phone contacts, hard
 * terminals or the enterprise directory into one RecyclerView over the shared contacts list.
 * showPage picks the source. Each load ends on the main thread in a callback that refills
 * contacts, rebuilds the side bar letters, sets the empty view and hides the loading dialog that
 * showPage opened. Enterprise mode chains several steps: it resolves a department code, then the
 * department summary, then the head count of each child department, and then pages user details as
 * the list scrolls. Drill-down EnterpriseContact panels stack above the list in pageStack, and
 * clicks pass through UiHook before handleClick runs.
 */
package com.huawei.contact.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.swiperefreshlayout.HWMSwipeRefreshLayout;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmconf.presentation.view.component.GroupHeaderDecoration;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.param.CorpConfigParam;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;

import unnamed.AddContactListItemAdapter;
import unnamed.AppContextHolder;
import unnamed.ActivityRouter;
import unnamed.AttendeeListHolder;
import unnamed.AttendeeModel;
import unnamed.BizApiRegistry;
import unnamed.UiHook;
import unnamed.ContactInfoCache;
import unnamed.ContactPageResult;
import unnamed.ContactSearchView;
import unnamed.ContactUtil;
import unnamed.CorporateContactDbImpl;
import unnamed.CorporateContactInfoImpl;
import unnamed.DensityUtil;
import unnamed.DepartmentInfoModel;
import unnamed.DepartmentTreeInfoCache;
import unnamed.ExternalContactsCache;
import unnamed.FailureCallback;
import org.aspectj.lang.JoinPoint;
import unnamed.ContactPageClickBodyClosure;
import unnamed.ContactPageClickClosure;
import unnamed.ContactPageItemClickClosure;
import unnamed.PopItemClickListener;
import unnamed.CancelableCallback;
import unnamed.StringUtil;
import unnamed.ThreadManager;
import unnamed.ToastBuilder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 联系人入口页面
 **/
public class ContactPageView extends FrameLayout implements View.OnClickListener,
        EnterpriseContact.EnterpriseContactCallback {
    // 点击事件与部门条目点击的切面连接点
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Static join point part for department item clicks, which onDeptSelected uses. Like the click
     * part, it is built once by initStaticParts in the static block.
     */
    public static JoinPoint.StaticPart onItemClickedStaticPart;

    public static final String TAG;

    static {
        // This must run in the static initializer so that both static parts are non-null before
        // any onClick or onDeptSelected call builds a join point from them.
        initStaticParts();
        TAG = ContactPageView.class.getSimpleName();
    }

    // close按钮和标题
    public View titleBackView;

    public TextView titleText;

    // 外部联系人入口
    public View externalView;

    // 搜索按钮
    public View searchBackView;

    // 组织/部门
    public View deptView;

    public TextView deptNameView;

    public TextView deptCountView;

    // 关闭回调
    public CloseCallback closeCallback;

    // 添加外部联系人
    public View addExternalView;

    // 列表
    public RecyclerView listView;

    public AddContactListItemAdapter adapter;

    public View contentView;

    // 组织树图标
    public View deptTreeView;

    // 下拉刷新
    public HWMSwipeRefreshLayout refreshLayout;

    public BaseActivity activity;

    //全选
    public View selectAllView;

    public TextView emptyView;

    public CheckBox selectCheckBox;

    public SideBar sideBar;

    // 电话联系人、我的收藏联系人
    public List<ContactModel> contacts = new ArrayList<>();

    // 是否是添加与会人
    public boolean addAttendee = false;

    // 联系人
    public ContactSearchView listener;

    // 是否正在加载联系人数据
    public boolean loading = false;

    // 已经勾选的联系人
    public List<ContactModel> addAttendeeModels = new ArrayList<>();

    /**
     * Defaults to favourites. The AttributeSet constructor switches it to enterprise when the
     * styled boolean is true, and setPageType can override it before showPage reads it.
     */
    public ContactPageType pageType = ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE;

    // 是否已添加分组标题
    public boolean decorationAdded = false;

    // 是否第一次设置侧边栏选中字母
    public boolean firstLoad = true;

    // 查询范围
    public CorporateContactSearchConstant.CorporateContactSearchScope searchScope =
            CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER;

    /**
     * 当前部门编码
     */
    public String keyword = "";

    /**
     * 组织名称
     */
    public String deptName = "";

    /**
     * 组织联系人数量
     */
    public int deptContactCount = 0;

    /**
     * Forwarded to the adapter as enterprise-only, copied into every opened panel, and passed to
     * the availability filter in collectSelectedContacts.
     */
    public boolean scheduleAndSmsEnable;

    /**
     * Turns on single selection in the adapter, is copied into panels, and is also passed to the
     * availability filter in collectSelectedContacts.
     */
    public boolean schedule;

    /**
     * Set only by showEnterprisePanel when it opens an external-contacts panel, so it refers to
     * the most recent such panel. scrollToDept uses it in enterprise mode.
     */
    public EnterpriseContact enterpriseContact;

    /**
     * 部门编码到部门名称的映射
     */
    public Map<String, String> deptNameMap = new HashMap<>();

    /**
     * 部门/组织编号
     */
    public List<String> deptCodes = new ArrayList<>();

    /**
     * 是否选中全部
     */
    public boolean selectAll = false;

    /**
     * Holds one slot per child department, in deptCodes order. The slots start as null
     * placeholders, are filled out of order by onDeptInfoLoaded, and are prepended to contacts
     * once every slot is set.
     */
    public List<ContactModel> deptModels = new ArrayList<>();

    /**
     * User rows fetched so far by paging. Its size is the offset for the next page, and
     * handleContactPage compares it with totalCount to decide when paging stops.
     */
    public List<ContactModel> searchedContacts = new ArrayList<>();

    /**
     * Open EnterpriseContact panels, with the visible one on top. Each panel is also a child view
     * stacked above contentView, which is why onBack can remove them by index.
     */
    public Stack<EnterpriseContact> pageStack = new Stack<>();

    /**
     * Every constructor ends in initView. Only the AttributeSet constructor below also reads the
     * page type attribute.
     */
    public ContactPageView(Context context) {
        super(context);
        initView(context);
    }

    public ContactPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_contact_ContactPageView);
        // When this styled attribute is true the page starts as the enterprise directory.
        // Otherwise the favourites default stays.
        boolean hwmconf_contact_page_type = typedArray.getBoolean(R.styleable.hwmconf_contact_ContactPageView_hwmconf_contact_page_type, false);
        if (hwmconf_contact_page_type) {
            pageType = ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE;
        }
        // The TypedArray is recycled right after its one read, before the views are inflated.
        typedArray.recycle();
        initView(context);
    }

    public ContactPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ContactPageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Looks up the hosting BaseActivity. When there is none, it logs and returns before inflating
     * anything, so every view field and the adapter stay null.
     */
    public final void initView(@NonNull Context context) {
        activity = ContactUtil.findBaseActivity(context);
        if (activity == null) {
            HCLog.error(TAG, "context Activity is null");
            return;
        }
        // The layout is inflated unattached and then added, so contentView is child 0. onBack
        // depends on this when it removes every child after index 0.
        contentView = LayoutInflater.from(context).inflate(R.layout.hwmconf_contact_my_favourite_layout, this, false);
        addView(contentView);
        refreshLayout = contentView.findViewById(R.id.hwmconf_contact_my_favourite_container);
        titleBackView = findViewById(R.id.hwmconf_contact_my_favourite_title_back);
        titleText = findViewById(R.id.hwmconf_contact_my_favourite_title_back_text);
        addExternalView = findViewById(R.id.hwmconf_contact_my_favourite_title_back_add_external);
        // The add-external button is hidden off the China site. showPage shows it again for
        // favourites only when the site check passes and the page is not adding attendees.
        if (!BizApiRegistry.getSdkHandle().isChinaSite()) {
            ContactUtil.setViewVisibility(addExternalView, View.GONE);
        }
        deptTreeView = findViewById(R.id.hwmconf_contact_my_favourite_title_dept_tree);
        externalView = findViewById(R.id.hwmconf_contact_my_favourite_external);
        searchBackView = findViewById(R.id.hwmconf_contact_my_favourite_title_back_search);
        deptView = findViewById(R.id.hwmconf_contact_my_dept);
        deptNameView = findViewById(R.id.hwmconf_contact_my_dept_name);
        deptCountView = findViewById(R.id.hwmconf_contact_my_dept_count);
        bindClickListener(titleBackView);
        bindClickListener(addExternalView);
        bindClickListener(deptTreeView);
        bindClickListener(externalView);
        bindClickListener(searchBackView);
        selectAllView = findViewById(R.id.hwmconf_contact_my_favourite_select_all);
        selectCheckBox = findViewById(R.id.hwmconf_contact_my_favourite_select_check);
        selectCheckBox.setChecked(false);
        bindClickListener(selectAllView);
        listView = findViewById(R.id.hwmconf_contact_my_favourite_list);
        listView.setHasFixedSize(true);
        // Removes any child attach listeners before the layout manager and adapter are set.
        listView.clearOnChildAttachStateChangeListeners();
        listView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets the contacts list and itemListener. From here on the page changes
        // contacts in place and calls notifyDataSetChanged instead of handing over a new list.
        adapter = new AddContactListItemAdapter(activity, itemListener, contacts);
        // The selected-attendee list is passed separately so the adapter can show which rows are
        // already chosen. setAddAttendeeModels replaces it later.
        adapter.setContacts(addAttendeeModels);
        listView.setAdapter(adapter);
        emptyView = findViewById(R.id.hwmconf_contact_my_favourite_list_empty);
    }

    /**
     * Skips null views, so a control missing from the inflated layout does not throw when a
     * listener is bound.
     */
    public final void bindClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 显示联系人页面
     */
    @SuppressLint("SetTextI18n")
    public void showPage() {
        // The loading dialog opened here is hidden by whichever success or error callback ends the
        // chosen load path.
        activity.showLoadingDialog(true);
        // 添加分组标题
        if (pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE && !decorationAdded) {
            GroupHeaderDecoration dividerItemDecoration = new GroupHeaderDecoration(activity,
                    DensityUtil.dpToPx(activity, 30),
                    DensityUtil.spToPx(activity, 14.0F),
                    DensityUtil.dpToPx(activity, 16),
                    this::getFirstLetterAt);
            listView.addItemDecoration(dividerItemDecoration);
            decorationAdded = true;
        }
        // Rows can be selected only when the page is adding attendees. The select-all row is shown
        // and unchecked in that mode.
        adapter.setSelectable(addAttendee);
        // 是否是 添加与会人
        if (addAttendee) {
            ContactUtil.setViewVisibility(selectAllView, View.VISIBLE);
            selectCheckBox.setChecked(false);
        }
        // Pull-to-refresh is off by default. It is turned on only for favourites when the page is
        // not adding attendees.
        refreshLayout.setEnabled(false);
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE) {
            // 我的收藏
            if (!addAttendee && BizApiRegistry.getSdkHandle().isChinaSite()) {
                ContactUtil.setViewVisibility(addExternalView, View.VISIBLE);
            }
            titleText.setText(R.string.hwmconf_contact_search_mine);
            adapter.setShowAll(false);
            listView.addOnScrollListener(scrollListener);
            refreshLayout.setEnabled(!addAttendee);
            // A refresh only asks the server for external contacts and does not reload the list.
            // onRefreshRequested stops the spinner right away.
            refreshLayout.setOnRefreshListener(this::onRefreshRequested);
            loadMyFavourite();
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT) {
            // 展示手机联系人
            titleText.setText(R.string.hwmconf_contact_search_phone_contact);
            adapter.setShowAll(false);
            listView.addOnScrollListener(scrollListener);
            ContactUtil.setViewVisibility(selectAllView, View.GONE);
            // Phone contacts hide select-all, since selectAllContacts has no phone-contact branch.
            loadPhoneContacts();
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL) {
            // 展示硬终端
            titleText.setText(R.string.hwmconf_device);
            // The hard-terminal list gets its own empty-state text.
            emptyView.setText(R.string.hwmconf_hard_terminal_empty);
            adapter.setShowAll(false);
            listView.addOnScrollListener(scrollListener);
            loadHardTerminal();
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            externalView.setVisibility(View.VISIBLE);
            deptTreeView.setVisibility(View.VISIBLE);
            titleText.setText(R.string.hwmconf_contact_search_enterprise);
            // showAll(true) turns on load-more in scrollListener. handleContactPage turns it off
            // when a page comes back empty or the total is reached.
            adapter.setShowAll(true);
            // 加载企业通讯录
            loadEnterpriseRoot();
        }
    }

    /**
     * Returns the first letter of the contact at this position as a String, or "" when the
     * position is outside contacts. For example, position 5 in a list of 5 contacts gives "", and
     * the header decoration then gets no letter.
     */
    private String getFirstLetterAt(int position) {
        String firstLetter = "";
        if (position < 0 || position > contacts.size() - 1) {
            return firstLetter;
        }
        firstLetter += contacts.get(position).getFirstLetter();
        return firstLetter;
    }

    /**
     * 加载企业联系人
     */
    public final void loadEnterpriseRoot() {
        // First step of the enterprise chain: department code, then onKeywordLoaded,
        // loadMyDeptInfo, onMyDeptLoaded, loadDeptInfo, onDeptInfoLoaded and finally
        // beginEnterpriseLoad paging.
        DepartmentTreeInfoCache.getInstance(AppContextHolder.getApplication())
                .getDepartmentCodes()
                .subscribe(this::onKeywordLoaded,
                        this::onEnterpriseInitError);
    }

    /**
     * 加载硬终端列表
     */
    public final void loadHardTerminal() {
        // The list is cleared before the query so that stale rows are gone while terminals load.
        contacts.clear();
        adapter.notifyDataSetChanged();
        // One request for up to 500 terminals from offset 0, handled by handleContactPage with
        // isMore false. Paging never follows, because showPage turned showAll off for this type.
        CorporateContactInfoImpl.create(activity.getApplication())
                .queryHardTerminal(0, 500, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHardTerminalLoaded,
                        this::onHardTerminalError);
    }

    public final void loadMyFavourite() {
        // Reads all stored favourites on the worker scheduler and delivers them on the main thread
        // to onMyFavouriteLoaded or onMyFavouriteError.
        CorporateContactDbImpl.getInstance(AppContextHolder.getApplication())
                .getAllContacts()
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMyFavouriteLoaded,
                        this::onMyFavouriteError);
    }

    private void onEnterpriseInitError(Throwable throwable) throws Throwable {
        activity.hideLoadingDialog();
        HCLog.error(TAG, " initEnterprise error : " + throwable.toString());
        showNetworkError(throwable);
    }

    private void onHardTerminalError(Throwable throwable) throws Throwable {
        activity.hideLoadingDialog();
        HCLog.error(TAG, "queryHardTerminal failed");
        loading = false;
        showNetworkError(throwable);
    }

    /**
     * 我的收藏初始化
     *
     * @param corContacts CorporateContactInfoModel list
     */
    private void onMyFavouriteLoaded(List<CorporateContactInfoModel> corContacts) throws Throwable {
        // A null result leaves contacts as it is and only updates the empty view and the dialog
        // from it.
        if (corContacts != null) {
            contacts.clear();
            List<ContactModel> data = ContactUtil.convertCorpContacts(false, corContacts, true);
            contacts.addAll(data);
            // The converted rows are handed to ContactInfoCache together with onSortedContacts,
            // which sorts, rebuilds the side bar and updates the empty state.
            ContactInfoCache.loadContacts(contacts, this::onSortedContacts);
        } else {
            updateEmptyState(contacts);
        }
    }

    /**
     * On error the list is emptied and the empty view shown, and a toast appears only if the error
     * is a network failure.
     */
    private void onMyFavouriteError(Throwable throwable) throws Throwable {
        HCLog.error(TAG, " initMyFavouriteContacts error : " + throwable);
        activity.hideLoadingDialog();
        clearContactList();
        showNetworkError(throwable);
    }

    private void onRefreshRequested() {
        refreshExternalContacts();
        // The spinner is stopped at once instead of waiting for the server refresh, whose result
        // is only logged.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Receives the letters collected by rebuildSideBar. The first contact's letter is chosen only
     * on the first load, so later rebuilds keep the letter set by scrolling.
     */
    private void applySideBar(List<String> letters, Boolean result) throws Throwable {
        sideBar.setAlphabetArray(letters);
        if (contacts.size() > 0 && firstLoad) {
            firstLoad = false;
            sideBar.setChooseLetter("" + contacts.get(0).getFirstLetter());
        }
    }

    /**
     * Clears loading after the error, so the next scroll can try the same page offset again.
     */
    private void onRefreshError(Throwable throwable) throws Throwable {
        HCLog.error(TAG, "refreshEnterprise failed");
        activity.hideLoadingDialog();
        showNetworkError(throwable);
        loading = false;
    }

    /**
     * Also notifies the topmost panel, so selection changes show in whichever list is visible.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (pageStack.size() > 0) {
            pageStack.peek().notifyAdapter();
        }
    }

    /**
     * Returns false when it handled back by closing the top panel, and true when no panel is open
     * so the caller handles back itself. The new top panel is refreshed because selections may
     * have changed while the closed panel was open.
     */
    public boolean onBackPressed() {
        if (pageStack.size() > 0) {
            pageStack.pop().close();
            if (!pageStack.isEmpty()) {
                pageStack.peek().notifyAdapter();
            }
            return false;
        }
        return true;
    }

    /**
     * 刷新个人通讯录
     */
    public final void refreshExternalContacts() {
        // Fire-and-forget server query. Both outcomes are only logged, and the page list is not
        // touched.
        ExternalContactsCache.getInstance(AppContextHolder.getApplication())
                .queryUsgContacts()
                .subscribe((usgContacts) -> HCLog.info(TAG, "refreshAllPersonalExternalFromUsg result" + usgContacts),
                        (throwable) -> HCLog.error(TAG, "refreshAllPersonalExternalFromUsg throwable" + throwable.toString()));
    }

    /**
     * 清空页面
     */
    public final void clearContactList() {
        // Empties the list, clears the side bar letters, shows the empty view and hides
        // select-all.
        contacts.clear();
        rebuildSideBar();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
        selectAllView.setVisibility(View.GONE);
    }

    /**
     * Sorts the list it is handed in place, then rebuilds the side bar letters from contacts and
     * updates the empty state from that list.
     */
    private void onSortedContacts(List<ContactModel> models) {
        Collections.sort(models);
        rebuildSideBar();
        adapter.notifyDataSetChanged();
        updateEmptyState(models);
    }

    /**
     * Hides select-all when the list is empty but never shows it again. It always hides the
     * loading dialog.
     */
    public final void updateEmptyState(List<ContactModel> list) {
        boolean isEmpty = list.isEmpty();
        if (isEmpty) {
            selectAllView.setVisibility(View.GONE);
        }
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        activity.hideLoadingDialog();
    }

    /**
     * 更新联系人条目
     *
     * @param resultModel 查询结果
     * @param isMore      是否为企业通讯录分页加载
     */
    public final void handleContactPage(ContactPageResult resultModel, boolean isMore) {
        // A null result skips everything except resetting loading.
        if (resultModel != null) {
            int totalCount = resultModel.getTotalCount();
            List<CorporateContactInfoModel> corList = resultModel.getContactList();
            if (corList != null && !corList.isEmpty()) {
                // Stop rule: a non-empty page that arrives when searchedContacts already holds
                // totalCount rows is dropped and paging ends. For example, with a total of 450,
                // pages of 200 and 200 and 50 bring the count to 450, and any further rows are
                // ignored.
                if (searchedContacts.size() >= totalCount) {
                    adapter.setShowAll(false);
                    listView.removeOnScrollListener(scrollListener);
                    return;
                }
                // isMore is passed as the first conversion flag: true for enterprise pages and
                // false for hard terminals.
                List<ContactModel> pageContacts = ContactUtil.convertCorpContacts(isMore, corList, false);
                searchedContacts.addAll(pageContacts);
                // Each page is appended to both lists. searchedContacts drives the offset, and
                // contacts is what the adapter shows.
                contacts.addAll(pageContacts);
                // 设置侧边栏
                if (pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                    rebuildSideBar();
                }
                emptyView.setVisibility(View.GONE);
                activity.hideLoadingDialog();
            } else {
                // An empty page clears the list only when nothing is shown yet, so department rows
                // or earlier pages stay on screen.
                if (contacts.isEmpty()) {
                    clearContactList();
                }
                // 取消监听
                adapter.setShowAll(false);
                listView.removeOnScrollListener(scrollListener);
                activity.hideLoadingDialog();
            }
            adapter.notifyDataSetChanged();
        }
        // loading is reset on every path, which lets scrollListener ask for the next page.
        loading = false;
    }

    /**
     * 刷新侧边栏字母界面
     */
    public final void rebuildSideBar() {
        // There is nothing to do until setSideBar has supplied a side bar.
        if (sideBar == null) {
            return;
        }
        List<String> letters = new ArrayList<>();
        // Collects distinct first letters in list order. For sorted contacts "Amy, Anna, Ben" this
        // gives [A, B].
        for (int i = 0; i < contacts.size(); ++i) {
            char firstLetter = contacts.get(i).getFirstLetter();
            if (!letters.contains("" + firstLetter)) {
                letters.add("" + firstLetter);
            }
        }
        // applySideBar is posted to the main thread, while the visibility below is set right away
        // in the current call.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> applySideBar(letters, result),
                        error -> HCLog.error(TAG, " refreshSideBar error : " + error));
        sideBar.setVisibility(letters.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 发起获取联系人请求,正在加载标识为true
     */
    public final void beginEnterpriseLoad() {
        // loading is set for every page type, but only enterprise mode issues the next page
        // request.
        loading = true;
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            loadEnterprisePage();
        }
    }

    /**
     * 滑动监听,主要是设置侧边栏效果,和加载更多
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManagerTemp = recyclerView.getLayoutManager();
            // Any layout manager other than LinearLayoutManager is ignored, because the positions
            // below come from its methods.
            if (!(layoutManagerTemp instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) layoutManagerTemp;
            if (null != sideBar && pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                // The first visible position, checked against contacts, picks the side bar letter
                // as the list scrolls.
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition >= 0 &&
                        firstCompletelyVisibleItemPosition < contacts.size()) {
                    sideBar.setChooseLetter("" + contacts.get(firstCompletelyVisibleItemPosition).getFirstLetter());
                }
            }
            // 不再加载更多时直接返回
            if (!adapter.isShowAll()) {
                return;
            }
            // 加载更多操作
            if (dy >= 0 && !loading) {
                int totalItemCount = layoutManager.getItemCount();
                // For example, with 100 items loaded and item 97 the last visible, 97 + 3 >= 100,
                // so the next page is requested.
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // 此处+3 是为了 提前3个item加载接口数据
                if (lastItemPosition + 3 >= totalItemCount) {
                    //开始加载更多
                    beginEnterpriseLoad();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // In add-attendee mode, starting a drag tells the listener to hide its loading
            // indicator.
            if (listener != null && newState == RecyclerView.SCROLL_STATE_DRAGGING && addAttendee) {
                listener.hideLoading();
            }
        }
    };


    /**
     * 关闭页面
     */
    public void hideView() {
        // The exit animation starts before the view is made GONE. The setVisibility override then
        // clears the list data and the selection.
        Animation animation = AnimationUtils.loadAnimation(AppContextHolder.getApplication()
                , R.anim.hwmconf_exit_right);
        startAnimation(animation);
        setVisibility(View.GONE);
    }

    /**
     * 点击某条item
     */
    public AddContactListItemAdapter.ContactActionListener itemListener = new AddContactListItemAdapter.ContactActionListener() {

        // A lookup that returns a named external contact turns the phone row into that external
        // contact and opens its details. Otherwise the call popup is shown.
        private void onMobileInfoLoaded(ContactModel model, ExternalContactInfoModel data) throws Throwable {
            if (!StringUtil.isNullOrNullText(data.getName())) {
                model.setExternalContact(true);
                model.setContactId(data.getId());
                openContactDetail(model);
            } else {
                dialMobile(model);
            }
        }

        // A failed lookup still falls back to the dial popup before the error is logged.
        private void onMobileInfoError(ContactModel model, Throwable throwable) throws Throwable {
            dialMobile(model);
            HCLog.error(TAG, " doMobileClicked error : " + throwable);
        }

        @Override
        public void onAvatarClick(ContactModel model) {
            // 不是手机联系人 || 是手机联系人,但已是外部联系人 时,直接打开联系人详情页
            if (model.getType() != ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT ||
                    model.isExternalContact()) {
                openContactDetail(model);
                return;
            }
            ContactUtil.queryExternalContact(model.getName(), model.getMobileNumber())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> onMobileInfoLoaded(model, data),
                            throwable -> onMobileInfoError(model, throwable));
        }

        @Override
        public void onAddContact(ContactModel model) {
            if (listener != null) {
                listener.onContactRemoved(model);
            }
        }

        @Override
        public void onRemoveContact(ContactModel model) {
            if (listener != null) {
                listener.showContactDetail(model);
            }
        }

        @Override
        public void onSelectDept(DeptItemModel model, FailureCallback callback) {
            if (model == null) {
                return;
            }
            ContactUtil.queryCorpContacts(model.getDeptCode(), true, listener, addAttendeeModels, callback);
        }

        @Override
        public void onDeselectDept(DeptItemModel model, FailureCallback callback) {
            if (model == null) {
                return;
            }
            ContactUtil.queryCorpContacts(model.getDeptCode(), false, listener, addAttendeeModels, callback);
        }

        @Override
        public void onDeptClick(DeptItemModel model) {
            openEnterprisePage(model.getDeptCode());
        }

        @Override
        public void onShowAll(ContactSearchResultItemType type) {

        }
    };

    /**
     * 处理联系人点击事件,经切面执行
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        // The click goes around UiHook. The closure is unlinked in finally even when the
        // advice throws, and any throwable is rethrown unchecked.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            // The args order (page, view, join point) matches the parameters of onClickAdvised and
            // handleClick.
            AroundClosure closure = new ContactPageClickClosure(args);
            ProceedingJoinPoint point = closure.linkStackClosureAndJoinPoint(69648);
            try {
                aspect.invokeWithLog(point);
            } finally {
                closure.unlink();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 点击事件的第二层切面
     */
    public static final void onClickAdvised(ContactPageView pageView, View view, JoinPoint joinPoint) {
        // Second hook layer. It is static, so the page comes in as an explicit argument, and it
        // uses the same link, invoke and unlink steps as onClick with a different closure.
        try {
            UiHook aspect = UiHook.getInstance();
            Object[] args = {pageView, view, joinPoint};
            AroundClosure closure = new ContactPageClickBodyClosure(args);
            ProceedingJoinPoint point = closure.linkStackClosureAndJoinPoint(69648);
            try {
                aspect.invokeWithLog(point);
            } finally {
                closure.unlink();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 处理联系人点击事件
     *
     * @param pageView  当前页面
     * @param view      被点击的控件
     * @param joinPoint 切面连接点
     */
    public static final void handleClick(ContactPageView pageView, View view, JoinPoint joinPoint) {
        // The soft keyboard is hidden only when the view's context is itself a BaseActivity.
        Context context = pageView.getContext();
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.hideSoftInput();
        }
        int id = view.getId();
        // Dispatches on the clicked view id. Ids that are not listed fall through and nothing
        // happens.
        if (id == R.id.hwmconf_contact_my_favourite_title_back) {
            if (pageView.closeCallback != null) {
                // The close callback runs before the page starts its exit animation.
                pageView.closeCallback.onClose();
            }
            pageView.hideView();
        } else if (id == R.id.hwmconf_contact_my_favourite_title_back_search) { // 跳转到搜索页面
            pageView.openSearch();
        } else if (id == R.id.hwmconf_contact_my_favourite_external) { // 打开外部联系人
            pageView.openExternalContact();
        } else if (id == R.id.hwmconf_contact_my_favourite_title_back_add_external) { // 添加新联系人
            ContactUtil.openEditContact(pageView.activity, new ContactDetailModel(), false);
        } else if (id == R.id.hwmconf_contact_my_favourite_title_dept_tree) { // 打开组织树
            pageView.openEnterprisePage("1");
        } else if (id == R.id.hwmconf_contact_my_favourite_select_all) { //全选功能
            // The flag is flipped before the request. CheckCallback re-syncs the checkbox on
            // success and reverts the flag on failure.
            pageView.selectAll = !pageView.selectAll;
            pageView.selectAllContacts(pageView.selectAll, new CheckCallback(pageView));
        }
    }

    /**
     * 打开企业通讯录页面
     */
    public final void showEnterprisePanel(String deptCode, ContactPageType pageType) {
        // Builds a panel that shares the selection list, listener and mode flags. It is pushed and
        // added on top of this layout, then shows either a department or the external contacts.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.hwmconf_enter_right);
        EnterpriseContact page = new EnterpriseContact(getContext());
        page.setAddAttendeeModels(addAttendeeModels);
        page.setListener(listener);
        page.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        page.setSchedule(schedule);
        page.setAddContact(addAttendee);
        // The panel is pushed before it is shown, so refreshList and onBackPressed can already
        // reach it.
        pageStack.push(page);
        page.setPageType(pageType);
        page.setCallback(this);
        addView(page);
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            page.showDept(deptCode);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            // Only external panels get the side bar, and only they are remembered for
            // scrollToDept.
            page.setSideBar(sideBar);
            enterpriseContact = page;
            page.showExternal();
        }
        page.startAnimation(anim);
        ContactUtil.setViewVisibility(page, View.VISIBLE);
    }

    public final void openExternalContact() {
        showEnterprisePanel("", ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL);
    }

    public final void openEnterprisePage(String deptCode) {
        showEnterprisePanel(deptCode, ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE);
    }

    /**
     * 全选功能
     *
     * @param isSelect 是否选中
     * @param callback 结果回调
     */
    public final void selectAllContacts(boolean isSelect, FailureCallback callback) {
        // Favourites and terminals select from the rows already loaded. Enterprise mode queries
        // the current department by keyword. For any other type neither branch runs and the
        // callback is not called.
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE || pageType == ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL) {
            collectSelectedContacts(isSelect, callback);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            ContactUtil.queryCorpContacts(keyword, isSelect, listener, addAttendeeModels, callback);
        }
    }

    public final void collectSelectedContacts(boolean isSelect, FailureCallback callback) {
        // 过滤出可勾选的联系人
        List<ContactModel> personal = new ArrayList<>();
        // Candidates are loaded rows that the utility does not reject as unavailable and that are
        // not already attendees.
        List<AttendeeModel> attendeeModels = AttendeeListHolder.getAttendees();
        for (int i = 0; i < this.contacts.size(); i++) {
            ContactModel model = this.contacts.get(i);
            if (!ContactUtil.isContactUnavailable(model, personal, schedule, scheduleAndSmsEnable)) {
                if (!ContactUtil.containsAttendee(model, attendeeModels)) {
                    personal.add(model);
                }
            }
        }
        if (isSelect) {
            // Total cap of 500. For example, 480 already selected plus 30 candidates makes 510, so
            // onFailed runs and nothing is appended. 470 plus 30 makes exactly 500 and is allowed.
            if (addAttendeeModels.size() + personal.size() > 500) {
                callback.onFailed(0, "");
                return;
            }
            listener.appendContacts(personal);
        } else {
            // Deselecting passes the same filtered candidates to showContacts.
            listener.showContacts(personal);
        }
        // Success is reported after either branch that did not fail.
        callback.onSuccess(0);
    }

    /**
     * 手机联系人快捷回调
     */
    public final void dialMobile(ContactModel contactSearchResultModel) {
        // A null row is logged and ignored, so no popup appears.
        if (contactSearchResultModel == null) {
            HCLog.error(TAG, "doMobileClicked contactSearchResultModel is null");
            return;
        }
        // Copies the row's name, numbers and hide type into a detail model that both the popup and
        // its item handler use.
        ContactDetailModel dialModel = new ContactDetailModel();
        dialModel.setHideType(contactSearchResultModel.getHideType());
        dialModel.setMobile(contactSearchResultModel.getMobileNumber());
        dialModel.setName(contactSearchResultModel.getName());
        dialModel.setMobilePhones(contactSearchResultModel.getMobilePhones());
        PopItemClickListener popItemClickListener = (item, positionInPopWindow) -> onPopItemClicked(dialModel, item, positionInPopWindow);
        // The external-contact lookup decides which popup is shown. When the lookup fails, the
        // popup is still shown, as if no external contact matched.
        ContactUtil.queryExternalContact(dialModel.getName(), dialModel.getMobile())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> showMobilePopup(popItemClickListener, dialModel, data),
                        throwable -> showMobilePopupError(popItemClickListener, dialModel, throwable));
    }

    private void showMobilePopupError(PopItemClickListener listener, ContactDetailModel model, Throwable throwable) throws Throwable {
        ContactUtil.showContactCallPopup(false, getRootView(), activity, listener, model);
        HCLog.error(TAG, "doMobileClicked failed " + throwable);
    }

    private void showMobilePopup(PopItemClickListener listener, ContactDetailModel dialModel, ExternalContactInfoModel data) throws Throwable {
        // The first argument is true only when a matching external contact has a usable name.
        ContactUtil.showContactCallPopup(!StringUtil.isNullOrNullText(data.getName()), getRootView(), activity, listener, dialModel);
    }

    /**
     * popWindow 条目点击事件
     */
    private void onPopItemClicked(ContactDetailModel model, PopWindowItem item, int positionInPopWindow) {
        // Dispatches on the popup item's tag. Unknown tags are only logged.
        if ("CONTACT_DETAIL_ADD_CONTACT".equals(item.getTag())) {
            ContactUtil.openEditContact(activity, model, false);
        } else if ("CONTACT_DETAIL_DIAL_BY_MOBILE".equals(item.getTag())) {
            String phone = item.getStrData();
            // An empty number from the item is ignored and no call is placed.
            if (!TextUtils.isEmpty(phone)) {
                ContactUtil.doCallByMobile(phone, activity);
            }
        } else if ("CONTACT_DETAIL_DIAL_BY_MEETING".equals(item.getTag())) {
            // No meeting call is started while a call or conference is already running.
            if (ContactUtil.isCallingOrInConf(activity)) {
                return;
            }
            // LoadCallback hides this dialog on success, failure or cancel.
            activity.showLoadingDialog(true);
            // 会议中手机号呼叫
            ContactUtil.doCallByMeetingClicked(activity, model, new LoadCallback(this));
        } else {
            HCLog.debug(TAG, "no matched item clicked");
        }
    }

    /**
     * 打开联系人页面
     */
    public final void openContactDetail(ContactModel model) {
        if (model == null) {
            HCLog.error(TAG, "doOpenContactDetail error empty ContactModel");
            return;
        }
        try {
            // The row is copied into a detail model through its JSON form. A JSON error is logged
            // and no page opens.
            ContactUtil.doOpenContactDetail(activity, new ContactDetailModel(model.getJSON()));
        } catch (JSONException e) {
            HCLog.error(TAG, "openContactDetail failed : " + e);
        }
    }

    public final void showNetworkError(Throwable throwable) {
        // Only unknown-host, timeout and connection errors show the network toast. Other errors
        // are only logged by the callers.
        if (throwable instanceof UnknownHostException ||
                throwable instanceof SocketTimeoutException ||
                throwable instanceof ConnectException) {
            ToastBuilder.showText(AppContextHolder.getContext().getString(R.string.hwmconf_app_network_err),
                    Toast.LENGTH_SHORT,
                    Gravity.CENTER);
        }
    }

    /**
     * 打开搜索页面
     */
    public final void openSearch() {
        // The search title follows the page type. Any other type gets an empty title.
        String pageTitle = "";
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            pageTitle = AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_enterprise);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL) {
            pageTitle = AppContextHolder.getContext().getString(R.string.hwmconf_device);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE) {
            pageTitle = AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_mine);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT) {
            pageTitle = AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_phone_contact);
        }
        // Outside add-attendee mode this navigates to the search activity with the type and a
        // URI-encoded title, so a title with spaces is sent with %20. In add-attendee mode the
        // listener shows the search inline.
        if (!addAttendee) {
            ActivityRouter.navigate("cloudlink://hwmeeting/ContactSearchActivity?type=" + pageType.getTypeDesc()
                    + "&title=" + Uri.encode(pageTitle));
        } else {
            listener.showPageTitle(pageType, pageTitle);
        }
    }

    /**
     * 关闭所有已打开的企业通讯录页面
     */
    @Override
    public void onBack() {
        // Closes every panel at once: the stack is cleared without calling close on each panel,
        // and all children after contentView at index 0 are removed.
        pageStack.clear();
        removeViews(1, getChildCount() - 1);
    }

    public final void loadPhoneContacts() {
        // The permission-gated query may report back off the main thread, so onSuccess moves onto
        // the UI thread before touching views.
        ContactUtil.queryPhoneContactsWithPermission(activity, "", true, new CancelableCallback<List<Contact>>() {
            @Override
            public void onSuccess(final List<Contact> obj) {
                activity.runOnUiThread(() -> onPhoneContactsLoaded(obj));
            }

            @Override
            public void onFailed(int errorCode, String failureMsg) {
                HCLog.error(TAG, "queryPhoneContact onFailed");
                activity.hideLoadingDialog();
                clearContactList();
            }

            @Override
            public void onCancel() {
                HCLog.error(TAG, "queryPhoneContact onCancel");
                activity.hideLoadingDialog();
                clearContactList();
            }

            private void onPhoneContactsLoaded(List<Contact> obj) {
                contacts.clear();
                // A null or empty result leaves the list cleared, with the empty view shown and
                // select-all hidden.
                if (obj == null || obj.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    activity.hideLoadingDialog();
                    clearContactList();
                    return;
                }
                List<ContactModel> contactsPhone = ContactUtil.transPhoneContacts(obj);
                contacts.addAll(contactsPhone);
                // Sorting happens before the side bar is rebuilt, so the letters follow the sorted
                // order.
                Collections.sort(contacts);
                rebuildSideBar();
                emptyView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                activity.hideLoadingDialog();
            }
        });
    }

    public void setAddAttendee(boolean type) {
        this.addAttendee = type;
    }

    public void setListener(ContactSearchView listener) {
        this.listener = listener;
    }

    public void setPageType(ContactPageType pageType) {
        this.pageType = pageType;
    }

    public void setMarginBottom(int marginBottom) {
        // Precondition: the parent must use RelativeLayout params, otherwise this cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
        this.setLayoutParams(layoutParams);
    }

    /**
     * 加载企业列表,完成数据的拼装
     */
    public final void loadEnterprisePage() {
        // The offset is the number of rows already fetched, and each page asks for 200. After two
        // full pages the next request starts at 400. keyword is the department code being listed.
        int offset = searchedContacts.size();
        CorporateContactInfoImpl.create(activity.getApplication())
                .queryUserDetail(offset, 200, "", keyword, false, searchScope)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEnterpriseLoaded,
                        this::onRefreshError);
    }

    public void setSchedule(boolean schedule) {
        this.schedule = schedule;
        // The adapter is null when initView found no activity, so the flag is stored but not
        // applied.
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

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding resets the list data and the select-all state, so the next showPage starts fresh.
        // firstLoad, decorationAdded and keyword are kept.
        if (GONE == visibility) {
            contacts.clear();
            deptModels.clear();
            searchedContacts.clear();
            selectAll = false;
            selectCheckBox.setChecked(false);
            adapter.notifyDataSetChanged();
            if (null != sideBar) {
                sideBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置关闭的回调
     *
     * @param closeCallback 关闭回调
     */
    public void setmCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    /**
     * 关闭联系人页面的回调
     */
    public interface CloseCallback {
        void onClose();
    }

    public void scrollToDept(String deptStr) {
        // Ignored while the page is not visible.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            if (enterpriseContact != null) {
                // Enterprise mode delegates to the remembered external panel, if any.
                enterpriseContact.scrollToSection(deptStr);
            }
        } else {
            // Precondition: deptStr must not be empty. Its first char is the section looked up in
            // the adapter, and -1 means no row starts with that letter.
            char itemInfo = deptStr.charAt(0);
            int position = adapter.getPositionForSection(itemInfo);
            if (position != -1) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listView.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    private void onKeywordLoaded(String s) throws Throwable {
        // Stores the resolved department code as keyword, which loadMyDeptInfo, paging, select-all
        // and the department header all use.
        this.keyword = s;
        loadMyDeptInfo();
    }

    /**
     * 加载企业通讯录组织
     */
    public final void loadMyDeptInfo() {
        // zip waits for both the department info and a one-row user query whose totalCount is the
        // head count. The combiner fills the fields, and the emitted value itself goes unused.
        Observable.zip(DepartmentTreeInfoCache.getInstance(AppContextHolder.getApplication())
                        .getDepartment(keyword),
                CorporateContactInfoImpl.create(AppContextHolder.getApplication())
                        .queryUserDetail(0, 1, "", keyword, true, CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER),
                (depInfo, data) -> combineEnterpriseInfo(depInfo, data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMyDeptLoaded,
                        this::onMyDeptError);
    }

    @SuppressLint("SetTextI18n")
    private void onMyDeptLoaded(Observable result) throws Throwable {
        CorpConfigParam configParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        // A configured company name replaces the enterprise title.
        if (configParam != null && !TextUtils.isEmpty(configParam.getCorpName())) {
            titleText.setText(configParam.getCorpName());
        }
        contacts.clear();
        adapter.notifyDataSetChanged();
        deptNameView.setText(deptName);
        deptCountView.setText(deptContactCount + "");
        deptView.setVisibility(View.VISIBLE);
        // Tapping the department header opens a panel for the current keyword department.
        deptView.setOnClickListener(v -> openEnterpriseSearch(v));
        loadDeptInfo();
    }

    private void onMyDeptError(Throwable throwable) throws Throwable {
        activity.hideLoadingDialog();
        HCLog.error(TAG, " updateMyDeptInfo error : " + throwable);
        showNetworkError(throwable);
    }

    /**
     * 组合 组织和联系人表信息
     *
     * @param departMentInfo 组织数据
     * @param resultModel    总数数据
     * @return Observable
     */
    private Observable combineEnterpriseInfo(@NonNull DepartmentInfoModel departMentInfo,
                                             @NonNull ContactPageResult resultModel) throws Throwable {
        // deptCodes is rebuilt on each call. A null child list leaves it empty, and loadDeptInfo
        // then goes straight to paging.
        deptCodes.clear();
        if (departMentInfo.getChildDepts() != null) {
            deptCodes.addAll(departMentInfo.getChildDepts());
        }
        deptName = departMentInfo.getDeptName();
        deptNameMap = departMentInfo.getAttributes();
        // totalCount of the one-row query is the number shown in deptCountView.
        deptContactCount = resultModel.getTotalCount();
        return Observable.empty();
    }

    private void openEnterpriseSearch(View v) {
        openEnterprisePage(keyword);
    }

    public final void loadDeptInfo() {
        // Sends one one-row query per child department to learn each count. Null placeholders keep
        // the original order whatever order responses come in, and deptCodesIndex serves as a
        // countdown shared by every response.
        int numOfDepts = deptCodes.size();
        deptModels.clear();
        searchedContacts.clear();
        Map<String, Integer> deptCodesIndex = new HashMap<>();
        for (int i = 0; i < numOfDepts; i++) {
            final String deptCode = deptCodes.get(i);
            final String deptName = deptNameMap.get(deptCode);
            deptCodesIndex.put(deptCode, i);
            deptModels.add(null);
            CorporateContactInfoImpl.create(AppContextHolder.getApplication())
                    .queryUserDetail(0, 1, "", deptCode, true, CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onDeptInfoLoaded(deptName, deptCode, deptCodesIndex, result),
                            this::onDeptInfoError);
        }
        // With no child departments, paging starts at once and the scroll listener is attached for
        // load-more.
        if (numOfDepts == 0) {
            beginEnterpriseLoad();
            //没有部门数据
            listView.addOnScrollListener(scrollListener);
        }
    }

    private void onDeptInfoLoaded(String deptName,
                                  String deptCode,
                                  Map<String, Integer> deptCodesIndex,
                                  ContactPageResult resultModel) throws Throwable {
        int total = resultModel.getTotalCount();
        DeptItemModel m = new DeptItemModel();
        m.setType(ContactSearchResultItemType.ITEM_TYPE_DEPARTMENT);
        m.setDeptName(deptName);
        m.setName(deptName);
        m.setDeptContactCount(total);
        m.setSelfDept(ContactUtil.isInMyDepartment(deptCode));
        m.setDeptCode(deptCode);
        // The response fills the slot of its own department and then leaves the countdown. For
        // example, codes A, B, C answering in the order C, A, B fill slots 2, 0 and 1.
        deptModels.set(deptCodesIndex.get(deptCode), m);
        deptCodesIndex.remove(deptCode);
        // The last response prepends every department row, starts user paging, attaches the scroll
        // listener and hides the dialog.
        if (deptCodesIndex.size() == 0) {
            contacts.addAll(0, deptModels);
            adapter.notifyDataSetChanged();
            beginEnterpriseLoad();
            listView.addOnScrollListener(scrollListener);
            activity.hideLoadingDialog();
        }
    }

    private void onDeptInfoError(Throwable throwable) throws Throwable {
        HCLog.error(TAG, " updateDepartmentInfo error : " + throwable);
        activity.hideLoadingDialog();
        showNetworkError(throwable);
    }

    private void onEnterpriseLoaded(ContactPageResult resultModel) throws Throwable {
        // Enterprise pages pass isMore as true, and hard terminals pass false.
        handleContactPage(resultModel, true);
    }

    private void onHardTerminalLoaded(ContactPageResult resultModel) throws Throwable {
        handleContactPage(resultModel, false);
    }

    /**
     * 设置已选中的联系人
     */
    public void setAddAttendeeModels(List<ContactModel> models) {
        // Replaces the shared selection list. Only panels opened after this call get the new list.
        addAttendeeModels = models;
        adapter.setContacts(addAttendeeModels);
    }

    public void setSideBar(SideBar sideBar) {
        this.sideBar = sideBar;
    }

    /**
     * 部门条目点击,经切面执行
     *
     * @param deptCode 部门编码
     */
    @Override
    public void onDeptSelected(String deptCode) {
        // Same hook path as onClick, but linkClosureAndJoinPoint is used and there is no unlink
        // step. The args match onItemClickedBody.
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickedStaticPart, this, this, deptCode);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, deptCode, joinPoint};
            aspect.invokeWithLog(new ContactPageItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onItemClickedBody(ContactPageView pageView, String deptCode, JoinPoint joinPoint) {
        pageView.openEnterprisePage(deptCode);
    }

    /**
     * 初始化切面连接点的静态信息
     */
    public static void initStaticParts() {
        // Builds two method-execution static parts with their signatures once per class. Every
        // onClick or onDeptSelected call wraps one of them in a fresh JoinPoint.
        Factory factory = new Factory("ContactPageView.java", ContactPageView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.view.ContactPageView",
                        "android.view.View", "v", "", "void"),
                811);
        onItemClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked", "com.huawei.contact.view.ContactPageView",
                        "java.lang.String", "deptCode", "", "void"),
                1008);
    }

    /**
     * These static accessors let CheckCallback and LoadCallback read and write page state.
     */
    public static BaseActivity getActivity(ContactPageView pageView) {
        return pageView.activity;
    }

    public static boolean isSelectAll(ContactPageView pageView) {
        return pageView.selectAll;
    }

    /**
     * Returns the value it stored, so a caller can assign and test in one step.
     */
    public static boolean setSelectAll(ContactPageView pageView, boolean selectAll) {
        pageView.selectAll = selectAll;
        return selectAll;
    }

    public static CheckBox getSelectCheck(ContactPageView pageView) {
        return pageView.selectCheckBox;
    }

    /**
     * 不声明受检异常地重新抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast makes the checked Throwable pass as an unchecked T, so it leaves the
        // method unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)", although no value is ever returned.
        throw (T) thrown;
    }

}
