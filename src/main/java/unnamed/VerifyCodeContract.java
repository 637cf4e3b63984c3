package unnamed;

import com.huawei.hwmcommonui.ui.view.verifycode.VerifyCodeView;

/**
 * Screen contract for entering a verification code: send button state, countdown, loading, hints
 * and errors.
 */
public interface VerifyCodeContract extends PhoneVerificationView {

    void setSendEnabled(boolean enabled);

    String getPhoneNumber();

    void showCountdown(int seconds);

    void showLoading();

    void hideLoading2();

    void showPhoneHint(String flagMsg, String phoneMsg);

    void showError(String msg);
    void submitCode(String flagMsg, String phoneMsg, int number, CommonDialog.DialogClickListener dialogClickListener);
    void setCodeListener(VerifyCodeView.InputCompleteListener listener);
}
