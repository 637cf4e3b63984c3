package standin;

import com.huawei.hwmsdk.jni.HwmPrivateNativeSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for HwmPrivateNativeSDK's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(HwmPrivateNativeSDK.class)
public class ShadowHwmPrivateNativeSDK {
    @Implementation
    protected static void setPrivateJsonCallback(long callback) {
        Engine.keep(callback);
    }

    /** Message 80 carries the private database's commands (TupManager); contacts are kept (Engine.privateDb);
     *  message 4 the key store's (Engine.kmc). */
    @Implementation
    protected static int sendPrivateJsonMsg(int msgId, String json) {
        if (msgId == 80) {
            Engine.privateDb(json);
        } else if (msgId == 4) {
            Engine.kmc(json);
        }
        return 0;
    }

    @Implementation
    protected static long getPrivateCallApi() {
        return 1;
    }

    @Implementation
    protected static long getPrivateConfCtrlApi() {
        return 2;
    }

    @Implementation
    protected static long getPrivateConfMgrApi() {
        return 3;
    }

    @Implementation
    protected static long getPrivateConfShareApi() {
        return 4;
    }

    @Implementation
    protected static long getPrivateConfStateApi() {
        return 5;
    }

    @Implementation
    protected static long getPrivateDeviceMgrApi() {
        return 6;
    }

    @Implementation
    protected static long getPrivateLoginApi() {
        return 7;
    }

    @Implementation
    protected static long getPrivateNetworkApi() {
        return 8;
    }

    @Implementation
    protected static long getPrivateUtilsApi() {
        return 9;
    }
}
