/*
 * Tells whether the resumed activity is in multi-window mode. The first time it is, the static
 * flag is set and a UT report is sent, so later positive checks skip the report while the flag
 * stays set.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

public class MultiWindowModeUtils {
    public static boolean multiWindowModeUsed = false;

    public static void reportMultiWindowUsed() {
        HCLog.info("MultiWindowModeUtils", " addUTMultiWindowModeUsed ");
        // No report is made when no UT reporter is available.
        if (ThreadManager.getUtReporter() != null) {
            ThreadManager.getUtReporter().addMultiWindowModeUsed();
        }
    }

    public static boolean isInMultiWindowMode() {
        boolean inMultiWindowMode = false;
        Activity resumeActivity = ActivityTracker.getInstance().getResumeActivity();
        // Without a resumed activity the answer is false.
        if (resumeActivity == null) {
            return false;
        }
        // Activity.isInMultiWindowMode exists from API 24, so older versions always answer false.
        if (Build.VERSION.SDK_INT >= 24) {
            inMultiWindowMode = resumeActivity.isInMultiWindowMode();
            HCLog.info("MultiWindowModeUtils", " isInMultiWindowMode : " + inMultiWindowMode);
            // Report the first use of multi-window mode only once
            if (inMultiWindowMode && !multiWindowModeUsed) {
                multiWindowModeUsed = true;
                reportMultiWindowUsed();
            }
        }
        return inMultiWindowMode;
    }

    public static boolean isNotInMultiWindowMode() {
        return !isInMultiWindowMode();
    }
}
