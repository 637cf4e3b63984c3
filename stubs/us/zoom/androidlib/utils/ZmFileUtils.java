/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.utils;

import java.io.File;

public class ZmFileUtils {
    private ZmFileUtils() {
    }

    /** Deletes a file; false when there is none or it cannot be deleted. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
