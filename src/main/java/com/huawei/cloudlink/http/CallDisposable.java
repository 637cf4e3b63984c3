package com.huawei.cloudlink.http;

import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;

/**
 * Written for the request observables (the RxHttp part this code keeps under com.huawei.cloudlink.http):
 * disposing cancels the call, also when the call is only set afterwards.
 */
final class CallDisposable implements Disposable {
    private volatile boolean disposed;
    private Call call;

    synchronized void setCall(Call newCall) {
        call = newCall;
        if (disposed) {
            newCall.cancel();
        }
    }

    @Override
    public void dispose() {
        Call toCancel;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            toCancel = call;
        }
        if (toCancel != null) {
            toCancel.cancel();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
