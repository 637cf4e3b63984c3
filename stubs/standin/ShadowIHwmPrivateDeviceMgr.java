package standin;

import com.huawei.hwmsdk.jni.IHwmPrivateDeviceMgr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateDeviceMgr's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateDeviceMgr.class)
public class ShadowIHwmPrivateDeviceMgr {
    @Implementation
    protected int setPrivateConfDeviceNotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateConfDeviceResultCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateE2EENotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected String getAICapability() {
        return "{}";
    }
}
