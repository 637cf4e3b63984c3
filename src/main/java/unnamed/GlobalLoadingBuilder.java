/*
 * Wraps a DismissibleDialog and an optional message and shows the dialog through DialogQueue. The
 * dialog is created in every constructor, so setCancelable and setCancelOnTouchOutside can be
 * chained before show.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

/**
 * Shows a loading dialog through DialogQueue so that only one is visible at a time.
 */
public class GlobalLoadingBuilder {
    public static final String TAG = "GlobalLoadingBuilder";

    public DismissibleDialog dialog;
    public String message;

    public GlobalLoadingBuilder(Context context) {
        dialog = new DismissibleDialog(context);
    }

    public GlobalLoadingBuilder(Context context, String message) {
        dialog = new DismissibleDialog(context);
        this.message = message;
    }

    public GlobalLoadingBuilder(Context context, String message, boolean ignoreDoubleClick) {
        dialog = new DismissibleDialog(context, ignoreDoubleClick);
        this.message = message;
    }

    public DismissibleDialog show() {
        try {
            if (dialog != null) {
                if (!TextUtils.isEmpty(message)) {
                    dialog.setMessage(message);
                }

                // The dialog is queued and shown only when the queue is empty; otherwise it is
                // returned unshown, so a second request while one is pending shows nothing new.
                if (DialogQueue.pendingCount() == 0) {
                    DialogQueue.enqueue(dialog);
                    dialog.show();
                }
            }
        } catch (Exception e) {
            // A failure while setting the message or showing is only logged, and the caller still
            // gets the dialog back.
            HCLog.e(TAG, "[show]: " + e.toString());
        }

        return dialog;
    }

    public void dismiss() {
        // Acts through DialogQueue.dismissFirst rather than through this builder's own dialog
        // field.
        DialogQueue.dismissFirst();
    }

    public GlobalLoadingBuilder setCancelOnTouchOutside(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public GlobalLoadingBuilder setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }
}
