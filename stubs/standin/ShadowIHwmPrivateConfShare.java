package standin;

import com.huawei.hwmsdk.callback.IPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.jni.IHwmPrivateConfShare;
import com.huawei.hwmsdk.model.result.CastShareConfig;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateConfShare's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateConfShare.class)
public class ShadowIHwmPrivateConfShare {
    @Implementation
    protected int setPrivateConfShareNotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateConfShareResultCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    /** The local screen share in a meeting with several sharers: kept, and announced started, by the local user. */
    @Implementation
    protected int startCastShare(CastShareConfig config) throws JSONException {
        Engine.castShare = config;
        int self = Engine.attendees.get(0).optInt("userId");
        JSONObject sharer = new JSONObject().put("selfUserId", self).put("shareUserId", self);
        Engine.answer(() -> Engine.callback(IPrivateConfShareNotifyCallback.class)
            .onStartDataShareNotify(Engine.result(null, "appShareResultInfo", sharer)));
        return 0;
    }

    /** Annotation of the local share: kept, and its start answered as started for the local user. */
    @Implementation
    protected int startDataShareAnnotation(int annoModel) throws JSONException {
        Engine.shareAnnotation.add("start");
        JSONObject started = new JSONObject().put("result", 0).put("userId", Engine.attendees.get(0).optInt("userId"));
        Engine.answer(() -> Engine.callback(IPrivateConfShareNotifyCallback.class).onAuxStartAnnotationNotify(started.toString()));
        return 0;
    }

    @Implementation
    protected int stopDataShareAnnotation(int annoMode) {
        Engine.shareAnnotation.add("stop");
        return 0;
    }
}
