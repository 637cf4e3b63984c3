package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;

import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.VmrInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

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

    /** Joins as an attendee and answers the join's success, then the meeting's state, to the result callback. */
    static int joinAsAttendee(Object param, Consumer<String> onJoinConfSuccess) {
        String result = result(0, "joinConfResultInfo", join(param, "ROLE_ATTENDEE"));
        answer(() -> {
            onJoinConfSuccess.accept(result);
            meetingChanged();
        });
        return 0;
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

    // --- Conference management (issue 24): the meetings that create and book calls made ---

    /** The meetings created or booked, by meeting ID, in booking order; a cancel removes one. */
    public static final Map<String, ConfDetail> MEETINGS = new LinkedHashMap<>();

    /** The account's personal meeting room (null: none) and its company's rooms, as queryVmrInfo reports them. */
    public static VmrInfo personalVmr;
    public static final List<VmrInfo> CLOUD_VMRS = new ArrayList<>();

    private static final Random NUMBERS = new Random();

    /** A new meeting as the server makes it from a request: the meeting room's ID and passwords, or new ones. */
    static ConfDetail newMeeting(ConfCommonParam common, long startSeconds, int minutes) {
        ConfDetail meeting = new ConfDetail();
        VmrInfo room = null;
        for (VmrInfo vmr : personalVmr == null ? CLOUD_VMRS : concat(personalVmr, CLOUD_VMRS)) {
            if (common.vmrFlag && vmr.vmrId != null && vmr.vmrId.equals(common.vmrId)) {
                room = vmr;
            }
        }
        meeting.confId = room != null ? room.confId : String.valueOf(900000000 + NUMBERS.nextInt(99999999));
        meeting.hostPwd = room != null ? room.hostPwd : String.valueOf(100000 + NUMBERS.nextInt(900000));
        meeting.guestPwd = room != null && !common.isGuestJoinConfWithoutPwd && (common.guestPwd == null
            || common.guestPwd.isEmpty()) ? room.guestPwd : common.guestPwd;
        meeting.vmrId = common.vmrId;
        meeting.isVmr = common.vmrFlag;
        apply(meeting, common, startSeconds, minutes);
        meeting.isCreator = true;
        meeting.selfConfRole = ConfRole.ROLE_HOST;
        MEETINGS.put(meeting.confId, meeting);
        return meeting;
    }

    /** What a create, book or modify request sets on the meeting. */
    static void apply(ConfDetail meeting, ConfCommonParam common, long startSeconds, int minutes) {
        meeting.confSubject = common.subject;
        meeting.mediaType = common.confMediaType;
        meeting.startTime = startSeconds;
        meeting.endTime = startSeconds + minutes * 60L;
        meeting.startTimeStamp = meeting.startTime;
        meeting.endTimeStamp = meeting.endTime;
        meeting.durationMinutes = minutes;
        meeting.timeZone = common.timezone == null ? null : String.valueOf(common.timezone.getValue());
        meeting.attendeeList = new AddAttendeeList();
        meeting.attendeeList.attendees = common.attendees == null ? new ArrayList<>() : common.attendees;
        meeting.attendeeList.attendeeSize = meeting.attendeeList.attendees.size();
        meeting.confAllowJoinUserType = common.confAllowJoinUser;
        meeting.isOpenWaitingRoom = common.isOpenWaitingRoom;
        meeting.isAutoRecord = common.isAutoRecord;
        meeting.isSmsOn = common.isSendSms;
        meeting.isMailOn = common.isSendEmail;
        meeting.isGuestJoinConfWithoutPwd = common.isGuestJoinConfWithoutPwd;
        meeting.autoMuteMode = common.autoMuteMode;
        meeting.concurrentParticipants = common.concurrentParticipants;
    }

    private static List<VmrInfo> concat(VmrInfo first, List<VmrInfo> rest) {
        List<VmrInfo> all = new ArrayList<>(rest);
        all.add(0, first);
        return all;
    }

    /** An answer's JSON: its result (0, or the error's code) and the values after it, each after its key. */
    static String result(SDKERR error, Object... keysAndValues) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("result", error == null ? 0 : error.getValue());
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new Gson().toJson(json);
    }
}
