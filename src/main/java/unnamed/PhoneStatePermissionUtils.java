/*
 * Decides whether the app may listen to phone state: READ_PHONE_STATE must pass
 * ManifestPermissionUtils.hasPermission, and a runtime grant is required only when both the target
 * SDK and the device are at API 31 or higher.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;
import androidx.core.content.ContextCompat;

public class PhoneStatePermissionUtils {
    /**
     * Returns false for a null context or when ManifestPermissionUtils.hasPermission rejects
     * READ_PHONE_STATE.
     */
    public static boolean canListenPhoneState(Context context) {
        if (context == null) {
            HCLog.e("PhoneStatePermissionUtils", " canListenPhoneState context is null ");
            return false;
        }
        if (!ManifestPermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            HCLog.i("PhoneStatePermissionUtils", " canListenPhoneState READ_PHONE_STATE is not in manifest ");
            return false;
        }

        // API level 31 is Android 12.
        boolean targetSdkIsAboveS = context.getApplicationInfo().targetSdkVersion >= 31;
        boolean versionIsAboveS = Build.VERSION.SDK_INT >= 31;
        boolean permissionIsGranted = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
        HCLog.i("PhoneStatePermissionUtils", " canListenPhoneState targetSdkIsAboveS : " + targetSdkIsAboveS + " , versionIsAboveS : " + versionIsAboveS + " , permissionIsGranted : " + permissionIsGranted);
        // Example: target SDK 30 on an API 33 device returns true without a grant, while target 31
        // on API 31 returns the grant result.
        if (targetSdkIsAboveS && versionIsAboveS) {
            return permissionIsGranted;
        } else {
            return true;
        }
    }
}
