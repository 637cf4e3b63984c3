package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.huawei.cloudservice.opensdk.provider.net.BaseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One request of a service interface: execute runs it on the calling thread, enqueue runs it in
 * the background and tells the listener on the main thread (its callers toast, finish pages and
 * start timers there). A failure without an HTTP response comes as a BaseException (code -1, the
 * cause's message).
 */
public class ApiCall<T> {
    public final Call<T> call;

    public RequestCallback<T> listener;

    /**
     * A cancelable request that gets cancelled tells its listener nothing; one that is not
     * cancelable reports the cancel as a failure.
     */
    public boolean cancelable = true;

    /**
     * Sent with the request as its traceId header and OkHttp tag, so one call can be followed in
     * the logs.
     */
    public final String traceId = HttpCookieUtil.generateWeId();

    /**
     * The interceptors add the SSO cookie to the request when this is set.
     */
    public boolean needCookie = true;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    public ApiCall<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ApiCall<T> setListener(RequestCallback<T> listener) {
        this.listener = listener;
        return this;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isNeedCookie() {
        return needCookie;
    }

    public ApiResponse<T> execute() {
        try {
            return new ApiResponse<>(call.execute());
        } catch (IOException e) {
            return new ApiResponse<>(toBaseException(e));
        }
    }

    public void enqueue() {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (listener != null) {
                    main.post(() -> listener.onSuccess(new ApiResponse<>(response)));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                if (listener == null || (cancelable && c.isCanceled())) {
                    return;
                }
                main.post(() -> listener.onFailure(toBaseException(t)));
            }
        });
    }

    private static BaseException toBaseException(Throwable t) {
        return t instanceof BaseException ? (BaseException) t : new BaseException(-1, t);
    }
}
