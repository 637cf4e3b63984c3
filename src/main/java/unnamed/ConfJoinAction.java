/*
 * Runs one conference join attempt from a button click to a final result. The constructor
 * subscribes the object to EventBus, and onUserJoinClick validates the conference id and then asks
 * for permissions. When permission is granted, doJoinConf picks one of three SDK paths: join by id
 * when any login state or login intent exists, join by nonce when a nonce was given, and anonymous
 * join otherwise. Each path copies joinInfo into an SDK parameter object, points the network layer
 * at the server and calls the SDK. The SDK callbacks turn each result into success, failure or
 * cancel on joinCallback.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfJoinAction {

    public static final String TAG = "JoinConfAction";
    /**
     * Every join path reads from this object. resolveNickname and joinAnonymouslyWithNickname also
     * write a nickname back into it, so the later steps see the filled-in value.
     */
    public PasswordRequest joinInfo;
    /**
     * Receives the final outcome of the attempt. onUserJoinClick and the permission handlers call
     * it without a null check, so it must be non-null before those run.
     */
    public CancelableCallback<Void> joinCallback;
    /**
     * A non-null nonce makes doJoinConf choose the nonce join when the user is not logged in. The
     * short constructor leaves it null.
     */
    public String nonce;
    /**
     * When this is null or empty, configureServer falls back to the configured server address and
     * updateLoginServerSetting does nothing.
     */
    public String serverAddress;

    /**
     * With no nonce, a join that needs no login always takes the anonymous path.
     */
    public ConfJoinAction(JoinParam joinInfo, CancelableCallback<Void> joinCallback) {
        this(joinInfo, null, null, joinCallback);
    }

    public ConfJoinAction(JoinParam joinInfo, String nonce, String serverAddress, CancelableCallback<Void> joinCallback) {
        // The cast throws ClassCastException when the given JoinParam is not a PasswordRequest.
        this.joinInfo = (PasswordRequest) joinInfo;
        this.joinCallback = joinCallback;
        this.nonce = nonce;
        this.serverAddress = serverAddress;
        // A null joinInfo passes the cast above but throws a NullPointerException at this toString
        // call.
        HCLog.info(TAG, "on init with param : " + joinInfo.toString());
        // This object is later passed to EventBus.getDefault().unregister on the permission result,
        // on a permission error and on PermissionCancelEvent.
        EventBus.getDefault().register(this);
    }

    // 鉴权 完成回调
    private void onPermissionResult(Boolean isGranted) {
        // A null result counts as a denial. Both branches unregister from EventBus, so a later
        // PermissionCancelEvent no longer reaches this object.
        if (isGranted == null || !isGranted) {
            ThreadManager.getLogReporter().report("func_interrupt_join_conf",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorDesc());
            joinCallback.onCancel();
            EventBus.getDefault().unregister(this);
        } else {
            // The join starts before unregistering, but the join itself does not depend on the
            // EventBus subscription.
            doJoinConf();
            EventBus.getDefault().unregister(this);
        }
    }

    // 鉴权 错误回调
    private void onPermissionError(Throwable e) {
        ThreadManager.getLogReporter().report("func_interrupt_join_conf",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorDesc());
        // Reports the same interrupt code as a denied permission, then cancels. The error is only
        // logged after the caller has been told.
        joinCallback.onCancel();
        EventBus.getDefault().unregister(this);
        HCLog.error(TAG, "join conf failed: " + e.toString());
    }

    // 获取昵称 完成回调
    private void joinAnonymouslyWithNickname(AnonymousJoinConfParam param, String nickName) {
        // An empty or null nickname is replaced by the device's default name. Both param and
        // joinInfo get the same value, so the saved nickname and later reads agree.
        if (TextUtils.isEmpty(nickName)) {
            nickName = DeviceInfoUtil.getDefaultNickname(AppContextHolder.getApplication());
        }
        param.setNickname(nickName);
        joinInfo.setNickname(nickName);
        doAnonymousJoin(param, anonymousJoinCallback);
    }

    //匿名会议 获取昵称 错误回调
    private void onNickNameError(Throwable er) {
        HCLog.error(TAG, er.toString());
        ThreadManager.getLogReporter().report("func_interrupt_join_conf",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_GET_NICKNAME_FAILED.getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_GET_NICKNAME_FAILED.getErrorDesc());
        // The failure is routed through handleAnonymousJoinConfFailed. UISDK_COMMON_ERROR matches
        // neither of its special codes, so the caller gets the mapped or generic join-fail
        // message, and the text passed here is only logged.
        if (anonymousJoinCallback != null) {
            anonymousJoinCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), "getNickName failed:获取昵称失败");
        }
    }

    //匿名会议回调
    public FailureCallback<JoinConfResultInfo> anonymousJoinCallback = new FailureCallback<JoinConfResultInfo>() {
        @Override
        public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
            HCLog.info(getTag(), " anonymousJoinConf onSuccess ");
            // Routing into the conference only happens when a callback exists. With no callback,
            // the result is dropped.
            if (getCallback() != null) {
                getCallback().onSuccess(null);
                ConfRouter.joinAnonymously(joinConfResultInfo);
            }
        }

        @Override
        public void onFailed(int errorCode, String message) {
            handleAnonymousJoinConfFailed(errorCode, message);
        }
    };

    /**
     * Has the same shape as anonymousJoinCallback. Nonce failures also go through
     * handleAnonymousJoinConfFailed, so they get the same mapping: phone verification,
     * need-password or a generic message.
     */
    public FailureCallback<JoinConfResultInfo> nonceJoinCallback = new FailureCallback<JoinConfResultInfo>() {
        @Override
        public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
            HCLog.info(getTag(), "nonceJoinConf onSuccess ");
            if (getCallback() != null) {
                getCallback().onSuccess(null);
                ConfRouter.joinNonce(joinConfResultInfo);
            }
        }

        @Override
        public void onFailed(int errorCode, String message) {
            handleAnonymousJoinConfFailed(errorCode, message);
        }
    };

    /**
     * Wraps a join-by-id parameter inside a NonceJoinConfParam together with the nonce and the
     * mobile client type, then updates the login server and clears the cached login state before
     * joining.
     */
    public final void joinConfByNonce() {
        HCLog.info(TAG, " nonceJoinConf id: " + joinInfo.getConfId());
        NonceJoinConfParam nonceParam = new NonceJoinConfParam();
        JoinConfByIdParam joinConfByIdParam = new JoinConfByIdParam();
        joinConfByIdParam.setNickname(joinInfo.getNickname());
        joinConfByIdParam.setCorpTrustAppId(joinInfo.getCorpTrustAppId());
        joinConfByIdParam.setAliasCN(joinInfo.getAliasCN());
        joinConfByIdParam.setAliasEN(joinInfo.getAliasEN());
        joinConfByIdParam.setConfId(joinInfo.getConfId());
        joinConfByIdParam.setConfPassword(joinInfo.getPassword());
        // isSecure is passed on as the flag to stop a conflicting conference.
        joinConfByIdParam.setIsStopConflictConf(joinInfo.isSecure());
        joinConfByIdParam.setIsCamOn(joinInfo.isCamOn());
        // The SDK speaker flag is always on. The user's speaker choice is applied separately
        // through TupConfig on the next lines.
        joinConfByIdParam.setIsSpkOn(true);
        joinConfByIdParam.setIsMicOn(joinInfo.isMicOn());
        joinConfByIdParam.setExtendedField(joinInfo.getExtendedField());
        TupConfig.setSpeakerOff(joinInfo.isSpeakerOff());
        nonceParam.setClientType(LoginClientType.LOGINLOGIC_E_CLOUDLINK_MOBILE);
        nonceParam.setNonce(nonce);
        nonceParam.setBaseJoinConfParam(joinConfByIdParam);
        // This update runs asynchronously and may finish after the join starts. doNonceJoin's
        // configureServer reads the serverAddress field directly, so the join uses the given
        // address either way.
        updateLoginServerSetting(serverAddress);
        LoginStatusCache.resetLoginState();
        doNonceJoin(nonceParam, nonceJoinCallback);
    }

    /**
     * Address precedence: the serverAddress field when it is non-empty, otherwise the configured
     * address. For example, a null field with a configured address "a" sends "a". The port always
     * comes from the configuration.
     */
    public final void configureServer() {
        ServerInfo serverInfo = new ServerInfo();
        String address = TextUtils.isEmpty(serverAddress) ? MeetingSdkInitializer.getConfig().getServerAddress() : serverAddress;
        serverInfo.setServerAddr(address);
        serverInfo.setServerPort(MeetingSdkInitializer.getConfig().getServerPortAsInt());
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
        VerifyParam verifyParam = new VerifyParam();
        // Server certificate verification is on only when the certificate config is enabled. A
        // null label becomes an empty certificate path.
        verifyParam.setVerifyMode(CertConfig.getOrCreateConfig().isEnabled()
                ? VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        verifyParam.setCertPath(CertConfig.getOrCreateConfig().getLabel() == null
                ? "" : CertConfig.getOrCreateConfig().getLabel());
        PrivateSdkApi.getNetworkApi().setVerifyParam(verifyParam);
    }

    /**
     * Works only on its parameter, not the field. It sends the one-element array
     * [{"key":"serverAddress","value":address}] on a background scheduler.
     */
    public final void updateLoginServerSetting(String serverAddress) {
        if (TextUtils.isEmpty(serverAddress)) {
            HCLog.warning(TAG, "updateLoginSetting, confServerAddr is empty");
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray().put(new JSONObject()
                    .put("key", "serverAddress")
                    .put("value", serverAddress));
            LoginSettingCache.getInstance(AppContextHolder.getApplication()).updateLoginSettings(jsonArray)
                    .subscribeOn(ThreadManager.getScheduler().getSubThreadSchedule())
                    .subscribe(
                            response -> {
                                // The edition and the configured address are updated only after
                                // the settings update succeeds. A failure is only logged.
                                LoginSetting.saveEdition(serverAddress);
                                MeetingSdkInitializer.getConfig().setServerAddress(serverAddress);
                                HCLog.info(TAG, "updateLoginSetting success.");
                            },
                            error -> HCLog.error(TAG, "updateLoginSetting " + error.toString())
                    );
        } catch (JSONException e) {
            HCLog.error(TAG, "updateLoginSetting JSONException. ");
        }
    }

    //用户点击入会事件，包括普通入会 随机会议入会
    public void onUserJoinClick() {

        // The event starts before validation, so rejected clicks are recorded too.
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
        // 随机会议随机码和ID 不可以同时为空
        if ((joinInfo instanceof RandomJoinInfo)) {
            // A random-code join fails only when both the random code and the conference id are
            // empty. For example, random "abc" with id "" passes, and no digit check is made on
            // this branch.
            if (TextUtils.isEmpty(((RandomJoinInfo) joinInfo).getConfRandom()) && TextUtils.isEmpty(joinInfo.getConfId())) {
                HCLog.error("TAG", "lack of ConfId and conf Random");
                ThreadManager.getLogReporter().report("func_interrupt_join_conf",
                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorCode(),
                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
                joinCallback.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(), FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
                return;
            }
        } else {
            //  普通入会
            HCLog.info(TAG, " userClick enter conf by id confId: " + StringUtil.maskByLength(joinInfo.getConfId()));
            // A normal join requires an id that passes isDigits. A rejected id reports, fails with
            // the argument-error code and never reaches the permission check.
            if (!StringUtil.isDigits(joinInfo.getConfId())) {
                HCLog.info(TAG, "confId contain other character");
                ThreadManager.getLogReporter().report("func_interrupt_join_conf",
                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorCode(),
                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
                joinCallback.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(), FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
                return;
            }
        }
        // 参数检查通过后，开启鉴权
        Activity resumeActivity = ActivityTracker.getInstance().getResumeActivity();
        // The permission result is observed on the main thread, so onPermissionResult,
        // onPermissionError and the join start all run there.
        ConfCreator.getInstance().checkPermission(resumeActivity).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPermissionResult, this::onPermissionError);
    }

    /**
     * 匿名入会
     */
    public final void joinAnonymously() {
        // This is public and is also reached from doJoinConf when there is no login and no nonce,
        // so the event may start twice for one click.
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
        HCLog.info(TAG, " anonymousJoinConf id: " + joinInfo.getConfId());
        AnonymousJoinConfParam anonymousParam = new AnonymousJoinConfParam();
        anonymousParam.setNickname(joinInfo.getNickname());
        anonymousParam.setCorpTrustAppId(joinInfo.getCorpTrustAppId());
        anonymousParam.setAliasCN(joinInfo.getAliasCN());
        anonymousParam.setAliasEN(joinInfo.getAliasEN());
        // Whether SMS verification is requested follows the auto-register provider's setting.
        anonymousParam.setIsNeedSmsVerify(ConfUI.getAutoRegisterProvider().isAutoRegisterEnabled());
        anonymousParam.setConfId(joinInfo.getConfId());
        anonymousParam.setConfPassword(joinInfo.getPassword());
        anonymousParam.setIsCamOn(joinInfo.isCamOn());
        anonymousParam.setIsSpkOn(true);
        anonymousParam.setIsMicOn(joinInfo.isMicOn());
        anonymousParam.setExtendedField(joinInfo.getExtendedField());
        // Only random-code joins add the random code and app auth info. For other join types these
        // fields stay unset.
        if (joinInfo instanceof RandomJoinInfo) {
            anonymousParam.setConfRandom(((RandomJoinInfo) joinInfo).getConfRandom());
            anonymousParam.setAppAuthInfo(((RandomJoinInfo) joinInfo).getAppAuthInfo());
        }
        TupConfig.setSpeakerOff(joinInfo.isSpeakerOff());
        LoginStatusCache.resetLoginState();
        // With no nickname, the stored nickname is loaded asynchronously and the join continues in
        // joinAnonymouslyWithNickname on the main thread. Otherwise the join starts at once.
        if (StringUtil.isNullOrEmptyText(joinInfo.getNickname())) {
            SysConfigDaoImpl.getInstance(AppContextHolder.getApplication()).getNickName()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> joinAnonymouslyWithNickname(anonymousParam, s), er -> onNickNameError(er));
        } else {
            doAnonymousJoin(anonymousParam, anonymousJoinCallback);
        }
    }

    // 匿名会议 执行入会动作
    public final void doAnonymousJoin(AnonymousJoinConfParam anonymousParam, FailureCallback<JoinConfResultInfo> anonymousJoinCallback) {
        // Saving the nickname does not block the join. A failure to save is only logged.
        SysConfigDaoImpl.getInstance(AppContextHolder.getApplication())
                .saveNickName(anonymousParam.getNickname())
                .subscribe(b -> HCLog.info(TAG, "saveNickName"), er -> HCLog.error(TAG, er.toString()));
        // The server address and certificate check must be set before the SDK join call below.
        configureServer();
        // Prepared before the SDK call. Only the failure branch reports back to it, through
        // onConfEnded.
        JoinConfTimeoutPresenter.getInstance().prepare();
        NativeSDK.getConfMgrApi().joinConfAnonymouslyById(anonymousParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
            @Override
            public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                HCLog.info(getTag(), " anonymousEnterConfWithConfId success");
                // The frozen detector is prepared only when the configured app id differs from
                // this fixed string.
                if (!TextUtils.equals("HUAWEI CLOUD Meeting", MeetingSdkInitializer.getConfig().getAppId())) {
                    AnonymousJoinConfFrozenDetector.getInstance().prepare();
                }
                VirtualBackgroundManager.getInstance().onJoinConfResult(joinConfResultInfo);
                // A null result is reported with an empty conference id. Each join path passes its
                // own fixed type value to reportJoinResult.
                ThreadManager.getLogReporter().reportJoinResult(joinConfResultInfo != null
                        ? joinConfResultInfo.getConfId() : "", 2,
                        "0", "");
                // This uses the method parameter, which hides the field of the same name.
                anonymousJoinCallback.onSuccess(joinConfResultInfo);
            }

            @Override
            public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                HCLog.info(getTag(), " anonymousEnterConfWithConfId failed");
                // The background manager is told about failures with a null result.
                VirtualBackgroundManager.getInstance().onJoinConfResult(null);
                ThreadManager.getLogReporter().reportJoinResult(anonymousParam.getConfId(), 2,
                        String.valueOf(sdkerr.getValue()), sdkerr.getDescription());
                JoinConfTimeoutPresenter.getInstance().onConfEnded(2,
                        sdkerr, joinConfFailedInfo != null ? joinConfFailedInfo.getConfId() : null);
                anonymousJoinCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            }
        });
    }

    /**
     * Unlike the anonymous and by-id paths, this path calls neither the timeout presenter nor the
     * virtual background manager.
     */
    public final void doNonceJoin(NonceJoinConfParam nonceParam, FailureCallback<JoinConfResultInfo> nonceJoinCallback) {
        SysConfigDaoImpl.getInstance(AppContextHolder.getApplication())
                .saveNickName(nonceParam.getBaseJoinConfParam().getNickname())
                .subscribe(b -> HCLog.info(TAG, "saveNickName"), er -> HCLog.error(TAG, er.toString()));
        configureServer();
        // This join goes through PrivateSdkApi, not NativeSDK.
        PrivateSdkApi.getConfMgrApi().joinConfWithNonce(nonceParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
            @Override
            public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                HCLog.info(getTag(), " nonceEnterConfWithConfId success");
                ThreadManager.getLogReporter().reportJoinResult(joinConfResultInfo != null
                                ? joinConfResultInfo.getConfId() : "", 8,
                        "0", "");
                nonceJoinCallback.onSuccess(joinConfResultInfo);
            }

            @Override
            public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                HCLog.info(getTag(), " NonceEnterConfWithConfId failed");
                ThreadManager.getLogReporter().reportJoinResult(joinConfFailedInfo != null
                                ? joinConfFailedInfo.getConfId() : "", 8,
                        String.valueOf(sdkerr.getValue()), sdkerr.getDescription());
                nonceJoinCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            }
        });
    }

    public final void doJoinConf() {
        LoginPrivateStateInfo loginPrivateStateInfo = PrivateSdkApi.getLoginApi().getPrivateState();
        // A null private state counts as no login intent.
        boolean needLogin = loginPrivateStateInfo != null && loginPrivateStateInfo.getLoginIntent() != 0;
        HCLog.info(TAG, "enter doJoinConf needLogin : " + needLogin);
        // Example: not logged in, no login data and intent 0, with nonce "n", takes the nonce
        // join; with a null nonce it takes the anonymous join. A nonzero login intent alone is
        // enough to join by id.
        boolean isLogin = LoginStatusCache.isLoggedIn() || LoginStatusCache.hasLoginData() || needLogin;
        if (isLogin) {
            joinConfById();
        } else {
            if (nonce != null) {
                joinConfByNonce();
            } else {
                joinAnonymously();
            }
        }
    }

    public final void joinConfById() {
        HCLog.info(TAG, "enter joinConfById " + StringUtil.groupByThree(joinInfo.getConfId()));
        boolean isCorpCascadingSetting = CorpConfigUtil.isSelfCascadingMeetingEnabled();
        boolean isCorpCrossCascadingSetting = CorpConfigUtil.isCrossCorpCascadingEnabled();
        // A cascading request is rejected while self cascading is off. The return comes before the
        // timeout presenter is prepared.
        if (!isCorpCascadingSetting && joinInfo.isCascadingMeeting()) { // 未开启级联时不支持级联会议
            if (joinCallback != null) {
                joinCallback.onFailed(SDKERR.UISDK_API_INVALID_PARAMETERS.getValue(), "入会参数有误，请检查");
            }
            return;
        }
        JoinConfByIdParam joinParam = new JoinConfByIdParam();
        joinParam.setConfPassword(joinInfo.getPassword())
                .setIsStopConflictConf(joinInfo.isSecure())
                .setConfId(joinInfo.getConfId())
                .setIsCamOn((joinInfo.isCamOn()) && PermissionUtil.isCameraGranted())
                .setIsMicOn(joinInfo.isMicOn())
                .setIsSpkOn(true)
                .setNickname(resolveNickname())
                .setCorpTrustAppId(joinInfo.getCorpTrustAppId())
                .setAliasCN(joinInfo.getAliasCN())
                .setAliasEN(joinInfo.getAliasEN())
                .setConfPrefix(joinInfo.getConfPrefix())
                .setIsCascadingMeeting(joinInfo.isCascadingMeeting())
                .setExtendedField(joinInfo.getExtendedField());
        JoinConfTimeoutPresenter.getInstance().prepare();
        TupConfig.setSpeakerOff(joinInfo.isSpeakerOff());
        //check corp setting
        if (!isCorpCascadingSetting) { //级联总开关
            joinParam.setIsCascadingMeeting(false);
            joinParam.setConfPrefix(null);
        }
        if (!isCorpCrossCascadingSetting) {
            joinParam.setConfPrefix(null);
        }
        NativeSDK.getConfMgrApi().joinConfById(joinParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
            @Override
            public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                handleJoinConfSuccess(joinParam, joinConfResultInfo);
            }

            @Override
            public void onFailed(SDKERR retCode, JoinConfFailedInfo joinConfFailedInfo) {
                HCLog.info(getTag(), " enterConfById onFailed retCode: " + retCode);
                // The requested id is used both in the report and in the timeout presenter's end
                // notice.
                String content = joinParam != null ? joinParam.getConfId() : "";
                ThreadManager.getLogReporter().reportJoinResult(content, 0,
                        String.valueOf(retCode.getValue()), retCode.getDescription());
                JoinConfTimeoutPresenter.getInstance()
                        .onConfEnded(0, retCode, content);
                // Two groups of server errors become password messages. Every other code is passed
                // to the callback as its raw value and description.
                if (retCode == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD) {
                    handleJoinConfNeedPwdNotify();
                } else if (retCode == SDKERR.CMS_CONF_DATA_NOT_FOUND || retCode == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED) {
                    handleJoinConfPwdErrorNotify();
                } else {
                    if (getCallback() != null) {
                        getCallback().onFailed(retCode.getValue(), retCode.getDescription());
                    }
                }
            }
        });
    }

    /**
     * A null joinInfo gives "". An empty nickname is filled from the cached contact name when the
     * cache has one. Otherwise the result may still be null or empty.
     */
    public final String resolveNickname() {
        if (joinInfo == null) {
            return "";
        }
        if (TextUtils.isEmpty(joinInfo.getNickname())) {
            CorporateContactInfoModel contactInfoModel = MyInfoCache.getInstance(AppContextHolder.getApplication()).getMyInfoCached();
            if (contactInfoModel != null) {
                joinInfo.setNickname(contactInfoModel.getName());
            }
        }
        return joinInfo.getNickname();
    }

    /**
     * Maps anonymous and nonce join errors. CMS_AUTH_INVALID_UUID leaves for phone verification
     * without calling joinCallback. The need-password code gets a localized message. Any other
     * code gets the factory message, or the generic join-fail text when that is empty. The message
     * argument is only logged.
     */
    @SuppressLint("IfLackElseCheck")
    public final void handleAnonymousJoinConfFailed(int errorCode, String message) {
        HCLog.info(TAG, " handleAnonymousJoinConfFailed retCode: " + errorCode + ", desc:" + message);
        if (errorCode == SDKERR.CMS_AUTH_INVALID_UUID.getValue()) { // 跳转至二次手机验证
            // Needs a resumed activity, which is closed before navigating.
            ActivityTracker.getInstance().getResumeActivity().finish();

            ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=phoneverification");
        } else if (errorCode == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD.getValue()) {
            if (joinCallback != null) {
                joinCallback.onFailed(SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD.getValue(), AppContextHolder.getContext().getString(R.string.hwmconf_id_psd_not_exist));
            }
        } else {
            String msg = ErrorMessageFactory.getErrorMessage(errorCode);
            if (TextUtils.isEmpty(msg)) {
                msg = AppContextHolder.getContext().getString(R.string.hwmconf_join_fail_tip);
            }
            if (joinCallback != null) {
                joinCallback.onFailed(errorCode, msg);
            }
        }
    }

    private CancelableCallback<Void> getCallback() {
        return joinCallback;
    }

    public final void handleJoinConfPwdErrorNotify() {
        HCLog.info(TAG, " handleJoinConfPwdErrorNotify ");
        if (joinCallback != null) {
            joinCallback.onFailed(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED.getValue(), "会议ID或密码错误");
        }
    }

    /**
     * An empty password means the user must still be asked for one. A non-empty one was given and
     * rejected, so the id-or-password error is reported.
     */
    public final void handleJoinConfNeedPwdNotify() {
        HCLog.info(TAG, " handleJoinConfNeedPwdNotify ");
        if (TextUtils.isEmpty(joinInfo.getPassword())) { //未输入密码
            if (joinCallback != null) {
                joinCallback.onFailed(SDKERR.UISDK_JOINCONF_NEED_PASSWORD.getValue(), SDKERR.UISDK_JOINCONF_NEED_PASSWORD.getDescription());
            }
        } else {
            if (joinCallback != null) {
                joinCallback.onFailed(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED.getValue(), "会议id或者密码错误");
            }
        }
    }

    public final void handleJoinConfSuccess(JoinConfByIdParam joinParam, JoinConfResultInfo joinConfResult) {
        HCLog.info(TAG, " enterConfById onSuccess ");
        if (getCallback() != null) {
            getCallback().onSuccess(null);
            // The cascading flag of the sent parameter decides whether a background is used.
            boolean hasBackground = joinParam != null && joinParam.getIsCascadingMeeting();
            ConfUiConfig.getInstance().setHasBackground(hasBackground);
            // 级联会议上报请求的会议号
            String resultConfId = (joinConfResult != null ? joinConfResult.getConfId() : "");
            String requestedConfId = (joinParam != null ? joinParam.getConfId() : "");
            // A cascading join reports the requested id, a normal join the returned one. For
            // example, requested "123" and returned "999" reports "123" only when cascading.
            ThreadManager.getLogReporter().reportJoinResult(hasBackground ? requestedConfId : resultConfId,
                    0, "0", "");
            ConfRouter.joinById(joinConfResult);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPermissionCancel(PermissionCancelEvent rs) {
        HCLog.info(TAG, "subscriberPermissionCancel ：" + rs.getReason());
        if (joinCallback != null) {
            joinCallback.onCancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static so that the anonymous callback classes can log under the same tag.
     */
    private static String getTag() {
        return TAG;
    }
}
