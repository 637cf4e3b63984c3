package standin;

import com.huawei.hwmsdk.callback.IConfCtrlResultCallback;
import com.huawei.hwmsdk.jni.IHwmConfCtrl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmConfCtrl's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmConfCtrl.class)
public class ShadowIHwmConfCtrl {
    @Implementation
    protected int setConfCtrlResultCallback(long resultCallback) {
        Engine.keep(resultCallback);
        return 0;
    }

    @Implementation
    protected int setConfCtrlNotifyCallback(long notifyCallback) {
        Engine.keep(notifyCallback);
        return 0;
    }

    // Meeting settings, recording (issue 28)

    @Implementation
    protected int lockConf(boolean lock) {
        return Engine.set("getConfIsLocked", lock, r -> Engine.callback(IConfCtrlResultCallback.class).onLockConfResult(r),
            n -> n.onConfIsLockedChanged("{\"isLocked\":" + lock + "}"));
    }

    @Implementation
    protected int allowAttendeeUnMute(boolean allow) {
        return Engine.set("getConfIsAllowUnmute", allow,
            r -> Engine.callback(IConfCtrlResultCallback.class).onAllowAttendeeUnMuteResult(r),
            n -> n.onConfIsAllowUnmuteChanged("{\"allowUnmute\":" + allow + "}"));
    }
}
