package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import unnamed.FailureCallback;

/**
 * Results reach the caller only through the callback, typed on the implementation's
 * DetectionResults class.
 */
public interface NetworkDetectionApi extends UnClearableApi {

    /**
     * start network detection.
     *
     * @param detectMode detect mode
     * @param serverAddress server address
     */
    void startDetecting(int detectMode, String serverAddress, FailureCallback<NetworkDetectionApiImpl.DetectionResults> callback);

    /**
     * cancel network detection.
     */
    void cancelDetecting();
}
