/*
 * Copies a named app asset into the internal files directory and returns the copy's path. An
 * existing non-empty copy is reused, and both streams are closed quietly whatever the outcome.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopier {
    public static final String TAG = "er";

    /**
     * A null is skipped, and an IOException on close is printed, not thrown, so cleanup in finally
     * cannot replace the method's return value.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String copyAssetToFile(Context context, String fileName) {
        InputStream myInput = null;
        FileOutputStream myOutput = null;
        File targetFile = new File(context.getFilesDir(), fileName);
        // Any non-empty file counts as already copied, and its contents are not checked. This
        // early return gives the absolute path, while a fresh copy returns the canonical path.
        if (targetFile.exists() && targetFile.length() != 0) {
            LogFileManager.logDebug(TAG, "copyAssetsFile exists:" + targetFile.length());
            return targetFile.getAbsolutePath();
        }
        try {
            // The target is created before the asset opens. A missing asset or a failed copy
            // deletes it, so the next call copies again.
            myOutput = new FileOutputStream(targetFile);
            myInput = context.getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            // Reads in 1 KB chunks until read returns -1, then flushes before resolving the path.
            while (true) {
                int length = myInput.read(buffer);
                if (length != -1) {
                    myOutput.write(buffer, 0, length);
                } else {
                    myOutput.flush();
                    String path = targetFile.getCanonicalPath();
                    return path;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogFileManager.logError(TAG, "copyAssetsFile error:" + e);
            targetFile.delete();
            // Callers get an empty string on failure, never null.
            return "";
        } finally {
            closeQuietly(myOutput);
            closeQuietly(myInput);
        }
    }
}
