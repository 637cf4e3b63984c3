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
                .put("role", role).put("isMute", !p.optBoolean("isMicOn")).put("state", "CONF_ATTENDEE_STATE_IN_CONF")
                .put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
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
    public static void meetingChanged() {
        IConfStateNotifyCallback state = callback(IConfStateNotifyCallback.class);
        List<AttendeeInfo> list = new ArrayList<>();
        for (JSONObject attendee : attendees) {
            list.add(new Gson().fromJson(attendee.toString(), AttendeeInfo.class));
        }
        state.onMeetingInfoChanged(meetingInfo());
        state.onAttendeeListChanged(new AttendeeList().setAttendeeInfos(list).setAttendeeSize(list.size()));
    }

    // The local devices and leaving (issue 25)

    /** The local microphone and camera as the engine's device manager holds them. */
    public static boolean micOn;
    public static boolean cameraOn;

    /** Times the camera was switched between front and back. */
    public static int cameraSwitches;

    /** Whether the last meeting left was ended for all by its host. */
    public static boolean ended;

    /** Leaves (or, for the host, ends) the meeting: the engine then holds no meeting and no attendees. */
    static void leave(boolean end) {
        ended = end;
        meeting = null;
        attendees.clear();
    }

    /** The local attendee's constant info (its user ID) while in a meeting, as the engine's getter answers it. */
    static String selfConstantInfo() {
        try {
            return meeting == null ? "{}" : new JSONObject().put("selfConstantInfo",
                new JSONObject().put("userId", attendees.get(0).optInt("userId"))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Attendee management (issue 26)

    /** The engine's error for an attendee that is not in the meeting (SDKERR CMS_CONF_PARTICIPANT_NOT_EXIST). */
    static final int NOT_IN_MEETING = 186;

    /** The attendee of that userId in the meeting's list, or null. */
    static JSONObject attendee(int userId) {
        for (JSONObject attendee : attendees) {
            if (attendee.optInt("userId") == userId) {
                return attendee;
            }
        }
        return null;
    }

    /**
     * Calls those an addAttendee names into the meeting: each new one gets the next userId; one already in the list
     * (same number) is called again. All of them are being called.
     */
    static void invite(Object addAttendeeList) {
        JSONArray invited = json(addAttendeeList).optJSONArray("attendees");
        try {
            for (int i = 0; invited != null && i < invited.length(); i++) {
                JSONObject known = null;
                for (JSONObject attendee : attendees) {
                    String number = attendee.optString("number");
                    known = number.isEmpty() || !number.equals(invited.getJSONObject(i).optString("number")) ? known : attendee;
                }
                if (known != null) {
                    known.put("state", "CONF_ATTENDEE_STATE_CALLING");
                    continue;
                }
                int userId = 1;
                for (JSONObject attendee : attendees) {
                    userId = Math.max(userId, attendee.optInt("userId") + 1);
                }
                JSONObject attendee = invited.getJSONObject(i).put("userId", userId).put("isSelf", false)
                    .put("state", "CONF_ATTENDEE_STATE_CALLING").put("clientDeviceType", "CLIENT_DEVICE_UNKNOWN");
                attendees.add(attendee.has("role") ? attendee : attendee.put("role", "ROLE_ATTENDEE"));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets one field of the attendee of that userId (a null key takes them out of the meeting), then answers with
     * the call's result and tells the attendee list; SDKERR CMS_CONF_PARTICIPANT_NOT_EXIST for a userId not in it.
     */
    static int change(int userId, String key, Object value, java.util.function.Consumer<String> result) {
        JSONObject attendee = attendee(userId);
        if (attendee == null) {
            return NOT_IN_MEETING;
        }
        try {
            if (key == null) {
                attendees.remove(attendee);
            } else {
                attendee.put(key, value);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(() -> {
            result.accept("{\"result\":0}");
            meetingChanged();
        });
        return 0;
    }
}
