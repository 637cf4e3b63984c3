/*
 * Wraps one SDK callback and runs an abstract hook before forwarding each result to it. Each
 * constructor fills only one of callback and errorCallback and leaves the other null. Failures go
 * only to the callback of the matching interface, while a success goes to callback if it is set
 * and otherwise to errorCallback.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;

public abstract class SdkCallbackAdapter<T, U> implements SdkCallback<T>, SdkCallbackWithErrorData<T, U> {
    public SdkCallback callback;
    public SdkCallbackWithErrorData errorCallback;
    public Application application;

    public abstract void handleFailure(SDKERR sdkerr);

    public abstract void handleFailureWithData(SDKERR sdkerr, U data);

    public abstract void handleSuccess(T result);

    public SdkCallbackAdapter(Application application, SdkCallback confCallback) {
        this.callback = confCallback;
        this.application = application;
    }

    public SdkCallbackAdapter(Application application, SdkCallbackWithErrorData confCallbackWithErrorData) {
        this.application = application;
        this.errorCallback = confCallbackWithErrorData;
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        // The hook runs even when no plain callback is set, as happens with the error-data
        // constructor.
        handleFailure(sdkerr);
        SdkCallback sdkCallback = this.callback;
        if (sdkCallback != null) {
            sdkCallback.onFailed(sdkerr);
        }
    }

    @Override
    public void onSuccess(T result) {
        handleSuccess(result);
        SdkCallback sdkCallback = this.callback;
        if (sdkCallback != null) {
            sdkCallback.onSuccess(result);
            // Returns here so a success is delivered to at most one wrapped callback.
            return;
        }
        SdkCallbackWithErrorData sdkCallbackWithErrorData = this.errorCallback;
        if (sdkCallbackWithErrorData != null) {
            sdkCallbackWithErrorData.onSuccess(result);
        }
    }

    @Override
    public void onFailed(SDKERR sdkerr, U data) {
        // Only errorCallback sees failures that carry data; a plain callback gets none of them.
        handleFailureWithData(sdkerr, data);
        SdkCallbackWithErrorData sdkCallbackWithErrorData = this.errorCallback;
        if (sdkCallbackWithErrorData != null) {
            sdkCallbackWithErrorData.onFailed(sdkerr, data);
        }
    }
}
