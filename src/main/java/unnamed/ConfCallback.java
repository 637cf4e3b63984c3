package unnamed;

/**
 * Adds a typed success result on top of BaseSdkCallback.
 */
public interface ConfCallback<T> extends BaseSdkCallback {
    /**
     * 返回成功回调
     * @param result 成功结果
     */
    void onSuccess(T result);
}
