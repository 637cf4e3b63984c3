/*
 * Reports whether the app may draw over other apps. Android P and later ask
 * Settings.canDrawOverlays; older releases query app-op 24 through isOpAllowed.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.huawei.cloudservice.mediasdk.common.Logger;

public class OverlayPermissionChecker {
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Settings.canDrawOverlays(context);
        }
        return isOpAllowed(context, 24);
    }

    public static boolean isOpAllowed(Context context, int op) {
        Object systemService = context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // checkOp is found by reflection and called with the op, this process's uid and the
            // package name. Only an Integer result of 0 counts as allowed, and any reflection or
            // runtime failure is logged and reads as not allowed.
            Object invoke = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(systemService, new Object[]{op, android.os.Process.myUid(), context.getPackageName()});
            return (invoke instanceof Integer) && ((Integer) invoke).intValue() == 0;
        } catch (RuntimeException | ReflectiveOperationException e) {
            Logger.e("AppOpsUtil", "isOpsAllowed e:" + e);
            return false;
        }
    }
}
