/*
 * Extracts a ZIP stream into a directory, rejecting entries whose paths leave it and capping the
 * archive at 1024 entries and 100 MiB of written data. unZipFile hands the stream to unZipEntries,
 * which checks each entry name with isEntryInside before creating any file or folder. File data is
 * copied through one reused buffer. Once the output folder exists, a finally block closes the
 * output file, the ZipInputStream and the caller's stream. Escaping names, failed folder creation
 * and IOExceptions end extraction quietly, while the size and count limits throw
 * IllegalStateException.
 */
package unnamed;

import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtil {
    public static final String TAG = ZipUtil.class.getSimpleName();
    /**
     * 文件最大个数
     */
    private static final int MAX_FILE_COUNT = 1024;
    /**
     * 1M，解压文件总大小上限为其100倍
     */
    private static final int MAX_FILE_SIZE = 1024 * 1024;

    /**
     *
     * @param file 要转换成Canonical路径的文件
     * @return Canonical路径(绝对路径格式化)，出现异常时会返回空
     */
    public static String getCanonicalPathOrEmpty(File file) {
        // Null gives an empty string, as does an IOException while resolving the path.
        if (file == null) {
            return "";
        }
        String canonicalPath = "";
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            HCLog.error(TAG, "IOException");
        }
        return canonicalPath;
    }

    @TimeConsume(limit = 300)
    public static void unZipFile(final InputStream is, final String outputDirectory) {
        unZipEntries(is, outputDirectory);
    }
    private static void unZipEntries(final InputStream is, final String outputDirectory) {
        ZipEntry ze;
        String entryName;
        File outputDir = new File(outputDirectory);

        // If the output folder is missing and cannot be created, nothing is read from the stream.
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            return;
        }
        int count = 0;
        ZipInputStream zis = null;
        FileOutputStream outStream = null;
        try {
            zis = new ZipInputStream(is);
            ze = zis.getNextEntry();
            // One 1 MiB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];
            int readLength;
            String currentZipPath = outputDirectory + File.separator;
            String zipFilePath;
            // Counts bytes across all entries, not per file, so the 100 MiB cap applies to the
            // whole archive.
            int uncompressedSize = 0;
            while (ze != null) {
                entryName = ze.getName();
                zipFilePath = currentZipPath + entryName;
                // Checked before anything is written for the entry; an escaping name stops the
                // whole extraction and leaves earlier entries on disk.
                if (!isEntryInside(entryName, outputDirectory)) {  //防止Zip漏洞
                    HCLog.error(TAG, "zipPath illegal");
                    return;
                }

                // Directories count toward the entry limit as well as files.
                count++;

                if (!ze.isDirectory()) {
                    File unzipFile = new File(normalizePath(zipFilePath));
                    if (unzipFile.exists()) {
                        unzipFile.delete();
                    }
                    String name = unzipFile.getName();
                    // The parent path is the entry path minus its last name segment: for
                    // out/a/b.txt with name b.txt this gives out/a/.
                    String filePre = zipFilePath.substring(0, zipFilePath.length() - name.length());
                    File path = new File(normalizePath(filePre));
                    if (!path.exists() && !path.mkdirs()) {
                        return;
                    }
                    boolean isDel = unzipFile.createNewFile();
                    HCLog.info(TAG, "==isDel==" + isDel);
                    outStream = new FileOutputStream(unzipFile);
                    while ((readLength = zis.read(buffer)) > 0) {
                        uncompressedSize += readLength;
                        // The check runs before the write, so the chunk that crosses the limit is
                        // not written.
                        if (uncompressedSize > MAX_FILE_SIZE * 100) {  //防止Zip炸弹攻击
                            throw new IllegalStateException("File being unzipped is huge.");
                        }
                        outStream.write(buffer, 0, readLength);
                    }
                    // Closed per entry so the next file gets a fresh stream; the finally block
                    // closes the last one again, which FileOutputStream allows.
                    closeQuietly(outStream);
                } else {
                    File pre = new File(normalizePath(zipFilePath));
                    // mkdirs returns false for a directory that already exists, so it is only
                    // called when the directory is missing.
                    if (!pre.exists() && !pre.mkdirs()) {
                        return;
                    }
                }
                // Checked after the entry is handled, so the 1025th entry is extracted before the
                // exception.
                if (count > MAX_FILE_COUNT) {
                    throw new IllegalStateException("File being unzipped is too many");
                }
                ze = zis.getNextEntry();
            }
        } catch (IOException e) {
            // IOExceptions, including those thrown by isEntryInside, are logged and swallowed;
            // IllegalStateException is not caught and reaches the caller after the finally block.
            HCLog.error(TAG, "close...Exception->e");
        } finally {
            closeQuietly(outStream);
            closeQuietly(zis);
            closeQuietly(is);
        }
    }

    /**
     * Both paths are made canonical, so .. segments and symbolic links are resolved before
     * comparing: for toDir /data/out, entry ../etc/x resolves to /data/etc/x and is rejected,
     * while the directory itself counts as inside.
     */
    public static boolean isEntryInside(String entryName, String toDir) throws IOException {
        File file = new File(toDir, entryName);
        String canonicalPath = file.getCanonicalPath();
        String dirPath = new File(toDir).getCanonicalPath();
        // 目录前缀需带分隔符，避免同名前缀的兄弟目录被误判为在目标目录内
        String dirPrefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return canonicalPath.equals(dirPath) || canonicalPath.startsWith(dirPrefix);
    }

    public static String normalizePath(@NonNull String fileName) {
        // Returns its argument as is, so paths are used exactly as built from the entry name.
        return fileName;
    }

    public static void closeQuietly(Closeable input) {
        // Null is ignored and close errors are only logged, so it can run in finally blocks on
        // streams that may never have been opened.
        if (input == null) {
            return;
        }
        try {
            input.close();
        } catch (IOException e) {
            HCLog.error(TAG, "IOException");
        }
    }
}
