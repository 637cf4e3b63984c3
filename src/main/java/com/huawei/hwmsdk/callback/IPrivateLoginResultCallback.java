package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginResultCallback;

import java.util.List;

import unnamed.MainThreadExecutor;

/**
 * Turns private-login and account results, delivered as JSON strings, into CallbackManager
 * dispatches under fixed operation names. Every public method only posts work to
 * MainThreadExecutor and returns, so dispatch happens later and not on the delivering thread.
 */
public class IPrivateLoginResultCallback extends BaseCallback {
    /**
     * Holds the very list passed to the constructor, not a copy, so later changes to that list are
     * seen through this field.
     */
    public List<IHwmPrivateLoginResultCallback> callbacks;

    public IPrivateLoginResultCallback(List<IHwmPrivateLoginResultCallback> list) {
        // Registered under the name of the IHwmPrivateLoginResultCallback interface rather than
        // this class's own name.
        super("IHwmPrivateLoginResultCallback");
        this.callbacks = list;
    }

    /**
     * The lock covers only queuing the runnable. The dispatch runs later, outside the lock, so a
     * slow dispatch never holds up the thread delivering results.
     */
    public synchronized void onLoginPrivateResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // str is passed on as received. Nothing here parses it or checks it for null or
                // empty, so whatever arrives reaches CallbackManager unchanged.
                IPrivateLoginResultCallback.dispatchLoginPrivateResult(str);
            }
        });
    }

    // One private login result completes every pending login variant.
    private static void dispatchLoginPrivateResult(String str) {
        // Shared by all eleven calls below. It holds no state, so one instance can serve every
        // key.
        ActionRunnable actionRunnable = o -> {};
        // The same str is sent to each key in turn, in this fixed order. A new login variant gets
        // this result only if its key is added to this list.
        CallbackManager.getInstance().doCallbackWithResult("loginPrivate", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByAccount", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByMiddleToken", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByRegister", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByUsgToken", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByVerifyCode", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByWechat", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByThirdUserInfo", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByAuthCode", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByAppIdPrivate", str, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByNonce", str, actionRunnable, null);
    }

    /**
     * Same shape as every other on*Result method: capture str, post, return. Nothing is dispatched
     * before the post runs.
     */
    public synchronized void onChangeUserConfigInfoResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchChangeUserConfigInfoResult(str);
            }
        });
    }

    private static void dispatchChangeUserConfigInfoResult(String str) {
        // The string key is what separates this dispatch from its neighbours. A renamed or
        // misspelt key sends the result under a different name.
        CallbackManager.getInstance().doCallbackWithResult("changeUserConfigInfo", str, o -> {}, null);
    }

    /**
     * The dispatch helpers are static because they use no instance state. Only the key and the
     * CallbackManager method vary between them.
     */
    private static void dispatchGetSSOAuthorizeUrlResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("getSSOAuthorizeUrl", str, o -> {}, null);
    }

    public synchronized void onGetSSOAuthorizeUrlResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchGetSSOAuthorizeUrlResult(str);
            }
        });
    }

    private static void dispatchQuerySSOSchemaConfigResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("querySSOSchemaConfig", str, o -> {}, null);
    }

    public synchronized void onQuerySSOSchemaConfigResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQuerySSOSchemaConfigResult(str);
            }
        });
    }

    private static void dispatchRegisterCorpResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("registerCorp", str, o -> {}, null);
    }

    public synchronized void onRegisterCorpResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRegisterCorpResult(str);
            }
        });
    }

    private static void dispatchCancelCorpResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("cancelCorp", str, o -> {}, null);
    }

    public synchronized void onCancelCorpResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchCancelCorpResult(str);
            }
        });
    }

    /**
     * acceptCorpApplicant and acceptCorpApplicantAll are separate keys, so a single-applicant
     * result is never delivered under the "All" name, or the reverse.
     */
    private static void dispatchAcceptCorpApplicantResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("acceptCorpApplicant", str, o -> {}, null);
    }

    public synchronized void onAcceptCorpApplicantResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchAcceptCorpApplicantResult(str);
            }
        });
    }

    private static void dispatchAcceptCorpApplicantAllResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("acceptCorpApplicantAll", str, o -> {}, null);
    }

    public synchronized void onAcceptCorpApplicantAllResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchAcceptCorpApplicantAllResult(str);
            }
        });
    }

    /**
     * The reject pair mirrors the accept pair, with one key for a single applicant and one for
     * all.
     */
    private static void dispatchRejectCorpApplicantResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("rejectCorpApplicant", str, o -> {}, null);
    }

    public synchronized void onRejectCorpApplicantResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRejectCorpApplicantResult(str);
            }
        });
    }

    private static void dispatchRejectCorpApplicantAllResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("rejectCorpApplicantAll", str, o -> {}, null);
    }

    public synchronized void onRejectCorpApplicantAllResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRejectCorpApplicantAllResult(str);
            }
        });
    }

    private static void dispatchQueryCorpApplicantListResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("queryCorpApplicantList", str, o -> {}, null);
    }

    public synchronized void onQueryCorpApplicantListResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryCorpApplicantListResult(str);
            }
        });
    }

    private static void dispatchGetDeviceResourceResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("getDeviceResource", str, o -> {}, null);
    }

    public synchronized void onGetDeviceResourceResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchGetDeviceResourceResult(str);
            }
        });
    }

    private static void dispatchChangeUserInfoResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("changeUserInfo", str, o -> {}, null);
    }

    public synchronized void onChangeUserInfoResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchChangeUserInfoResult(str);
            }
        });
    }

    private static void dispatchChangeRegisterPwdResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("changeRegisterPwd", str, o -> {}, null);
    }

    public synchronized void onChangeRegisterPwdResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchChangeRegisterPwdResult(str);
            }
        });
    }

    /**
     * loginBySSO reports through separate success and failure methods rather than one result
     * method. Both paths must keep the key "loginBySSO".
     */
    private static void dispatchLoginBySSOSuccess(String str) {
        CallbackManager.getInstance().doCallbackSuccess("loginBySSO", str, o -> {}, null);
    }

    public synchronized void onLoginBySSOSuccess(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchLoginBySSOSuccess(str);
            }
        });
    }

    /**
     * Same key as the success path. Only the CallbackManager method differs, so the two outcomes
     * stay on one operation name.
     */
    private static void dispatchLoginBySSOFailed(String str) {
        CallbackManager.getInstance().doCallbackFailed("loginBySSO", str, o -> {}, null);
    }

    public synchronized void onLoginBySSOFailed(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchLoginBySSOFailed(str);
            }
        });
    }

    private static void dispatchQueryInvitationCodeResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("queryInvitationCode", str, o -> {}, null);
    }

    public synchronized void onQueryInvitationCodeResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryInvitationCodeResult(str);
            }
        });
    }

    private static void dispatchQueryRegionInfoResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("queryRegionInfo", str, o -> {}, null);
    }

    public synchronized void onQueryRegionInfoResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryRegionInfoResult(str);
            }
        });
    }

    private static void dispatchQueryRegionControlInfoResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("queryRegionControlInfo", str, o -> {}, null);
    }

    public synchronized void onQueryRegionControlInfoResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryRegionControlInfoResult(str);
            }
        });
    }

    /**
     * checkControllerSlider and checkSlider are distinct keys, as are the two request slider keys
     * below. Each result goes only to its own name.
     */
    private static void dispatchCheckControllerSliderResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("checkControllerSlider", str, o -> {}, null);
    }

    public synchronized void onCheckControllerSliderResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchCheckControllerSliderResult(str);
            }
        });
    }

    private static void dispatchCheckSliderResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("checkSlider", str, o -> {}, null);
    }

    public synchronized void onCheckSliderResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchCheckSliderResult(str);
            }
        });
    }

    private static void dispatchRequestSliderResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("requestSlider", str, o -> {}, null);
    }

    public synchronized void onRequestSliderResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRequestSliderResult(str);
            }
        });
    }

    private static void dispatchRequestControllerSliderResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("requestControllerSlider", str, o -> {}, null);
    }

    public synchronized void onRequestControllerSliderResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRequestControllerSliderResult(str);
            }
        });
    }

    private static void dispatchRemoveDeviceBindingResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("removeDeviceBinding", str, o -> {}, null);
    }

    public synchronized void onRemoveDeviceBindingResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRemoveDeviceBindingResult(str);
            }
        });
    }

    private static void dispatchRequestPairResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("requestPair", str, o -> {}, null);
    }

    public synchronized void onRequestPairResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRequestPairResult(str);
            }
        });
    }

    private static void dispatchReportPairLinkResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("reportPairLink", str, o -> {}, null);
    }

    public synchronized void onReportPairLinkResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchReportPairLinkResult(str);
            }
        });
    }

    private static void dispatchUnbindPairLinkResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("unbindPairLink", str, o -> {}, null);
    }

    public synchronized void onUnbindPairLinkResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchUnbindPairLinkResult(str);
            }
        });
    }

    private static void dispatchScanPairCodeForJoinResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("scanPairCodeForJoin", str, o -> {}, null);
    }

    public synchronized void onScanPairCodeForJoinResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchScanPairCodeForJoinResult(str);
            }
        });
    }

    /**
     * queryActiveQrCode uses a single result dispatch, while queryActiveQrCodeDetail further down
     * uses a success and failure pair. The two keys do not share a path.
     */
    private static void dispatchQueryActiveQrCodeResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("queryActiveQrCode", str, o -> {}, null);
    }

    public synchronized void onQueryActiveQrCodeResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryActiveQrCodeResult(str);
            }
        });
    }

    private static void dispatchResetPasswordResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("resetPassword", str, o -> {}, null);
    }

    public synchronized void onResetPasswordResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchResetPasswordResult(str);
            }
        });
    }

    private static void dispatchQueryCaCertVersionResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("queryCaCertVersion", str, o -> {}, null);
    }

    public synchronized void onQueryCaCertVersionResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryCaCertVersionResult(str);
            }
        });
    }

    private static void dispatchUserRegisterPreVerifyResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("userRegisterPreVerify", str, o -> {}, null);
    }

    public synchronized void onUserRegisterPreVerifyResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchUserRegisterPreVerifyResult(str);
            }
        });
    }

    private static void dispatchUserRegisterResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("userRegister", str, o -> {}, null);
    }

    public synchronized void onUserRegisterResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchUserRegisterResult(str);
            }
        });
    }

    private static void dispatchSendReqVerifyCodeSuccess(String str) {
        // Passes null as the action instead of a no-op lambda, unlike the *Result dispatches. The
        // other success and failure pairs for verify codes and QR code detail do the same.
        CallbackManager.getInstance().doCallbackSuccess("sendReqVerifyCode", str, null, null);
    }

    public synchronized void onSendReqVerifyCodeSuccess(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchSendReqVerifyCodeSuccess(str);
            }
        });
    }

    private static void dispatchSendReqVerifyCodeFailed(String str) {
        // Failure side of sendReqVerifyCode. It uses the same key and also passes a null action.
        CallbackManager.getInstance().doCallbackFailed("sendReqVerifyCode", str, null, null);
    }

    public synchronized void onSendReqVerifyCodeFailed(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchSendReqVerifyCodeFailed(str);
            }
        });
    }

    private static void dispatchRegisterRequestVerifyCodeSuccess(String str) {
        // registerRequestVerifyCode is a key separate from sendReqVerifyCode, even though both
        // have the same success and failure shape.
        CallbackManager.getInstance().doCallbackSuccess("registerRequestVerifyCode", str, null, null);
    }

    public synchronized void onRegisterRequestVerifyCodeSuccess(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRegisterRequestVerifyCodeSuccess(str);
            }
        });
    }

    private static void dispatchRegisterRequestVerifyCodeFailed(String str) {
        // Failure side of registerRequestVerifyCode, with the same key and a null action.
        CallbackManager.getInstance().doCallbackFailed("registerRequestVerifyCode", str, null, null);
    }

    public synchronized void onRegisterRequestVerifyCodeFailed(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRegisterRequestVerifyCodeFailed(str);
            }
        });
    }

    private static void dispatchQueryActiveQrCodeDetailSuccess(String str) {
        // Success side of queryActiveQrCodeDetail, with a null action like the other paired
        // dispatches.
        CallbackManager.getInstance().doCallbackSuccess("queryActiveQrCodeDetail", str, null, null);
    }

    public synchronized void onQueryActiveQrCodeDetailSuccess(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryActiveQrCodeDetailSuccess(str);
            }
        });
    }

    private static void dispatchQueryActiveQrCodeDetailFailed(String str) {
        // Failure side of queryActiveQrCodeDetail. Its key differs from queryActiveQrCode only by
        // the "Detail" suffix.
        CallbackManager.getInstance().doCallbackFailed("queryActiveQrCodeDetail", str, null, null);
    }

    public synchronized void onQueryActiveQrCodeDetailFailed(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryActiveQrCodeDetailFailed(str);
            }
        });
    }

    private static void dispatchActiveByCodeResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("activeByCode", str, o -> {}, null);
    }

    public synchronized void onActiveByCodeResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchActiveByCodeResult(str);
            }
        });
    }

    private static void dispatchUnbindThirdAppResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("unbindThirdApp", str, o -> {}, null);
    }

    public synchronized void onUnbindThirdAppResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchUnbindThirdAppResult(str);
            }
        });
    }

    /**
     * The key keeps the "WeChat" capitalisation, while the login key above uses "loginByWechat".
     * The two strings are not interchangeable.
     */
    private static void dispatchBindAccountByWeChatResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("bindAccountByWeChat", str, o -> {}, null);
    }

    public synchronized void onBindAccountByWeChatResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchBindAccountByWeChatResult(str);
            }
        });
    }

    private static void dispatchCheckVerifyCodeResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("checkVerifyCode", str, o -> {}, null);
    }

    public synchronized void onCheckVerifyCodeResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchCheckVerifyCodeResult(str);
            }
        });
    }

    private static void dispatchReportSipRegisterStatusResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("reportSipRegisterStatus", str, o -> {}, null);
    }

    public synchronized void onReportSipRegisterStatusResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchReportSipRegisterStatusResult(str);
            }
        });
    }

    private static void dispatchSubmitNssSurveyResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("submitNssSurvey", str, o -> {}, null);
    }

    public synchronized void onSubmitNssSurveyResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchSubmitNssSurveyResult(str);
            }
        });
    }
}
