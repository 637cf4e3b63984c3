package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.imsdk.ECSProxy;
import com.huawei.hwmsdk.callback.ILoginNotifyCallback;
import com.huawei.hwmsdk.callback.ILoginResultCallback;
import com.huawei.hwmsdk.callback.IPrivateJsonCallback;
import com.huawei.hwmsdk.callback.IPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateLoginResultCallback;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.IConfMgrNotifyCallback;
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
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;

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

    // ---- Login: the account the engine is logged in as ----

    /** The account logged in (also its uuid); null while logged out. */
    public static String loginAccount;

    /** The login state that the state getters and notifications carry. */
    static LoginPrivateStateInfo loginState() {
        return loginState(loginAccount);
    }

    /** That account's state: logged in while it is the engine's account, else logged out. */
    private static LoginPrivateStateInfo loginState(String account) {
        LoginPrivateStateInfo state = new LoginPrivateStateInfo();
        boolean in = account != null && account.equals(loginAccount);
        state.loginState = in ? LoginState.LOGIN_STATUS_LOGINED : LoginState.LOGIN_STATUS_UN_LOGIN;
        state.uuid = account;
        state.account = account;
        if (in) {
            state.accessToken = accessToken;
            state.authServerAddr = serverAddress;
            state.authServerPort = serverPort;
            state.confServerType = com.huawei.hwmsdk.enums.LoginConfServerType.LOGIN_CONF_SERVER_TYPE_MCU; // the engine's first type
            state.basicCallAbility = basicCallAbility;
            state.maaUri = imServer;
        }
        return state;
    }

    /** Any login the engine accepts: logged in as that account, answered with the result and then the new state. */
    static int login(String account, AuthTypePrivate authType) {
        return login(account, authType, result -> callback(IPrivateLoginResultCallback.class)
            .onLoginPrivateResult(result(null, "loginResultInfo", result)));
    }

    /** The login answered through that login's own result callback (an SSO login has its own). */
    static int login(String account, AuthTypePrivate authType, Consumer<LoginPrivateResultInfo> onResult) {
        loginAccount = account;
        accessToken = UUID.randomUUID().toString();
        LoginPrivateResultInfo result = new LoginPrivateResultInfo();
        result.uuid = account;
        result.authType = authType;
        answer(() -> {
            onResult.accept(result);
            notifyLoginState(account);
        });
        return 0;
    }

    /** Logged out: the logout's result, then the account's new state. */
    static int logout() {
        String account = loginAccount;
        loginAccount = null;
        answer(() -> {
            callback(ILoginResultCallback.class).onLogoutResult("{\"result\":0}");
            notifyLoginState(account);
        });
        return 0;
    }

    private static void notifyLoginState(String account) {
        callback(IPrivateLoginNotifyCallback.class).onLoginPrivateStateInfoChanged(result(null, "loginStatusInfo", loginState(account)));
        callback(ILoginNotifyCallback.class).onLoginStateInfoChanged(result(null, "loginStateInfo", loginState(account)));
    }

    // ---- 1:1 calls: the call the engine holds ----

    /** The call the engine holds: set by a test with the incoming call it hands over (onCallIncomingNotify); null when none. */
    public static JSONObject call;

    // ---- Settings ----

    /** The language the conference manager was last told (setLocalLanguage); null until then. */
    public static String language;

    /** The mirroring set for each camera position (setCameraMirrorType). */
    public static final Map<CameraPosition, CameraMirrorType> cameraMirror = new ConcurrentHashMap<>();

    // ---- IM server: the connection and the messages the IM client sent ----

    /** The IM server ("host:port") that a login names to the client (maaUri); null: none, meetings chat over conference control. */
    public static String imServer;

    /** Whether the IM client's connection is open. */
    static boolean imConnected;

    /** Each message the IM client sent, as "command json", in order. */
    public static final List<String> imSent = new CopyOnWriteArrayList<>();

    private static final AtomicLong IM_MESSAGE_ID = new AtomicLong();

    /** The requests the IM server acknowledges: login, heartbeat, chat, channel report, history, raw; with the ack's command. */
    private static final Map<Integer, Integer> IM_ACKS = Map.of(4352, 4353, 4362, 4363, 4610, 4611, 12296, 12297, 5376, 5377,
        12292, 12293);

    /** The chats sent (4610), as the ChatInfo JSON that a history query (5376) of their group answers with. */
    private static final List<JsonObject> IM_HISTORY = new CopyOnWriteArrayList<>();

    /** Keeps the message, and acknowledges it as accepted; a chat's ack names its client message ID. */
    static long imSend(ECSProxy proxy, String message, int cmdCode) {
        long messageId = IM_MESSAGE_ID.incrementAndGet();
        imSent.add(cmdCode + " " + message);
        Integer ackCode = IM_ACKS.get(cmdCode);
        if (ackCode != null) {
            JsonObject ack = new JsonObject();
            ack.addProperty("result", 0);
            if (cmdCode == 4610) {
                ack.add("clientMsgId", JsonParser.parseString(message).getAsJsonObject().get("clientMsgId"));
                ack.addProperty("messageId", messageId);
                ack.addProperty("serverSendTime", System.currentTimeMillis());
                JsonObject chat = JsonParser.parseString(message).getAsJsonObject().getAsJsonObject("chatInfo");
                if (chat != null) {
                    chat.addProperty("msgId", messageId);
                    IM_HISTORY.add(chat);
                }
            } else if (cmdCode == 12292) { // a raw message to a channel: its ack names its client message ID
                ack.add("clientMsgId", JsonParser.parseString(message).getAsJsonObject().get("clientMsgId"));
                ack.addProperty("msgId", messageId);
            } else if (cmdCode == 5376) {
                JsonObject query = JsonParser.parseString(message).getAsJsonObject();
                com.google.gson.JsonArray found = new com.google.gson.JsonArray();
                for (JsonObject chat : IM_HISTORY) {
                    if (chat.get("groupId").getAsLong() == query.get("groupId").getAsLong()
                            && found.size() < query.get("msgCount").getAsInt()) {
                        found.add(chat);
                    }
                }
                ack.add("chatInfoList", found);
                ack.addProperty("maxMsgId", IM_MESSAGE_ID.get());
            }
            answer(() -> proxy.onReceiveMsg(messageId, ackCode, ack.toString(), System.currentTimeMillis()));
        }
        return messageId;
    }

    /** The call's parameter object as the engine receives it (its Gson field names). */
    static JSONObject json(Object param) {
        try {
            return new JSONObject(new Gson().toJson(param));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // The meeting

    /** The meeting the local user is in, as the engine's ConfBaseInfo JSON; null while in none. */
    public static JSONObject meeting;

    /** Its attendees as the engine's AttendeeInfo JSON: the local user first, then those invited or called. */
    public static final List<JSONObject> attendees = new ArrayList<>();

    /**
     * Enters the meeting that join parameters name (its ID, nickname, camera and mic) as its only attendee so far,
     * with the given role ("ROLE_HOST" for the creator), the local devices as the join sets them and the speaker on;
     * the join's result info.
     */
    static JSONObject join(Object param, String role) {
        JSONObject p = json(param);
        micOn = p.optBoolean("isMicOn");
        cameraOn = p.optBoolean("isCamOn");
        speakerOn = true;
        backCamera = false;
        try {
            meeting = new JSONObject().put("confId", p.optString("confId")).put("confSubject", p.optString("confSubject"))
                .put("selfConfRole", role).put("isCamOn", p.optBoolean("isCamOn")).put("isMicOn", p.optBoolean("isMicOn"));
            chatChannel(meeting);
            attendees.clear();
            attendees.add(new JSONObject().put("userId", 1).put("isSelf", true).put("name", p.optString("nickname"))
                .put("userUuid", loginAccount != null ? loginAccount : "guest-" + NUMBERS.nextInt(Integer.MAX_VALUE))
                .put("role", role).put("isMute", !p.optBoolean("isMicOn")).put("state", "CONF_ATTENDEE_STATE_IN_CONF")
                .put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meeting;
    }

    /** Joins as an attendee and answers the join's success, then the meeting's state, to the result callback. */
    static int joinAsAttendee(Object param, Consumer<String> onJoinConfSuccess) {
        String result = result(null, "joinConfResultInfo", booked(join(param, "ROLE_ATTENDEE")));
        answer(() -> {
            onJoinConfSuccess.accept(result);
            meetingChanged();
            connected();
        });
        return 0;
    }

    // The meeting connecting, incoming meetings

    /** The handles of the incoming meetings declined (rejectConf), in order. */
    public static final List<Integer> rejected = new CopyOnWriteArrayList<>();

    /** The meeting joined, with its media type if it is one booked on the server (MEETINGS). */
    static JSONObject booked(JSONObject joined) {
        ConfDetail booked = MEETINGS.get(joined.optString("confId"));
        try {
            return booked == null || booked.mediaType == null ? joined : joined.put("mediaType", booked.mediaType.name());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** While the local user waits before the booked meeting joined starts: its start and the join's devices; else "{}". */
    static String guestWaiting() {
        ConfDetail booked = meeting == null ? null : MEETINGS.get(meeting.optString("confId"));
        if (booked == null || !meeting.optString("joinStatus").equals("JOIN_STATUS_GUEST_WAITING_BEFORE_CONF")) {
            return "{}";
        }
        com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo info = new com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo();
        info.startTime = booked.startTime;
        info.startTimeStamp = booked.startTimeStamp;
        info.allowGuestStartConf = booked.allowGuestStartConf;
        info.allowGuestStartConfTime = booked.allowGuestStartConfTime;
        info.isCamOn = meeting.optBoolean("isCamOn");
        info.isMicOn = meeting.optBoolean("isMicOn");
        return result(null, "guestWaitingBeforeConfInfo", info);
    }

    /** Enters the incoming meeting that the engine holds, with the accept's camera and mic; answers as a join does. */
    static int accept(Object param, Consumer<String> onAcceptConfResult) {
        JSONObject p = json(param);
        Map<String, Object> entered = new java.util.HashMap<>();
        entered.put("confId", meeting.optString("confId"));
        entered.put("confSubject", meeting.optString("confSubject"));
        entered.put("isCamOn", p.optBoolean("isCamOn"));
        entered.put("isMicOn", p.optBoolean("isMicOn"));
        return joinAsAttendee(entered, joined -> onAcceptConfResult.accept(joined.replace("joinConfResultInfo", "acceptConfResultInfo")));
    }

    /** Tells the conference manager that the meeting is connected (onConfConnectedNotify), from the meeting's state. */
    public static void connected() {
        try {
            JSONObject info = new JSONObject().put("confId", meeting.optString("confId"))
                .put("confSubject", meeting.optString("confSubject"))
                .put("joinStatus", meeting.optString("joinStatus", "JOIN_STATUS_INCONF"));
            if (meeting.has("mediaType")) {
                info.put("confMediaType", meeting.getString("mediaType"));
            }
            callback(IConfMgrNotifyCallback.class).onConfConnectedNotify(new JSONObject().put("confConnectedInfo", info).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
            return new JSONObject().put("result", new JSONArray(listed(null))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Watching shares

    /** The attendee of this user ID as the engine's getter answers it ("{}" when none). */
    static String attendeeByUserId(int userId) {
        try {
            for (JSONObject attendee : attendees) {
                if (attendee.optInt("userId") == userId) {
                    return new JSONObject().put("attendeeInfo", attendee).toString();
                }
            }
            return "{}";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user IDs of the sharers asked for annotation (requestAnnotation), in order. */
    public static final List<Integer> annotationAskedOf = new CopyOnWriteArrayList<>();

    /** Tells the conference screens what the meeting and its attendees now are, as the engine does on a change. */
    public static void meetingChanged() {
        IConfStateNotifyCallback state = callback(IConfStateNotifyCallback.class);
        List<AttendeeInfo> list = new ArrayList<>();
        for (JSONObject attendee : listed(null)) {
            list.add(new Gson().fromJson(attendee.toString(), AttendeeInfo.class));
        }
        state.onMeetingInfoChanged(meetingInfo());
        state.onAttendeeListChanged(new AttendeeList().setAttendeeInfos(list).setAttendeeSize(list.size()));
        apartChanged(state);
    }

    // --- Conference management: the meetings that create and book calls made ---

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
        meeting.confServerType = com.huawei.hwmsdk.enums.ConfServerType.MCU; // the login's server type
        meeting.vmrIdType = room != null ? common.vmrIdType : com.huawei.hwmsdk.enums.VmrIdType.RANDOM_ID;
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
            Object value = keysAndValues[i + 1];
            json.put((String) keysAndValues[i], value instanceof JSONObject ? JsonParser.parseString(value.toString()) : value);
        }
        return new Gson().toJson(json);
    }

    // --- Phone verification: meetings that admit guests only with a verified phone, the captcha, the SMS ---

    /** Meetings whose server admits an anonymous guest only with a code texted to a phone (set as their owner would). */
    public static final java.util.Set<String> PHONE_VERIFIED_ONLY = ConcurrentHashMap.newKeySet();

    /** The anonymous join that waits for the phone's code: its parameters, as the server keeps the guest's session. */
    public static Object pendingGuestJoin;

    /** The phone the captcha was asked for, the gap's x in the captcha's picture, and the code last texted to it. */
    public static String smsPhone;
    public static int sliderGapX;
    public static String smsCode;

    /** A new captcha: a picture with a gap and the piece that fits it, written as the engine downloads them. */
    static com.huawei.hwmsdk.model.result.GetSliderResultInfo newSlider(java.io.File dir) {
        sliderGapX = 60 + NUMBERS.nextInt(180);
        com.huawei.hwmsdk.model.result.GetSliderResultInfo slider = new com.huawei.hwmsdk.model.result.GetSliderResultInfo();
        slider.pointY = 10 + NUMBERS.nextInt(90);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(300, 150, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.LTGRAY);
        new android.graphics.Canvas(picture).drawRect(sliderGapX, slider.pointY, sliderGapX + 50, slider.pointY + 50,
            new android.graphics.Paint());
        android.graphics.Bitmap piece = android.graphics.Bitmap.createBitmap(50, 50, android.graphics.Bitmap.Config.ARGB_8888);
        piece.eraseColor(android.graphics.Color.DKGRAY);
        slider.shadowImageName = png(picture, new java.io.File(dir, "slider_shadow.png"));
        slider.sliderImageName = png(piece, new java.io.File(dir, "slider_piece.png"));
        return slider;
    }

    private static String png(android.graphics.Bitmap bitmap, java.io.File file) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getPath();
    }

    // --- Network check: what it measures only a network gives, so a test hands the engine's reports over ---

    /** Times the engine was asked to check the network (netDetect). */
    public static final java.util.concurrent.atomic.AtomicInteger netDetects = new java.util.concurrent.atomic.AtomicInteger();

    // The local devices and leaving

    /** The local microphone, camera and speaker as the engine's device manager holds them. */
    public static boolean micOn;
    public static boolean cameraOn;
    public static boolean speakerOn;

    /** Times the camera was switched between front and back. */
    public static int cameraSwitches;

    /** Whether the camera in use is the back one (the front one at each join). */
    public static boolean backCamera;

    /** Whether the app last told the engine it went to the background (switchToBackground/Foreground). */
    public static boolean inBackground;

    /** Whether the last meeting left was ended for all by its host. */
    public static boolean ended;

    /** Leaves (or, for the host, ends) the meeting: the engine then holds no meeting and no attendees. */
    static void leave(boolean end) {
        ended = end;
        meeting = null;
        attendees.clear();
        settings.clear();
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

    // Breakout rooms

    /** The meeting's breakout rooms (BreakoutSubConfInfo JSON: breakoutID, breakoutName), as its server set them up. */
    public static final List<JSONObject> rooms = new ArrayList<>();

    /** The rooms' state as the engine's getter answers it (BreakoutConfStatus: 0 stopping, 1 not started, 2 in). */
    public static int breakoutStatus = 1;

    /** The room the local user last asked to join (joinBreakoutConfById's breakoutID); null for none. */
    public static String breakoutJoined;

    /** The local user's last request for the host's help (AskHelpParam JSON); null for none. */
    public static JSONObject helpAsked;

    /** The rooms' setting as the host set them up on the server (BreakoutConfBasicSetting JSON); null for none. */
    public static JSONObject roomSetting;

    /** The rooms as the engine's getter answers them. */
    static String rooms() {
        try {
            return new JSONObject().put("result", new JSONArray(rooms)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Media SDK (com.huawei.cloudservice.mediasdk.jni): its natives are given listener objects ----

    /** The latest listener object of each class that a media native was given (conference, media, whiteboard). */
    private static final Map<Class<?>, Object> MEDIA_LISTENERS = new ConcurrentHashMap<>();

    /** The media conferences created on the stand-in: conference id -> its ConferenceInformation JSON. */
    static final Map<String, JsonObject> MEDIA_CONFS = new ConcurrentHashMap<>();

    /** The next media conference id; an ended conference's id is not given again. */
    static final AtomicLong NEXT_MEDIA_CONF = new AtomicLong(900000001);

    /** The conference id behind each conference handle handed out (the handle is its index + 1). */
    static final List<String> MEDIA_HANDLES = new CopyOnWriteArrayList<>();

    /** What the media calls set: "joined" (conference id), "self" (the local user JSON), "mic", "camera", ... */
    private static final Map<String, Object> MEDIA = new ConcurrentHashMap<>();

    static void keepMedia(Object listener) {
        MEDIA_LISTENERS.put(listener.getClass(), listener);
    }

    /** The media listener object of that class that the Java layer gave the natives, as the engine holds it. */
    public static <T> T mediaListener(Class<T> type) {
        return type.cast(MEDIA_LISTENERS.get(type));
    }

    /** What the media calls so far set under that name (e.g. "joined", "mic", "share"), or null. */
    public static Object media(String key) {
        return MEDIA.get(key);
    }

    /**
     * What the host's calls keep on that media conference under that name (e.g. "allowOpenMic", "openShare",
     * "waitingRoomState", "businessStates", "enableRecordUsers", "closedCameras"; ShadowMediaConfControllerNative),
     * or null.
     */
    public static JsonElement mediaConfState(String confId, String name) {
        JsonObject conf = confId == null ? null : MEDIA_CONFS.get(confId);
        return conf == null ? null : conf.get(name);
    }

    /**
     * The other attendees of the joined media conference ("users") or those in its waiting room ("waitingUsers") as
     * the server told the engine of them (combined id -> user JSON, kept on the conference under that name): a test
     * that hands in another device's join or change puts it here too, as the engine's own list holds it. The
     * controller's answers change these entries.
     */
    public static JsonObject mediaUsers(String list) {
        return mediaUsers(mediaConf(), list);
    }

    /** That conference's users map of that name ("users", "waitingUsers"), made empty if it has none. */
    static JsonObject mediaUsers(JsonObject conf, String list) {
        if (!conf.has(list)) {
            conf.add(list, new JsonObject());
        }
        return conf.getAsJsonObject(list);
    }

    /** The joined media conference's JSON, which a test changes as the server would (e.g. another's role). */
    public static JsonObject mediaConf() {
        return MEDIA_CONFS.get(String.valueOf(MEDIA.get("joined")));
    }

    static void setMedia(String key, Object value) {
        if (value == null) {
            MEDIA.remove(key);
        } else {
            MEDIA.put(key, value);
        }
    }

    /** The conference id behind a handle, or null for a handle the stand-in never gave out. */
    static String mediaConf(long handle) {
        return handle > 0 && handle <= MEDIA_HANDLES.size() ? MEDIA_HANDLES.get((int) handle - 1) : null;
    }

    /**
     * The conference REST service's chat token: for a conference the stand-in holds, the asking user's uid, the
     * conference as chat channel, a fresh token and random; the global path (an anonymous joiner) also names the
     * user from its id's last 7 characters; a new 1:1 call (createCall). Null for other paths.
     */
    static String confRest(String method, HttpUrl url, String body) {
        String path = url.encodedPath();
        if ("POST".equals(method) && path.endsWith("/v1/conferences")) {
            return createCall(JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("welinkVO"));
        }
        if (!"POST".equals(method) || !(path.endsWith("/rtm/token") || path.endsWith("/rtm/token/global"))) {
            return null;
        }
        JsonObject ask = JsonParser.parseString(body).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (!ask.has("conferenceId") || !MEDIA_CONFS.containsKey(ask.get("conferenceId").getAsString())) {
            answer.addProperty("code", 404);
            return answer.toString();
        }
        String uid = ask.get("userId").getAsString();
        JsonObject token = new JsonObject();
        token.addProperty("uid", uid);
        token.add("channelId", ask.get("conferenceId"));
        token.addProperty("rtmToken", java.util.UUID.randomUUID().toString());
        token.addProperty("random", java.util.UUID.randomUUID().toString());
        if (path.endsWith("/global")) {
            token.addProperty("anonymous", uid.substring(Math.max(0, uid.length() - 7)));
        }
        answer.addProperty("code", 200);
        answer.add("data", token);
        return answer.toString();
    }

    /**
     * A new media conference of these settings and participants, its owner (userId, nickname) also its chairman, kept
     * in MEDIA_CONFS under the next id.
     */
    static JsonObject newMediaConf(JsonElement settings, JsonArray participants, JsonObject owner) {
        JsonObject conf = new JsonObject();
        conf.addProperty("conferenceId", String.valueOf(NEXT_MEDIA_CONF.getAndIncrement()));
        for (String role : new String[] {"owner", "chairman"}) {
            conf.add(role + "Id", owner.get("userId"));
            conf.add(role + "Nickname", owner.get("nickname"));
        }
        conf.addProperty("createTime", System.currentTimeMillis());
        conf.add("conferenceSettings", settings);
        conf.add("participants", participants);
        MEDIA_CONFS.put(conf.get("conferenceId").getAsString(), conf);
        return conf;
    }

    /**
     * A 1:1 call as the conference REST service creates it: a new instant conference (type -1) of the request's
     * subject, video (media type 0) or audio (1) as asked, its attendees as participants, the one of role 1 its
     * owner and chairman with a new chairman code; the answer gives its id, subject and the chair's password.
     */
    static String createCall(JsonObject call) {
        JsonObject settings = new JsonObject();
        settings.add("topic", call.get("subject"));
        settings.addProperty("type", -1);
        settings.addProperty("mediaType", call.get("videoCall").getAsBoolean() ? 0 : 1);
        settings.addProperty("chairmanCode", String.valueOf(100000 + NUMBERS.nextInt(900000)));
        JsonArray participants = new JsonArray();
        JsonObject owner = new JsonObject();
        for (JsonElement element : call.getAsJsonArray("attendees")) {
            JsonObject attendee = element.getAsJsonObject();
            JsonObject user = new JsonObject();
            user.add("userId", attendee.get("userId"));
            user.add("nickname", attendee.get("name"));
            participants.add(user);
            if (attendee.get("role").getAsInt() == 1) {
                owner = user;
            }
        }
        String id = newMediaConf(settings, participants, owner).get("conferenceId").getAsString();
        JsonObject chair = new JsonObject();
        chair.addProperty("conferenceRole", "chair");
        chair.add("password", settings.get("chairmanCode"));
        JsonObject created = new JsonObject();
        created.addProperty("conferenceID", id);
        created.add("subject", call.get("subject"));
        created.add("passwordEntry", new JsonArray());
        created.getAsJsonArray("passwordEntry").add(chair);
        JsonObject data = new JsonObject();
        data.addProperty("code", 200);
        data.add("data", created);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("response", data);
        return answer.toString();
    }

    // Attendee management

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

    /** The engine lists those in the waiting room and a webinar's audience apart from the meeting's attendees. */
    static final List<String> APART = java.util.Arrays.asList("ROLE_WAITING", "ROLE_AUDIENCE");

    /** The attendees of that role (one of APART), or for null those in the meeting's own list. */
    static List<JSONObject> listed(String role) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject attendee : attendees) {
            if (role == null ? !APART.contains(attendee.optString("role")) : role.equals(attendee.optString("role"))) {
                list.add(attendee);
            }
        }
        return list;
    }

    /** The roles of APART whose list was last told with anyone in it. */
    static final java.util.Set<String> told = new java.util.HashSet<>();

    /** The waiting list or the audience as the engine's getter answers it. */
    static String list(String role) {
        try {
            return new JSONObject().put("result", new JSONArray(listed(role))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The webinar's audience size as the engine's getter answers it (no multiplier: the size shown is the actual one). */
    static String audienceSize() {
        try {
            int size = listed("ROLE_AUDIENCE").size();
            return new JSONObject().put("showAudienceSizeInfo", new JSONObject().put("actualAudienceSize", size)
                .put("multipliedAudienceSize", size)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Tells the waiting list and the audience while anyone is in them, and once more when the last one has left. */
    static void apartChanged(IConfStateNotifyCallback state) {
        for (String role : APART) {
            List<AttendeeInfo> list = new ArrayList<>();
            for (JSONObject attendee : listed(role)) {
                list.add(new Gson().fromJson(attendee.toString(), AttendeeInfo.class));
            }
            AttendeeList changed = new AttendeeList().setAttendeeInfos(list).setAttendeeSize(list.size());
            if ((told.contains(role) || !list.isEmpty()) && role.equals("ROLE_WAITING")) {
                state.onWaitingListChanged(changed);
            } else if (told.contains(role) || !list.isEmpty()) {
                state.onAudienceListChanged(changed);
            }
            if (list.isEmpty()) {
                told.remove(role);
            } else {
                told.add(role);
            }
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

    // Meeting settings, recording, subtitles, interpretation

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

    // Chat

    /** The stand-in carries the meeting's chat itself (CIM over conference control), on a channel named by its ID. */
    static void chatChannel(JSONObject meeting) throws JSONException {
        if (imServer != null) { // a deployment with an IM server: the meeting's IM group there, named by its ID
            meeting.put("imType", "CONF_IM_TYPE_RTM").put("imGroupId", meeting.optString("confId"));
            return;
        }
        meeting.put("imType", "CONF_IM_TYPE_CIM").put("cimGroupId", meeting.optString("confId"));
    }

    /** The chat messages sent in this meeting, as the engine's ConfMessageInfo JSON. */
    public static final List<JSONObject> chatSent = new ArrayList<>();

    /** Whether a cast share's playback audio is being mixed into the meeting (startAudioMix). */
    public static volatile boolean audioMix;

    /** The config of the local share that the engine was last asked to start (startCastShare). */
    public static volatile com.huawei.hwmsdk.model.result.CastShareConfig castShare;

    /** The local share's annotation as the engine was asked (startDataShareAnnotation "start", stopDataShareAnnotation "stop"), in order. */
    public static final List<String> shareAnnotation = new CopyOnWriteArrayList<>();

    /** A switch as its getter answers: what was set, else the engine's default (off). */
    static boolean setting(String key) {
        return Boolean.TRUE.equals(settings.get(key));
    }

    // --- Contacts: what the login state carries for the servers the contacts layer asks ---

    /** The server address and port the network layer was last given (setServerAddress). */
    static String serverAddress;
    static int serverPort;

    /** The access token of the current login, made at login. */
    static String accessToken;

    // --- Contacts: the private database's contact table, reached by sendPrivateJsonMsg(80, ...) ---

    /** The contact rows of the private database (favourites and external contacts), each with its row "id". */
    public static final List<JSONObject> CONTACT_ROWS = new CopyOnWriteArrayList<>();

    private static int lastRowId;

    /**
     * Answers one database command of message 80 ({"cmd","sno","param"}) as the engine's database does, with
     * {"rsp": cmd, "sno", "result", "param"}: init (1), add a contact (21), add a list (22), delete (23, result =
     * rows deleted) and query (24, "_retlen" and "_contactinfolist"); the user settings (add 25 and 75, delete 26,
     * query 27, "_userconfiglist"); the public database's init steps (77-79,
     * nothing kept), its settings (add 2, delete 3 by key, query 4) and login records (add 5, query 7: all); the
     * avatar tags' delete (82: 0 rows, none kept). Other tables are not kept: no answer.
     */
    static void privateDb(String message) {
        try {
            JSONObject request = new JSONObject(message);
            int cmd = request.getInt("cmd");
            JSONObject param = request.optJSONObject("param");
            JSONObject answer = new JSONObject();
            int result = 0;
            if (cmd == 21) {
                keepRow(param.getJSONObject("_contactinfo"));
            } else if (cmd == 22) {
                JSONArray rows = param.getJSONArray("_contactinfolist");
                for (int i = 0; i < rows.length(); i++) {
                    keepRow(rows.getJSONObject(i));
                }
            } else if (cmd == 23) {
                for (JSONObject row : CONTACT_ROWS) {
                    if (matches(row, param.getJSONObject("_matchinfo")) && CONTACT_ROWS.remove(row)) {
                        result++;
                    }
                }
            } else if (cmd == 24) {
                JSONArray found = new JSONArray();
                for (JSONObject row : CONTACT_ROWS) {
                    if (matches(row, param.getJSONObject("_matchinfo"))) {
                        found.put(row);
                    }
                }
                answer.put("_retlen", found.length()).put("_contactinfolist", found);
            } else if (cmd == 2) {
                JSONObject setting = param.getJSONObject("_keyvalue");
                SETTINGS.put(setting.getString("strkey"), setting.optString("strvalue"));
            } else if (cmd == 4) {
                JSONArray found = new JSONArray();
                String key = param.getJSONObject("_matchinfo").optString("match_value");
                for (Map.Entry<String, String> setting : SETTINGS.entrySet()) {
                    if (key.isEmpty() || key.equals(setting.getKey())) {
                        found.put(new JSONObject().put("strkey", setting.getKey()).put("strvalue", setting.getValue()));
                    }
                }
                answer.put("_retlen", found.length()).put("_sysconfiglist", found);
            } else if (cmd == 3) {
                result = SETTINGS.remove(param.getJSONObject("_matchinfo").optString("match_value")) == null ? 0 : 1;
            } else if (cmd == 5) {
                JSONObject record = param.getJSONObject("_logininfo");
                LOGIN_RECORDS.put(record.optString("account"), record);
            } else if (cmd == 7) {
                answer.put("_logininfolist", new JSONArray(LOGIN_RECORDS.values()));
            } else if (cmd != 1 && cmd != 77 && cmd != 78 && cmd != 79 && cmd != 82 && !userConfig(cmd, param, answer)) {
                return;
            }
            reply(80, request, cmd == 26 ? answer.getInt("_retlen") : result, answer);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The public database's settings table (add 2, delete 3, query 4: all, or by key), as strkey to strvalue. */
    public static final Map<String, String> SETTINGS = new ConcurrentHashMap<>();

    /** The public database's login records (add 5, query 7), by account. */
    public static final Map<String, JSONObject> LOGIN_RECORDS = new ConcurrentHashMap<>();

    /** Message 4, the key store (KMC): start and stop are accepted; the stand-in keeps no keys, so the rest fail. */
    static void kmc(String message) {
        try {
            JSONObject request = new JSONObject(message);
            int cmd = request.getInt("cmd");
            reply(4, request, cmd == 262149 || cmd == 262150 ? 0 : 1, new JSONObject());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The engine's answer to a request of that message: {"rsp": cmd, "sno", "result", "param"}. */
    private static void reply(int msgId, JSONObject request, int result, JSONObject param) throws JSONException {
        String reply = new JSONObject().put("rsp", request.getInt("cmd")).put("sno", request.getInt("sno"))
                .put("result", result).put("param", param).toString();
        String note = new JSONObject().put("cmd", msgId).put("msg", reply).toString();
        answer(() -> callback(IPrivateJsonCallback.class).notifyMsgFunPtr(note));
    }

    /** A row replaces the one with the same account (or, without one, the same contactid), keeping its id. */
    private static synchronized void keepRow(JSONObject row) throws JSONException {
        String key = row.optString("account").isEmpty() ? "contactid" : "account";
        int id = ++lastRowId;
        for (JSONObject old : CONTACT_ROWS) {
            if (!row.optString(key).isEmpty() && row.optString(key).equals(old.optString(key))) {
                id = old.getInt("id");
                CONTACT_ROWS.remove(old);
            }
        }
        JSONObject kept = new JSONObject(row.toString()).put("id", id);
        for (String column : TEXT_COLUMNS) {
            if (!kept.has(column)) {
                kept.put(column, "");
            }
        }
        CONTACT_ROWS.add(kept);
    }

    /** The contact table's text columns that its readers ask for: one never written reads as "", as in the table. */
    private static final String[] TEXT_COLUMNS = {"account", "bindno", "contactid", "corpname", "deptFullName",
        "deptname", "deptnamecn", "deptnameen", "desc", "email", "foreignname", "mobilephone", "name", "qpinyin",
        "shortphone", "showaccount", "signature", "timestamp", "title", "vmrid"};

    /** Key types as the callers use them: 0 row id, 1 contactid, 3 accounts (comma list), 40 account ("" all),
     *  41 name or pinyin containing the key, 49 external contacts ("1") or not. */
    private static boolean matches(JSONObject row, JSONObject match) {
        String value = match.optString("match_value");
        switch (match.optInt("keytype", -1)) {
            case 0:
                return value.equals(row.optString("id"));
            case 1:
                return value.equals(row.optString("contactid"));
            case 3:
                return ("," + value + ",").contains("," + row.optString("account") + ",");
            case 40:
                return value.isEmpty() || value.equals(row.optString("account"));
            case 41:
                String key = value.toLowerCase(Locale.ROOT);
                return row.optString("name").toLowerCase(Locale.ROOT).contains(key)
                        || row.optString("qpinyin").toLowerCase(Locale.ROOT).contains(key);
            case 49:
                return value.equals(row.optString("isExternalContact"));
            default:
                return false;
        }
    }

    // --- Contacts: the contacts server over HTTP (ShadowHttpSender), its personal external contacts ---

    /** The external contacts the user added on the server, by the id the server gave each. */
    public static final Map<String, JSONObject> EXTERNAL_CONTACTS = java.util.Collections.synchronizedMap(new LinkedHashMap<>());

    private static int lastExternalId;

    /** The company directory's users as the server's user JSON, by id; none made up: a test hands those the server holds. */
    public static final Map<String, JSONObject> DIRECTORY = new ConcurrentHashMap<>();

    /** Whether the login server grants the account basic calls (the login state's basicCallAbility); a test sets it. */
    public static boolean basicCallAbility;

    /** The company's settings on the server (CorpConfigParam JSON: enableNewP2P, enablePstn, ...); null: none handed. */
    public static JSONObject corpConfig;

    /** The company's department tree as the server's JSON (deptCode, deptName, childDepts); null: none handed. */
    public static JSONObject departments;

    /** The department of that code in the tree ("" or "null": its root), or null. */
    private static JSONObject department(JSONObject tree, String code) {
        if (tree == null || code.isEmpty() || code.equals("null") || code.equals(tree.optString("deptCode"))) {
            return tree;
        }
        JSONArray children = tree.optJSONArray("childDepts");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject found = department(children.optJSONObject(i), code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Answers the contacts server's paths: the personal external contacts (list by searchKey, add, one by id,
     * modify, delete), the company's external contacts (none made up), and its directory: the department tree,
     * users by department, name and scope (terminals or people), users by id. Null for any other path.
     */
    static synchronized String usg(String method, HttpUrl url, String body, int[] status) {
        String base = "/v1/usg/abs/personal-external-contacts";
        String path = url.encodedPath();
        try {
            if (path.equals("/v1/usg/abs/external-contacts")) {
                return page(url, new ArrayList<>());
            }
            if (path.startsWith("/v1/usg/abs/departments/")) {
                JSONObject dept = department(departments, path.substring("/v1/usg/abs/departments/".length()));
                status[0] = dept == null ? 404 : 200;
                return dept == null ? "{}" : dept.toString();
            }
            if (path.equals("/v1/usg/abs/users")) {
                String key = String.valueOf(url.queryParameter("searchKey")).toLowerCase(Locale.ROOT);
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject user : DIRECTORY.values()) {
                    // by name, or by number (the lookup of a caller by number searches with it)
                    if ((user.optString("name") + " " + user.optString("number")).toLowerCase(Locale.ROOT).contains(key.replace("null", ""))
                            && !String.valueOf(url.queryParameter("searchScope"))
                            .equals(user.optBoolean("isHardTerminal") ? "NORMAL_USER" : "HARD_TERMINAL")
                            && department(department(departments, String.valueOf(url.queryParameter("deptCode"))),
                            user.optString("deptCode")) != null) {
                        found.add(user);
                    }
                }
                return page(url, found);
            }
            if (path.equals("/v1/usg/abs/users/list")) {
                return usersList(new JSONArray(body));
            }
            if (!path.startsWith(base)) {
                return null;
            }
            String rest = path.substring(base.length());
            if (rest.isEmpty() && method.equals("GET")) {
                String key = String.valueOf(url.queryParameter("searchKey")).toLowerCase(Locale.ROOT);
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject contact : EXTERNAL_CONTACTS.values()) {
                    if (key.equals("null") || (contact.optString("name") + " " + contact.optString("phone") + " "
                            + contact.optString("email")).toLowerCase(Locale.ROOT).contains(key)) {
                        found.add(contact);
                    }
                }
                return page(url, found);
            }
            if (rest.isEmpty() && method.equals("POST")) {
                String id = String.valueOf(++lastExternalId);
                EXTERNAL_CONTACTS.put(id, new JSONObject(body).put("id", id));
                return new JSONObject().put("id", id).toString();
            }
            if (rest.equals("/delete")) {
                JSONArray ids = new JSONArray(body);
                for (int i = 0; i < ids.length(); i++) {
                    EXTERNAL_CONTACTS.remove(ids.getString(i));
                }
                return "{}";
            }
            String id = rest.substring(1);
            if (!EXTERNAL_CONTACTS.containsKey(id)) {
                status[0] = 404;
                return "{}";
            }
            if (method.equals("PUT")) {
                EXTERNAL_CONTACTS.put(id, new JSONObject(body).put("id", id));
                return "{}";
            }
            return EXTERNAL_CONTACTS.get(id).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // --- Business facade: the user server's details of the logged-in user; the private db's userconfig ---

    /** The user server's details by uuid (users/list): those in DIRECTORY, else the logged-in account under its own name. */
    private static String usersList(JSONArray ids) throws JSONException {
        JSONArray users = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.getJSONObject(i).optString("id");
            if (DIRECTORY.containsKey(id)) {
                users.put(DIRECTORY.get(id));
            } else if (id.equals(loginAccount)) {
                users.put(new JSONObject().put("statusCode", 200).put("id", id).put("account", id).put("name", id));
            }
        }
        return users.toString();
    }

    /** The private database's user configuration table (add 25, delete 26, query 27, add a list 75), key to value. */
    public static final Map<String, String> USER_CONFIG = new ConcurrentHashMap<>();

    /** Answers a userconfig command; keytype 1 matches one key, any other all keys. False for another command. */
    private static boolean userConfig(int cmd, JSONObject param, JSONObject answer) throws JSONException {
        if (cmd == 25 || cmd == 75) {
            JSONArray rows = cmd == 25 ? new JSONArray().put(param.getJSONObject("_keyvalue")) : param.getJSONArray("_keyvaluelist");
            for (int i = 0; i < rows.length(); i++) {
                USER_CONFIG.put(rows.getJSONObject(i).getString("strkey"), rows.getJSONObject(i).optString("strvalue"));
            }
            return true;
        }
        if (cmd != 26 && cmd != 27) {
            return false;
        }
        JSONObject match = param.getJSONObject("_matchinfo");
        JSONArray found = new JSONArray();
        for (Map.Entry<String, String> row : USER_CONFIG.entrySet()) {
            if (match.optInt("keytype") != 1 || row.getKey().equals(match.optString("match_value"))) {
                found.put(new JSONObject().put("strkey", row.getKey()).put("strvalue", row.getValue()));
                if (cmd == 26) {
                    USER_CONFIG.remove(row.getKey());
                }
            }
        }
        answer.put("_retlen", found.length()).put("_userconfiglist", found);
        return true;
    }

    private static String page(HttpUrl url, List<JSONObject> found) throws JSONException {
        int offset = Integer.parseInt(String.valueOf(url.queryParameter("offset")).replace("null", "0"));
        int limit = Integer.parseInt(String.valueOf(url.queryParameter("limit")).replace("null", "20"));
        JSONArray data = new JSONArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            data.put(found.get(i));
        }
        return new JSONObject().put("offset", offset).put("limit", limit).put("count", found.size())
                .put("data", data).toString();
    }

    // --- The business facade's series, pairing and share invitations ---

    /** How many meetings the stand-in's server makes of a series: the cycle's parameters name no end (a guess). */
    static final int SERIES_MEETINGS = 4;

    /** A series' meetings, one each cycle from its start: its type's unit (day, week, month) times its interval. */
    static List<com.huawei.hwmsdk.model.param.SubCycleConfParam> occurrences(ConfDetail series,
        com.huawei.hwmsdk.model.param.CycleConfParam cycle) {
        List<com.huawei.hwmsdk.model.param.SubCycleConfParam> list = new ArrayList<>();
        java.util.Calendar start = java.util.Calendar.getInstance();
        for (int i = 0; i < SERIES_MEETINGS; i++) {
            start.setTimeInMillis(series.startTime * 1000);
            start.add(cycle.cycleType == com.huawei.hwmsdk.enums.CycleType.CYCLE_TYPE_MONTH ? java.util.Calendar.MONTH
                : java.util.Calendar.DAY_OF_YEAR, i * cycle.interval * (cycle.cycleType == com.huawei.hwmsdk.enums.CycleType.CYCLE_TYPE_WEEK ? 7 : 1));
            com.huawei.hwmsdk.model.param.SubCycleConfParam meeting = new com.huawei.hwmsdk.model.param.SubCycleConfParam();
            meeting.subConfID = series.confId + "-" + (i + 1);
            meeting.startTime = start.getTimeInMillis() / 1000;
            meeting.endTime = meeting.startTime + series.durationMinutes * 60L;
            list.add(meeting);
        }
        return list;
    }

    /** The pairing codes that the room devices known to the server show on their screens (a test sets them). */
    public static final java.util.Set<String> ROOM_PAIR_CODES = ConcurrentHashMap.newKeySet();

    /** The pairings the server accepted, as "code device". */
    public static final List<String> paired = new CopyOnWriteArrayList<>();

    /** The answers to the host's invitations to share (answerInviteShare), as "accepted" or "declined CODE". */
    public static final List<String> inviteShareAnswers = new CopyOnWriteArrayList<>();

    /** The booked meeting that the local user is in, or null. */
    static ConfDetail bookedMeeting() {
        return meeting == null ? null : MEETINGS.get(meeting.optString("confId"));
    }
}
