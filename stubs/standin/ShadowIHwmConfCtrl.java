package standin;

import com.huawei.hwmsdk.callback.IConfCtrlResultCallback;
import com.huawei.hwmsdk.jni.IHwmConfCtrl;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ControlBreakoutType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.callback.IConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.IConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.JoinBreakoutConfByIdParam;
import com.huawei.hwmsdk.model.param.ReturnConfParam;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;

import com.huawei.hwmsdk.model.result.SendChatMessageInfo;

import org.json.JSONObject;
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

    // Leaving, ending, hands and invitations

    @Implementation
    protected int leaveConf() {
        Engine.leave(false);
        Engine.answer(() -> Engine.callback(IConfCtrlResultCallback.class).onLeaveConfResult("{\"result\":0}"));
        return 0;
    }

    /** Ends the meeting for all, the host's own client among them, which is told that it ended. */
    @Implementation
    protected int endConf() {
        String ended = "{\"result\":0,\"confEndInfo\":{\"confId\":" + JSONObject.quote(Engine.meeting == null ? ""
            : Engine.meeting.optString("confId")) + "}}";
        Engine.leave(true);
        Engine.answer(() -> {
            Engine.callback(IConfCtrlResultCallback.class).onEndConfResult("{\"result\":0}");
            Engine.callback(IConfMgrNotifyCallback.class).onConfEndedNotify(ended);
        });
        return 0;
    }

    /** Calls the invited into the meeting: they show as being called until they answer. */
    @Implementation
    protected int addAttendee(AddAttendeeList list) {
        Engine.invite(list);
        Engine.answer(() -> {
            Engine.callback(IConfCtrlResultCallback.class).onAddAttendeeResult("{\"result\":0}");
            Engine.meetingChanged();
        });
        return 0;
    }

    /** Asks a sharer for annotation; the engine answers that the request went out. */
    @Implementation
    protected int requestAnnotation(int attendeeId) {
        Engine.annotationAskedOf.add(attendeeId);
        Engine.answer(() -> Engine.callback(IConfCtrlNotifyCallback.class)
            .onRequestAnnotationResult(Engine.result(null, "userId", attendeeId)));
        return 0;
    }

    // Attendee management: each call changes that attendee in Engine.attendees and answers.

    private static IConfCtrlResultCallback ctrl() {
        return Engine.callback(IConfCtrlResultCallback.class);
    }

    @Implementation
    protected int muteAttendee(int attendeeId, boolean setMute) {
        return Engine.change(attendeeId, "isMute", setMute, r -> ctrl().onMuteAttendeeResult(r));
    }

    /** Mutes (or unmutes) all but the local user; whether they may unmute themselves is kept as the meeting's switch. */
    @Implementation
    protected int muteAllAttendee(boolean setMute, boolean setAllowSpeak) {
        for (org.json.JSONObject attendee : Engine.attendees.subList(1, Engine.attendees.size())) {
            Engine.change(attendee.optInt("userId"), "isMute", setMute, r -> { });
        }
        return Engine.set("getConfIsAllowUnmute", setAllowSpeak,
            r -> ctrl().onMuteAllAttendeeResult("{\"result\":0,\"isMute\":" + (setMute ? 1 : 0) + "}"),
            n -> n.onConfIsAllowUnmuteChanged("{\"allowUnmute\":" + setAllowSpeak + "}"));
    }

    @Implementation
    protected int rename(RenameParam param) {
        return Engine.change(param.userId, "name", param.newName, r -> ctrl().onRenameResult(r));
    }

    @Implementation
    protected int removeAttendee(int attendeeId) {
        return Engine.change(attendeeId, null, null, r -> ctrl().onRemoveAttendeeResult(r));
    }

    /** Hangs up one in the meeting: they stay in the list as having left (the not-joined tab). */
    @Implementation
    protected int hangupAttendee(int attendeeId) {
        return Engine.change(attendeeId, "state", "CONF_ATTENDEE_STATE_LEAVED", r -> ctrl().onHangupAttendeeResult(r));
    }

    /** The host's invitation to share, or its withdrawal: kept on the attendee, answered, the list told. */
    @Implementation
    protected int inviteShare(int attendeeId, boolean shareType) {
        return Engine.change(attendeeId, "isInviteShare", shareType, r -> ctrl().onInviteShareResult(r));
    }

    @Implementation
    protected int setCohostRight(int attendeeId, boolean isAllow) {
        return Engine.change(attendeeId, "role", isAllow ? "ROLE_COHOST" : "ROLE_ATTENDEE", r -> ctrl().onSetCohostRightResult(r));
    }

    @Implementation
    protected int switchRoleByHost(int attendeeId, ConfRole confRole) {
        return Engine.change(attendeeId, "role", confRole.name(), r -> ctrl().onSwitchRoleByHostResult(r));
    }

    @Implementation
    protected int attendeeHandsup(int userId, boolean enabled) {
        return Engine.change(userId, "isHandup", enabled,
            r -> ctrl().onAttendeeHandsupResult("{\"result\":0,\"isHandUp\":" + enabled + "}"));
    }

    @Implementation
    protected int allowAudienceSpeak(int attendeeId, boolean isAllow) {
        return Engine.change(attendeeId, "allowSpeaking", isAllow, r -> ctrl().onAllowAudienceSpeakResult(r));
    }

    @Implementation
    protected int moveToWaitingRoom(int attendeeId) {
        if (Engine.attendee(attendeeId) != null) {
            Engine.change(attendeeId, "waitingState", "WAITING_STATE_WAITING", r -> { });
        }
        return Engine.change(attendeeId, "role", "ROLE_WAITING", r -> ctrl().onMoveToWaitingRoomResult(r));
    }

    @Implementation
    protected int openWaitingRoom(boolean enabled) {
        return Engine.set("getConfIsOpenWaitingRoom", enabled,
            r -> ctrl().onOpenWaitingRoomResult("{\"result\":0,\"isOpen\":" + enabled + "}"),
            n -> n.onConfIsOpenWaitingRoomChanged("{\"isOpenWaitingRoom\":" + enabled + "}"));
    }

    @Implementation
    protected int allowAudienceJoin(boolean isAllowJoin) {
        return Engine.set("getConfIsAllowAudienceJoin", isAllowJoin,
            r -> ctrl().onAllowAudienceJoinResult("{\"result\":0,\"isAllow\":" + isAllowJoin + "}"),
            n -> n.onConfIsAllowAudienceJoinChanged("{\"isAllowJoin\":" + isAllowJoin + "}"));
    }

    @Implementation
    protected int allowWaitingAttendeeEnter(int userId, boolean allow) {
        return Engine.change(userId, "role", "ROLE_ATTENDEE", r -> ctrl().onAllowWaitingAttendeeEnterResult(r));
    }

    @Implementation
    protected int removeWaitingAttendee(int userId) {
        return Engine.change(userId, null, null, r -> ctrl().onRemoveWaitingAttendeeResult(r));
    }

    /** Hands the host role to that attendee; the local user becomes an attendee. */
    @Implementation
    protected int grantHostRole(int attendeeId) {
        if (Engine.attendee(attendeeId) == null) {
            return Engine.NOT_IN_MEETING;
        }
        selfBecomes("ROLE_ATTENDEE", r -> { });
        return Engine.change(attendeeId, "role", "ROLE_HOST", r -> ctrl().onGrantHostRoleResult(r));
    }

    /** The local attendee takes that role: leaves the host role (to another, or given up), or claims it. */
    private static int selfBecomes(String role, java.util.function.Consumer<String> result) {
        try {
            Engine.meeting.put("selfConfRole", role);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return Engine.change(Engine.attendees.get(0).optInt("userId"), "role", role, result);
    }

    /** The local attendee claims the host role: with the meeting's host password she is host, else the server refuses. */
    @Implementation
    protected int requestHostRole(String password) {
        if (Engine.meeting == null) {
            return Engine.NOT_IN_MEETING;
        }
        com.huawei.hwmsdk.model.result.ConfDetail booked = Engine.bookedMeeting();
        if (booked == null || booked.hostPwd == null || !booked.hostPwd.equals(password)) {
            Engine.answer(() -> ctrl().onRequestHostRoleResult(
                Engine.result(com.huawei.hwmsdk.enums.SDKERR.CMS_CONF_ROLE_AUTHENTICATION_FAILED)));
            return 0;
        }
        return selfBecomes("ROLE_HOST", r -> ctrl().onRequestHostRoleResult(r));
    }

    /** The host gives up the host role and stays in the meeting as an attendee. */
    @Implementation
    protected int releaseHostRole() {
        if (Engine.meeting == null) {
            return Engine.NOT_IN_MEETING;
        }
        return selfBecomes("ROLE_ATTENDEE", r -> ctrl().onReleaseHostRoleResult(r));
    }

    /** The host broadcasts an attendee's video to all, or stops: one at a time, kept on the attendees, answered, the mode told. */
    @Implementation
    protected int broadcastAttendee(int attendeeId, boolean enable) throws org.json.JSONException {
        if (Engine.attendee(attendeeId) == null) {
            return Engine.NOT_IN_MEETING;
        }
        for (org.json.JSONObject attendee : Engine.attendees) {
            attendee.put("isBroadcasted", false);
        }
        int mode = (enable ? com.huawei.hwmsdk.enums.ConfModeType.MODE_TYPE_BROADCAST
            : com.huawei.hwmsdk.enums.ConfModeType.MODE_TYPE_FREE).value;
        return Engine.change(attendeeId, "isBroadcasted", enable, r -> {
            ctrl().onBroadcastAttendeeResult("{\"result\":0,\"isBroadcast\":" + enable + "}");
            Engine.callback(IConfStateNotifyCallback.class).onConfModeTypeChanged("{\"confModeType\":" + mode + "}");
        });
    }

    /** The host lets an attendee record on his device, or takes it back: kept on the attendee, answered, the list told. */
    @Implementation
    protected int localRecordGrantAttendee(int userId, boolean isGranted) {
        return Engine.change(userId, "hasLocalRecordPermission", isGranted, r -> ctrl().onLocalRecordGrantAttendeeResult(r));
    }

    /** Sends a chat message into the meeting's channel: kept as sent, and the send succeeds. */
    @Implementation
    protected int sendChatMessage(SendChatMessageInfo info) {
        Engine.chatSent.add(Engine.json(info.getMsgInfo()));
        Engine.answer(() -> Engine.callback(IConfCtrlResultCallback.class).onSendChatMessageResult(Engine.result(null, "info", new org.json.JSONObject())));
        return 0;
    }

    // Meeting settings, recording

    @Implementation
    protected int lockConf(boolean lock) {
        return Engine.set("getConfIsLocked", lock, r -> Engine.callback(IConfCtrlResultCallback.class).onLockConfResult(r),
            n -> n.onConfIsLockedChanged("{\"isLocked\":" + lock + "}"));
    }

    @Implementation
    protected int allowAttendeeUnMute(boolean allow) {
        return Engine.set("getConfIsAllowUnmute", allow,
            r -> Engine.callback(IConfCtrlResultCallback.class).onAllowAttendeeUnMuteResult(r),
            n -> n.onConfIsAllowUnmuteChanged("{\"allowUnmute\":" + allow + "}"));
    }

    @Implementation
    protected int allowAttendeeRename(boolean allow) {
        return Engine.set("getConfIsAllowRename", allow,
            r -> Engine.callback(IConfCtrlResultCallback.class).onAllowAttendeeRenameResult(r),
            n -> n.onConfIsAllowRenameChanged("{\"isAllow\":" + allow + "}"));
    }

    /** Starts, pauses, resumes or stops the meeting's cloud recording: the state is kept, told, and read back. */
    @Implementation
    protected int operateCloudRecord(CloudRecordType type, boolean pause) {
        String state = new String[] {"CLOUD_RECORD_RUNNING", "CLOUD_RECORD_SUSPEND", "CLOUD_RECORD_STOPPED",
            "CLOUD_RECORD_RUNNING"}[type.ordinal()];
        return Engine.set("getConfCloudRecord", state,
            r -> Engine.callback(IConfCtrlResultCallback.class).onOperateCloudRecordResult(r),
            n -> n.onConfCloudRecordChanged("{\"cloudRecordInfo\":{\"cloudRecordState\":\"" + state + "\"}}"));
    }

    /** An attendee's request that the host start the cloud recording: kept (the host's device gets it) and answered. */
    @Implementation
    protected int requestStartCloudRecord() {
        Engine.settings.put("requestStartCloudRecord", true);
        Engine.answer(() -> Engine.callback(IConfCtrlResultCallback.class).onRequestStartCloudRecordResult("{\"result\":0}"));
        return 0;
    }

    /** The local user's interpretation channels (listen, speak): kept as the self interpreter info, told, read back. */
    @Implementation
    protected int setLanguageChannel(LanguageChannelParam param) {
        String info = "{\"listenChannel\":\"" + param.listenChannel + "\",\"speakChannel\":\"" + param.speakChannel + "\"}";
        return Engine.set("getSelfInterpreter", info,
            r -> Engine.callback(IConfCtrlResultCallback.class).onSetLanguageChannelResult(r),
            n -> n.onSelfInterpreterChanged("{\"selfInterpreterInfo\":" + info + "}"));
    }

    /** The language the local user speaks, for the meeting's subtitles: kept (no answer: the call returns its result). */
    @Implementation
    protected int setAsrSrcLanguage(ConfSupportLanguageType language) {
        Engine.settings.put("asrSrcLanguage", language.name());
        return 0;
    }

    /** The language the local user reads the meeting's subtitles in: kept (the call returns its result). */
    @Implementation
    protected int subscribeSubtitleLang(com.huawei.hwmsdk.enums.TargetLanguageType type) {
        Engine.settings.put("subtitleLanguage", type.name());
        return 0;
    }

    /** The host stops the breakout rooms: with no countdown set they close at once (not started), answered and told. */
    @Implementation
    protected int controlBreakoutConf(ControlBreakoutType type) {
        Engine.breakoutStatus = BreakoutConfStatus.BC_STATUS_NOT_START.getValue();
        Engine.answer(() -> {
            ctrl().onControlBreakoutConfResult("{\"result\":0}");
            Engine.callback(IConfStateNotifyCallback.class).onBreakoutConfStateChanged(
                "{\"breakoutConfStatus\":" + Engine.breakoutStatus + "}");
        });
        return 0;
    }

    /** The local user joins a breakout room: kept, answered, and the room tells that it is connected. */
    @Implementation
    protected int joinBreakoutConfById(JoinBreakoutConfByIdParam param) {
        Engine.breakoutJoined = param.breakoutID;
        Engine.answer(() -> {
            ctrl().onJoinBreakoutConfSuccess(Engine.result(null, "joinConfResultInfo", new org.json.JSONObject()));
            Engine.callback(IConfCtrlNotifyCallback.class).onBreakoutConfConnectedNotify("{\"confConnectedInfo\":{}}");
        });
        return 0;
    }

    /** An attendee in a room asks the host for help (or cancels): kept and answered. */
    @Implementation
    protected int askHelp(AskHelpParam param) {
        Engine.helpAsked = Engine.json(param);
        Engine.answer(() -> ctrl().onAskHelpResult("{\"result\":0}"));
        return 0;
    }

    /** The local user leaves the room for the main meeting: answered, and the main meeting tells that it is connected. */
    @Implementation
    protected int returnMainconf(ReturnConfParam param) {
        Engine.breakoutJoined = null;
        Engine.answer(() -> {
            ctrl().onJoinBreakoutConfSuccess(Engine.result(null, "joinConfResultInfo", new org.json.JSONObject()));
            Engine.connected();
        });
        return 0;
    }

    // Meeting settings: share lock, camera permission, watermark

    @Implementation
    protected int lockShare(boolean lock) {
        return Engine.set("getConfIsShareLocked", lock,
            r -> Engine.callback(IConfCtrlResultCallback.class).onLockShareResult(r),
            n -> n.onConfIsShareLockedChanged("{\"isShareLocked\":" + lock + "}"));
    }

    @Implementation
    protected int setCameraPermission(com.huawei.hwmsdk.enums.OnlyOpenCameraPermission permission) {
        return Engine.set("cameraPermission", permission.name(),
            r -> Engine.callback(IConfCtrlResultCallback.class).onSetCameraPermissionResult(r), n -> { });
    }

    @Implementation
    protected int setWaterMarkEnable(com.huawei.hwmsdk.enums.WaterMarkEnableType type) {
        return Engine.set("getConfWaterMarkEnable", type.getValue(),
            r -> Engine.callback(IConfCtrlResultCallback.class).onSetWaterMarkEnableResult(r),
            n -> n.onConfWaterMarkEnableChanged("{\"waterMark\":" + type.getValue() + "}"));
    }

    @Implementation
    protected int setForbiddenScreenShotsEnable(com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType type) {
        return Engine.set("getConfForbiddenScreenShotsEnable", type.getValue(),
            r -> Engine.callback(IConfCtrlResultCallback.class).onSetForbiddenScreenShotsEnableResult(r),
            n -> n.onConfForbiddenScreenShotsEnableChanged("{\"forbidScreenShots\":" + type.getValue() + "}"));
    }

    @Implementation
    protected int updateAllowJoinUserType(com.huawei.hwmsdk.enums.ConfAllowJoinUserType allow) {
        return Engine.set("getConfAllowJoinUserType", allow.getValue(), r -> ctrl().onUpdateAllowJoinUserTypeResult(r),
            n -> n.onConfAllowJoinTypeChanged("{\"allowJoinType\":" + allow.getValue() + "}"));
    }

    @Implementation
    protected int modifyInterruptSharePermission(com.huawei.hwmsdk.enums.InterruptSharePermission permission) {
        return Engine.set("getInterruptSharePermission", permission.getValue(),
            r -> ctrl().onModifyInterruptSharePermissionResult(r),
            n -> n.onInterruptSharePermissionChanged("{\"permission\":" + permission.getValue() + "}"));
    }

    /** Who may record on their device: kept, answered, then the meeting's local record info is told. */
    @Implementation
    protected int setLocalRecordMode(com.huawei.hwmsdk.enums.ClientRecordMode mode) {
        return Engine.set("clientRecMode", mode.name(), r -> ctrl().onSetLocalRecordModeResult(r),
            n -> n.onConfLocalRecordChanged(ShadowIHwmConfState.localRecord()));
    }

    /** Auto-mute on join, of soft or hard terminals: kept in the meeting's info, answered, the info told. */
    @Implementation
    protected int setAutoMute(com.huawei.hwmsdk.enums.TerminalType type, boolean onoff) throws org.json.JSONException {
        String key = type == com.huawei.hwmsdk.enums.TerminalType.TERMINAL_TYPE_SOFT ? "autoMuteMode" : "hardTerminalAutoMuteMode";
        Engine.meeting.put(key, onoff ? "AUTO_MUTE_TYPE_MUTE" : "AUTO_MUTE_TYPE_UNMUTE");
        return Engine.set(key, onoff, r -> ctrl().onSetAutoMuteResult(r), n -> Engine.meetingChanged());
    }

    /** The answer to the host's invitation to share: kept, and answered. */
    @Implementation
    protected int answerInviteShare(boolean isAccept, int attendeeId) {
        Engine.inviteShareAnswers.add(isAccept ? "accepted" : "declined " + attendeeId);
        Engine.answer(() -> Engine.callback(IConfCtrlResultCallback.class).onAnswerInviteShareResult("{\"result\":0}"));
        return 0;
    }
}
