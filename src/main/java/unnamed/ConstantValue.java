package unnamed;

import android.util.Log;

/**
 * Switch for the capture classes' extra diagnostic lines in logcat (on when the engine tag logs at
 * debug level).
 */
public final class ConstantValue {
    private static final String GSC_TAG = "hme_engine_java";

    private ConstantValue() {
    }

    public static boolean isGscTag() {
        return Log.isLoggable(GSC_TAG, Log.DEBUG);
    }
}
