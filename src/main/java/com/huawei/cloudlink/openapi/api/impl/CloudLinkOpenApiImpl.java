/*
 * Exposes the open API by checking arguments and login state, then handing each request to an
 * action object (login, create or join conference, point-to-point start, projection) or calling
 * the native SDK managers directly. Results go back through the caller's callbacks, which are
 * often wrapped. LoginCallback clears cached login data and maps error codes on failure.
 * CallbackWrapper maps codes and resets conference state on cancel or failure. The login flag in
 * LoginStatusCache rejects a repeated login and gates logout and notice changes. Leaving or ending
 * a conference posts the SDK call to the main thread, and every outcome ends in the same teardown,
 * onLeaveOrEndConf.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.LanguageType;
import com.huawei.cloudlink.openapi.api.param.ToolbarMenuType;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.AppIdLoginAction;
import unnamed.AttendeeNameUtil;
import unnamed.AuthServerInfo;
import unnamed.BizApiRegistry;
import unnamed.BookResult;
import unnamed.CallName;
import unnamed.CallParam;
import unnamed.ConfJoinAction;
import unnamed.ConfParams;
import unnamed.ConfUiConfig;
import unnamed.CreateConfAction;
import unnamed.ErrorCodeMapper;
import unnamed.FailureCallback;
import unnamed.ForegroundServiceHelper;
import unnamed.JoinPairConfAction;
import unnamed.JoinPairConfParam;
import unnamed.JoinParam;
import unnamed.LanguageUtil;
import unnamed.LinkJoinConfAction;
import unnamed.LoginAction;
import unnamed.LoginInfoCache;
import unnamed.LoginResultInfo;
import unnamed.LoginStatusCache;
import unnamed.MeetingPermissionInfo;
import unnamed.MyInfoCache;
import unnamed.OpenApiLoginParam;
import unnamed.PasswordRequest;
import unnamed.PreferenceUtil;
import unnamed.RandomText;
import unnamed.ErrorDataCallback;
import unnamed.CancelableCallback;
import unnamed.SsoLoginAction;
import unnamed.StartCallParam;
import unnamed.StartP2PConfAction;
import unnamed.StartProjectionAction;
import unnamed.StringTriple;
import unnamed.StringUtil;
import unnamed.ThirdPartyAuthInfo;
import unnamed.ThreadManager;

import unnamed.PrivateSdkApi;

public class CloudLinkOpenApiImpl implements ICloudLinkOpenApi {
    public static final int INVALID_POS = -1;
    public static final String TAG = CloudLinkOpenApiImpl.class.getSimpleName();

    /**
     * Context used for the preference writes below and passed to LoginAction; supplied once
     * through the constructor.
     */
    public Application application;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread the API was
     * called from. It is used for logout results, leave/end conference calls and conference
     * teardown.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public CloudLinkOpenApiImpl(Application application) {
        this.application = application;
    }

    @Override
    public void login(OpenApiLoginParam openApiLoginParam, FailureCallback<LoginResultInfo> loginResultInfoFailureCallback) {
        // With no callback there is nowhere to report the outcome, so the request is logged and
        // dropped before any state is checked.
        if (loginResultInfoFailureCallback == null) {
            HCLog.error(TAG, "callback不能为空");
            return;
        }
        // While login data is cached, a second login is refused synchronously with the
        // repeated-login error. A failed login clears this cache through LoginCallback, so the
        // caller can retry.
        if (LoginStatusCache.hasLoginData()) {
            SDKERR sdkerr = SDKERR.UISDK_REPEATED_LOGIN_ERROR;
            loginResultInfoFailureCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            return;
        }
        // The caller's callback is wrapped so that a failure clears the login cache and arrives
        // with a mapped error code.
        LoginAction loginAction = new LoginAction(application, openApiLoginParam,
                new LoginCallback(loginResultInfoFailureCallback));
        loginAction.login();
    }

    @Override
    public void loginBySSO(AuthServerInfo authServerInfo, FailureCallback<LoginResultInfo> loginResultInfoFailureCallback) {
        if (loginResultInfoFailureCallback == null) {
            HCLog.error(TAG, "callback不能为空");
            return;
        }
        if (LoginStatusCache.hasLoginData()) {
            SDKERR sdkerr = SDKERR.UISDK_REPEATED_LOGIN_ERROR;
            loginResultInfoFailureCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            return;
        }

        // Server name is copied into the domain field and server address into the code field, as
        // this mapping requires. The auth server type passes through unchanged.
        SSOAuthInfo ssoAuthInfo = new SSOAuthInfo();
        ssoAuthInfo.setDomain(authServerInfo.getServerName());
        ssoAuthInfo.setCode(authServerInfo.getServerAddress());
        ssoAuthInfo.setAuthServerType(authServerInfo.getAuthServerType());
        // Client type follows the device form factor: a tablet reports the pad type, and every
        // other device reports the mobile type.
        if (LayoutUtil.isTabletDevice(AppContextHolder.getAppContext())) {
            ssoAuthInfo.setClientType(LoginClientType.LOGINLOGIC_E_CLOUDLINK_PAD);
        } else {
            ssoAuthInfo.setClientType(LoginClientType.LOGINLOGIC_E_CLOUDLINK_MOBILE);
        }

        // Privacy-signing support is always declared false for SSO logins made through this API.
        ssoAuthInfo.setIsSupportSignPrivacy(false);
        SsoLoginAction ssoLoginAction = new SsoLoginAction(ssoAuthInfo, new LoginCallback(loginResultInfoFailureCallback));
        ssoLoginAction.doLogin();
    }

    @Override
    public void loginByAppId(ThirdPartyAuthInfo authParam, FailureCallback<LoginResultInfo> loginResultInfoFailureCallback) {
        if (loginResultInfoFailureCallback == null) {
            HCLog.error(TAG, "callback不能为空");
            return;
        }
        // The app id checked here comes from ThreadManager, not from authParam; it is rejected if
        // null or longer than 64 characters. Checks run in this order: app id, then auth params,
        // then login state. So bad input is reported even when a session already exists.
        if (ThreadManager.getAppId() == null || ThreadManager.getAppId().length() > 64) {
            loginResultInfoFailureCallback.onFailed(Error.Common_Api_ArgsError.getCode(), "The appid length is invalid.:appid长度不合法");
            return;
        }
        // An empty message means every rule passed; any non-empty text is sent to the caller as an
        // argument error.
        String errorMessage = validateAppidAuthParam(authParam);
        if (!TextUtils.isEmpty(errorMessage)) {
            loginResultInfoFailureCallback.onFailed(Error.Common_Api_ArgsError.getCode(), errorMessage);
            return;
        }
        if (LoginStatusCache.hasLoginData()) {
            SDKERR sdkerr = SDKERR.UISDK_REPEATED_LOGIN_ERROR;
            loginResultInfoFailureCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            return;
        }
        AppIdLoginAction appIdLoginAction = new AppIdLoginAction(authParam, new LoginCallback(loginResultInfoFailureCallback));
        appIdLoginAction.login();
    }

    /**
     * Returns the message of the first failed rule, or an empty string when all pass. userId must
     * be 1 to 64 characters and nonce 32 to 64 inclusive. Optional fields, when present, are
     * capped: userName 64, userEmail 255, userPhone 32. Example: a 31-character nonce fails, a
     * 32-character one passes, and a null userName is accepted.
     */
    public final String validateAppidAuthParam(ThirdPartyAuthInfo authParam) {
        if (authParam == null) {
            // A null param fails before any field check, returning the shared argument-error text
            // instead of a field-specific message.
            return Error.Common_Api_ArgsError.getMessage();
        }
        if (StringUtil.isNullOrEmptyText(authParam.getThirdUserId()) || authParam.getThirdUserId().length() > 64) {
            return "userId长度不合法";
        }
        if (authParam.getNonce() == null || authParam.getNonce().length() < 32 || authParam.getNonce().length() > 64) {
            return "nonce长度不合法";
        }
        if (authParam.getUserName() != null && authParam.getUserName().length() > 64) {
            return "userName长度不合法";
        }
        if (authParam.getUserEmail() != null && authParam.getUserEmail().length() > 255) {
            return "userEmail长度不合法";
        }
        if (authParam.getUserPhone() != null && authParam.getUserPhone().length() > 32) {
            return "userPhone长度不合法";
        }
        return "";
    }

    @Override
    public void activeByCode(String activeCode, FailureCallback<Void> failureCallback) {
        // Activation by code is not handled here: only a warning is logged and the callback
        // receives no result.
        HCLog.warn(TAG, " activeByCode api invalid");
    }

    @Override
    public String getPairCode() {
        // Always returns an empty string; no pairing code is produced by this implementation.
        return "";
    }

    @Override
    public boolean isActivated() {
        return false;
    }

    @Override
    public void deactivate(FailureCallback<Void> failureCallback) {
        // Only a warning is logged; the callback receives no result.
        HCLog.warn(TAG, " deactivate api invalid");
    }

    @Override
    public HWMUserState getHWMUserState() {
        // Both flags are read up front; an active call takes precedence, so being in a call and a
        // conference at once reports IN_CALL.
        final boolean inCall = PrivateSdkApi.getCallApi().isInCall();
        final boolean inConf = NativeSDK.getConfMgrApi().isInConf();
        HWMUserState state;
        if (inCall) {
            state = HWMUserState.HWM_STATE_IN_CALL;
        } else if (inConf) {
            state = HWMUserState.HWM_STATE_IN_CONF;
        } else {
            state = HWMUserState.HWM_STATE_IDLE;
        }
        HCLog.info(TAG, "getHWMUserState state: " + state.getDescription());
        return state;
    }

    @Override
    public void joinPairConf(JoinPairConfParam joinPairConfParam, FailureCallback<Void> failureCallback) {
        // The caller's callback is passed unwrapped, so error codes are not mapped and conference
        // state is not reset on failure here.
        JoinPairConfAction joinPairConfAction = new JoinPairConfAction(joinPairConfParam, failureCallback);
        joinPairConfAction.execute();
    }

    @Override
    public void createConf(ConfParams confParams, CancelableCallback<BookResult> resultCallback) {
        // The wrapper maps failure codes and resets conference state after a failure or cancel, so
        // a new create or join can start.
        CreateConfAction action = new CreateConfAction(confParams, new CallbackWrapper<BookResult>(resultCallback));
        action.startCreate();
    }

    @Override
    public void joinConf(JoinParam confMeetingInfo, CancelableCallback<Void> resultCallback) {
        // Dispatch depends on the runtime type of the join param. RandomText is tested first, so
        // an object of both types takes the link-join path. Any other type is only logged and the
        // callback is never called.
        if (confMeetingInfo instanceof RandomText) {
            new LinkJoinConfAction(confMeetingInfo, new CallbackWrapper<Void>(resultCallback)).onJoinClick();
        } else if (confMeetingInfo instanceof PasswordRequest) {
            new ConfJoinAction(confMeetingInfo, new CallbackWrapper<Void>(resultCallback)).onUserJoinClick();
        } else {
            HCLog.info(TAG, "JoinConfParam is illegal!");
        }
    }

    @Override
    public void startP2PConf(MeetingPermissionInfo permissionInfo, CancelableCallback<BookResult> resultCallback) {
        StartP2PConfAction action = new StartP2PConfAction(permissionInfo, new CallbackWrapper<BookResult>(resultCallback));
        action.start();
    }

    @Override
    public void startProjection(StartProjectionParam param, ErrorDataCallback<Void, StartProjectionFailedInfo> projectionCallback) {
        // The projection callback goes straight to the action, with no code mapping or state
        // reset.
        new StartProjectionAction(param, projectionCallback).startProjection();
    }

    /**
     * Finishes the top activity only when it is an in-meeting screen; a null or unrelated activity
     * is only logged. Runs from the main-thread teardown in onLeaveOrEndConf.
     */
    public final void finishConfUI() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (null == activity || !(activity instanceof InMeetingBaseActivity)) {
            HCLog.info(TAG, "no need to finish ui since activity is " + activity);
            return;
        }
        activity.finish();
    }

    /**
     * true ends the active call; false leaves the conference. Both branches clear conference UI
     * resources whatever the result. Only a failed conference leave is also reported to
     * ThreadManager, with false marking a leave rather than an end.
     */
    public final void handleLeaveCallOrConf(final boolean callState) {
        if (callState) {
            PrivateSdkApi.getCallApi().endCall(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.info(TAG, " endCall onSuccess ");
                    ConfUiConfig.getInstance().clearConfUiResource();
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.error(TAG, " endCall onFailed ");
                    ConfUiConfig.getInstance().clearConfUiResource();
                }
            });
        } else {
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.info(TAG, " leaveConf onSuccess ");
                    ConfUiConfig.getInstance().clearConfUiResource();
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.error(TAG, " leaveConf onFailed ");
                    ThreadManager.getInstance().handleLeaveConfFailed(sdkerr.getValue(), false);
                    ConfUiConfig.getInstance().clearConfUiResource();
                }
            });
        }
    }

    @Override
    public void logout(FailureCallback<StringTriple> logoutResultCallback) {
        // Every outcome of logout, including this early one, is posted to the main handler. The
        // caller therefore always hears back on the UI thread.
        if (!LoginStatusCache.hasLoginData()) {
            mainHandler.post(() -> {
                SDKERR sdkerr = SDKERR.UISDK_UNLOGIN_ERROR;
                logoutResultCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            });
            return;
        }
        // The account name is read before logging out so it can be returned on success after the
        // login cache has been cleared.
        StringTriple triple = LoginInfoCache.getInstance(AppContextHolder.getAppContext()).getAccountName();
        final boolean inCall = PrivateSdkApi.getCallApi().isInCall();
        final boolean inConf = NativeSDK.getConfMgrApi().isInConf();
        // An active call or conference is left first. That leave is asynchronous, and logout2
        // starts without waiting for its result.
        if (inCall || inConf) {
            handleLeaveCallOrConf(inCall);
        }
        BizApiRegistry.getLoginApi().logout2(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Login data is cleared only on success, so after a failed logout the
                // repeated-login check still sees the user as logged in.
                LoginStatusCache.setLoginData(null);
                mainHandler.post(() -> logoutResultCallback.onSuccess(triple));
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                mainHandler.post(() -> logoutResultCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription()));
            }
        });
    }

    @Override
    @Deprecated
    public void startCall(StartCallParam params, CancelableCallback<Void> resultCallback) {
        HCLog.info(TAG, "Start call with P2PConf mode!");
        // At least one of number or third account id is needed; if both are empty, the
        // invalid-parameter error is returned without loading anything.
        if (!TextUtils.isEmpty(params.getNumber()) || !TextUtils.isEmpty(params.getThirdAccountId())) {
            // Own profile info is loaded and observed on the main thread. It supplies the caller's
            // display name for the point-to-point conference request.
            MyInfoCache.getInstance(AppContextHolder.getAppContext()).loadMyInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myInfo -> {
                        // A missing profile is treated as not logged in, like an error from the
                        // loading stream below.
                        if (myInfo != null) {
                            MeetingPermissionInfo p2PConfParam = buildStartP2PConfParam(params, myInfo);
                            // Delegates to startP2PConf, which wraps this adapter again. The
                            // adapter only null-checks resultCallback and turns the BookResult
                            // into null for the Void callback.
                            startP2PConf(p2PConfParam, new CancelableCallback<BookResult>() {
                                @Override
                                public void onCancel() {
                                    if (resultCallback != null) {
                                        resultCallback.onCancel();
                                    }
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) {
                                    if (resultCallback != null) {
                                        resultCallback.onFailed(errorCode, errorMsg);
                                    }
                                }

                                @Override
                                public void onSuccess(BookResult ml) {
                                    if (resultCallback != null) {
                                        resultCallback.onSuccess(null);
                                    }
                                }
                            });
                        } else {
                            HCLog.error(TAG, "Start call with empty login cache");
                            if (resultCallback != null) {
                                SDKERR sdkerr = SDKERR.UISDK_UNLOGIN_ERROR;
                                resultCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                            }
                        }
                    }, throwable -> {
                        HCLog.error(TAG, "Start call error while getting login cache : " + throwable);
                        if (resultCallback != null) {
                            SDKERR sdkerr = SDKERR.UISDK_UNLOGIN_ERROR;
                            resultCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                        }
                    });
        } else {
            HCLog.error(TAG, "Start call with empty number and third account id");
            if (resultCallback != null) {
                SDKERR sdkerr = SDKERR.UISDK_API_INVALID_PARAMETERS;
                resultCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            }
        }
    }

    /**
     * Puts the caller's own name in a CallName and the callee's name, third account, number and
     * account id in a CallParam. The video flag picks CONF_VIDEO, otherwise CONF_AUDIO. A null
     * params yields an empty permission object. When params is non-null, myInfo must be non-null;
     * startCall checks this before calling.
     */
    public final MeetingPermissionInfo buildStartP2PConfParam(StartCallParam params, MyInfoModel myInfo) {
        MeetingPermissionInfo permissionInfo = new MeetingPermissionInfo();
        if (params != null) {
            CallName callName = new CallName(myInfo.getName());
            permissionInfo.setConfInfo(callName);
            CallParam callParam = new CallParam(params.getName());
            callParam.setThirdAccount(params.getThirdAccountId());
            callParam.setNumber(params.getNumber());
            callParam.setAccountId(params.getAccountId());
            permissionInfo.setMeetingInfo(callParam);
            permissionInfo.setMeetingType(params.isVideoCall() ? MeetingType.CONF_VIDEO : MeetingType.CONF_AUDIO);
        }
        return permissionInfo;
    }

    @Override
    public void leaveConf(FailureCallback<Integer> meetingResultCallback) {
        // Without an active conference the call fails at once with the common error code and a
        // bilingual message; nothing is posted.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.info(TAG, "leaveConf error : Conference not exist");
            if (meetingResultCallback != null) {
                meetingResultCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), "Conference not exist:会议不存在");
            }
            return;
        }

        // The SDK leave call is posted to the main thread; its callbacks then run teardown and
        // report to the caller.
        mainHandler.post(() -> {
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR errCode) {
                    // false tells ThreadManager this was a leave, not an end. Teardown still runs
                    // so the meeting UI does not stay open after a failed leave.
                    ThreadManager.getInstance().handleLeaveConfFailed(errCode.getValue(), false);
                    onLeaveOrEndConf();
                    if (meetingResultCallback != null) {
                        meetingResultCallback.onFailed(ErrorCodeMapper.mapCode(errCode.getValue()), errCode.getDescription());
                    }
                }

                @Override
                public void onSuccess(Void result) {
                    onLeaveOrEndConf();
                    if (meetingResultCallback != null) {
                        // Success is reported as 0; failures carry the SDK code mapped through
                        // ErrorCodeMapper.
                        meetingResultCallback.onSuccess(0);
                    }
                }
            });
        });
    }

    /**
     * Teardown shared by leave and end, on both success and failure. It is posted to the main
     * thread because it finishes an activity. Steps: clear conference UI resources, stop the
     * foreground service, drop the in-call audio flag, then close the meeting screen.
     */
    public final void onLeaveOrEndConf() {
        mainHandler.post(() -> {
            ConfUiConfig.getInstance().clearConfUiResource();
            ForegroundServiceHelper.stopForegroundService(AppContextHolder.getAppContext(), false);
            HWAudioManager.getInstance().setInCallWithoutMode(false);
            finishConfUI();
        });
    }

    @Override
    public void endConf(FailureCallback<Integer> meetingResultCallback) {
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.info(TAG, "endConf error : Conference not exist");
            if (meetingResultCallback != null) {
                meetingResultCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), "Conference not exist:会议不存在");
            }
            return;
        }

        // Only the host may end the meeting; any other role gets a permission error and the SDK is
        // never called.
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        if (role != ConfRole.ROLE_HOST) {
            HCLog.info(TAG, "endConf error : no permission to end conf");
            if (meetingResultCallback != null) {
                meetingResultCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), "no permission to end conf:没有结束会议的权限");
            }
            return;
        }

        mainHandler.post(() -> {
            NativeSDK.getConfCtrlApi().endConf(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    onLeaveOrEndConf();
                    if (meetingResultCallback != null) {
                        meetingResultCallback.onSuccess(0);
                    }
                }

                @Override
                public void onFailed(SDKERR errCode) {
                    // true marks this failure as coming from ending the conference, unlike the
                    // false passed by leaveConf.
                    ThreadManager.getInstance().handleLeaveConfFailed(errCode.getValue(), true);
                    onLeaveOrEndConf();
                    if (meetingResultCallback != null) {
                        meetingResultCallback.onFailed(ErrorCodeMapper.mapCode(errCode.getValue()), errCode.getDescription());
                    }
                }
            });
        });
    }

    @Override
    public void changeInComingNotice(boolean vibrate, boolean ring, FailureCallback<Boolean> failureCallback) {
        // Both a callback and an active login are required; without a callback the request is only
        // logged.
        if (failureCallback == null) {
            HCLog.error(TAG, "changeInComingNotice callback is null");
            return;
        }
        if (!LoginStatusCache.hasLoginData()) {
            SDKERR sdkerr = SDKERR.UISDK_UNLOGIN_ERROR;
            failureCallback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
            return;
        }
        // The config stream emits a boolean. false becomes the common error code, and a thrown
        // error sends the same code with the throwable text. No observeOn is applied, so the
        // callback runs on whichever thread the stream emits on.
        BizApiRegistry.getPrivateConfigApi().setCallComingVibrateAndRing(vibrate, ring).subscribe(configResult -> {
            if (configResult) {
                failureCallback.onSuccess(true);
            } else {
                failureCallback.onFailed(ErrorMessageFactory.commonErrorCode, SDKERR.UISDK_COMMON_ERROR.getDescription());
            }
        }, throwable -> failureCallback.onFailed(ErrorMessageFactory.commonErrorCode, throwable.toString()));
    }

    @Override
    public void setFloatWindowInitialPosition(int x, int y) {
        // -1 for both coordinates clears the stored position
        if (x == -1 && y == -1) {
            PreferenceUtil.remove("mjet_preferences", "floating_window_initial_x",
                    application);
            PreferenceUtil.remove("mjet_preferences", "floating_window_initial_y",
                    application);
        } else {
            // Any other pair is stored as given, even a single -1. For example, (-1, 200) stores x
            // = -1 and y = 200, while (-1, -1) removes both keys.
            PreferenceUtil.putInt("mjet_preferences", "floating_window_initial_x", x,
                    application);
            PreferenceUtil.putInt("mjet_preferences", "floating_window_initial_y", y,
                    application);
        }
    }

    @Override
    public void setFloatWindowInitialOrientation(int orientation) {
        // The orientation value is stored unchecked under its own key in the same preference file.
        PreferenceUtil.putInt("mjet_preferences",
                "floating_window_initial_orientation", orientation, application);
    }

    @Override
    public void setLanguage(LanguageType languageType, String customizedLanguage) {
        // A null type is logged and ignored; no locale change and no attendee-name refresh happen.
        if (languageType == null) {
            HCLog.error(TAG, "languageType is null");
            return;
        }
        // Each branch sets the app locale and the native SDK language tag. CN uses the Chinese
        // language code with "zh-CN", and EN uses the US language code with "en-US".
        switch (languageType) {
            case LANGUAGE_TYPE_CN_ZH:
                LanguageUtil.setLocale(AppContextHolder.getAppContext(), Locale.SIMPLIFIED_CHINESE.getLanguage());
                NativeSDK.getConfMgrApi().setLocalLanguage("zh-CN");
                break;
            case LANGUAGE_TYPE_EN:
                LanguageUtil.setLocale(AppContextHolder.getAppContext(), Locale.US.getLanguage());
                NativeSDK.getConfMgrApi().setLocalLanguage("en-US");
                break;
            case LANGUAGE_TYPE_CUSTOMIZED:
                // The customized string goes unchecked to the app locale, while the native SDK
                // still receives "en-US". The case then falls into default, which only breaks.
                LanguageUtil.setLocale(AppContextHolder.getAppContext(), customizedLanguage);
                NativeSDK.getConfMgrApi().setLocalLanguage("en-US");
            default:
                break;
        }
        // Runs after every non-null language type so attendee names can be refreshed for the new
        // locale.
        AttendeeNameUtil.onLanguageChanged();
    }

    @Override
    public void setMenuVisible(ToolbarMenuType menuType, boolean isVisible) {
        HCLog.info(TAG, "setMenuVisible:" + menuType.getMenuId() + "; isVisible:" + isVisible);
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        // Only an in-meeting screen on top is changed; true maps to VISIBLE and false to GONE, and
        // anywhere else the call is just logged.
        if (activity instanceof InMeetingActivity) {
            ((InMeetingActivity) activity).setMenuItemVisibility(menuType.getMenuId(), isVisible ? View.VISIBLE : View.GONE);
        } else {
            HCLog.error(TAG, "setMenuVisible while not in meeting");
        }
    }

    @Override
    public void showConfToolBar(boolean isVisible) {
        HCLog.info(TAG, "show conf toolbar:" + isVisible);
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        // The toolbar uses the animated visibility setter, unlike the top bar below.
        if (activity instanceof InMeetingActivity) {
            ((InMeetingActivity) activity).setToolbarVisibilityAnimated(isVisible ? View.VISIBLE : View.GONE);
        } else {
            HCLog.error(TAG, "showConfToolBar while not in meeting");
        }
    }

    @Override
    public void showConfTopBar(boolean isVisible) {
        HCLog.info(TAG, "show conf topbar:" + isVisible);
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        // The top bar is changed through the asynchronous state setter rather than the animated
        // one.
        if (activity instanceof InMeetingActivity) {
            ((InMeetingActivity) activity).setToolbarStateAsync(isVisible ? View.VISIBLE : View.GONE);
        } else {
            HCLog.error(TAG, "showConfTopBar while not in meeting");
        }
    }

    /**
     * Passes success through unchanged. On cancel or failure it first notifies the caller, then
     * resets conference state through the private conference control API. The wrapped callback is
     * used without a null check.
     */
    public static class CallbackWrapper<T> implements CancelableCallback<T> {

        public CancelableCallback<T> callback;

        public CallbackWrapper(CancelableCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T t) {
            callback.onSuccess(t);
        }

        @Override
        public void onCancel() {
            callback.onCancel();
            PrivateSdkApi.getConfCtrlApi().resetConfState();
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            // The raw SDK code is translated by ErrorCodeMapper before the caller sees it.
            errorCode = ErrorCodeMapper.mapCode(errorCode);
            callback.onFailed(errorCode, errorMsg);
            PrivateSdkApi.getConfCtrlApi().resetConfState();
        }
    }

    /**
     * Adapter for every login path in this class. On failure it clears cached login data so a
     * retry passes the repeated-login check, then maps the error code.
     */
    public static class LoginCallback implements FailureCallback<LoginResultInfo> {

        public FailureCallback<LoginResultInfo> callback;

        public LoginCallback() {
        }

        public LoginCallback(FailureCallback<LoginResultInfo> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailed(int errorCode, String message) {
            // Both the cache reset and the mapped report happen only when a callback was supplied.
            // With the no-argument constructor, failures leave the cache untouched.
            if (callback != null) {
                LoginStatusCache.setLoginData(null);
                errorCode = ErrorCodeMapper.mapCode(errorCode);
                callback.onFailed(errorCode, message);
            }
        }

        @Override
        public void onSuccess(LoginResultInfo loginResultInfo) {
            if (callback != null) {
                callback.onSuccess(loginResultInfo);
            }
        }
    }
}
