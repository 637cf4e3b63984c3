package unnamed;

import com.huawei.cloudservice.opensdk.provider.net.BaseException;

/**
 * Callback pair for a request: either a parsed response or the failure exception.
 */
public interface RequestCallback<T> {
    /**
     * 返回数据的解析回调.
     *
     * @param response 返回的数据对象
     */
    void onSuccess(ApiResponse<T> response);

    /**
     * 异常处理回调.
     *
     * @param e 异常信息
     */
    void onFailure(BaseException e);
}
