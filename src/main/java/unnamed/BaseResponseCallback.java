/*
 * Turns an ApiResponse into exactly one call to the typed onSuccess or onError that subclasses
 * implement. A body that is a BaseResponse is judged by its own success flag, any other non-null
 * body counts as success, and transport failures arrive either through the exception the response
 * carries or through onFailure.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediaserviceui.conference.bean.BaseResponse;
import com.huawei.cloudservice.opensdk.provider.net.BaseException;

public abstract class BaseResponseCallback<T> implements RequestCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(int errorCode, String errorDescription);

    @Override
    public void onSuccess(ApiResponse<T> response) {
        T result = null;
        retrofit2.Response<T> exchange = response.getExchange();
        if (exchange != null) {
            result = exchange.body();
            if (result instanceof BaseResponse) {
                BaseResponse baseResponse = (BaseResponse) result;
                if (baseResponse.isSuccess()) {
                    onSuccess(result);
                } else {
                    onError(baseResponse.getCode(), getErrorMessage(baseResponse));
                }
            } else if (result != null) {
                onSuccess(result);
            } else {
                onError(exchange.code(), "response body null");
            }
        } else {
            BaseException exception = response.getException();
            if (exception != null) {
                onError(exception.getErrorCode(), exception.getMessage());
            } else {
                onError(101, "onResponse BaseException is null");
            }
        }
    }

    @Override
    public void onFailure(BaseException exception) {
        onError(exception.getErrorCode(), exception.getMessage());
    }

    public final String getErrorMessage(BaseResponse baseResponse) {
        // Prefers getMessage and falls back to getErrMsg when it is null or empty.
        return TextUtils.isEmpty(baseResponse.getMessage()) ? baseResponse.getErrMsg() : baseResponse.getMessage();
    }
}
