/*
 * Each wrapper serves one of two caller shapes, chosen by its constructor: a success-and-failure
 * callback or a result-code callback, so only one of the two callback fields is set. Each outcome
 * is first reported to ApiHookDispatcher and then forwarded to whichever callback exists.
 */
package unnamed;

import com.huawei.hwmfoundation.hook.model.Api;

/**
 * Stands in for the callback of a hooked API call: tells ApiHookDispatcher how the call ended,
 * then passes the result on to the caller's callback. A result code of 0 is a success.
 */
public class ApiCallbackWrapper<T, U> implements CancelableCallback<T>, ErrorDataCallback<T, U> {
    public final Api api;
    public FailureCallback<T> failureCallback;
    public ErrorDataCallback<T, U> resultCallback;

    public ApiCallbackWrapper(Api api, FailureCallback<T> failureCallback) {
        this.api = api;
        this.failureCallback = failureCallback;
    }

    public ApiCallbackWrapper(Api api, ErrorDataCallback<T, U> resultCallback) {
        this.api = api;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess(T result) {
        ApiHookDispatcher.notifyFinish(api, result);
        if (failureCallback != null) {
            failureCallback.onSuccess(result);
        } else if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    @Override
    public void onFailed(int errorCode, String errorDesc) {
        ApiHookDispatcher.notifyFailure(api, new ApiError(errorCode, errorDesc));
        if (failureCallback != null) {
            failureCallback.onFailed(errorCode, errorDesc);
        }
    }

    @Override
    public void onCancel() {
        // A cancel is not reported to ApiHookDispatcher and reaches only a failure callback that
        // can take it.
        if (failureCallback instanceof CancelableCallback) {
            ((CancelableCallback<T>) failureCallback).onCancel();
        }
    }

    @Override
    public void onResult(int resultCode, String resultDesc, U data) {
        // For example, code 0 reports the data as the finished result, while code 5 reports
        // ApiError(5, resultDesc) as a failure.
        if (resultCode == 0) {
            ApiHookDispatcher.notifyFinish(api, data);
        } else {
            ApiHookDispatcher.notifyFailure(api, new ApiError(resultCode, resultDesc));
        }
        if (resultCallback != null) {
            resultCallback.onResult(resultCode, resultDesc, data);
        }
    }
}
