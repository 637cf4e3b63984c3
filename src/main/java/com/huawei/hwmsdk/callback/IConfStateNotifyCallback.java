/*
 * Receives conference-state notifications, mostly as JSON strings and for four list events as
 * ready-made AttendeeList objects, turns each into typed values and relays them to every
 * IHwmConfStateNotifyCallback in the callbacks list. Each JSON handler follows one path: under the
 * instance lock it reads one or more keys with org.json, records whether parsing threw, copies the
 * results into final locals and posts a Runnable to MainThreadExecutor. That Runnable logs and
 * drops the event if parsing failed, or if an object payload is null, and otherwise calls the
 * matching listener method on each list entry in order.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.MultiShareType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SimultaneousInterpretType;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.AudienceWaitingInfo;
import com.huawei.hwmsdk.model.result.AudioQualityInfo;
import com.huawei.hwmsdk.model.result.BroadcastAuxPicInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.SensitiveWordList;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.TransferChairManResultInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * Every handler is synchronized on this instance, so the parsing and the post call of one
 * notification never overlap with another's, and posts are issued in the order the lock is
 * acquired. The lock is released once post returns, so listener code does not run while it is held
 * by the handler that posted it.
 */
public class IConfStateNotifyCallback extends BaseCallback {

    /**
     * Listeners that receive every event. The posted tasks read this field when they run, not when
     * the event arrives, so the list contents at that moment decide who is notified. It must be
     * non-null by then, because every task iterates it without a check. Whether changing the list
     * while a task iterates it is tolerated depends on the List implementation supplied.
     */
    public List<IHwmConfStateNotifyCallback> callbacks;

    public IConfStateNotifyCallback(List<IHwmConfStateNotifyCallback> callbacks) {
        super("IHwmConfStateNotifyCallback");
        // Keeps the caller's list reference, not a copy, so adding or removing entries through
        // that reference changes the audience of tasks that have not yet run. Because the field is
        // public and non-final, replacing it has the same effect.
        this.callbacks = callbacks;
    }

    /**
     * Reads the integer under "statusType" and maps it with CommercialStatusType.enumOf. optInt
     * yields 0 when the key is missing or its value cannot be read as a number, so {} and
     * {"statusType":"x"} both reach enumOf as 0, while {"statusType":"2"} is coerced to 2. The
     * enumOf result is forwarded without a null check; only object payloads get one in this class.
     */
    public synchronized void onCommercialStatusChanged(String strJson) {
        // Starts as null so the variable has a definite value for the copy below even when the
        // JSONObject constructor throws.
        CommercialStatusType statusType = null;
        boolean hasJsonException = false;
        try {
            // new JSONObject throws JSONException for text that is not a JSON object, such as "[]"
            // or "abc"; optInt itself never throws, so this constructor is the only source of the
            // failure handled here.
            JSONObject jsonObject = new JSONObject(strJson);
            statusType = CommercialStatusType.enumOf(jsonObject.optInt("statusType"));
        } catch (JSONException e) {
            // Logs the exception text on the thread that delivered the notification; the posted
            // task later logs a second, generic line when it drops the event, so a malformed
            // message produces two log entries.
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Locals assigned inside try/catch are not effectively final, and a lambda may only
        // capture effectively final variables; these copies exist to make the capture legal and
        // hold the values fixed for the task.
        final boolean finalHasJsonException = hasJsonException;
        final CommercialStatusType finalStatusType = statusType;
        // Listener calls happen inside this Runnable, whenever and on whatever thread
        // MainThreadExecutor runs it; this method itself never calls a listener.
        MainThreadExecutor.getInstance().post(() -> {
            // A parse failure still posts a task, but the task only logs and returns, so no
            // listener hears about a malformed message.
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // Listeners are called in list order with the same value. An exception thrown by one
            // listener ends the loop, and the remaining listeners miss this event.
            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onCommercialStatusChanged(finalStatusType);
            }
        });
    }

    /**
     * Forwards the int under "userId". For {"userId":1024} every listener gets 1024; for {} they
     * get 0, with nothing to tell that apart from a real 0 sent by the native side.
     */
    public synchronized void onMainVideoUserIdChanged(String json) {
        int userId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            userId = jsonObject.optInt("userId");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalUserId = userId;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onMainVideoUserIdChanged(finalUserId);
            }
        });
    }

    /**
     * Reads "isShare" with optBoolean, which gives false for a missing key and also accepts the
     * strings "true" and "false" in any letter case, so {"isShare":"TRUE"} forwards true and {}
     * forwards false.
     */
    public synchronized void onSelfShareStateChanged(String strJson) {
        boolean isShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isShare = jsonObject.optBoolean("isShare");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsShare = isShare;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfShareStateChanged(finalIsShare);
            }
        });
    }

    /**
     * Maps the int under "shareMode" through ConfShareMode.enumOf. An absent key reaches enumOf as
     * 0, and the result goes to listeners unchecked.
     */
    public synchronized void onSelfShareModeChanged(String strJson) {
        ConfShareMode confShareMode = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            confShareMode = ConfShareMode.enumOf(jsonObject.optInt("shareMode"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ConfShareMode finalConfShareMode = confShareMode;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfShareModeChanged(finalConfShareMode);
            }
        });
    }

    /**
     * Forwards the boolean "isInviteShare". A missing key and a value that is neither a boolean
     * nor a boolean string, such as "yes", both end up as false without setting the exception
     * flag, so listeners are still called.
     */
    public synchronized void onSelfIsInviteShareChanged(String strJson) {
        boolean isInviteShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isInviteShare = jsonObject.optBoolean("isInviteShare");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsInviteShare = isInviteShare;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfIsInviteShareChanged(finalIsInviteShare);
            }
        });
    }

    /**
     * The JSON key is "isAllMuted", which differs from the local name isMutedAll; only the key
     * string matters for parsing, so it must stay in step with the JSON the notification carries.
     */
    public synchronized void onConfIsAllMutedChanged(String strJson) {
        boolean isMutedAll = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isMutedAll = jsonObject.optBoolean("isAllMuted");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsMutedAll = isMutedAll;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllMutedChanged(finalIsMutedAll);
            }
        });
    }

    /**
     * Unlike the scalar handlers, this one unwraps a nested object: the payload lives under "info"
     * and is bound to AudioQualityInfo with JsonUtils.fromJson. A missing or non-object "info" is
     * not a parse error; it leaves the payload null and the task drops the event with its own log
     * line.
     */
    public synchronized void onAudioQualityNotify(String strJson) {
        AudioQualityInfo audioQualityInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            // optJSONObject returns null both when the key is absent and when its value is not an
            // object, for example {"info":5} or {"info":null}; the second call inside the block
            // reads the same value again.
            if (jsonObject.optJSONObject("info") != null) {
                // The nested object is turned back into text so JsonUtils.fromJson can bind it.
                // Only JSONException is caught by this try, so any other exception thrown while
                // binding leaves this method and no task is posted.
                audioQualityInfo = JsonUtils.fromJson(jsonObject.optJSONObject("info").toString(), AudioQualityInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final AudioQualityInfo finalAudioQualityInfo = audioQualityInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            // Checked after the exception flag, so a null payload, from an absent key or from
            // fromJson returning null, is logged apart from a malformed message and still reaches
            // no listener.
            if (finalAudioQualityInfo == null) {
                HCLog.error("SDK", "info is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudioQualityNotify(finalAudioQualityInfo);
            }
        });
    }

    /**
     * Receives an already-built AttendeeList, so there is no parsing and no exception flag; the
     * final parameter is captured directly. The null check runs inside the task, so a null list
     * still costs one post and ends with a log line. Every listener receives the same object
     * reference, so a change one listener makes to it is visible to the next.
     */
    public synchronized void onAttendeeListChanged(final AttendeeList aAttendeeList) {
        MainThreadExecutor.getInstance().post(() -> {
            if (aAttendeeList == null) {
                HCLog.error("SDK", "attendeeList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAttendeeListChanged(aAttendeeList);
            }
        });
    }

    /**
     * Reads the key "isMute". onConfIsHardTerminalAutoMuteChanged reads the same key, so the two
     * notifications are told apart only by which method is invoked, not by the JSON content.
     */
    public synchronized void onConfIsAutoMuteChanged(final String strJson) {
        boolean isAutoMuted = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isAutoMuted = jsonObject.optBoolean("isMute");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsAutoMuted = isAutoMuted;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAutoMuteChanged(finalIsAutoMuted);
            }
        });
    }

    /**
     * Forwards the boolean under "allowUnmute"; false when absent, so a message without the key
     * reads as unmuting not allowed.
     */
    public synchronized void onConfIsAllowUnmuteChanged(final String strJson) {
        boolean isAllowUnmute = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isAllowUnmute = jsonObject.optBoolean("allowUnmute");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsAllowUnmute = isAllowUnmute;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllowUnmuteChanged(finalIsAllowUnmute);
            }
        });
    }

    /**
     * The local isAllowMute holds the value of "isMute" as it stands and is forwarded unchanged;
     * no inversion happens despite the differing names. {"isMute":true} reaches listeners as true.
     */
    public synchronized void onConfIsHardTerminalAutoMuteChanged(final String strJson) {
        boolean isAllowMute = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isAllowMute = jsonObject.optBoolean("isMute");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsAllowMute = isAllowMute;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsHardTerminalAutoMuteChanged(finalIsAllowMute);
            }
        });
    }

    /**
     * Converts "confRole" with ConfRole.enumOf. With {} the call is enumOf(0), and listeners get
     * that result; there is no null check on it as the object-payload handlers have.
     */
    public synchronized void onSelfRoleChanged(final String strJson) {
        ConfRole confRole = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            confRole = ConfRole.enumOf(jsonObject.optInt("confRole"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ConfRole finalConfRole = confRole;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfRoleChanged(finalConfRole);
            }
        });
    }

    /**
     * Takes the same direct-object route as onAttendeeListChanged and logs the same "attendeeList
     * is null" text, so the log line alone does not show which of the two lists was null.
     */
    public synchronized void onVideoAttendeeListChanged(final AttendeeList vAttendeeList) {
        MainThreadExecutor.getInstance().post(() -> {
            if (vAttendeeList == null) {
                HCLog.error("SDK", "attendeeList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onVideoAttendeeListChanged(vAttendeeList);
            }
        });
    }

    /**
     * Binds the nested "speakerList" object to SpeakerList. {"speakerList":null} and
     * {"speakerList":[1,2]} both leave the payload null, because optJSONObject returns only
     * JSONObject values; the task then logs and drops the event.
     */
    public synchronized void onSpeakerListChanged(final String strJson) {
        SpeakerList speakerList = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("speakerList") != null) {
                speakerList = JsonUtils.fromJson(jsonObject.optJSONObject("speakerList").toString(), SpeakerList.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final SpeakerList finalSpeakerList = speakerList;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalSpeakerList == null) {
                HCLog.error("SDK", "speakerList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSpeakerListChanged(finalSpeakerList);
            }
        });
    }

    /**
     * The nested "localRecordInfo" object becomes a LocalRecordInfo.
     * onSelfLocalRecordStateChanged, by contrast, receives a plain int under "localRecordState"
     * mapped to an enum, so the two must not be parsed alike.
     */
    public synchronized void onConfLocalRecordChanged(final String strJson) {
        LocalRecordInfo localRecordInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("localRecordInfo") != null) {
                localRecordInfo = JsonUtils.fromJson(jsonObject.optJSONObject("localRecordInfo").toString(), LocalRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final LocalRecordInfo finalLocalRecordInfo = localRecordInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalLocalRecordInfo == null) {
                HCLog.error("SDK", "localRecordInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfLocalRecordChanged(finalLocalRecordInfo);
            }
        });
    }

    /**
     * Binds "rollCallInfo" to RollCallInfo. The task guards in two stages, malformed text first
     * and null payload second, and each stage logs a different message before returning.
     */
    public synchronized void onConfRollCallInfoChanged(final String strJson) {
        RollCallInfo rollCallInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("rollCallInfo") != null) {
                rollCallInfo = JsonUtils.fromJson(jsonObject.optJSONObject("rollCallInfo").toString(), RollCallInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final RollCallInfo finalRollCallInfo = rollCallInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalRollCallInfo == null) {
                HCLog.error("SDK", "rollCallInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfRollCallInfoChanged(finalRollCallInfo);
            }
        });
    }

    /**
     * Reads two booleans, "hasRecordPermission" and "isHostRightChange", and forwards them as a
     * pair in that order. Each defaults to false on its own, so {"hasRecordPermission":true}
     * forwards (true, false). onSelfHasCloudRecordPermissionChanged reads the same
     * "hasRecordPermission" key, so only the invoked method separates local from cloud.
     */
    public synchronized void onSelfHasLocalRecordPermissionChanged(final String strJson) {
        boolean hasLocalRecordPermission = false;
        boolean isHostRightChange = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            hasLocalRecordPermission = jsonObject.optBoolean("hasRecordPermission");
            isHostRightChange = jsonObject.optBoolean("isHostRightChange");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalHasLocalRecordPermission = hasLocalRecordPermission;
        final boolean finalIsHostRightChange = isHostRightChange;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasLocalRecordPermissionChanged(finalHasLocalRecordPermission, finalIsHostRightChange);
            }
        });
    }

    /**
     * Forwards the flag under "hasHost"; onConfHostChanged carries the host's user id instead, and
     * the two arrive as separate notifications that this class does not relate.
     */
    public synchronized void onConfHasHostChanged(final String strJson) {
        boolean hasHost = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            hasHost = jsonObject.optBoolean("hasHost");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalHasHost = hasHost;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfHasHostChanged(finalHasHost);
            }
        });
    }

    /**
     * Reads "hostUserId" with optInt; absent gives 0, and a string such as "77" is coerced to 77.
     * A number outside int range is narrowed by intValue, so 5000000000 arrives as 705032704.
     */
    public synchronized void onConfHostChanged(final String strJson) {
        int hostUserId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            hostUserId = jsonObject.optInt("hostUserId");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalHostUserId = hostUserId;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfHostChanged(finalHostUserId);
            }
        });
    }

    /**
     * Maps the int under "allowJoinType" through ConfAllowJoinUserType.enumOf; a missing key is
     * passed to enumOf as 0.
     */
    public synchronized void onConfAllowJoinTypeChanged(final String strJson) {
        ConfAllowJoinUserType confAllowJoinUserType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            confAllowJoinUserType = ConfAllowJoinUserType.enumOf(jsonObject.optInt("allowJoinType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ConfAllowJoinUserType finalConfAllowJoinUserType = confAllowJoinUserType;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAllowJoinTypeChanged(finalConfAllowJoinUserType);
            }
        });
    }

    /**
     * Reads the generic key "isAllow"; onIsAllowOpenCameraChanged reads the same key, so the
     * meaning comes only from which method receives the message.
     */
    public synchronized void onConfIsAllowRenameChanged(final String strJson) {
        boolean enableRename = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            enableRename = jsonObject.optBoolean("isAllow");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalEnableRename = enableRename;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllowRenameChanged(finalEnableRename);
            }
        });
    }

    /**
     * Forwards the boolean "isShareLocked", false when the key is missing or not a boolean value.
     */
    public synchronized void onConfIsShareLockedChanged(final String strJson) {
        boolean isShareLocked = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isShareLocked = jsonObject.optBoolean("isShareLocked");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsShareLocked = isShareLocked;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsShareLockedChanged(finalIsShareLocked);
            }
        });
    }

    /**
     * Forwards the boolean "isSupportSubtitle"; {"isSupportSubtitle":"false"} is coerced to false,
     * the same as a missing key.
     */
    public synchronized void onConfIsSupportSubtitleChanged(final String strJson) {
        boolean isSupportSubtitle = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isSupportSubtitle = jsonObject.optBoolean("isSupportSubtitle");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsSupportSubtitle = isSupportSubtitle;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsSupportSubtitleChanged(finalIsSupportSubtitle);
            }
        });
    }

    /**
     * Reads the generic key "isSupport" and passes it to
     * onConfIsSupportCloudVirtualBackgroundChanged; onSupportAnnotationPermissionChanged uses a
     * different, specific key.
     */
    public synchronized void onConfIsSupportCloudVirtualBackgroundChanged(final String strJson) {
        boolean isSupport = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isSupport = jsonObject.optBoolean("isSupport");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsSupport = isSupport;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsSupportCloudVirtualBackgroundChanged(finalIsSupport);
            }
        });
    }

    /**
     * Reads an error code under "result" through SDKERR.enumOf and a text under "reasonDesc" with
     * optString, and passes both in one listener call. The reads are independent, so a message
     * with only "reasonDesc" still notifies, with the code taken from enumOf(0). optString also
     * turns a number into text, so {"reasonDesc":12} forwards "12". onParticipantReachMaxNumNotify
     * and onOperateNetworkErrNotify parse the same two keys.
     */
    public synchronized void onConfCloudRecordErrorNotify(final String strJson) {
        SDKERR result = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final SDKERR finalResult = result;
        final String finalReasonDesc = reasonDesc;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfCloudRecordErrorNotify(finalResult, finalReasonDesc);
            }
        });
    }

    /**
     * Maps "cloudLiveStatus" through CloudLiveStatus.enumOf; onSelfHasCloudLivePermissionChanged
     * reports the permission as a separate boolean notification.
     */
    public synchronized void onConfCloudLiveChanged(final String strJson) {
        CloudLiveStatus cloudLiveStatus = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            cloudLiveStatus = CloudLiveStatus.enumOf(jsonObject.optInt("cloudLiveStatus"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final CloudLiveStatus finalCloudLiveStatus = cloudLiveStatus;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfCloudLiveChanged(finalCloudLiveStatus);
            }
        });
    }

    /**
     * Three independent reads: "isOpen", "openType" mapped through InviteOpenMicType.enumOf, and
     * "inviterUserId". Each falls back separately, so {"isOpen":true} forwards (true, enumOf(0),
     * 0). They are forwarded as (isOpen, type, inviterUserId); onInviteOpenCameraNotify uses a
     * different argument order, so keep each call's order when editing either.
     */
    public synchronized void onInviteOpenMicNotify(final String strJson) {
        boolean isOpen = false;
        InviteOpenMicType openTYpe = null;
        int inviterUserId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isOpen = jsonObject.optBoolean("isOpen");
            openTYpe = InviteOpenMicType.enumOf(jsonObject.optInt("openType"));
            inviterUserId = jsonObject.optInt("inviterUserId");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsOpen = isOpen;
        final InviteOpenMicType finalOpenTYpe = openTYpe;
        final int finalInviterUserId = inviterUserId;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInviteOpenMicNotify(finalIsOpen, finalOpenTYpe, finalInviterUserId);
            }
        });
    }

    /**
     * Forwards the int under "userId"; 0 when absent. onRefuseOpenCameraNotify parses the
     * identical key and shape for the camera case.
     */
    public synchronized void onRefuseOpenMicNotify(final String strJson) {
        int userId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            userId = jsonObject.optInt("userId");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalUserId = userId;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onRefuseOpenMicNotify(finalUserId);
            }
        });
    }

    /**
     * Reads the bare int "audienceSize"; onConfAttendeeSizeChanged and onAudienceInfoSizeChanged
     * carry nested objects instead, so size data here does not share one format.
     */
    public synchronized void onConfAudienceSizeChanged(final String strJson) {
        int audienceSize = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            audienceSize = jsonObject.optInt("audienceSize");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalAudienceSize = audienceSize;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAudienceSizeChanged(finalAudienceSize);
            }
        });
    }

    /**
     * Direct AttendeeList route with its own "audienceList is null" log text; the list object is
     * handed to each listener as received.
     */
    public synchronized void onAudienceListChanged(final AttendeeList aAudienceList) {
        MainThreadExecutor.getInstance().post(() -> {
            if (aAudienceList == null) {
                HCLog.error("SDK", "audienceList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceListChanged(aAudienceList);
            }
        });
    }

    /**
     * Binds the nested "audienceWaitingInfo" object to AudienceWaitingInfo; a missing key ends in
     * a log line, not a listener call.
     */
    public synchronized void onAudienceWaitingInfoChanged(final String strJson) {
        AudienceWaitingInfo audienceWaitingInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("audienceWaitingInfo") != null) {
                audienceWaitingInfo = JsonUtils.fromJson(jsonObject.optJSONObject("audienceWaitingInfo").toString(), AudienceWaitingInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final AudienceWaitingInfo finalAudienceWaitingInfo = audienceWaitingInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalAudienceWaitingInfo == null) {
                HCLog.error("SDK", "audienceWaitingInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceWaitingInfoChanged(finalAudienceWaitingInfo);
            }
        });
    }

    /**
     * Forwards "isOpenWaitingRoom". onConfSupportWaitingRoomChanged reports a separate
     * "supportWaitingRoom" flag, and this class keeps no link between the two.
     */
    public synchronized void onConfIsOpenWaitingRoomChanged(final String strJson) {
        boolean hasJsonException = false;
        boolean isOpenWaitingRoom = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isOpenWaitingRoom = jsonObject.optBoolean("isOpenWaitingRoom");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsOpenWaitingRoom = isOpenWaitingRoom;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsOpenWaitingRoomChanged(finalIsOpenWaitingRoom);
            }
        });
    }

    /**
     * Despite the size wording this carries an object: "attendeeSizeInfo" is bound to
     * AttendeeSizeInfo, unlike onConfAudienceSizeChanged, which reads a bare int. A plain number
     * under this key, such as {"attendeeSizeInfo":5}, leaves the payload null and the event is
     * dropped.
     */
    public synchronized void onConfAttendeeSizeChanged(final String strJson) {
        AttendeeSizeInfo attendeeSize = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("attendeeSizeInfo") != null) {
                attendeeSize = JsonUtils.fromJson(jsonObject.optJSONObject("attendeeSizeInfo").toString(), AttendeeSizeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final AttendeeSizeInfo finalAttendeeSize = attendeeSize;

        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalAttendeeSize == null) {
                HCLog.error("SDK", "attendeeSizeInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAttendeeSizeChanged(finalAttendeeSize);
            }
        });
    }

    /**
     * Direct AttendeeList route; the log text says "waitingInfoList", which is what to search for
     * when this list arrives null.
     */
    public synchronized void onWaitingListChanged(final AttendeeList aWaitingList) {
        MainThreadExecutor.getInstance().post(() -> {
            if (aWaitingList == null) {
                HCLog.error("SDK", "waitingInfoList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onWaitingListChanged(aWaitingList);
            }
        });
    }

    /**
     * Forwards the boolean "onlyAllowOpenCamera"; false on a missing key.
     */
    public synchronized void onConfOnlyAllowOpenCameraChanged(final String strJson) {
        boolean isOnlyAllowOpenCamera = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isOnlyAllowOpenCamera = jsonObject.optBoolean("onlyAllowOpenCamera");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsOnlyAllowOpenCamera = isOnlyAllowOpenCamera;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfOnlyAllowOpenCameraChanged(finalIsOnlyAllowOpenCamera);
            }
        });
    }

    /**
     * Reads "forbidScreenShots" as a boolean. onConfForbiddenScreenShotsEnableChanged reads the
     * same key with optInt, so {"forbidScreenShots":true} gives true here but 0 there, and
     * {"forbidScreenShots":1} gives false here because optBoolean does not treat numbers as
     * booleans.
     */
    public synchronized void onConfForbiddenScreenShotsChanged(final String strJson) {
        boolean forbidShot = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            forbidShot = jsonObject.optBoolean("forbidScreenShots");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalForbidShot = forbidShot;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfForbiddenScreenShotsChanged(finalForbidShot);
            }
        });
    }

    /**
     * Reads the generic key "state" into locals named forbidShot and finalforbidShot, and forwards
     * it to onViewShareStateChangedNotify unchanged. Three handlers read a key named "state": this
     * one and onForbiddenMobileViewShareStateChangedNotify as booleans, and
     * onSummaryStateChangedNotify as an int.
     */
    public synchronized void onViewShareStateChangedNotify(final String strJson) {
        boolean forbidShot = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            forbidShot = jsonObject.optBoolean("state");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalforbidShot = forbidShot;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onViewShareStateChangedNotify(finalforbidShot);
            }
        });
    }

    /**
     * Forwards the boolean "supportAnnotationPermission"; false when absent.
     */
    public synchronized void onSupportAnnotationPermissionChanged(final String strJson) {
        boolean isSupport = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isSupport = jsonObject.optBoolean("supportAnnotationPermission");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsSupport = isSupport;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSupportAnnotationPermissionChanged(finalIsSupport);
            }
        });
    }

    /**
     * Binds "selfInterpreterInfo" to InterpreterInfo; the captured copy is named
     * finaSelfInterpreterInfo and is the value both checked and forwarded.
     */
    public synchronized void onSelfInterpreterChanged(final String strJson) {
        InterpreterInfo selfInterpreterInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("selfInterpreterInfo") != null) {
                selfInterpreterInfo = JsonUtils.fromJson(jsonObject.optJSONObject("selfInterpreterInfo").toString(), InterpreterInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final InterpreterInfo finaSelfInterpreterInfo = selfInterpreterInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finaSelfInterpreterInfo == null) {
                HCLog.error("SDK", "selfInterpreterInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfInterpreterChanged(finaSelfInterpreterInfo);
            }
        });
    }

    /**
     * Forwards the boolean "hasRetrieveHostPermission"; false when the key is missing or malformed
     * in type.
     */
    public synchronized void onSelfHasRetrieveHostPermissionChanged(final String strJson) {
        boolean hasRetrieveHostPermission = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            hasRetrieveHostPermission = jsonObject.optBoolean("hasRetrieveHostPermission");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalHasRetrieveHostPermission = hasRetrieveHostPermission;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasRetrieveHostPermissionChanged(finalHasRetrieveHostPermission);
            }
        });
    }

    /**
     * Forwards "isSupportSimuInterpret". Simultaneous interpretation is also reported by
     * onSimultaneousInterpretationTypeChanged, onConfSimuInterpretChanged and
     * onConfIsSimuInterpretOpenedChanged, each from its own message and key.
     */
    public synchronized void onConfSupportSimuInterpretChanged(final String strJson) {
        boolean isSupportSimuInterpret = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isSupportSimuInterpret = jsonObject.optBoolean("isSupportSimuInterpret");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsSupportSimuInterpret = isSupportSimuInterpret;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportSimuInterpretChanged(finalIsSupportSimuInterpret);
            }
        });
    }

    /**
     * Reads the generic key "type" and maps it through SimultaneousInterpretType.enumOf into a
     * local named hostInterpretedLanguageNum; the enum, not a count, is what listeners receive.
     */
    public synchronized void onSimultaneousInterpretationTypeChanged(final String strJson) {
        SimultaneousInterpretType hostInterpretedLanguageNum = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            hostInterpretedLanguageNum = SimultaneousInterpretType.enumOf(jsonObject.optInt("type"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final SimultaneousInterpretType finalHostInterpretedLanguageNum = hostInterpretedLanguageNum;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSimultaneousInterpretationTypeChanged(finalHostInterpretedLanguageNum);
            }
        });
    }

    /**
     * Binds the nested "simuInterpretInfo" object to SimuInterpretInfo and drops the event if it
     * is absent or not an object.
     */
    public synchronized void onConfSimuInterpretChanged(final String strJson) {
        SimuInterpretInfo simuInterpretInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("simuInterpretInfo") != null) {
                simuInterpretInfo = JsonUtils.fromJson(jsonObject.optJSONObject("simuInterpretInfo").toString(), SimuInterpretInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final SimuInterpretInfo finalSimuInterpretInfo = simuInterpretInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalSimuInterpretInfo == null) {
                HCLog.error("SDK", "simuInterpretInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSimuInterpretChanged(finalSimuInterpretInfo);
            }
        });

    }

    /**
     * Forwards the boolean "supportCohost"; false when absent.
     */
    public synchronized void onConfSupportCohostChanged(final String strJson) {
        boolean supportCohost = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            supportCohost = jsonObject.optBoolean("supportCohost");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalSupportCohost = supportCohost;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportCohostChanged(finalSupportCohost);
            }
        });
    }

    /**
     * Forwards "supportInviteShare"; onSelfIsInviteShareChanged reports the local user's
     * invite-share state from a different key.
     */
    public synchronized void onConfSupportInviteShareChanged(final String strJson) {
        boolean supportInviteShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            supportInviteShare = jsonObject.optBoolean("supportInviteShare");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalSupportInviteShare = supportInviteShare;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportInviteShareChanged(finalSupportInviteShare);
            }
        });
    }

    /**
     * Forwards the boolean "supportWatermark"; onConfWaterMarkEnableChanged reads an int under
     * "waterMark" and maps it to an enum instead.
     */
    public synchronized void onConfSupportWatermarkChanged(final String strJson) {
        boolean supportWatermark = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            supportWatermark = jsonObject.optBoolean("supportWatermark");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalSupportWatermark = supportWatermark;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportWatermarkChanged(finalSupportWatermark);
            }
        });
    }

    /**
     * Forwards the boolean "supportWaitingRoom"; false on a missing key.
     */
    public synchronized void onConfSupportWaitingRoomChanged(final String strJson) {
        boolean supportWaitingRoom = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            supportWaitingRoom = jsonObject.optBoolean("supportWaitingRoom");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalSupportWaitingRoom = supportWaitingRoom;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportWaitingRoomChanged(finalSupportWaitingRoom);
            }
        });
    }

    /**
     * Reads the generic key "state" as a boolean, the same key and type as
     * onViewShareStateChangedNotify; only the invoked method separates them.
     */
    public synchronized void onForbiddenMobileViewShareStateChangedNotify(final String strJson) {
        boolean forbiddenMobileViewShareState = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            forbiddenMobileViewShareState = jsonObject.optBoolean("state");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalForbiddenMobileViewShareState = forbiddenMobileViewShareState;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onForbiddenMobileViewShareStateChangedNotify(finalForbiddenMobileViewShareState);
            }
        });
    }

    /**
     * Maps "audienceLayoutType" through AudienceLayoutType.enumOf; absent means enumOf(0).
     */
    public synchronized void onConfAudienceVideoLayoutChanged(final String strJson) {
        AudienceLayoutType audienceLayoutType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            audienceLayoutType = AudienceLayoutType.enumOf(jsonObject.optInt("audienceLayoutType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final AudienceLayoutType finalAudienceLayoutType = audienceLayoutType;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAudienceVideoLayoutChanged(finalAudienceLayoutType);
            }
        });
    }

    /**
     * Forwards the boolean "isPaused"; {"isPaused":"True"} is coerced to true.
     */
    public synchronized void onConfIsPausedChanged(final String strJson) {
        boolean isPaused = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isPaused = jsonObject.optBoolean("isPaused");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsPaused = isPaused;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsPausedChanged(finalIsPaused);
            }
        });
    }

    /**
     * Maps "multiShareType" through MultiShareType.enumOf and forwards the result unchecked.
     */
    public synchronized void onMultiShareTypeChanged(final String strJson) {
        MultiShareType multiShareType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            multiShareType = MultiShareType.enumOf(jsonObject.optInt("multiShareType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final MultiShareType finalMultiShareType = multiShareType;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onMultiShareTypeChanged(finalMultiShareType);
            }
        });
    }

    /**
     * The key is "askHelpType" while the local is askHelpState; the int is mapped through
     * AskHelpStateType.enumOf.
     */
    public synchronized void onSelfAskHelpStatusChange(final String strJson) {
        AskHelpStateType askHelpState = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            askHelpState = AskHelpStateType.enumOf(jsonObject.optInt("askHelpType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final AskHelpStateType finalAskHelpState = askHelpState;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfAskHelpStatusChange(finalAskHelpState);
            }
        });
    }

    /**
     * Parses "isOpen", "inviterUserId" and "inviteReason", the last through
     * InviteOpenCameraReason.enumOf, and forwards them as (isOpen, inviterUserId, reason), with
     * the user id before the reason, unlike onInviteOpenMicNotify, where the type precedes the id.
     */
    public synchronized void onInviteOpenCameraNotify(final String strJson) {
        boolean isOpen = false;
        InviteOpenCameraReason reason = null;
        int inviterUserId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isOpen = jsonObject.optBoolean("isOpen");
            inviterUserId = jsonObject.optInt("inviterUserId");
            reason = InviteOpenCameraReason.enumOf(jsonObject.optInt("inviteReason"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsOpen = isOpen;
        final InviteOpenCameraReason finalReason = reason;
        final int finalInviterUserId = inviterUserId;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInviteOpenCameraNotify(finalIsOpen, finalInviterUserId, finalReason);
            }
        });
    }

    /**
     * Forwards the int under "userId", 0 when absent, matching onRefuseOpenMicNotify.
     */
    public synchronized void onRefuseOpenCameraNotify(final String strJson) {
        int userId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            userId = jsonObject.optInt("userId");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalUserId = userId;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onRefuseOpenCameraNotify(finalUserId);
            }
        });
    }

    /**
     * Forwards the boolean "bState". The two final copies are declared in the opposite order to
     * the other handlers, which has no effect on behaviour.
     */
    public synchronized void onConfCtrlStateNotify(final String strJson) {
        boolean bState = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            bState = jsonObject.optBoolean("bState");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalBState = bState;
        final boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfCtrlStateNotify(finalBState);
            }
        });
    }

    /**
     * 会议锁定状态通知。
     */
    public synchronized void onConfIsLockedChanged(final String strJson) {
        // Reads "isLocked" as a boolean; a missing key forwards false, so an empty object reads as
        // unlocked.
        boolean isLocked = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isLocked = jsonObject.optBoolean("isLocked");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean finalIsLocked = isLocked;
        final boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsLockedChanged(finalIsLocked);
            }
        });
    }

    /**
     * Reads "noStreamSeconds" with optInt, which truncates fractions: {"noStreamSeconds":30.9}
     * forwards 30, and {} forwards 0.
     */
    public synchronized void onConfNoStreamNotify(final String strJson) {
        int secs = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            secs = jsonObject.optInt("noStreamSeconds");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalSecs = secs;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfNoStreamNotify(finalSecs);
            }
        });
    }

    /**
     * 会议纪要所处的各个状态。
     */
    public synchronized void onSummaryStateChangedNotify(final String strJson) {
        // Maps the int under the generic key "state" through SummaryState.enumOf; the boolean
        // "state" handlers would read the same JSON differently.
        SummaryState summaryState = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            summaryState = SummaryState.enumOf(jsonObject.optInt("state"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final SummaryState finalSummaryState = summaryState;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSummaryStateChangedNotify(finalSummaryState);
            }
        });
    }

    /**
     * 自己发言请求权限改变。
     */
    public synchronized void onSelfAllowSpeakChanged(final String strJson) {
        // Reads "isAllowSpeak" into a local named result and forwards it as a boolean; false when
        // absent.
        boolean result = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            result = jsonObject.optBoolean("isAllowSpeak");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalResult = result;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfAllowSpeakChanged(finalResult);
            }
        });
    }

    /**
     * Forwards "isSimuInterpretOpened"; distinct from onConfSupportSimuInterpretChanged, which
     * reads "isSupportSimuInterpret".
     */
    public synchronized void onConfIsSimuInterpretOpenedChanged(final String strJson) {
        boolean isOpen = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isOpen = jsonObject.optBoolean("isSimuInterpretOpened");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsOpen = isOpen;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsSimuInterpretOpenedChanged(finalIsOpen);
            }
        });
    }

    /**
     * Forwards the boolean "isDrive"; false when the key is missing.
     */
    public synchronized void onVirtualHumanDriveStateChanged(final String strJson) {
        boolean isDrive = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isDrive = jsonObject.optBoolean("isDrive");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsDrive = isDrive;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onVirtualHumanDriveStateChanged(finalIsDrive);
            }
        });
    }

    /**
     * Forwards the boolean "enableCancelShare"; false on a missing key.
     */
    public synchronized void onConfEnableCancelShareChanged(final String strJson) {
        boolean enableCancelShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            enableCancelShare = jsonObject.optBoolean("enableCancelShare");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalEnableCancelShare = enableCancelShare;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfEnableCancelShareChanged(finalEnableCancelShare);
            }
        });
    }

    /**
     * 参会者达到规格上限通知。
     */
    public synchronized void onParticipantReachMaxNumNotify(final String strJson) {
        // Same two-key shape as onConfCloudRecordErrorNotify: "result" through SDKERR.enumOf and
        // "reasonDesc" through optString, forwarded together in that order.
        SDKERR result = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final SDKERR finalResult = result;
        final String finalReasonDesc = reasonDesc;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onParticipantReachMaxNumNotify(finalResult, finalReasonDesc);
            }
        });
    }

    /**
     * Binds the nested "meetingInfo" object to MeetingInfo; the event is dropped with a log if the
     * object is absent or fromJson gives null.
     */
    public synchronized void onMeetingInfoChanged(final String strJson) {
        MeetingInfo meetingInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("meetingInfo") != null) {
                meetingInfo = JsonUtils.fromJson(jsonObject.optJSONObject("meetingInfo").toString(), MeetingInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final MeetingInfo finalMeetingInfo = meetingInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalMeetingInfo == null) {
                HCLog.error("SDK", "meetingInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onMeetingInfoChanged(finalMeetingInfo);
            }
        });
    }

    /**
     * Forwards the boolean "isAllowJoin"; false when absent.
     */
    public synchronized void onConfIsAllowAudienceJoinChanged(final String strJson) {
        boolean isAllowJoin = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isAllowJoin = jsonObject.optBoolean("isAllowJoin");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsAllowJoin = isAllowJoin;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllowAudienceJoinChanged(finalIsAllowJoin);
            }
        });
    }

    /**
     * 设置是否保留原声通知。
     */
    public synchronized void onEnableOriginVoiceChanged(final String strJson) {
        // Reads the generic key "enable". Five handlers read this key, so the JSON alone does not
        // say which setting it refers to; the invoked method does.
        boolean enable = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            enable = jsonObject.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalEnable = enable;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableOriginVoiceChanged(finalEnable);
            }
        });
    }

    /**
     * 观众列表人数发生变化回调。
     *
     * @see com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo
     */
    public synchronized void onAudienceInfoSizeChanged(final String strJson) {
        // Binds "showAudienceInfo" to ShowAudienceSizeInfo; the key name differs from both the
        // method and the class name, so keep the string as it is.
        ShowAudienceSizeInfo showAudienceInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("showAudienceInfo") != null) {
                showAudienceInfo = JsonUtils.fromJson(jsonObject.optJSONObject("showAudienceInfo").toString(), ShowAudienceSizeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ShowAudienceSizeInfo finalShowAudienceInfo = showAudienceInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalShowAudienceInfo == null) {
                HCLog.error("SDK", "showAudienceInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceInfoSizeChanged(finalShowAudienceInfo);
            }
        });
    }

    /**
     * Reads "forbidScreenShots" with optInt and maps it through
     * ForbiddenScreenShotsEnableType.enumOf; a boolean value under this key becomes 0, because
     * optInt accepts only numbers and numeric strings.
     */
    public synchronized void onConfForbiddenScreenShotsEnableChanged(final String strJson) {
        ForbiddenScreenShotsEnableType forbidScreenShots = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            forbidScreenShots = ForbiddenScreenShotsEnableType.enumOf(jsonObject.optInt("forbidScreenShots"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ForbiddenScreenShotsEnableType finalForbidScreenShots = forbidScreenShots;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfForbiddenScreenShotsEnableChanged(finalForbidScreenShots);
            }
        });
    }

    /**
     * 接收会议中举手信息。
     *
     * @see ConfHandupInfo
     */
    public synchronized void onConfHandupInfoChanged(final String strJson) {
        // Binds the nested "handupInfo" object to ConfHandupInfo; onSelfHandupChanged reports the
        // local user's own state as a plain boolean.
        ConfHandupInfo handupInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("handupInfo") != null) {
                handupInfo = JsonUtils.fromJson(jsonObject.optJSONObject("handupInfo").toString(), ConfHandupInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ConfHandupInfo finalHandupInfo = handupInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalHandupInfo == null) {
                HCLog.error("SDK", "handupInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfHandupInfoChanged(finalHandupInfo);
            }
        });
    }

    /**
     * 分会场状态更新通知。
     */
    public synchronized void onBreakoutConfStateChanged(final String strJson) {
        // Maps "breakoutConfStatus" through BreakoutConfStatus.enumOf; absent means enumOf(0).
        BreakoutConfStatus breakoutConfStatus = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            breakoutConfStatus = BreakoutConfStatus.enumOf(jsonObject.optInt("breakoutConfStatus"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final BreakoutConfStatus finalBreakoutConfStatus = breakoutConfStatus;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onBreakoutConfStateChanged(finalBreakoutConfStatus);
            }
        });
    }

    /**
     * Maps "chatPermission" through ChatPermission.enumOf and forwards it unchecked.
     */
    public synchronized void onChatPermissionChanged(final String strJson) {
        ChatPermission chatPermission = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            chatPermission = ChatPermission.enumOf(jsonObject.optInt("chatPermission"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ChatPermission finalChatPermission = chatPermission;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onChatPermissionChanged(finalChatPermission);
            }
        });
    }

    /**
     * Reads the generic key "isAllow" into locals named isAllowJoin and finalIsAllowJoin and
     * forwards it as the camera flag; onConfIsAllowRenameChanged reads the same key.
     */
    public synchronized void onIsAllowOpenCameraChanged(final String strJson) {
        boolean isAllowJoin = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isAllowJoin = jsonObject.optBoolean("isAllow");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsAllowJoin = isAllowJoin;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onIsAllowOpenCameraChanged(finalIsAllowJoin);
            }
        });
    }

    /**
     * The non-final local is named finalCanSwitchAudience and its captured copy
     * finalFinalCanSwitchAudience; the value comes from "canSwitchAudience" and defaults to false.
     */
    public synchronized void onSelfCanSwitchToAudienceChanged(final String strJson) {
        boolean finalCanSwitchAudience = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            finalCanSwitchAudience = jsonObject.optBoolean("canSwitchAudience");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalFinalCanSwitchAudience = finalCanSwitchAudience;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfCanSwitchToAudienceChanged(finalFinalCanSwitchAudience);
            }
        });
    }

    /**
     * 接收自己举手状态变化通知。
     */
    public synchronized void onSelfHandupChanged(final String strJson) {
        // Reads "isHandup" into a copy named finalHasHandup and forwards it as a boolean.
        boolean isHandup = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isHandup = jsonObject.optBoolean("isHandup");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalHasHandup = isHandup;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHandupChanged(finalHasHandup);
            }
        });
    }

    /**
     * Reads the shared key "enable" and forwards it as the allow-open-camera setting; false when
     * absent.
     */
    public synchronized void onEnableAllowOpenCameraChanged(final String strJson) {
        boolean isEnable = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            isEnable = jsonObject.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsEnable = isEnable;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableAllowOpenCameraChanged(finalIsEnable);
            }
        });

    }

    /**
     * Reads "hasRecordPermission", the same key onSelfHasLocalRecordPermissionChanged uses, but
     * forwards only that one flag.
     */
    public synchronized void onSelfHasCloudRecordPermissionChanged(final String strJson) {
        boolean hasRecordPermission = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            hasRecordPermission = jsonObject.optBoolean("hasRecordPermission");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalHasRecordPermission = hasRecordPermission;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasCloudRecordPermissionChanged(finalHasRecordPermission);
            }
        });
    }

    /**
     * Forwards the boolean "hasLivePermission"; false when the key is missing.
     */
    public synchronized void onSelfHasCloudLivePermissionChanged(final String strJson) {
        boolean hasLivePermission = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            hasLivePermission = jsonObject.optBoolean("hasLivePermission");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalHasLivePermission = hasLivePermission;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasCloudLivePermissionChanged(finalHasLivePermission);
            }
        });
    }

    /**
     * Maps "confModeType" through ConfModeType.enumOf; absent means enumOf(0).
     */
    public synchronized void onConfModeTypeChanged(String strJson) {
        ConfModeType confModeType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            confModeType = ConfModeType.enumOf(jsonObject.optInt("confModeType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ConfModeType finalConfModeType = confModeType;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfModeTypeChanged(finalConfModeType);
            }
        });
    }

    /**
     * @see WaterMarkEnableType
     */
    public synchronized void onConfWaterMarkEnableChanged(String strJson) {
        // Reads the int "waterMark" and maps it through WaterMarkEnableType.enumOf; the flag
        // variable is declared before the value, unlike most handlers, with no effect on
        // behaviour.
        boolean hasJsonException = false;
        WaterMarkEnableType waterMarkEnable = null;

        try {
            JSONObject jsonObject = new JSONObject(strJson);
            waterMarkEnable = WaterMarkEnableType.enumOf(jsonObject.optInt("waterMark"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final WaterMarkEnableType finalWaterMarkEnable = waterMarkEnable;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfWaterMarkEnableChanged(finalWaterMarkEnable);
            }
        });
    }

    /**
     * Same "result"/"reasonDesc" pair as the other error handlers, with the code held in a local
     * named sdkerr.
     */
    public synchronized void onOperateNetworkErrNotify(String strJson) {
        SDKERR sdkerr = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            sdkerr = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final SDKERR finalSdkerr = sdkerr;
        final String finalReasonDesc = reasonDesc;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onOperateNetworkErrNotify(finalSdkerr, finalReasonDesc);
            }
        });
    }

    /**
     * Parses "joinStatus" through JoinStatusType.enumOf like the other enum handlers, but its task
     * also calls DataConfHelper.leaveDataConf with the raw text before any check.
     */
    public synchronized void onJoinStatusChanged(String strJson) {
        JoinStatusType joinStatusType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            joinStatusType = JoinStatusType.enumOf(jsonObject.optInt("joinStatus"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final JoinStatusType finalJoinStatusType = joinStatusType;

        MainThreadExecutor.getInstance().post(() -> {
            // Runs before the exception check and receives the unparsed string, so leaveDataConf
            // is called for every join-status message, malformed ones included, and before any
            // listener hears the new status. The parameter is effectively final, so it is captured
            // directly.
            DataConfHelper.leaveDataConf(strJson);
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onJoinStatusChanged(finalJoinStatusType);
            }
        });
    }

    /**
     * Reads the key "permission" and maps it through InterruptSharePermission.enumOf; absent means
     * enumOf(0).
     */
    public synchronized void onInterruptSharePermissionChanged(String json) {
        InterruptSharePermission state = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            state = InterruptSharePermission.enumOf(jsonObject.optInt("permission"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final InterruptSharePermission finalState = state;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInterruptSharePermissionChanged(finalState);
            }
        });
    }

    /**
     * Reads the int "localRecordState" and maps it through LocalRecordState.enumOf, unlike
     * onConfLocalRecordChanged, which binds a whole object.
     */
    public synchronized void onSelfLocalRecordStateChanged(String strJson) {
        LocalRecordState state = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            state = LocalRecordState.enumOf(jsonObject.optInt("localRecordState"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final LocalRecordState finalState = state;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfLocalRecordStateChanged(finalState);
            }
        });
    }

    /**
     * Binds the nested "sensitiveWordLists" object to SensitiveWordList; a JSON array under this
     * key leaves the payload null, because optJSONObject returns only objects.
     */
    public synchronized void onSensitiveWordChanged(String strJson) {
        SensitiveWordList sensitiveWordLists = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("sensitiveWordLists") != null) {
                sensitiveWordLists = JsonUtils.fromJson(jsonObject.optJSONObject("sensitiveWordLists").toString(), SensitiveWordList.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final SensitiveWordList finalSensitiveWordLists = sensitiveWordLists;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalSensitiveWordLists == null) {
                HCLog.error("SDK", "sensitiveWordLists is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSensitiveWordChanged(finalSensitiveWordLists);
            }
        });
    }

    /**
     * Here the key "result" holds an object bound to TransferChairManResultInfo, whereas the error
     * handlers read "result" as an int code; a numeric "result" in this message leaves the payload
     * null and drops the event.
     */
    public synchronized void onTransferChairManNotify(String strJson) {
        TransferChairManResultInfo result = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.optJSONObject("result") != null) {
                result = JsonUtils.fromJson(jsonObject.optJSONObject("result").toString(), TransferChairManResultInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final TransferChairManResultInfo finalResult = result;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalResult == null) {
                HCLog.error("SDK", "result is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onTransferChairManNotify(finalResult);
            }
        });
    }

    /**
     * Forwards the boolean "isInvite"; separate from onInviteOpenMicNotify, which carries open
     * state, type and inviter.
     */
    public synchronized void onInviteOpenMicChanged(String json) {
        boolean isInvite = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            isInvite = jsonObject.optBoolean("isInvite");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsInvite = isInvite;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInviteOpenMicChanged(finalIsInvite);
            }
        });
    }

    /**
     * The local named hasJsonException holds the parsed OnlyOpenCameraShowState and
     * finalHasJsonException holds the error flag; finalHasJsonException1 and finalStrJson are
     * their captured copies. The value comes from "onlyOpenCameraShowState" through enumOf.
     */
    public synchronized void onOnlyOpenCameraShowStateChanged(String json) {
        OnlyOpenCameraShowState hasJsonException = null;
        boolean finalHasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            hasJsonException = OnlyOpenCameraShowState.enumOf(jsonObject.optInt("onlyOpenCameraShowState"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            finalHasJsonException = true;
        }
        final boolean finalHasJsonException1 = finalHasJsonException;
        final OnlyOpenCameraShowState finalStrJson = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            // Tests the copied error flag, so a parse failure drops the event even though the
            // flag's name differs from the other handlers.
            if (finalHasJsonException1) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                // Receives the enum value captured as finalStrJson, not any JSON text.
                callback.onOnlyOpenCameraShowStateChanged(finalStrJson);
            }
        });
    }

    /**
     * Binds "selfNameChangedInfo" to SelfNameChangedInfo; the captured copy is named
     * finaSelfNameChangedInfo.
     */
    public synchronized void onSelfNameChanged(String json) {
        SelfNameChangedInfo selfNameChangedInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONObject("selfNameChangedInfo") != null) {
                selfNameChangedInfo = JsonUtils.fromJson(jsonObject.optJSONObject("selfNameChangedInfo").toString(), SelfNameChangedInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final SelfNameChangedInfo finaSelfNameChangedInfo = selfNameChangedInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finaSelfNameChangedInfo == null) {
                HCLog.error("SDK", "selfNameChangedInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfNameChanged(finaSelfNameChangedInfo);
            }
        });
    }

    /**
     * Binds the nested "customMultiPicInfo" object to CustomMultiPicInfo and drops the event if it
     * is absent.
     */
    public synchronized void onCustomMultiPictureInfoChanged(String json) {
        CustomMultiPicInfo customMultiPicInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONObject("customMultiPicInfo") != null) {
                customMultiPicInfo = JsonUtils.fromJson(jsonObject.optJSONObject("customMultiPicInfo").toString(), CustomMultiPicInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final CustomMultiPicInfo finalCustomMultiPicInfo = customMultiPicInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalCustomMultiPicInfo == null) {
                HCLog.error("SDK", "customMultiPicInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onCustomMultiPictureInfoChanged(finalCustomMultiPicInfo);
            }
        });
    }

    /**
     * Forwards the int "audienceListLimit"; a missing key forwards 0, which listeners cannot tell
     * from a real limit of 0.
     */
    public synchronized void onAudienceListLimitChanged(String json) {
        int audienceListLimit = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            audienceListLimit = jsonObject.optInt("audienceListLimit");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalAudienceListLimit = audienceListLimit;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceListLimitChanged(finalAudienceListLimit);
            }
        });
    }

    /**
     * Binds the nested "guestWaitingBeforeConfInfo" object to GuestWaitingBeforeConfInfo; only
     * JSONException from the outer text sets the exception flag.
     */
    public synchronized void onGuestWaitingBeforeConfInfoChanged(String json) {
        GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONObject("guestWaitingBeforeConfInfo") != null) {
                guestWaitingBeforeConfInfo = JsonUtils.fromJson(jsonObject.optJSONObject("guestWaitingBeforeConfInfo").toString(), GuestWaitingBeforeConfInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final GuestWaitingBeforeConfInfo finalGuestWaitingBeforeConfInfo = guestWaitingBeforeConfInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalGuestWaitingBeforeConfInfo == null) {
                HCLog.error("SDK", "guestWaitingBeforeConfInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onGuestWaitingBeforeConfInfoChanged(finalGuestWaitingBeforeConfInfo);
            }
        });
    }

    /**
     * Binds "serverMultiPicInfo" to ServerMultiPicInfo; a null payload is logged and the listeners
     * are skipped.
     */
    public synchronized void onServerMultiPicChanged(String json) {
        ServerMultiPicInfo serverMultiPicInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONObject("serverMultiPicInfo") != null) {
                serverMultiPicInfo = JsonUtils.fromJson(jsonObject.optJSONObject("serverMultiPicInfo").toString(), ServerMultiPicInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final ServerMultiPicInfo finalServerMultiPicInfo = serverMultiPicInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalServerMultiPicInfo == null) {
                HCLog.error("SDK", "serverMultiPicInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onServerMultiPicChanged(finalServerMultiPicInfo);
            }
        });
    }

    /**
     * Forwards the int "vmrMaxDuration"; a string like "120" is coerced to 120, and {} forwards 0.
     */
    public synchronized void onConfVmrMaxDurationChanged(String json) {
        int vmrMaxDuration = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            vmrMaxDuration = jsonObject.optInt("vmrMaxDuration");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalVmrMaxDuration = vmrMaxDuration;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfVmrMaxDurationChanged(finalVmrMaxDuration);
            }
        });
    }

    /**
     * Binds the nested "broadcastInfo" object to BroadcastInfo and drops the event with a log when
     * it is missing.
     */
    public synchronized void onConfBroadcastInfoChanged(String json) {
        BroadcastInfo broadcastInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONObject("broadcastInfo") != null) {
                broadcastInfo = JsonUtils.fromJson(jsonObject.optJSONObject("broadcastInfo").toString(), BroadcastInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final BroadcastInfo finalBroadcastInfo = broadcastInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalBroadcastInfo == null) {
                HCLog.error("SDK", "broadcastInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfBroadcastInfoChanged(finalBroadcastInfo);
            }
        });
    }

    /**
     * Binds "broadcastAuxPicInfo" to BroadcastAuxPicInfo; it is separate from
     * onConfBroadcastInfoChanged and arrives in its own message.
     */
    public synchronized void onConfBroadcastAuxPicInfoChanged(String json) {
        BroadcastAuxPicInfo broadcastAuxPicInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONObject("broadcastAuxPicInfo") != null) {
                broadcastAuxPicInfo = JsonUtils.fromJson(jsonObject.optJSONObject("broadcastAuxPicInfo").toString(), BroadcastAuxPicInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final BroadcastAuxPicInfo finalBroadcastAuxPicInfo = broadcastAuxPicInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalBroadcastAuxPicInfo == null) {
                HCLog.error("SDK", "broadcastAuxPicInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfBroadcastAuxPicInfoChanged(finalBroadcastAuxPicInfo);
            }
        });
    }

    /**
     * Binds "cloudRecordInfo" to CloudRecordInfo; cloud recording errors arrive separately through
     * onConfCloudRecordErrorNotify.
     */
    public synchronized void onConfCloudRecordChanged(String json) {
        CloudRecordInfo cloudRecordInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONObject("cloudRecordInfo") != null) {
                cloudRecordInfo = JsonUtils.fromJson(jsonObject.optJSONObject("cloudRecordInfo").toString(), CloudRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final CloudRecordInfo finalCloudRecordInfo = cloudRecordInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            if (finalCloudRecordInfo == null) {
                HCLog.error("SDK", "cloudRecordInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfCloudRecordChanged(finalCloudRecordInfo);
            }
        });
    }

    /**
     * Reads the shared key "enable" and forwards it as the force-close-camera setting.
     */
    public synchronized void onEnableForceCloseCameraChanged(String json) {
        boolean isEnable = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            isEnable = jsonObject.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsEnable = isEnable;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableForceCloseCameraChanged(finalIsEnable);
            }
        });
    }

    /**
     * Reads the shared key "enable" and forwards it as the request-annotation setting; false when
     * absent.
     */
    public synchronized void onEnableRequestAnnotationNotify(String json) {
        boolean isEnable = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            isEnable = jsonObject.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsEnable = isEnable;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableRequestAnnotationNotify(finalIsEnable);
            }
        });
    }

    /**
     * Reads the shared key "enable" for the annotator dynamic background setting; the brace on the
     * next line is only layout.
     */
    public synchronized void onEnableAnnotatorDynamicBackgroundNotify(String json)
    {
        boolean isEnable = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            isEnable = jsonObject.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsEnable = isEnable;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableAnnotatorDynamicBackgroundNotify(finalIsEnable);
            }
        });
    }
}
