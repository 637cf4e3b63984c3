/*
 * Does the same parse-then-post work as IPrivateUtilsNotifyCallback, but for
 * IHwmUtilsNotifyCallback listeners. onNetDetectInfoNotify turns the JSON into a
 * UtilsNetDetectResult on the calling thread under this instance's lock. notifyNetDetectInfo then
 * runs on MainThreadExecutor and either logs why nothing was parsed or passes the same object to
 * each listener in list order.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

public class IUtilsNotifyCallback extends BaseCallback {
    public List<IHwmUtilsNotifyCallback> callbacks;

    public IUtilsNotifyCallback(List<IHwmUtilsNotifyCallback> list) {
        super("IHwmUtilsNotifyCallback");
        this.callbacks = list;
    }

    public synchronized void onNetDetectInfoNotify(String json) {
        boolean hasJsonException;
        UtilsNetDetectResult parsed;
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.optJSONObject("utilsNetDetectResult") == null) {
                hasJsonException = false;
                parsed = null;
            } else {
                parsed = JsonUtils.fromJson(jSONObject.optJSONObject("utilsNetDetectResult").toString(), UtilsNetDetectResult.class);
                hasJsonException = false;
            }
        } catch (JSONException e) {
            // A string that is not JSON, such as abc, is logged here and logged again by
            // notifyNetDetectInfo, so one bad notification gives two error lines and no listener
            // call.
            hasJsonException = true;
            parsed = null;
            HCLog.error("SDK", " error: " + e.toString());
        }
        final boolean jsonFailed = hasJsonException;
        final UtilsNetDetectResult utilsNetDetectResult = parsed;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IUtilsNotifyCallback.this.notifyNetDetectInfo(jsonFailed, utilsNetDetectResult);
            }
        });
    }

    private void notifyNetDetectInfo(boolean hasJsonException, UtilsNetDetectResult utilsNetDetectResult) {
        if (hasJsonException) {
            HCLog.error("SDK", "hasJsonException");
        } else if (utilsNetDetectResult == null) {
            HCLog.error("SDK", "utilsNetDetectResult is null ");
        } else {
            // Listeners run one after another on the executor's thread; a listener that throws
            // stops the loop, so later listeners miss that result.
            for (IHwmUtilsNotifyCallback callback : callbacks) {
                callback.onNetDetectInfoNotify(utilsNetDetectResult);
            }
        }
    }
}
