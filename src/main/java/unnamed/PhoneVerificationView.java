package unnamed;

import android.os.Bundle;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

/**
 * The phone verification pages as their presenters see them (BasePhoneVerificationActivity):
 * loading, the slider captcha dialog and its result, and the way back to the anonymous join.
 */
public interface PhoneVerificationView extends IBaseView {
    int getDialogType();

    void onPhoneVerifyShow();

    void onPhoneVerifyHide();

    void onVerifyInit(Bundle bundle);

    void onVerifyPause();

    boolean isSliderShowing();

    void onVerifyClose();

    void onSliderCancel();

    void dismissSliderDialog();

    void showSliderDialog(GetSliderResultInfo getSliderResultInfo, SliderCaptcha.SlideListener callback);

    void updateVerifyResult(boolean passVerify);

    void routeAnonymousJoin(String sessionId);
}
