package com.huawei.allplatform.grs;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.allplatform.utils.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the engine's bottom-up files (GRS configuration, CA certificate, HA and AI model files) in
 * place under a root folder and remembers where they are. Files shipped in the app's assets under
 * the same relative names are copied once; files already there are kept.
 */
public class GRSUtil {
    private static final String TAG = "GRSUtil";

    private static final String GRS_DIR = "grs";

    private static final String CA_FILE = "grs/cacert.pem";

    private static final String HA_DIR = "ha";

    private static final String AI_MODEL_DIR = "aimodel";

    public static String grsInRootPath = "";

    public static String caInFilePath = "";

    public static String haInFilePath = "";

    public static String aiModelFilePath = "";

    private Context context;

    private GRSUtil() {
    }

    public static GRSUtil getInstance() {
        return Holder.INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Sets the four paths under rootPath and copies what the assets hold there.
     *
     * @param usePreConnect whether the engine connects to the GRS server ahead of use; the files
     *     are needed either way
     * @return true when every folder exists afterwards
     */
    public boolean init(Context ctx, String rootPath, boolean usePreConnect) {
        if (ctx == null || rootPath == null) {
            return false;
        }
        setContext(ctx);
        File root = new File(rootPath);
        grsInRootPath = new File(root, GRS_DIR).getAbsolutePath();
        caInFilePath = new File(root, CA_FILE).getAbsolutePath();
        haInFilePath = new File(root, HA_DIR).getAbsolutePath();
        aiModelFilePath = new File(root, AI_MODEL_DIR).getAbsolutePath();
        Logger.i(TAG, "init usePreConnect:" + usePreConnect);
        boolean ok = true;
        AssetManager assets = ctx.getAssets();
        for (String dir : new String[] {GRS_DIR, HA_DIR, AI_MODEL_DIR}) {
            File target = new File(root, dir);
            if (!target.exists() && !target.mkdirs()) {
                ok = false;
                continue;
            }
            copyAssetDir(assets, dir, target);
        }
        return ok;
    }

    private static void copyAssetDir(AssetManager assets, String assetDir, File target) {
        String[] names;
        try {
            names = assets.list(assetDir);
        } catch (IOException e) {
            return;
        }
        if (names == null) {
            return;
        }
        for (String name : names) {
            File out = new File(target, name);
            if (out.exists()) {
                continue;
            }
            try (InputStream in = assets.open(assetDir + "/" + name);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
            } catch (IOException e) {
                Logger.w(TAG, "copy " + name + " failed");
                if (out.exists() && !out.delete()) {
                    Logger.w(TAG, "delete " + name + " failed");
                }
            }
        }
    }

    private static class Holder {
        private static final GRSUtil INSTANCE = new GRSUtil();
    }
}
