/*
 * Static helpers that copy an asset tree to a directory on disk and read version data from the
 * PackageManager. copyAssetDir walks the assets recursively: an entry with a non-empty listing is
 * treated as a directory and walked again, and any other entry goes to copyAssetsFile, which
 * rebuilds the asset's relative path under the target directory. The version helpers read the
 * package version name, its first "_"-separated segment, or a manifest meta-data value. Every
 * failure is logged and swallowed; the result is then null, "", or the caller's default.
 */
package com.huawei.cloudservice.mediasdk.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * App Version Util
 *
 */
public class ApkUtil {

    /**
     * version export name
     */
    public static final String CONF_VERSION_METADATA = "confUiVer";
    /**
     * copy files to dstDir
     *
     * @param context    context
     * @param assetsPath assets path, not include subPath
     * @param dstDir     dstDir
     */
    public static void copyAssetDir(Context context, String assetsPath, String dstDir) {
        // A null or empty path is rejected, so the asset root itself can't be copied with this
        // method.
        if (TextUtils.isEmpty(assetsPath)) {
            Logger.e("ApkUtil", "copyAssetDir return，because assetDir is null");
            return;
        }
        // list files
        String[] fileList = null;
        try {
            // On an IOException nothing is copied.
            fileList = context.getResources().getAssets().list(assetsPath);
        } catch (IOException e) {
            Logger.e("ApkUtil", "list:" + e.getMessage());
            return;
        }

        for (String file : fileList) {
            int subFileSize = 0;
            try {
                // A listing cannot tell a file from an empty directory, because both give length
                // 0, so an empty directory is handed to copyAssetsFile as if it were a file.
                subFileSize = context.getResources().getAssets().list(assetsPath + "/" + file).length;
            } catch (Exception e) {
                Logger.e("ApkUtil", "list subFileSize e:" + e.getMessage());
            }

            if (subFileSize > 0) { // is directory
                // The full relative path is passed down with the same dstDir. Example: asset
                // "a/b/c.txt" with assetsPath "a" leads to copyAssetDir(ctx, "a/b", dst), then
                // copyAssetsFile(ctx, "a/b", "c.txt", dst), which writes dst/a/b/c.txt.
                copyAssetDir(context, assetsPath + "/" + file, dstDir);
            } else { // is file
                copyAssetsFile(context, assetsPath, file, dstDir);
            }
        }
    }

    /**
     * copy asset file
     *
     * @param context    context
     * @param assetsPath assetsPath, not include fileName
     * @param fileName   fileName
     * @param dstDir     dstDir
     */
    public static void copyAssetsFile(Context context, String assetsPath, String fileName, String dstDir) {
        // new dstDir
        File dstFileDir;
        // An empty assetsPath writes the file directly into dstDir instead of a subdirectory.
        if (!TextUtils.isEmpty(assetsPath)) {
            dstFileDir = new File(dstDir + "/" + assetsPath);
        } else {
            dstFileDir = new File(dstDir);
        }
        // create dir if not exist
        if ((!dstFileDir.exists()) && (!dstFileDir.mkdirs())) {
            // Without the directory the output stream can't be opened, so the copy stops here.
            Logger.e("ApkUtil", "copyAssets mkdirs fail");
            return;
        }
        // new dstFile
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File dstFile = new File(dstFileDir, fileName);
            if (dstFile.exists()) { // delete old file
                // Any existing file is removed first; a failed delete is not checked.
                dstFile.delete();
            }
            // open file stream
            if (!TextUtils.isEmpty(assetsPath)) {
                in = context.getAssets().open(assetsPath + "/" + fileName);
            } else {
                in = context.getAssets().open(fileName);
            }
            out = new FileOutputStream(dstFile);
            // read
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // done.
            Logger.i("ApkUtil", "copy complete:" + fileName);
        } catch (Exception e) {
            // A failure partway through leaves a partly written file in place, because it is not
            // deleted.
            Logger.e("ApkUtil", "copyAssetsFileToDstDir Exception:" + e.getMessage());
        } finally {
            // close file
            if (null != in) {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output be closed.
                try {
                    in.close();
                } catch (IOException e2) {
                    Logger.e("ApkUtil", "in close Exception:" + e2.getMessage());
                }
            }
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e2) {
                    Logger.e("ApkUtil", "out close Exception:" + e2.getMessage());
                }
            }
        }
    }

    /**
     * get ui version
     *
     * @param context context
     * @param keyword keyword
     * @return ui version
     */
    public static String getMetaDataVersion(Context context, String keyword) {
        // A failed lookup returns an empty string.
        return getMetaDataVersion(context, keyword, "");
    }

    /**
     * get version name
     *
     * @param context context
     */
    public static String getPackageVersionName(Context context) {
        String versionName;
        // A null context returns null instead of throwing; any PackageManager failure also yields
        // null.
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionName = (pi != null) ? pi.versionName : null;
        } catch (Exception e) {
            versionName = null;
            Logger.w("ApkUtil", "getPackageVersionName Exception");
        }
        return versionName;
    }

    /**
     * Get the current version
     *
     * @param context context
     */
    public static String getVerName(Context context) {
        // Returns "" on failure. If the version name itself is null, the split throws, and the
        // null already assigned is returned.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // Keeps the text before the first underscore, e.g. "2.1.0_beta" gives "2.1.0"; a name
            // without "_" is returned whole.
            String[] temp = versionName.split("_");
            versionName = temp[0];
        } catch (Exception e) {
            Logger.e("ApkUtil", "getVerName failed." + e.getMessage());
        }
        return versionName;
    }

    /**
     * get ui version
     *
     * @param context          context
     * @param keyword          keyword
     * @param defaultValue     defaultValue
     * @return ui version
     */
    public static String getMetaDataVersion(Context context, String keyword, String defaultValue) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the app declares no meta-data, metaData is null and the default is returned; if
            // only this key is missing, getString gives null, which is returned as is.
            String versionName = ai.metaData.getString(keyword);
            Logger.i("ApkUtil", " keyword:" + keyword + " value=" + versionName);
            return versionName;
        } catch (Exception e) {
            Logger.e("ApkUtil", "get metaData error " + keyword + " Exception:" + e.getClass().getName());
            return defaultValue;
        }
    }

    /**
     * Get the version name of the sdk
     *
     * @return versionName
     */
    public static String getSdkVersionName() {
        // Fixed value; no package data is read.
        return "1.2.7.320";
    }
}
