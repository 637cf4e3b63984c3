/*
 * Relays the native completion of a start-remote-assistance request to CallbackManager on the main
 * thread, keyed by its session id, with a no-op action and a null last argument.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfArAssistResultCallback;

import java.util.List;

import unnamed.MainThreadExecutor;

/**
 * 远程协助callback,提供异步结果传递的接口
 *
 */
public class IPrivateConfArAssistResultCallback extends BaseCallback {
    public List<IHwmPrivateConfArAssistResultCallback> callbacks;

    /**
     * 构造函数
     *
     * @param callbacks 回调
     */
    public IPrivateConfArAssistResultCallback(List<IHwmPrivateConfArAssistResultCallback> callbacks) {
        // Hands the JNI result-callback interface name to BaseCallback.
        super("IHwmPrivateConfArAssistResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * 发起远程协助结果
     *
     * @param sessionId sessionId
     */
    public synchronized void onStartArAssistResult(String sessionId) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable action = (ignored) -> { };

            // "startArAssist" is the API name under which this result is reported to the manager.
            CallbackManager.getInstance().doCallbackWithResult("startArAssist", sessionId, action, null);
        });
    }
}
