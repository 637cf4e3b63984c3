/*
 * Resolves the app's default files folder (primary external storage when it is mounted, otherwise
 * internal storage), checks and deletes files and folder trees, and extracts zip archives from the
 * app's assets. Extraction flows from writeText to unzipStream, which walks the entries, and then
 * to writeZipEntry, which copies each file entry's bytes. Paths for looked-up files and extracted
 * entries go through getSafeFile, which refuses any path containing "../". Many failures are
 * logged and reported as false, null or an empty string rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import androidx.core.content.ContextCompat;

public class FileManager implements FileStorage {
    public static final String TAG = TranslucentActivityChecker.class.getSimpleName();

    @Override
    public String readLog() throws IOException {
        // Returns a path string, not file contents: the canonical default files folder plus
        // "test.bmp", whether or not that file exists.
        return readText() + File.separator + "test.bmp";
    }

    @Override
    public String readText() throws IOException {
        // The canonical form resolves "." segments and symbolic links; an IOException from
        // getCanonicalPath is passed on to the caller.
        File file = getDefaultFilesDir();
        return file.getCanonicalPath();
    }

    @Override
    public String getRootDir() {
        // Uses internal storage only, unlike readText, which may point at external storage; any
        // failure is logged and yields an empty string.
        try {
            return AppContextProvider.getInstance().getContext().getFilesDir().getCanonicalPath();
        } catch (Exception e) {
            ServiceRegistry.getInstance().getLogger().debug("welink.wiseconference", TAG,
                    "[getPackageFilesDir]" + e.getMessage());
        }
        return "";
    }

    @Override
    public boolean exists(String filePath) {
        // An empty path and a missing file both return false with a warning, so the result alone
        // does not tell the two apart.
        if (TextUtils.isEmpty(filePath)) {
            ServiceRegistry.getInstance().getLogger().warn(TAG, filePath + " is null");
            return false;
        }
        if (new File(filePath).exists()) {
            return true;
        }
        ServiceRegistry.getInstance().getLogger().warn(TAG, filePath + " is not exist");
        return false;
    }

    @Override
    public File getFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // getSafeFile throws IllegalArgumentException for a name containing "../", so this method
        // can throw rather than return null.
        File file1 = getSafeFile(fileName);
        if (file1 != null && file1.exists()) {
            return file1;
        }
        return null;
    }

    @Override
    public void writeText(String content, String fileName) throws Exception {
        Context context = AppContextProvider.getInstance().getContext();

        if (TextUtils.isEmpty(fileName)) {
            unzipStream(context.getAssets().open(content), fileName);
            return;
        }

        // content names an asset in the app package and fileName is the folder to extract into; a
        // target containing "../" is refused before the asset is opened.
        if (fileName.contains("../")) {
            throw new IllegalArgumentException("unsecurity zipfile!");
        }

        unzipStream(context.getAssets().open(content), fileName);
    }

    @Override
    public boolean delete(String filePath) {
        return deleteDirectoryRecursive(filePath);
    }

    @Override
    public boolean deleteFile(String filePath) {
        // File.delete removes only a plain file or an empty folder; for a non-empty folder it
        // returns false, and that false is passed on.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            try {
                return file.delete();
            } catch (Exception ex) {
                ServiceRegistry.getInstance().getLogger().error("welink.wiseconference", TAG,
                        "[method: deleteFile]: errorMsg: " + ex.getMessage(), ex);
            }
        } else {
            ServiceRegistry.getInstance().getLogger().debug("welink.wiseconference", TAG,
                    filePath + " is not exist");
        }
        return false;
    }

    public boolean deleteDirectoryRecursive(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        File[] files = file.listFiles();
        boolean result = false;
        // For deleting empty directory
        if (files == null || files.length == 0) {
            // listFiles returns null for a plain file or a missing path, so this branch deletes
            // plain files and empty folders alike.
            boolean ret = file.delete();
            ServiceRegistry.getInstance().getLogger().info("welink.wiseconference", TAG,
                    "[method: deleteDirectory] delete file is: " + ret);
            return ret;
        }
        // Children are removed depth first, and the loop stops at the first failure, leaving the
        // rest in place; an IOException on the first child leaves result false and also stops it.
        for (int i = 0; i < files.length; i++) {
            try {
                if (files[i].isDirectory()) {
                    result = deleteDirectoryRecursive(files[i].getCanonicalPath());
                } else if (files[i].isFile()) {
                    result = deleteFile(files[i].getCanonicalPath());
                }
            } catch (IOException e) {
                ServiceRegistry.getInstance().getLogger().error("welink.wiseconference", TAG,
                        "[method: doZip]: errorMsg: " + e.getMessage(), e);
            }
            if (!result) {
                break;
            }
        }
        // The folder itself is deleted only when its last visited child succeeded; the returned
        // value is that child's result, not the outcome of deleting the folder.
        if (result) {
            boolean ret = file.delete();
            ServiceRegistry.getInstance().getLogger().info("welink.wiseconference", TAG,
                    "[method: deleteDirectory] delete file is: " + ret);
        }
        return result;
    }

    public void unzipStream(InputStream is, String fileDir) throws SecurityException, IOException {
        //新建文件流
        ZipInputStream zipInputStream = new ZipInputStream(is);
        //循环遍历压缩包的每个文件
        String filePath;
        ZipEntry iterator;
        String fileName;

        try {
        // getNextEntry positions the stream at the next entry's data, so writeZipEntry reads only
        // that entry's bytes until read returns -1.
        while ((iterator = zipInputStream.getNextEntry()) != null) {
            fileName = iterator.getName();

            // Any entry name containing "../" stops the whole extraction with SecurityException;
            // entries already written stay on disk.
            if (!TextUtils.isEmpty(fileName) && fileName.contains("../")) {
                throw new SecurityException("unsecurity zipfile!");
            }
            if (iterator.isDirectory()) {
                // Directory entry names end with "/", so the last character is dropped; for "img/"
                // the folder fileDir/img is created.
                String directory = fileName.substring(0, fileName.length() - 1);
                filePath = fileDir + File.separator + directory;
                File dirFile = getSafeFile(filePath);
                if (dirFile != null) {
                    boolean flag = dirFile.mkdirs();
                    ServiceRegistry.getInstance().getLogger().verbose("welink.wiseconference", TAG,
                            "[method: unZip]: mkdirs : " + flag);
                }
                continue;
            }
            writeZipEntry(fileDir, zipInputStream, fileName);
        }
        } finally {
            // Closing the zip stream also closes the asset stream it wraps, whether extraction
            // ended normally or by an exception.
            StreamUtils.closeQuietly(zipInputStream);
        }
    }

    public final void writeZipEntry(String fileDir, ZipInputStream zipInputStream, String fileName) {
        FileOutputStream fos = null;

        try {
            // getSafeFile throws IllegalArgumentException, not IOException, so that failure is not
            // caught below and ends the extraction.
            File file = getSafeFile(fileDir + File.separator + fileName);
            if (file == null) {
                return;
            }
            // Missing parent folders and the file are created first; an existing file is
            // overwritten from the start, because the stream is opened without append.
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    boolean flag = parent.mkdirs();
                    ServiceRegistry.getInstance().getLogger().verbose("welink.wiseconference", TAG,
                            "[method: doZip]: mkdirs : " + flag);
                }
                boolean flag = file.createNewFile();
                ServiceRegistry.getInstance().getLogger().verbose("welink.wiseconference", TAG,
                        "[method: doZip]: createNewFile : " + flag);
            }

            //输出文件路径
            fos = new FileOutputStream(file);
            int len;
            byte[] bs = new byte[1024];
            //循环读取流
            while ((len = zipInputStream.read(bs)) != -1) {
                fos.write(bs, 0, len);
                fos.flush();
            }
        } catch (IOException e) {
            ServiceRegistry.getInstance().getLogger().error("welink.wiseconference", TAG,
                    "[method: doZip]: errorMsg: " + e.getMessage(), e);
        } finally {
            StreamUtils.closeQuietly(fos);
        }
    }

    public File getDefaultFilesDir() {
        return getAppFilesDir(null);
    }

    public File getAppFilesDir(String folder) {
        Context context = AppContextProvider.getInstance().getContext();
        // The external files folder is used only while external storage is mounted; dirs[0] is the
        // primary external volume.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            File[] dirs = ContextCompat.getExternalFilesDirs(context, folder);
            if (dirs.length > 0) {
                return dirs[0];
            }
            ServiceRegistry.getInstance().getLogger().info("welink.wiseconference", TAG,
                    "[getAppFilesDir] getExternalFilesDirs back empty arrays: " + folder);
        }
        // A null or empty folder falls back to the internal files folder itself, otherwise to a
        // subfolder of it, which is not created here.
        if (TextUtils.isEmpty(folder)) {
            return context.getFilesDir();
        }
        return new File(context.getFilesDir(), folder);
    }

    public File getSafeFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        if (!isSafePath(fileName)) {
            throw new IllegalArgumentException("../is not illegal: " + fileName);
        }

        return new File(fileName);
    }

    public boolean isSafePath(String filePath) {
        // Empty or null counts as unsafe, but getSafeFile checks emptiness first and returns null
        // instead of throwing.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        return !filePath.contains("../");
    }
}
