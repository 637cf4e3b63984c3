package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.huawei.cloudservice.mediasdk.jni.MediaConfControllerNative;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's MediaConfControllerNative natives (README: Stand-ins): muting or
 * unmuting everyone is kept in Engine ("muteAll") and reported to the conference listener as done. The host's
 * meeting-wide switches and per-attendee rights are kept on the conference itself (its JSON in Engine, read through
 * Engine.mediaConfState), under the names of the conference status that answers them: "allowOpenMic",
 * "openShare" (1/0), "waitingRoomState" (1 open, 0 closed), "businessStates" (the extensions: chat, webinar ...),
 * "enableRecordUsers" (who may record locally); also "closedCameras" and "cameraInvites" (attendees whose camera
 * the host closed or whom it asked to open theirs), "nicknames" and "waitingRoomNames" (renamed in the meeting or
 * in the waiting room) and
 * "appData" (app data sent to the meeting). Each is reported as the SDK reports it: the operation's result to the
 * conference listener, and a meeting-wide change also as the change itself. Without a conference of that handle a
 * call is refused (1). Natives without an implementation here accept the call and report nothing (0, false or null).
 */
@Implements(MediaConfControllerNative.class)
public class ShadowMediaConfControllerNative {
    /** The engine's result for a conference that the stand-in does not hold. */
    private static final int NO_CONFERENCE = 1;

    @Implementation
    protected int jniMuteAll(long nativeHandle) {
        return muteAll(true);
    }

    @Implementation
    protected int jniUnmuteAll(long nativeHandle) {
        return muteAll(false);
    }

    private static int muteAll(boolean mute) {
        Engine.setMedia("muteAll", mute);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> listener.onOperMuteAll(0, mute));
        return 0;
    }

    @Implementation
    protected int jniAllowAllOpenMic(long nativeHandle) {
        return allowOpenMic(nativeHandle, true);
    }

    @Implementation
    protected int jniProhibitAllOpenMic(long nativeHandle) {
        return allowOpenMic(nativeHandle, false);
    }

    private static int allowOpenMic(long handle, boolean allow) {
        JsonObject conf = conf(handle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        conf.addProperty("allowOpenMic", allow);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onOperAllowOpenMic(0, allow);
            listener.onAllowOpenMic(allow);
        });
        return 0;
    }

    @Implementation
    protected int jniAllShare(long nativeHandle, boolean enable) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        int state = enable ? 1 : 0;
        conf.addProperty("openShare", state);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onOperAllShare(0, state);
            listener.onAllShareEnable(enable);
        });
        return 0;
    }

    @Implementation
    protected int jniSwitchWaitingRoomState(long nativeHandle, int state) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        conf.addProperty("waitingRoomState", state);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onOperSwitchWaitingRoomState(0, state);
            listener.onWaitingRoomStateChange(state);
        });
        return 0;
    }

    /** The extensions (business states) sent replace the conference's; everyone is told the new ones. */
    @Implementation
    protected int jniSetConfExtensions(long nativeHandle, String extensions) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        JsonObject states = extensions == null || extensions.isEmpty() ? new JsonObject()
            : JsonParser.parseString(extensions).getAsJsonObject();
        conf.add("businessStates", states);
        JsonObject changed = new JsonObject();
        changed.add("map", states.deepCopy());
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onOperSetConfExtensions(0);
            listener.onConfExtensionsChange(changed.toString());
        });
        return 0;
    }

    @Implementation
    protected int jniEnableUserLocalRecordRight(long nativeHandle, String userId, boolean localRecordRight) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        mark(conf, "enableRecordUsers", userId, localRecordRight);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> listener.onOperEnableUserLocalRecordRight(0, userId, localRecordRight));
        return 0;
    }

    /** The host closes an attendee's camera: the conference does it (forced), no longer asking them to open it. */
    @Implementation
    protected int jniCloseCamera(long nativeHandle, String userId) {
        return remoteCamera(nativeHandle, userId, false);
    }

    /** The host cannot open another's camera: the attendee is asked to open it. */
    @Implementation
    protected int jniInviteOpenCamera(long nativeHandle, String userId) {
        return remoteCamera(nativeHandle, userId, true);
    }

    private static int remoteCamera(long handle, String userId, boolean open) {
        JsonObject conf = conf(handle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        mark(conf, "cameraInvites", userId, open);
        mark(conf, "closedCameras", userId, !open);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> listener.onOperOpenUserCamera(0, open, !open, userId));
        return 0;
    }

    /** The host renames an attendee in the meeting: the conference keeps the name ("nicknames") and answers. */
    @Implementation
    protected int jniModifyOtherNickname(long nativeHandle, String userId, String nickName) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        name(conf, "nicknames", userId, nickName);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> listener.onOperModifyOtherNickname(0, userId, nickName));
        return 0;
    }

    @Implementation
    protected int jniUpdateWaitingRoomOtherName(long nativeHandle, String userId, String nickName) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        name(conf, "waitingRoomNames", userId, nickName);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> listener.onUpdateWaitingRoomOtherName(0, userId, nickName));
        return 0;
    }

    /** App data goes to the others in the meeting (none of them on this device); the conference keeps what was sent. */
    @Implementation
    protected int jniNotifyAppData(long nativeHandle, String appData, String users) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        if (!conf.has("appData")) {
            conf.add("appData", new JsonArray());
        }
        conf.getAsJsonArray("appData").add(appData);
        return 0;
    }

    /** The conference behind a controller handle (the conference's own handle), or null. */
    private static JsonObject conf(long handle) {
        String confId = Engine.mediaConf(handle);
        return confId == null ? null : Engine.MEDIA_CONFS.get(confId);
    }

    /** Keeps the user's new name in the conference's map of that name. */
    private static void name(JsonObject conf, String map, String userId, String nickName) {
        if (!conf.has(map)) {
            conf.add(map, new JsonObject());
        }
        conf.getAsJsonObject(map).addProperty(userId, nickName);
    }

    /** Adds the user to (in) or removes them from (out) the conference's list of that name. */
    private static void mark(JsonObject conf, String name, String userId, boolean in) {
        if (!conf.has(name)) {
            conf.add(name, new JsonArray());
        }
        JsonArray list = conf.getAsJsonArray(name);
        JsonPrimitive user = new JsonPrimitive(userId);
        list.remove(user);
        if (in) {
            list.add(user);
        }
    }
}
