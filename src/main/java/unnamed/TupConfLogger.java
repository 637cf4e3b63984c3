/*
 * Process-wide logger that prefixes each tag with TUP_CONF_JAVA_ and forwards to a callback set
 * through setLogger, falling back to android.util.Log when none is set.
 */
package unnamed;

import android.util.Log;

public class TupConfLogger {
    public static TupConfLogger instance;
    public AuxDataConfLogCallback logger = null;

    /**
     * The shared instance is created on the first call.
     */
    public static TupConfLogger getInstance() {
        if (instance == null) {
            instance = new TupConfLogger();
        }

        return instance;
    }

    /**
     * Unlike error and info, debug messages are dropped when no logger is set.
     */
    public void debug(String tag, String msg) {
        tag = "TUP_CONF_JAVA_" + tag;
        if (logger != null) {
            logger.d(tag, msg);
        }
    }

    public void error(String tag, String msg) {
        tag = "TUP_CONF_JAVA_" + tag;
        if (logger != null) {
            logger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public void info(String tag, String msg) {
        tag = "TUP_CONF_JAVA_" + tag;
        if (logger != null) {
            logger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public void setLogger(AuxDataConfLogCallback logger) {
        this.logger = logger;
    }
}
