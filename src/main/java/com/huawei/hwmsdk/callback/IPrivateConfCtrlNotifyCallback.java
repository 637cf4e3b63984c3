/*
 * Relays conference-control notifications to every registered IHwmPrivateConfCtrlNotifyCallback by
 * posting to MainThreadExecutor. The two data-less events are forwarded directly. The
 * custom-message event first parses one string field under this object's lock and skips all
 * listeners if the payload is not valid JSON.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadExecutor;

/**
 * IHwmPrivateConfCtrlNotifyCallback实例
 */
public class IPrivateConfCtrlNotifyCallback extends BaseCallback {
    /**
     * Listeners read when each posted task runs; the constructor keeps the caller's list reference
     * instead of copying it.
     */
    public List<IHwmPrivateConfCtrlNotifyCallback> callbacks;

    public IPrivateConfCtrlNotifyCallback(List<IHwmPrivateConfCtrlNotifyCallback> callbacks) {
        super("IHwmPrivateConfCtrlNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * 参会人离开子会场通知
     *
     */
    public synchronized void onEndBreakoutConfNotify() {
        // No payload, so the posted task just tells each listener with no arguments.
        MainThreadExecutor.getInstance().post(() -> {
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCtrlNotifyCallback cb : callbacks) {
                cb.onEndBreakoutConfNotify();
            }
        });
    }

    /**
     * 会议即将结束通知
     *
     */
    public synchronized void onExtendConfNotify() {
        // Also data-less, and forwarded the same way as the previous event.
        MainThreadExecutor.getInstance().post(() -> {
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCtrlNotifyCallback cb : callbacks) {
                cb.onExtendConfNotify();
            }
        });
    }

    /**
     * 会议内自定义消息
     */
    public synchronized void onApplicationNotify(String applicationNotifyData) {
        String applicationJsonInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(applicationNotifyData);
            // Only the "applicationJsonInfo" string is extracted, and it is passed on without
            // further parsing. An absent key gives listeners an empty string.
            applicationJsonInfo = jsonObject.optString("applicationJsonInfo");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Copies the reassigned locals so the lambda can capture effectively final values.
        boolean finalHasJsonException = hasJsonException;
        String finalApplicationJsonInfo = applicationJsonInfo;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCtrlNotifyCallback cb : callbacks) {
                cb.onApplicationNotify(finalApplicationJsonInfo);
            }
        });
    }
}
