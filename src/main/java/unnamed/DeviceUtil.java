/*
 * Reports whether the device model name contains the text "Pixel".
 */
package unnamed;

import android.os.Build;

public class DeviceUtil {

    // Pixel 设备适配
    public static boolean isPixelDevice() {
        return Build.MODEL.contains("Pixel");
    }

}
