/*
 * Static helpers for the file system: recursive and single-file deletion, directory creation and
 * checks, listing with optional filter, recursion and sorting, reading a file under external
 * storage into a string, and hex-to-byte conversion. Path-string overloads go through toFile. The
 * deletion, directory and listing helpers return false or an empty list for a null File instead of
 * throwing. Every listing overload ends in listFilesSorted and then listFilesFiltered.
 */
package unnamed;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileUtils {

    /**
     * Deletes contents depth-first and then the directory itself; a missing path counts as
     * success, while null or an existing non-directory gives false. The first child that fails to
     * delete stops the walk, leaving later siblings in place.
     */
    public static boolean deleteRecursively(File source) {

        if (source == null) {

            return false;

        } else if (!source.exists()) {

            return true;

        } else if (source.isDirectory()) {

            File[] files = source.listFiles();

            if (files != null && files.length > 0) {

                for (File file : files) {

                    if (file.isFile()) {

                        if (!file.delete()) {

                            return false;

                        }

                    } else if (file.isDirectory()) {

                        if (!deleteRecursively(file)) {

                            return false;

                        }

                    }

                }

            }

            // A null or empty listing falls straight through to deleting the directory itself.
            return source.delete();

        } else {

            return false;

        }

    }

    /**
     * Returns null whenever MeetingIdFormatter.isEmpty accepts the path, which the overloads below
     * turn into false or an empty list.
     */
    public static File toFile(String filePath) {

        return MeetingIdFormatter.isEmpty(filePath) ? null : new File(filePath);

    }

    /**
     * Reads the whole file at path, relative to external storage, 1024 bytes at a time, and
     * decodes it with the platform default charset. Returns null when the file is missing or when
     * any exception occurs, after printing its stack trace.
     */
    public static String readExternalFile(String path) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), path);
            if (!file.exists()) {
                return null;
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int n = 0;
            while ((n = fileInputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            byte[] data = bos.toByteArray();
            bos.close();
            fileInputStream.close();
            String content = new String(data);

            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the hex text as an int and keeps the low 8 bits, so "ff" gives -1; non-hex text
     * throws NumberFormatException.
     */
    public static byte hexToByte(String hexString) {
        return (byte) Integer.parseInt(hexString, 16);
    }

    /**
     * Converts two digits at a time and left-pads an odd-length string with one zero: "abc"
     * becomes "0abc" and yields {0x0a, (byte) 0xbc}. An empty string gives an empty array.
     */
    public static byte[] hexStringToBytes(String cipherText) {
        if (cipherText.length() % 2 == 1) {
            cipherText = "0" + cipherText;

            byte[] byteArray = new byte[cipherText.length() / 2];
            for (int i = 0; i < cipherText.length();) {
                byte temp = hexToByte(cipherText.substring(i, i + 2));
                byteArray[i / 2] = temp;
                i = i + 2;
            }

            return byteArray;
        } else {

            byte[] byteArray = new byte[cipherText.length() / 2];
            for (int i = 0; i < cipherText.length();) {
                byte temp = hexToByte(cipherText.substring(i, i + 2));
                byteArray[i / 2] = temp;
                i = i + 2;
            }

            return byteArray;
        }
    }


    /**
     * True if the path already is a directory or mkdirs creates it along with missing parents; a
     * regular file at that path gives false.
     */
    public static boolean ensureDirectory(File directory) {

        if (directory != null) {

            if (directory.exists()) {

                return directory.isDirectory();

            } else {

                return directory.mkdirs();

            }

        } else {

            return false;

        }

    }

    /**
     * Directories go to deleteRecursively; anything else, including a missing path, goes to
     * deleteFileIfExists and so counts as deleted.
     */
    public static boolean deleteOrClear(File fileOrDirectory) {

        if (fileOrDirectory == null) {

            return false;

        } else if (fileOrDirectory.isDirectory()) {

            return deleteRecursively(fileOrDirectory);

        } else {

            return deleteFileIfExists(fileOrDirectory);

        }

    }

    public static boolean deleteFileIfExists(File file) {


        if (file != null) {

            boolean exists = file.exists();

            // A missing file counts as deleted; an existing directory is left alone and gives
            // false.
            return exists ? file.isFile() && file.delete() : true;

        } else {

            return false;

        }

    }
    public static List<File> listFiles(File directory, boolean deep) {

        return listFiles(directory, deep, null);

    }

    public static List<File> listFiles(File directory, boolean deep, Comparator<File> comparator) {

        // Accepts every entry, so only deep and the comparator shape the result.
        return listFilesSorted(directory, new FileFilter() {
            @Override
            public boolean accept(File file) {
                return true;
            }
        }, deep, comparator);

    }

    public static List<File> listFiles(String directoryPath, boolean deep) {

        return listFiles(toFile(directoryPath), deep);

    }

    public static List<File> listFiles(File directory, FileFilter filter) {

        return listFilesSorted(directory, filter, false, null);

    }

    public static List<File> listFiles(String directoryPath, FileFilter filter) {

        return listFiles(toFile(directoryPath), filter);

    }
    public static List<File> listFilesSorted(File directory, FileFilter filter, boolean deep, Comparator<File> comparator) {

        List<File> files = listFilesFiltered(directory, filter, deep);

        if (comparator != null) {

            // Sorting runs once over the whole collected list, so with deep the nested entries are
            // ordered together with the top level.
            Collections.sort(files, comparator);

        }

        return files;

    }

    public static boolean isExistingDirectory(File file) {

        return file != null && file.exists() && file.isDirectory();

    }
    public static boolean ensureDirectory(String directoryPath) {

        return ensureDirectory(toFile(directoryPath));

    }

    /**
     * Collects accepted entries in listing order. With deep, each subdirectory is searched right
     * after itself, whether or not the filter accepted it, and its matches follow it.
     */
    public static List<File> listFilesFiltered(File directory, FileFilter filter, boolean deep) {

        List<File> files = new ArrayList<>();

        if (!isExistingDirectory(directory)) {

            return files;

        } else {

            File[] fileArray = directory.listFiles();

            if (fileArray != null && fileArray.length > 0) {

                for (File file : fileArray) {

                    if (filter.accept(file)) {

                        files.add(file);

                    }

                    if (deep && file.isDirectory()) {

                        files.addAll(listFilesFiltered(file, filter, true));

                    }

                }

            }

            return files;

        }

    }

    public static boolean isExistingDirectory(String directoryPath) {

        return isExistingDirectory(toFile(directoryPath));

    }
}
