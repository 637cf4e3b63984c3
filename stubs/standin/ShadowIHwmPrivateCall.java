package standin;

import com.huawei.hwmsdk.jni.IHwmPrivateCall;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateCall's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateCall.class)
public class ShadowIHwmPrivateCall {
    @Implementation
    protected void setPrivateCallNotifyCallback(long callback) {
        Engine.keep(callback);
    }

    @Implementation
    protected void setPrivateCallResultCallback(long callback) {
        Engine.keep(callback);
    }

    /** In a call while the engine holds one (issue 31). */
    @Implementation
    protected boolean isInCall() {
        return Engine.call != null;
    }

    @Implementation
    protected String getCallInfo() {
        return "{}";
    }

    @Implementation
    protected String getPeerInfo() {
        return "{}";
    }
}
