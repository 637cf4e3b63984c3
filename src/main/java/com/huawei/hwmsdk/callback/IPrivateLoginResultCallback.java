/*
 * Relays result strings for login, corporate, slider, pairing, registration and related requests
 * from the native layer to CallbackManager, with one string key per request. Each public on*
 * method is synchronized only around posting a Runnable to MainThreadExecutor. The matching
 * private static dispatch method runs later on that executor and passes the unmodified string to
 * CallbackManager. Most dispatches call doCallbackWithResult with an empty action and null, and
 * one result fans out to eleven login keys. Four requests instead have separate Success and Failed
 * entry points that call doCallbackSuccess or doCallbackFailed under one key.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginResultCallback;

import java.util.List;

import unnamed.MainThreadExecutor;

/**
 * Every dispatch method is static and reads no field, so what reaches CallbackManager depends only
 * on which on* method is called and the string passed to it.
 */
public class IPrivateLoginResultCallback extends BaseCallback {
    public List<IHwmPrivateLoginResultCallback> callbacks;

    /**
     * Gives BaseCallback the native interface name and keeps the caller's list object itself, not
     * a copy, so later changes made through that list show in this field.
     */
    public IPrivateLoginResultCallback(List<IHwmPrivateLoginResultCallback> list) {
        super("IHwmPrivateLoginResultCallback");
        this.callbacks = list;
    }

    /**
     * The lock on this instance covers only the post call; the dispatch runs after this method
     * returns, on MainThreadExecutor, without holding the lock.
     */
    public synchronized void onLoginPrivateResult(String result) {
        // Posting moves all CallbackManager work off the native caller's thread, so no waiting
        // request is completed before this method has returned.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // result is passed on as received. Nothing here parses it or checks it for null or
                // empty, so whatever arrives reaches CallbackManager unchanged.
                IPrivateLoginResultCallback.dispatchLoginPrivateResult(result);
            }
        });
    }

    // One private login result completes every pending login variant.
    private static void dispatchLoginPrivateResult(String result) {
        // One empty action is created per dispatch and shared by all eleven calls below.
        ActionRunnable actionRunnable = o -> {};
        // The same result is sent to each key in turn, in this fixed order. A new login variant
        // gets this result only if its key is added to this list.
        CallbackManager.getInstance().doCallbackWithResult("loginPrivate", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByAccount", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByMiddleToken", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByRegister", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByUsgToken", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByVerifyCode", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByWechat", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByThirdUserInfo", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByAuthCode", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("loginByAppIdPrivate", result, actionRunnable, null);
        // Nothing here catches exceptions, so if a CallbackManager call throws, the keys after it
        // in this sequence receive nothing for that result.
        CallbackManager.getInstance().doCallbackWithResult("loginByNonce", result, actionRunnable, null);
    }

    /**
     * Same shape as every other on*Result method: capture result, post, return. Nothing is
     * dispatched before the post runs.
     */
    public synchronized void onChangeUserConfigInfoResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchChangeUserConfigInfoResult(result);
            }
        });
    }

    /**
     * The key is the on* method name with on and Result dropped and the first letter lowercased,
     * as for every single-key dispatch in this file; for example onQueryCorpApplicantListResult
     * maps to queryCorpApplicantList. A new pair that breaks this pattern sends its result under a
     * key the method name does not suggest.
     */
    private static void dispatchChangeUserConfigInfoResult(String result) {
        // The empty lambda as action and null as last argument are the same pair every
        // doCallbackWithResult call in this file uses.
        CallbackManager.getInstance().doCallbackWithResult("changeUserConfigInfo", result, o -> {}, null);
    }

    /**
     * Declared ahead of its on* method, unlike the pair above; declaration order has no effect,
     * since each Runnable names its dispatch method directly.
     */
    private static void dispatchGetSSOAuthorizeUrlResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("getSSOAuthorizeUrl", result, o -> {}, null);
    }

    /**
     * The anonymous Runnable can read result because the parameter is never reassigned, which
     * keeps it effectively final; assigning to result in this method would stop it compiling.
     */
    public synchronized void onGetSSOAuthorizeUrlResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchGetSSOAuthorizeUrlResult(result);
            }
        });
    }

    /**
     * getSSOAuthorizeUrl and querySSOSchemaConfig are separate keys, so each of these results is
     * passed only under its own key.
     */
    private static void dispatchQuerySSOSchemaConfigResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("querySSOSchemaConfig", result, o -> {}, null);
    }

    public synchronized void onQuerySSOSchemaConfigResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQuerySSOSchemaConfigResult(result);
            }
        });
    }

    /**
     * No corporate result fans out: unlike the login result, each of registerCorp, cancelCorp and
     * the applicant keys below gets exactly one CallbackManager call.
     */
    private static void dispatchRegisterCorpResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("registerCorp", result, o -> {}, null);
    }

    public synchronized void onRegisterCorpResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRegisterCorpResult(result);
            }
        });
    }

    private static void dispatchCancelCorpResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("cancelCorp", result, o -> {}, null);
    }

    /**
     * cancelCorp shares no key with registerCorp, and each result is posted in its own Runnable.
     */
    public synchronized void onCancelCorpResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchCancelCorpResult(result);
            }
        });
    }

    private static void dispatchAcceptCorpApplicantResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("acceptCorpApplicant", result, o -> {}, null);
    }

    public synchronized void onAcceptCorpApplicantResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchAcceptCorpApplicantResult(result);
            }
        });
    }

    /**
     * acceptCorpApplicantAll is its own key, distinct from acceptCorpApplicant, so results from
     * these two on* methods are never mixed here.
     */
    private static void dispatchAcceptCorpApplicantAllResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("acceptCorpApplicantAll", result, o -> {}, null);
    }

    public synchronized void onAcceptCorpApplicantAllResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchAcceptCorpApplicantAllResult(result);
            }
        });
    }

    private static void dispatchRejectCorpApplicantResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("rejectCorpApplicant", result, o -> {}, null);
    }

    public synchronized void onRejectCorpApplicantResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRejectCorpApplicantResult(result);
            }
        });
    }

    /**
     * Same split as for accept: rejectCorpApplicantAll and rejectCorpApplicant are passed as
     * different literal keys.
     */
    private static void dispatchRejectCorpApplicantAllResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("rejectCorpApplicantAll", result, o -> {}, null);
    }

    public synchronized void onRejectCorpApplicantAllResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRejectCorpApplicantAllResult(result);
            }
        });
    }

    /**
     * The list result stays one raw string; no parsing into entries happens here.
     */
    private static void dispatchQueryCorpApplicantListResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("queryCorpApplicantList", result, o -> {}, null);
    }

    public synchronized void onQueryCorpApplicantListResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryCorpApplicantListResult(result);
            }
        });
    }

    /**
     * getDeviceResource results go to that one key; after the call, this class does nothing
     * further, since the action it passes is empty.
     */
    private static void dispatchGetDeviceResourceResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("getDeviceResource", result, o -> {}, null);
    }

    public synchronized void onGetDeviceResourceResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchGetDeviceResourceResult(result);
            }
        });
    }

    /**
     * changeUserInfo differs from changeUserConfigInfo above; the two on* methods share no key, so
     * calling the wrong one delivers the result under the other request's key.
     */
    private static void dispatchChangeUserInfoResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("changeUserInfo", result, o -> {}, null);
    }

    public synchronized void onChangeUserInfoResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchChangeUserInfoResult(result);
            }
        });
    }

    /**
     * changeRegisterPwd is separate from resetPassword further down, and each has its own key.
     */
    private static void dispatchChangeRegisterPwdResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("changeRegisterPwd", result, o -> {}, null);
    }

    public synchronized void onChangeRegisterPwdResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchChangeRegisterPwdResult(result);
            }
        });
    }

    /**
     * Success and Failed both use key loginBySSO and differ only in calling doCallbackSuccess or
     * doCallbackFailed; the outcome is chosen by which on* method the native side calls, not by
     * reading the string.
     */
    private static void dispatchLoginBySSOSuccess(String result) {
        CallbackManager.getInstance().doCallbackSuccess("loginBySSO", result, o -> {}, null);
    }

    /**
     * loginBySSO is not one of the eleven keys in dispatchLoginPrivateResult, so this key is
     * reached only through this method and onLoginBySSOFailed.
     */
    public synchronized void onLoginBySSOSuccess(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchLoginBySSOSuccess(result);
            }
        });
    }

    /**
     * Passes an empty action like the success path, whereas the verify-code and QR detail Success
     * and Failed dispatches below pass null.
     */
    private static void dispatchLoginBySSOFailed(String result) {
        CallbackManager.getInstance().doCallbackFailed("loginBySSO", result, o -> {}, null);
    }

    public synchronized void onLoginBySSOFailed(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchLoginBySSOFailed(result);
            }
        });
    }

    /**
     * queryInvitationCode is a single-key dispatch; its result is not sent to userRegister or any
     * login key.
     */
    private static void dispatchQueryInvitationCodeResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("queryInvitationCode", result, o -> {}, null);
    }

    public synchronized void onQueryInvitationCodeResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryInvitationCodeResult(result);
            }
        });
    }

    /**
     * queryRegionInfo gets only its own key; queryRegionControlInfo below is handled apart from
     * it.
     */
    private static void dispatchQueryRegionInfoResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("queryRegionInfo", result, o -> {}, null);
    }

    public synchronized void onQueryRegionInfoResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryRegionInfoResult(result);
            }
        });
    }

    /**
     * queryRegionControlInfo and queryRegionInfo are distinct keys despite the shared prefix; each
     * dispatch passes its full literal string.
     */
    private static void dispatchQueryRegionControlInfoResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("queryRegionControlInfo", result, o -> {}, null);
    }

    public synchronized void onQueryRegionControlInfoResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryRegionControlInfoResult(result);
            }
        });
    }

    /**
     * The four slider keys, checkControllerSlider, checkSlider, requestSlider and
     * requestControllerSlider, are all distinct; each on* method below reaches exactly one of
     * them.
     */
    private static void dispatchCheckControllerSliderResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("checkControllerSlider", result, o -> {}, null);
    }

    public synchronized void onCheckControllerSliderResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchCheckControllerSliderResult(result);
            }
        });
    }

    private static void dispatchCheckSliderResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("checkSlider", result, o -> {}, null);
    }

    public synchronized void onCheckSliderResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchCheckSliderResult(result);
            }
        });
    }

    private static void dispatchRequestSliderResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("requestSlider", result, o -> {}, null);
    }

    public synchronized void onRequestSliderResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRequestSliderResult(result);
            }
        });
    }

    /**
     * requestControllerSlider, the last of the four slider keys, is independent of requestSlider.
     */
    private static void dispatchRequestControllerSliderResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("requestControllerSlider", result, o -> {}, null);
    }

    public synchronized void onRequestControllerSliderResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRequestControllerSliderResult(result);
            }
        });
    }

    private static void dispatchRemoveDeviceBindingResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("removeDeviceBinding", result, o -> {}, null);
    }

    public synchronized void onRemoveDeviceBindingResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRemoveDeviceBindingResult(result);
            }
        });
    }

    /**
     * requestPair, reportPairLink, unbindPairLink and scanPairCodeForJoin each get their own key;
     * no pairing result completes a second key.
     */
    private static void dispatchRequestPairResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("requestPair", result, o -> {}, null);
    }

    public synchronized void onRequestPairResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRequestPairResult(result);
            }
        });
    }

    private static void dispatchReportPairLinkResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("reportPairLink", result, o -> {}, null);
    }

    public synchronized void onReportPairLinkResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchReportPairLinkResult(result);
            }
        });
    }

    /**
     * unbindPairLink is a separate key from removeDeviceBinding, so each unbinding result reaches
     * only its own key.
     */
    private static void dispatchUnbindPairLinkResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("unbindPairLink", result, o -> {}, null);
    }

    public synchronized void onUnbindPairLinkResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchUnbindPairLinkResult(result);
            }
        });
    }

    /**
     * scanPairCodeForJoin is reached only from onScanPairCodeForJoinResult; no other method in the
     * file names this key.
     */
    private static void dispatchScanPairCodeForJoinResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("scanPairCodeForJoin", result, o -> {}, null);
    }

    public synchronized void onScanPairCodeForJoinResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchScanPairCodeForJoinResult(result);
            }
        });
    }

    /**
     * queryActiveQrCode uses doCallbackWithResult, while queryActiveQrCodeDetail further down has
     * split Success and Failed paths under a different key.
     */
    private static void dispatchQueryActiveQrCodeResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("queryActiveQrCode", result, o -> {}, null);
    }

    public synchronized void onQueryActiveQrCodeResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryActiveQrCodeResult(result);
            }
        });
    }

    /**
     * resetPassword and changeRegisterPwd stay separate keys; a reset result is not sent to
     * changeRegisterPwd.
     */
    private static void dispatchResetPasswordResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("resetPassword", result, o -> {}, null);
    }

    public synchronized void onResetPasswordResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchResetPasswordResult(result);
            }
        });
    }

    /**
     * queryCaCertVersion forwards the raw string; nothing here compares or parses a version.
     */
    private static void dispatchQueryCaCertVersionResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("queryCaCertVersion", result, o -> {}, null);
    }

    public synchronized void onQueryCaCertVersionResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryCaCertVersionResult(result);
            }
        });
    }

    /**
     * userRegisterPreVerify and userRegister are separate keys, so a pre-verify result does not
     * complete a pending userRegister request here.
     */
    private static void dispatchUserRegisterPreVerifyResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("userRegisterPreVerify", result, o -> {}, null);
    }

    public synchronized void onUserRegisterPreVerifyResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchUserRegisterPreVerifyResult(result);
            }
        });
    }

    /**
     * userRegister is completed only here; neither the login fan-out nor any verify-code dispatch
     * passes this key.
     */
    private static void dispatchUserRegisterResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("userRegister", result, o -> {}, null);
    }

    public synchronized void onUserRegisterResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchUserRegisterResult(result);
            }
        });
    }

    /**
     * This dispatch and the other verify-code and QR detail Success and Failed dispatches pass
     * null where the other calls pass an empty lambda. Keep that argument as it is when editing
     * these pairs.
     */
    private static void dispatchSendReqVerifyCodeSuccess(String result) {
        CallbackManager.getInstance().doCallbackSuccess("sendReqVerifyCode", result, null, null);
    }

    public synchronized void onSendReqVerifyCodeSuccess(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchSendReqVerifyCodeSuccess(result);
            }
        });
    }

    /**
     * Failed reaches the same sendReqVerifyCode key as the success path above, through
     * doCallbackFailed.
     */
    private static void dispatchSendReqVerifyCodeFailed(String result) {
        CallbackManager.getInstance().doCallbackFailed("sendReqVerifyCode", result, null, null);
    }

    public synchronized void onSendReqVerifyCodeFailed(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchSendReqVerifyCodeFailed(result);
            }
        });
    }

    /**
     * registerRequestVerifyCode is a different key from sendReqVerifyCode; the two verify-code
     * requests never share a dispatch.
     */
    private static void dispatchRegisterRequestVerifyCodeSuccess(String result) {
        CallbackManager.getInstance().doCallbackSuccess("registerRequestVerifyCode", result, null, null);
    }

    public synchronized void onRegisterRequestVerifyCodeSuccess(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRegisterRequestVerifyCodeSuccess(result);
            }
        });
    }

    /**
     * Failed counterpart of registerRequestVerifyCode; the same string is handed to
     * doCallbackFailed without inspection.
     */
    private static void dispatchRegisterRequestVerifyCodeFailed(String result) {
        CallbackManager.getInstance().doCallbackFailed("registerRequestVerifyCode", result, null, null);
    }

    public synchronized void onRegisterRequestVerifyCodeFailed(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchRegisterRequestVerifyCodeFailed(result);
            }
        });
    }

    /**
     * Success path for queryActiveQrCodeDetail, with a null action as in the verify-code pairs.
     */
    private static void dispatchQueryActiveQrCodeDetailSuccess(String result) {
        CallbackManager.getInstance().doCallbackSuccess("queryActiveQrCodeDetail", result, null, null);
    }

    public synchronized void onQueryActiveQrCodeDetailSuccess(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryActiveQrCodeDetailSuccess(result);
            }
        });
    }

    /**
     * Same key queryActiveQrCodeDetail as the success dispatch, with null as both the action and
     * the last argument.
     */
    private static void dispatchQueryActiveQrCodeDetailFailed(String result) {
        CallbackManager.getInstance().doCallbackFailed("queryActiveQrCodeDetail", result, null, null);
    }

    /**
     * Shares its key with onQueryActiveQrCodeDetailSuccess, so choosing between these two on*
     * methods is the only way success and failure are told apart.
     */
    public synchronized void onQueryActiveQrCodeDetailFailed(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchQueryActiveQrCodeDetailFailed(result);
            }
        });
    }

    private static void dispatchActiveByCodeResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("activeByCode", result, o -> {}, null);
    }

    /**
     * activeByCode gets its own key; no QR code key above is completed by this result.
     */
    public synchronized void onActiveByCodeResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchActiveByCodeResult(result);
            }
        });
    }

    /**
     * unbindThirdApp is a separate key from unbindPairLink above.
     */
    private static void dispatchUnbindThirdAppResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("unbindThirdApp", result, o -> {}, null);
    }

    public synchronized void onUnbindThirdAppResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchUnbindThirdAppResult(result);
            }
        });
    }

    /**
     * Keeps the spelling WeChat, while the login fan-out uses loginByWechat; these are separate
     * literal keys, so neither spelling should be changed to match the other.
     */
    private static void dispatchBindAccountByWeChatResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("bindAccountByWeChat", result, o -> {}, null);
    }

    public synchronized void onBindAccountByWeChatResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchBindAccountByWeChatResult(result);
            }
        });
    }

    /**
     * checkVerifyCode is distinct from loginByVerifyCode, so checking a code does not complete a
     * login request through this method.
     */
    private static void dispatchCheckVerifyCodeResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("checkVerifyCode", result, o -> {}, null);
    }

    public synchronized void onCheckVerifyCodeResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchCheckVerifyCodeResult(result);
            }
        });
    }

    private static void dispatchReportSipRegisterStatusResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("reportSipRegisterStatus", result, o -> {}, null);
    }

    /**
     * reportSipRegisterStatus is reached only through this method.
     */
    public synchronized void onReportSipRegisterStatusResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchReportSipRegisterStatusResult(result);
            }
        });
    }

    /**
     * submitNssSurvey is the last single-key dispatch; new result types follow the same shape of a
     * private static dispatch plus a synchronized on* method that posts to it.
     */
    private static void dispatchSubmitNssSurveyResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("submitNssSurvey", result, o -> {}, null);
    }

    /**
     * As for every on* method here, an exception from CallbackManager is thrown on the executor's
     * thread inside run(), not back to the native caller, since this method has already returned.
     */
    public synchronized void onSubmitNssSurveyResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateLoginResultCallback.dispatchSubmitNssSurveyResult(result);
            }
        });
    }
}
