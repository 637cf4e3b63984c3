package com.huawei.cloudlink.http;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import okhttp3.Call;
import okhttp3.Response;

import rxhttp.wrapper.param.UploadParam;

import unnamed.ChainableRequest;
import unnamed.DownloadProgress;
import unnamed.HttpSender;
import unnamed.ProgressListener;
import unnamed.ResponseConverter;
import unnamed.UploadBuilder;

/**
 * Written for HttpSender.upload (the RxHttp part this code keeps under com.huawei.cloudlink.http):
 * on subscribe, sends the request on the subscribing thread, emitting the upload progress that its
 * body reports (when the request takes a progress callback), then hands the response to the
 * converter, which fails on an error answer, and completes. DownloadProgress carries no result, so
 * the converted answer itself is not emitted. Disposing cancels the call.
 */
public final class ObservableUpload<T> extends Observable<DownloadProgress<T>> {
    private final ChainableRequest request;
    private final ResponseConverter<T> converter;

    public ObservableUpload(ChainableRequest request, ResponseConverter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    @Override
    protected void subscribeActual(Observer<? super DownloadProgress<T>> observer) {
        CallDisposable disposable = new CallDisposable();
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        ProgressListener listener = (progress, done, total) -> {
            if (!disposable.isDisposed()) {
                observer.onNext(new DownloadProgress<>(progress, done, total));
            }
        };
        if (request instanceof UploadParam) {
            ((UploadParam<?>) request).setProgressCallback(listener);
        } else if (request instanceof UploadBuilder) {
            ((UploadBuilder<?>) request).setProgressCallback(listener);
        }
        try {
            Call call = HttpSender.executeDefault(request);
            disposable.setCall(call);
            try (Response response = call.execute()) {
                converter.convert(response);
            }
        } catch (Throwable e) {
            disposable.deliverError(observer, e);
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
