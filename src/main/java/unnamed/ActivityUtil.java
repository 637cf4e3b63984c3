/*
 * Checks whether any installed activity can handle a given intent, so callers can test before
 * trying to start it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.huawei.hwmlogger.HCLog;

import java.util.List;

public class ActivityUtil {
    public static final String TAG = "ActivityUtil";

    /**
     * Returns false and logs an error when context is null. Otherwise it asks the package manager
     * for activities that match the intent under MATCH_DEFAULT_ONLY, and reports whether at least
     * one came back.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (context == null) {
            HCLog.error(TAG, "isIntentAvailable context is null ");
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfoList.size() > 0;
    }
}
