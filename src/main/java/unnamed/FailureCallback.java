package unnamed;

/**
 * 失败回调
 */
public interface FailureCallback<T> extends ConfCallback<T> {
    /**
     * 接口失败回调
     *
     * @param errorCode 错误码
     * @param errorDesc 描述信息
     */
    void onFailed(int errorCode, String errorDesc);
}
