/*
 * Hosts the anonymous conference-join page and serves as the view that an AnonymousJoinPresenter
 * drives. setPresenter creates the presenter and registers it as listener on the page and its
 * input layout, initView looks up the page, and initData hands the launching intent to the
 * presenter. Lifecycle callbacks are forwarded to the presenter, which calls back into the setter
 * methods here to push nicknames, conference ids, history lists and button states into the page.
 * Each such call is skipped quietly when the page or its input layout is missing. Leaving for
 * login or phone verification finishes this activity and opens the next page through a cloudlink
 * URI.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.ToolbarHelper;
import core.base.conf.app.presenter.AnonymousJoinPresenter;
import core.base.conf.app.view.AnonymousJoinView;
import unnamed.ConfUI;
import unnamed.NavigationBar;
import app.core.conf.data.util.ContextHolder;
import app.core.foundation.text.StringUtil;
import app.core.log.ConfLogger;
import app.core.res.ConfLayoutRes;
import lib.conf.resources.ConfAnimRes;
import core.base.res.ConfDimenRes;
import app.core.res.ConfIdRes;
import core.base.uires.ConfColorRes;
import lib.conf.resources.ConfStyleRes;
import app.core.res.strings.ConfStringRes;
import unnamed.DialogButtonConfig;
import unnamed.CommonDialogBuilder;
import unnamed.GlobalLoadingBuilder;
import unnamed.RouterUtil;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.ConfAnonymousJoin;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;

import java.util.List;

/**
 * The URI here has the same scheme and host form as those passed to RouterUtil.route when this
 * activity leaves for another page.
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=anonymousjoinconf")
public class AnonymousJoinConfActivity extends ConfBaseActivity implements AnonymousJoinView {
    /**
     * Used as the tag of every ConfLogger call in this activity.
     */
    public static final String TAG = AnonymousJoinConfActivity.class.getSimpleName();
    //presenter
    public AnonymousJoinPresenter joinPresenter;
    //活动页
    public ConfAnonymousJoin joinPage;
    /**
     * Holds the most recently created loading overlay; hideLoading dismisses only this one.
     */
    public GlobalLoadingBuilder joinHelper;
    /**
     * Tracks the dialog built by showDialog so that the next call can close it first; dialogs from
     * showConfirmDialog are not stored here.
     */
    public CommonDialogBuilder dialog;

    @Override
    public void setPresenter() {
        //初始化presenter
        joinPresenter = new AnonymousJoinPresenter(this);
        // If joinPage has not been found yet, the presenter is still created but gets no listener
        // hookups, so page clicks would not reach it.
        if (joinPage != null) {
            joinPage.setListener(joinPresenter);
            if (joinPage.getJoinConfInputLayout() != null) {
                joinPage.getJoinConfInputLayout().setListener(joinPresenter);
            }
        }
    }

    @Override
    public void showLoading() {
        //初始化helper
        joinHelper = new GlobalLoadingBuilder(this);
        // Not cancelable, so the overlay stays up until hideLoading is called.
        joinHelper.setCancelable(false).show();
    }

    @Override
    public void hideLoading() {
        if (joinHelper != null) {
            joinHelper.dismiss();
        }
    }

    @Override
    public void goRouteLoginActivity() {
        ConfLogger.info(TAG, " goRouteLoginActivity ");
        // Posted to the UI thread because finishing and starting pages must run there;
        // runOnUiThread runs at once when already on it.
        runOnUiThread(() -> navigateToLogin());
    }

    @Override
    public void goRoutePhoneVerificationActivity(boolean enableCountryCode) {
        ConfLogger.info(TAG, " goRoutePhoneVerificationActivity ");
        // The flag ends up as the enableCountryCode query value of the route URI.
        runOnUiThread(() -> navigateToPhoneVerification(enableCountryCode));
    }

    @Override
    public void onViewReady() {
        // The presenter is null after releaseResources, so a late call does nothing.
        if (joinPresenter != null) {
            joinPresenter.onViewReady();
        }
    }

    @Override
    public void showAlertDialog(String phoneNumber, String content, DialogButtonConfig.ButtonClickListener leftBtnListener, String rightBtnTxt, DialogButtonConfig.ButtonClickListener rightBtnListener) {
        // The returned instance is discarded; the dialog factory is reached through the static
        // getter.
        ConfUI.getInstance();
        // The first argument is null and the phone number goes second; this activity is passed as
        // the host context.
        ConfUI.getDialogFactory().createConfirmDialog(null, phoneNumber, content, leftBtnListener, rightBtnTxt, rightBtnListener, this);
    }

    /**
     * The title bar takes the page's title and the conference UI's style. Without the page there
     * is no title bar.
     */
    @Override
    public void initNavigation() {
        if (joinPage != null) {
            // The title comes from the page's component helper; the second argument is null.
            NavigationBar joinInfo = initNavigationBar(joinPage.getComponentHelper().getTitle(), null);
            ConfUI.getInstance();
            ConfUI.getViewStyler().applyStyle(joinInfo.getBackText());
            // Wires the toolbar to the same component helper that supplied the title.
            ToolbarHelper.setupToolbar(this, joinPage.getComponentHelper(), 0);
        }
    }

    @Override
    public void showJoinConfVerifyDialog(String confId, String verificationOfJoinConf, int joinConfRole,
        DialogButtonConfig.ButtonClickListener dialogClickListener) {
        // The role is written to the log only; the dialog shows the verification text with the
        // given listener.
        ConfLogger.info(TAG, " showJoinConfVerifyDialog role: " + joinConfRole);
        ConfUI.getInstance();
        ConfUI.getDialogFactory().createSimpleDialog(verificationOfJoinConf, dialogClickListener, this);
    }

    @Override
    public void showCustomDialog(String title, String content, String leftBtnTxt, DialogButtonConfig.ButtonClickListener leftBtnListener,
        DialogButtonConfig.ButtonClickListener rightBtnListener) {
        // Posted to the UI thread; showDialog closes any dialog it opened before and then builds a
        // new one.
        runOnUiThread(() -> showDialog(title, content, leftBtnTxt, leftBtnListener, rightBtnListener));
    }

    @Override
    public void releaseResources() {
        // super runs first; the presenter is then destroyed and set to null so that later
        // lifecycle callbacks, onViewReady and initData do nothing.
        super.releaseResources();
        ConfLogger.info(TAG, " start onDestroy  task no: " + getTaskId());
        if (joinPresenter != null) {
            joinPresenter.onDestroy();
            joinPresenter = null;
        }
    }

    @Override
    public void onStop() {
        ConfLogger.info(TAG, " start onStop  task no: " + getTaskId());
        // The base class handles onStop before the presenter is told; onResume and onPause below
        // keep the same order.
        super.onStop();
        if (joinPresenter != null) {
            joinPresenter.onStop();
        }
    }

    @Override
    public void onResume() {
        ConfLogger.info(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (joinPresenter != null) {
            joinPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        ConfLogger.info(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
        if (joinPresenter != null) {
            joinPresenter.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the base behaviour.
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain a view with id conf_anonymous_join_page, otherwise joinPage
        // stays null and every page update is skipped.
        return ConfLayoutRes.hwmconf_activity_anonymous_join_conf_layout;
    }

    @Override
    public void initView() {
        ConfLogger.info(TAG, " enter initView ");
        // The found view must be a ConfAnonymousJoin, because the generic findViewById result is
        // assigned to that type.
        joinPage = findViewById(ConfIdRes.conf_anonymous_join_page);
    }

    @Override
    public void initData() {
        if (joinPresenter != null) {
            // Runs only if setPresenter has already created the presenter; otherwise the intent is
            // never read.
            joinPresenter.handleIntent(getIntent());
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setNickNameList(List<String> conf) {
        // Like the other input-layout setters below, this checks both the page and its input
        // layout and silently does nothing if either is missing.
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().setNickNameHistory(conf);
        }
    }

    @Override
    public void setConfNickName(String confNickName) {
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().setConfNickName(confNickName);
        }
    }

    @Override
    public void setConfId(String confId) {
        // An empty id leaves the field's current text unchanged rather than clearing it.
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null && !StringUtil.isEmpty(confId)) {
            joinPage.getJoinConfInputLayout().setConfIdText(confId);
        }
    }

    @Override
    public void dismissNickNamePopup() {
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().dismissNickNamePopup();
        }
    }

    @Override
    public void setClearConfIdBtnVisibility(int visibility) {
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().setClearConfIdBtnVisibility(visibility);
        }
    }

    @Override
    public void setConfHistoryBtnVisibility(int visibility) {
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().setConfHistoryBtnVisibility(visibility);
        }
    }

    @Override
    public void setConfHistoryList(List<ConfInfoDaoModel> mRecentConferenceList) {
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().setConfHistoryList(mRecentConferenceList);
        }
    }

    @Override
    public void setConfNickNameBtnVisibility(int visibility) {
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().setConfNickNameBtnVisibility(visibility);
        }
    }

    @Override
    public void setClearConfNickNameBtnVisibility(int visibility) {
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().setClearConfNickNameBtnVisibility(visibility);
        }
    }

    @Override
    public void setConfNickNameBtnUpVisibility(int visibility) {
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().setConfNickNameBtnUpVisibility(visibility);
        }
    }

    @Override
    public void setConfHistoryBtnUpVisibility(int visibility) {
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().setConfHistoryBtnUpVisibility(visibility);
        }
    }

    @Override
    public void setScanBtnVisibility(int visibility) {
        // The scan button sits on the page itself, so only the page needs to be present here.
        if (joinPage != null) {
            joinPage.setScanBtnVisibility(visibility);
        }
    }

    @Override
    public void hideKeyboard() {
        // A missing window also skips hiding, since the input layout needs it to hide the
        // keyboard.
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null && getWindow() != null) {
            joinPage.getJoinConfInputLayout().hideKeyboard(getWindow());
        }
    }

    @Override
    public void setCameraSwitchChecked(boolean isOpen) {
        // The camera and microphone switches below are set on the page itself, not on the input
        // layout.
        if (joinPage != null) {
            joinPage.setCameraSwitchChecked(isOpen);
        }
    }

    @Override
    public void setMicSwitchChecked(boolean isOpen) {
        if (joinPage != null) {
            joinPage.setMicSwitchChecked(isOpen);
        }
    }

    @Override
    public void setJoinConfBtnEnable(boolean enable) {
        // Only the page is needed to enable or disable the join button.
        if (joinPage != null) {
            joinPage.setJoinConfBtnEnable(enable);
        }
    }

    @Override
    public void dismissConfHistoryPopup() {
        // Dismisses the conference history popup in the input layout, if one is showing.
        if (joinPage != null && joinPage.getJoinConfInputLayout() != null) {
            joinPage.getJoinConfInputLayout().dismissConfHistoryPopup();
        }
    }

    /**
     * Builds a new dialog each call without keeping a reference, so showDialog never closes it; it
     * is cancelable and uses the fixed cancel and confirm texts, with the cancel listener on the
     * negative button.
     */
    @Override
    public void showConfirmDialog(String title, String content, DialogButtonConfig.ButtonClickListener cancelListener,
        DialogButtonConfig.ButtonClickListener confirmListener) {
        (new CommonDialogBuilder(this)).setTitle(title).setTitleColor(ConfColorRes.hwmconf_dialog_title_gray)
            .setTitleSize(ConfDimenRes.hwmconf_sp_20).setTitleMaxLines(1).setTitlePadding(0, 0, 0, 0).setTitleGravity(16).setTitleSpacing(4)
            .setMessage(content).alignMessageCenter().setMessageSpacing(18)
            .addNegativeButton(ContextHolder.getContext().getString(ConfStringRes.hwmconf_dialog_cancle_btn_str),
                ConfStyleRes.hwmconf_ClBtnTransBgGrayTxt, cancelListener)
            .addPositiveButton(ContextHolder.getContext().getString(ConfStringRes.hwmconf_dialog_confirm_btn_str), confirmListener).setCancelable(true)
            .show();
    }

    private void navigateToPhoneVerification(boolean enableCountryCode) {
        // finish comes before routing, and overridePendingTransition follows so that the enter and
        // exit animations apply to this page switch.
        finish();
        // The boolean is concatenated as the text true or false.
        RouterUtil.route("cloudlink://hwmeeting/conf?action=phoneverification&enableCountryCode="
            + enableCountryCode);
        overridePendingTransition(ConfAnimRes.hwmconf_enter_anim, ConfAnimRes.hwmconf_exit_anim);
    }

    private void navigateToLogin() {
        finish();
        // The login route carries no parameters from this page.
        RouterUtil.route("cloudlink://hwmeeting/login?action=loginpage");
        overridePendingTransition(ConfAnimRes.hwmconf_enter_anim, ConfAnimRes.hwmconf_exit_anim);
    }

    private void showDialog(String title, String content, String leftBtnTxt, DialogButtonConfig.ButtonClickListener leftBtnListener,
        DialogButtonConfig.ButtonClickListener rightBtnListener) {
        //先关闭已显示的弹窗
        if (dialog != null) {
            // Closing the previous dialog first means at most one dialog from this method is on
            // screen.
            dialog.dismiss();
            dialog = null;
        }

        dialog = new CommonDialogBuilder(this);
        // leftBtnTxt is shown as the sub-message, not as a button label; the buttons get the fixed
        // cancel and confirm texts, with leftBtnListener on cancel and rightBtnListener on
        // confirm.
        dialog.setTitle(title)
            .setMessage(content)
            .setTitleColor(ConfColorRes.hwmconf_dialog_title_gray)
            .setTitleSize(ConfDimenRes.hwmconf_sp_20)
            .setTitleMaxLines(1)
            .setTitleGravity(16)
            .setTitleSpacing(4)
            .setTitlePadding(0, 0, 0, 0)
            .setSubMessageSize(ConfDimenRes.hwmconf_sp_12)
            .setSubMessage(leftBtnTxt)
            .setSubMessageGravity(0)
            .setMessageSpacing(18)
            .addNegativeButton(ContextHolder.getContext().getString(ConfStringRes.hwmconf_dialog_cancle_btn_str),
                ConfStyleRes.hwmconf_ClBtnTransBgGrayTxt, leftBtnListener)
            .addPositiveButton(ContextHolder.getContext().getString(ConfStringRes.hwmconf_dialog_confirm_btn_str), rightBtnListener)
            .setCancelable(true)
            .show();
    }
}
