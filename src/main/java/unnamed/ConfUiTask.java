package unnamed;

import com.huawei.hwmlogger.HCLog;

/**
 * ConfUI's task (ConfUI.executeConfUiTask): loads the server settings that the conference UI reads
 * from ConfUiConfig, the lock-share permission and the outgoing show numbers. Both load
 * asynchronously; a failed load keeps the previous values.
 */
public class ConfUiTask {
    public static final String TAG = "ConfUiTask";

    public void execute() {
        HCLog.info(TAG, " execute ");
        ConfUiConfig.getInstance().subscribeLockShare();
        ConfUiConfig.getInstance().subscribeOutgoingShowNumbers();
    }
}
