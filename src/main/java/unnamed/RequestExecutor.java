package unnamed;

import com.huawei.cloudservice.opensdk.provider.net.request.RequestQueue;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed number of threads that run the queued requests in the order they were queued. The
 * queue also holds the identities of the downloads in progress.
 */
public class RequestExecutor {
    public final RequestQueue<Runnable> queue = new RequestQueue<>();

    public final ThreadPoolExecutor executor;

    public RequestExecutor(int threads) {
        executor = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS, queue);
        executor.allowCoreThreadTimeOut(true);
    }

    public <T> RequestCall<T> enqueue(ApiCall<T> request) {
        RequestCall<T> task = new RequestCall<>(request);
        executor.execute(task);
        return task;
    }

    /**
     * A request still waiting leaves the queue; one already running has its HTTP call cancelled.
     */
    public void cancel(ApiCall<?> request) {
        queue.removeIf(task -> ((RequestCall<?>) task).request == request);
        request.call.cancel();
    }

    public RequestQueue<Runnable> getQueue() {
        return queue;
    }
}
