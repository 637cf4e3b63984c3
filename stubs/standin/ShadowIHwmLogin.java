package standin;

import com.huawei.hwmsdk.jni.IHwmLogin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmLogin's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmLogin.class)
public class ShadowIHwmLogin {
    @Implementation
    protected int setLoginNotifyCallback(long notifyCallback) {
        Engine.keep(notifyCallback);
        return 0;
    }

    @Implementation
    protected int setLoginResultCallback(long resultCallback) {
        Engine.keep(resultCallback);
        return 0;
    }

    @Implementation
    protected String getLoginStateInfo() {
        return Engine.result(null, "loginStateInfo", Engine.loginState());
    }

    @Implementation
    protected int logout() {
        return Engine.logout();
    }

    @Implementation
    protected String getCorpConfigInfo() {
        return Engine.corpConfig == null ? "{}" : "{\"corpConfigParam\":" + Engine.corpConfig + "}";
    }

    @Implementation
    protected String getDeprecatedSDKCheckInfo() {
        return "{}";
    }

    // The app's background and foreground

    @Implementation
    protected int switchToBackground() {
        Engine.inBackground = true;
        return 0;
    }

    @Implementation
    protected int switchToForeground() {
        Engine.inBackground = false;
        return 0;
    }
}
