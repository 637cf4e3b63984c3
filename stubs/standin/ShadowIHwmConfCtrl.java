package standin;

import com.huawei.hwmsdk.jni.IHwmConfCtrl;
import com.huawei.hwmsdk.callback.IConfCtrlResultCallback;
import com.huawei.hwmsdk.model.result.AddAttendeeList;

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

    // Leaving, ending, hands and invitations (issue 25)

    @Implementation
    protected int leaveConf() {
        Engine.leave(false);
        Engine.answer(() -> Engine.callback(IConfCtrlResultCallback.class).onLeaveConfResult("{\"result\":0}"));
        return 0;
    }

    /** Ends the meeting for all. */
    @Implementation
    protected int endConf() {
        Engine.leave(true);
        Engine.answer(() -> Engine.callback(IConfCtrlResultCallback.class).onEndConfResult("{\"result\":0}"));
        return 0;
    }

    @Implementation
    protected int attendeeHandsup(int userId, boolean enabled) {
        Engine.answer(() -> Engine.callback(IConfCtrlResultCallback.class)
            .onAttendeeHandsupResult("{\"result\":0,\"isHandUp\":" + enabled + "}"));
        return 0;
    }

    @Implementation
    protected int addAttendee(AddAttendeeList list) {
        Engine.answer(() -> {
            Engine.invite(list);
            Engine.callback(IConfCtrlResultCallback.class).onAddAttendeeResult("{\"result\":0}");
        });
        return 0;
    }
}
