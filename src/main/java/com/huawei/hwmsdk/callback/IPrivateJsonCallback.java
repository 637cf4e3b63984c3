/*
 * Forwards a generic command notification, a JSON object with an integer cmd and a string msg, to
 * every registered listener. Parsing happens under the object lock, and listeners are called from
 * a task posted to MainThreadExecutor.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadExecutor;

public class IPrivateJsonCallback extends BaseCallback {

    public List<IHwmPrivateJsonCallback> callbacks;

    /**
     * Constructor.
     *
     * @param list the callbacks to notify
     */
    public IPrivateJsonCallback(List<IHwmPrivateJsonCallback> list) {
        super("IHwmPrivateJsonCallback");
        callbacks = list;
    }

    public synchronized void notifyMsgFunPtr(String params) {
        boolean hasJsonException = false;
        int cmd = 0;
        String msg = null;
        try {
            JSONObject object = new JSONObject(params);
            // parse params
            cmd = object.optInt("cmd");
            msg = object.optString("msg");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Final copies let the posted lambda capture the parsed values.
        int finalCmd = cmd;
        String finalMsg = msg;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateJsonCallback callback : callbacks) {
                callback.notifyMsgFunPtr(finalCmd, finalMsg);
            }
        });
    }
}
