/*
 * Reports the result of unmuting all attendees through the guest view. On success, the tip depends
 * on conference state: if open-mic invitations are on and supported, it says an unmute request was
 * sent, and otherwise that all attendees are unmuted. Failures are ignored here, and reminders
 * turn known codes into a tip.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class UnmuteAllCallback implements RemindableSdkCallback<Integer> {
    private final AudienceLogSource audienceLogSource;
    public UnmuteAllCallback(AudienceLogSource audienceLogSource) {
        this.audienceLogSource = audienceLogSource;
    }

    @Override
    public void onSuccess(Integer result) {
        // Both flags must be true for the request-sent tip; if either is false, the all-unmuted
        // tip is shown.
        boolean enableUnmuteBtn = NativeSDK.getConfStateApi().getIsInviteOpenMic() && NativeSDK.getConfStateApi().getSupportInviteMic();
        HCLog.i(AudienceLogSource.getTag(), "muteAllAttendee onSuccess" + enableUnmuteBtn);
        if (AudienceLogSource.getGuestView(audienceLogSource) != null) {
            AudienceLogSource.getGuestView(audienceLogSource).showProgress(enableUnmuteBtn ?
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_unmute_all_require_sendout) :
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_all_unmute_host_toast), 2000, Gravity.CENTER);
        }
    }

    @Override
    public void onFailed(SDKERR reason) {

    }

    @Override
    public void onRemind(SDKERR reason) {
        // HTTP 429 shows the join-error toast and returns before any tip is built.
        if (ServerException.isHttpError429(reason)) {
            ToastBuilder.getInstance().showJoinErrorAsync();
            return;
        }

        // Codes other than timeout and guest-no-permission keep this tip empty, and the final
        // check then suppresses it.
        String tip = "";
        if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            // The timeout text is formatted with the cancel-mute-all operation name as its
            // argument.
            tip = String.format(AppContextHolder.getAppContext().getString(
                    R.string.hwmconf_operation_time_out_try_again), AppContextHolder.getAppContext().getString(R.string.hwmconf_cancel_mute_all));
        }
        else if (reason == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
            tip = AppContextHolder.getAppContext().getString(R.string.hwmconf_permissions_revoked);
        }

        if (AudienceLogSource.getGuestView(audienceLogSource) != null && !TextUtils.isEmpty(tip)) {
            // Toast.LENGTH_LONG is passed as the duration argument here, whereas the success path
            // passes 2000.
            AudienceLogSource.getGuestView(audienceLogSource).showProgress(tip, Toast.LENGTH_LONG, Gravity.CENTER);
        }
    }
}
