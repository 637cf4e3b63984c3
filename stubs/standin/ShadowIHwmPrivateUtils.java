package standin;

import com.huawei.hwmsdk.jni.IHwmPrivateUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateUtils's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateUtils.class)
public class ShadowIHwmPrivateUtils {
    @Implementation
    protected int setPrivateUtilsNotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateUtilsResultCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected String getDeviceGuid() {
        return "{}";
    }

    /** The network check starts; its reports come from the network, here from the test. */
    @Implementation
    protected int netDetect(int interval) {
        Engine.netDetects.incrementAndGet();
        return 0;
    }
}
