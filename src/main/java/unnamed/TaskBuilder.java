/*
 * Configures and runs a request task; its setters return the builder for chaining.
 */
package unnamed;

public interface TaskBuilder<T> {
    ApiResponse<T> build();

    void start();

    TaskBuilder<T> setCancelable(boolean cancelable);

    TaskBuilder<T> setListener(RequestCallback<T> listener);
}
