/*
 * Reads one string value from the application's manifest meta-data by key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.huawei.hwmlogger.HCLog;

public class MetaDataUtil {
    public static final String TAG = "MetaData";

    public static String getMetaDataValue(Context context, String key) {
        // Null is returned only for a null context; a missing bundle, an absent key or an unknown
        // package all give the empty default.
        if (context == null) {
            return null;
        }
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // Bundle.getString also returns the default when the value is stored as another
                // type, so numeric meta-data reads as empty.
                value = appInfo.metaData.getString(key, "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(TAG, "[getMetaDataValue]: " + e.toString());
        }
        return value;
    }
}
