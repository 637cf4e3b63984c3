package standin;

import com.huawei.hwmsdk.jni.IHwmConfUsg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmConfUsg's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmConfUsg.class)
public class ShadowIHwmConfUsg {
    @Implementation
    protected void setConfUsgNotifyCallback(long callback) {
        Engine.keep(callback);
    }

    @Implementation
    protected void setConfUsgResultCallback(long callback) {
        Engine.keep(callback);
    }
}
