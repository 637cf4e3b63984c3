package unnamed;

/**
 * Adds a typed success result on top of BaseCallback2.
 */
public interface ConfCallback<T> extends BaseCallback2 {
    /**
     * 返回成功回调
     * @param result 成功结果
     */
    void onSuccess(T result);
}
