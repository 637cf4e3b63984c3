/*
 * Performs an account login through the native SDK and reports the outcome to a FailureCallback.
 * login registers the subscriber on the default EventBus, resets the local IP, points the network
 * layer at the configured server and applies certificate verification. It then calls
 * loginWithAccount unless the auth type is the access-token one. loginWithAccount checks the
 * password and calls loginByAccount with loginCallback2. On success, that callback caches the
 * login info and, on the main handler, either reports success or schedules message 1001 while USG
 * is not ready. On failure it cancels that message and unregisters the subscriber.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.LoginAuthType;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

public class LoginAction extends BaseLoginAction {
    public static final String TAG = "LoginAction";
    public final Application application;
    public final OpenApiLoginParam loginParams;

    public LoginAction(Application application, OpenApiLoginParam loginParams, FailureCallback<LoginResultInfo> listener) {
        super(listener);
        this.application = application;
        this.loginParams = loginParams;
    }

    public void login() {
        EventBus dispatcher = EventBus.getDefault();
        dispatcher.register(this.getSubscriber());
        LocalIpUtils.INSTANCE.resetLocalIp();
        ServerInfo config = new ServerInfo();
        config.setServerAddr(MeetingSdkInitializer.getConfig().getServerAddress());
        config.setServerPort(MeetingSdkInitializer.getConfig().getServerPortAsInt());
        NativeSDK.getNetworkApi().setServerAddress(config);
        VerifyParam param = new VerifyParam();
        // Server verification is chosen only while the cert config is enabled; otherwise
        // VERIFY_MODE_NONE is used.
        param.setVerifyMode(CertConfig.getOrCreateConfig().isEnabled() ? VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        // A null label becomes an empty path, so setVerifyParam never receives a null path.
        param.setCertPath(CertConfig.getOrCreateConfig().getLabel() == null ? "" : CertConfig.getOrCreateConfig().getLabel());
        PrivateSdkApi.getNetworkApi().setVerifyParam(param);
        // With the access-token auth type, login stops after the network setup and does not call
        // loginWithAccount.
        boolean isAccessTokenAuth = this.loginParams.getAuthType() == LoginAuthType.Huawei_Account_Accessoken;
        if (isAccessTokenAuth) {
            return;
        }
        this.loginWithAccount();
    }

    @Override
    public SdkCallback<LoginPrivateResultInfo> getLoginCallback() {
        return this.loginCallback2;
    }

    @SuppressLint({"IfLackElseCheck"})
    public final void loginWithAccount() {
        // Only a non-empty password of at most 32 characters reaches loginByAccount; a
        // 33-character one instead posts the invalid-password failure to the main handler.
        if (!TextUtils.isEmpty(this.loginParams.getPassword()) && this.loginParams.getPassword().length() <= 32) {
            AccountAuthInfo info = new AccountAuthInfo();
            info.setAccount(this.loginParams.getAccount());
            info.setPassword(this.loginParams.getPassword());
            BizApiRegistry.getLoginApi().loginByAccount(info, this.getLoginCallback());
        } else {
            this.getMainHandler().post(() -> {
                this.reportInvalidPassword();
            });
        }

    }

    private void reportInvalidPassword() {
        SDKERR error = SDKERR.UISDK_LOGIN_INVALID_PASSWORD_PARAMETER;
        this.getListener().onFailed(error.getValue(), error.getDescription());
    }

    /**
     * Results arrive from the SDK, and each listener call is re-posted to the main handler before
     * it runs.
     */
    public SdkCallback<LoginPrivateResultInfo> loginCallback2 = new SdkCallback<LoginPrivateResultInfo>() {
        @Override
        public void onSuccess(LoginPrivateResultInfo result) {
            LoginResultInfo loginInfo = new LoginResultInfo(result);
            // Saving the login info is fire-and-forget: its outcome and any error are only logged
            // and never reach the listener.
            LoginInfoCache.getInstance(LoginAction.this.application)
                    .saveLoginInfoObservable(LoginAction.this.loginParams.getAccount(), result.getIsFreeUser())
                    .subscribe(saved -> HCLog.i(LoginAction.TAG, "saveLoginInfo " + saved),
                            t -> HCLog.e(LoginAction.TAG, t.toString()));
            HCLog.i(LoginAction.TAG, "LoginApi login onSuccess " + LoginAction.this.hashCode());
            // Handled on the main thread, where the USG state is also delivered.
            LoginAction.this.getMainHandler().post(() -> {
                LoginAction.this.setLoginInfo(loginInfo);
                // When USG is not ready, success is not reported here; message 1001 is queued on
                // the main handler 10000 ms later instead.
                if (!LoginAction.this.isUsgReady()) {
                    LoginAction.this.getMainHandler().sendEmptyMessageDelayed(1001, 10000L);
                } else {
                    LoginAction.this.getListener().onSuccess(loginInfo);
                }
            });

        }

        @Override
        public void onFailed(SDKERR reason) {
            // Clears any pending 1001 message so the delayed path cannot run after a failure, then
            // drops the subscriber that login registered.
            LoginAction.this.getMainHandler().removeMessages(1001);
            EventBus dispatcher = EventBus.getDefault();
            dispatcher.unregister(LoginAction.this.getSubscriber());
            LoginAction.this.getMainHandler().post(() -> this.notifyFailure(reason));
        }

        private void notifyFailure(SDKERR reason) {
            LoginAction.this.getListener().onFailed(reason.getValue(), reason.getDescription());
        }
    };
}
