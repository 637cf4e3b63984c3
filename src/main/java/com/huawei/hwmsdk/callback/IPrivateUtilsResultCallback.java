/*
 * Relays the results of the netDetect, getProxy, uploadAuditFile, queryAuditTask and
 * reportAuditTask requests from the native layer to CallbackManager. Each on* method is
 * synchronized, posts a Runnable to MainThreadExecutor and returns. The static dispatch method
 * then passes the unmodified result string to doCallbackWithResult with an empty action and null,
 * keyed by the method name without on and Result.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsResultCallback;

import java.util.List;

import unnamed.MainThreadExecutor;

public class IPrivateUtilsResultCallback extends BaseCallback {
    public List<IHwmPrivateUtilsResultCallback> callbacks;

    public IPrivateUtilsResultCallback(List<IHwmPrivateUtilsResultCallback> list) {
        super("IHwmPrivateUtilsResultCallback");
        this.callbacks = list;
    }

    /**
     * The lock covers only posting; the dispatch runs after this method returns, on
     * MainThreadExecutor, outside the lock.
     */
    public synchronized void onNetDetectResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchNetDetectResult(result);
            }
        });
    }

    /**
     * netDetect is the same key string that IUtilsResultCallback passes to
     * CallbackManager.getInstance(), so both classes hand their net detect results to that key.
     */
    private static void dispatchNetDetectResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("netDetect", result, o -> {}, null);
    }

    public synchronized void onGetProxyResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchGetProxyResult(result);
            }
        });
    }

    // A proxy result also completes pending network change requests.
    private static void dispatchGetProxyResult(String result) {
        // One empty action is shared by both calls. getProxy is dispatched before networkChange,
        // and nothing here catches exceptions, so if the first call throws, networkChange gets
        // nothing. IUtilsResultCallback, by contrast, sends a proxy result to getProxy only.
        ActionRunnable actionRunnable = o -> {};
        CallbackManager.getInstance().doCallbackWithResult("getProxy", result, actionRunnable, null);
        CallbackManager.getInstance().doCallbackWithResult("networkChange", result, actionRunnable, null);
    }

    public synchronized void onUploadAuditFileResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchUploadAuditFileResult(result);
            }
        });
    }

    /**
     * uploadAuditFile, queryAuditTask and reportAuditTask are three separate keys; each audit
     * result goes to exactly one of them.
     */
    private static void dispatchUploadAuditFileResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("uploadAuditFile", result, o -> {}, null);
    }

    public synchronized void onQueryAuditTaskResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchQueryAuditTaskResult(result);
            }
        });
    }

    private static void dispatchQueryAuditTaskResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("queryAuditTask", result, o -> {}, null);
    }

    public synchronized void onReportAuditTaskResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchReportAuditTaskResult(result);
            }
        });
    }

    private static void dispatchReportAuditTaskResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("reportAuditTask", result, o -> {}, null);
    }
}
