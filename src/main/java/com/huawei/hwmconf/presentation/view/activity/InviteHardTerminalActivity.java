/*
 * Runs the screen for inviting a hard terminal into a meeting. initView finds a single
 * InviteHardTerminal page, and setPresenter creates an InviteHardTerminalPresenter and makes it
 * the page's listener. The presenter then pushes the terminal number and list items back through
 * this view. Lifecycle events are forwarded to the presenter, which is dropped after release.
 * goRouteConfDetailActivity opens ConfDetailActivity, passing the meeting details as intent
 * extras.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;

import app.core.res.strings.ConfStringRes;
import app.modules.conf.presentation.presenter.InviteHardTerminalPresenter;
import app.modules.conf.presentation.view.InviteHardTerminalView;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import app.core.log.ConfLogger;

import com.huawei.hwmconf.presentation.view.component.InviteHardTerminal;

import java.util.List;

/**
 * 邀请硬终端入会
 */
public class InviteHardTerminalActivity extends ConfBaseActivity implements InviteHardTerminalView {
    public static final String TAG = InviteHardTerminalActivity.class.getSimpleName();

    public InviteHardTerminal hardTerminalPage;

    public InviteHardTerminalPresenter hardTerminalPresenter;

    @Override
    public int getLayoutId() {
        return ConfLayoutRes.hwmconf_activity_hard_terminal_join_conf_layout;
    }

    @Override
    public void processIntent() {
        // Does nothing if setPresenter has not yet created the presenter.
        if (hardTerminalPresenter != null) {
            hardTerminalPresenter.handleIntent(getIntent());
        }
    }

    @Override
    public void initData() {
        processIntent();
    }

    @Override
    public void initView() {
        ConfLogger.info(TAG, " enter initView");
        hardTerminalPage = findViewById(ConfIdRes.invite_hard_terminal_page);
    }

    @Override
    public void setTerminalNumber(String number) {
        if (hardTerminalPage != null) {
            hardTerminalPage.setTerminalNumber(number);
        }
    }

    @Override
    public void setPresenter() {
        hardTerminalPresenter = new InviteHardTerminalPresenter(this);
        if (hardTerminalPage != null) {
            // Only wired when the page lookup in initView succeeded.
            hardTerminalPage.setListener(hardTerminalPresenter);
        }
    }

    @Override
    public void setTerminalItems(List<Object> itemList) {
        if (hardTerminalPage != null) {
            hardTerminalPage.setItems(itemList);
        }
    }

    @Override
    public void onPause() {
        ConfLogger.info(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
        if (hardTerminalPresenter != null) {
            hardTerminalPresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        ConfLogger.info(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (hardTerminalPresenter != null) {
            hardTerminalPresenter.onResume();
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        ConfLogger.info(TAG, " start onDestroy  task no: " + getTaskId());
        if (hardTerminalPresenter != null) {
            hardTerminalPresenter.onDestroy();
            // Clearing the field after onDestroy makes any later onPause, onResume or onStop calls
            // skip the presenter instead of reaching a destroyed one.
            hardTerminalPresenter = null;
        }
    }

    @Override
    public void onStop() {
        ConfLogger.info(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (hardTerminalPresenter != null) {
            hardTerminalPresenter.onStop();
        }
    }

    @Override
    public void finishPage() {
        this.finish();
    }

    @Override
    public void goRouteConfDetailActivity(String confId, String meetingNumber, String number,
                                          int numberType) {
        ConfLogger.info(TAG, " goRouteConfDetailActivity ");
        Intent intent = new Intent(this, ConfDetailActivity.class);
        // Flags the detail screen as opened from the hard-terminal invite flow and passes a
        // localized label for it. The current activity is not finished here.
        intent.putExtra("isInviteHardTerminal", true);
        intent.putExtra("inviteHardTerminal", getString(ConfStringRes.hwmconf_hard_terminal_join_conf));
        intent.putExtra("confid", confId);
        // The meeting number is stored under the "orgId" key, not under a key named after it.
        intent.putExtra("orgId", meetingNumber);
        intent.putExtra("number", number);
        intent.putExtra("numberType", numberType);

        startActivity(intent);
    }
}
