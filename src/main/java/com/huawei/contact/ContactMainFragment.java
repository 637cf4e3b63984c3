/*
 * Shows a contacts home screen with entries for favourites, enterprise, phone contacts, hard
 * terminals, search and share, above a list of the signed-in user's department colleagues. The
 * addAttendee flag picks one of two modes: when it is set, entry clicks call a method on
 * contactController; otherwise they check the login state and route to ContactPageActivity or
 * ContactSearchActivity. resumeData checks the login, queries pending applicants for admins, and
 * loads department contacts while displayContacts is empty. Results refill displayContacts, which
 * is the list handed to the adapter, and refreshTopLayout then decides whether the top layout
 * scrolls away. The setters must run before the views are built, because initViewAndEventListeners
 * and initData read the flags.
 */
package com.huawei.contact;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AdminType;
import com.huawei.hwmsdk.enums.CorpApplicantStatus;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.result.CorpApplicantList;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import unnamed.ActivityRouter;
import unnamed.AddContactListItemAdapter;
import unnamed.AppContextHolder;
import unnamed.BizApiRegistry;
import unnamed.BookResult;
import unnamed.ClickThrottle;
import unnamed.ConfCreator;
import unnamed.ConfShareUtils;
import unnamed.ConfUI;
import unnamed.ConfUiConfig;
import unnamed.ContactPageResult;
import unnamed.ContactSearchView;
import unnamed.ContactUtil;
import unnamed.CorpApplicantQuery;
import unnamed.CorporateContactInfoImpl;
import unnamed.FailureCallback;
import unnamed.NewInviteeEvent;
import unnamed.ShareItem;
import unnamed.PopupBuilder;
import unnamed.SharePopupDialog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaggedValue;
import unnamed.ThreadManager;
import unnamed.ToastBuilder;

public class ContactMainFragment extends HCBaseFragment {

    /**
     * Used as the log tag in every HCLog call here.
     */
    public static final String className = ContactMainFragment.class.getSimpleName();

    /**
     * Passed to the adapter's constructor and refilled in place by onMyDeptContactsLoaded rather
     * than replaced; resumeData loads department contacts only while it is empty.
     */
    public List<ContactModel> displayContacts = new ArrayList<>();

    /**
     * Stored by setContactList, and applied by initData if it was set before the adapter existed.
     */
    public List<ContactModel> contactList;

    public AddContactListItemAdapter adapter;

    public ContactSearchView contactController;

    public RecyclerView listView;

    public View shareView;

    public PopupBuilder sharePopup;

    /**
     * When true, entry clicks go to contactController, the title is shown on resume, a scroll
     * listener is added, the approval row is not inserted, and the contact cache is kept on
     * destroy.
     */
    public boolean addAttendee = false;

    /**
     * Controls whether the share button is shown, and is also passed to the adapter as its
     * in-conference-only flag.
     */
    public boolean showShare = false;

    /**
     * Set only by setHasPendingReview and read in initData to hide the phone contact entry.
     */
    public boolean hidePhoneContact;

    public TextView searchEditView;

    public View enterpriseView;

    public View phoneContactView;

    public View hardTerminalView;

    public View myFavouriteView;

    public View titleView;

    public View titleBackView;

    public LinearLayout topLayout;

    public boolean selectMode;

    public boolean hasPendingReview;

    @Override
    public void onRefresh() {
        // do nothing
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public Boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_contact_main_view;
    }

    @Override
    public String getLogTag() {
        return ContactMainFragment.class.getSimpleName();
    }

    /**
     * Dispatches by view id after the throttle and keyboard steps; ids not listed here are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        // A click repeated within the default throttle window is dropped.
        if (ClickThrottle.isRepeatDefault()) {
            return;
        }
        Context context = getContext();
        // The soft keyboard and edit focus are cleared before any action runs, so a new page does
        // not open with the keyboard still up.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideSoftInput();
            ((BaseActivity) context).clearEditFocus();
        }
        int id = v.getId();
        if (id == R.id.hwmconf_contact_main_title_back) {
            // The event is posted on the default EventBus before onBackClick, so its subscribers
            // receive it before the fragment leaves.
            EventBus.getDefault().post(new TaggedValue(0, ""));
            onBackClick();
        } else if (id == R.id.hwmconf_contact_main_share) {
            showShareDialog();
        } else if (id == R.id.hwmconf_contact_main_search_edit) {
            openSearch();
        } else if (id == R.id.hwmconf_contact_main_my_favourite) {
            openMyFavouriteContacts();
        } else if (id == R.id.hwmconf_contact_main_enterprise) {
            openEnterpriseContacts();
        } else if (id == R.id.hwmconf_contact_main_phone_contact) {
            openPhoneContacts();
        } else if (id == R.id.hwmconf_contact_main_hard_terminal) {
            openHardTerminalContacts();
        }
    }

    /**
     * Builds the list and its adapter, then copies the mode flags into the adapter; the flag
     * setters must have run before this point.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        listView.setHasFixedSize(true);
        listView.clearOnChildAttachStateChangeListeners();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);

        // Maps adapter row actions onto this fragment and contactController; the department
        // callbacks are left empty.
        AddContactListItemAdapter.ContactActionListener contactActionListener = new AddContactListItemAdapter.ContactActionListener() {
            @Override
            public void onRemoveContact(ContactModel contactModel) {
                // contactController is optional here, so these actions do nothing when it was
                // never set.
                if (contactController != null) {
                    contactController.showContactDetail(contactModel);
                }
            }

            @Override
            public void onAddContact(ContactModel contactModel) {
                if (contactController != null) {
                    contactController.onContactRemoved(contactModel);
                }
            }

            @Override
            public void onAvatarClick(ContactModel contactModel) {
                if (contactModel == null) {
                    HCLog.error(className, "addContactModel is null");
                    return;
                }

                // The synthetic approval row added by onMyDeptContactsLoaded is recognised by its
                // type and opens the applicant review screen instead of a contact detail.
                if (contactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN) {
                    HCLog.info(className, "goRouterReviewApplicantActivity");
                    ActivityRouter.navigate("cloudlink://hwmeeting/ReviewApplicantActivity");
                    return;
                }

                openContactDetail(contactModel);
            }

            @Override
            public void onSelectDept(DeptItemModel deptModel, FailureCallback callback) {
                // not need to deal with it
            }

            @Override
            public void onDeselectDept(DeptItemModel deptModel, FailureCallback callback) {
                // not need to deal with it
            }

            @Override
            public void onDeptClick(DeptItemModel deptModel) {
                // not need to deal with it
            }

            @Override
            public void onShowAll(ContactSearchResultItemType type) {
                // not need to deal with it
            }
        };

        adapter = new AddContactListItemAdapter(getActivity(), contactActionListener, displayContacts);
        // Starts with an empty list; it is replaced just below when setContactList was called
        // before initData.
        adapter.setContacts(new ArrayList<>());
        adapter.setInConfOnly(showShare);
        listView.setAdapter(adapter);
        adapter.setSelectable(addAttendee);
        adapter.setEnterpriseOnly(hasPendingReview);
        adapter.setSingleSelect(selectMode);
        // Hides the phone entry only when the flag is set; a false flag leaves the visibility
        // chosen in initViewAndEventListeners.
        if (hidePhoneContact) {
            phoneContactView.setVisibility(View.GONE);
        }
        if (contactList != null) {
            adapter.setContacts(contactList);
        }
    }

    /**
     * Asks for a single applicant (offset 0, limit 1) in APPLY_APPLICANT status, because only the
     * total count matters. A count of 3 enables the invitee-join entry and a count of 0 disables
     * it. A failure is only logged and leaves the adapter unchanged.
     */
    public final void queryPendingReview() {
        HCLog.info(className, "start queryPendingReviewData");
        QueryCorpApplicantListParam param = new QueryCorpApplicantListParam();
        param.setOffset(0);
        param.setLimit(1);
        param.setStatus(CorpApplicantStatus.APPLY_APPLICANT);

        CorpApplicantQuery.getInstance().queryCorpApplicantList(param, new SdkCallback<CorpApplicantList>() {
            @Override
            public void onSuccess(CorpApplicantList result) {
                // A null result, or an adapter not yet created by initData, is ignored.
                if (result != null && adapter != null) {
                    HCLog.info(className, "queryPendingReviewList success, count: " + result.getCount());
                    adapter.setInviteeJoinEnabled(result.getCount() > 0);
                    adapter.notifyDataSetChanged();
                    refreshTopLayout();
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.info(className, "queryPendingReviewList failed: " + sdkerr);
            }
        });
    }

    /**
     * Queries up to 200 colleagues from offset 0 on a worker thread and delivers the result on the
     * main thread; errors are only logged.
     */
    public final void loadMyDeptContacts() {
        CorporateContactInfoImpl.create(AppContextHolder.getAppContext())
                .queryUserDetailsMyDept(0, 200)
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result ->
                        onMyDeptContactsLoaded(result), e -> HCLog.error(className, e.toString()));
    }

    /**
     * A null result leaves the current list as it is. Otherwise the list is rebuilt from the
     * converted contacts, and for an admin outside add-attendee mode a synthetic approval row is
     * put first. For example, 5 colleagues for an admin give 6 rows, with the approval row at
     * position 0.
     */
    private void onMyDeptContactsLoaded(ContactPageResult result) throws Throwable {

        if (result == null) {
            return;
        }

        // The list is cleared first so that repeated loads replace rows instead of appending
        // duplicates.
        displayContacts.clear();

        boolean isUseSimpleMode = false;

        displayContacts.addAll(ContactUtil.convertCorpContacts(false, result.getContactList(), isUseSimpleMode));

        boolean isAdmin = false;
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();

        // Only ADMIN_DEFAULT and ADMIN_NORMAL count as admin; a null corp config means not admin.
        // resumeData uses the same test.
        if (corpConfigParam != null && (corpConfigParam.getAdminType() == AdminType.ADMIN_DEFAULT || corpConfigParam.getAdminType() == AdminType.ADMIN_NORMAL)) {
            isAdmin = true;
        }

        HCLog.info(className, "isAdmin: " + isAdmin + " isAddAttendee: " + addAttendee);
        if (isAdmin && !addAttendee) {
            ContactModel newApply = new ContactModel();
            newApply.setName(AppContextHolder.getResourceContext().getString(R.string.hwmconf_approve_title));
            newApply.setType(ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN);
            newApply.setDeptName(AppContextHolder.getResourceContext().getString(R.string.hwmconf_approve_newapply));
            // Inserted at index 0 so that it is the first row; onAvatarClick recognises it by its
            // type.
            displayContacts.add(0, newApply);
        }

        // The adapter is notified and the scroll flags are recomputed, because the row count may
        // now fit the screen differently.
        adapter.notifyDataSetChanged();
        refreshTopLayout();
    }

    /**
     * Runs both loads only after the login status query succeeds; a failure only logs the code.
     */
    @Override
    public void resumeData() {
        HCLog.info(className, "resumeData");
        ConfCreator.getInstance().queryLoginStatus(AppContextHolder.getAppContext(), new FailureCallback<Integer>() {
            @Override
            public void onSuccess(Integer errorCode) {
                boolean isAdmin = false;
                CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();

                if (corpConfigParam != null && (corpConfigParam.getAdminType() == AdminType.ADMIN_DEFAULT || corpConfigParam.getAdminType() == AdminType.ADMIN_NORMAL)) {
                    isAdmin = true;
                }
                // Only admins query pending applicants, so the invitee-join flag is never set from
                // here for other users.
                if (isAdmin) {
                    queryPendingReview();
                }

                // Department contacts are loaded once; later resumes skip the query while the list
                // already has rows.
                if (displayContacts != null && displayContacts.isEmpty()) {
                    loadMyDeptContacts();
                }

            }

            @Override
            public void onFailed(final int er, final String message) {
                HCLog.info("TAG", "not login: " + er);
            }
        });
    }

    /**
     * This and the next four open methods share one pattern: in addAttendee mode they call
     * contactController and do not check the login, and otherwise they stop on a failed login
     * check or route with the page type's description as the contactType query value, which
     * ContactPageActivity reads back.
     */
    public final void openMyFavouriteContacts() {
        if (addAttendee) {
            contactController.showLoading();
        } else {
            if (!checkLoginState()) {
                return;
            }
            ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType=" + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc());
        }
    }

    public final void openEnterpriseContacts() {
        if (addAttendee) {
            contactController.showNetworkError();
        } else {
            if (!checkLoginState()) {
                return;
            }
            ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType=" + ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc());
        }
    }

    public final void openPhoneContacts() {
        if (addAttendee) {
            contactController.dismissDialog();
        } else {
            if (!checkLoginState()) {
                return;
            }
            ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType=" + ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT.getTypeDesc());
        }
    }

    public final void openHardTerminalContacts() {
        if (addAttendee) {
            contactController.showError();
        } else {
            if (!checkLoginState()) {
                return;
            }
            ActivityRouter.navigate("cloudlink://hwmeeting/ContactPageActivity?contactType=" + ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL.getTypeDesc());
        }
    }

    public final void openSearch() {
        if (addAttendee) {
            contactController.showPageTitle(ContactPageType.CONTACT_PAGE_TYPE_ALL, "");
        } else {
            if (!checkLoginState()) {
                return;
            }
            ActivityRouter.navigate("cloudlink://hwmeeting/ContactSearchActivity");
        }
    }

    /**
     * Converts the model through its JSON form into a ContactDetailModel; a JSON error is logged
     * and no detail opens.
     */
    public final void openContactDetail(ContactModel contactModel) {
        if (contactModel == null) {
            HCLog.error(className, "doOpenContactDetail error empty ContactModel");
            return;
        }

        try {
            ContactDetailModel model = new ContactDetailModel(contactModel.getJSON());
            ContactUtil.doOpenContactDetail(getActivity(), model);
        } catch (JSONException e) {
            HCLog.error(className, "openContactDetail failed : " + e);
        }
    }

    /**
     * Does nothing when there is no current meeting or the provider returns no share items.
     */
    public final void showShareDialog() {
        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        if (info == null) {
            return;
        }

        final BookResult bookResult = BookResult.fromMeetingInfo(info);
        ShareTypeEnum shareType = ShareTypeEnum.SHARE_IN_CONF;
        // For a webinar the guest and audience passwords are blanked and the audience share type
        // is used, so the shared content is built without them.
        if (ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR) {
            bookResult.setGuestPassword("");
            bookResult.setAudiencePassword("");
            shareType = ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE;
        }
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().prepareShare();
        }
        final List<ShareItem> items = ConfUI.getShareContentProvider().getShareItems(getActivity(), bookResult, shareType);
        if (items == null || items.isEmpty()) {
            return;
        }
        // Any open popup is dismissed before a new one is built, so at most one share popup is
        // held.
        if (sharePopup != null) {
            sharePopup.dismissPopup();
            sharePopup = null;
        }
        sharePopup = new PopupBuilder(getActivity());
        sharePopup.setItems(items);
        sharePopup.setActionListener(new SharePopupDialog.ItemClickListener() {
            @Override
            public void onItemClick(ShareItem participantItem) {
                // 上报分享时参会角色
                ConfShareUtils.reportShare(participantItem, bookResult,
                        className, NativeSDK.getConfStateApi().getSelfRole());
            }
        });
        sharePopup.show();
    }

    /**
     * Returns false and shows a toast only for the un-login and logging-in states. A missing state
     * info or state counts as logged in, and so does any other state.
     */
    public final boolean checkLoginState() {
        LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
        if (loginStateInfo == null) {
            return true;
        }
        LoginState loginState = loginStateInfo.getLoginState();
        if (loginState == null) {
            return true;
        }
        if (loginState == LoginState.LOGIN_STATUS_UN_LOGIN) {
            ToastBuilder.showText(AppContextHolder.getResourceContext().getString(R.string.hwmconf_app_network_err), Toast.LENGTH_SHORT, Gravity.CENTER);
            return false;
        } else if (loginState == LoginState.LOGIN_STATUS_LOGINING) {
            ToastBuilder.showText(AppContextHolder.getResourceContext().getString(R.string.hwmconf_app_reconnecting), Toast.LENGTH_SHORT, Gravity.CENTER);
            return false;
        }
        return true;
    }

    /**
     * In add-attendee mode the title bar is forced visible on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (addAttendee) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The shared contact cache is cleared only when this fragment is not in add-attendee mode.
     */
    @Override
    public void onDestroy() {
        HCLog.info(className, " start onDestroy clearCache " + !addAttendee);
        if (!addAttendee) {
            ContactUtil.clearContactCache();
        }
        super.onDestroy();
    }

    /**
     * Looks up the views, applies the mode flags set earlier, shows the phone entry only when
     * isChinaSite returns true, and makes this fragment the click handler for the seven clickable
     * views.
     */
    @Override
    public void initViewAndEventListeners(View rootView) {
        titleView = rootView.findViewById(R.id.hwmconf_contact_main_title);
        titleBackView = rootView.findViewById(R.id.hwmconf_contact_main_title_back);
        shareView = rootView.findViewById(R.id.hwmconf_contact_main_share);
        searchEditView = rootView.findViewById(R.id.hwmconf_contact_main_search_edit);
        myFavouriteView = rootView.findViewById(R.id.hwmconf_contact_main_my_favourite);
        phoneContactView = rootView.findViewById(R.id.hwmconf_contact_main_phone_contact);
        enterpriseView = rootView.findViewById(R.id.hwmconf_contact_main_enterprise);
        hardTerminalView = rootView.findViewById(R.id.hwmconf_contact_main_hard_terminal);
        listView = rootView.findViewById(R.id.hwmconf_contact_looking_list);
        topLayout = rootView.findViewById(R.id.hwmconf_contact_top_layout);

        if (addAttendee) {
            // Links the list's scrolling to contactController in add-attendee mode.
            ContactUtil.addScrollListener(contactController, listView);
            searchEditView.setHint(R.string.hwmconf_contact_add_search_hint);
        }

        // The share button is changed only when showShare is set, and it is hidden whenever the
        // config disables sharing; otherwise it keeps the visibility from the layout.
        if (showShare) {
            shareView.setVisibility(ConfUiConfig.getInstance().isShareDisabled() ? View.GONE : View.VISIBLE);
        }

        if (!BizApiRegistry.getSdkHandle().isChinaSite()) {
            phoneContactView.setVisibility(View.GONE);
        } else {
            phoneContactView.setVisibility(View.VISIBLE);
        }

        titleBackView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        searchEditView.setOnClickListener(this);
        myFavouriteView.setOnClickListener(this);
        phoneContactView.setOnClickListener(this);
        enterpriseView.setOnClickListener(this);
        hardTerminalView.setOnClickListener(this);
    }

    /**
     * Because the subscription is sticky, an event posted before this fragment registered is still
     * delivered on registration. Any non-null event enables the invitee-join entry; its
     * hasNewInvitee value is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberHasNewInvitee(NewInviteeEvent hasNewInvitee) {
        if (hasNewInvitee == null) {
            HCLog.error(className, "hasNewInvitee is null");
            return;
        }
        HCLog.info(className, "hasNewInvitee " + hasNewInvitee.hasNewInvitee());

        // A delivery that arrives before initData has created the adapter changes nothing.
        if (adapter != null) {
            adapter.setInviteeJoinEnabled(true);
            adapter.notifyDataSetChanged();
            refreshTopLayout();
        }

    }

    /**
     * Takes effect right away when the adapter exists; otherwise initData applies the stored list
     * later.
     */
    public void setContactList(List<ContactModel> contactList) {
        this.contactList = contactList;
        if (adapter != null) {
            adapter.setContacts(this.contactList);
            adapter.notifyDataSetChanged();
            refreshTopLayout();
        }
    }

    /**
     * The list's layout manager must be a LinearLayoutManager, as set in initData. The method
     * returns true when every item is on screen and scrolling is idle, or when the list is empty
     * or nothing is visible. For example, 10 items with positions 0 to 9 visible while idle give
     * true, and positions 0 to 6 visible give false.
     */
    public final boolean isListAtEdge(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Both positions count partly visible items, despite the variable names.
        int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        int childCount = layoutManager.getChildCount();

        int count = layoutManager.getItemCount();

        int scrollState = recyclerView.getScrollState();

        // The whole list is on screen when both the first and the last item positions are visible.
        boolean isAtBottom = childCount > 0 && lastCompletelyVisibleItemPosition == count - 1 && firstCompletelyVisibleItemPosition == 0;
        boolean isStopped = scrollState == RecyclerView.SCROLL_STATE_IDLE;

        // An empty list or no visible item also counts as at the edge, so the top layout stays
        // pinned.
        return (isAtBottom && isStopped) || count == 0 || lastCompletelyVisibleItemPosition == -1;
    }

    /**
     * Pins the top layout with no scroll flags when the list fits on screen, and sets
     * SCROLL_FLAG_SCROLL otherwise so that it collapses as the list scrolls. topLayout must sit in
     * an AppBarLayout, because its params are cast to AppBarLayout.LayoutParams.
     */
    public final void refreshTopLayout() {
        if (topLayout == null || listView == null) {
            return;
        }

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) topLayout.getLayoutParams();
        params.setScrollFlags(isListAtEdge(listView) ? 0 : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        topLayout.setLayoutParams(params);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The layout is recomputed each time the page becomes visible to the user.
        if (isVisibleToUser) {
            refreshTopLayout();
        }
    }

    public void setContactController(ContactSearchView contactController) {
        this.contactController = contactController;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public void setAddAttendee(boolean addAttendee) {
        this.addAttendee = addAttendee;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * The phone entry is marked hidden when there is no pending review and PSTN is disabled; this
     * setter never clears hidePhoneContact back to false.
     */
    public void setHasPendingReview(boolean hasPendingReview) {
        this.hasPendingReview = hasPendingReview;
        if (!hasPendingReview && !ContactUtil.isPstnEnabled()) {
            hidePhoneContact = true;
        }
    }

    /**
     * Redraws the rows and recomputes the top layout's scroll behaviour; it does nothing before
     * initData has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            refreshTopLayout();
        }
    }
}
