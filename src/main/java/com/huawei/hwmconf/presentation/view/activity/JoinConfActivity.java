/*
 * Hosts the join-conference screen, made of a ConfJoin main page and a ConfAdvancedSetting page,
 * both driven by JoinConfPresenter. setPresenter registers the presenter as listener of the main
 * page, its input layout and the advanced-settings page. The presenter answers through the
 * JoinConfView methods, which toggle pages, buttons, focus, switches and history lists.
 * initParamsFromIntent hands the intent to the presenter, and pause, resume, stop, back presses
 * and teardown are forwarded to it as well. The JoinConfView setters null-check the component they
 * touch, so a missing page turns them into no-ops.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Dialog;
import android.os.Bundle;

import app.core.conf.presentation.presenter.JoinConfPresenter;
import app.core.conf.presentation.view.JoinConfView;
import app.core.log.ConfLogger;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import unnamed.ConfUI;
import unnamed.NavigationBar;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting;
import com.huawei.hwmconf.presentation.view.component.ConfJoin;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=joinconf")
public class JoinConfActivity extends ConfBaseActivity implements JoinConfView {

    public static final String TAG = JoinConfActivity.class.getSimpleName();

    public JoinConfPresenter presenter;

    public ConfJoin joinConfView;

    public ConfAdvancedSetting advancedSettingView;

    /**
     * Dismissed and set to null by clearAllDialogs, but only while it is showing.
     */
    public Dialog clearDialog;

    @Override
    public void initView() {
        ConfLogger.info(TAG, " enter initView ");
        joinConfView = findViewById(ConfIdRes.conf_join_main_page);
        advancedSettingView = findViewById(ConfIdRes.conf_join_advanced_setting_page);
    }

    @Override
    public void initParamsFromIntent(Bundle extra) {
        // The extra bundle is ignored and the presenter reads the whole intent. This is skipped
        // when the presenter does not exist yet, so it relies on setPresenter having run first.
        if (presenter != null) {
            presenter.initData(getIntent());
        }
    }

    @Override
    public int getLayoutId() {
        return ConfLayoutRes.hwmconf_activity_join_conf_layout;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        ConfLogger.info(TAG, " start onDestroy  task no: " + getTaskId());
        // Dialogs are closed before the presenter is destroyed.
        clearAllDialogs();
        if (presenter != null) {
            presenter.destroy();
            // Nulling the presenter turns later lifecycle forwards and back presses into no-ops.
            presenter = null;
        }
    }

    @Override
    public void setPresenter() {
        presenter = new JoinConfPresenter(this);
        if (joinConfView != null) {
            joinConfView.setListener(presenter);
            // The input layout is registered separately, and only when the main page exposes one.
            if (joinConfView.getJoinConfInputLayout() != null) {
                joinConfView.getJoinConfInputLayout().setListener(presenter);
            }
        }
        if (advancedSettingView != null) {
            advancedSettingView.setListener(presenter);
        }

    }

    @Override
    public void setJoinConfPageVisibility(int visibility) {
        if (joinConfView != null) {
            joinConfView.setVisibility(visibility);
        }
    }

    @Override
    public void setClearConfIdBtnVisibility(int visibility) {
        // The check has two levels because the main page and its input layout may each be absent.
        if (joinConfView != null && joinConfView.getJoinConfInputLayout() != null) {
            joinConfView.getJoinConfInputLayout().setClearConfIdBtnVisibility(visibility);
        }
    }

    @Override
    public void setJoinConfBtnEnable(boolean isVisibility) {
        if (joinConfView != null) {
            joinConfView.setJoinConfBtnEnable(isVisibility);
        }
    }

    @Override
    public void clearInputFocus() {
        if (joinConfView != null && joinConfView.getJoinConfInputLayout() != null) {
            joinConfView.getJoinConfInputLayout().clearInputFocus();
        }
    }

    @Override
    public void requestInputFocus() {
        if (joinConfView != null && joinConfView.getJoinConfInputLayout() != null) {
            joinConfView.getJoinConfInputLayout().requestInputFocus();
        }
    }

    @Override
    public void adjustSoftInput() {
        // A window is also required, since the input layout adjusts it for the conference-id
        // field.
        if (joinConfView != null && joinConfView.getJoinConfInputLayout() != null && getWindow() != null) {
            joinConfView.getJoinConfInputLayout().adjustWindowForConfId(getWindow());
        }
    }

    @Override
    public void updateConfHistoryList(List<ConfInfoDaoModel> confList) {
        if (joinConfView != null && joinConfView.getJoinConfInputLayout() != null) {
            joinConfView.getJoinConfInputLayout().setConfHistoryList(confList);
        }
    }

    @Override
    public void updateConfIdList(List<String> confIdList) {
        if (joinConfView != null && joinConfView.getJoinConfInputLayout() != null) {
            // The conference-id list is passed as given to setNickNameHistory.
            joinConfView.getJoinConfInputLayout().setNickNameHistory(confIdList);
        }
    }

    @Override
    public void setAdvancedSettingVisibility(int visibility) {
        if (advancedSettingView != null) {
            advancedSettingView.setVisibility(visibility);
        }
    }

    @Override
    public void setLocalSettingVisibility(int visibility) {
        if (advancedSettingView != null) {
            advancedSettingView.setLocalSettingVisibility(visibility);
        }
    }

    @Override
    public void setConfSettingVisibility(int visibility) {
        if (advancedSettingView != null) {
            advancedSettingView.setConfSettingVisibility(visibility);
        }
    }

    @Override
    public void setCameraSwitchChecked(boolean isCheck) {
        if (joinConfView != null) {
            joinConfView.setCameraSwitchChecked(isCheck);
        }
    }

    @Override
    public void setMicSwitchChecked(boolean isCheck) {
        if (joinConfView != null) {
            joinConfView.setMicSwitchChecked(isCheck);
        }
    }

    @Override
    public void setConfNickName(String confNickName) {
        if (joinConfView != null && joinConfView.getJoinConfInputLayout() != null) {
            joinConfView.getJoinConfInputLayout().setConfNickName(confNickName);
        }
    }

    @Override
    public void setClearConfNickNameBtnVisibility(int visibility) {
        if (joinConfView != null && joinConfView.getJoinConfInputLayout() != null) {
            joinConfView.getJoinConfInputLayout().setClearConfNickNameBtnVisibility(visibility);
        }
    }

    @Override
    public void setConfHistoryBtnVisibility(int visibility) {
        if (joinConfView != null && joinConfView.getJoinConfInputLayout() != null) {
            joinConfView.getJoinConfInputLayout().setConfHistoryBtnVisibility(visibility);
        }
    }

    @Override
    public void finishJoinConf() {
        finish();
    }

    @Override
    public void initNavigation() {
        // Requires initView to have found the main page, because the title comes from its
        // component helper and no null check is made here.
        NavigationBar sharePara =
                initNavigationBar(joinConfView.getComponentHelper().getTitle(), null);
        // The title text takes the conference UI's style.
        ConfUI.getInstance();
        // The getInstance result above is discarded. The styler is reached statically and styles
        // the back text of the bar just created.
        ConfUI.getViewStyler().applyStyle(sharePara.getBackText());
    }

    @Override
    public void onPause() {
        // Logging comes before super and the presenter call after it. Resume and stop follow the
        // same order.
        ConfLogger.info(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onResume() {
        ConfLogger.info(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onStop() {
        ConfLogger.info(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }

    public final void clearAllDialogs() {
        ConfLogger.info(TAG, "start clearAllDialog");
        dismissLoading();
        // A dialog that exists but is not showing is left alone and keeps its reference.
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
            clearDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            // super.onBackPressed is never called, so the presenter decides. Once releaseResources
            // has nulled the presenter, back does nothing.
            presenter.handleBackPressed();
        }
    }
}
