package unnamed;

/**
 * Callback with one method for a received response and one for a thrown failure.
 */
public interface ResponseCallback<T> {

    void onResponse(m50<T> call, jf5<T> response);

    void onFailure(m50<T> call, Throwable t);
}
