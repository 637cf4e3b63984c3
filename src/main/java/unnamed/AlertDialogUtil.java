/*
 * Shows non-cancelable single-button alert dialogs on an Activity. One shows a free-text message
 * whose OK only dismisses it. The other shows a fixed version-unavailable notice whose OK opens
 * the app market through UpdateChecker. Both do nothing when the activity is finishing or
 * destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.huawei.works.wemeeting.R;

public class AlertDialogUtil {

    /**
     * Shows alert dialog.
     *
     * @param activity activity
     * @param message  message
     */
    public static void showMessageDialog(Activity activity, String message) {
        // Skipping here avoids showing a dialog against an activity whose window is going away.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOkClicked(dialog, which))
                .show();
    }

    /**
     * 版本不可用弹窗
     * Show Alert Dialog.
     */
    public static void showVersionUnavailableDialog(Activity activity) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(R.string.current_version_unavailable)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> onVersionDialogOkClicked(activity, dialog, which))
                .show();
    }

    /**
     * AlertDialog dismisses itself on a button click, so only the market launch happens here;
     * dialog and which are unused.
     */
    public static void onVersionDialogOkClicked(Activity activity, DialogInterface dialog, int which) {
        UpdateChecker.getInstance().openMarket(activity);
    }

    public static void onOkClicked(DialogInterface dialog, int which) {
        // ignore
    }
}
