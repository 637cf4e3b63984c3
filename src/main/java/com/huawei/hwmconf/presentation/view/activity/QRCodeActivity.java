/*
 * Displays a conference's QR code and details, with a right navigation button whose action belongs
 * to QRCodePresenter. setPresenter builds the presenter and gives it the intent extras. initData
 * then passes it the full intent and registers it as the ConfQRCode listener, so setPresenter must
 * run first. The presenter drives the screen through updateQRCodeInfo, setQRCodeContent,
 * refreshQRCode, showConfDialog and updateTitle, and pause, resume, stop and teardown are
 * forwarded to it.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.ViewGroup;

import unnamed.ConfCallback;
import app.core.res.strings.ConfStringRes;
import app.core.conf.presentation.presenter.QRCodePresenter;
import app.core.conf.presentation.util.ConfDialogUtil;
import app.core.conf.presentation.view.QRCodeView;
import com.huawei.hwmsdk.model.result.ConfDetail;
import app.core.log.ConfLogger;
import core.base.uires.ConfColorRes;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.ConfQRCode;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confqr")
public class QRCodeActivity extends ConfBaseActivity implements QRCodeView {
    public static final String TAG = QRCodeActivity.class.getSimpleName();

    public QRCodePresenter presenter;

    public ConfQRCode qrCodeView;

    @Override
    public void initView() {
        ConfLogger.info(TAG, " enter initView ");
        qrCodeView = findViewById(ConfIdRes.qr_page);
    }

    @Override
    public void initData() {
        if (presenter != null) {
            presenter.initData(getIntent());
        }
        // The listener is registered even when the presenter is null, in which case the component
        // gets a null listener.
        if (qrCodeView != null) {
            qrCodeView.setListener(presenter);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new QRCodePresenter(this);
        // The extras reach the presenter here, before initData passes it the whole intent.
        if (getIntent() != null) {
            presenter.initExtras(getIntent().getExtras());
        }
    }

    @Override
    public int getLayoutId() {
        return ConfLayoutRes.hwmconf_activity_qrcode_layout;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        ConfLogger.info(TAG, " start onDestroy  task no: " + getTaskId());
        if (presenter != null) {
            presenter.destroy();
            // Cleared so that the lifecycle forwards below skip the destroyed presenter.
            presenter = null;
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
    public void updateQRCodeInfo(ConfDetail qrCodeInfo) {
        if (qrCodeView != null) {
            qrCodeView.setConfInfo(qrCodeInfo);
        }
    }

    @Override
    public void setQRCodeContent(String scan) {
        ConfLogger.info(TAG, " setQRCodeContent ");
        if (qrCodeView != null) {
            qrCodeView.setQRCodeContent(scan);
        }
    }

    @Override
    public ViewGroup getScrollContainer() {
        if (qrCodeView != null) {
            return qrCodeView.getScrollView();
        }
        // Callers receive null when the QR component was not found.
        return null;
    }

    @Override
    public void showConfDialog(String content, int model, ConfCallback callback) {
        // The dialog needs a live activity. Without one the request is dropped and the callback is
        // never handed on.
        if (getActivity() != null) {
            ConfDialogUtil.showDialog(getActivity(), content, model, callback);
        }
    }

    @Override
    public void onNavigationSureClicked() {
        super.onNavigationSureClicked();
        // The right-button click reaches the presenter after the base class has handled it.
        presenter.handleTitleRightClick();
    }

    @Override
    public void refreshQRCode() {
        if (qrCodeView != null) {
            qrCodeView.refresh();
        }
    }

    @Override
    public void setJoinConfBtnEnable(boolean isVisibility) {
        if (qrCodeView != null) {
            qrCodeView.setJoinConfBtnEnable(isVisibility);
        }
    }

    @Override
    public void updateTitle(int resId, boolean isConfEnd) {
        // For an ended conference the title is the fixed info string and the right button gets
        // resource 0 instead of the download drawable. Otherwise resId supplies the title and the
        // download drawable is set.
        if (isConfEnd) {
            initNavigationBar(getString(ConfStringRes.hwmconf_info), null);
            setSureImageResource(0);
        } else {
            initNavigationBar(getString(resId), null);
            setSureImageResource(ConfDrawableRes.hwmconf_download);
        }
        // Applied in both branches, after the navigation bar has been rebuilt above.
        setNavigationBarBackgroundColor(ConfColorRes.hwmconf_title_white_background_color);
    }
}
