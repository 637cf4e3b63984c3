/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.util;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Image files for the virtual backgrounds. */
public class ImageFileUtil {
    private ImageFileUtil() {
    }

    /**
     * Checks that the file is an image of at most maxBytes bytes and maxPixels pixels and copies it
     * to a file of the given extension beside it; that file's path, or null when the image does
     * not qualify or cannot be copied.
     */
    public static String convertToZmvb(String path, String extension, long maxBytes, long maxPixels) {
        if (path == null) {
            return null;
        }
        File source = new File(path);
        if (!source.isFile() || source.length() > maxBytes) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0 || (long) options.outWidth * options.outHeight > maxPixels) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        File target = new File((dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path) + "." + extension);
        return copy(source, target) ? target.getPath() : null;
    }

    public static boolean copy(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
