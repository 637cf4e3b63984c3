/*
 * Turns font data into read-only memory-mapped ByteBuffers from two sources. For a raw resource,
 * createBufferFromResource copies it into a fresh temp file in the cache directory, maps it and
 * then deletes the file. For content URIs, loadUriBuffers maps each one through a file descriptor
 * opened in read mode. Most I/O failures on either path surface as null results rather than
 * exceptions, and closeQuietly releases streams on the resource path.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.provider.FontsContractCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper for loading font data into buffers through temporary files and content URIs.
 */
public class FontFileUtils {

    @Nullable
    public static ByteBuffer createBufferFromResource(
            Context context, Resources resources, int id) {
        File tmpFile = FontFileUtils.createTempFile(context);
        // Null when the cache directory is unavailable or all 100 candidate names are taken.
        if (tmpFile == null) {
            return null;
        }

        try {
            if (!FontFileUtils.copyResourceToFile(tmpFile, resources, id)) {
                return null;
            }
            return FontFileUtils.mapFile(tmpFile);
        } finally {
            // Runs on success and failure alike; a mapping, once made, does not depend on the
            // channel it came from, so the returned buffer stays usable after the file is removed.
            tmpFile.delete();
        }
    }

    public static boolean copyResourceToFile(File file,
                                              Resources resources, int id) {
        InputStream is = null;
        try {
            is = resources.openRawResource(id);
            // A missing resource id makes openRawResource throw before any copying; the finally
            // block then closes a null stream, which closeQuietly allows.
            return FontFileUtils.copyStreamToFile(file, is);
        } finally {
            FontFileUtils.closeQuietly(is);
        }
    }

    public static boolean copyStreamToFile(File file, InputStream is) {
        // Disk writes are permitted under StrictMode only for this copy; the previous thread
        // policy is restored in finally even when copying fails.
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // false truncates, so a reused file holds only the new contents.
            os = new FileOutputStream(file, false);

            byte[] buffer = new byte[1024];
            int readLen;
            // Copies in 1 KB chunks until read returns -1 at end of stream; only readLen bytes are
            // written because the last read is usually partial.
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: "
                    + e.getMessage());
            return false;
        } finally {
            FontFileUtils.closeQuietly(os);
            StrictMode.setThreadPolicy(old);
        }
    }

    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // Process and thread ids keep concurrent callers apart, and createNewFile succeeds only
        // for a name not yet present; e.g. pid 1234 and tid 1240 try .font1234-1240-0 through
        // .font1234-1240-99.
        final String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Thin wrapper around ContentResolver.openFileDescriptor.
     */
    public static class FileDescriptorOpener {

        public static ParcelFileDescriptor openFileDescriptor(
                ContentResolver resolver, Uri uri, String mode, CancellationSignal cancellationSignal
        ) throws FileNotFoundException {
            return resolver.openFileDescriptor(uri, mode, cancellationSignal);
        }

        private FileDescriptorOpener() {
        }
    }

    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal,
                                            Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // Both the descriptor and the stream are closed on exit while the mapping stays valid; any
        // IOException, including a missing URI, yields null.
        try (ParcelFileDescriptor pfd = FileDescriptorOpener.openFileDescriptor(
                resolver, uri, "r", cancellationSignal);) {
            // openFileDescriptor may return null, which is passed on as a null buffer.
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());) {
                FileChannel channel = fis.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
        }
        return null;
    }

    public static ByteBuffer mapFile(File file) {
        try (FileInputStream fis = new FileInputStream(file);) {
            FileChannel channel = fis.getChannel();
            long size = channel.size();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            return null;
        }
    }

    public static Map<Uri, ByteBuffer> loadUriBuffers(
            Context context, FontsContractCompat.FontInfo[] fonts, CancellationSignal cancellationSignal) {
        Map<Uri, ByteBuffer> out = new HashMap<Uri, ByteBuffer>();
        for (FontsContractCompat.FontInfo font : fonts) {
            // Entries with a nonzero result code are skipped, and a URI already present is mapped
            // only once; a URI whose mapping failed is stored with a null value.
            if (font.getResultCode() != 0) {
                continue;
            }
            Uri uri = font.getUri();
            if (out.containsKey(uri)) {
                continue;
            }
            out.put(uri, mapUriToBuffer(context, cancellationSignal, uri));
        }
        // The map is handed out as an unmodifiable view.
        return Collections.unmodifiableMap(out);
    }

    /**
     * Accepts null and ignores an IOException from close, so it can sit in finally blocks without
     * replacing the primary outcome.
     */
    public static void closeQuietly(@Nullable Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignore) {
            }
        }
    }

    private FontFileUtils() {
    }
}
