package unnamed;

/**
 * Receives only a success result; failures must be reported some other way.
 */
public interface SuccessCallback<T>
{
    /**
     * Called when the operation succeeds.
     *
     * @param result the result.
     */
    void onSuccess(T result);
}
