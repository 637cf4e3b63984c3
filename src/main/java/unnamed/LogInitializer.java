package unnamed;

import com.huawei.hwmbiz.setting.DBPrivateConfigApi;
import com.huawei.hwmlogger.HCLog;

/**
 * Called once by BizApiRegistry.init: reads the user's private settings from their store and
 * writes to the log whether they could be read and how many there are, so a collected log shows
 * what the session started with. A failed read is only logged.
 */
public class LogInitializer {
    public static final String TAG = "LogInitializer";

    public static void init(DBPrivateConfigApi privateConfigApi) {
        if (privateConfigApi == null) {
            HCLog.warning(TAG, "init without private config api");
            return;
        }
        privateConfigApi.queryPrivateConfig().subscribe(
                model -> HCLog.info(TAG, "private config loaded, items: " + model.items.size()),
                throwable -> HCLog.error(TAG, "private config not loaded: " + throwable.toString()));
    }
}
