/*
 * Singleton that owns one Retrofit instance and three request executors. Service interfaces come
 * from create; requests run either synchronously through execute or on the fast, default or slow
 * executor, and execute clears a download's key from the default executor's queue when it
 * finishes. A ready flag is read and written under lock.
 */
package unnamed;

import com.google.gson.Gson;
import com.huawei.cloudservice.opensdk.provider.net.BaseException;
import java.io.IOException;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class DownloadManager {
    public static final DownloadManager INSTANCE = new DownloadManager();
    public Object lock = new Object();
    public final Retrofit retrofit;
    public volatile boolean ready = false;
    public RequestExecutor fastExecutor = new RequestExecutor(5);
    public RequestExecutor defaultExecutor = new RequestExecutor(3);
    public RequestExecutor slowExecutor = new RequestExecutor(2);

    private DownloadManager() {
        // The shared instance is built with the no-proxy client.
        this.retrofit = buildRetrofit(false);

        setReady(false);
    }

    public final Retrofit buildRetrofit(boolean isIWECloud) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        retrofitBuilder.baseUrl(ServerUrls.MAG_URL);

        // true selects the default proxy client, false the client without a proxy.
        OkHttpClient client = isIWECloud ? OkHttpClientFactory.getDefaultProxyClient()
            : OkHttpClientFactory.getNoProxyClient();

        retrofitBuilder.client(client);

        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.addCallAdapterFactory(CallAdapterFactory.create());

        return retrofitBuilder.build();
    }

    public boolean isReady() {
        synchronized (lock) {
            return ready;
        }
    }

    public void setReady(boolean ready) {
        synchronized (lock) {
            this.ready = ready;
        }
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    /**
     * Runs the request on the calling thread. A download is first prepared by its strategy, which
     * refuses a second run of the same download (1003) and attaches a stored downloader to resume.
     */
    @SuppressWarnings("unchecked")
    public <T> ApiResponse<T> execute(ApiCall<T> request) {
        String identity = null;
        try {
            if (request instanceof DownloadRequest) {
                DownloadRequest<T> download = (DownloadRequest<T>) request;
                download.getStrategy().sendRequest(download);
                // The key is the download's key, save path and URL joined; it is set only after
                // sendRequest returns, so if that throws, finally removes nothing.
                identity = download.getKey() + download.getSavePath() + download.getUrl();
            }
            return new ApiResponse<>(request.call.execute());
        } catch (IOException e) {
            // Any IOException becomes an error response; one that is not already a BaseException
            // is wrapped with code -1.
            return new ApiResponse<>(e instanceof BaseException ? (BaseException) e : new BaseException(-1, e));
        } finally {
            // The run is over: the same download may be executed again.
            if (identity != null) {
                defaultExecutor.getQueue().getIdArr().remove(identity);
            }
        }
    }

    /**
     * Downloads go to the default executor, plain API calls to the fast one and uploads to the
     * slow one.
     */
    public <T> RequestCall<T> enqueueDefault(DownloadRequest<T> request) {
        return defaultExecutor.enqueue(request);
    }

    public <T> RequestCall<T> enqueueFast(ApiCall<T> request) {
        return fastExecutor.enqueue(request);
    }

    public <T> RequestCall<T> enqueueSlow(UploadRequest<T> request) {
        return slowExecutor.enqueue(request);
    }

    public RequestExecutor getDefaultExecutor() {
        return defaultExecutor;
    }

    /**
     * Cancellation is offered only for the default and fast executors.
     */
    public void cancelDefault(DownloadRequest<?> request) {
        defaultExecutor.cancel(request);
    }

    public void cancelFast(ApiCall<?> request) {
        fastExecutor.cancel(request);
    }
}
