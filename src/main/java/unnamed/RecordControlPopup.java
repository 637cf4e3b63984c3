package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;

import com.huawei.hwmlogger.HCLog;

/**
 * Shows a LandscapeLayout panel (record status, breakout list, meeting security) in a
 * BottomPopupDialog: from the bottom in portrait, from the right side in landscape. The settings
 * are kept and applied when show builds the dialog.
 */
public class RecordControlPopup {
    public static final String TAG = "RecordControlPopup";

    public final Activity activity;

    public final LandscapeLayout content;

    public boolean cancelable = true;

    public boolean focusable = false;

    public boolean landscape = false;

    public BottomPopupDialog dialog;

    public RecordControlPopup(Activity activity, LandscapeLayout content) {
        this.activity = activity;
        this.content = content;
    }

    public RecordControlPopup setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RecordControlPopup setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public RecordControlPopup setLandscape(boolean landscape) {
        this.landscape = landscape;
        if (content != null) {
            content.setLandscape(landscape);
        }
        return this;
    }

    /**
     * Builds the dialog on the first call and shows it; returns null when the activity is gone.
     */
    public Dialog show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            HCLog.i(TAG, "show: activity not available");
            return null;
        }
        if (dialog == null) {
            dialog = new BottomPopupDialog(activity, content);
            dialog.gravity = landscape ? Gravity.RIGHT : Gravity.BOTTOM;
            dialog.setLeftOnDialog(landscape);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setEnableTouch(cancelable);
            dialog.dialogConfig.setFocusable(focusable);
        }
        dialog.show();
        return dialog;
    }

    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog without its out animation and drops it; a later show builds a new one.
     */
    public void destroy() {
        if (dialog != null) {
            dialog.dismissImmediately();
            dialog = null;
        }
    }
}
