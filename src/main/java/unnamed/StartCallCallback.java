/*
 * Wraps the callback of a direct call started from ContactUtil.doCallByMeetingClicked, logging
 * each outcome and passing it on to the wrapped callback.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

public class StartCallCallback implements CancelableCallback<Integer> {
        private final CancelableCallback callback;

        private final Activity activity;

        public StartCallCallback(CancelableCallback callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onSuccess(Integer o) {
            HCLog.info(ContactUtil.logTag, "startCall onSuccess");
            // Success is always forwarded as 0, whatever value arrived.
            callback.onSuccess(0);
        }

        @Override
        public void onCancel() {
            HCLog.warning(ContactUtil.logTag, "startCall onCancel");
            callback.onCancel();
        }

        @Override
        public void onFailed(int i, String s) {
            HCLog.error(ContactUtil.logTag, "startCall onFailed retCode : " + i);
            // The external-conference refusal shows a dialog, and any other code shows the generic
            // call-error toast; either way the failure is forwarded.
            if (i == SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF.getValue()) {
                ExternalConfDialogUtil.showCalleeNotAllowJoinExternalConfDialog();
            } else {
                ContactUtil.showToast(AppContextHolder.getContext().getString(R.string.hwmconf_sip_disconnect_start_call_error), activity);
            }
            callback.onFailed(i, s);
        }
    }
