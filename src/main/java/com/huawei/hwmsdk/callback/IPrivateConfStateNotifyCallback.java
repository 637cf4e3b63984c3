/*
 * Receives conference-state notifications as JSON strings, turns each into a typed value and
 * forwards it to every listener in callbacks. Each handler parses on the calling thread while
 * holding the object lock, then copies the results into final locals. It then posts a task to
 * MainThreadExecutor that does the fan-out, so the lock is already released when listeners run. A
 * parse failure is only recorded as a flag, so the posted task logs it and notifies nobody.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.VoteInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * The constructor hands BaseCallback the callback-interface name and keeps the given list by
 * reference rather than copying it.
 */
public class IPrivateConfStateNotifyCallback extends BaseCallback {

    /**
     * Public and mutable, and read by the posted lambda when it runs, so the list as it stands at
     * that moment decides who gets the notification.
     */
    public List<IHwmPrivateConfStateNotifyCallback> callbacks;

    /**
     * Constructor.
     *
     * @param list the callbacks to notify
     */
    public IPrivateConfStateNotifyCallback(
            List<IHwmPrivateConfStateNotifyCallback> list) {
        super("IHwmPrivateConfStateNotifyCallback");
        callbacks = list;
    }

    public synchronized void onConfEventInfoNotify(String params) {
        boolean hasJsonException = false;
        String eventInfo = null;
        // A missing eventInfo key gives an empty string from optString, so listeners get "" rather
        // than null; only malformed JSON sets the flag.
        try {
            JSONObject object = new JSONObject(params);
            // parse params
            eventInfo = object.optString("eventInfo");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Lambdas capture only effectively final locals, hence these copies of values assigned
        // inside try/catch.
        String finalEventInfo = eventInfo;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback callback : callbacks) {
                callback.onConfEventInfoNotify(finalEventInfo);
            }
        });
    }

    public synchronized void onAnnotationPermissionChanged(String params) {
        boolean hasJsonException = false;
        AnnotationPermission oPermission = null;
        try {
            JSONObject object = new JSONObject(params);
            // parse params
            AnnotationPermission permission = AnnotationPermission.enumOf(object.optInt("permission"));
            oPermission = permission;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        AnnotationPermission finalAnnotationPermission = oPermission;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback callback : callbacks) {
                callback.onAnnotationPermissionChanged(finalAnnotationPermission);
            }
        });
    }

    public synchronized void onConfSupportAiRecordChanged(String params) {
        boolean hasJsonException = false;
        boolean supportAiRecord = false;
        try {
            JSONObject object = new JSONObject(params);
            // parse params
            boolean sAiRecord = object.optBoolean("supportAiRecord");
            supportAiRecord = sAiRecord;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        boolean finalSupportAiRecord = supportAiRecord;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportAiRecordChanged(finalSupportAiRecord);
            }
        });
    }

    public synchronized void onVoteInfoNotify(String params) {
        boolean hasJsonException = false;
        VoteInfo voteInfoResult = null;
        try {
            JSONObject object = new JSONObject(params);
            // parse params
            VoteInfo voteInfo = null;
            // Only a nested object under voteInfo is converted; a missing key or a non-object
            // value leaves voteInfo null without raising JSONException.
            if (object.optJSONObject("voteInfo") != null) {
                voteInfo = JsonUtils.fromJson(object.optJSONObject("voteInfo").toString(), VoteInfo.class);
            }
            voteInfoResult = voteInfo;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        VoteInfo finalVoteInfoResult = voteInfoResult;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Unlike the first three handlers, a null payload is logged and dropped here instead
            // of being forwarded.
            if (finalVoteInfoResult == null) {
                HCLog.error("SDK", "voteInfo is null ");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback callback : callbacks) {
                callback.onVoteInfoNotify(finalVoteInfoResult);
            }
        });
    }

    /**
     * Carries no payload: nothing is parsed and the flag is never set, so the posted task always
     * reaches the listener loop.
     */
    public synchronized void onChipEncryptInconsistentNotify() {
        boolean hasJsonException = false;
        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback callback : callbacks) {
                callback.onChipEncryptInconsistentNotify();
            }
        });
    }
}
