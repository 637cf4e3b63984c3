package standin;

import com.huawei.hwmsdk.jni.IHwmPrivateConfShare;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateConfShare's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateConfShare.class)
public class ShadowIHwmPrivateConfShare {
    @Implementation
    protected int setPrivateConfShareNotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateConfShareResultCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }
}
