package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsResultCallback;

import java.util.List;

import unnamed.MainThreadExecutor;

/**
 * Forwards utility results as raw JSON strings to CallbackManager under operation names, always
 * from a runnable posted to MainThreadExecutor.
 */
public class IPrivateUtilsResultCallback extends BaseCallback {
    public List<IHwmPrivateUtilsResultCallback> callbacks;

    public IPrivateUtilsResultCallback(List<IHwmPrivateUtilsResultCallback> list) {
        super("IHwmPrivateUtilsResultCallback");
        this.callbacks = list;
    }

    /**
     * Only the post happens under the lock. The netDetect dispatch runs later, outside it.
     */
    public synchronized void onNetDetectResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchNetDetectResult(str);
            }
        });
    }

    private static void dispatchNetDetectResult(String str) {
        // "netDetect" is the same key that IUtilsResultCallback uses, so both classes dispatch
        // under one operation name.
        CallbackManager.getInstance().doCallbackWithResult("netDetect", str, o -> {}, null);
    }

    public synchronized void onGetProxyResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchGetProxyResult(str);
            }
        });
    }

    // A proxy result also completes pending network change requests.
    private static void dispatchGetProxyResult(String str) {
        // One stateless no-op action serves both keys.
        ActionRunnable actionRunnable = o -> {};
        CallbackManager.getInstance().doCallbackWithResult("getProxy", str, actionRunnable, null);
        // Runs after the getProxy dispatch and receives the same unparsed string.
        CallbackManager.getInstance().doCallbackWithResult("networkChange", str, actionRunnable, null);
    }

    public synchronized void onUploadAuditFileResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchUploadAuditFileResult(str);
            }
        });
    }

    /**
     * The audit operations each have their own key: uploadAuditFile, queryAuditTask and
     * reportAuditTask.
     */
    private static void dispatchUploadAuditFileResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("uploadAuditFile", str, o -> {}, null);
    }

    public synchronized void onQueryAuditTaskResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchQueryAuditTaskResult(str);
            }
        });
    }

    private static void dispatchQueryAuditTaskResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("queryAuditTask", str, o -> {}, null);
    }

    public synchronized void onReportAuditTaskResult(String str) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IPrivateUtilsResultCallback.dispatchReportAuditTaskResult(str);
            }
        });
    }

    private static void dispatchReportAuditTaskResult(String str) {
        CallbackManager.getInstance().doCallbackWithResult("reportAuditTask", str, o -> {}, null);
    }
}
