/*
 * Answers conference service calls from JSON conferences held in Engine.MEDIA_CONFS, reporting
 * results through Engine.answer. Creation passes the caller's parameters to Engine.newMediaConf,
 * with the local user as owner and sole participant. A new handle is the size of
 * Engine.MEDIA_HANDLES after the conference id is appended. Queries fail with 2001 for an unknown
 * id, and with 2006 for a non-empty code that matches neither the participant code nor the
 * chairman code.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfDeleteCallback;
import com.huawei.cloudservice.mediasdk.jni.ConferenceServiceNative;
import com.huawei.cloudservice.mediasdk.jni.callback.ConfInfoCallback;
import com.huawei.cloudservice.mediasdk.jni.callback.ConfInfoListCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's ConferenceServiceNative natives (README: Stand-ins): conferences
 * are created from the caller's parameters and kept in Engine; queries answer from them, and an unknown id or
 * a wrong code fails with the engine's codes 2001 and 2006. Natives without an implementation here accept
 * the call and report nothing.
 */
@Implements(ConferenceServiceNative.class)
public class ShadowConferenceServiceNative {
    @Implementation
    protected void jniCreateConference(long serviceHandle, String param, ConfInfoCallback callback) {
        LocalUserInfoProvider owner = MediaDataWrapper.getInstance().getUserProvider();
        JsonObject user = new JsonObject();
        user.addProperty("userId", owner.getUserId());
        user.addProperty("nickname", owner.getUserNickName());
        JsonArray participants = new JsonArray();
        participants.add(user);
        JsonObject conf = Engine.newMediaConf(JsonParser.parseString(param), participants, user);
        conf.addProperty("appId", MediaDataWrapper.getInstance().getServiceId());
        Engine.answer(() -> callback.onSuccess(conf.toString()));
    }

    @Implementation
    protected void jniDeleteConference(long serviceHandle, String confId, ConfDeleteCallback callback) {
        Engine.MEDIA_CONFS.remove(confId);
    }

    @Implementation
    protected long jniGetConference(long serviceHandle, String confId) {
        return jniNewConferenceInstance(serviceHandle, null, confId);
    }

    @Implementation
    protected long jniNewConferenceInstance(long serviceHandle, String appId, String confId) {
        Engine.MEDIA_HANDLES.add(confId);
        return Engine.MEDIA_HANDLES.size();
    }

    @Implementation
    protected void jniQueryConferenceById(long serviceHandle, String confId, boolean isQueryAll,
                                          ConfInfoCallback callback) {
        jniQueryConferenceByCode(serviceHandle, confId, null, isQueryAll, callback);
    }

    @Implementation
    protected void jniQueryConferenceByCode(long serviceHandle, String confId, String confCode, boolean isQueryAll,
                                            ConfInfoCallback callback) {
        JsonObject conf = Engine.MEDIA_CONFS.get(confId);
        if (conf == null) {
            Engine.answer(() -> callback.onFailed(2001, "conference not exist"));
            return;
        }
        JsonObject settings = conf.getAsJsonObject("conferenceSettings");
        if (confCode != null && !confCode.isEmpty() && !confCode.equals(text(settings, "participantCode"))
            && !confCode.equals(text(settings, "chairmanCode"))) {
            Engine.answer(() -> callback.onFailed(2006, "join code error"));
            return;
        }
        Engine.answer(() -> callback.onSuccess(conf.toString()));
    }

    @Implementation
    protected void jniQueryConferences(long serviceHandle, ConfInfoListCallback callback) {
        JsonArray list = new JsonArray();
        Engine.MEDIA_CONFS.values().forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        Engine.answer(() -> callback.onSuccess(answer.toString()));
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
