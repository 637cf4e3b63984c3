/*
 * Collects the SMS verification code after a phone number has been entered. A
 * VerifyCodeInputPresenter, created in initListeners, reads the launch intent in initData,
 * registers the completion listener on the code view, and drives the countdown label's text,
 * colour and clickability. That label also works as the resend button. The activity shows the
 * number the code was sent to, shows confirm dialogs, and on request returns to the phone entry
 * page. The presenter also gets onShow on resume, onHide on stop and release on destroy.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.view.verifycode.VerifyCodeView;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import unnamed.ActivityRouter;
import unnamed.AppContextHolder;
import unnamed.ConfUI;
import unnamed.DialogButtonConfig;
import unnamed.NavigationBar;
import app.core.foundation.text.StringUtil;
import unnamed.VerifyCodeContract;
import unnamed.VerifyCodeInputPresenter;
import unnamed.WindowUtil;

/**
 * 短信验证码界面
 *
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=phoneverifyinput")
public class PhoneVerifyInputActivity extends BasePhoneVerificationActivity
    implements VerifyCodeContract, View.OnClickListener {
    public static final String TAG = PhoneVerifyInputActivity.class.getSimpleName();

    /**
     * getPhoneNumber returns this view's content, which is the entered code.
     */
    public VerifyCodeView verifyCodeView;
    /**
     * Gets focus and the soft keyboard both on open and after each reset; it is used without null
     * checks.
     */
    public EditText phoneVerifyInput;
    public TextView includePhoneInfoView;
    /**
     * The countdown label is also the resend trigger: clicks request a new code, and
     * setSendEnabled controls whether it can be clicked.
     */
    public TextView getCodeTimeView;
    public VerifyCodeInputPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_vertify_code_layout;
    }

    @Override
    public void releaseResources() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void initData() {
        if (presenter != null) {
            presenter.handleIntent(getIntent());
        }
    }

    @Override
    public void initNavigation() {
        NavigationBar navigationBar = initNavigationBar("", null);
        ConfUI.getInstance();
        ConfUI.getViewStyler().applyStyle(navigationBar.getBackText());
    }

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        verifyCodeView = (VerifyCodeView) findViewById(R.id.conf_phone_verify_code);
        includePhoneInfoView = (TextView) findViewById(R.id.conf_include_phone_vertify_info);
        getCodeTimeView = (TextView) findViewById(R.id.conf_get_verification_time);
        phoneVerifyInput = (EditText) findViewById(R.id.verify_code_input);
        getCodeTimeView.setOnClickListener(this);
        phoneVerifyInput.requestFocus();
        // Focuses the code input and opens the keyboard as soon as the page is built.
        WindowUtil.showSoftInput(getWindow(), phoneVerifyInput);
    }

    @Override
    public void initListeners() {
        presenter = new VerifyCodeInputPresenter(this);
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            presenter.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (null != presenter) {
            presenter.onShow();
        }
    }

    @Override
    public void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (null != presenter) {
            presenter.onHide();
        }
    }

    @Override
    public String getPhoneNumber() {
        if (verifyCodeView != null) {
            return verifyCodeView.getEditContent();
        }
        return "";
    }

    @Override
    public void showConfirmDialog(String code, String signature, int titleRes,
        DialogButtonConfig.ButtonClickListener listener) {
        // The code is the message; the signature, when there is one, follows it on its own line.
        showDialog(getString(titleRes), TextUtils.isEmpty(signature) ? code : code + "\n" + signature, listener);
    }

    @Override
    public void setCodeListener(VerifyCodeView.InputCompleteListener listener) {
        if (null != verifyCodeView) {
            verifyCodeView.setInputCompleteListener(listener);
        }
    }

    @Override
    public void setCountdownText(final String content) {
        if (getCodeTimeView != null) {
            getCodeTimeView.setText(content);
        }
    }

    @Override
    public void showPhoneHint(String countryCode, String phoneNumberHint) {
        // An empty hint logs an error and leaves the label as it is.
        if (TextUtils.isEmpty(phoneNumberHint)) {
            HCLog.e(TAG, "mPhoneNumber is empty");
            return;
        }

        if (null != includePhoneInfoView) {
            StringBuilder builder = new StringBuilder();
            // Splits the number into groups of three, four and the rest, so the hint must have at
            // least seven characters here. For example, code +86 with hint 13812345678 gives " +86
            // 138 1234 5678".
            if (StringUtil.shouldSplitNumber(countryCode)) {
                String areaCode = phoneNumberHint.substring(0, 3);
                String prefixNumber = phoneNumberHint.substring(3, 7);
                String suffixNumber = phoneNumberHint.substring(7);
                builder.append(" ").append(countryCode).append(" ").append(areaCode).append(" ")
                    .append(prefixNumber).append(" ").append(suffixNumber);
            } else {
                builder.append(" ").append(countryCode).append(" ").append(phoneNumberHint);
            }
            // The localized "sent to" text is prefixed directly to the built string, which starts
            // with a space.
            includePhoneInfoView.setText(
                AppContextHolder.getResources().getString(R.string.hwmconf_verify_code_sent_to) + builder);
        }
    }

    @Override
    public void setSendEnabled(final boolean clickable) {
        if (getCodeTimeView != null) {
            getCodeTimeView.setClickable(clickable);
        }
    }

    @Override
    public void goRoutePhoneVerificationActivity() {
        HCLog.i(TAG, " goRoutePhoneVerificationActivity ");
        // Finishes this page and reopens the phone entry page on the main thread.
        runOnUiThread(this::routeToPhoneVerification);
    }

    @Override
    public void setCountdownTextColor(final int textColor) {
        if (getCodeTimeView != null) {
            getCodeTimeView.setTextColor(textColor);
        }
    }

    @Override
    public void hideLoading2() {
        // Posted to the main thread, it clears the entered code and brings back focus and the
        // keyboard for a new attempt.
        runOnUiThread(this::resetInputAndShowKeyboard);
    }

    private void resetInputAndShowKeyboard() {
        if (verifyCodeView != null) {
            verifyCodeView.clearCode();
        }
        phoneVerifyInput.requestFocus();
        WindowUtil.showSoftInput(getWindow(), phoneVerifyInput);
    }

    /**
     * 返回第一界面
     */
    private void routeToPhoneVerification() {
        // Finishes before navigating, so the phone entry page replaces this one, using the same
        // animations as the forward route.
        finish();
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=phoneverification");
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    @Override
    public void onClick(View v) {
        // Only the countdown label registers this listener. presenter must already exist, because
        // it is used without a null check.
        if (v.getId() == R.id.conf_get_verification_time) {
            presenter.requestVerifyCode();
        }
    }
}
