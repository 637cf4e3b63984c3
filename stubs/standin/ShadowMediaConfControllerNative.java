package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.jni.MediaConfControllerNative;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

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
 * in the waiting room),
 * "appData" (app data sent to the meeting), "isLock", "lockedUserCombinedId" (the attendee broadcast),
 * "confCameraMute" and "allowOpenCamera" (all cameras closed by the host, attendees allowed to open theirs) and
 * "chairmanId". The host's control of an attendee changes that attendee in the conference's "users" or
 * "waitingUsers" (Engine.mediaUsers: "micState", "role", "raiseHanded", "shareState", "locked"), the local
 * user's role and hand change Engine's "self". Each is reported as the SDK reports it: the operation's result to the
 * conference listener, and a change also as the change itself (a meeting-wide one, or the attendee's update, leave or
 * new chairman). Without a conference of that handle (or the attendee named) a call is refused (1). Natives without
 * an implementation here accept the call and report nothing (0, false or null).
 */
@Implements(MediaConfControllerNative.class)
public class ShadowMediaConfControllerNative {
    /** The engine's result for a conference that the stand-in does not hold. */
    private static final int NO_CONFERENCE = 1;

    /** The engine's result for a wrong conference code (as ShadowConferenceServiceNative's join query). */
    private static final int WRONG_CODE = 2006;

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

    /** The host mutes an attendee: the conference turns that attendee's microphone off and tells everyone. */
    @Implementation
    protected int jniMute(long nativeHandle, String userId) {
        return changeUsers(nativeHandle, userId, "micState", new JsonPrimitive(0),
            listener -> listener.onOperMute(0, true, userId));
    }

    /** The host removes an attendee (a device, or all devices of a user id); everyone is told they left. */
    @Implementation
    protected int jniKickoffParticipant(long nativeHandle, String userId, boolean enable) {
        JsonObject conf = conf(nativeHandle);
        List<JsonObject> users = users(conf, "users", userId);
        if (users.isEmpty()) {
            return NO_CONFERENCE;
        }
        for (JsonObject user : users) {
            conf.getAsJsonObject("users").remove(combinedId(user));
        }
        String left = list(users);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onOperKickoffParticipant(0, userId);
            listener.onUserLeave(left);
        });
        return 0;
    }

    /** The chairman makes an attendee co-chairman (role 4) or an ordinary attendee again (role 0); everyone is told. */
    @Implementation
    protected int jniSetCoChairman(long nativeHandle, String userId, boolean isCoChairman) {
        if (!isChairman(conf(nativeHandle))) {
            return NO_CONFERENCE;
        }
        return changeUsers(nativeHandle, userId, "role", new JsonPrimitive(isCoChairman ? 4 : 0),
            listener -> listener.onOperSetCoChairman(0, userId, isCoChairman));
    }

    /** The chairman hands the role to an attendee and becomes an attendee; everyone is told of the new chairman. */
    @Implementation
    protected int jniTransferChairman(long nativeHandle, String userId) {
        JsonObject conf = conf(nativeHandle);
        List<JsonObject> users = users(conf, "users", userId);
        JsonObject self = (JsonObject) Engine.media("self");
        if (users.size() != 1 || !isChairman(conf)) {
            return NO_CONFERENCE;
        }
        self.addProperty("role", 0);
        return newChairman(conf, users.get(0), listener -> listener.onOperTransferChairman(0, userId,
            self.get("mediaState").getAsInt()));
    }

    /** The meeting's owner takes the chairman role back; the chairman before is an attendee again. */
    @Implementation
    protected int jniRecoverChairman(long nativeHandle) {
        JsonObject conf = conf(nativeHandle);
        JsonObject self = (JsonObject) Engine.media("self");
        if (conf == null || self == null || !conf.get("ownerId").equals(self.get("userId"))) {
            return NO_CONFERENCE;
        }
        for (JsonObject user : users(conf, "users", null)) {
            if (user.get("role").getAsInt() == 1) {
                user.addProperty("role", 0);
            }
        }
        return newChairman(conf, self, listener -> listener.onOperRecoverChairman(0, 1));
    }

    /** The chairman gives the role up and stays as an attendee; the meeting has no chairman until one takes it. */
    @Implementation
    protected int jniReleaseChairman(long nativeHandle) {
        JsonObject conf = conf(nativeHandle);
        if (!isChairman(conf)) {
            return NO_CONFERENCE;
        }
        JsonObject self = (JsonObject) Engine.media("self");
        self.addProperty("role", 0);
        conf.remove("chairmanId");
        String selfId = combinedId(self);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onOperReleaseChairman(0);
            listener.onReleaseChairman(selfId);
        });
        return 0;
    }

    /**
     * An attendee claims the chairman role of a conference that has none, with its chairman code (any, also none,
     * when the conference has no code); a wrong code is refused as the join refuses it (2006).
     */
    @Implementation
    protected int jniApplyChairman(long nativeHandle, String password) {
        JsonObject conf = conf(nativeHandle);
        JsonObject self = (JsonObject) Engine.media("self");
        if (conf == null || self == null || conf.has("chairmanId")) {
            return NO_CONFERENCE;
        }
        JsonElement code = conf.getAsJsonObject("conferenceSettings").get("chairmanCode");
        if (code != null && !code.isJsonNull() && !code.getAsString().equals(password)) {
            JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
            Engine.answer(() -> listener.onOperApplyChairman(WRONG_CODE, 0));
            return 0;
        }
        return newChairman(conf, self, listener -> listener.onOperApplyChairman(0, 1));
    }

    /** The conference's new chairman (role 1, its id kept as the conference's "chairmanId"), announced to everyone. */
    private static int newChairman(JsonObject conf, JsonObject chairman, Consumer<JniConferenceListener> result) {
        chairman.addProperty("role", 1);
        conf.add("chairmanId", chairman.get("userId"));
        String chairmanId = combinedId(chairman);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            result.accept(listener);
            listener.onUpdateChairman(chairmanId);
        });
        return 0;
    }

    /** The host admits (1) or removes (0) the waiting users named; admitted ones join the meeting as attendees. */
    @Implementation
    protected int jniReplyWaitingUsers(long nativeHandle, String userInfos, int agreeType) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        List<JsonObject> replied = new ArrayList<>();
        for (JsonElement named : JsonParser.parseString(userInfos).getAsJsonArray()) {
            JsonElement user = Engine.mediaUsers(conf, "waitingUsers").remove(combinedId(named.getAsJsonObject()));
            if (user != null) {
                replied.add(user.getAsJsonObject());
                if (agreeType == 1) {
                    Engine.mediaUsers(conf, "users").add(combinedId(user.getAsJsonObject()), user);
                }
            }
        }
        String left = list(replied);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onReplyWaitingUsers(0);
            listener.onUserLeaveWaitingRoom(left);
            if (agreeType == 1) {
                listener.onUserJoined(left, false);
            }
        });
        return 0;
    }

    /** The host closes every attendee's camera ("confCameraMute"); everyone is told. */
    @Implementation
    protected int jniCloseAllRemoteCamera(long nativeHandle) {
        return allCameras(nativeHandle, false);
    }

    @Implementation
    protected int jniOpenAllRemoteCamera(long nativeHandle) {
        return allCameras(nativeHandle, true);
    }

    private static int allCameras(long handle, boolean open) {
        JsonObject conf = conf(handle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        conf.addProperty("confCameraMute", !open);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onOperOpenCamera(0, open);
            listener.onMuteAllCamera(!open);
        });
        return 0;
    }

    /** The host lets attendees open their cameras ("allowOpenCamera"); everyone is told. */
    @Implementation
    protected int jniAllowAllOpenCamera(long nativeHandle) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        conf.addProperty("allowOpenCamera", true);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> listener.onAllowOpenCamera(true));
        return 0;
    }

    /** The host locks or unlocks the meeting (the conference's "isLock"); everyone is told. */
    @Implementation
    protected int jniLockConf(long nativeHandle, boolean enable) {
        JsonObject conf = conf(nativeHandle);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        conf.addProperty("isLock", enable);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onOperLockConference(0, enable);
            listener.onLockConf(enable);
        });
        return 0;
    }

    /** The local attendee raises or lowers the hand (their "raiseHanded"). */
    @Implementation
    protected int jniRaiseHand(long nativeHandle, boolean enable) {
        JsonObject self = (JsonObject) Engine.media("self");
        if (conf(nativeHandle) == null || self == null) {
            return NO_CONFERENCE;
        }
        self.addProperty("raiseHanded", enable);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> listener.onOperRaiseHand(0, enable));
        return 0;
    }

    /** The host lowers an attendee's raised hand; everyone is told of the change. */
    @Implementation
    protected int jniUnhandsParticipant(long nativeHandle, String userId) {
        return changeUsers(nativeHandle, userId, "raiseHanded", new JsonPrimitive(false),
            listener -> listener.onOperUnhandsParticipant(0, userId));
    }

    /**
     * The host broadcasts an attendee's video to everyone (the conference's "lockedUserCombinedId", the attendee
     * "locked"), or stops it; a new broadcast replaces the one before. Everyone is told.
     */
    @Implementation
    protected int jniBroadcastUserVideo(long nativeHandle, String userId, boolean enable) {
        JsonObject conf = conf(nativeHandle);
        List<JsonObject> users = users(conf, "users", null);
        if (conf == null) {
            return NO_CONFERENCE;
        }
        users.add((JsonObject) Engine.media("self"));
        if (users.stream().noneMatch(user -> userId.equals(combinedId(user)))) {
            return NO_CONFERENCE;
        }
        for (JsonObject user : users) {
            user.addProperty("locked", enable && userId.equals(combinedId(user)));
        }
        if (enable) {
            conf.addProperty("lockedUserCombinedId", userId);
        } else {
            conf.remove("lockedUserCombinedId");
        }
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            listener.onOperBroadcastUserVideo(0, enable, userId);
            listener.onBroadcastUserVideo(enable, userId);
        });
        return 0;
    }

    /** The host stops an attendee's share: the conference ends it and tells everyone of the attendee's change. */
    @Implementation
    protected int jniStopUserShare(long nativeHandle, String userId) {
        return changeUsers(nativeHandle, userId, "shareState", new JsonPrimitive(0),
            listener -> listener.onOperStopUserShare(0));
    }

    /** The conference behind a controller handle (the conference's own handle), or null. */
    private static JsonObject conf(long handle) {
        String confId = Engine.mediaConf(handle);
        return confId == null ? null : Engine.MEDIA_CONFS.get(confId);
    }

    /**
     * Sets that property on the conference's users of that id (none: refused), answers with the operation's result
     * and tells everyone of the change.
     */
    private static int changeUsers(long handle, String userId, String key, JsonPrimitive value,
        Consumer<JniConferenceListener> result) {
        List<JsonObject> users = users(conf(handle), "users", userId);
        if (users.isEmpty()) {
            return NO_CONFERENCE;
        }
        for (JsonObject user : users) {
            user.add(key, value);
        }
        String changed = list(users);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> {
            result.accept(listener);
            listener.onUserUpdate(changed);
        });
        return 0;
    }

    /** Whether the local user is the conference's chairman. */
    private static boolean isChairman(JsonObject conf) {
        JsonObject self = (JsonObject) Engine.media("self");
        return conf != null && self != null && self.get("role").getAsInt() == 1;
    }

    /** The users of that map with that combined id or user id (all of them for null); none without a conference. */
    private static List<JsonObject> users(JsonObject conf, String name, String id) {
        List<JsonObject> users = new ArrayList<>();
        if (conf == null) {
            return users;
        }
        for (Map.Entry<String, JsonElement> entry : Engine.mediaUsers(conf, name).entrySet()) {
            JsonObject user = entry.getValue().getAsJsonObject();
            if (id == null || id.equals(entry.getKey()) || id.equals(user.get("userId").getAsString())) {
                users.add(user);
            }
        }
        return users;
    }

    private static String combinedId(JsonObject user) {
        return CombinedIdUtil.getCombinedId(user.get("userId").getAsString(),
            user.has("deviceId") ? user.get("deviceId").getAsString() : null);
    }

    /** The users as the SDK's user list JSON ({"list": [...]}). */
    private static String list(List<JsonObject> users) {
        JsonArray list = new JsonArray();
        for (JsonObject user : users) {
            list.add(user.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer.toString();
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
