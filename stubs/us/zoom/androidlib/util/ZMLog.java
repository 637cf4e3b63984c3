/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.util;

import android.util.Log;

import java.util.IllegalFormatException;

public class ZMLog {
    private ZMLog() {
    }

    /** Logs at info level; with args the message is a format string. */
    public static void i(String tag, String message, Object... args) {
        String text = message;
        if (args != null && args.length > 0) {
            try {
                text = String.format(message, args);
            } catch (IllegalFormatException e) {
                text = message;
            }
        }
        Log.i(tag, String.valueOf(text));
    }
}
