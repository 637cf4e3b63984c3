package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.jni.ConferenceNative;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceMediaListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's ConferenceNative natives (README: Stand-ins): the listeners are
 * kept in Engine; joining a conference that Engine holds reports onJoinConf with the local user built from the
 * join option (the conference's owner joins as chairman), leaving reports onLeaveConf, and ending removes the conference. Each operator's handle
 * is the conference's own handle.
 */
@Implements(ConferenceNative.class)
public class ShadowConferenceNative {
    @Implementation
    protected long jniGetShareOperator(long confHandle) {
        return confHandle;
    }

    @Implementation
    protected long jniGetWhiteBoardApi(long confHandle) {
        return confHandle;
    }

    @Implementation
    protected long jniGetUserOperator(long confHandle) {
        return confHandle;
    }

    @Implementation
    protected long jniGetConfController(long confHandle) {
        return confHandle;
    }

    @Implementation
    protected long jniGetAudioOperator(long confHandle) {
        return confHandle;
    }

    @Implementation
    protected long jniGetVideoOperator(long confHandle) {
        return confHandle;
    }

    @Implementation
    protected String jniGetConferenceStatus(long confHandle) {
        JsonObject conf = Engine.MEDIA_CONFS.get(String.valueOf(Engine.mediaConf(confHandle)));
        JsonObject status = new JsonObject();
        if (conf == null) {
            return status.toString();
        }
        JsonObject settings = conf.getAsJsonObject("conferenceSettings");
        for (String name : new String[] {"topic", "agenda", "type", "mediaType", "chairmanCode", "timeZone"}) {
            if (settings.has(name)) {
                status.add(name, settings.get(name));
            }
        }
        status.add("conferenceId", conf.get("conferenceId"));
        status.add("ownerUserId", conf.get("ownerId"));
        status.add("ownerName", conf.get("ownerNickname"));
        status.add("chairmanCombinedId", conf.get("chairmanId"));
        // Attendees may unmute and open their cameras until a host forbids it (the controller keeps the switches on
        // the conference); sharing by all, the waiting room, the lock, the broadcast user and all cameras closed
        // answer only once a host set them.
        status.add("allowOpenMic", conf.has("allowOpenMic") ? conf.get("allowOpenMic") : new JsonPrimitive(true));
        status.add("allowOpenCamera",
            conf.has("allowOpenCamera") ? conf.get("allowOpenCamera") : new JsonPrimitive(true));
        for (String name : new String[] {"openShare", "waitingRoomState", "isLock", "lockedUserCombinedId",
            "confCameraMute"}) {
            if (conf.has(name)) {
                status.add(name, conf.get(name));
            }
        }
        // The conference's extensions (chat, webinar ...), none until a host sets some.
        status.add("businessStates", conf.has("businessStates") ? conf.get("businessStates").deepCopy() : new JsonObject());
        JsonObject self = (JsonObject) Engine.media("self");
        if (self != null && conf.get("conferenceId").getAsString().equals(Engine.media("joined"))) {
            status.add("role", self.get("role"));
        }
        return status.toString();
    }

    @Implementation
    protected int jniJoin(long confHandle, String topLevelDomain, String joinOption) {
        String confId = Engine.mediaConf(confHandle);
        JsonObject conf = confId == null ? null : Engine.MEDIA_CONFS.get(confId);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        if (conf == null) {
            Engine.answer(() -> listener.onJoinConf(2001, null, null));
            return 0;
        }
        JsonObject option = JsonParser.parseString(joinOption).getAsJsonObject();
        String userId = MediaDataWrapper.getInstance().getUserProvider().getUserId();
        JsonObject self = new JsonObject();
        self.addProperty("userId", userId);
        self.addProperty("deviceId", MediaDataWrapper.getInstance().getDeviceId());
        self.add("nickName", option.get("nickName"));
        self.addProperty("role", userId.equals(conf.get("chairmanId").getAsString()) ? 1 : 0);
        self.addProperty("state", 1);
        self.addProperty("online", true);
        // A participant (join role 1, not audience) joins with media.
        self.addProperty("mediaState", option.get("role").getAsInt() == 1 ? 1 : 0);
        self.addProperty("micState", option.get("micState").getAsBoolean() ? 1 : 0);
        self.addProperty("cameraState", option.get("cameraState").getAsBoolean() ? 1 : 0);
        Engine.setMedia("joined", confId);
        Engine.setMedia("self", self);
        Engine.answer(() -> listener.onJoinConf(0, self.toString(), conf.toString()));
        return 0;
    }

    @Implementation
    protected void jniLeave(long confHandle, boolean endConf) {
        String confId = Engine.mediaConf(confHandle);
        Engine.setMedia("joined", null);
        Engine.setMedia("self", null);
        if (endConf && confId != null) {
            Engine.MEDIA_CONFS.remove(confId);
        }
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> listener.onLeaveConf(0));
    }

    @Implementation
    protected void jniRegisterListener(long confHandle, JniConferenceListener listener) {
        Engine.keepMedia(listener);
    }

    @Implementation
    protected void jniRegisterMediaListener(long confHandle, JniConferenceMediaListener listener) {
        Engine.keepMedia(listener);
    }
}
