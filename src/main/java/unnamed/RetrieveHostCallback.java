/*
 * Reports the result of retrieving the host role. Success and failure are logged and passed as
 * true or false to the log source's result dispatcher. A reminder shows a centered two-second tip
 * in the guest view, unless a remote message for that code was already shown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class RetrieveHostCallback implements RemindableSdkCallback<Void> {

    private final AudienceLogSource audienceLogSource;

    public RetrieveHostCallback(AudienceLogSource audienceLogSource) {
        this.audienceLogSource = audienceLogSource;
    }

    @Override
    public void onSuccess(Void result) {
        HCLog.i(AudienceLogSource.getTag(), "RetrieveHost succeed");
        AudienceLogSource.dispatchRetrieveHostResult(audienceLogSource, true);
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        HCLog.i(AudienceLogSource.getTag(), "RetrieveHost failed, error: " + sdkerr);
        AudienceLogSource.dispatchRetrieveHostResult(audienceLogSource, false);
    }

    @Override
    public void onRemind(SDKERR reason) {
        // A true result means a matching remote message has already handled the code, so the local
        // tip is skipped.
        if (ErrorMsgHelper.showErrorToast(reason.getValue())) {
            HCLog.i(AudienceLogSource.getTag(), "find match error code from remote json, do not show local message!");
            return;
        }
        String tip;
        // The timeout text is formatted with the retrieve-host operation name as its argument.
        if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            tip = String.format(AppContextHolder.getAppContext().getString(
                    R.string.hwmconf_operation_time_out_try_again), AppContextHolder.getAppContext().getString(R.string.hwmconf_retrieve_host));
        }
        else if (reason == SDKERR.CMS_BREAKOUT_CONF_APPLY_CHAIR_FAILED) {
            // A breakout-room chair-application failure gets its own breakout-specific text.
            tip = AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_retrieve_host_failed);
        }
        else {
            // 其它错误码走通用逻辑
            tip = ErrorMessageFactory.getMessageForError(reason);
        }

        // Fallback when no text is known: the operation name followed by the generic failure text.
        if (TextUtils.isEmpty(tip)) {
            tip = AppContextHolder.getAppContext().getString(R.string.hwmconf_retrieve_host)
                + ": " + AppContextHolder.getAppContext().getString(R.string.hwmconf_operation_failed);
        }
        // The guest view is not null-checked on this path, so it must exist whenever a reminder
        // reaches this point.
        AudienceLogSource.getGuestView(audienceLogSource).showProgress(tip,
            2000, Gravity.CENTER);
    }
}
