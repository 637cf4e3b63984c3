package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Zip archives of folders (the feedback log). */
public class ZipUtils {
    private ZipUtils() {
    }

    /**
     * Packs every file below srcDir into zipFile, with paths relative to srcDir, leaving out
     * zipFile itself when it lies there; false when srcDir is not a folder. A failed write throws.
     */
    public static boolean zipFolder(String srcDir, String zipFile) throws IOException {
        File root = new File(srcDir);
        if (!root.isDirectory()) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            addFolder(out, root, "", new File(zipFile));
        }
        return true;
    }

    private static void addFolder(ZipOutputStream out, File folder, String prefix, File zip) throws IOException {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.equals(zip)) {
                continue;
            }
            if (child.isDirectory()) {
                addFolder(out, child, name + "/", zip);
                continue;
            }
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(child)) {
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            out.closeEntry();
        }
    }
}
