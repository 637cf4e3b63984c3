package standin;

import com.huawei.hwmsdk.callback.IPrivateConfCtrlResultCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.jni.IHwmPrivateConfCtrl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateConfCtrl's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateConfCtrl.class)
public class ShadowIHwmPrivateConfCtrl {
    @Implementation
    protected int setPrivateConfCtrlNotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateConfCtrlResultCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected String getConfExtendConfig() {
        return "{}";
    }

    /** Who may chat: kept as the meeting's, answered, then told to the meeting. */
    @Implementation
    protected int setChatPermission(ChatPermission permission) {
        return Engine.set("getChatPermission", permission.getValue(),
            r -> Engine.callback(IPrivateConfCtrlResultCallback.class).onSetChatPermissionResult(r),
            n -> n.onChatPermissionChanged("{\"chatPermission\":" + permission.getValue() + "}"));
    }

    // Meeting settings: who may annotate

    @Implementation
    protected int setAnnotationPermission(com.huawei.hwmsdk.enums.AnnotationPermission permission) {
        Engine.settings.put("annotationPermission", permission.name());
        Engine.answer(() -> Engine.callback(com.huawei.hwmsdk.callback.IPrivateConfCtrlResultCallback.class)
            .onSetAnnotationPermissionResult("{\"result\":0}"));
        Engine.answer(() -> Engine.callback(com.huawei.hwmsdk.callback.IPrivateConfStateNotifyCallback.class)
            .onAnnotationPermissionChanged("{\"permission\":" + permission.getValue() + "}"));
        return 0;
    }

    /** One or several sharers at a time: kept in the meeting's info, then the info told. */
    @Implementation
    protected int setMultiShareType(com.huawei.hwmsdk.enums.MultiShareType type) throws org.json.JSONException {
        Engine.meeting.put("multiShareType", type.name());
        Engine.answer(Engine::meetingChanged);
        return 0;
    }
}
