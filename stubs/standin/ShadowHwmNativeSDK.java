package standin;

import com.huawei.hwmsdk.jni.HwmNativeSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for HwmNativeSDK's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(HwmNativeSDK.class)
public class ShadowHwmNativeSDK {
    @Implementation
    protected static long getLoginApi() {
        return 1;
    }

    @Implementation
    protected static long getConfMgrApi() {
        return 2;
    }

    @Implementation
    protected static long getConfCtrlApi() {
        return 3;
    }

    @Implementation
    protected static long getConfStateApi() {
        return 4;
    }

    @Implementation
    protected static long getNetworkApi() {
        return 5;
    }

    @Implementation
    protected static long getDeviceMgrApi() {
        return 6;
    }

    @Implementation
    protected static long getRenderApi() {
        return 7;
    }

    @Implementation
    protected static long getConfUsgApi() {
        return 8;
    }

    @Implementation
    protected static String getSdkInfo() {
        return "{}";
    }
}
