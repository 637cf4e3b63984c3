/*
 * Keeps a global resource path string set from outside, and builds the AnnoRes folder path under
 * the app's files directory.
 */
package unnamed;

import android.content.Context;

public class AnnoResHelper {
    public static String resPath = "";

    public static String getAnnoResPath(Context context) {
        // A null context yields an empty string instead of a path.
        return context == null ? "" : ZipUtil.getCanonicalPathOrEmpty(context.getFilesDir()) + "/AnnoRes";
    }

    public static void setResPath(String resPath) {
        AnnoResHelper.resPath = resPath;
    }

    public static String getResPath() {
        return resPath;
    }

    public static int getVersion() {
        return 8;
    }
}
