package standin;

import com.huawei.hwmsdk.callback.IPrivateConfCallResultCallback;
import com.huawei.hwmsdk.jni.IHwmPrivateCall;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;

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

    /** In a call while the engine holds one. */
    @Implementation
    protected boolean isInCall() {
        return Engine.call != null;
    }

    /** Answers the call the engine holds, which keeps the answer (AcceptCallInfo JSON) under "accepted". */
    @Implementation
    protected int acceptCall(AcceptCallInfo acceptCallInfo) {
        try {
            Engine.call.put("accepted", Engine.json(acceptCallInfo));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        Engine.answer(() -> Engine.callback(IPrivateConfCallResultCallback.class).onAcceptCallResult("{\"result\":0}"));
        return 0;
    }

    /** Ends (or declines) the call: the engine then holds none. */
    @Implementation
    protected int endCall() {
        Engine.call = null;
        Engine.answer(() -> Engine.callback(IPrivateConfCallResultCallback.class).onEndCallResult("{\"result\":0}"));
        return 0;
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
