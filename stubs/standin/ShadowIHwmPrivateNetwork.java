package standin;

import com.huawei.hwmsdk.jni.IHwmPrivateNetwork;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateNetwork's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateNetwork.class)
public class ShadowIHwmPrivateNetwork {
    @Implementation
    protected String getMsUrl() {
        return "{}";
    }

    @Implementation
    protected String getSvnUrl() {
        return "{}";
    }
}
