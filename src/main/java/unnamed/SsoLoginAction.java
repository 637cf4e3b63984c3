/*
 * Points the native SDK at the configured server and sets certificate verification before it
 * starts the SSO login. The server address and port come from MeetingSdkInitializer's config. The
 * SDK's success or failure is forwarded to the login callback from the base class.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

/**
 * Logs in through an SSO server, with the same server and certificate setup as the app-id login.
 * The result goes through BaseLoginAction's login callback.
 */
public class SsoLoginAction extends BaseLoginAction {
    public static final String TAG = "SsoLoginAction";
    public final SSOAuthInfo ssoAuthInfo;

    public SsoLoginAction(SSOAuthInfo ssoAuthInfo, FailureCallback<LoginResultInfo> loginFailureCb) {
        super(loginFailureCb);
        this.ssoAuthInfo = ssoAuthInfo;
    }

    public void doLogin() {
        HCLog.i(TAG, "doLogin");
        // The base class's subscriber is registered on the default EventBus before any SDK call,
        // so it is in place when login events are posted.
        EventBus.getDefault().register(getSubscriber());
        LocalIpUtils.INSTANCE.resetLocalIp();
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(MeetingSdkInitializer.getConfig().getServerAddress());
        serverInfo.setServerPort(MeetingSdkInitializer.getConfig().getServerPortAsInt());
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
        VerifyParam verifyParam = new VerifyParam();
        // Server verification is used only while CertConfig is enabled. Otherwise no certificate
        // check is made.
        verifyParam.setVerifyMode(CertConfig.getOrCreateConfig().isEnabled() ? VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        // A null label becomes an empty certificate path, so the SDK is never handed null.
        verifyParam.setCertPath(CertConfig.getOrCreateConfig().getLabel() == null ? "" : CertConfig.getOrCreateConfig().getLabel());
        PrivateSdkApi.getNetworkApi().setVerifyParam(verifyParam);
        // The callback is fetched once, so both branches of the anonymous callback report to the
        // same login callback.
        final SdkCallback<LoginPrivateResultInfo> callback = getLoginCallback();
        BizApiRegistry.getLoginApi().loginBySso(ssoAuthInfo,
                new SdkCallbackWithErrorData<LoginPrivateResultInfo, LoginPrivateResultInfo>() {
                    @Override
                    public void onFailed(SDKERR sdkerr, LoginPrivateResultInfo errorData) {
                        // The error data is dropped. Only the SDKERR code reaches the login
                        // callback.
                        callback.onFailed(sdkerr);
                    }

                    @Override
                    public void onSuccess(LoginPrivateResultInfo data) {
                        callback.onSuccess(data);
                    }
                });
    }
}
