/*
 * Handles a request-chairman result: success is only logged, and failure does nothing here. Every
 * reminder code is passed, with the stored log source, to the static request-chairman error
 * dispatcher.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class RequestChairmanCallback implements RemindableSdkCallback<Void> {
    private final AudienceLogSource audienceLogSource;

    public RequestChairmanCallback(AudienceLogSource audienceLogSource) {
        this.audienceLogSource = audienceLogSource;
    }

    @Override
    public void onSuccess(Void result) {
        HCLog.i(AudienceLogSource.getTag(), "handleRequestChairman onSuccess.");
    }

    @Override
    public void onFailed(SDKERR error) {
    }

    @Override
    public void onRemind(SDKERR error) {
        AudienceLogSource.dispatchRequestChairmanError(audienceLogSource, error);
    }
}
