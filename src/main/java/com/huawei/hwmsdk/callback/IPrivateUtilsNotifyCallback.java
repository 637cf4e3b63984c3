/*
 * Turns a native network-detection JSON notification into a UtilsNetDetectResult and hands it to
 * each listener in the callbacks list on MainThreadExecutor. onNetDetectInfoNotify parses on the
 * caller's thread under this instance's lock and posts the outcome. notifyNetDetectInfo then
 * either logs the failure or calls every listener with the same parsed object.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

public class IPrivateUtilsNotifyCallback extends BaseCallback {
    public List<IHwmPrivateUtilsNotifyCallback> callbacks;

    public IPrivateUtilsNotifyCallback(List<IHwmPrivateUtilsNotifyCallback> list) {
        super("IHwmPrivateUtilsNotifyCallback");
        this.callbacks = list;
    }

    public synchronized void onNetDetectInfoNotify(String json) {
        boolean hasJsonException;
        UtilsNetDetectResult parsed;
        try {
            JSONObject jSONObject = new JSONObject(json);
            // optJSONObject returns null both when the key is missing and when its value is not a
            // JSON object, as in {} or {"utilsNetDetectResult":1}; that case throws nothing, so it
            // is logged later as a null result.
            if (jSONObject.optJSONObject("utilsNetDetectResult") == null) {
                hasJsonException = false;
                parsed = null;
            } else {
                parsed = JsonUtils.fromJson(jSONObject.optJSONObject("utilsNetDetectResult").toString(), UtilsNetDetectResult.class);
                hasJsonException = false;
            }
        } catch (JSONException e) {
            hasJsonException = true;
            parsed = null;
            HCLog.error("SDK", " error: " + e.toString());
        }
        // These final copies exist because hasJsonException and parsed are assigned in several
        // branches, so they are not effectively final and the anonymous Runnable could not read
        // them directly.
        final boolean jsonFailed = hasJsonException;
        final UtilsNetDetectResult utilsNetDetectResult = parsed;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsNotifyCallback.this.notifyNetDetectInfo(jsonFailed, utilsNetDetectResult);
            }
        });
    }

    private void notifyNetDetectInfo(boolean hasJsonException, UtilsNetDetectResult utilsNetDetectResult) {
        if (hasJsonException) {
            HCLog.error("SDK", "hasJsonException");
        } else if (utilsNetDetectResult == null) {
            HCLog.error("SDK", "utilsNetDetectResult is null ");
        } else {
            for (IHwmPrivateUtilsNotifyCallback callback : callbacks) {
                callback.onNetDetectInfoNotify(utilsNetDetectResult);
            }
        }
    }
}
