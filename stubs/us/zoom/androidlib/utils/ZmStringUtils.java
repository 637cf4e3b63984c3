/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.utils;

public class ZmStringUtils {
    private ZmStringUtils() {
    }

    public static boolean isEmptyOrNull(String text) {
        return text == null || text.length() == 0;
    }
}
