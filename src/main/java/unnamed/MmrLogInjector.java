package unnamed;

import com.huawei.hwmsdk.applicationdi.LogPrinter3;

/**
 * Holds the printer that the MMR media module writes its log through. Setting null keeps the
 * printer already in place.
 */
public class MmrLogInjector {
    public static LogPrinter3 printer;

    public static void setPrinter(LogPrinter3 logPrinter) {
        if (logPrinter == null) {
            return;
        }
        printer = logPrinter;
    }
}
