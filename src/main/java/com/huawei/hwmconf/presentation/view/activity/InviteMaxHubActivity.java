/*
 * Shows a list of items supplied by InviteMaxHubPresenter and moves to other conference screens by
 * routing cloudlink URLs. setPresenter creates the presenter and registers it as the listener of
 * the InviteMaxHub component. The presenter then calls back into updateMaxHubList, goConfDetail or
 * goJoinPairConf. Leaving goes through a confirmation dialog whose positive button asks the
 * presenter to leave the pair conference. The detail page is opened with request code 2021, and a
 * successful result for that code closes this activity.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Button;

import app.core.res.strings.ConfStringRes;
import app.core.conf.ui.model.PairConfInfo;
import app.core.conf.presentation.presenter.InviteMaxHubPresenter;
import app.core.conf.presentation.view.InviteMaxHubView;
import app.core.conf.data.util.ContextHolder;
import unnamed.RouterUtil;
import lib.conf.resources.ConfAnimRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import lib.conf.resources.ConfStyleRes;
import unnamed.NormalDialogBuilder;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.InviteMaxHub;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=inviteMaxHub")
public class InviteMaxHubActivity extends ConfBaseActivity implements InviteMaxHubView {
    public InviteMaxHub inviteMaxHubView;

    public InviteMaxHubPresenter presenter;

    @Override
    public void releaseResources() {
        super.releaseResources();
        // The null check covers a release before setPresenter has run. Unlike the other activities
        // here, the field keeps its reference after destroy.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void initView() {
        inviteMaxHubView = findViewById(ConfIdRes.invite_maxhub_page);
    }

    @Override
    public int getLayoutId() {
        return ConfLayoutRes.hwmconf_activity_invite_maxhub_layout;
    }


    @Override
    public void initNavigation() {
        initNavigationBar(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_login_feedback_back), null);
    }

    @Override
    public void setPresenter() {
        presenter = new InviteMaxHubPresenter(this);
        // If the component was not found, no listener is set and its events reach no presenter.
        if (inviteMaxHubView != null) {
            inviteMaxHubView.setListener(presenter);
        }
    }

    @Override
    public void updateMaxHubList(List<Object> objects) {
        if (inviteMaxHubView != null) {
            inviteMaxHubView.setItems(objects);
        }
    }

    @Override
    public void goConfDetail(final String confId, final boolean isRecordExist) {
        // For confId "123" and isRecordExist true this builds
        // ...&confid=123&confType=1&requestCode=2021. The 2021 must match the code that
        // onActivityResult checks.
        String url = "cloudlink://hwmeeting/conf?action=confdetail" +
                "&confid=" + confId +
                "&confType=" + (isRecordExist ? 1 : 0) +
                "&requestCode=" + 2021;

        RouterUtil.route(url);
    }

    @Override
    public void goJoinPairConf(PairConfInfo conf) {
        if (getActivity() != null) {
            // Subject and chairman are Uri-encoded so spaces or '&' in them cannot split the
            // query, while confId and startTime are appended as they are. The action matches the
            // route of JoinPairConfActivity.
            String url = "cloudlink://hwmeeting/conf?action=joinpairconf" +
                    "&confId=" + conf.getConfId() + "&subject=" + Uri.encode(conf.getSubject()) + "&chairman=" + Uri.encode(conf.getChairman()) + "&startTime=" + conf.getStartTime();

            RouterUtil.route(url);
            // Applies the conference enter and exit animations to the transition the route has
            // just started.
            overridePendingTransition(ConfAnimRes.hwmconf_enter_anim, ConfAnimRes.hwmconf_exit_anim);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never leaves at once and the dialog decides
        // instead. The cancel button only dismisses.
        NormalDialogBuilder builder = new NormalDialogBuilder(this).setMessage(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_leave_pair_confirm));
        builder.dialog.setMessageGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        builder.addButton(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_app_cancel), ConfStyleRes.hwmconf_ClBtnGrayNoBg,
                        (confirmDialog, confirmButton, which) ->
                                confirmDialog.dismiss())
                .setButtonWithDefaults(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_app_sure), (confirmDialog, confirmButton, which) -> {
                    onLeaveConfirmed(confirmDialog, confirmButton, which);
                }).show();

    }

    /**
     * Asks the presenter to leave before dismissing the dialog. With no presenter, only the dialog
     * closes.
     */
    private void onLeaveConfirmed(Dialog confirmDialog, Button confirmButton, int which) {
        if (presenter != null) {
            presenter.leavePairConf();
        }
        confirmDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Forwarded after super.onResume so the base activity resumes first.
            presenter.resume();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The conference detail page is opened with request code 2021
        if (requestCode == 2021 && resultCode == RESULT_OK) {
            // Any other request code, or a cancelled result, leaves this screen open.
            finish();
        }
    }
}
