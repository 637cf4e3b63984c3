/*
 * Starts a projection through the native conference SDK and reports the outcome to an optional
 * callback. startProjection first posts a sticky StartProjectionEvent, then hands the stored
 * parameters to the SDK. On success the callback gets null and the marker stays posted; on failure
 * the marker is removed and the SDK error code, description and failure details go to the
 * callback.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;
import com.huawei.hwmsdk.model.result.StartProjectionResult;

/**
 * Starts casting to a room device. While the start is pending a sticky StartProjectionEvent marks
 * it; ConfMgrObserver removes the marker.
 */
public class StartProjectionAction {
    public static final String TAG = "StartProjectionAction";

    public final StartProjectionParam param;

    /**
     * May be null, in which case the result is only logged.
     */
    public final ErrorDataCallback<Void, StartProjectionFailedInfo> callback;

    public StartProjectionAction(StartProjectionParam param, ErrorDataCallback<Void, StartProjectionFailedInfo> callback) {
        this.param = param;
        this.callback = callback;
    }

    public void startProjection() {
        // Posted before the SDK call so the marker is present for the whole time the request is
        // outstanding.
        EventBus.getDefault().postSticky(new StartProjectionEvent());
        NativeSDK.getConfMgrApi().startProjection(param,
                new SdkCallbackWithErrorData<StartProjectionResult, StartProjectionFailedInfo>() {
                    @Override
                    public void onSuccess(StartProjectionResult result) {
                        HCLog.info(TAG, "startProjection success");
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr, StartProjectionFailedInfo failedInfo) {
                        HCLog.error(TAG, "startProjection failed: " + sdkerr);
                        // No projection will start, so the pending marker is cleared here.
                        EventBus.getDefault().removeStickyEvent(StartProjectionEvent.class);
                        if (callback != null) {
                            // The SDKERR is split into its numeric value and description, and the
                            // SDK's failure details are passed on unchanged.
                            callback.onResult(sdkerr.getValue(), sdkerr.getDescription(), failedInfo);
                        }
                    }
                });
    }
}
