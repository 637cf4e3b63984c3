/*
 * Forwards error, info and warning messages to HCLog under the caller's tag, and always returns 0.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

public class SdkLogAdapter implements LogWriter {
    @Override
    public int e(String tag, String msg) {
        HCLog.e(tag, msg);
        return 0;
    }

    @Override
    public int i(String tag, String msg) {
        HCLog.i(tag, msg);
        return 0;
    }

    @Override
    public int w(String tag, String msg) {
        HCLog.w(tag, msg);
        return 0;
    }
}
