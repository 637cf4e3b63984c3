package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of the native conference engine's stand-in (README: Stand-ins): the callback objects that the
 * Java layer handed to the natives, and what the calls made so far have set up. The shadows beside it answer
 * each call from the call's own parameters and this state; they make up no meeting, attendee or message.
 */
public final class Engine {
    /** The latest callback object of each class that a set*Callback native was given. */
    private static final Map<Class<?>, BaseCallback> CALLBACKS = new ConcurrentHashMap<>();

    private static final Handler ENGINE = new Handler(Looper.getMainLooper());

    private Engine() {
    }

    /** Keeps the callback object behind a handle that a set*Callback native receives. */
    static void keep(long handle) {
        BaseCallback callback = BaseCallback.fromPointer(handle);
        if (callback != null) {
            CALLBACKS.put(callback.getClass(), callback);
        }
    }

    /**
     * The callback object of that class that the Java layer registered, as the engine holds it; tests hand
     * it the notifications that only another device or a server makes.
     */
    public static <T extends BaseCallback> T callback(Class<T> type) {
        return type.cast(CALLBACKS.get(type));
    }

    /** Answers after the native call has returned, as the engine's own thread does. */
    static void answer(Runnable answer) {
        ENGINE.post(answer);
    }

    /** The call's parameter object as the engine receives it (its Gson field names). */
    static JSONObject json(Object param) {
        try {
            return new JSONObject(new Gson().toJson(param));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A result notification: the result code and, under its key, the result object. */
    static String result(int code, String key, JSONObject value) {
        try {
            return new JSONObject().put("result", code).put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // The meeting (issue 23)

    /** The meeting the local user is in, as the engine's ConfBaseInfo JSON; null while in none. */
    public static JSONObject meeting;

    /** Its attendees as the engine's AttendeeInfo JSON: the local user first, then those invited or called. */
    public static final List<JSONObject> attendees = new ArrayList<>();

    /**
     * Enters the meeting that join parameters name (its ID, nickname, camera and mic) as its only attendee so far,
     * with the given role ("ROLE_HOST" for the creator); the join's result info.
     */
    static JSONObject join(Object param, String role) {
        JSONObject p = json(param);
        try {
            meeting = new JSONObject().put("confId", p.optString("confId")).put("confSubject", p.optString("confSubject"))
                .put("selfConfRole", role).put("isCamOn", p.optBoolean("isCamOn")).put("isMicOn", p.optBoolean("isMicOn"));
            attendees.clear();
            attendees.add(new JSONObject().put("userId", 1).put("isSelf", true).put("name", p.optString("nickname"))
                .put("role", role).put("isMute", !p.optBoolean("isMicOn")).put("state", "CONF_ATTENDEE_STATE_IN_CONF"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meeting;
    }

    /** The engine's JSON of the meeting info getter and notification. */
    static String meetingInfo() {
        try {
            return new JSONObject().put("meetingInfo", meeting).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The attendee list as the engine's getter answers it. */
    static String attendeeList() {
        try {
            return new JSONObject().put("result", new JSONArray(attendees)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Tells the conference screens what the meeting and its attendees now are, as the engine does on a change. */
    static void meetingChanged() {
        IConfStateNotifyCallback state = callback(IConfStateNotifyCallback.class);
        List<AttendeeInfo> list = new ArrayList<>();
        for (JSONObject attendee : attendees) {
            list.add(new Gson().fromJson(attendee.toString(), AttendeeInfo.class));
        }
        state.onMeetingInfoChanged(meetingInfo());
        state.onAttendeeListChanged(new AttendeeList().setAttendeeInfos(list).setAttendeeSize(list.size()));
    }

    // Meeting settings, recording, subtitles, interpretation (issue 28)

    /** The meeting's switches that the settings page sets (lock, ...), by the getter's name; cleared with the meeting. */
    public static final Map<String, Object> settings = new ConcurrentHashMap<>();

    /** A conference-control call that sets one switch: kept, answered with success, then the state notification. */
    static int set(String key, Object value, java.util.function.Consumer<String> result,
        java.util.function.Consumer<IConfStateNotifyCallback> notify) {
        settings.put(key, value);
        answer(() -> {
            result.accept("{\"result\":0}");
            notify.accept(callback(IConfStateNotifyCallback.class));
        });
        return 0;
    }

    /** A switch as its getter answers: what was set, else the engine's default (off). */
    static boolean setting(String key) {
        return Boolean.TRUE.equals(settings.get(key));
    }
}
