/*
 * Marks an activity's window FLAG_SECURE so the system blocks screenshots and screen recording of
 * it. Nothing happens when the activity or its window is null.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenshotGuard {

    public static final String logTag = "nj5";

    /**
     * 禁用设备的截图功能或者录屏功能
     */
    public static void disableScreenshot(Activity activity) {

        if (null != activity && null != activity.getWindow()) {
            MediaLogger.info(logTag, "disableSystemScreenshot:" + activity);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
