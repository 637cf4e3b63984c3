package standin;

import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.jni.IHwmPrivateLogin;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.callback.IPrivateLoginResultCallback;
import com.huawei.hwmsdk.model.param.ScanJoinConfParam;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateLogin's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateLogin.class)
public class ShadowIHwmPrivateLogin {
    @Implementation
    protected int setPrivateLoginNotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateLoginResultCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected String getConfigInfo() {
        return "{}";
    }

    @Implementation
    protected String getLoginPrivateStateInfo() {
        return Engine.result(null, "loginPrivateStateInfo", Engine.loginState());
    }

    @Implementation
    protected int loginByAccount(AccountAuthInfo info) {
        return Engine.login(info.account, AuthTypePrivate.AUTH_ACCOUNT_PRIVATE);
    }

    @Implementation
    protected int loginByAppIdPrivate(AppIdAuthInfo info) {
        return Engine.login(info.thirdUserId, AuthTypePrivate.AUTH_APPID_PRIVATE);
    }

    /** An SSO login: logged in as the user whom the SSO server's code names. */
    @Implementation
    protected int loginBySSO(SSOAuthInfo info) {
        return Engine.login(info.code, AuthTypePrivate.AUTH_SSO_PRIVATE, result -> Engine.callback(
            IPrivateLoginResultCallback.class).onLoginBySSOSuccess(Engine.result(null, "loginResult", result)));
    }

    /** The open API's paired join: the local user enters the meeting of the scanned pairing's ID. */
    @Implementation
    protected int scanPairCodeForJoin(ScanJoinConfParam param) {
        return Engine.joinAsAttendee(param, Engine.callback(IPrivateLoginResultCallback.class)::onScanPairCodeForJoinResult);
    }

    @Implementation
    protected String getVmrInfoList() {
        return "{}";
    }

    @Implementation
    protected String getUserConfigInfo() {
        return "{}";
    }

    @Implementation
    protected String getLatestConfNoticeInfo() {
        return "{}";
    }

    /** Pairs with the room device that shows the request's code; an unknown code is refused. */
    @Implementation
    protected int requestPair(com.huawei.hwmsdk.model.result.RequestPairInfo info) {
        boolean known = Engine.ROOM_PAIR_CODES.contains(info.pairCode);
        if (known) {
            Engine.paired.add(info.pairCode + " " + info.deviceId);
        }
        String result = Engine.result(known ? null : com.huawei.hwmsdk.enums.SDKERR.USG_PROJECTION_CODE_ILLEGAL);
        Engine.answer(() -> Engine.callback(com.huawei.hwmsdk.callback.IPrivateLoginResultCallback.class).onRequestPairResult(result));
        return 0;
    }
}
