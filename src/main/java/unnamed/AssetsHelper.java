/*
 * Copies bundled asset files into a target directory and checks that the app's asset tree can be
 * listed. Each copy is passed straight to FileUtil, and failures are handled there rather than
 * reported back here.
 */
package unnamed;

import android.content.Context;

import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

public class AssetsHelper {
    public static final String TAG = "AssetsUtil";

    public static boolean isAssetsAvailable(Context context) {
        try {
            // Lists the asset root. A null or empty result counts as unavailable, and so does an
            // IOException, which is logged and turned into false.
            String[] names = context.getAssets().list("");
            return names != null && names.length > 0;
        } catch (java.io.IOException e) {
            HCLog.error(TAG, "isAssetsAvailable failed: " + e.getMessage());
            return false;
        }
    }

    public static void copyKmcFiles(Context context, String dstPath) {
        // Copies the kmc directory and then two store files into the same destination path.
        FileUtil.copyAssetDir(context, "kmc", dstPath);
        FileUtil.copyAssetFile(context, "kmcStore.dat", dstPath);
        FileUtil.copyAssetFile(context, "kmcStore_bak.dat", dstPath);
    }

    public static void copyRingFiles(Context context, String dstPath, boolean checkSize) {
        HCLog.info(TAG, " enter copyRingFiles ");
        // Only these two language sets are copied, and checkSize is passed through unchanged to
        // each call.
        FileUtil.copyRingFilesForLanguage(context, "zh-CN", dstPath, checkSize);
        FileUtil.copyRingFilesForLanguage(context, "en-US", dstPath, checkSize);
    }

    /**
     * 拷贝证书文件
     */
    public static void copyCertFile(Context context, String dstPath, boolean checkSize) {
        HCLog.info(TAG, " enter copyCertFile ");
        FileUtil.copyCertFiles(context, dstPath, checkSize);
    }
}
