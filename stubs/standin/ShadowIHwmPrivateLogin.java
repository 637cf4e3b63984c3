package standin;

import com.huawei.hwmsdk.jni.IHwmPrivateLogin;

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
        return "{}";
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
}
