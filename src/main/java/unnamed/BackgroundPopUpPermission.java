package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Method;

/**
 * The ROM's own permission to open pages from the background (MIUI keeps it as app op 10021).
 * An incoming call or meeting needs it to bring up its page while the app is in the background.
 */
public class BackgroundPopUpPermission {
    private static final String TAG = "BackgroundPopUpPermission";

    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * Whether the permission can be checked here: the system keeps app ops and lets them be read
     * by number.
     */
    public static boolean isApplicable(Context context) {
        return context != null && getCheckOpMethod(context) != null;
    }

    /**
     * Whether the ROM lets this app open pages from the background.
     */
    public static boolean isGranted(Context context) {
        Method checkOp = context == null ? null : getCheckOpMethod(context);
        if (checkOp == null) {
            return false;
        }
        try {
            Object mode = checkOp.invoke(context.getSystemService(Context.APP_OPS_SERVICE),
                    OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (ReflectiveOperationException | RuntimeException e) {
            HCLog.error(TAG, "check background pop-up op failed: " + e.getMessage());
            return false;
        }
    }

    private static Method getCheckOpMethod(Context context) {
        if (!(context.getSystemService(Context.APP_OPS_SERVICE) instanceof AppOpsManager)) {
            return null;
        }
        try {
            return AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
