/*
 * Turns SDK login callbacks into app-wide effects. On success it announces a changed site domain,
 * marks the login as succeeded, drops two cached API instances and saves the user's uuid and
 * free-user flag. On either failure callback it posts a sticky error holder and then routes the
 * error code to at most one EventBus event. That routing needs the stored login records, which are
 * fetched asynchronously, and it reacts only when the chosen record has auto-login set; token
 * errors skip the lookup entirely.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

import java.util.List;

public class LoginCallbackWrapper extends SdkCallbackAdapter<LoginPrivateResultInfo, LoginPrivateResultInfo> {
    public static final String TAG = LoginCallbackWrapper.class.getSimpleName();

    public LoginCallbackWrapper(Application application, SdkCallback<LoginPrivateResultInfo> sdkCallback) {
        super(application, sdkCallback);
    }

    public LoginCallbackWrapper(Application application, SdkCallbackWithErrorData<LoginPrivateResultInfo, LoginPrivateResultInfo> callback) {
        super(application, callback);
    }


    @Override
    public void handleSuccess(LoginPrivateResultInfo loginResultInfo) {
        // A null result is logged and ignored, so none of the steps below run.
        if(loginResultInfo == null) {
            HCLog.error(TAG,"loginResultInfo is null");
            return;
        }

        String newSiteDomain = loginResultInfo.getSiteDomain();
        if (!TextUtils.isEmpty(newSiteDomain)) {
            EventBus.getDefault().post(new SiteDomainHolder(newSiteDomain));
        } else {
            HCLog.info(TAG, "siteDomain is empty, site hasn't change");
        }
        // A first login with a private account stops here, after the site-domain event but before
        // the login status or cached instances change.
        if (loginResultInfo.getAuthType() == AuthTypePrivate.AUTH_ACCOUNT_PRIVATE && loginResultInfo.getIsFirstLogin()) {
            return;
        }
        HCLog.info(TAG, " login onSuccess " + StringUtil.maskByLength(loginResultInfo.getRefreshToken()));

        ApiInstanceCache.getInstance().release(PrivateDbClient.class);

        LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.LOGIN_SUCCESS);
        HCLog.info(TAG, "<registerServerCollectLog> release TupLogin.class");
        ApiInstanceCache.getInstance().release(TupLogin.class);

        String uuid = loginResultInfo.getUuid();
        boolean isFreeUser = loginResultInfo.getIsFreeUser();
        // The save's outcome is only logged; nothing is reported back through the wrapped
        // callback.
        LoginInfoCache.getInstance(application)
                .saveLoginInfoObservable(uuid, isFreeUser)
                .subscribe(b -> HCLog.info(TAG, "updateLoginCompletedResult"), t -> HCLog.error(TAG, t.toString()));
    }

    public static void handleLoginFailed(SDKERR errorCode) {
        HCLog.info(TAG, " handleLoginFailed errorCode: " + errorCode);
        // Posted sticky before dispatching, so EventBus subscribers that register later still
        // receive the last login error.
        EventBus.getDefault().postSticky(new SdkErrorHolder(errorCode));
        dispatchLoginFailure(errorCode);
    }

    public static void dispatchLoginFailure(SDKERR errorCode) {
        // Token errors post a UsgTokenError carrying the code's token string and skip the record
        // lookup and the auto-login checks.
        if (isTokenInvalid(errorCode)) {
            String usgTokenError = UsgTokenError.toTokenString(errorCode);
            EventBus.getDefault().post(new UsgTokenError(usgTokenError));
            return;
        }
        ApiRepository.getInstance(AppContextHolder.getContext())
                .queryAllLoginRecord()
                .subscribe(list -> {
                    // The chosen record decides whether anything else is posted; with no records
                    // nothing happens.
                    LoginRecord loginRecord = selectAutoLoginRecord(list);
                    if (loginRecord == null) {
                        return;
                    }
                    HCLog.info(TAG, "[handleLoginFailed] is auto login:" + loginRecord.isAutoLogin());
                    // Each matching code posts one event and returns. SDK_LOGIN_TIMEOUT posts
                    // nothing, and any code not listed falls through to a sticky quick-feedback
                    // event.
                    if (loginRecord.isAutoLogin()) {
                        if (errorCode == SDKERR.SDK_LOGIN_CA_VERIFY_FAILED) {
                            EventBus.getDefault().post(new CaVerifyFailedEvent());
                            return;
                        } else if (errorCode == SDKERR.USG_APPID_ACCOUNT_DISABLED) {
                            EventBus.getDefault().post(new AccountDisabledHolder("disable"));
                            return;
                        } else if (errorCode == SDKERR.USG_ERR_PASSWORD || errorCode == SDKERR.USG_USER_NOT_EXIST || errorCode == SDKERR.USG_APPID_AUTH_FAILED) {
                            EventBus.getDefault().post(new BooleanFlag(true));
                            return;
                        } else if (errorCode == SDKERR.USG_INVALID_TOKEN || errorCode == SDKERR.USG_ILLEGAL_REQ) {
                            EventBus.getDefault().post(new UsgTokenError(""));
                            return;
                        } else if (errorCode == SDKERR.SDK_LOGIN_ACCOUNT_LOCKED || errorCode == SDKERR.USG_USER_LOCKED) {
                            EventBus.getDefault().post(new LoginKickEvent(true));
                            return;
                        } else if (errorCode != SDKERR.SDK_LOGIN_TIMEOUT) {
                            EventBus.getDefault().postSticky(new FeedbackEvent("", FeedbackType.QUICK_FEEDBACK_LOGIN_FAIL, "", errorCode));
                        }
                    }
                }, t -> HCLog.error(TAG, t.toString()));
    }

    /**
     * Returns the first record with auto-login set, falling back to the last record, or null for a
     * null or empty list. Example: flags [false, true, true] give index 1, and flags [false,
     * false] also give index 1, the last entry.
     */
    public static LoginRecord selectAutoLoginRecord(List<LoginRecord> loginRecordsList) {
        LoginRecord loginRecord = null;
        if (loginRecordsList == null || loginRecordsList.size() <= 0) {
            return loginRecord;
        }
        for (int i = 0;i<loginRecordsList.size(); i++) {
            if (loginRecordsList.get(i).isAutoLogin()) {
                loginRecord = loginRecordsList.get(i);
                break;
            }
        }
        if (loginRecord == null && loginRecordsList.size() >= 1) {
            loginRecord = loginRecordsList.get(loginRecordsList.size() - 1);
        }
        return loginRecord;
    }

    /**
     * These four codes are the ones dispatchLoginFailure treats as token problems and handles
     * before any records are read.
     */
    public static boolean isTokenInvalid(SDKERR error) {
        return error == SDKERR.USG_TOKEN_IS_CRATER_BY_OTHERSITE
                || error == SDKERR.USG_ILLEGAL_REQ
                || error == SDKERR.USG_TOKEN_IS_INVAILD_BY_KICKOFF
                || error == SDKERR.USG_INVALID_TOKEN;
    }

    @Override
    public void handleFailure(SDKERR errorCode) {
        handleLoginFailed(errorCode);
    }

    /**
     * The error data is ignored, so both failure paths behave the same.
     */
    @Override
    public void handleFailureWithData(SDKERR errorCode, LoginPrivateResultInfo errorData) {
        handleLoginFailed(errorCode);
    }
}
