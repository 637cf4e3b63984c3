/*
 * Shows a single contact page whose type comes from the contactType value, with my favourites as
 * the default. handleIntentExtras sets pageType, initViews passes it to ContactPageView and wires
 * the side bar letters to scroll the page, and initData then shows the page. The activity
 * registers on EventBus in initListeners and unregisters in onDestroyCleanup. A contact change
 * event reloads only the favourites and phone contact pages.
 */
package com.huawei.contact;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.View;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.view.ContactPageView;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmsdk.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContactChangedEvent;
import unnamed.LaunchStatusHelper;
import org.greenrobot.eventbus.Subscribe;

/**
 * The same route that ContactMainFragment navigates to, with contactType as the query value.
 */
@CloudlinkRouter("cloudlink://hwmeeting/ContactPageActivity")
public class ContactPageActivity extends BaseActivity {

    public ContactPageView contactPageView;

    /**
     * Kept when no extras bundle arrives.
     */
    public ContactPageType pageType = ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE;

    public SideBar sideBar;

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_contact_page_layout;
    }

    @Override
    public void initComponents() {
        initNavigation();
    }

    public void initNavigation() {
        // The page view draws its own title bar; only the status bar room is kept.
        clearNavigationBar();
        setNavigationBarBackgroundColor(R.color.hwmconf_navigation_background);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the page view returns true; false leaves it open, and the
        // page view keeps the back press.
        if (contactPageView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void handleIntentExtras(Bundle savedInstanceState) {
        // A null bundle keeps the default page type.
        if (savedInstanceState == null) {
            return;
        }
        pageType = ContactPageType.valueOfDesc(savedInstanceState.getString("contactType"));
    }

    public void onInitFinished() {
        // not need to deal with it
    }

    @Override
    public void initViews() {
        sideBar = findViewById(R.id.hwmconf_sidebar);
        contactPageView = findViewById(R.id.hwmconf_activity_contact_page_view_layout);
        // The page type must be set here, before initData calls showPage.
        contactPageView.setPageType(pageType);
        contactPageView.setmCloseCallback(() -> closeActivity());
        contactPageView.setSideBar(sideBar);
        sideBar.setOnTouchingLetterChangedListener(letter -> scrollToLetter(letter));
        LaunchStatusHelper.returnToHomeIfNotNormalLaunch();
    }

    @Override
    public void initData() {
        // The page loads its contacts once the views and the page type are set.
        contactPageView.showPage();
    }

    private void closeActivity() {
        finish();
    }

    private void scrollToLetter(String letter) {
        contactPageView.scrollToDept(letter);
    }

    @Override
    public void initListeners() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyCleanup() {
        if (contactPageView != null) {
            contactPageView.setVisibility(View.GONE);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads only the favourites and phone contact pages; other page types ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyFavouriteContactChange(ContactChangedEvent event) {
        if (contactPageView != null
                && (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE || pageType == ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT)) {
            contactPageView.showPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
