/*
 * Builds and shows a live-broadcast dialog titled from a string resource, with a cancel button and
 * one action button. isLiving picks both the action's label and its style: stop with red text when
 * true, start with blue text when false. Nothing is shown when msg is null or empty, which is also
 * logged, or when the activity is null or finishing. Text outside the dialog dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class LiveDialogUtil {
    public static final String TAG = "CloudLiveUtil";

    public static void showLiveDialog(
            Activity activity,
            String msg,
            boolean isLiving,
            View.OnClickListener cancelListener,
            DialogButtonConfig.ButtonClickListener buttonListener) {
        if (StringUtil.isNullOrEmptyText(msg)) {
            HCLog.error(TAG, "normal dialog must has title or message");
            return;
        }
        // Building a dialog on a finishing activity is skipped; the method simply returns.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String cancelText = AppContextHolder.getAppContext()
                .getString(R.string.hwmconf_cancel_text);
        String btnName = AppContextHolder.getAppContext()
                .getString(isLiving ? R.string.hwmconf_live_stop : R.string.hwmconf_live_start);

        CommonDialogBuilder builder = new CommonDialogBuilder(activity, msg, cancelListener);
        builder.setTitle(AppContextHolder.getAppContext().getString(R.string.hwmconf_live));
        // The cancel button only dismisses the dialog; buttonListener is attached to the second
        // button alone.
        builder.addButton(cancelText, R.style.hwmconf_ClBtnTransBgGrayTxt,
                (dialog, button, index) -> {
                    dialog.dismiss();
                })
                .addButton(btnName, isLiving ? R.style.hwmconf_ClBtnTransBgRedTxt :
                        R.style.hwmconf_ClBtnTransBgBlueTxt, buttonListener);
        builder.setCancelableOnTouchOutside(true)
                .show();
    }
}
