/*
 * Forwards the native result of starting screen sharing to CallbackManager under the
 * startShareScreen key. The dispatch is posted to MainThreadExecutor with the raw params and an
 * empty runnable, the same pattern as the conference-management results.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareResultCallback;

import java.util.List;

import unnamed.MainThreadExecutor;

/**
 * 会议共享结果通知回调函数集合
 */
public class IConfShareResultCallback extends BaseCallback {

    public List<IHwmConfShareResultCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IConfShareResultCallback(List<IHwmConfShareResultCallback> callbacks) {
        super("IHwmConfShareResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * 开启屏幕共享结果通知回调
     *
     * @param params 回调参数
     */
    public synchronized void onStartShareScreenResult(String params) {
        MainThreadExecutor.getInstance().post(() -> {
            // Nothing extra happens on success; any effect comes from CallbackManager acting on
            // the params.
            ActionRunnable successRunnable = context -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startShareScreen", params, successRunnable, null);
        });
    }
}
