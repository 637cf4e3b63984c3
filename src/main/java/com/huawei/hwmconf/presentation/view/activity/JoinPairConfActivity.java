/*
 * Shows the details of one pair conference, reached through the joinpairconf route, such as the
 * URL InviteMaxHubActivity.goJoinPairConf builds from confId, subject, chairman and startTime.
 * initData hands the intent to JoinPairConfPresenter. showPairConfInfo binds a PairConfInfo into
 * the PairConfJoin component, which reports user actions back to the presenter. Pause, resume,
 * stop and back presses are forwarded, and finishJoinPairConf closes the screen.
 */
package com.huawei.hwmconf.presentation.view.activity;

import app.core.res.strings.ConfStringRes;
import app.core.conf.ui.model.PairConfInfo;
import app.core.conf.presentation.presenter.JoinPairConfPresenter;
import app.core.conf.presentation.view.JoinPairConfView;
import app.core.conf.data.util.ContextHolder;
import app.core.log.ConfLogger;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.PairConfJoin;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=joinpairconf")
public class JoinPairConfActivity extends ConfBaseActivity implements JoinPairConfView {
    public static final String TAG = JoinPairConfActivity.class.getSimpleName();

    public PairConfJoin pairConfJoinView;

    public JoinPairConfPresenter presenter;

    @Override
    public void initView() {
        ConfLogger.info(TAG, " enter initView ");
        pairConfJoinView = findViewById(ConfIdRes.join_pair_conf_page);
    }

    @Override
    public void initData() {
        if (presenter != null) {
            // Depends on setPresenter having run before initData; otherwise the intent is never
            // read.
            presenter.initData(getIntent());
        }
    }

    @Override
    public int getLayoutId() {
        return ConfLayoutRes.hwmconf_activity_join_pair_conf_layout;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        ConfLogger.info(TAG, " start onDestroy  task no: " + getTaskId());
        if (presenter != null) {
            presenter.destroy();
            // Cleared so that later lifecycle callbacks and back presses skip the destroyed
            // presenter.
            presenter = null;
        }
    }

    @Override
    public void setPresenter() {
        presenter = new JoinPairConfPresenter(this);
        if (pairConfJoinView != null) {
            // Without the component no listener is registered, and showPairConfInfo does nothing
            // either.
            pairConfJoinView.setListener(presenter);
        }
    }

    @Override
    public void initNavigation() {
        // Uses a fixed title string.
        initNavigationBar(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_join_conference_title_fixed), null);
    }


    @Override
    public void showPairConfInfo(PairConfInfo conf) {
        if (pairConfJoinView != null) {
            pairConfJoinView.bindData(conf);
        }
    }

    @Override
    public void onPause() {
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


    @Override
    public void onBackPressed() {
        if (presenter != null) {
            // Back is left entirely to the presenter because super is not called, so with no
            // presenter back does nothing.
            presenter.handleBackPressed();
        }
    }

    @Override
    public void finishJoinPairConf() {
        finish();
    }
}
