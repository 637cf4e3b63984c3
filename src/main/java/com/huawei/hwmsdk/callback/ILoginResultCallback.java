/*
 * Receives completion signals for asynchronous login-module calls from the native layer, each
 * identified only by a session id, and relays them to CallbackManager on the main thread. Every
 * method posts a task that passes a fixed API name, the session id, a no-op ActionRunnable and a
 * null last argument to CallbackManager. onQueryNonceResult alone uses
 * doCallbackWithTwoSuccessResult; the rest use doCallbackWithResult. The synchronized modifier
 * covers only the posting, since the manager call runs later on the main thread.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmLoginResultCallback;

import java.util.List;

import unnamed.MainThreadExecutor;

/**
 * 登录结果接口回调实现类
 *
 */

public class ILoginResultCallback extends BaseCallback {
    public List<IHwmLoginResultCallback> callbacks;

    /**
     * 构造函数
     *
     * @param callbacks 回调
     */
    public ILoginResultCallback(List<IHwmLoginResultCallback> callbacks) {
        // Hands the JNI result-callback interface name to BaseCallback.
        super("IHwmLoginResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * cancelDownloadUpgrade 接口回调
     *
     * @param sessionId sessionId
     */
    public synchronized void onCancelDownloadUpgradeResult(String sessionId) {
        // Deferring to the main thread means the manager call, and anything it triggers, runs
        // after this method has returned.
        MainThreadExecutor.getInstance().post(() -> {
            // No extra work is attached to the result, so an action that ignores its argument is
            // passed.
            ActionRunnable action = (ignored) -> { };

            // The methods in this class differ only in this API name string and, for queryNonce,
            // in which manager method is called.
            CallbackManager.getInstance().doCallbackWithResult("cancelDownloadUpgrade", sessionId, action, null);
        });
    }

    /**
     * downloadUpgradeFile 接口回调
     *
     * @param sessionId sessionId
     */
    public synchronized void onDownloadUpgradeFileResult(String sessionId) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable action = (ignored) -> { };

            CallbackManager.getInstance().doCallbackWithResult("downloadUpgradeFile", sessionId, action, null);
        });
    }

    /**
     * loginByAppId 接口回调
     *
     * @param sessionId sessionId
     */
    public synchronized void onLoginByAppIdResult(String sessionId) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable action = (ignored) -> { };

            CallbackManager.getInstance().doCallbackWithResult("loginByAppId", sessionId, action, null);
        });
    }

    /**
     * logout 接口回调
     *
     * @param sessionId sessionId
     */
    public synchronized void onLogoutResult(String sessionId) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable action = (ignored) -> { };

            CallbackManager.getInstance().doCallbackWithResult("logout", sessionId, action, null);
        });
    }

    /**
     * queryNonceInfoByType 接口回调
     *
     * @param sessionId sessionId
     */
    public synchronized void onQueryNonceInfoByTypeResult(String sessionId) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable action = (ignored) -> { };

            CallbackManager.getInstance().doCallbackWithResult("queryNonceInfoByType", sessionId, action, null);
        });
    }

    /**
     * queryNonce 接口回调
     *
     * @param sessionId sessionId
     */
    public synchronized void onQueryNonceResult(String sessionId) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable action = (ignored) -> { };
            // This is the only call to doCallbackWithTwoSuccessResult instead of
            // doCallbackWithResult, so keep that distinction when editing queryNonce handling.
            CallbackManager.getInstance().doCallbackWithTwoSuccessResult("queryNonce", sessionId, action, null);
        });
    }

    /**
     * queryUserInfo 接口回调
     *
     * @param sessionId sessionId
     */
    public synchronized void onQueryUserInfoResult(String sessionId) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable action = (ignored) -> { };
            CallbackManager.getInstance().doCallbackWithResult("queryUserInfo", sessionId, action, null);
        });
    }

    /**
     * queryVersionInfo 接口回调
     *
     * @param sessionId sessionId
     */
    public synchronized void onQueryVersionInfoResult(String sessionId) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable action = (ignored) -> { };
            CallbackManager.getInstance().doCallbackWithResult("queryVersionInfo", sessionId, action, null);
        });
    }

    /**
     * requestUploadInfo 接口回调
     *
     * @param sessionId sessionId
     */
    public synchronized void onRequestUploadInfoResult(String sessionId) {
        MainThreadExecutor.getInstance().post(() -> {
            ActionRunnable action = (ignored) -> { };
            CallbackManager.getInstance().doCallbackWithResult("requestUploadInfo", sessionId, action, null);
        });
    }
}
