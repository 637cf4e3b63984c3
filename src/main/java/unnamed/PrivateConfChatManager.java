/*
 * Registers and unregisters private conference chat callbacks with the IMLoginManager singleton,
 * but only when TupConfig.canUseCamera passes; otherwise it logs and does nothing.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback;

public class PrivateConfChatManager {

    public static final String TAG = "IPrivateConfChat";

    public void addCallback(IHwmPrivateConfChatNotifyCallback callback) {
        if (!TupConfig.canUseCamera()) {
            HCLog.i(TAG, " no need conf chat not add ");
            return;
        }
        IMLoginManager.getInstance().addCallback(callback);
    }

    public void removeCallback(IHwmPrivateConfChatNotifyCallback callback) {
        // Uses the same gate as addCallback, so a callback is removed only while the check passes.
        if (!TupConfig.canUseCamera()) {
            HCLog.i(TAG, " no need conf chat not remove ");
            return;
        }
        IMLoginManager.getInstance().removeCallback(callback);
    }
}
