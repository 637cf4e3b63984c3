/*
 * Static logger that writes to Logcat when enabled is set and also forwards to delegate if one is
 * installed. Each method returns -1 without a delegate and otherwise returns the delegate's
 * result. Only info replaces a null message with a fixed placeholder.
 */
package unnamed;

import android.util.Log;

public class ThreadLogger {
    public static boolean enabled;

    public static LogWriter delegate;

    public static int info(String msg) {
        if (enabled) {
            Log.i("ThreadLogger", safeMessage(msg));
        }

        if (delegate == null) {
            return -1;
        }

        return delegate.i("ThreadLogger", safeMessage(msg));
    }

    public static int warn(String msg) {
        if (enabled) {
            Log.w("ThreadLogger", msg);
        }

        if (delegate == null) {
            return -1;
        }

        return delegate.w("ThreadLogger", msg);
    }

    public static int error(String msg) {
        if (enabled) {
            Log.e("ThreadLogger", msg);
        }

        if (delegate == null) {
            return -1;
        }

        return delegate.e("ThreadLogger", msg);
    }

    public static String safeMessage(String msg) {
        return msg == null ? "PARAM ERROR, MSG CANNOT BE NULL" : msg;
    }

    public static void setDelegate(LogWriter delegate) {
        ThreadLogger.delegate = delegate;
    }
}
