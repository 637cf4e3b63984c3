/*
 * Adapts an ApiCall to the TaskBuilder interface: build runs the call synchronously through
 * execute, start queues it through enqueue, and both setters pass through to the call and return
 * this for chaining.
 */
package unnamed;

public class WrappedRequest<T> implements TaskBuilder<T> {
    public ApiCall<T> delegate;

    public WrappedRequest(ApiCall<T> apiCall) {
        this.delegate = apiCall;
    }

    @Override
    public ApiResponse<T> build() {
        return this.delegate.execute();
    }

    @Override
    public void start() {
        this.delegate.enqueue();
    }

    @Override
    public WrappedRequest<T> setCancelable(boolean cancelable) {
        this.delegate.setCancelable(cancelable);
        return this;
    }

    @Override
    public WrappedRequest<T> setListener(RequestCallback<T> listener) {
        this.delegate.setListener(listener);
        return this;
    }
}
