/*
 * Wraps Android runtime permission calls. It shows a description overlay alongside the system
 * request, and builds a dialog that sends the user to the app's settings page. The dialog's cancel
 * button only dismisses it. Its settings button dismisses it and then opens the app settings.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.huawei.works.wemeeting.R;

public class PermissionHelper {
    public static void requestPermissions(Activity activity, int code, String... permissions) {
        // The outcome arrives later in the activity's onRequestPermissionsResult, tagged with
        // code.
        activity.requestPermissions(permissions, code);
        // Shown right after the request, so the description sits beside the system prompt.
        PermissionFloatManager.getInstance().showPermissionDescription(activity, permissions);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showAudioPermissionDialog(Activity activity) {
        showPermissionDialog(activity, R.string.permission_audio);
    }

    public static void showPermissionDialog(Activity activity, int module){
        // Fills the name of the given module string into the go-to-settings template.
        String message = activity.getString(R.string.permission_go_setting,
                activity.getString(module));
        new NormalDialogBuilder(activity)
                .setMessage(message)
                .setButtonWithColor(activity.getString(us.zoom.androidlib.R.string.zm_btn_cancel),
                        R.style.hwmconf_ClBtnGrayNoBg, PermissionHelper::onCancelClick)
                .setButtonWithDefaults(activity.getString(R.string.go_setting),
                        ((dialog, button, which) -> onGoSettingClick(activity, dialog, button, which)))
                .show();
    }

    public static void onCancelClick(Dialog dialog, Button button, int which) {
        dialog.dismiss();
    }

    public static void onGoSettingClick(Activity activity, Dialog dialog, Button button, int which) {
        dialog.dismiss();
        // Dismisses first, so the dialog is not left open behind the settings screen.
        DeviceUtils.openAppSettings(activity);
    }
}
