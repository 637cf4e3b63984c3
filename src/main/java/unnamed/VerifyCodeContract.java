/*
 * Declares what a phone verification code screen offers beyond PhoneVerificationView: send button
 * state, countdown text and color, phone hints, a confirmation dialog, loading and the code input
 * listener.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.view.verifycode.VerifyCodeView;

public interface VerifyCodeContract extends PhoneVerificationView {

    void setSendEnabled(boolean enabled);

    String getPhoneNumber();

    void setCountdownText(String content);

    void setCountdownTextColor(int textColor);

    void goRoutePhoneVerificationActivity();

    void hideLoading2();

    void showPhoneHint(String flagMsg, String phoneMsg);

    void showConfirmDialog(String code, String signature, int titleRes, DialogButtonConfig.ButtonClickListener listener);

    void setCodeListener(VerifyCodeView.InputCompleteListener listener);
}
