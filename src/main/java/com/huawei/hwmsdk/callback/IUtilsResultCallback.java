/*
 * Relays netDetect and getProxy results from the native layer to CallbackManager. Each
 * synchronized on* method posts to MainThreadExecutor, and the static dispatch method passes the
 * unmodified string to doCallbackWithResult with an empty action and null.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmUtilsResultCallback;

import java.util.List;

import unnamed.MainThreadExecutor;

public class IUtilsResultCallback extends BaseCallback {
    public List<IHwmUtilsResultCallback> callbacks;

    public IUtilsResultCallback(List<IHwmUtilsResultCallback> list) {
        super("IHwmUtilsResultCallback");
        this.callbacks = list;
    }

    public synchronized void onNetDetectResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IUtilsResultCallback.dispatchNetDetectResult(result);
            }
        });
    }

    private static void dispatchNetDetectResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("netDetect", result, o -> {}, null);
    }

    public synchronized void onGetProxyResult(String result) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                IUtilsResultCallback.dispatchGetProxyResult(result);
            }
        });
    }

    /**
     * Only the getProxy key is completed here, whereas IPrivateUtilsResultCallback also sends the
     * proxy result to networkChange.
     */
    private static void dispatchGetProxyResult(String result) {
        CallbackManager.getInstance().doCallbackWithResult("getProxy", result, o -> {}, null);
    }
}
