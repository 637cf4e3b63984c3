package unnamed;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

/**
 * Drives the SMS code page (PhoneVerifyInputActivity): the number the code went to, the resend
 * countdown, a resend through the slider check, and the join with the typed code. The code is
 * checked by the server through the conference SDK's join-by-verify-code request.
 */
public class VerifyCodeInputPresenter extends BasePhoneVerificationPresenter {
    public static final String TAG = "VerifyCodeInputPresenter";

    /**
     * Seconds before the code may be sent again.
     */
    public static final int RESEND_SECONDS = 60;

    public VerifyCodeContract view;

    public boolean isOpenCamera = false;

    public boolean isOpenMic = true;

    public CountDownTimer resendTimer;

    public VerifyCodeInputPresenter(VerifyCodeContract view) {
        super(view);
        this.view = view;
    }

    /**
     * The number page routes here with confId, countryCode, phoneNumber, isOpenCamera and
     * isOpenMic ("1" or "0"); the code has just been sent, so the resend countdown starts.
     */
    public void handleIntent(Intent intent) {
        if (intent == null || view == null) {
            return;
        }
        random = stringExtra(intent, "confId");
        countryCode = stringExtra(intent, "countryCode");
        phoneNumber = stringExtra(intent, "phoneNumber");
        isOpenCamera = "1".equals(intent.getStringExtra("isOpenCamera"));
        isOpenMic = "1".equals(intent.getStringExtra("isOpenMic"));
        view.showPhoneHint(countryCode, phoneNumber);
        view.setCodeListener(this::onCodeInputComplete);
        startResendCountdown();
    }

    private static String stringExtra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * A slider dialog left open while the page was hidden starts refreshing again.
     */
    public void onShow() {
        if (view != null && view.isSliderShowing()) {
            startAutoRefreshTimer(60);
        }
    }

    /**
     * The slider image is not refreshed while the page is hidden.
     */
    public void onHide() {
        finishAutoRefresh();
    }

    /**
     * Back leaves for the number page.
     */
    public void onBackPressed() {
        if (view != null) {
            view.goRoutePhoneVerificationActivity();
        }
    }

    public void release() {
        finishAutoRefresh();
        cancelResendCountdown();
        view = null;
        super.view = null;
    }

    /**
     * The resend button: the same slider check as on the number page, which sends a new code.
     */
    public void requestVerifyCode() {
        if (view == null || resendTimer != null) {
            return;
        }
        ThreadManager.getInstance().reportEvent("AnonymousJoinConf", "verify_code_resend", (org.json.JSONObject) null);
        requestSliderImage();
    }

    /**
     * Without slider images the check has sent the code by itself.
     */
    @Override
    public void onSliderImageLoaded(GetSliderResultInfo sliderInfo) {
        if (view == null) {
            return;
        }
        if (sliderInfo == null || TextUtils.isEmpty(sliderInfo.getShadowImageName())
                || TextUtils.isEmpty(sliderInfo.getSliderImageName())) {
            view.dismissLoading();
            startResendCountdown();
        } else {
            showSliderDialog(sliderInfo);
        }
    }

    @Override
    public void onCodeSent() {
        if (view == null) {
            return;
        }
        finishAutoRefresh();
        view.updateVerifyResult(true);
        view.dismissSliderDialog();
        view.hideLoading2();
        startResendCountdown();
    }

    public final void startResendCountdown() {
        cancelResendCountdown();
        if (view == null) {
            return;
        }
        view.setSendEnabled(false);
        view.setCountdownTextColor(AppContextHolder.getContext().getResources().getColor(R.color.hwmconf_color_999999));
        view.setCountdownText(countdownText(RESEND_SECONDS));
        resendTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (view != null) {
                    view.setCountdownText(countdownText((int) ((millisUntilFinished + 999) / 1000)));
                }
            }

            @Override
            public void onFinish() {
                resendTimer = null;
                if (view != null) {
                    view.setSendEnabled(true);
                    view.setCountdownTextColor(
                            AppContextHolder.getContext().getResources().getColor(R.color.hwmconf_color_blue));
                    view.setCountdownText(AppContextHolder.getContext().getString(R.string.hwmconf_verify_code_resend_join));
                }
            }
        };
        resendTimer.start();
    }

    private static String countdownText(int seconds) {
        return AppContextHolder.getContext().getString(R.string.hwmconf_verify_code_countdown_join, seconds);
    }

    public final void cancelResendCountdown() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    /**
     * All digits typed: the server checks the code as part of the join.
     */
    public final void onCodeInputComplete() {
        if (view == null) {
            return;
        }
        String code = view.getPhoneNumber();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        HCLog.info(TAG, " joinConfByVerifyCode camera: " + isOpenCamera + " mic: " + isOpenMic);
        PrivateSdkApi.getConfMgrApi().joinConfByVerifyCode(code,
                ConfUI.getAutoRegisterProvider().getRegisterMode(),
                new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                        HCLog.info(TAG, " joinConfByVerifyCode success");
                        cancelResendCountdown();
                        if (view != null) {
                            view.onVerifyClose();
                        }
                        ConfRouter.joinAnonymously(joinConfResultInfo);
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                        HCLog.info(TAG, " joinConfByVerifyCode failed: " + sdkerr);
                        handleJoinFailed(sdkerr);
                    }
                });
    }

    /**
     * A wrong or expired code is said in a dialog and the input is cleared for another try; any
     * other error shows the join failure tip.
     */
    public final void handleJoinFailed(SDKERR sdkerr) {
        if (view == null) {
            return;
        }
        view.hideLoading2();
        if (sdkerr == SDKERR.CMS_AUTH_VERIFY_CODE_FAIL || sdkerr == SDKERR.CMS_AUTH_VERIFY_CODE_EXPIRED
                || sdkerr == SDKERR.CMS_AUTH_VERIFY_CODE_FAIL_CNT_EXCEED) {
            String message = ErrorMessageFactory.getMessageForError(sdkerr);
            if (TextUtils.isEmpty(message)) {
                message = AppContextHolder.getContext().getString(R.string.hwmconf_join_fail_tip);
            }
            view.showConfirm(message, (dialog, button, which) -> dialog.dismiss());
        } else {
            JoinConfHelper.showJoinFailureTip(sdkerr);
        }
    }
}
