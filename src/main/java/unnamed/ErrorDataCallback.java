package unnamed;

/**
 * T is passed on to ConfCallback, and U is the type of data handed to onResult.
 */
public interface ErrorDataCallback<T, U> extends ConfCallback<T> {

    /**
     * Callback of operation result.
     * @param resultCode result code
     * @param resultDesc description of error
     * @param data data to callback
     */
    void onResult(int resultCode, String resultDesc, U data);

}
