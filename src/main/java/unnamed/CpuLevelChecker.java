package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CpuLevel;

/**
 * The device's CPU level as the native engine judges it, and checks against a level. A lower
 * level value is a stronger device (CALL_CPU_LEVEL_HIGH is 0).
 */
public class CpuLevelChecker {
    public static CpuLevel getCpuLevel() {
        return NativeSDK.getDeviceMgrApi().getCpuLevel();
    }

    /**
     * True when the device is stronger than the given level. An unknown level (null from the
     * engine) counts as not stronger.
     */
    public static boolean isCpuLevelAbove(CpuLevel level) {
        CpuLevel current = getCpuLevel();
        return current != null && current.value < level.value;
    }
}
