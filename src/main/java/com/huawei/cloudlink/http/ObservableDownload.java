package com.huawei.cloudlink.http;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ChainableRequest;
import unnamed.DownloadProgress;
import unnamed.HttpSender;

/**
 * Written for HttpSender.download (the RxHttp part this code keeps under com.huawei.cloudlink.http):
 * on subscribe, sends the request on the subscribing thread and writes the response body to
 * destinationFile, emitting the progress each time at least notifyProgress more bytes were written
 * (0 or less: after every read) and once at the end, then completes. A partial response (206 /
 * Content-Range) is appended to the file already there. A status other than 2xx is an
 * HttpStatusCodeException. Disposing cancels the call and deletes the partial file.
 */
public final class ObservableDownload extends Observable<DownloadProgress<String>> {
    private static final int BUFFER_SIZE = 8192;

    private final ChainableRequest request;
    private final String destinationFile;
    private final long notifyProgress;

    public ObservableDownload(ChainableRequest request, String destinationFile, long notifyProgress) {
        this.request = request;
        this.destinationFile = destinationFile;
        this.notifyProgress = notifyProgress;
    }

    @Override
    protected void subscribeActual(Observer<? super DownloadProgress<String>> observer) {
        CallDisposable disposable = new CallDisposable();
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        File file = new File(destinationFile);
        try {
            Call call = HttpSender.executeDefault(request);
            disposable.setCall(call);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new HttpStatusCodeException(response);
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("no body to download from " + request.getSimpleUrl());
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                // A partial response (206 / Content-Range) answers a Range request for the rest of
                // the file: it is appended to what is already there, and the progress counts that
                // part as done.
                boolean partial = response.code() == 206 || response.header("Content-Range") != null;
                long offset = partial && file.exists() ? file.length() : 0;
                long total = body.contentLength();
                if (total > 0) {
                    total += offset;
                }
                long done = offset;
                long notified = offset;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, partial)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (disposable.isDisposed()) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        if (done - notified >= notifyProgress) {
                            notified = done;
                            observer.onNext(progress(done, total));
                        }
                    }
                }
                if (disposable.isDisposed()) {
                    file.delete();
                    return;
                }
                // The end is always reported, unless the last report already was the whole body.
                if (notified != done || total <= 0 || done == 0) {
                    observer.onNext(new DownloadProgress<>(100, done, total > 0 ? total : done));
                }
            }
        } catch (Throwable e) {
            if (disposable.isDisposed()) {
                file.delete();
            }
            disposable.deliverError(observer, e);
            return;
        }
        observer.onComplete();
    }

    /** The percentage is of the announced length; with none announced it is 0 until the end. */
    private static DownloadProgress<String> progress(long done, long total) {
        if (total <= 0) {
            return new DownloadProgress<>(0, done, total);
        }
        return new DownloadProgress<>((int) (100 * done / total), done, total);
    }
}
