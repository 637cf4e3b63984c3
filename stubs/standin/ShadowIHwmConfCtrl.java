package standin;

import com.huawei.hwmsdk.callback.IConfCtrlResultCallback;
import com.huawei.hwmsdk.jni.IHwmConfCtrl;
import com.huawei.hwmsdk.model.result.SendChatMessageInfo;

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

    /** Sends a chat message into the meeting's channel: kept as sent, and the send succeeds. */
    @Implementation
    protected int sendChatMessage(SendChatMessageInfo info) {
        Engine.chatSent.add(Engine.json(info.getMsgInfo()));
        Engine.answer(() -> Engine.callback(IConfCtrlResultCallback.class).onSendChatMessageResult(Engine.result(0, "info", new org.json.JSONObject())));
        return 0;
    }
}
