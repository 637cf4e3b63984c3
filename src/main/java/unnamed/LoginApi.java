package unnamed;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;

/**
 * Login entry points. Every login and logout result arrives through the supplied callback, since
 * these methods return nothing. The SSO callback carries LoginPrivateResultInfo both as its
 * success result and as its error data.
 */
public interface LoginApi extends UnClearableApi {
    /**
     * APPID登录模式
     *
     * @param appIdAuthInfo     APPID验证信息
     * @param loginPrivateResultInfo SDK回调结果
     */
    void loginByAppId(AppIdAuthInfo appIdAuthInfo, SdkCallback<LoginPrivateResultInfo> loginPrivateResultInfo);

    /**
     * SSO单点登录模式
     *
     * @param ssoAuthInfo 单点登录验证信息
     * @param callback    SDK回调结果
     */
    void loginBySso(SSOAuthInfo ssoAuthInfo, SdkCallbackWithErrorData<LoginPrivateResultInfo, LoginPrivateResultInfo> callback);

    /**
     * SSO是否打开
     *
     * @return SSO是否打开
     */
    boolean isSsoEnabled();

    /**
     * 重置
     */
    void reset();

    /**
     * 使用账号登录
     *
     * @param accountAuthInfo 登录鉴权信息
     * @param callback        响应回调
     */
    void loginByAccount(AccountAuthInfo accountAuthInfo,
                        SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 退出登录
     *
     * @param callback 响应回调
     */
    void logout2(SdkCallback<Void> callback);
}
