package standin;

import com.huawei.hwmsdk.callback.IConfCtrlResultCallback;
import com.huawei.hwmsdk.jni.IHwmConfCtrl;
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

    /** Calls the invited into the meeting (issue 26): they show as being called until they answer. */
    @Implementation
    protected int addAttendee(AddAttendeeList list) {
        Engine.invite(list);
        Engine.answer(() -> {
            Engine.callback(IConfCtrlResultCallback.class).onAddAttendeeResult("{\"result\":0}");
            Engine.meetingChanged();
        });
        return 0;
    }
}
