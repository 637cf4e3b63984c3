/*
 * Drives the slider-captcha step that comes before an SMS verification code is sent.
 * requestSliderImage asks the SDK whether a slider is needed, and the subclass receives the image
 * through onSliderImageLoaded. A finished slide calls sendVerificationCode, and success reaches
 * onCodeSent. While the dialog is open, a 60-second delay timer starts a 10-minute countdown that
 * refreshes the image on every tick. Each successful refresh stops that cycle and showSliderDialog
 * arms it again. Errors either show a confirm dialog or route back to anonymous join with random.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

import java.util.TimerTask;

import org.json.JSONObject;

public abstract class BasePhoneVerificationPresenter implements CountdownTimerManager.TimerListener {
    public static final String TAG = "BasePhoneVerificationPresenter";

    /**
     * Can be null, so every handler checks it before touching the UI.
     */
    public PhoneVerificationView view;

    public String phoneNumber = "";

    public String countryCode = "";

    /**
     * Passed to routeAnonymousJoin when the user confirms an invalid-random or refresh-failure
     * dialog. It is not assigned in this class and stays empty unless a subclass sets it.
     */
    public String random = "";

    public boolean autoRefreshEnabled = false;

    public boolean verifyStarted = false;

    /**
     * Created and cleared only inside the synchronized start and stop methods. It is volatile so
     * other threads see the current timer.
     */
    public volatile CircleTimer refreshTimer = null;

    public BasePhoneVerificationPresenter(PhoneVerificationView mPhoneVerificationView) {
        this.view = mPhoneVerificationView;
    }

    public abstract void onSliderImageLoaded(GetSliderResultInfo sliderResultInfo);

    public abstract void onCodeSent();

    public void requestSliderImage() {
        HCLog.info(TAG, "phoneNumber: " + RouterUtil.resolveKeyD(phoneNumber));
        // The country code is prefixed directly to the phone number with no separator.
        PrivateSdkApi.getConfMgrApi().checkNeedSlider(countryCode + phoneNumber,
                countryCode, new SdkCallback<GetSliderResultInfo>() {
                    @Override
                    public void onSuccess(GetSliderResultInfo checkNeedSliderResultInfo) {
                        onSliderImageLoaded(checkNeedSliderResultInfo);
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        handleCheckSliderFailed(error);
                    }
                });
    }

    /**
     * x and totalMoveTimeMs come from the slider listener in showSliderDialog. The analytics event
     * is reported before the SDK request goes out.
     */
    public final void sendVerificationCode(int x, int totalMoveTimeMs) {
        ThreadManager.getInstance().reportEvent("AnonymousJoinConf", "verify_picture_drag",
                (JSONObject) null);
        HCLog.info(TAG, "onCheckSliderImage: pointX: " + x + " slideTime: " + totalMoveTimeMs);

        PrivateSdkApi.getConfMgrApi().requestVerifyCode(x, totalMoveTimeMs,
                new SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        HCLog.info(TAG, " request verify code success");
                        onCodeSent();
                        ThreadManager.getInstance().reportEvent("AnonymousJoinConf",
                                "verify_code_send", (JSONObject) null);
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        handleSendCodeFailed(error);
                    }
                });
    }

    @Override
    public void onFinished() {
        HCLog.info(TAG, " countDownFinish ");
        finishAutoRefresh();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        HCLog.info(TAG, " countDownTick millisUntilFinished: " + millisUntilFinished);
        if (view == null || !view.isSliderShowing()) {
            finishAutoRefresh();
            return;
        }
        refreshSliderImage();
    }

    /**
     * 过一段时间，刷新滑块背景
     *
     * @param delay 间隔时间（s）
     */
    public final synchronized void startAutoRefreshTimer(int delay) {
        HCLog.info(TAG, " startAutoRefreshTimer ");
        // Cancels any pending delay first, so at most one delay timer exists and calling this
        // again restarts the wait.
        stopAutoRefreshTimer();
        refreshTimer = new CircleTimer("start_auto_refresh_timer");
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer thread. Posting moves the countdown start onto
                // the main thread, where finishAutoRefresh also cancels it.
                MainThreadExecutor.getInstance().post(() -> refreshDelayed());
            }

            private void refreshDelayed() {
                HCLog.info(TAG, " Refresh delayed ");
                startAutoRefresh();
            }
        }, delay * 1000);
    }

    /**
     * 滑块弹框自动刷新10min定时器, 每分钟刷新一次
     */
    public final void startAutoRefresh() {
        HCLog.info(TAG, "auto refresh slider image start");
        // 600000 ms total with a 60000 ms interval, so the image is refreshed about once a minute
        // for ten minutes.
        CountdownTimerManager.getInstance().start(this,
                600000L, 60000L);
    }

    /**
     * stop延时timer
     */
    public final synchronized void stopAutoRefreshTimer() {
        HCLog.info(TAG, " enter stopAutoRefreshTimer ");
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    /**
     * 停止滑块弹窗自动刷新定时器
     */
    public void finishAutoRefresh() {
        HCLog.info(TAG, "auto refresh slider image finish");
        //1. stop refresh timer
        stopAutoRefreshTimer();
        //2. stop auto refresh timer
        MainThreadExecutor.getInstance().post(() -> CountdownTimerManager.getInstance().cancelTimer());
    }

    /**
     * 处理检查是否需要滑块认证返回失败
     *
     * @param retCode: 错误码
     */
    public final void handleCheckSliderFailed(SDKERR retCode) {
        HCLog.info(TAG, " handleCheckNeedSliderFailed retCode: " + retCode);
        if (view == null) {
            HCLog.error(TAG, " handleCheckNeedSliderFailed mPhoneVerificationBaseView is null ");
            return;
        }

        view.dismissLoading();

        // An invalid random gets its own dialog, and confirming it leaves the slider flow through
        // routeAnonymousJoin.
        if (retCode == SDKERR.CMS_AUTH_INVALID_RANDOM) {
            String message = ErrorMessageFactory.getMessageForError(retCode);
            view.showConfirm(message, (dialog, which, clickType) -> onDialogConfirmed(dialog, which, clickType));
            return;
        }

        // When the remote error table matches the code and shows a toast, no local dialog is
        // shown.
        if (ErrorMsgHelper.showErrorToast(retCode.getValue())) {
            HCLog.info(TAG, "find match error code from remote json, do not show local message!");
            return;
        }

        String message = ErrorMessageFactory.getMessageForError(retCode);
        // Falls back to a generic network message when no text is mapped for the code.
        if (TextUtils.isEmpty(message)) {
            message = AppContextHolder.getContext().getString(R.string.hwmconf_network_abnormal);
        }
        view.showConfirm(message, (dialog, which, clickType) -> dialog.dismiss());
    }

    private void onDialogConfirmed(Dialog dialog, Button bt, int clickType) {
        dialog.dismiss();
        if (view != null) {
            view.routeAnonymousJoin(random);
        }
    }

    /**
     * 处理发送验证码返回失败
     *
     * @param retCode: 错误码
     */
    public final void handleSendCodeFailed(SDKERR retCode) {
        HCLog.info(TAG, " handleRequestVerifyCodeFailed retCode: " + retCode);
        if (view == null) {
            HCLog.error(TAG, " dealSendFailed mPhoneVerifyInputView is null ");
            return;
        }

        view.dismissLoading();

        //关闭滑块自动刷新定时器
        finishAutoRefresh();
        String message = ErrorMessageFactory.getMessageForError(retCode);
        // The three SMS-sending errors show a dismiss-only dialog, using a send-failed text when
        // none is mapped. Any other error only marks the verify result as failed.
        if (retCode == SDKERR.CMS_SEND_VERIFY_CODE_FAIL
                || retCode == SDKERR.CMS_SMS_SEND_FREQUENTLY
                || retCode == SDKERR.CMS_SMS_EXCEEDED_DAILY_LIMIT_OF_ENTERPRISE) {
            if (TextUtils.isEmpty(message)) {
                message = AppContextHolder.getContext().getString(R.string.hwmconf_send_verification_code_failed);
            }
            view.showConfirm(message, (dialog, which, clickType) -> dialog.dismiss());
        } else {
            view.updateVerifyResult(false);
        }
        // A new slider check is requested on every failure path that gets past the null check, so
        // the user can retry with a fresh image.
        requestSliderImage();
    }

    /**
     * 刷新图像,点击刷新按钮会触发,滑块弹窗自动刷新定时器也会触发调用
     */
    public void refreshSliderImage() {
        // Reached from the refresh button and from onTick. Loading is shown before the SDK call
        // and hidden in each callback branch.
        if (view == null) {
            HCLog.error(TAG, " refreshSliderImage phoneVerificationBaseView is null ");
            return;
        }
        view.showLoading();
        ThreadManager.getInstance().reportEvent("AnonymousJoinConf",
                "verify_picture_renew", (JSONObject) null);

        PrivateSdkApi.getConfMgrApi().refreshSlider(new SdkCallback<GetSliderResultInfo>() {
            @Override
            public void onSuccess(GetSliderResultInfo sliderResultInfo) {
                HCLog.info(TAG, " refreshSlider success ");
                //停止自动刷新定时器
                finishAutoRefresh();
                // Both image names must be non-empty. Otherwise only the loading state is cleared,
                // and the auto-refresh stays stopped.
                if (sliderResultInfo != null && !TextUtils.isEmpty(sliderResultInfo.getShadowImageName())
                        && !TextUtils.isEmpty(sliderResultInfo.getSliderImageName())) {
                    showSliderDialog(sliderResultInfo);
                } else if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.info(TAG, " refreshSlider fail retCode: " + retCode);
                if (view != null) {
                    view.dismissLoading();
                    // The invalid-random message is the default, and HTTP 429 failures show their
                    // own message instead.
                    String message = ErrorMessageFactory.getMessageForError(SDKERR.CMS_AUTH_INVALID_RANDOM);
                    if (ServerException.isHttpError429(retCode)) {
                        message = ErrorMessageFactory.getMessageForError(retCode);
                    }
                    // The slider dialog is closed before the confirm dialog, whose confirm routes
                    // back to anonymous join.
                    view.dismissSliderDialog();
                    view.showConfirm(message, (dialog, which, clickType) -> confirmFailure(dialog, which, clickType));
                }
            }

            private void confirmFailure(Dialog dialog, Button bt, int menuIndex) {
                dialog.dismiss();
                if (view != null) {
                    view.routeAnonymousJoin(random);
                }
            }
        });
    }

    /**
     * 展示滑块弹窗
     *
     * @param sliderResultInfo: 请求滑块返回结果
     */
    public void showSliderDialog(GetSliderResultInfo sliderResultInfo) {
        HCLog.info(TAG, " enter showSliderDialog ");
        if (view != null) {
            view.dismissLoading();

            // The slide listener links the dialog back to this presenter: a finished slide sends
            // the code, and the refresh button fetches a new image.
            view.showSliderDialog(sliderResultInfo, new SliderCaptcha.SlideListener() {
                @Override
                public void onSlideComplete(int x, int totalMoveTimeMs) {
                    sendVerificationCode(x, totalMoveTimeMs);
                }

                @Override
                public void onRefreshClick() {
                    refreshSliderImage();
                }
            });

            //60秒后开启自动刷新定时器
            startAutoRefreshTimer(60);
        }
    }
}
