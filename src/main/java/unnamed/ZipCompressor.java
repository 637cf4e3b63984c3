/*
 * Writes a zip archive at a normalized path from a list of files and directories. compressList
 * opens one ZipOutputStream over the target file and calls compress for each listed path that
 * exists; compress recurses through directories via compressDirectory and writes each regular file
 * as an entry via compressFile. Entry names carry the directory prefix built up so far, so a
 * listed directory logs holding a.txt becomes logs/a.txt, while a listed file sits at the archive
 * root. I/O failures are rethrown as IllegalArgumentException.
 */
package unnamed;

import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 *zip文件
 *该类用于压缩zip格式文件
 */
public class ZipCompressor {
    public static final String logTag = "Compression";

    public File zipFile;

    /**
     * zip压缩类的构造函数
     *
     * @param pathName 压缩目标路径和文件名
     */
    public ZipCompressor(String pathName) {
        String filePath = FileUtil.normalizePath(pathName);
        // If normalization yields null, zipFile stays null: compressList then throws, and
        // getZipFilePath returns an empty string.
        if (filePath != null) {
            zipFile = new File(filePath);
        }
    }

    /**
     * 多文件一起打包
     *
     */
    public void compressList(List<String> fileList) {
        // A null or empty list is rejected before the target file is opened, so no archive file is
        // created for it.
        if (fileList == null || fileList.size() <= 0) {
            throw new IllegalArgumentException("ZipCompressor compressList: list is null ！");
        }
        if (zipFile == null) {
            throw new IllegalArgumentException("zipFile is null ！");
        }
        // The resources close in reverse order, so the zip stream finishes the archive before the
        // file stream underneath it closes.
        try (FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
                OutputStream cos = new CheckedOutputStream(fileOutputStream, new CRC32());
                ZipOutputStream zipOutputStream = new ZipOutputStream(cos)) {
            for (int index = 0; index < fileList.size(); index++) {
                String path = fileList.get(index);
                File file = new File(path);
                if (file.exists()) {
                    compress(file, zipOutputStream, "");
                } else {
                    // A missing path is logged and skipped instead of failing the whole archive.
                    HCLog.error(logTag, "ZipCompressor compressList: file " + path + " not exists ！");
                }
            }
        } catch (Exception e) {
            // This also wraps the IllegalArgumentException thrown by compressFile, nesting it one
            // level deeper.
            throw new IllegalArgumentException(e);
        }

    }

    /**
     * 文件压缩
     *
     * @param sourceFile 源文件
     * @param zos ZIP输出流
     * @param name 压缩后的名称
     */
    public final void compress(File sourceFile, ZipOutputStream zos, String name) {
        if (sourceFile.isDirectory()) {
            // 压缩目录
            compressDirectory(sourceFile, zos, name);
        } else {
            // 压缩单个文件
            compressFile(sourceFile, zos, name);
        }
    }

    /**
     * 压缩单个文件
     *
     * @param sourceFile 源文件
     * @param zos zos ZIP输出流
     * @param name 压缩后的名称
     */
    public final void compressFile(File sourceFile, ZipOutputStream zos, String name) {
        if (!sourceFile.exists()) {
            return;
        }
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(sourceFile));) {
            // Two entries with the same name, such as same-named files listed from different
            // folders, make putNextEntry throw a ZipException, which surfaces as
            // IllegalArgumentException.
            ZipEntry entry = new ZipEntry(name + sourceFile.getName());
            zos.putNextEntry(entry);
            int count;
            // Data is copied in 1 MiB chunks until read returns -1 at end of file.
            byte[] buf = new byte[1024*1024];
            while ((count = bis.read(buf, 0, 1024*1024)) != -1) {
                zos.write(buf, 0, count);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 压缩目录
     *
     * @param dir 目录
     * @param zos ZIP输出流
     * @param name 压缩后的名称
     */
    public final void compressDirectory(File dir, ZipOutputStream zos, String name){
        if (!dir.exists()) {
            return;
        }
        // listFiles returns null on an I/O error, so such a directory adds nothing; an empty
        // directory adds no entry either, because only files become entries.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                compress(files[i], zos, name + dir.getName() + "/");
            }
        }
    }

    /**
     * 获取Zip文件全路径
     *
     */
    public String getZipFilePath() {
        if (zipFile != null) {
            return zipFile.getPath();
        }
        return "";
    }
}
