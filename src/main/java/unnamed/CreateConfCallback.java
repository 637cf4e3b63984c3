/*
 * Passes the SDK's conference-creation result to an optional caller callback, converting a success
 * through MeetingInfoConverter and a failure into its error code and description.
 */
package unnamed;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CreateConfResult;

public class CreateConfCallback implements SdkCallback<CreateConfResult> {
    public final CloudLinkOpenApiImpl2 cloudLinkOpenApi;
    public final CancelableCallback callback;

    public CreateConfCallback(CloudLinkOpenApiImpl2 cloudLinkOpenApi, CancelableCallback callback) {
        this.cloudLinkOpenApi = cloudLinkOpenApi;
        this.callback = callback;
    }

    /**
     * With a null callback the result is dropped, and no conversion is done.
     */
    @Override
    public void onSuccess(CreateConfResult result) {
        if (callback != null) {
            callback.onSuccess(MeetingInfoConverter.buildMeetingInfo(result));
        }
    }

    @Override
    public void onFailed(SDKERR err) {
        if (callback != null) {
            callback.onFailed(err.getValue(), err.getDescription());
        }
    }
}
