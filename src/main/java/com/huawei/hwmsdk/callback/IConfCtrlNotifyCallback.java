/*
 * Receives conference-control notifications as JSON text, turns each one into a typed value and
 * relays it on the main thread to every listener in a shared list. Most handlers parse the text
 * with org.json, pull one nested object by a fixed key and map it to a model class through
 * JsonUtils.fromJson. A few read a plain int, string or boolean field, and several carry no
 * payload. Each handler runs synchronized on this instance, then posts one task to
 * MainThreadExecutor; that task drops the event on a parse error or a missing nested object, and
 * otherwise calls the matching listener method on each entry of callbacks. One handler instead
 * passes its raw text to CallbackManager.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlNotifyCallback;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.RecordRequestParam;
import com.huawei.hwmsdk.model.param.ScanJoinConfResultParam;
import com.huawei.hwmsdk.model.result.AddAttendeeResultList;
import com.huawei.hwmsdk.model.result.AppNotifyList;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeesList;
import com.huawei.hwmsdk.model.result.BreakoutConfSetting;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.LatestChatMessageInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeNotifyInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;
import com.huawei.hwmsdk.model.result.RecordNotifyWhenConfEndInfo;
import com.huawei.hwmsdk.model.result.SubtitleRecordInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;
import com.huawei.hwmsdk.model.result.VirtualHumanDriveInfoNotifyList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * 会议中控callback
 */
public class IConfCtrlNotifyCallback extends BaseCallback {
    /**
     * Listeners that each event is relayed to. The constructor stores the caller's list by
     * reference, and each posted task reads this field only when it runs on the main thread. So
     * the list contents at that moment, not at the time of the notification, decide who is called.
     * An empty list turns every event into a no-op after parsing.
     */
    public List<IHwmConfCtrlNotifyCallback> callbacks;

    /**
     * Passes the fixed name IHwmConfCtrlNotifyCallback to BaseCallback and keeps the given
     * listener list by reference, without copying it.
     */
    public IConfCtrlNotifyCallback(List<IHwmConfCtrlNotifyCallback> callbacks) {
        super("IHwmConfCtrlNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Parses the text, maps its resultList object to AddAttendeeResultList and relays it on the
     * main thread. Example: {"resultList":{...}} yields one model that is handed to every
     * listener. With {} or {"resultList":5} the model stays null, so the task logs and notifies
     * nobody. Text that is not JSON sets the exception flag, and the task likewise returns early.
     * Parsing happens on the calling thread under this instance's lock; listener calls happen
     * later on the main thread.
     */
    public synchronized void onAddAttendeeNotify(String addAttendeeResultList) {
        JSONObject jsonObject = null;
        AddAttendeeResultList mAddAttendeeResultList = null;
        boolean hasJsonException = false;
        try {
            // Throws JSONException for text that is not a JSON object; the exception lands in the
            // catch below instead of escaping to the caller.
            jsonObject = new JSONObject(addAttendeeResultList);
            // optJSONObject gives null both when the key is absent and when its value is not an
            // object, so either case leaves the model null rather than failing.
            if (null == jsonObject.optJSONObject("resultList")) {
            } else {
                // The nested object is turned back into text and mapped a second time, by
                // JsonUtils, into the model class.
                mAddAttendeeResultList = JsonUtils.fromJson(
                        jsonObject.optJSONObject("resultList").toString(), AddAttendeeResultList.class);
            }
        } catch (JSONException e) {
            // The flag carries the failure into the posted task, which reports it again and skips
            // dispatch; the caller itself sees no exception.
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        // Final copies are needed because a lambda can only capture effectively final locals, and
        // the originals are reassigned inside the try block.
        final AddAttendeeResultList mAddAttendeeResultListTmp = mAddAttendeeResultList;
        final boolean hasJsonExceptionTmp = hasJsonException;
        // The post happens while this instance's lock is still held, but the task body runs later
        // on the main thread, outside that lock.
        MainThreadExecutor.getInstance().post(() -> {
            // The exception check comes first, so a parse failure is reported as such and not as a
            // missing resultList.
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mAddAttendeeResultListTmp) {
                HCLog.error("SDK", "resultList is null ");
                return;
            }
            // Every listener receives the same model instance, in list order.
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAddAttendeeNotify(mAddAttendeeResultListTmp);
            }

        });
    }

    /**
     * Reads two flat fields instead of a nested object: result, converted to SDKERR, and
     * reasonDesc. The task has no null check, so listeners are called whenever the text parses,
     * even if both fields are missing.
     */
    public synchronized void onAllowWaitingAttendeeEnterNotify(String allowWaitingAttendeeEnterNotifyParam) {
        JSONObject jsonObject = null;
        SDKERR resultTemp = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(allowWaitingAttendeeEnterNotifyParam);
            // optInt yields 0 when result is absent or not numeric, so {} becomes
            // SDKERR.enumOf(0).
            resultTemp = SDKERR.enumOf(jsonObject.optInt("result"));
            // optString yields an empty string, not null, when reasonDesc is absent. reasonDesc
            // stays null only when parsing failed, and then the task returns before using it.
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean hasJsonExceptionTmp = hasJsonException;
        final SDKERR resultTempTmp = resultTemp;
        final String reasonDescTmp = reasonDesc;
        // Dispatch is deferred through MainThreadExecutor rather than done on the thread that
        // delivered the notification.
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAllowWaitingAttendeeEnterNotify(resultTempTmp, reasonDescTmp);
            }

        });
    }

    /**
     * Maps the askHelpParam object to AnswerHelpParam. The key is the same one onAskHelpNotify
     * reads; only the target class and the listener method differ, so the same JSON shape is
     * delivered either way depending on which handler is invoked.
     */
    public synchronized void onAnswerHelpNotify(String askHelpParam) {
        JSONObject jsonObject = null;
        AnswerHelpParam mAskHelpParam = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(askHelpParam);
            if (null == jsonObject.optJSONObject("askHelpParam")) {
            } else {
                // fromJson receives the nested object's own text, not the whole payload.
                mAskHelpParam = JsonUtils.fromJson(
                        jsonObject.optJSONObject("askHelpParam").toString(), AnswerHelpParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final AnswerHelpParam mAskHelpParamTmp = mAskHelpParam;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Reached when the text parsed but askHelpParam was missing or not an object; the
            // event is logged and dropped.
            if (null == mAskHelpParamTmp) {
                HCLog.error("SDK", "askHelpParam is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAnswerHelpNotify(mAskHelpParamTmp);
            }

        });
    }

    /**
     * Maps the param object to AnswerParam and relays it to
     * onAnswerLocalRecordPermissionRequestNotify. onAnswerStartCloudRecordRequestNotify reads the
     * same key into the same class, so the two differ only in which listener method is called.
     */
    public synchronized void onAnswerLocalRecordPermissionRequestNotify(String answerParam) {
        JSONObject jsonObject = null;
        AnswerParam mParam = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(answerParam);
            if (null == jsonObject.optJSONObject("param")) {
            } else {
                mParam = JsonUtils.fromJson(
                        jsonObject.optJSONObject("param").toString(), AnswerParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final AnswerParam mParamTmp = mParam;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mParamTmp) {
                HCLog.error("SDK", "param is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAnswerLocalRecordPermissionRequestNotify(mParamTmp);
            }

        });
    }

    /**
     * Reads userId and result as flat fields and relays both. Example: {"userId":7,"result":0}
     * gives listeners 7 and SDKERR.enumOf(0). With {}, listeners get 0 and SDKERR.enumOf(0),
     * because optInt falls back to 0 and there is no missing-field check.
     */
    public synchronized void onAnswerShareNotify(String answerShareInfo) {
        JSONObject jsonObject = null;
        // These defaults remain when parsing fails, but the task then returns before reading them.
        int userId = 0;
        SDKERR result = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(answerShareInfo);
            userId = jsonObject.optInt("userId");
            result = SDKERR.enumOf(jsonObject.optInt("result"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean hasJsonExceptionTmp = hasJsonException;
        final int userIdTmp = userId;
        final SDKERR resultTmp = result;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAnswerShareNotify(userIdTmp, resultTmp);
            }

        });
    }

    /**
     * Same shape as the local-recording answer handler: param becomes an AnswerParam, and a
     * missing or non-object param stops dispatch with a log line.
     */
    public synchronized void onAnswerStartCloudRecordRequestNotify(String answerParam) {
        JSONObject jsonObject = null;
        AnswerParam mParam = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(answerParam);
            if (null == jsonObject.optJSONObject("param")) {
            } else {
                mParam = JsonUtils.fromJson(
                        jsonObject.optJSONObject("param").toString(), AnswerParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final AnswerParam mParamTmp = mParam;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mParamTmp) {
                HCLog.error("SDK", "param is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAnswerStartCloudRecordRequestNotify(mParamTmp);
            }

        });
    }

    /**
     * Reads the integer bandwidth field and relays it. A missing or non-numeric bandwidth becomes
     * 0 and is still delivered, so a listener cannot tell it from a real zero.
     */
    public synchronized void onAppDataMaxRecvBandWidthChange(String bandWidthInfo) {
        JSONObject jsonObject = null;
        int data = 0;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(bandWidthInfo);
            data = jsonObject.optInt("bandwidth");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final int dataTmp = data;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAppDataMaxRecvBandWidthChange(dataTmp);
            }

        });
    }

    /**
     * Maps the list value to AppNotifyList; it must be a JSON object for optJSONObject to return
     * it. An array under list makes optJSONObject return null, so the event is logged as list is
     * null and dropped.
     */
    public synchronized void onAppNotify(String appNotifyList) {
        JSONObject jsonObject = null;
        AppNotifyList mAppNotifyList = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(appNotifyList);
            if (null == jsonObject.optJSONObject("list")) {
            } else {
                mAppNotifyList = JsonUtils
                        .fromJson(jsonObject.optJSONObject("list").toString(), AppNotifyList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final AppNotifyList mAppNotifyListTmp = mAppNotifyList;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mAppNotifyListTmp) {
                HCLog.error("SDK", "list is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAppNotify(mAppNotifyListTmp);
            }

        });
    }

    /**
     * Maps askHelpParam to AskHelpParam. The JSON handling matches onAnswerHelpNotify, which reads
     * the same key into AnswerHelpParam.
     */
    public synchronized void onAskHelpNotify(String askHelpParam) {
        JSONObject jsonObject = null;
        AskHelpParam mAskHelpParam = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(askHelpParam);
            if (null == jsonObject.optJSONObject("askHelpParam")) {
            } else {
                mAskHelpParam = JsonUtils.fromJson(
                        jsonObject.optJSONObject("askHelpParam").toString(), AskHelpParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final AskHelpParam mAskHelpParamTmp = mAskHelpParam;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mAskHelpParamTmp) {
                HCLog.error("SDK", "askHelpParam is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAskHelpNotify(mAskHelpParamTmp);
            }

        });
    }

    /**
     * Maps breakoutConfAttendeesList to BreakoutConfAttendeesList.
     * onAttendeesListBeforeBreakoutConfNotify reads the same key into the same class, and
     * onOnlineAttendeeListInBreakoutConfNotify uses the same class under a different key.
     */
    public synchronized void onAttendeeListSupportBreakoutConfNotify(String breakoutConfAttendeesList) {
        JSONObject jsonObject = null;
        BreakoutConfAttendeesList mBreakoutConfAttendeesList = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(breakoutConfAttendeesList);
            if (null == jsonObject.optJSONObject("breakoutConfAttendeesList")) {
            } else {
                mBreakoutConfAttendeesList = JsonUtils.fromJson(
                        jsonObject.optJSONObject("breakoutConfAttendeesList").toString(), BreakoutConfAttendeesList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final BreakoutConfAttendeesList mBreakoutConfAttendeesListTmp = mBreakoutConfAttendeesList;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mBreakoutConfAttendeesListTmp) {
                HCLog.error("SDK", "breakoutConfAttendeesList is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAttendeeListSupportBreakoutConfNotify(mBreakoutConfAttendeesListTmp);
            }

        });
    }

    /**
     * Parsing is identical to onAttendeeListSupportBreakoutConfNotify; the only difference is the
     * listener method that receives the list.
     */
    public synchronized void onAttendeesListBeforeBreakoutConfNotify(String breakoutConfAttendeesList) {
        JSONObject jsonObject = null;
        BreakoutConfAttendeesList mBreakoutConfAttendeesList = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(breakoutConfAttendeesList);
            if (null == jsonObject.optJSONObject("breakoutConfAttendeesList")) {
            } else {
                mBreakoutConfAttendeesList = JsonUtils.fromJson(
                        jsonObject.optJSONObject("breakoutConfAttendeesList").toString(), BreakoutConfAttendeesList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final BreakoutConfAttendeesList mBreakoutConfAttendeesListTmp = mBreakoutConfAttendeesList;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mBreakoutConfAttendeesListTmp) {
                HCLog.error("SDK", "breakoutConfAttendeesList is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onAttendeesListBeforeBreakoutConfNotify(mBreakoutConfAttendeesListTmp);
            }

        });
    }

    /**
     * Maps confConnectedInfo to ConfConnectedInfo. Unlike the other handlers, it also switches the
     * audio route inside the posted task.
     */
    public synchronized void onBreakoutConfConnectedNotify(String confConnectedInfo) {
        JSONObject jsonObject = null;
        ConfConnectedInfo mConfConnectedInfo = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(confConnectedInfo);
            if (null == jsonObject.optJSONObject("confConnectedInfo")) {
            } else {
                mConfConnectedInfo = JsonUtils.fromJson(
                        jsonObject.optJSONObject("confConnectedInfo").toString(), ConfConnectedInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final ConfConnectedInfo mConfConnectedInfoTmp = mConfConnectedInfo;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            // This runs before both checks. The call-state audio route is therefore set on the
            // main thread even when parsing failed or confConnectedInfo was missing and no
            // listener is notified.
            AudioRouteHelper.setInCall();
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mConfConnectedInfoTmp) {
                HCLog.error("SDK", "confConnectedInfo is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onBreakoutConfConnectedNotify(mConfConnectedInfoTmp);
            }
        });
    }

    /**
     * Maps breakoutSettingInfo to BreakoutConfSetting; a missing or non-object value is logged
     * with the key name and dropped.
     */
    public synchronized void onBreakoutConfSettingNotify(String breakoutSettingInfo) {
        JSONObject jsonObject = null;
        BreakoutConfSetting mBreakoutConfSetting = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(breakoutSettingInfo);
            if (null == jsonObject.optJSONObject("breakoutSettingInfo")) {
            } else {
                mBreakoutConfSetting = JsonUtils.fromJson(
                        jsonObject.optJSONObject("breakoutSettingInfo").toString(), BreakoutConfSetting.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final BreakoutConfSetting mBreakoutConfSettingTmp = mBreakoutConfSetting;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mBreakoutConfSettingTmp) {
                HCLog.error("SDK", "breakoutSettingInfo is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onBreakoutConfSettingNotify(mBreakoutConfSettingTmp);
            }

        });
    }

    /**
     * Maps the info object to LatestChatMessageInfo. The payload key is info, not the parameter
     * name, so text shaped as {"chatMessageRefreshNotify":{...}} would be logged as info is null
     * and dropped.
     */
    public synchronized void onChatMessageRefreshNotify(String chatMessageRefreshNotify) {
        JSONObject jsonObject = null;
        LatestChatMessageInfo info = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(chatMessageRefreshNotify);
            if (null == jsonObject.optJSONObject("info")) {
            } else {
                info = JsonUtils.fromJson(
                        jsonObject.optJSONObject("info").toString(), LatestChatMessageInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final LatestChatMessageInfo infoTmp = info;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == infoTmp) {
                HCLog.error("SDK", "info is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onChatMessageRefreshNotify(infoTmp);
            }

        });
    }

    /**
     * Reads the boolean isShare and relays it. optBoolean returns false when the key is absent,
     * and org.json also accepts the strings true and false here. So {"isShare":"true"} gives true,
     * while {} gives false and is still delivered.
     */
    public synchronized void onInviteShareNotify(String inviteShareInfo) {
        JSONObject jsonObject = null;
        boolean isShare = false;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(inviteShareInfo);
            isShare = jsonObject.optBoolean("isShare");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean isShareTmp = isShare;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onInviteShareNotify(isShareTmp);
            }

        });
    }

    /**
     * Maps param to RecordRequestParam for the local-recording request;
     * onStartCloudRecordRequestNotify reads the same key into the same class.
     */
    public synchronized void onLocalRecordPermissionRequestNotify(String recordRequestParam) {
        JSONObject jsonObject = null;
        RecordRequestParam param = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(recordRequestParam);
            if (null == jsonObject.optJSONObject("param")) {
            } else {
                param = JsonUtils.fromJson(
                        jsonObject.optJSONObject("param").toString(), RecordRequestParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final RecordRequestParam paramTmp = param;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == paramTmp) {
                HCLog.error("SDK", "param is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onLocalRecordPermissionRequestNotify(paramTmp);
            }

        });
    }

    /**
     * Maps moveBreakoutConfAttendeeInfo to MoveBreakoutConfAttendeeInfo. The sibling
     * onMoveBreakoutConfAttendeeNotify uses a different key, notifyInfo, and a different model
     * class.
     */
    public synchronized void onMoveAttendeeInBreakoutConfNotify(String moveBreakoutConfAttendeeInfo) {
        JSONObject jsonObject = null;
        MoveBreakoutConfAttendeeInfo mMoveBreakoutConfAttendeeInfo = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(moveBreakoutConfAttendeeInfo);
            if (null == jsonObject.optJSONObject("moveBreakoutConfAttendeeInfo")) {
            } else {
                mMoveBreakoutConfAttendeeInfo = JsonUtils.fromJson(
                        jsonObject.optJSONObject("moveBreakoutConfAttendeeInfo").toString(), MoveBreakoutConfAttendeeInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final MoveBreakoutConfAttendeeInfo mMoveBreakoutConfAttendeeInfoTmp = mMoveBreakoutConfAttendeeInfo;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mMoveBreakoutConfAttendeeInfoTmp) {
                HCLog.error("SDK", "moveBreakoutConfAttendeeInfo is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onMoveAttendeeInBreakoutConfNotify(mMoveBreakoutConfAttendeeInfoTmp);
            }

        });
    }

    /**
     * Maps notifyInfo to MoveBreakoutConfAttendeeNotifyInfo. As elsewhere, the model is built on
     * the calling thread, and only the null check and listener calls run on the main thread.
     */
    public synchronized void onMoveBreakoutConfAttendeeNotify(String moveBreakoutConfAttendeeNotifyInfo) {
        JSONObject jsonObject = null;
        MoveBreakoutConfAttendeeNotifyInfo mMoveBreakoutConfAttendeeNotifyInfo = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(moveBreakoutConfAttendeeNotifyInfo);
            if (null == jsonObject.optJSONObject("notifyInfo")) {
            } else {
                mMoveBreakoutConfAttendeeNotifyInfo = JsonUtils.fromJson(
                        jsonObject.optJSONObject("notifyInfo").toString(), MoveBreakoutConfAttendeeNotifyInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final MoveBreakoutConfAttendeeNotifyInfo mMoveBreakoutConfAttendeeNotifyInfoTmp = mMoveBreakoutConfAttendeeNotifyInfo;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mMoveBreakoutConfAttendeeNotifyInfoTmp) {
                HCLog.error("SDK", "notifyInfo is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onMoveBreakoutConfAttendeeNotify(mMoveBreakoutConfAttendeeNotifyInfoTmp);
            }

        });
    }

    /**
     * Reads the dynamicBreakoutConfAttendeesList key but maps it to the same
     * BreakoutConfAttendeesList class as the two other attendee-list handlers. Listeners therefore
     * get the same type for online and pre-breakout lists.
     */
    public synchronized void onOnlineAttendeeListInBreakoutConfNotify(String dynamicBreakoutConfAttendeesList) {
        JSONObject jsonObject = null;
        BreakoutConfAttendeesList mDynamicBreakoutConfAttendeesList = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(dynamicBreakoutConfAttendeesList);
            if (null == jsonObject.optJSONObject("dynamicBreakoutConfAttendeesList")) {
            } else {
                mDynamicBreakoutConfAttendeesList = JsonUtils.fromJson(
                        jsonObject.optJSONObject("dynamicBreakoutConfAttendeesList").toString(), BreakoutConfAttendeesList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final BreakoutConfAttendeesList mDynamicBreakoutConfAttendeesListTmp = mDynamicBreakoutConfAttendeesList;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mDynamicBreakoutConfAttendeesListTmp) {
                HCLog.error("SDK", "dynamicBreakoutConfAttendeesList is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onOnlineAttendeeListInBreakoutConfNotify(mDynamicBreakoutConfAttendeesListTmp);
            }

        });
    }

    /**
     * Carries no payload, so nothing is parsed; the posted task notifies each listener with no
     * arguments.
     */
    public synchronized void onReQueryChatMessageNotify() {
        boolean hasJsonException = false;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onReQueryChatMessageNotify();
            }

        });
    }

    /**
     * Maps realTimeSubtitle to RealTimeSubtitle. Each subtitle event costs a JSON parse plus a
     * second mapping pass in JsonUtils before it is posted.
     */
    public synchronized void onRealTimeSubtitleInfoNotify(String realTimeSubtitle) {
        JSONObject jsonObject = null;
        RealTimeSubtitle subTitle = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(realTimeSubtitle);
            if (null == jsonObject.optJSONObject("realTimeSubtitle")) {
            } else {
                subTitle = JsonUtils.fromJson(
                        jsonObject.optJSONObject("realTimeSubtitle").toString(), RealTimeSubtitle.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final RealTimeSubtitle subTitleTmp = subTitle;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == subTitleTmp) {
                HCLog.error("SDK", "realTimeSubtitle is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onRealTimeSubtitleInfoNotify(subTitleTmp);
            }

        });
    }

    /**
     * Maps recordInfo to RecordNotifyWhenConfEndInfo. When recordInfo is absent, the event is
     * dropped rather than delivered with empty data.
     */
    public synchronized void onRecordWhenEndConfNotify(String recordWhenEndConfNotify) {
        JSONObject jsonObject = null;
        RecordNotifyWhenConfEndInfo recordInfo = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(recordWhenEndConfNotify);
            if (null == jsonObject.optJSONObject("recordInfo")) {
            } else {
                recordInfo = JsonUtils.fromJson(
                        jsonObject.optJSONObject("recordInfo").toString(), RecordNotifyWhenConfEndInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final RecordNotifyWhenConfEndInfo recordInfoTmp = recordInfo;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == recordInfoTmp) {
                HCLog.error("SDK", "recordInfo is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onRecordWhenEndConfNotify(recordInfoTmp);
            }

        });
    }

    /**
     * No payload: posts a task that calls onRecvRequestAnnotationNotify on each listener.
     */
    public synchronized void onRecvRequestAnnotationNotify() {
        boolean hasJsonException = false;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onRecvRequestAnnotationNotify();
            }

        });
    }

    /**
     * Unlike the other handlers, hands the raw JSON text, unparsed, to CallbackManager under the
     * key requestAnnotation instead of iterating callbacks. Nothing checks the text here, so
     * malformed input is not logged by this class.
     */
    public synchronized void onRequestAnnotationResult(String confRequestInfo) {
        MainThreadExecutor.getInstance().post(() -> {
            // An empty action: whatever CallbackManager passes in as requestId is discarded, and
            // the last argument to doCallbackWithResult is null, so any result handling is left to
            // CallbackManager.
            ActionRunnable callback = requestId -> { };
            // The parameter can be captured directly because it is never reassigned, unlike the
            // locals the other handlers copy.
            CallbackManager.getInstance().doCallbackWithResult("requestAnnotation", confRequestInfo, callback, null);
        });
    }

    /**
     * Maps scanJoinConfResultParam to ScanJoinConfResultParam and relays it; missing or non-object
     * data is logged with that key name.
     */
    public synchronized void onScanJoinConfNotify(String scanJoinConfResultParam) {
        JSONObject jsonObject = null;
        ScanJoinConfResultParam mScanJoinConfResultParam = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(scanJoinConfResultParam);
            if (null == jsonObject.optJSONObject("scanJoinConfResultParam")) {
            } else {
                mScanJoinConfResultParam = JsonUtils.fromJson(
                        jsonObject.optJSONObject("scanJoinConfResultParam").toString(), ScanJoinConfResultParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final ScanJoinConfResultParam mScanJoinConfResultParamTmp = mScanJoinConfResultParam;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mScanJoinConfResultParamTmp) {
                HCLog.error("SDK", "scanJoinConfResultParam is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onScanJoinConfNotify(mScanJoinConfResultParamTmp);
            }

        });
    }

    /**
     * Reads userId and relays it. Because optInt falls back to 0, {} and {"userId":0} both reach
     * listeners as user 0.
     */
    public synchronized void onSpecifiedAttendeeLeaveNotify(String specifiedAttendeeLeaveInfo) {
        JSONObject jsonObject = null;
        int userId = 0;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(specifiedAttendeeLeaveInfo);
            userId = jsonObject.optInt("userId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final int userIdTmp = userId;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onSpecifiedAttendeeLeaveNotify(userIdTmp);
            }

        });
    }

    /**
     * Maps param to RecordRequestParam for the cloud-recording request. The log line on a missing
     * param reads the same as in the other param handlers, so it does not say which handler
     * dropped the event.
     */
    public synchronized void onStartCloudRecordRequestNotify(String recordRequestParam) {
        JSONObject jsonObject = null;
        RecordRequestParam mParam = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(recordRequestParam);
            if (null == jsonObject.optJSONObject("param")) {
            } else {
                mParam = JsonUtils.fromJson(
                        jsonObject.optJSONObject("param").toString(), RecordRequestParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final RecordRequestParam mParamTmp = mParam;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mParamTmp) {
                HCLog.error("SDK", "param is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onStartCloudRecordRequestNotify(mParamTmp);
            }

        });
    }

    /**
     * No payload: each listener's onStopBreakoutConfNotify is called on the main thread.
     */
    public synchronized void onStopBreakoutConfNotify() {
        boolean hasJsonException = false;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onStopBreakoutConfNotify();
            }
        });
    }

    /**
     * Maps confInfoInBreakoutConf to ConfInfoInBreakoutConf and relays it to each listener.
     */
    public synchronized void onSubConfListInBreakoutConfNotify(String confInfoInBreakoutConf) {
        JSONObject jsonObject = null;
        ConfInfoInBreakoutConf mConfInfoInBreakoutConf = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(confInfoInBreakoutConf);
            if (null == jsonObject.optJSONObject("confInfoInBreakoutConf")) {
            } else {
                mConfInfoInBreakoutConf = JsonUtils.fromJson(
                        jsonObject.optJSONObject("confInfoInBreakoutConf").toString(), ConfInfoInBreakoutConf.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final ConfInfoInBreakoutConf mConfInfoInBreakoutConfTmp = mConfInfoInBreakoutConf;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mConfInfoInBreakoutConfTmp) {
                HCLog.error("SDK", "confInfoInBreakoutConf is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onSubConfListInBreakoutConfNotify(mConfInfoInBreakoutConfTmp);
            }

        });
    }

    /**
     * Maps subtitleInfo to SubtitleRecordInfo; this key and class are separate from the
     * realTimeSubtitle handler's.
     */
    public synchronized void onSubtitleRecordNotify(String subtitleInfo) {
        JSONObject jsonObject = null;
        SubtitleRecordInfo subtitleRecordInfo = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(subtitleInfo);
            if (null == jsonObject.optJSONObject("subtitleInfo")) {
            } else {
                subtitleRecordInfo = JsonUtils.fromJson(
                        jsonObject.optJSONObject("subtitleInfo").toString(), SubtitleRecordInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final SubtitleRecordInfo subtitleRecordInfoTmp = subtitleRecordInfo;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == subtitleRecordInfoTmp) {
                HCLog.error("SDK", "subtitleInfo is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onSubtitleRecordNotify(subtitleRecordInfoTmp);
            }

        });
    }

    /**
     * Maps switchRoleInfo to SwitchRoleInfo. Example: {"switchRoleInfo":{...}} reaches every
     * listener. {"switchRoleInfo":null} makes optJSONObject return null, so the event is logged
     * and dropped.
     */
    public synchronized void onSwitchRoleNotify(String switchRoleInfo) {
        JSONObject jsonObject = null;
        SwitchRoleInfo switchRole = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(switchRoleInfo);
            if (null == jsonObject.optJSONObject("switchRoleInfo")) {
            } else {
                switchRole = JsonUtils.fromJson(
                        jsonObject.optJSONObject("switchRoleInfo").toString(), SwitchRoleInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final SwitchRoleInfo switchRoleTmp = switchRole;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == switchRoleTmp) {
                HCLog.error("SDK", "switchRoleInfo is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onSwitchRoleNotify(switchRoleTmp);
            }

        });
    }

    /**
     * Reads the list key, like onAppNotify, but maps it to VirtualHumanDriveInfoNotifyList. The
     * two handlers log the identical message list is null, so the log alone does not tell them
     * apart.
     */
    public synchronized void onVirtualHumanDriveInfoNotify(String virtualHumanDriveInfoNotifyList) {
        JSONObject jsonObject = null;
        VirtualHumanDriveInfoNotifyList mVirtualHumanDriveInfoNotifyList = null;
        boolean hasJsonException = false;
        try {
            jsonObject = new JSONObject(virtualHumanDriveInfoNotifyList);
            if (null == jsonObject.optJSONObject("list")) {
            } else {
                mVirtualHumanDriveInfoNotifyList = JsonUtils
                        .fromJson(jsonObject.optJSONObject("list").toString(), VirtualHumanDriveInfoNotifyList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final VirtualHumanDriveInfoNotifyList mVirtualHumanDriveInfoNotifyListTmp = mVirtualHumanDriveInfoNotifyList;
        final boolean hasJsonExceptionTmp = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionTmp) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (null == mVirtualHumanDriveInfoNotifyListTmp) {
                HCLog.error("SDK", "list is null ");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onVirtualHumanDriveInfoNotify(mVirtualHumanDriveInfoNotifyListTmp);
            }

        });
    }

    /**
     * No payload: relays the failure to each listener's onWebsocketAuthFail on the main thread.
     */
    public synchronized void onWebsocketAuthFail() {
        boolean hasJsonException = false;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfCtrlNotifyCallback callbackTemp : callbacks) {
                callbackTemp.onWebsocketAuthFail();
            }

        });
    }


}
