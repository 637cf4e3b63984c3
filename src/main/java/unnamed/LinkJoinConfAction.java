/*
 * Joins a conference by ID and random code taken from a link. onJoinClick validates the current
 * state and the input, checkNetworkThenJoin waits for a network check, and joinConfByRandom builds
 * the request and waits for login settings. prepareJoinByRandom then sets certificate verification
 * and server details and calls the SDK, and JoinConfCallback routes the outcome to
 * handleJoinFailed or handleJoinSuccess. Each exit reports to the UT reporter and, when a callback
 * was given, notifies it. isCloudMode, fixed at construction, picks the report type and the
 * navigation path.
 */
package unnamed;

import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.ConfJoinByRandomParam;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LinkJoinConfAction {
    public static final String TAG = ConfJoinAction.class.getSimpleName();

    /**
     * Join data; the constructor casts the given JoinParam to RandomText, so any other JoinParam
     * type throws ClassCastException.
     */
    public final RandomText joinInfo;
    public final CancelableCallback<Void> callback;
    /**
     * Read once from LoginStatusCache.isEnabled. Reports use type 6 when it is true and 3 when it
     * is false, and navigateAfterJoin chooses an anonymous or a one-key join from it.
     */
    public final boolean isCloudMode;
    public LinkJoinConfAction(JoinParam param, CancelableCallback<Void> callback) {
        this.joinInfo = (RandomText) param;
        this.callback = callback;
        isCloudMode = LoginStatusCache.isEnabled();
    }

    /**
     * Checks run in order, and each failure returns early: an existing conference or call, then a
     * conference ID rejected by StringUtil.isDigits, then a random code that is non-empty and not
     * alphanumeric. An empty random code passes. The existing-call failure calls callback directly
     * on the current thread, while the two input failures post to the main thread.
     */
    public void onJoinClick() {
        final boolean isInMeeting = NativeSDK.getConfMgrApi().isInConf()
                || PrivateSdkApi.getCallApi().isInCall();
        if (isInMeeting) {
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_ALREADY_EXIST_CONF_OR_CALL.getValue(), "conf or call has existed:已存在会议或呼叫");
            }
            FunctionInterruptUTConstant.FunctionInterruptErrorCode existedCode =
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_OR_CALL_EXISTED;
            ThreadManager.getUtReporter().reportFuncInterrupt("func_interrupt_join_conf",
                    existedCode.getErrorCode(), existedCode.getErrorDesc());

            HCLog.info(TAG, "LinkJoinConfAction join conf failed since conf or call has existed");
            return;
        }
        HCLog.info(TAG, " userClick enter conf by id confId: " + StringUtil.maskByLength(joinInfo.getConfId()));
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
        if (!StringUtil.isDigits(joinInfo.getConfId())) {
            HCLog.info(TAG, "confId contain other character");
            FunctionInterruptUTConstant.FunctionInterruptErrorCode invalidIdCode =
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID;
            ThreadManager.getUtReporter().reportFuncInterrupt("func_interrupt_join_conf",
                    invalidIdCode.getErrorCode(), invalidIdCode.getErrorDesc());
            if (callback != null) {
                MainThreadExecutor.getInstance().post(this::notifyInvalidConfId);
            }
            return;
        }

        if (!StringUtil.isAlphanumeric(joinInfo.getContent())
                && !TextUtils.isEmpty(joinInfo.getContent())) {
            HCLog.info(TAG, "random contains illegal character!");
            FunctionInterruptUTConstant.FunctionInterruptErrorCode invalidRandomCode =
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_INVALID_RANDOM;
            ThreadManager.getUtReporter().reportFuncInterrupt("func_interrupt_join_conf",
                    invalidRandomCode.getErrorCode(), invalidRandomCode.getErrorDesc());
            if (callback != null) {
                MainThreadExecutor.getInstance().post(this::notifyInvalidRandom);
            }
            return;
        }
        checkNetworkThenJoin();
    }

    private void notifyInvalidConfId() {
        callback.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
    }

    private void notifyInvalidRandom() {
        callback.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(),
                "Random只能由字母或数字组成！");
    }

    /**
     * The check result is observed on the main thread. An error from the check is only logged, so
     * callback is not told on that path.
     */
    public final void checkNetworkThenJoin() {
        /*
         * 检查网络后入会，网络不通时上报并回调失败
         */
        ConfCreator.getInstance().checkNetworkAvailable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isNetworkAvailable -> onNetworkChecked(isNetworkAvailable), throwable -> {
                    HCLog.error(TAG, "link join conf by random failed: " + throwable.toString());
                });
    }

    /**
     * A null result is treated as no network, which leads to a network-disconnected failure and a
     * join report carrying the conference ID.
     */
    private void onNetworkChecked(Boolean isNetworkAvailable) throws Throwable {
        if (isNetworkAvailable != null && isNetworkAvailable) {
            joinConfByRandom();
        } else {
            HCLog.info(TAG, "no network!");
            if (callback != null) {
                MainThreadExecutor.getInstance().post(this::reportNetworkDisconnected);
            }
            ThreadManager.getUtReporter().reportJoinResult(joinInfo.getConfId(),
                    isCloudMode ? 6 : 3,
                    "", "检查网络连接失败");
        }
    }

    private void reportNetworkDisconnected() {
        com.huawei.hwmbiz.exception.Error error = com.huawei.hwmbiz.exception.Error.Common_Network_Disconnected;
        callback.onFailed(error.getCode(), error.getMessage());
    }

    @SuppressLint("CheckResult")
    public final void joinConfByRandom() {
        final ConfJoinByRandomParam param = new ConfJoinByRandomParam();
        param.setConfPwdMapVal(joinInfo.getContent())
                .setHasLogined(LoginStatusCache.isLoggedIn())
                .setDomain(joinInfo.getLabel())
                .setIsCamOn(joinInfo.isCamOn() && PermissionUtil.isCameraGranted())
                .setIsMicOn(joinInfo.isMicOn() && PermissionUtil.hasPermission("AUDIO_PERMISSION"))
                .setIsSpkOn(true)
                .setNickname(joinInfo.getNickname())
                .setCorpTrustAppId(joinInfo.getCorpTrustAppId())
                .setAliasCN(joinInfo.getAliasCN())
                .setAliasEN(joinInfo.getAliasEN())
                .setConfId(joinInfo.getConfId())
                .setExtendedField(joinInfo.getExtendedField());
        TupConfig.setSpeakerOff(joinInfo.isSpeakerOff());
        TupManager.getInstance().reset();
        BizApiRegistry.getLoginApi().reset();
        final LoginSettingCache instance = LoginSettingCache.getInstance(AppContextHolder.getContext());
        instance.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSetting -> prepareJoinByRandom(param, loginSetting),
                        throwable -> HCLog.info(TAG, " joinConfByRandom error "));
    }

    /**
     * Server certificate verification is used when CertConfig is enabled, with an empty
     * certificate path if its label is null. Server port, URL and the SMS-verify flag come from
     * SDK configuration before the SDK join call.
     */
    private void prepareJoinByRandom(final ConfJoinByRandomParam param, LoginSetting loginSetting)
            throws Throwable {
        HCLog.info(TAG, " handleLinkJoinConfByRandom loginSetting ");
        final VerifyParam verifyParam = new VerifyParam();
        verifyParam.setVerifyMode(CertConfig.getOrCreateConfig().isEnabled()
                ? VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        verifyParam.setCertPath(CertConfig.getOrCreateConfig().getLabel() == null
                ? "" : CertConfig.getOrCreateConfig().getLabel());
        PrivateSdkApi.getNetworkApi().setVerifyParam(verifyParam);
        param.setServerPort(MeetingSdkInitializer.getConfig().getServerPortAsInt());
        param.setServerUrl(MeetingSdkInitializer.getConfig().getServerAddress());
        param.setIsNeedSmsVerify(ConfUI.getAutoRegisterProvider().isAutoRegisterEnabled());
        PrivateSdkApi.getConfMgrApi().joinConfByRandom(param, new JoinConfCallback(this));
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static entry points used by JoinConfCallback to reach the instance handlers.
     */
    public static void forwardJoinFailed(LinkJoinConfAction action, SDKERR sdkerr, JoinConfFailedInfo info) {
        action.handleJoinFailed(sdkerr, info);
    }

    public static void forwardJoinSuccess(LinkJoinConfAction action, JoinConfResultInfo info) {
        action.handleJoinSuccess(info);
    }

    /**
     * Reports the failure with the SDK error code and description, then posts callback.onFailed to
     * the main thread with the info's message or an empty string. It then routes two errors: an
     * invalid UUID opens phone verification, and an online conference in a communal state is
     * passed to JoinConfHelper. A null info is allowed and yields an empty conference ID.
     */
    @SuppressLint("IfLackElseCheck")
    public final void handleJoinFailed(SDKERR sdkerr, JoinConfFailedInfo info) {
        HCLog.info(TAG, " handleLinkJoinConfByRandomFailed retCode: " + sdkerr);
        ThreadManager.getUtReporter().reportJoinResult(
                info != null ? info.getConfId() : "",
                isCloudMode ? 6 : 3,
                String.valueOf(sdkerr.getValue()),
                sdkerr.getDescription()
        );
        if (callback != null) {
            final String errorMessage = info != null
                    && !TextUtils.isEmpty(info.getErrMsg()) ? info.getErrMsg() : "";
            MainThreadExecutor.getInstance().post(() -> notifyFailed(sdkerr, errorMessage));
        }
        if (sdkerr == SDKERR.CMS_AUTH_INVALID_UUID) {
            ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=phoneverification");
        } else if (sdkerr == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            JoinConfHelper.handleJoinFailedConflict(info);
        }
    }

    private void notifyFailed(SDKERR sdkerr, String errorMessage) {
        callback.onFailed(sdkerr.getValue(), errorMessage);
    }

    /**
     * Reports result code 0, calls onSuccess directly rather than posting it, then navigates. A
     * null info gives an empty conference ID in the report and is passed on to navigation
     * unchanged.
     */
    public final void handleJoinSuccess(JoinConfResultInfo info) {
        HCLog.info(TAG, " handleLinkConfByRandomSuccess ");
        ThreadManager.getUtReporter().reportJoinResult(
                info != null ? info.getConfId() : "",
                isCloudMode ? 6 : 3,
                "0",
                ""
        );
        if (callback != null) {
            callback.onSuccess(null);
        }
        navigateAfterJoin(info);
    }


    public final void navigateAfterJoin(JoinConfResultInfo info) {
        if (isCloudMode) {
            ConfRouter.joinAnonymously(info);
        } else {
            ConfRouter.joinOneKey(info);
        }
    }
}
