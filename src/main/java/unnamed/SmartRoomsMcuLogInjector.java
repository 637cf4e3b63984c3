package unnamed;

import com.huawei.hwmsdk.applicationdi.LogTarget;

/**
 * Holds the target that the smart-rooms MCU media module writes its log through. Setting null
 * keeps the target already in place.
 */
public class SmartRoomsMcuLogInjector {
    public static LogTarget logger;

    public static void setLogger(LogTarget logTarget) {
        if (logTarget == null) {
            return;
        }
        logger = logTarget;
    }
}
