/*
 * Screen operations QRCodeActivity's presenter uses: meeting details, QR content and refresh,
 * title, dialogs and the join button, plus the scroll container and the activity itself.
 */
package app.core.conf.presentation.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.hwmsdk.model.result.ConfDetail;

import unnamed.ConfCallback;

/**
 * What the presenter of QRCodeActivity updates on its screen.
 */
public interface QRCodeView {
    void updateQRCodeInfo(ConfDetail qrCodeInfo);

    void setQRCodeContent(String scan);

    ViewGroup getScrollContainer();

    void onNavigationSureClicked();

    void refreshQRCode();

    void setJoinConfBtnEnable(boolean isVisibility);

    void updateTitle(int resId, boolean isConfEnd);

    void showConfDialog(String content, int model, ConfCallback callback);

    Activity getActivity();
}
