/*
 * Lets the user enter a phone number with a country code; the layout holds a phone-number
 * component and a country-code component. Both components, the activity's back key and its
 * lifecycle report to one PhoneVerificationPresenter, created in initListeners, which reads the
 * launch intent in initData and gets onShow on resume, onHide on stop and onDestroy on release. In
 * return the presenter drives the components through the PhoneNumberView methods. It then moves on
 * either to code entry or to anonymous join: both routes finish this page on the main thread and
 * open the next one by a cloudlink route URL.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.net.Uri;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmconf.presentation.view.component.PhoneVerification;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import unnamed.ActivityRouter;
import unnamed.ConfUI;
import unnamed.NavigationBar;
import unnamed.PhoneVerificationPresenter;
import unnamed.PhoneNumberView;
import unnamed.ToolbarHelper;

/**
 * 带区号号码输入界面
 *
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=phoneverification")
public class PhoneVerificationActivity extends BasePhoneVerificationActivity implements PhoneNumberView {
    public static final String TAG = PhoneVerificationActivity.class.getSimpleName();

    /**
     * The getters and setters check this field for null, but setupPhoneVerificationToolbar does
     * not, so the layout must contain the view.
     */
    public PhoneVerification phoneVerificationView;
    public PhoneVerificationPresenter presenter;
    /**
     * setupCountryCodeToolbar uses this view without a null check.
     */
    public CountryCode countryCodeView;

    @Override
    public void releaseResources() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        if (presenter != null) {
            // The presenter is destroyed but the field is not cleared.
            presenter.onDestroy();
        }
    }

    @Override
    public void initData() {
        if (presenter != null) {
            // Hands the launch intent to the presenter, which can then fill the views.
            presenter.handleIntent(getIntent());
        }
    }

    @Override
    public void initNavigation() {
        // The navigation bar and toolbar are set up only when the phone component was found, with
        // an empty title.
        if (phoneVerificationView != null) {
            NavigationBar navigationBar = initNavigationBar("", null);
            ConfUI.getInstance();
            ConfUI.getViewStyler().applyStyle(navigationBar.getBackText());
            ToolbarHelper.setupToolbar(this, phoneVerificationView.getComponentHelper(), 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_vertify_phone_layout;
    }

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");

        phoneVerificationView = (PhoneVerification) findViewById(R.id.conf_vertify_phone_page);
        countryCodeView = (CountryCode) findViewById(R.id.conf_country_code_page);
    }

    @Override
    public void initListeners() {
        presenter = new PhoneVerificationPresenter(this);
        // The same presenter listens to both the phone component and the country-code component.
        if (phoneVerificationView != null) {
            phoneVerificationView.setListener(presenter);
        }
        if (countryCodeView != null) {
            countryCodeView.setListener(presenter);
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            // Back is handed to the presenter; super is not called.
            presenter.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (null != presenter) {
            // onShow on resume pairs with onHide in onStop.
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
    public String getCountryCode() {
        // Returns "" instead of null when the component is missing; getPhoneNumber does the same.
        if (phoneVerificationView != null) {
            return phoneVerificationView.getCountryCode();
        }
        return "";
    }

    @Override
    public String getPhoneNumber() {
        if (phoneVerificationView != null) {
            return phoneVerificationView.getPhoneNumber();
        }
        return "";
    }

    @Override
    public void setupPhoneVerificationToolbar(int countryCodeRes) {
        ToolbarHelper.setupToolbar(this, phoneVerificationView.getComponentHelper(), countryCodeRes);
    }

    @Override
    public void setupCountryCodeToolbar(int titleRes) {
        ToolbarHelper.setupToolbar(this, countryCodeView.getComponentHelper(), titleRes);
    }

    @Override
    public void setNextBtnEnable(final boolean enable) {
        if (phoneVerificationView != null) {
            phoneVerificationView.setNextBtnEnable(enable);
        }
    }

    @Override
    public void setCountryCodeSelectVisibility(final int visibility) {
        if (phoneVerificationView != null) {
            phoneVerificationView.setCountryCodeSelectVisibility(visibility);
        }
    }

    @Override
    public void setPhoneNumberUnderlineBackground(final boolean showNormal) {
        if (phoneVerificationView != null) {
            phoneVerificationView.setPhoneNumberUnderlineBackground(showNormal);
        }
    }

    @Override
    public void showCountryCode(final String label) {
        if (phoneVerificationView != null) {
            phoneVerificationView.setCountryCode(label);
        }
    }

    @Override
    public void showPhoneNumber(final String number) {
        if (phoneVerificationView != null) {
            phoneVerificationView.setPhoneNumber(number);
        }
    }

    @Override
    public void loadCountryList() {
        if (countryCodeView != null) {
            countryCodeView.getCountryList();
        }
    }

    @Override
    public void goRoutePhoneVerifyInput(final String confId, final String countryCode, final String phoneNumber,
        final boolean isOpenCamera, final boolean isOpenMic) {
        HCLog.i(TAG, " goRoutePhoneVerifyInputActivity ");
        // The lambda passes the camera and mic flags first to match routeToPhoneVerifyInput's
        // parameter order.
        runOnUiThread(() -> routeToPhoneVerifyInput(isOpenCamera, isOpenMic, confId, countryCode, phoneNumber));
    }

    @Override
    public void goRouteAnonymousJoinConf(String confId) {
        HCLog.i(TAG, " goRouteAnonymousJoinConfActivity ");
        runOnUiThread(() -> goAnonymousJoin(confId));
    }

    private void routeToPhoneVerifyInput(boolean isOpenCamera, boolean isOpenMic,
        String confId, String countryCode, String phoneNumber) {
        // Finishing first takes this page off the back stack before the next page opens.
        finish();
        // Each parameter begins with "&" because the route already has "?action=" in its query.
        String params = "cloudlink://hwmeeting/conf?action=phoneverifyinput";
        StringBuilder sb = new StringBuilder();
        // Values are appended as given, except the country code, which is encoded (the route's query
        // reads a bare "+" as a space), and flags become "1" or "0". For example, confId "123",
        // countryCode "+44", phone "7700900", camera on and mic off give
        // "...phoneverifyinput&confId=123&countryCode=%2B44&phoneNumber=7700900&isOpenCamera=1&isOpenMic=0".
        sb.append("&confId").append("=").append(confId).append("&countryCode").append("=").
                append(Uri.encode(countryCode)).append("&phoneNumber").append("=")
                .append(phoneNumber).append("&isOpenCamera").append("=")
                .append(isOpenCamera ? "1" : "0")
                .append("&isOpenMic").append("=")
                .append(isOpenMic ? "1" : "0");
        params = params + sb.toString();
        ActivityRouter.navigate(params);
        // The phone-entry route uses the conf enter and exit animations; the anonymous-join route
        // below does not.
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    private void goAnonymousJoin(String confId) {
        finish();
        // confId is appended without encoding. For example, confId "123" gives
        // "...anonymousjoinconf&confId=123".
        String params = "cloudlink://hwmeeting/conf?action=anonymousjoinconf";
        StringBuilder sb = new StringBuilder();
        sb.append("&confId").append("=").append(confId);
        params = params + sb.toString();
        ActivityRouter.navigate(params);
    }
}
