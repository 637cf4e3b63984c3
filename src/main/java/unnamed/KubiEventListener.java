/*
 * Callback contract for a device manager: it reports each found device, failures with an error
 * code, scan completion with the device list, and status changes.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Kubi事件监听
 *
 */
public interface KubiEventListener {

    void kubiDeviceFound(KubiManager kubiManager, KubiDevice kubiDevice);

    void kubiManagerFailed(KubiManager kubiManager, int error_code);

    void kubiScanComplete(KubiManager kubiManager, ArrayList<KubiDevice> arrayList);

    void kubiManagerStatusChanged(KubiManager kubiManager, int status, int event);

}
