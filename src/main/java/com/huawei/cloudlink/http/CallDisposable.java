package com.huawei.cloudlink.http;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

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

    /** A failure goes to the observer, or to RxJava's error hook once the observer has disposed. */
    void deliverError(Observer<?> observer, Throwable e) {
        Exceptions.throwIfFatal(e);
        if (disposed) {
            RxJavaPlugins.onError(e);
        } else {
            observer.onError(e);
        }
    }
}
