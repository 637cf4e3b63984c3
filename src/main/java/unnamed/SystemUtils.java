package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * MIUI facts the float window needs: the ROM's version code and whether the app may open windows
 * from the background there.
 */
public class SystemUtils {
    public static final String TAG = "SystemUtils";

    /**
     * MIUI's app-op for starting activities and windows from the background.
     */
    public static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * MIUI's version code (ro.miui.ui.version.code, 12 for MIUI 12), or -1 when it can't be read.
     */
    public static int getVersion() {
        try {
            java.lang.Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.code");
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8), 64)) {
                String line = reader.readLine();
                return TextUtils.isEmpty(line) ? -1 : Integer.parseInt(line.trim());
            }
        } catch (Exception e) {
            HCLog.error(TAG, " getVersion error " + e.getClass().getSimpleName());
            return -1;
        }
    }

    /**
     * Asks AppOpsManager for MIUI's background-start op; only an explicit allow counts.
     */
    public static boolean hasPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        try {
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = checkOp.invoke(appOps, OP_BACKGROUND_START_ACTIVITY, Process.myUid(),
                    context.getPackageName());
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (ReflectiveOperationException | RuntimeException e) {
            HCLog.error(TAG, " hasPermission error " + e.getClass().getSimpleName());
            return false;
        }
    }
}
