/*
 * Reports the result of the callback-call booking made by ContactUtil.startCtdCall. On success it
 * toasts the first attendee's number, formatted unmasked by PhoneNumberChecker; that number is the
 * user's callback number, because startCtdCall adds that entry first. Reminders toast the SDK's
 * error message, and failures are only logged.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.result.CreateConfResult;

public class CtdBookCallback implements RemindableSdkCallback<CreateConfResult> {
        private final Activity activity;

        private final BookConfParam param;

        public CtdBookCallback(Activity activity, BookConfParam param) {
            this.activity = activity;
            this.param = param;
        }

        @Override
        public void onSuccess(CreateConfResult createConfResult) {
            HCLog.info(ContactUtil.logTag, "bookCtdConf success");
            // Needs at least one attendee in the booking param.
            String number = param.getConfCommonParam().getAttendees().get(0).getNumber();
            ContactUtil.showToast(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_ctd_callbak_toast),
                    PhoneNumberChecker.formatMobile(AppContextHolder.getApplication(), number, false)), activity);
        }

        @Override
        public void onRemind(SDKERR sdkerr) {
            ContactUtil.showToast(ErrorMessageFactory.getMessageForError(sdkerr), activity);
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            HCLog.info(ContactUtil.logTag, "bookCtdConf fail,retCode " + sdkerr);
        }
    }
