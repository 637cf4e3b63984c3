package standin;

import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.jni.IHwmPrivateLogin;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;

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

    /** Pairs with the room device that shows the request's code (issue 31); an unknown code is refused. */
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
