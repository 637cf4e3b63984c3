/*
 * Dialog whose show and dismiss first inspect the host context. Each call is skipped, with an
 * error logged, when the base context is null or is an Activity that is finishing or destroyed.
 * dismissDialog bypasses that check. The class also carries a usage type that callers set and
 * read.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmlogger.HCLog;

/**
 * 基类
 */

public class SafeDialog extends Dialog {

    /**
     * TAG
     */
    public static final String TAG = "do5";
    /**
     * Null until setUsageType assigns it.
     */
    public DialogUsageType usageType;

    public SafeDialog(Context context) {
        super(context);
    }

    public SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SafeDialog(Context context, boolean cancelable,
        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * dismiss
     */
    public void dismissDialog() {
        // Calls Dialog.dismiss directly and skips the activity checks in the override below.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // getContext is cast to ContextWrapper, so a context of any other type makes this line
        // throw ClassCastException.
        Context baseContext = ((ContextWrapper) getContext()).getBaseContext();
        if (baseContext == null) {
            HCLog.e(TAG, "base context is null while dismiss.");
            return;
        }

        if (baseContext instanceof Activity) {
            Activity activity = (Activity) baseContext;
            // When the Activity is finishing or destroyed, the dismiss is dropped and the dialog
            // is left as it is. A base context that is not an Activity goes straight to
            // super.dismiss.
            if (activity.isFinishing() || activity.isDestroyed()) {
                HCLog.e(TAG, "activity not exists while dismiss. activity:" + activity.getLocalClassName());
                return;
            }
        }

        super.dismiss();
    }

    @Override
    public void show() {
        Context baseContext = ((ContextWrapper) getContext()).getBaseContext();
        if (baseContext == null) {
            HCLog.e(TAG, "base context is null while showing.");
            return;
        }

        if (baseContext instanceof Activity) {
            Activity activity = (Activity) baseContext;
            // Same guard as dismiss: only a live Activity, or a non-Activity base context, lets
            // the dialog be shown.
            if (activity.isFinishing() || activity.isDestroyed()) {
                HCLog.e(TAG, "activity not exists while showing. activity:" + activity.getLocalClassName());
                return;
            }
        }
        super.show();
    }

    /**
     * 获取弹窗类型
     *
     * @return DialogUsageType
     */
    public DialogUsageType getUsageType() {
        return usageType;
    }

    /**
     * 设置弹窗类型
     *
     * @param usageType DialogUsageType
     */
    public void setUsageType(DialogUsageType usageType) {
        this.usageType = usageType;
    }
}
