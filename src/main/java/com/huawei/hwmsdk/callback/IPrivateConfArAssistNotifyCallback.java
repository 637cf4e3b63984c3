/*
 * Receives remote-assistance state changes from the native layer as JSON, maps the "arAssistState"
 * integer through ArAssistState.enumOf, and forwards the value on the main thread to every
 * registered listener. Two methods share this shape: one reports the assisted party's state, the
 * other the local user's own state. Each parses under this object's lock, then posts a task that
 * drops the event after a parse error and otherwise calls each listener in list order.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.ArAssistState;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfArAssistNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadExecutor;

/**
 * 远程协助通知回调
 *
 */
public class IPrivateConfArAssistNotifyCallback extends BaseCallback {
    /**
     * Listeners read by the posted tasks at the time those tasks run on the main thread.
     */
    public List<IHwmPrivateConfArAssistNotifyCallback> callbacks;

    /**
     * 构造函数
     *
     * @param callbacks 回调
     */
    public IPrivateConfArAssistNotifyCallback(List<IHwmPrivateConfArAssistNotifyCallback> callbacks) {
        // Hands the JNI notify interface name to BaseCallback.
        super("IHwmPrivateConfArAssistNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * 通知被远程协助方的远程协助状态改变
     *
     * @param arAssistStateInfo arAssistState
     */
    public synchronized void onConfArAssistStateChanged(String arAssistStateInfo) {
        boolean hasJsonException = false;
        ArAssistState arAssistState = null;
        try {
            JSONObject obj = new JSONObject(arAssistStateInfo);
            // A missing key gives 0 through optInt. No null check follows, so whatever enumOf
            // returns for it reaches the listeners.
            arAssistState = ArAssistState.enumOf(obj.optInt("arAssistState"));
        } catch (JSONException e) {
            // Only malformed JSON reaches this branch, because optInt never throws.
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean hasJsonExceptionFinal = hasJsonException;
        final ArAssistState arAssistStateFinal = arAssistState;

        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }

            for (IHwmPrivateConfArAssistNotifyCallback callback : callbacks) {
                callback.onConfArAssistStateChanged(arAssistStateFinal);
            }
        });
    }

    /**
     * 远程协助状态改变通知
     *
     * @param arAssistStateInfo arAssistState
     */
    public synchronized void onSelfArAssistStateChanged(String arAssistStateInfo) {
        boolean hasJsonException = false;
        ArAssistState arAssistState = null;
        try {
            final JSONObject obj = new JSONObject(arAssistStateInfo);
            // This method reads the same key as the conference variant; only the listener method
            // called differs.
            arAssistState = ArAssistState.enumOf(obj.optInt("arAssistState"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.error("SDK", " error: " + e.toString());
        }

        final boolean hasJsonExceptionFinal = hasJsonException;
        final ArAssistState arAssistStateFinal = arAssistState;

        MainThreadExecutor.getInstance().post(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfArAssistNotifyCallback callback : callbacks) {
                callback.onSelfArAssistStateChanged(arAssistStateFinal);
            }
        });
    }

}
