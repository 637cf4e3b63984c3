package app.core.conf.presentation.view;

import android.view.ViewGroup;
import app.core.conf.sdk.api.model.qrcode.QRCodeInfo;

/**
 * What the presenter of QRCodeActivity updates on its screen.
 */
public interface QRCodeView {
    void updateQRCodeInfo(QRCodeInfo qrCodeInfo);

    void setQRCodeContent(String scan);

    ViewGroup getScrollContainer();

    void onTitleRightIconClick();

    void refreshQRCode();

    void setJoinConfBtnEnable(boolean isVisibility);

    void updateTitle(int resId, boolean isConfEnd);
}
