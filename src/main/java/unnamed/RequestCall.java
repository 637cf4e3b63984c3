package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One queued request: run executes it and tells the request's listener the outcome. A call queued
 * earlier runs first.
 */
public class RequestCall<T> implements Runnable, Comparable<RequestCall<?>> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final ApiCall<T> request;

    public final long sequence = SEQUENCE.getAndIncrement();

    public RequestCall(ApiCall<T> request) {
        this.request = request;
    }

    @Override
    public void run() {
        ApiResponse<T> response = request.execute();
        RequestCallback<T> listener = request.listener;
        // As with ApiCall.enqueue, a cancelled cancelable request tells its listener nothing.
        if (listener == null || (request.cancelable && request.call.isCanceled())) {
            return;
        }
        if (response.getException() == null) {
            listener.onSuccess(response);
        } else {
            listener.onFailure(response.getException());
        }
    }

    @Override
    public int compareTo(RequestCall<?> other) {
        return Long.compare(sequence, other.sequence);
    }
}
