package unnamed;

import com.huawei.cloudlink.http.wrapper.param.JsonParam;
import com.huawei.cloudlink.http.wrapper.param.Method;
import com.huawei.cloudlink.http.wrapper.param.NoBodyParam;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Response;

import rxhttp.wrapper.param.StreamParam;

/**
 * Builds one HTTP request and sends it through HttpSender. The static factories pick the kind of
 * request (no body, or a JSON body); the chained calls fill in headers, parameters and the thread
 * the request runs on; execute answers the body as text and download saves it to a file.
 *
 * @param <P> the request parameters
 * @param <R> the builder type that chained calls return
 */
public class DownloadRequestFactory<P extends ChainableRequest, R extends DownloadRequestFactory> {
    public final P param;

    /**
     * The thread the request runs on; the I/O pool unless scheduleOn picks another.
     */
    public Scheduler scheduler = Schedulers.io();

    public DownloadRequestFactory(P param) {
        this.param = param;
    }

    public static DownloadClient get(String url) {
        return new DownloadClient(new NoBodyParam(url, Method.GET));
    }

    public static JsonParamBuilder post(String url) {
        return new JsonParamBuilder(new JsonParam(url, Method.POST));
    }

    public static JsonParamBuilder put(String url) {
        return new JsonParamBuilder(new JsonParam(url, Method.PUT));
    }

    public static ObsUploadRequest upload(String url) {
        return new ObsUploadRequest(new StreamParam(url, Method.POST));
    }

    @SuppressWarnings("unchecked")
    public R addHeader(String name, String value) {
        param.addHeader(name, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addParam(String key, Object value) {
        param.add(key, value);
        return (R) this;
    }

    /**
     * Asks the server for the body from the given byte on, to resume a partial download.
     */
    @SuppressWarnings("unchecked")
    public R setRangeHeader(long startByte) {
        param.setRangeHeader(startByte);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R scheduleOn(Scheduler scheduler) {
        this.scheduler = scheduler;
        return (R) this;
    }

    /**
     * Sends the request; the body comes back as text. A status outside 2xx ends in an error.
     */
    public Observable<String> execute() {
        return subscribeOnScheduler(HttpSender.sendRequest(param, JsonResponseConverter.of(String.class)));
    }

    /**
     * Saves the body to destPath (a partial file is resumed by asking for the rest with
     * setRangeHeader first). Each progress step goes to progressConsumer; when the file is complete
     * its path is emitted.
     */
    public Observable<String> download(String destPath, Consumer<DownloadProgress<String>> progressConsumer) {
        Observable<DownloadProgress<String>> progress = HttpSender.download(param, destPath, 0L, scheduler);
        if (progressConsumer != null) {
            progress = progress.doOnNext(progressConsumer);
        }
        return progress.ignoreElements().andThen(Observable.just(destPath));
    }

    /**
     * Sends the request and saves a complete (200) body to destPath; the response is emitted so
     * that its status and headers can be read. A status of 400 or more ends in an error.
     */
    public Observable<Response> saveTo(String destPath) {
        return subscribeOnScheduler(HttpSender.sendRequest(param, new HttpRangeResponseHandler(destPath)));
    }

    private <T> Observable<T> subscribeOnScheduler(Observable<T> observable) {
        return scheduler == null ? observable : observable.subscribeOn(scheduler);
    }
}
