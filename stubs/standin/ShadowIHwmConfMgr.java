package standin;

import com.huawei.hwmsdk.callback.IConfMgrResultCallback;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmConfMgr;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmConfMgr's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmConfMgr.class)
public class ShadowIHwmConfMgr {
    @Implementation
    protected int setConfMgrResultCallback(long resultCallback) {
        Engine.keep(resultCallback);
        return 0;
    }

    @Implementation
    protected int setConfMgrNotifyCallback(long notifyCallback) {
        Engine.keep(notifyCallback);
        return 0;
    }

    @Implementation
    protected String getConfListInfo() {
        return Engine.result(null, "result", new ArrayList<>(Engine.MEETINGS.values()));
    }

    @Implementation
    protected String getWaitingRoomDynamicInfo() {
        return "{}";
    }

    @Implementation
    protected String getWaitingRoomManagerList() {
        return "{}";
    }

    /** Declines the incoming meeting of that handle: the engine holds it no more. */
    @Implementation
    protected int rejectConf(int confHandle) {
        Engine.rejected.add(confHandle);
        Engine.meeting = null;
        answer(IConfMgrResultCallback::onRejectConfResult, "{\"result\":0}");
        return 0;
    }

    /** Accepts the incoming meeting of that handle: the local user enters the meeting the engine holds. */
    @Implementation
    protected int acceptConf(com.huawei.hwmsdk.model.param.AcceptConfParam param) {
        return Engine.accept(param, Engine.callback(IConfMgrResultCallback.class)::onAcceptConfResult);
    }

    /** Joins the meeting of that ID: the stand-in is its server, so any ID names a meeting. */
    @Implementation
    protected int joinConfById(JoinConfByIdParam param) {
        return Engine.joinAsAttendee(param, Engine.callback(IConfMgrResultCallback.class)::onJoinConfSuccess);
    }

    /** A meeting that admits guests only with a verified phone keeps the join waiting for the phone's code. */
    @Implementation
    protected int joinConfAnonymouslyById(AnonymousJoinConfParam param) {
        if (Engine.PHONE_VERIFIED_ONLY.contains(param.confId)) {
            Engine.pendingGuestJoin = param;
            answer(IConfMgrResultCallback::onJoinConfFailed, Engine.result(SDKERR.CMS_AUTH_INVALID_UUID));
            return 0;
        }
        // a guest joins as the temporary user the engine makes for the meeting, and tells its uuid
        Engine.answer(() -> Engine.callback(com.huawei.hwmsdk.callback.IConfMgrNotifyCallback.class)
            .onTmpUserInfoNotify("{\"tmpInfo\":{\"uuid\":\"guest-" + param.confId + "\"}}"));
        return Engine.joinAsAttendee(param, Engine.callback(IConfMgrResultCallback.class)::onJoinConfSuccess);
    }

    @Implementation
    protected int setLocalLanguage(String localLanguage) {
        Engine.language = localLanguage;
        return 0;
    }

    // --- Conference management: create, book, modify, cancel, query, meeting rooms ---

    private static void answer(BiConsumer<IConfMgrResultCallback, String> method, String json) {
        Engine.answer(() -> method.accept(Engine.callback(IConfMgrResultCallback.class), json));
    }

    /** What the create and book answers carry of the meeting. */
    private static CreateConfResult created(ConfDetail meeting) {
        CreateConfResult result = new CreateConfResult();
        result.confId = meeting.confId;
        result.confSubject = meeting.confSubject;
        result.confMediaType = meeting.mediaType;
        result.confRole = meeting.selfConfRole;
        result.guestPwd = meeting.guestPwd;
        result.hostPwd = meeting.hostPwd;
        result.startTimeStamp = meeting.startTime;
        result.endTimeStamp = meeting.endTime;
        result.cycleConfParam = meeting.cycleParam;
        return result;
    }

    @Implementation
    protected int createConf(CreateConfParam param) {
        ConfDetail meeting = Engine.newMeeting(param.confCommonParam, System.currentTimeMillis() / 1000,
            param.confLen);
        String result = Engine.result(null, "createConfResult", created(meeting));
        Map<String, Object> entered = new HashMap<>();
        entered.put("confId", meeting.confId);
        entered.put("confSubject", meeting.confSubject);
        entered.put("isCamOn", param.device != null && param.device.isCamOn);
        entered.put("isMicOn", param.device != null && param.device.isMicOn);
        Engine.join(entered, "ROLE_HOST");
        Engine.answer(() -> {
            Engine.callback(IConfMgrResultCallback.class).onCreateConfResult(result);
            Engine.meetingChanged();
        });
        return 0;
    }

    /** A 1:1 meeting (a call) starts as a created one; the engine answers both with onCreateConfResult. */
    @Implementation
    protected int startP2PConf(CreateConfParam param) {
        return createConf(param);
    }

    @Implementation
    protected int bookConf(BookConfParam param) {
        ConfDetail meeting = booked(param);
        answer(IConfMgrResultCallback::onBookConfResult, Engine.result(null, "bookConfResult", created(meeting)));
        return 0;
    }

    /** A booked meeting, one or a series, with the booking's options. */
    private static ConfDetail booked(BookConfParam param) {
        ConfDetail meeting = Engine.newMeeting(param.confCommonParam, param.startTime, param.confLen);
        meeting.allowGuestStartConf = param.allowGuestStartConf;
        meeting.allowGuestStartConfTime = param.allowGuestStartConfTime;
        meeting.isEmailCalenderOn = param.isSendCalendarNotify;
        meeting.forbiddenScreenShots = param.forbiddenScreenShots;
        meeting.supportWatermark = param.confCommonParam.supportWatermark;
        return meeting;
    }

    @Implementation
    protected int bookCycleConf(BookCycleConfParam param) {
        ConfDetail meeting = booked(param.bookConfParam);
        meeting.conferenceType = ConferenceType.CONF_TYPE_CYCLE;
        meeting.cycleParam = param.cycleParam;
        meeting.subConfParam = Engine.occurrences(meeting, param.cycleParam);
        answer(IConfMgrResultCallback::onBookCycleConfResult,
            Engine.result(null, "bookConfResult", created(meeting)));
        return 0;
    }

    /** The error for a meeting ID the stand-in did not book, else none. */
    private static SDKERR unknown(String confId) {
        return Engine.MEETINGS.containsKey(confId) ? null : SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED;
    }

    @Implementation
    protected int queryConfInfo(String confId) {
        answer(IConfMgrResultCallback::onQueryConfInfoResult,
            Engine.result(unknown(confId), "confDetailInfo", Engine.MEETINGS.get(confId)));
        return 0;
    }

    @Implementation
    protected int modifyConf(ModifyConfParam param) {
        SDKERR error = unknown(param.confId);
        if (error == null) {
            Engine.apply(Engine.MEETINGS.get(param.confId), param.confCommonParam, param.startTime, param.confLen);
        }
        answer(IConfMgrResultCallback::onModifyConfResult, Engine.result(error));
        return 0;
    }

    @Implementation
    protected int modifyCycleConf(ModifyCycleConfParam param) {
        ModifyConfParam modify = param.modifyConfParam;
        SDKERR error = unknown(modify.confId);
        if (error == null) {
            Engine.apply(Engine.MEETINGS.get(modify.confId), modify.confCommonParam, modify.startTime, modify.confLen);
            Engine.MEETINGS.get(modify.confId).cycleParam = param.cycleParam;
        }
        answer(IConfMgrResultCallback::onModifyCycleConfResult, Engine.result(error));
        return 0;
    }

    @Implementation
    protected int cancelConf(CancelConfParam param) {
        SDKERR error = unknown(param.confId);
        Engine.MEETINGS.remove(param.confId);
        answer(IConfMgrResultCallback::onCancelConfResult, Engine.result(error));
        return 0;
    }

    @Implementation
    protected int cancelCycleConf(CancelCycleConfParam param) {
        SDKERR error = unknown(param.confId);
        Engine.MEETINGS.remove(param.confId);
        answer(IConfMgrResultCallback::onCancelCycleConfResult, Engine.result(error));
        return 0;
    }

    @Implementation
    protected int cancelSubCycleConf(CancelSubCycleConfParam param) {
        SDKERR error = unknown(param.confId);
        if (error == null) {
            Engine.MEETINGS.get(param.confId).subConfParam.removeIf(sub -> param.subConfID.equals(sub.subConfID));
        }
        answer(IConfMgrResultCallback::onCancelSubCycleConfResult, Engine.result(error));
        return 0;
    }

    @Implementation
    protected int queryVmrInfo() {
        VmrInfoList rooms = new VmrInfoList();
        rooms.vmrs = new ArrayList<>(Engine.CLOUD_VMRS);
        rooms.numOfVmrs = rooms.vmrs.size();
        answer(IConfMgrResultCallback::onQueryVmrInfoResult,
            Engine.result(null, "personalVmrInfo", Engine.personalVmr, "cloudVmrList", rooms));
        return 0;
    }

    // Whether the local user is in a meeting

    @Implementation
    protected boolean isInConf() {
        return Engine.meeting != null;
    }

    /** The engine of a process that starts again holds no meeting (the host calls this at each test's start). */
    public static void reset() {
        Engine.leave(false);
    }
}
