/*
 * Checks connectivity through NetworkUtil and, when offline, shows a dialog asking the user to
 * connect. The dialog and a task handle live in static volatile fields so release can cancel and
 * dismiss them.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public class NetworkTipHelper {
    public static volatile TaskHandle activeTask;
    public static volatile ConfDialog noNetworkDialog;

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }

    /**
     * 如果没有网络，弹出确认框，让用户连接网络。
     */
    public static boolean checkNetworkOrShowTip(Context context) {
        // 没有网络
        if (!NetworkUtil.isNetworkConnected(context)) {
            // Each offline call replaces the stored reference, so release dismisses only the
            // newest dialog.
            noNetworkDialog = new ConfDialog.Builder(context)
                    .setContent(StringResourceIds.conf_no_network_tip)
                    .setPositiveButton(StringResourceIds.media_common_dialog_ok, NetworkTipHelper::dismissDialog).build();
            noNetworkDialog.show();
            return false;
        }
        return true;
    }

    public static void dismissDialog(DialogInterface v, int s) {
        v.dismiss();
    }

    public static synchronized void release() {
        // Nulling the fields after use makes repeated release calls do nothing.
        if (activeTask != null) {
            activeTask.cancel();
            activeTask = null;
        }

        if (noNetworkDialog != null) {
            noNetworkDialog.dismiss();
            noNetworkDialog = null;
        }
    }
}
