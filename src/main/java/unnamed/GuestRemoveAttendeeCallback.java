/*
 * Handles the outcome of removing an attendee. Success and failure are both logged and recorded as
 * "success" or "fail" under a key resolved from the combined id. A reminder shows a centered
 * two-second progress tip in the guest view on a timeout. On HTTP 429 it shows the asynchronous
 * join-error toast instead.
 */
package unnamed;

import android.view.Gravity;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class GuestRemoveAttendeeCallback implements RemindableSdkCallback<Void> {
    private final String combinedId;
    private final AudienceLogSource audienceLogSource;

    public GuestRemoveAttendeeCallback(AudienceLogSource audienceLogSource, String mCombinedId) {
        this.audienceLogSource = audienceLogSource;
        this.combinedId = mCombinedId;
    }

    @Override
    public void onSuccess(Void result) {
        HCLog.i(AudienceLogSource.getTag(), "removeAttendee onSuccess ");
        ThreadManager.getInstance().record(RouterUtil.resolveKeyC(combinedId), "success");
    }

    @Override
    public void onFailed(SDKERR reason) {
        HCLog.i(AudienceLogSource.getTag(), "removeAttendee result " + reason);
        ThreadManager.getInstance().record(RouterUtil.resolveKeyC(combinedId), "fail");
    }

    @Override
    public void onRemind(SDKERR error) {
        // Reminder codes other than timeout and HTTP 429 show nothing.
        if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String tip = String.format(AppContextHolder.getAppContext().getString(
                    R.string.hwmconf_remove_timeout));
            // If the guest view is null, the timeout tip is dropped without any other notice.
            if (AudienceLogSource.getGuestView(audienceLogSource) != null) {
                AudienceLogSource.getGuestView(audienceLogSource).showProgress(tip, 2000, Gravity.CENTER);
            }
        }
        else if (ServerException.isHttpError429(error)) {
            ToastBuilder.getInstance().showJoinErrorAsync();
        }
    }
}
