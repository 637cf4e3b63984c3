/*
 * Starts an app-id login. login() registers the base class's subscriber on EventBus. It then calls
 * sendAppIdLogin, which points the native network layer at the configured server, sets certificate
 * verification from CertConfig, and calls loginByAppId with the stored auth info and the callback
 * from getLoginCallback(). Server and verify settings are applied before the login call, so the
 * request goes out with both in place.
 */
package unnamed;

import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import org.greenrobot.eventbus.EventBus;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

public class AppIdLoginAction extends BaseLoginAction {
    public static final String TAG = "AppIdLoginAction";
    public final ThirdPartyAuthInfo authParam;

    public AppIdLoginAction(ThirdPartyAuthInfo authParam, FailureCallback<LoginResultInfo> loginFailureCb) {
        super(loginFailureCb);
        this.authParam = authParam;
        HCLog.i(TAG, "AppIdAuthParam : " + authParam.toString());
    }

    public void login() {
        // The subscriber is registered before the request is sent, so it is already in place for
        // anything posted while the login runs.
        EventBus.getDefault().register(getSubscriber());
        // Server address and port are read from MeetingSdkInitializer's config on every login call.
        sendAppIdLogin(this.authParam, MeetingSdkInitializer.getConfig().getServerAddress(), MeetingSdkInitializer.getConfig().getServerPortAsInt(), getLoginCallback());
    }

    public final void sendAppIdLogin(ThirdPartyAuthInfo appIdParam, String serverAddress, int port, SdkCallback<LoginPrivateResultInfo> callback) {
        // A null auth info or callback is reported as an interrupt with the invalid-parameter code
        // and ends the call. No callback runs and no server settings change.
        if (appIdParam == null || callback == null) {
            ThreadManager.getLogReporter().reportInterrupt("func_interrupt_login", FunctionInterruptUTConstant.FunctionInterruptErrorCode.APP_ID_LOGIN_PARAM_INVALID.getErrorCode(), FunctionInterruptUTConstant.FunctionInterruptErrorCode.APP_ID_LOGIN_PARAM_INVALID.getErrorDesc());
            return;
        }
        LocalIpUtils.INSTANCE.resetLocalIp();
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(serverAddress);
        serverInfo.setServerPort(port);
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
        VerifyParam verifyParam = new VerifyParam();
        // Server certificate verification is on only when CertConfig is enabled. A null label
        // becomes an empty certificate path.
        verifyParam.setVerifyMode(CertConfig.getOrCreateConfig().isEnabled() ? VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        verifyParam.setCertPath(CertConfig.getOrCreateConfig().getLabel() == null ? "" : CertConfig.getOrCreateConfig().getLabel());
        PrivateSdkApi.getNetworkApi().setVerifyParam(verifyParam);
        BizApiRegistry.getLoginApi().loginByAppId(appIdParam.toAppIdAuthInfo(), callback);
    }
}
