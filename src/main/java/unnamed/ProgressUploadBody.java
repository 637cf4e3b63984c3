/*
 * Wraps an OkHttp RequestBody so that an upload reports its progress and outcome to a
 * DownloadListener. Content type and length come from the wrapped body. writeTo streams the body
 * through a counting sink that reports each rise in the whole-number percentage. The constructor
 * takes the listener and callback from the UploadRequest; when no callback was set, it installs
 * one that forwards the success text or the failure to the same listener. Every report follows one
 * dispatch pattern: it is posted to the main thread when a handler exists and is called on the
 * current thread otherwise.
 */
package unnamed;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import android.os.Handler;
import android.os.Looper;

import com.huawei.cloudservice.opensdk.provider.net.BaseException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressUploadBody extends RequestBody {

    public RequestBody body;
    public Handler handler;
    public RequestCallback callback;
    public DownloadListener listener;

    public ProgressUploadBody(RequestBody body, UploadRequest uploadRequest) {
        this.body = body;
        // Whatever getCachePolicy returns becomes the listener; if it is null, every dispatch
        // method does nothing.
        listener = uploadRequest.getCachePolicy();
        callback = uploadRequest.listener;
        // The main-looper handler is created only when isCancelled() is true; otherwise handler
        // stays null and every callback runs on the thread that triggers it.
        if (uploadRequest.isCancelled()) {
            handler = new Handler(Looper.getMainLooper());
        }
        // This runs after callback was read from the request, so a listener the request already
        // had is kept.
        attachCallback(uploadRequest);
        dispatchComplete(handler, null);
    }


    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            ServiceRegistry.getInstance().getLogger().error("OkHttpUploadRequestBody", e.getMessage(), e);
            // -1 is OkHttp's marker for an unknown length; an IOException is logged and mapped to
            // it.
            return -1;
        }
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new counting wrapper is made on each call, so its counters start from zero every time
        // the body is written.
        BufferedSink bufferedSink = Okio.buffer(wrapWithProgress(sink));
        body.writeTo(bufferedSink);
        // Flushing pushes the bytes still held in the Okio buffer through the counting sink, so
        // the last chunk and its progress report happen before writeTo returns.
        bufferedSink.flush();
    }

    public final Sink wrapWithProgress(Sink sink) {
        return new ForwardingSink(sink) {

            // Starts at 0, so nothing is reported until at least 1% has been written.
            public int lastPercent = 0;
            public long bytesWritten = 0;
            public long contentLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are passed downstream before they are counted; if that write throws, they
                // are never counted.
                super.write(source, byteCount);
                // A value of 0 means the length is not yet known, so it is fetched on the first
                // write and fetched again while it stays 0. A length of -1 is kept and gives
                // negative percentages, so no progress is ever reported.
                if (contentLength == 0) {
                    contentLength = ProgressUploadBody.this.contentLength();
                }

                if (contentLength != 0) {
                    bytesWritten += byteCount;
                    // The multiplication is done in long before the integer division. Example:
                    // with a length of 1000, a write of 250 gives 25 and is reported; a following
                    // write of 5 gives 255 bytes, still 25, and is skipped.
                    int percent = (int) (100L * bytesWritten / contentLength);
                    if (percent > lastPercent) {
                        lastPercent = percent;
                        // The listener receives the byte counts, not the percentage.
                        notifyProgress(ProgressUploadBody.this, ProgressUploadBody.this.handler, listener, bytesWritten, contentLength);
                    }
                }
            }
        };
    }

    public final void attachCallback(UploadRequest request) {
        // The callback is installed only when the request had none, and it is set back on the
        // request so the request's results reach the listener.
        if (callback == null) {
            callback = new RequestCallback<String>() {
                @Override
                public void onSuccess(ApiResponse<String> response) {
                    String data = response.getBody();
                    // The handler is read when the callback fires, so it uses the field's value at
                    // that moment.
                    notifySuccess(ProgressUploadBody.this, getHandler(ProgressUploadBody.this), listener, data);
                }

                @Override
                public void onFailure(BaseException error) {
                    notifyError(ProgressUploadBody.this, getHandler(ProgressUploadBody.this), listener, error);
                }
            };
            request.setListener(callback);
        }
    }

    public final void dispatchSuccess(Handler handler, DownloadListener listener, String response) {
        if (listener != null) {
            // A non-null handler delivers onResult on its looper's thread later; without one,
            // onResult runs synchronously on the caller's thread.
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        listener.onResult(response);
                    }
                });
            } else {
                listener.onResult(response);
            }
        }

    }

    public final void dispatchError(Handler handler, DownloadListener listener, BaseException exception) {
        if (listener != null) {
            // Same delivery rule as dispatchSuccess, applied to onError.
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        listener.onError(exception);
                    }
                });
            } else {
                listener.onError(exception);
            }
        }

    }

    public final void dispatchProgress(Handler handler, DownloadListener listener, long soFarBytes, long totalBytes) {
        if (listener != null) {
            // Same delivery rule, applied to onProgress with the byte counts captured when this is
            // called.
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        listener.onProgress(soFarBytes, totalBytes);
                    }
                });
            } else {
                listener.onProgress(soFarBytes, totalBytes);
            }
        }

    }

    public final void dispatchComplete(Handler handler, DownloadListener listener) {
        if (listener != null) {
            // Same delivery rule, applied to onSuccess.
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            } else {
                listener.onSuccess();
            }
        }

    }

    public static Handler getHandler(ProgressUploadBody body) {
        return body.handler;
    }

    /**
     * These static helpers only forward to the instance dispatch methods, which the anonymous
     * classes above call through them.
     */
    public static void notifySuccess(ProgressUploadBody body, Handler handler, DownloadListener listener, String response) {
        body.dispatchSuccess(handler, listener, response);
    }

    public static void notifyError(ProgressUploadBody body, Handler handler, DownloadListener listener, BaseException exception) {
        body.dispatchError(handler, listener, exception);
    }

    public static void notifyProgress(ProgressUploadBody body, Handler handler, DownloadListener listener, long soFarBytes, long totalBytes) {
        body.dispatchProgress(handler, listener, soFarBytes, totalBytes);
    }

}
