/*
 * Reports the result of muting all attendees through the guest view. Success shows the all-muted
 * host toast for two seconds when the view exists. Failures are ignored here, and reminders turn
 * known codes into a centered tip.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class MuteAllCallback implements RemindableSdkCallback<Integer> {
    private final AudienceLogSource audienceLogSource;
    public MuteAllCallback(AudienceLogSource audienceLogSource) {
        this.audienceLogSource = audienceLogSource;
    }

    @Override
    public void onSuccess(Integer result) {
        if (AudienceLogSource.getGuestView(audienceLogSource) != null) {
            AudienceLogSource.getGuestView(audienceLogSource).showProgress(AppContextHolder.getAppContext().getString(R.string.hwmconf_all_mute_host_toast), 2000, Gravity.CENTER);
        }
    }

    @Override
    public void onFailed(SDKERR error) {

    }

    @Override
    public void onRemind(SDKERR reason) {
        // HTTP 429 shows the join-error toast and returns before any tip is built.
        if (ServerException.isHttpError429(reason)) {
            ToastBuilder.getInstance().showJoinErrorAsync();
            return;
        }

        // Codes other than timeout and guest-no-permission leave this tip empty, and the final
        // check then shows nothing.
        String tip = "";
        if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            // The timeout text is formatted with the mute-all operation name as its argument.
            tip = String.format(AppContextHolder.getAppContext().getString(
                    R.string.hwmconf_operation_time_out_try_again), AppContextHolder.getAppContext().getString(R.string.hwmconf_mute_all));
        }
        else if (reason == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
            tip = AppContextHolder.getAppContext().getString(R.string.hwmconf_permissions_revoked);
        }

        if (AudienceLogSource.getGuestView(audienceLogSource) != null && !TextUtils.isEmpty(tip)) {
            AudienceLogSource.getGuestView(audienceLogSource).showProgress(tip, 2000, Gravity.CENTER);
        }
    }
}
