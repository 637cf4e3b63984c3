package unnamed;

import com.huawei.hwmsdk.applicationdi.HmeLogPrinter;

/**
 * Holds the printer that the MMR media module writes its log through. Setting null keeps the
 * printer already in place.
 */
public class MmrLogInjector {
    public static HmeLogPrinter printer;

    public static void setPrinter(HmeLogPrinter logPrinter) {
        if (logPrinter == null) {
            return;
        }
        printer = logPrinter;
    }
}
