/*
 * Runs the contact search page. Text edits go to the presenter, and searching starts in
 * onChannelChanged, which picks one search path from the page type in the intent extras. The
 * all-type path chains favourites, normal users, hard terminals and external contacts in one
 * RxJava pipeline, may add phone contacts, and ends in showAllSearchResults with grouped sections;
 * each single-type path ends in showFilteredResults with one titled list. Both refill mineResults
 * behind mineAdapter and drop any result whose key no longer equals searchKey. A show-all panel
 * backed by showAllResults lists one category in full and pages enterprise users as that list
 * nears its end.
 */
package com.huawei.contact;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_CONTENT;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER;
import static com.huawei.contact.presenter.ContactSearchResultItemType.ITEM_TYPE_TITLE;
import static com.huawei.hwmbiz.contact.CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL;
import static com.huawei.hwmbiz.contact.CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant.CorporateContactSearchScope;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.contact.PhoneNumber;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.BizApiRegistry;
import unnamed.ChannelRefresher;
import unnamed.ContactInfoCache;
import unnamed.ContactLoader;
import unnamed.ContactPageResult;
import unnamed.ContactSearchAdapter;
import unnamed.ContactSearchItem;
import unnamed.ContactUtil;
import unnamed.CorporateContactDbImpl;
import unnamed.CorporateContactInfoImpl;
import unnamed.ExternalContactInfoImpl;
import unnamed.FailureCallback;
import unnamed.JsonUtils;
import unnamed.HeadPortraitPath;
import unnamed.MyInfoCache;
import unnamed.TitleSearchItem;
import unnamed.PermissionCallback;
import unnamed.PermissionUtil;
import unnamed.PopItemClickListener;
import unnamed.CancelableCallback;
import unnamed.ShowAllSearchItem;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadManager;
import unnamed.TitleMessageInfo;
import unnamed.WindowUtil;

/**
 * 通讯录搜索页面
 */
@CloudlinkRouter("cloudlink://hwmeeting/ContactSearchActivity")
public class ContactSearchActivity extends BaseActivity implements ChannelRefresher.Listener {

    /**
     * The callback classes of this package use this as their log tag too.
     */
    public static final String LOG_TAG = "ContactSearchActivity";

    /**
     * onMobileClicked anchors the call popup to this view.
     */
    public View searchContainer;
    public View backButton;
    public MultifunctionEditText searchEdit;
    public View mineContactLayout;
    public View mineContactEmpty;
    public RecyclerView mineContactList;
    /**
     * initData builds it over mineResults; every render clears and refills that list, then calls
     * notifyDataSetChanged.
     */
    public ContactSearchAdapter mineAdapter;
    /**
     * Its visibility decides what back does: while it is visible, both back paths close this panel
     * instead of leaving the page.
     */
    public View showAllLayout;
    public RecyclerView showAllList;
    /**
     * Its expanded flag turns on scroll paging in ShowAllScrollListener; only the enterprise
     * show-all view sets it to true.
     */
    public ContactSearchAdapter showAllAdapter;

    /**
     * Created in initData with this activity registered as its listener; each text change reaches
     * it through scheduleRefresh.
     */
    public ChannelRefresher presenter;
    /**
     * Set when onChannelChanged starts a search. It is cleared when results are rendered, when the
     * key is empty, or when a phone-contact query is cancelled; while it is set, new keys are not
     * searched.
     */
    public boolean inSearch;
    /**
     * Key of the latest accepted search. Result handlers compare their own key with it to drop
     * stale answers, and show-all queries reuse it.
     */
    public String searchKey = "";

    /**
     * True from the start of loadUserPage until its result or error arrives, or cleared at once on
     * an empty key. The scroll listener waits while it is set, so one page is not requested twice.
     */
    public boolean loading;
    /**
     * Next page to fetch for the show-all enterprise list. loadUserPage asks for offset page*200,
     * each non-empty page raises it by one, and hideShowAllLayout resets it to 0.
     */
    public int page = 0; // 第几页

    /**
     * Rows of the show-all panel: a first fetch replaces them and later pages append to them.
     */
    public final List<ContactSearchItem> showAllResults = new ArrayList<>();
    public final List<ContactSearchItem> mineResults = new ArrayList<>();

    /**
     * Taken from the "type" extra and defaults to the all-categories search; a value that matches
     * no branch in onChannelChanged starts no query.
     */
    public String pageType = ContactPageType.CONTACT_PAGE_TYPE_ALL.getTypeDesc();
    /**
     * The URI-decoded "title" extra; it becomes the search hint and the heading row in
     * showFilteredResults.
     */
    public String title = "";

    @Override
    public void handleIntentExtras(Bundle savedInstanceState) {
        // Each extra is read only when present, so a missing one keeps the field's default.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("type") != null) {
                pageType = savedInstanceState.getString("type");
            }

            if (savedInstanceState.getString("title") != null) {
                title = Uri.decode(savedInstanceState.getString("title"));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_contact_search_layout;
    }

    @Override
    public void initListeners() {
        // BaseActivity calls this before initViews; the views get their listeners there, as each
        // is looked up.
    }

    @Override
    public void initViews() {
        searchContainer = findViewById(R.id.hwmconf_contact_search_container);
        backButton = findViewById(R.id.hwmconf_contact_search_back);
        backButton.setOnClickListener(new BackClickListener(this));

        searchEdit = findViewById(R.id.hwmconf_contact_search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit hands the whole current text to the presenter; the search itself
                // starts in onChannelChanged, not here.
                presenter.scheduleRefresh(s.toString());
            }
        });

        mineContactLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_layout);
        mineContactEmpty = findViewById(R.id.hwmconf_contact_search_mine_contact_empty);
        // Tapping the empty-result view only takes focus off the search box.
        mineContactEmpty.setOnClickListener(this::clearSearchFocus);

        mineContactList = findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        mineContactList.setHasFixedSize(true);
        mineContactList.setLayoutManager(new LinearLayoutManager(this));
        // Touching the result list hides the keyboard; onSearchTouched returns false, so the list
        // still scrolls and handles taps.
        mineContactList.setOnTouchListener(this::onSearchTouched);

        showAllLayout = findViewById(R.id.hwmconf_contact_search_show_all_contact_layout);
        showAllList = findViewById(R.id.hwmconf_contact_search_show_all_contact_list);
        showAllList.setHasFixedSize(true);
        showAllList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    }

    @Override
    public void initData() {
        // One listener instance serves both adapters, so a tap behaves the same in the grouped
        // list and in the show-all panel.
        ItemClickListener itemClickListener = new ItemClickListener(this);
        mineAdapter = new ContactSearchAdapter(this, itemClickListener, mineResults);
        showAllAdapter = new ContactSearchAdapter(this, itemClickListener, showAllResults);
        if (mineContactList != null) {
            mineContactList.setAdapter(mineAdapter);
        }
        if (showAllList != null) {
            showAllList.setAdapter(showAllAdapter);
            showAllList.clearOnChildAttachStateChangeListeners();
            showAllList.addOnScrollListener(new ShowAllScrollListener(this));
        }

        // Bound to the looper of the thread that runs initData.
        presenter = new ChannelRefresher(Looper.myLooper());
        presenter.setListener(this);
        // The box takes focus and the keyboard opens as soon as the page is set up.
        searchEdit.requestFocus();
        WindowUtil.showSoftInput(getWindow(), searchEdit);

        // Without a title extra, the layout's own hint stays.
        if (!TextUtils.isEmpty(title)) {
            searchEdit.setHint(title);
        }
    }

    @Override
    public void initComponents() {
        initNavigation();
    }

    public void initNavigation() {
        // The search box is this page's title bar; only the status bar room is kept.
        clearNavigationBar();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hwmconf_title_grey));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onInitFinished() {
    }

    @Override
    public void onChannelChanged(final String searchKey) {
        // A key that arrives while a search is running is dropped here, not queued.
        // showAllSearchResults, showFilteredResults, a phone-query cancel or the empty-key branch
        // below clear inSearch again.
        if (inSearch) {
            HCLog.info(LOG_TAG, "inSearch do not doSearch");
            return;
        }

        // Both result areas and the empty view are hidden before querying, so old results don't
        // stay on screen under the loading dialog.
        inSearch = true;
        ContactUtil.setViewVisibility(showAllLayout, View.GONE);
        ContactUtil.setViewVisibility(mineContactLayout, View.GONE);
        // Recorded before any query starts; each result handler later compares its own key with
        // this one.
        this.searchKey = searchKey;
        // Each search path hides this dialog when it ends; the empty-key branch below hides it at
        // once.
        showLoadingDialog(false);
        ContactUtil.setViewVisibility(mineContactEmpty, View.GONE);

        // 清空搜索内容，结束搜索
        if (TextUtils.isEmpty(searchKey)) {
            mineResults.clear();
            mineAdapter.notifyDataSetChanged();
            hideLoadingDialog();
            inSearch = false;
            return;
        }

        // 开始搜索
        if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ALL.getTypeDesc())) {
            searchAllWithPhoneNumber(searchKey);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc())) {
            searchFavourites(searchKey);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT.getTypeDesc())) {
            searchPhoneContacts(searchKey);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc())) {
            searchEnterprise(searchKey);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL.getTypeDesc())) {
            searchHardTerminal(searchKey);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL.getTypeDesc())) {
            searchExternal(searchKey);
        }
    }

    /**
     * 大陆站点下，输入纯数字（可带加号）且长度不小于 3 位，或者加号开头长度是 2 时，才展示手机号搜索项
     *
     * @param keyWord 输入的关键字
     */
    public final void searchAllWithPhoneNumber(String keyWord) {
        List<ContactSearchItem> existItemList = new ArrayList<>();
        if (BizApiRegistry.getSdkHandle().isChinaSite()) {
            boolean isNumStarWithPlus = keyWord.startsWith("+");
            // With a leading plus, every '+' is removed before the digit check, so only plus signs
            // and digits are allowed.
            boolean isPhoneNumTypeValid = ((isNumStarWithPlus) ? TextUtils.isDigitsOnly(keyWord.replace("+", "")) : TextUtils.isDigitsOnly(keyWord));
            // Examples: "+8" passes through the two-character plus rule, "12" fails (two
            // characters, no plus), "123" and "+8613" pass, and "a12" fails the digit check.
            boolean isPhoneNumSizeValid = (isNumStarWithPlus && keyWord.length() == 2 || keyWord.length() >= 3);
            // When the key qualifies, the list gets a phone-number heading, a row for the typed
            // number and a show-all row marked for phone numbers. Because the list is then
            // non-empty, showAllSearchResults never takes a single-category branch and puts these
            // rows first.
            if (isPhoneNumTypeValid && isPhoneNumSizeValid) {
                // 大陆地区允许输入手机号并显示手机号搜索结果
                TitleSearchItem titleItem = new TitleSearchItem();
                titleItem.setType(ITEM_TYPE_TITLE);
                titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_hint_phone_number));
                existItemList.add(0, titleItem);
                TitleMessageInfo titleMessageInfo = new TitleMessageInfo();
                titleMessageInfo.setType(ITEM_TYPE_PHONE_NUMBER);
                titleMessageInfo.setTitle(keyWord);
                ContactDetailModel contactDetailModel = new ContactDetailModel();
                contactDetailModel.setMobile(keyWord);
                titleMessageInfo.setDetail(contactDetailModel);
                existItemList.add(titleMessageInfo);
                ShowAllSearchItem showAllSearchItem = new ShowAllSearchItem();
                showAllSearchItem.setItemType(ITEM_TYPE_SHOW_ALL_PHONE_NUMBER);
                showAllSearchItem.setForPhoneNumber(true);
                existItemList.add(showAllSearchItem);
            }
        }
        // When isChinaSite is false or the key doesn't qualify, searchAll runs with an empty local
        // list.
        searchAll(keyWord, existItemList);
    }

    /**
     * 跳转详情页前判空
     *
     * @param contactSearchResultModel 搜索结果实体
     */
    public final void openContactDetail(ContactSearchItem contactSearchResultModel) {
        if (contactSearchResultModel == null || contactSearchResultModel.getDetail() == null) {
            HCLog.error(LOG_TAG, "doOpenContactDetail error empty contactDetail");
            return;
        }

        ContactDetailModel contactDetailModel = contactSearchResultModel.getDetail();
        ContactUtil.doOpenContactDetail(this, contactDetailModel);
    }

    /**
     * 点击号码，弹出呼叫菜单
     */
    public final void onMobileClicked(ContactSearchItem contactSearchResultModel) {
        // A null item, or a detail without a mobile, is logged and returns, so no popup opens.
        if (contactSearchResultModel == null) {
            HCLog.error(LOG_TAG, "doMobileClicked contactSearchResultModel is null");
            return;
        }

        ContactDetailModel detailModel = contactSearchResultModel.getDetail();
        if (detailModel == null || TextUtils.isEmpty(detailModel.getMobile())) {
            HCLog.error(LOG_TAG, "doMobileClicked empty mobile");
            return;
        }

        // The menu handler is bound to this detail model, so each menu choice acts on the tapped
        // row's data.
        PopItemClickListener popItemClickListener = (item, position) -> onMobileMenuItemClicked(detailModel, item, position);
        detailModel.setName(detailModel.getMobile()); // 用号码作为名称
        // The keyboard is hidden before the popup opens over searchContainer.
        hideSoftInput();
        ContactUtil.showContactCallPopup(detailModel.isExternalContact(), searchContainer, ContactSearchActivity.this,
                popItemClickListener, detailModel);
    }

    /**
     * 点击电话后菜单事件
     *
     * @param model    detail
     * @param item     item
     * @param position position
     */
    private void onMobileMenuItemClicked(ContactDetailModel model, PopWindowItem item, int position) {
        // Menu items are told apart by tag. Dialling by phone uses the number stored on the item,
        // not the model's mobile, and an item with no number does nothing.
        if ("CONTACT_DETAIL_DIAL_BY_MEETING".equals(item.getTag())) {
            dialByMeeting(model);
        } else if ("CONTACT_DETAIL_DIAL_BY_MOBILE".equals(item.getTag())) {
            String eachMobile = item.getStrData();
            if (!TextUtils.isEmpty(eachMobile)) {
                ContactUtil.doCallByMobile(eachMobile, this);
            }
        } else if ("CONTACT_DETAIL_ADD_CONTACT".equals(item.getTag())) {
            ContactUtil.openEditContact(this, model, false);
        } else {
            HCLog.debug(LOG_TAG, "no matched item clicked");
        }
    }

    /**
     * 会议电话呼叫
     *
     * @param contactDetailModel 联系人详情
     */
    public final void dialByMeeting(ContactDetailModel contactDetailModel) {
        // The call type is fetched asynchronously and handled on the main thread; an error is only
        // logged, and nothing is shown to the user.
        BizApiRegistry.getCtdConfigApi().getCallType()
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(serviceType -> handleCallType(contactDetailModel, serviceType),
                              e -> HCLog.error(LOG_TAG, "doCallByMeetingClicked failed: " + e.toString()));
    }

    private void handleCallType(final ContactDetailModel contactDetailModel, final Integer serviceType) throws Throwable {
        // Type 1 starts the call through ContactUtil.startCtdCall. Any other value shows the
        // loading dialog, starts a normal call with StartCallCallback, and adds a call record for
        // the mobile.
        if (serviceType == 1) {
            ContactUtil.startCtdCall(contactDetailModel, ContactSearchActivity.this);
        } else {
            // The dialog stays up until StartCallCallback hears back from startCall.
            showLoadingDialog(true);
            ContactUtil.startCall(false, contactDetailModel.getMobile(), contactDetailModel.getName(),
                    new StartCallCallback(ContactSearchActivity.this));
            ThreadManager.getInstance().addCallRecord(contactDetailModel.getMobile(), false, false, false, "mobile");
        }
    }

    /**
     * 显示查看全部界面
     *
     * @param showAllCollect 是否支持滚动加载更多
     */
    private void showShowAllLayout(boolean showAllCollect) {
        // The panel slides in from the right and is made visible before the adapter gets its flag
        // and keyword.
        Animation enterRightAnimation = AnimationUtils.loadAnimation(this, R.anim.hwmconf_enter_right);
        showAllLayout.startAnimation(enterRightAnimation);
        ContactUtil.setViewVisibility(showAllLayout, View.VISIBLE);

        // The expanded flag decides whether ShowAllScrollListener requests more pages.
        showAllAdapter.setExpanded(showAllCollect);
        showAllAdapter.setKeyword(searchKey);
        showAllAdapter.notifyDataSetChanged();

        // 将显示全部搜索结果的列表滚动到第一项
        showAllList.scrollToPosition(0);
    }

    public final void searchEnterprise(String searchKey) {
        // Enterprise page search: the first 200 normal-user matches, with no paging in this view.
        // Success and error both end in postMineResults, the error with an empty list, so the
        // empty view shows if the key is still current.
        final List<ContactSearchItem> existItemList = new ArrayList<>();
        CorporateContactInfoImpl.create(AppContextHolder.getApp())
                .queryUserDetail(0, 200, searchKey, "", true, NORMAL_USER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(corpContactPageResult -> appendEnterpriseResults(existItemList, searchKey, corpContactPageResult),
                        throwable -> onEnterpriseSearchError(existItemList, searchKey, throwable));
    }

    private void appendEnterpriseResults(List<ContactSearchItem> existItemList, String searchKey, ContactPageResult result)
            throws Throwable {
        List<CorporateContactInfoModel> corpContactInfoModels = result.getContactList();
        // A null or empty contact list adds nothing, and the key still gets an empty result shown.
        if (corpContactInfoModels != null && !corpContactInfoModels.isEmpty()) {
            existItemList.addAll(convertCorpContacts(corpContactInfoModels, false));
        }

        HCLog.info(LOG_TAG, "isApEdition do not search queryPhoneContact");
        postMineResults(existItemList, searchKey);
        hideLoadingDialog();
    }

    private void onEnterpriseSearchError(List<ContactSearchItem> existItemList, String searchKey, Throwable throwable) throws Throwable {
        // On error the search ends with the empty list collected so far.
        hideLoadingDialog();
        postMineResults(existItemList, searchKey);
    }

    /**
     * 展示综合搜索结果
     *
     * @param searchKey 查询关键字
     */
    private void showAllSearchResults(String searchKey, List<ContactSearchItem> localResultList, List<ContactSearchItem> mineItems,
                                      List<ContactSearchItem> enterpriseItems, List<ContactSearchItem> externalContactItems,
                                      List<ContactSearchItem> hardTerminalItems, List<ContactSearchItem> phoneContactItems) {
        // Cleared first, so the next key can search even when this result is dropped below.
        inSearch = false;

        // 清空搜索内容，结束搜索
        if (TextUtils.isEmpty(this.searchKey)) {
            clearSearchResults();
            return;
        }

        // 此消息已过时
        if (!this.searchKey.equals(searchKey)) {
            HCLog.info(LOG_TAG, "mSearchKey change");
            return;
        }

        List<ContactSearchItem> existItemList = new ArrayList<>();
        boolean isMineContactsEmpty = mineItems.isEmpty();
        boolean isEnterpriseEmpty = enterpriseItems.isEmpty();
        boolean isExternalContactsEmpty = externalContactItems.isEmpty();
        boolean isMeetingTerminalEmpty = hardTerminalItems.isEmpty();
        boolean isLocalResultEmpty = localResultList.isEmpty();
        boolean isPhoneContactsEmpty = phoneContactItems.isEmpty();

        boolean isAllEmpty = isLocalResultEmpty & isMineContactsEmpty & isEnterpriseEmpty
                & isExternalContactsEmpty & isMeetingTerminalEmpty & isPhoneContactsEmpty;

        // 没有查询结果，展示空
        ContactUtil.setViewVisibility(mineContactEmpty, isAllEmpty ? View.VISIBLE : View.GONE);

        // 展示搜索结果
        ContactUtil.setViewVisibility(mineContactLayout, View.VISIBLE);

        boolean showAllCollect = false;
        // Each only-flag reads as !a && (b & c & ...), since & binds tighter than &&: one category
        // has rows and the other five, local results included, are empty. Example: two favourites
        // and nothing else make onlyMineContacts true, so the list is a "mine" heading plus those
        // two rows, with no show-all links.
        boolean onlyMineContacts = !isMineContactsEmpty && isLocalResultEmpty & isEnterpriseEmpty
                & isExternalContactsEmpty & isMeetingTerminalEmpty & isPhoneContactsEmpty;
        boolean onlyPhoneContact = !isPhoneContactsEmpty && isLocalResultEmpty & isEnterpriseEmpty
                & isExternalContactsEmpty & isMeetingTerminalEmpty & isMineContactsEmpty;
        boolean onlyExternal = !isExternalContactsEmpty && isLocalResultEmpty & isEnterpriseEmpty
                & isPhoneContactsEmpty & isMeetingTerminalEmpty & isMineContactsEmpty;
        boolean onlyHardTerminal = !isMeetingTerminalEmpty && isLocalResultEmpty & isEnterpriseEmpty
                & isPhoneContactsEmpty & isExternalContactsEmpty & isMineContactsEmpty;
        boolean onlyEnterpriseContacts = !isEnterpriseEmpty && isLocalResultEmpty & isMineContactsEmpty
                & isPhoneContactsEmpty & isExternalContactsEmpty & isMeetingTerminalEmpty;

        // Each branch needs all other categories empty, so at most one can hold; a single category
        // is listed in full under its own heading.
        if (onlyMineContacts) {
            // 只有我的
            TitleSearchItem titleItem = new TitleSearchItem();
            titleItem.setType(ITEM_TYPE_TITLE);
            titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_mine));
            existItemList.add(0, titleItem);
            existItemList.addAll(mineItems);
        } else if (onlyEnterpriseContacts) {
            TitleSearchItem titleItem = new TitleSearchItem();
            titleItem.setType(ITEM_TYPE_TITLE);
            titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_enterprise));
            existItemList.add(0, titleItem);
            existItemList.addAll(enterpriseItems);
            // Only the enterprise-only case marks the grouped adapter expanded.
            showAllCollect = true;
        } else if (onlyPhoneContact) {
            TitleSearchItem titleItem = new TitleSearchItem();
            titleItem.setType(ITEM_TYPE_TITLE);
            titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_phone_contact));
            existItemList.add(0, titleItem);
            existItemList.addAll(phoneContactItems);
        } else if (onlyExternal) {
            TitleSearchItem titleItem = new TitleSearchItem();
            titleItem.setType(ITEM_TYPE_TITLE);
            titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_detail_external));
            existItemList.add(0, titleItem);
            existItemList.addAll(externalContactItems);
        } else if (onlyHardTerminal) {
            TitleSearchItem titleItem = new TitleSearchItem();
            titleItem.setType(ITEM_TYPE_TITLE);
            titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_device));
            existItemList.add(0, titleItem);
            existItemList.addAll(hardTerminalItems);
        } else {
            // Mixed results: local rows come first. Each category then goes through
            // buildSearchResultWithTitle with its own show-all type, and phone contacts go through
            // buildPhoneContactPreview. This order is the order on screen.
            existItemList.addAll(localResultList);
            List<ContactSearchItem> mineSearchContacts = ContactUtil.buildSearchResultWithTitle(mineItems,
                    ITEM_TYPE_SHOW_ALL_MINE_CONTACT);
            existItemList.addAll(mineSearchContacts);

            List<ContactSearchItem> enterPriseSearchContacts = ContactUtil.buildSearchResultWithTitle(enterpriseItems,
                    ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT);
            existItemList.addAll(enterPriseSearchContacts);

            List<ContactSearchItem> externalSearchContacs = ContactUtil.buildSearchResultWithTitle(externalContactItems,
                    ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL);
            existItemList.addAll(externalSearchContacs);

            List<ContactSearchItem> hardTerminalsSearchContacts = ContactUtil.buildSearchResultWithTitle(hardTerminalItems,
                    ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL);
            existItemList.addAll(hardTerminalsSearchContacts);
            List<ContactSearchItem> existPhoneContacts = buildPhoneContactPreview(phoneContactItems);
            existItemList.addAll(existPhoneContacts);
        }

        // The list is refilled and the adapter gets this key before it is notified, so the rows
        // and the key it holds belong to the same search.
        mineResults.clear();
        mineResults.addAll(existItemList);
        mineAdapter.setKeyword(searchKey);
        mineAdapter.setExpanded(showAllCollect);
        mineAdapter.notifyDataSetChanged();
    }

    /**
     * 隐藏查看全部界面.
     */
    private void hideShowAllLayout() {
        // The panel slides out to the right. The page counter goes back to 0 and the adapter's
        // rows are cleared, so the next show-all starts from the first page.
        Animation exitRight = AnimationUtils.loadAnimation(this, R.anim.hwmconf_exit_right);
        showAllLayout.startAnimation(exitRight);
        ContactUtil.setViewVisibility(showAllLayout, View.GONE);

        page = 0;
        showAllAdapter.clearItems();
        showAllAdapter.notifyDataSetChanged();
    }

    /**
     * Hides all three result views and empties the grouped list; both render methods call this
     * when the key was cleared before the results arrived.
     */
    public final void clearSearchResults() {
        ContactUtil.setViewVisibility(showAllLayout, View.GONE);
        ContactUtil.setViewVisibility(mineContactLayout, View.GONE);
        ContactUtil.setViewVisibility(mineContactEmpty, View.GONE);
        mineResults.clear();
        mineAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyCleanup() {
        super.onDestroyCleanup();
        // Paired with the register call in callOnCreate, so the subscriber does not stay
        // registered after the page is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void callOnCreate(Bundle savedInstanceState) {
        super.callOnCreate(savedInstanceState);
        // Registers the page for HeadPortraitPath events, which subscriberUpdateHeadPortrait
        // handles.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // Same rule as BackClickListener: an open show-all panel is closed first, and only a
        // second back press runs the normal back handling.
        if (showAllLayout.getVisibility() == View.VISIBLE) {
            hideShowAllPanel();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Each show-all type reruns its own full query with the current searchKey. Enterprise and
     * hard-terminal rows share the paged search and differ only by the flag; any other type is
     * only logged.
     */
    public final void onShowAllClicked(ContactSearchResultItemType type) {
        if (type == ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            showAllFavourites();
        } else if (type == ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            searchCorpUsers(false);
        } else if (type == ITEM_TYPE_SHOW_ALL_PHONE_CONTACT) {
            showAllPhoneContacts();
        } else if (type == ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            searchExternalContacts();
        } else if (type == ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL) {
            searchCorpUsers(true);
        } else {
            HCLog.error(LOG_TAG, "unknown type");
        }
    }

    /**
     * 显示全部收藏界面
     */
    public final void showAllFavourites() {
        // Reloads the favourites that match the current key. The panel opens only if at least one
        // row results; otherwise only the dialog is hidden.
        showLoadingDialog(true);
        List<ContactSearchItem> existItemList = new ArrayList<>();
        CorporateContactDbImpl.getInstance(getApplication()).getContactsByName(searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> onShowAllFavouritesSuccess(existItemList, contacts),
                        throwable -> onFavouriteError(throwable));
    }

    /**
     * 搜索收藏
     *
     * @param searchKey 查询关键字
     */
    public final void searchFavourites(String searchKey) {
        // Search for the favourites page. Matches go through
        // ContactInfoCache.loadCollectedCorporate before conversion, and an error still posts the
        // empty list so the empty view can show.
        List<ContactSearchItem> existItemList = new ArrayList<>();
        CorporateContactDbImpl.getInstance(getApplication()).getContactsByName(searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> {
                            onFavouriteSearchSuccess(existItemList, searchKey, contacts);
                        },
                        throwable -> {
                            onFavouriteSearchError(existItemList, searchKey, throwable);
                        });
    }

    /**
     * In the show-all path an error only logs and hides the dialog; the panel stays as it was.
     */
    private void onFavouriteError(Throwable throwable) throws Throwable {
        HCLog.error(LOG_TAG, "throwable " + throwable);
        hideLoadingDialog();
    }

    private void onFavouriteSearchError(List<ContactSearchItem> existItemList, String searchKey, Throwable throwable) throws Throwable {
        hideLoadingDialog();
        postMineResults(existItemList, searchKey);
    }

    /**
     * 获取手机联系人
     */
    public final void showAllPhoneContacts() {
        // Passes isRequest true to the permission step and lists every match in the panel. No
        // matches, a failure or a cancel leave the panel closed.
        showLoadingDialog(true);
        queryPhoneContacts(searchKey, true, true, new CancelableCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> res) {
                hideLoadingDialog();
                if (res == null || res.isEmpty()) {
                    return;
                }
                List<ContactSearchItem> existItemList = new ArrayList<>();
                TitleSearchItem titleItem = new TitleSearchItem();
                titleItem.setType(ITEM_TYPE_TITLE);
                titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_phone_contact));
                existItemList.add(0, titleItem);
                existItemList.addAll(convertPhoneContacts(res));
                showAllResults.clear();
                showAllResults.addAll(existItemList);
                // Phone contacts never page, so the panel is opened unexpanded.
                showShowAllPanel(false);
            }

            @Override
            public void onFailed(int errorCode, String errorDesc) {
                HCLog.error(LOG_TAG, "queryPhoneContact onFailed");
                hideLoadingDialog();
            }

            @Override
            public void onCancel() {
                HCLog.error(LOG_TAG, "queryPhoneContact onCancel");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Search for the phone-contacts page. Success and failure both post to showFilteredResults,
     * failure with an empty list, while a cancel only clears inSearch and shows nothing.
     */
    public final void searchPhoneContacts(String searchKey) {
        final List<ContactSearchItem> existItemList = new ArrayList<>();
        queryPhoneContacts(searchKey, true, true, new CancelableCallback<List<Contact>>() {

            @Override
            public void onSuccess(List<Contact> res) {
                hideLoadingDialog();
                if (res != null && !res.isEmpty()) {
                    existItemList.addAll(convertPhoneContacts(res));
                }
                postMineResults(existItemList, searchKey);
            }

            @Override
            public void onFailed(int errorCode, String errorDesc) {
                HCLog.error(LOG_TAG, "queryPhoneContact onFailed");
                hideLoadingDialog();
                postMineResults(existItemList, searchKey);
            }

            @Override
            public void onCancel() {
                HCLog.error(LOG_TAG, "queryPhoneContact onCancel");
                hideLoadingDialog();
                inSearch = false;
            }
        });
    }

    /**
     * runOnUiThread runs showFilteredResults at once on the main thread and queues it from any
     * other thread; the key check happens there.
     */
    public final void postMineResults(final List<ContactSearchItem> mineItems, final String searchKey) {
        runOnUiThread(() -> showFilteredResults(searchKey, mineItems));
    }

    private void onFavouriteSearchSuccess(List<ContactSearchItem> existItemList, String searchKey, List<CorporateContactInfoModel> contacts)
            throws Throwable {
        // The matches go to ContactInfoCache.loadCollectedCorporate, and the rows are built from
        // the list its callback returns.
        ContactInfoCache.loadCollectedCorporate(contacts,
                res -> appendFavouriteResults(contacts, existItemList, searchKey, res));
    }

    private void appendFavouriteResults(List<CorporateContactInfoModel> contacts, List<ContactSearchItem> existItemList, String searchKey,
                                        List<CorporateContactInfoModel> res) {
        if (!contacts.isEmpty()) {
            existItemList.addAll(convertCorpContacts(res, true));
        }
        hideLoadingDialog();
        postMineResults(existItemList, searchKey);
    }

    private void onShowAllFavouritesSuccess(List<ContactSearchItem> existItemList, List<CorporateContactInfoModel> contacts) throws Throwable {
        ContactInfoCache.loadCollectedCorporate(contacts, res -> showFavouriteResults(existItemList, res));
    }

    private void showFavouriteResults(List<ContactSearchItem> existItemList, List<CorporateContactInfoModel> contactInfoModels) {
        if (!contactInfoModels.isEmpty()) {
            existItemList.addAll(convertCorpContacts(contactInfoModels, true));
        }

        // No rows means no panel: the current panel content is left alone, and only the dialog is
        // hidden.
        if (!existItemList.isEmpty()) {
            TitleSearchItem titleItem = new TitleSearchItem();
            titleItem.setType(ITEM_TYPE_TITLE);
            titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_mine));
            existItemList.add(0, titleItem);
            showAllResults.clear();
            showAllResults.addAll(existItemList);
            showShowAllPanel(false);
        }

        hideLoadingDialog();
    }

    /**
     * In the combined search this fills mineItems with favourite rows, which convertCorpContacts
     * filters by its favourite rules.
     */
    private void appendMineContacts(List<ContactSearchItem> existItemList, List<CorporateContactInfoModel> corporateContact) {
        existItemList.addAll(convertCorpContacts(corporateContact, true));
    }

    /**
     * 获取外部联系人
     */
    public final void searchExternalContacts() {
        // Show-all for external contacts: reloads every match for the current key, and the panel
        // opens only when there is at least one row.
        showLoadingDialog(true);
        List<ContactSearchItem> existItemList = new ArrayList<>();
        ExternalContactInfoImpl.getInstance(getApplication()).queryCorpExternalContact(searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> showExternalResults(existItemList, res), throwable -> onExternalError(throwable));
    }

    private void onExternalError(Throwable throwable) throws Throwable {
        HCLog.error(LOG_TAG, "throwable " + throwable);
        hideLoadingDialog();
    }

    private void showExternalResults(List<ContactSearchItem> existItemList, List externalContactModelList)
            throws Throwable {
        if (!externalContactModelList.isEmpty()) {
            existItemList.addAll(ContactUtil.convertCorpExternalToSearch(externalContactModelList));
        }

        if (!existItemList.isEmpty()) {
            TitleSearchItem titleItem = new TitleSearchItem();
            titleItem.setType(ITEM_TYPE_TITLE);
            titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_detail_external));
            existItemList.add(0, titleItem);
            showAllResults.clear();
            showAllResults.addAll(existItemList);
            showShowAllPanel(false);
        }
        hideLoadingDialog();
    }

    /**
     * page was not advanced, so clearing loading lets scrolling ask for the same page again; the
     * user gets a failure toast.
     */
    private void onPagedSearchError(Throwable throwable) throws Throwable {
        HCLog.error(LOG_TAG, "doRefresh " + throwable);
        hideLoadingDialog();
        loading = false;
        ContactUtil.showToast(AppContextHolder.getContext().getString(R.string.hwmconf_toast_operation_fail), this);
    }

    /**
     * Handles one page from loadUserPage. A null result, or an empty contact list, only ends
     * loading and leaves page and the rows unchanged.
     */
    private void onPagedSearchResult(int page, CorporateContactSearchScope contactSearchScope, boolean getMorePage, boolean isHardTerminal,
                                     ContactPageResult result) throws Throwable {
        hideLoadingDialog();
        if (result == null) {
            loading = false;
            return;
        }

        List<CorporateContactInfoModel> corporateContactInfoModels = result.getContactList();
        if (corporateContactInfoModels != null && !corporateContactInfoModels.isEmpty()) {
            List<ContactSearchItem> searchResults = convertCorpContacts(corporateContactInfoModels, false);
            // Here page is the requested page number, not the field. Only page 0 gets a heading,
            // named from the search scope.
            if (page == 0) {
                // 首页添加标题
                TitleSearchItem titleItem = new TitleSearchItem();
                titleItem.setType(ITEM_TYPE_TITLE);
                titleItem.setName(contactSearchScope == NORMAL_USER
                                ? AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_enterprise)
                                : AppContextHolder.getContext().getString(R.string.hwmconf_device));
                searchResults.add(0, titleItem);
            }

            // 加载成功，更新页码
            this.page++;

            // 请求下一页返回
            if (getMorePage) {
                // Scroll paging: the new rows go after those already shown, and the panel stays as
                // it is.
                showAllResults.addAll(searchResults);
                showAllAdapter.notifyDataSetChanged();
            } else {
                // 首次查询
                showAllResults.clear();
                showAllResults.addAll(searchResults);
                showShowAllPanel(!isHardTerminal); // 只有查询硬终端时，不展示（查看全部）
            }
        }

        // 正常返回，重置加载状态
        loading = false;
    }

    /**
     * Search for the hard-terminal page: the first 500 matches in one request, with no paging.
     * Success and error both post through postMineResults.
     */
    public final void searchHardTerminal(String searchKey) {
        List<ContactSearchItem> existItemList = new ArrayList<>();
        CorporateContactInfoImpl.create(getApplication())
                .queryHardTerminal(0, 500, searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> appendHardTerminalResults(existItemList, searchKey, res), throwable ->
                        onHardTerminalSearchError(existItemList, searchKey, throwable));
    }

    private void appendHardTerminalResults(List<ContactSearchItem> existItemList, String searchKey, ContactPageResult result)
            throws Throwable {
        List<CorporateContactInfoModel> corpContactInfoModels = result.getContactList();
        if (corpContactInfoModels != null && !corpContactInfoModels.isEmpty()) {
            existItemList.addAll(convertCorpContacts(corpContactInfoModels, false));
        }
        postMineResults(existItemList, searchKey);
        hideLoadingDialog();
    }

    private void onHardTerminalSearchError(List<ContactSearchItem> existItemList, String searchKey, Throwable throwable)
            throws Throwable {
        hideLoadingDialog();
        postMineResults(existItemList, searchKey);
    }

    /**
     * Starts the show-all list from page 0 with getMorePage false, so the first result replaces
     * the panel rows and opens the panel.
     */
    public final void searchCorpUsers(boolean isHardTerminal) {
        showLoadingDialog(true);
        loadUserPage(0, false, isHardTerminal);
    }

    /**
     * 获取分页数据
     *
     * @param page 页数
     */
    public final void loadUserPage(int page, boolean getMorePage, boolean isHardTerminal) {
        // Set before the empty-key check so the scroll listener stops at once; the empty branch
        // clears it again.
        loading = true;
        if (TextUtils.isEmpty(searchKey)) {
            loading = false;
            hideLoadingDialog();
            return;
        }

        // HARD_TERMINAL scope for device lists, NORMAL_USER otherwise; the same scope picks the
        // heading of page 0.
        CorporateContactSearchScope contactSearchScope = isHardTerminal ? HARD_TERMINAL : NORMAL_USER;
        // Offset is page*200 with 200 rows per request: page 0 asks for rows 0 to 199, page 1 for
        // rows 200 to 399.
        CorporateContactInfoImpl.create(getApplication())
                .queryUserDetail(page * 200, 200, searchKey, "", true, contactSearchScope)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPagedSearchResult(page, contactSearchScope, getMorePage, isHardTerminal, result),
                        throwable -> onPagedSearchError(throwable));
    }

    /**
     * The render step for every single-type search, the one-list form of showAllSearchResults. It
     * clears inSearch, drops the result if the key was cleared or changed, and gives the rows one
     * heading from title.
     */
    private void showFilteredResults(String searchKey, List<ContactSearchItem> localResults) {
        inSearch = false;

        // 清空搜索内容，结束搜索
        if (TextUtils.isEmpty(this.searchKey)) {
            clearSearchResults();
            return;
        }

        // 此消息已过时
        if (!this.searchKey.equals(searchKey)) {
            HCLog.info(LOG_TAG, "mSearchKey change");
            return;
        }

        // 没有查询结果，展示空
        boolean isEmpty = localResults.isEmpty();
        ContactUtil.setViewVisibility(mineContactEmpty, isEmpty ? View.VISIBLE : View.GONE);

        // 展示搜索结果
        ContactUtil.setViewVisibility(mineContactLayout, View.VISIBLE);
        boolean showAllCollect = false;
        if (!isEmpty) {
            TitleSearchItem titleItem = new TitleSearchItem();
            titleItem.setType(ITEM_TYPE_TITLE);
            titleItem.setName(title);
            // The heading is inserted into the caller's list, so mineResults receives the heading
            // and the rows together.
            localResults.add(0, titleItem);
            // Only the enterprise page marks the list expanded; other page types leave it off.
            showAllCollect = pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc());
        }
        mineResults.clear();
        mineResults.addAll(localResults);
        mineAdapter.setKeyword(searchKey);
        mineAdapter.setExpanded(showAllCollect);
        mineAdapter.notifyDataSetChanged();
    }

    /**
     * Search for the external-contacts page. Success converts with
     * ContactUtil.convertCorpExternalToSearch, and an error posts the empty list.
     */
    public final void searchExternal(String searchKey) {
        final List<ContactSearchItem> existItemList = new ArrayList<>();
        ExternalContactInfoImpl.getInstance(getApplication())
                .queryCorpExternalContact(searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> appendExternalResults(existItemList, searchKey, res),
                        throwable -> onExternalSearchError(existItemList, searchKey, throwable));
    }

    private void onExternalSearchError(final List<ContactSearchItem> existItemList, final String searchKey, Throwable throwable)
            throws Throwable {
        hideLoadingDialog();
        postMineResults(existItemList, searchKey);
    }

    private void appendExternalResults(List<ContactSearchItem> existItemList, String searchKey, List res)
            throws Throwable {
        if (res != null && !res.isEmpty()) {
            existItemList.addAll(ContactUtil.convertCorpExternalToSearch(res));
        }
        postMineResults(existItemList, searchKey);
        hideLoadingDialog();
    }

    /**
     * Combined search for the all page. Each stage receives the previous query's result, stores it
     * in that category's list and returns the next query: favourites, then normal users (first
     * 20), then hard terminals (first 5), then external contacts; appendAllResults adds phone
     * contacts. An error at any stage goes to onAllSearchError.
     */
    public final void searchAll(final String searchKey, final List<ContactSearchItem> localResults) {
        final List<ContactSearchItem> mineItems = new ArrayList<>();
        final List<ContactSearchItem> enterpriseItems = new ArrayList<>();
        final List<ContactSearchItem> hardTerminalItems = new ArrayList<>();
        final List<ContactSearchItem> externalContactItems = new ArrayList<>();
        final List<ContactSearchItem> phoneContactItems = new ArrayList<>();
        CorporateContactDbImpl.getInstance(getApplication()).getContactsByName(searchKey)
                // 搜收藏
                .flatMap(corpContactInfos -> chainNormalUserSearch(mineItems, searchKey, corpContactInfos))
                .observeOn(AndroidSchedulers.mainThread())
                // 搜普通人
                .flatMap(result -> chainHardTerminalSearch(enterpriseItems, searchKey, result))
                // 搜硬终端
                .flatMap(result -> chainExternalSearch(hardTerminalItems, searchKey, result))
                .observeOn(AndroidSchedulers.mainThread())
                // 搜外部联系人
                .subscribe(externalContactModels ->
                        appendAllResults(externalContactItems, localResults, mineItems, enterpriseItems,
                                hardTerminalItems, phoneContactItems, searchKey, externalContactModels), throwable ->
                        onAllSearchError(localResults, mineItems, enterpriseItems, hardTerminalItems,
                                externalContactItems, phoneContactItems, searchKey, throwable));
    }

    /**
     * 链式编程搜收藏
     *
     * @param mineItems 收藏结果
     * @param searchKey 搜索关键字
     * @param contacts  收藏信息
     * @return 链式编程搜普通人的流
     */
    private ObservableSource<ContactPageResult> chainNormalUserSearch(final List<ContactSearchItem> mineItems, final String searchKey,
                                                   final List<CorporateContactInfoModel> contacts) throws Throwable {
        // An empty favourites list skips the cache step; the normal-user query is returned either
        // way.
        if (!contacts.isEmpty()) {
            ContactInfoCache.loadCollectedCorporate(contacts,
                    corporateContactInfoModels -> appendMineContacts(mineItems, corporateContactInfoModels));
        }
        CorporateContactInfoApi impl = CorporateContactInfoImpl.create(getApplication());
        // The preview takes only 20 normal users; the show-all view later pages 200 at a time.
        return impl.queryUserDetail(0, 20, searchKey, "", true, NORMAL_USER);
    }

    /**
     * 链式编程搜普通人
     *
     * @param enterpriseItems 普通人结果
     * @param searchKey       搜索关键字
     * @param result          普通人信息
     * @return 链式编程搜硬终端的流
     */
    private ObservableSource<ContactPageResult> chainHardTerminalSearch(final List<ContactSearchItem> enterpriseItems, final String searchKey,
                                                     final ContactPageResult result) throws Throwable {
        List<CorporateContactInfoModel> corpContactInfoModels = result.getContactList();
        if (corpContactInfoModels != null && !corpContactInfoModels.isEmpty()) {
            enterpriseItems.addAll(convertCorpContacts(corpContactInfoModels, false));
        }
        CorporateContactInfoApi impl = CorporateContactInfoImpl.create(getApplication());
        // The preview takes at most five hard terminals.
        return impl.queryUserDetail(0, 5, searchKey, "", true, HARD_TERMINAL);
    }

    /**
     * 链式编程搜硬终端
     *
     * @param hardTerminalItems 硬终端结果
     * @param searchKey         搜索关键字
     * @param result            硬终端信息
     * @return 链式编程搜外部联系人的流
     */
    private ObservableSource<? extends List> chainExternalSearch(final List<ContactSearchItem> hardTerminalItems, final String searchKey,
                                                 final ContactPageResult result) throws Throwable {
        List<CorporateContactInfoModel> corpContactInfoModels = result.getContactList();
        if (corpContactInfoModels != null && !corpContactInfoModels.isEmpty()) {
            hardTerminalItems.addAll(convertCorpContacts(corpContactInfoModels, false));
        }
        return ExternalContactInfoImpl.getInstance(getApplication())
                .queryCorpExternalContact(searchKey);
    }

    private void onAllSearchError(List<ContactSearchItem> localResults, List<ContactSearchItem> mineItems,
                                  List<ContactSearchItem> enterpriseItems, List<ContactSearchItem> hardTerminalItems,
                                  List<ContactSearchItem> externalContactItems, List<ContactSearchItem> phoneContactItems, String searchKey, Throwable throwable) throws Throwable {
        hideLoadingDialog();
        // Lists filled before the failing stage are still shown; the lists of later stages stay
        // empty.
        postAllResults(localResults, mineItems, enterpriseItems, hardTerminalItems, externalContactItems,
                phoneContactItems, searchKey);
    }

    public final void postAllResults(final List<ContactSearchItem> localResults, final List<ContactSearchItem> mineItems,
                                final List<ContactSearchItem> enterpriseItems, final List<ContactSearchItem> hardTerminalItems,
                                final List<ContactSearchItem> externalContactItems, final List<ContactSearchItem> phoneContactItems, final String searchKey) {
        // The arguments are reordered to match showAllSearchResults, which takes external contacts
        // before hard terminals.
        runOnUiThread(() -> showAllSearchResults(searchKey, localResults, mineItems, enterpriseItems, externalContactItems,
                hardTerminalItems, phoneContactItems));
    }

    private void appendAllResults(List<ContactSearchItem> externalContactItems, List<ContactSearchItem> localResultList,
                                  List<ContactSearchItem> mineItems, List<ContactSearchItem> enterpriseItems, List<ContactSearchItem> hardTerminalItems,
                                  List<ContactSearchItem> phoneContactItems, String searchKey, List externalContactModels)
            throws Throwable {
        // Null or empty external results add nothing; the phone step or the post still follows.
        if (externalContactModels != null && !externalContactModels.isEmpty()) {
            externalContactItems.addAll(ContactUtil.convertCorpExternalToSearch(externalContactModels));
        }

        // Phone contacts are searched only when isChinaSite is true; otherwise the grouped view is
        // posted with an empty phone list.
        if (BizApiRegistry.getSdkHandle().isChinaSite()) {
            // isRequest is false here, unlike the single-type paths; PhoneContactQueryCallback
            // posts the grouped view on success or failure.
            queryPhoneContacts(searchKey, true, false,
                    new PhoneContactQueryCallback(this, phoneContactItems, localResultList, mineItems, enterpriseItems,
                            hardTerminalItems, externalContactItems, searchKey));
        } else {
            HCLog.info(LOG_TAG, "isApEdition do not search queryPhoneContact");
            postAllResults(localResultList, mineItems, enterpriseItems, hardTerminalItems, externalContactItems,
                    phoneContactItems, searchKey);
            hideLoadingDialog();
        }
    }

    public final void queryPhoneContacts(String searchKey, boolean redirectToSetting, boolean isRequest, CancelableCallback<List<Contact>> callback) {
        // An empty key or a null callback returns at once without calling the callback. Otherwise
        // READ_CONTACTS goes through PermissionUtil with the given isRequest flag: a grant runs
        // queryContacts, and a denial reports onFailed with code -3.
        if (TextUtils.isEmpty(searchKey) || callback == null) {
            HCLog.error(LOG_TAG, "queryPhoneContact failed param is empty");
            return;
        }

        PermissionUtil.requestPermissionWithCurrentActivity("android.permission.READ_CONTACTS",
                13432, isRequest, new PermissionCallback() {
                    @Override
                    public void onGrant() {
                        queryContacts(searchKey, redirectToSetting, isRequest, callback);
                    }

                    @Override
                    public void onDeny() {
                        callback.onFailed(-3, "permission denied!");
                    }
                });
    }

    /**
     * Adapts the loader's FailureCallback to the caller's CancelableCallback; this wrapper never
     * calls onCancel.
     */
    public final void queryContacts(String searchKey, boolean redirectToSetting, boolean isRequest, final CancelableCallback<List<Contact>> callback) {
        ContactLoader contactLoader = new ContactLoader();
        contactLoader.fetchContacts(this, searchKey, redirectToSetting, isRequest, new FailureCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> res) {
                HCLog.info(LOG_TAG, "query contact result size:" + res.size());
                callback.onSuccess(res);
            }

            @Override
            public void onFailed(int errorCode, String description) {
                HCLog.info(LOG_TAG, "query contact fail");
                callback.onFailed(errorCode, description);
            }
        });
    }

    public final List<ContactSearchItem> convertPhoneContacts(List<Contact> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            // Null or empty input returns Collections.emptyList(), which cannot be added to;
            // callers only read from it with addAll.
            return Collections.emptyList();
        }

        List<ContactSearchItem> searchItems = new ArrayList<>();
        for (Contact contact : contacts) {
            TitleMessageInfo titleMessageInfo = new TitleMessageInfo();
            titleMessageInfo.setTitle(contact.getDisplayName());
            titleMessageInfo.setType(ITEM_TYPE_PHONE_CONTACT);
            ContactDetailModel contactDetailModel = new ContactDetailModel();
            contactDetailModel.setName(contact.getDisplayName());
            List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
            List<String> mobilePhones = new ArrayList<>();
            // Empty numbers are skipped and the rest normalized. The first kept number becomes the
            // mobile and the row message, stored as a one-element JSON list, and every kept number
            // goes into mobilePhones. Example: entries ["", x, y] give mobile = normalized x and
            // mobilePhones = [normalized x, normalized y].
            for (PhoneNumber phoneNumber : phoneNumbers) {
                String number = phoneNumber.getNumber();
                if (!TextUtils.isEmpty(number)) {
                    String normalizedNumber = app.core.foundation.text.StringUtil.normalizePhoneNumber(number);
                    // An empty message means no number has been taken yet, so later numbers leave
                    // the mobile unchanged.
                    if (TextUtils.isEmpty(titleMessageInfo.getMessage())) {
                        contactDetailModel.setMobile(normalizedNumber);
                        titleMessageInfo.setMessage(JsonUtils.toJson(Collections.singletonList(normalizedNumber)));
                    }
                    mobilePhones.add(normalizedNumber);
                }
            }
            contactDetailModel.setMobilePhones(mobilePhones);
            titleMessageInfo.setDetail(contactDetailModel);
            searchItems.add(titleMessageInfo);
        }
        return searchItems;
    }

    public final List<ContactSearchItem> convertCorpContacts(List<CorporateContactInfoModel> corpContactInfoModels, boolean isFavourite) {
        List<ContactSearchItem> searchItems = new ArrayList<>();
        if (corpContactInfoModels == null || corpContactInfoModels.isEmpty()) {
            HCLog.error(LOG_TAG, "transToCorpContactInfoModel corpContactModels empty");
            return searchItems;
        }

        // Each model gives one content row. External contacts use the company name as the message;
        // internal ones use the full department name, falling back to the department name.
        for (CorporateContactInfoModel infoModel : corpContactInfoModels) {
            TitleMessageInfo titleMessageInfo = new TitleMessageInfo();
            titleMessageInfo.setType(ITEM_TYPE_CONTENT);
            titleMessageInfo.setTitle(infoModel.getName());
            if (infoModel.isExternalContact()) {
                titleMessageInfo.setMessage(infoModel.getCorpName());
            } else {
                titleMessageInfo.setMessage(!TextUtils.isEmpty(infoModel.getDeptFullName())
                        ? infoModel.getDeptFullName() : infoModel.getDeptName());
            }
            ContactDetailModel detailModel = new ContactDetailModel();
            detailModel.setHideType(infoModel.getHideType());
            detailModel.setAccount(infoModel.getAccount());
            detailModel.setBindNumber(infoModel.getBindNum());
            // The hard-terminal flag is true only for the value 1.
            detailModel.setHardTerminal(infoModel.getHardTerminal() == 1);
            detailModel.setContactId(infoModel.getContactId());
            detailModel.setDeptName(infoModel.getDeptName());
            // All three department fields get the same getDeptName value.
            detailModel.setDeptNameEn(infoModel.getDeptName());
            detailModel.setDeptNameCN(infoModel.getDeptName());
            detailModel.setEmail(infoModel.getEmail());
            detailModel.setMobile(infoModel.getMobile());
            detailModel.setName(infoModel.getName());
            detailModel.setPingYing(infoModel.getPinYin());
            detailModel.setShowAccount(infoModel.getShowAccount());
            detailModel.setTitle(infoModel.getTitle());
            detailModel.setTimeStamp(infoModel.getTimeStamp());
            detailModel.setVmrId(infoModel.getVmrId());
            detailModel.setExternalContact(infoModel.isExternalContact());
            // String concatenation turns the numeric external type into text; 0 becomes "0".
            detailModel.setExternalType("" + infoModel.getExternalType());
            detailModel.setCollected(infoModel.isCollected());
            titleMessageInfo.setDetail(detailModel);
            // Non-favourite lists keep every row; the filters below apply to favourites only.
            if (!isFavourite) {
                searchItems.add(titleMessageInfo);
                continue;
            }

            // Favourites without a contact id are dropped.
            if (TextUtils.isEmpty(infoModel.getContactId())) {
                continue;
            }

            // 收藏结果中过滤掉自己
            CorporateContactInfoModel selfInfo = MyInfoCache.getInstance(AppContextHolder.getApp()).getMyInfoCached();
            // A favourite is kept when the cached own profile exists, the row's account is
            // non-empty and it differs from the profile's account. Otherwise only an external
            // contact of type 0 is kept; with no cached profile, that external case is the only
            // one that applies.
            if (selfInfo != null && !TextUtils.isEmpty(infoModel.getAccount())
                    && !infoModel.getAccount().equals(selfInfo.getAccount())) {
                searchItems.add(titleMessageInfo);
                continue;
            }
            if (infoModel.isExternalContact() && infoModel.getExternalType() == 0) {
                searchItems.add(titleMessageInfo);
            }
        }
        return searchItems;
    }

    /**
     * 检测滑动到底部
     */
    private static class ShowAllScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Every scroll reads the activity's adapter flag, its loading flag and its page counter.
         */
        private final ContactSearchActivity atyRef;

        ShowAllScrollListener(ContactSearchActivity aty) {
            atyRef = aty;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only an expanded panel pages, and only the enterprise show-all sets that flag, so
            // the other panels never request more.
            if (!atyRef.showAllAdapter.isExpanded()) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // dy >= 0 ignores upward scrolls, and the loading flag blocks a second request while
            // one is running.
            if (layoutManager instanceof LinearLayoutManager && dy >= 0 && !atyRef.loading) {
                int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Fires within three rows of the end. Example: with 201 items (heading plus 200
                // rows) and row 198 last visible, 198 + 3 >= 201, so the next page is requested.
                boolean isReachBottom = lastItemPosition + 3 >= itemCount;
                if (isReachBottom) {
                    // getMorePage true appends to the panel; the hard-terminal flag is false,
                    // matching the only panel that gets expanded.
                    atyRef.loadUserPage(atyRef.page, true, false);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    public final void showShowAllPanel(boolean showAllCollect) {
        // An empty key closes the panel instead of opening it; otherwise the opening runs on the
        // UI thread.
        if (TextUtils.isEmpty(searchKey)) {
            hideShowAllPanel();
            return;
        }
        ContactSearchActivity aty = this;
        runOnUiThread(() -> aty.showShowAllLayout(showAllCollect));
    }

    public final void hideShowAllPanel() {
        // Posted to the UI thread, so back handlers and result callbacks alike can call it.
        runOnUiThread(() -> {
            ContactSearchActivity atyRef = ContactSearchActivity.this;
            atyRef.hideShowAllLayout();
        });
    }

    /**
     * 头像更新时刷新列表
     *
     * @param event 头像更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitPath event) {
        HCLog.info(LOG_TAG, "update avatar in contact search page");
        // Both adapters redraw their current rows to show new avatars; the null checks cover an
        // event that arrives before the adapters exist.
        if (mineAdapter != null) {
            mineAdapter.notifyDataSetChanged();
        }

        if (showAllAdapter != null) {
            showAllAdapter.notifyDataSetChanged();
        }
    }

    public final List<ContactSearchItem> buildPhoneContactPreview(List<ContactSearchItem> phoneContactItems) {
        List<ContactSearchItem> searchPhoneContact = new ArrayList<>();
        // Null or empty input gives an empty list, so that category shows no heading.
        if (phoneContactItems == null || phoneContactItems.isEmpty()) {
            return searchPhoneContact;
        }

        searchPhoneContact.addAll(phoneContactItems);

        // 顶部添加分组标题：手机联系人
        TitleSearchItem titleItem = new TitleSearchItem();
        titleItem.setType(ITEM_TYPE_TITLE);
        titleItem.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_phone_contact));
        searchPhoneContact.add(0, titleItem);

        // 手机联系人搜索结果（含标题）只保留前 4 项
        if (searchPhoneContact.size() > 4) {
            // The heading counts toward the four. Five contacts give six entries, cut to the
            // heading plus three contacts, and a show-all row makes five; three contacts give four
            // entries, returned with no show-all row.
            searchPhoneContact = searchPhoneContact.subList(0, 4);
        } else {
            return searchPhoneContact;
        }

        // 点击查看全部
        ShowAllSearchItem showAllSearchItem = new ShowAllSearchItem();
        showAllSearchItem.setItemType(ITEM_TYPE_SHOW_ALL_PHONE_CONTACT);
        showAllSearchItem.setShowAllText(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_all));
        showAllSearchItem.setForPhoneContact(true);
        searchPhoneContact.add(showAllSearchItem);
        return searchPhoneContact;
    }

    private void clearSearchFocus(View view) {
        searchEdit.clearFocus();
    }

    private boolean onSearchTouched(View view, MotionEvent motionEvent) {
        hideSoftInput();
        return false;
    }
}
