package com.huawei.cloudlink.http;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import okhttp3.Call;
import okhttp3.Response;

import unnamed.ChainableRequest;
import unnamed.HttpSender;
import unnamed.ResponseConverter;

/**
 * Written for HttpSender.sendRequest (the RxHttp part this code keeps under com.huawei.cloudlink.http):
 * on subscribe, sends the request on the subscribing thread and emits what the converter makes of
 * the response, then completes; a failure (or a null result) is an error. Disposing cancels the call.
 */
public final class ObservableHttp<T> extends Observable<T> {
    private final ChainableRequest request;
    private final ResponseConverter<T> converter;

    public ObservableHttp(ChainableRequest request, ResponseConverter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        CallDisposable disposable = new CallDisposable();
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        T result;
        try {
            Call call = HttpSender.executeDefault(request);
            disposable.setCall(call);
            try (Response response = call.execute()) {
                result = converter.convert(response);
            }
            if (result == null) {
                throw new NullPointerException("the converter returned null for " + request.getSimpleUrl());
            }
        } catch (Throwable e) {
            disposable.deliverError(observer, e);
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onNext(result);
        }
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
