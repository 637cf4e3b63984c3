/*
 * SDK callback that ignores success and passes any failure code, with the stored log source, to
 * the static add-attendee error handler.
 */
package unnamed;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class ConfErrorCallback implements SdkCallback<Void> {
    private final AudienceLogSource audienceLogSource;

    public ConfErrorCallback(AudienceLogSource audienceLogSource) {
        this.audienceLogSource = audienceLogSource;
    }

    @Override
    public void onSuccess(Void result) {

    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        AudienceLogSource.handleAddAttendeeErrorStatic(audienceLogSource, sdkerr);
    }
}
