package standin;

import com.huawei.hwmsdk.jni.IHwmPrivateConfState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateConfState's natives (README: Stand-ins): the notify callback is kept.
 */
@Implements(IHwmPrivateConfState.class)
public class ShadowIHwmPrivateConfState {
    @Implementation
    protected int setPrivateConfStateNotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }
}
