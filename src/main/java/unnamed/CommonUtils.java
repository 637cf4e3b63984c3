/*
 * Static helpers for an Android app, with no shared state between calls: copying certificate
 * assets to disk, creating a file and its folders, building random IDs, reading the current
 * network type, resolving host names, and reading a stream into text. ensureFileExists depends on
 * getParentPath to find the folder to create. getNetworkState wraps getNetworkType so that any
 * failure is turned into a fixed fallback value.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.imsdk.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * DOTALL lets the dots match newlines. The lazy prefix stops at the first "<![CDATA[", and the
     * greedy group runs to the last "]]>", so "a<![CDATA[x]]>y]]>" captures "x]]>y".
     */
    public static final Pattern CDATA_PATTERN = Pattern.compile(".*?<!\\[CDATA\\[(.*)\\]\\]>.*", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    /**
     * 复制 Context.getAssets:/cert 下的证书文件到目标路径
     */
    public static void copyAssetsCertFile(Context context, String targetPath) {
        // With no Context there is no asset manager to read from, so the method only logs and
        // returns.
        if (context == null) {
            Logger.debugWithTag("CommonUtils", " copyAssetsCertFile context is null ");
            return;
        }
        InputStream certIs = null;
        FileOutputStream certOutputStream = null;
        String[] cerFileNames = null;
        try {
            cerFileNames = context.getAssets().list("cert");
            File files = new File(targetPath);
            if (!files.exists()) {
                files.mkdirs();
            }
        } catch (Exception e) {
            Log.e("CommonUtils", Objects.requireNonNull(e.getMessage()));
        }
        // A failed asset listing leaves cerFileNames null, so nothing is copied.
        if (cerFileNames == null) {
            return;
        }
        for (String certFileName : cerFileNames) {
            // Only asset names ending in ".0" are copied: "abcd1234.0" is copied, but "ca.pem" is
            // skipped.
            if (certFileName.endsWith(".0")) {
                Logger.infoWithTag("CommonUtils", "certFileName==== " + certFileName);
                File destFile = new File(targetPath + "/" + certFileName);
                // A file that already exists is never overwritten, so a changed asset does not
                // replace an earlier copy.
                if (!destFile.exists()) {
                    try {
                        if (!destFile.exists()) {
                            destFile.createNewFile();
                        }
                        certIs = context.getAssets().open("cert/" + certFileName);
                        certOutputStream = new FileOutputStream(destFile);
                        // Copies in 100 KB chunks until read returns -1.
                        byte[] mByte = new byte[100 * 1024];
                        int certLen = 0;
                        while ((certLen = certIs.read(mByte)) != -1) {
                            certOutputStream.write(mByte, 0, certLen);
                        }
                        certOutputStream.flush();
                    } catch (Exception e) {
                        // Removes a partly written file so that the exists check lets a later call
                        // try again.
                        destFile.delete();
                        Log.e("CommonUtils", Objects.requireNonNull(e.getMessage()));
                    } finally {
                        // Both streams are closed after each file, because the same variables are
                        // reused for the next name.
                        if (certIs != null) {
                            try {
                                certIs.close();
                            } catch (IOException e) {
                                Log.e("CommonUtils", Objects.requireNonNull(e.getMessage()));
                            }
                        }
                        if (certOutputStream != null) {
                            try {
                                certOutputStream.close();
                            } catch (IOException e) {
                                Log.e("CommonUtils", Objects.requireNonNull(e.getMessage()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 确认文件是否存在，不存在时进行创建
     *
     * @param path 文件路径
     */
    public static void ensureFileExists(String path) {
        // A path with no "/" (for example "a.txt") or with only a leading one (for example "/x")
        // gives a null or empty parent, so nothing is created.
        String parentPath = getParentPath(path);
        if (!TextUtils.isEmpty(parentPath)) {
            File parentFile = new File(parentPath);
            if (!parentFile.exists()) {
                // mkdirs creates every missing directory level.
                parentFile.mkdirs();
            }
            File file = new File(path);
            if (!file.exists()) {
                try {
                    // A failure to create the file is ignored; fileExists tells the caller whether
                    // it worked.
                    file.createNewFile();
                } catch (IOException exp) {

                }
            }
        }
    }

    /**
     * 生产唯一key
     *
     * @param prefix 前缀
     * @return 唯一的key
     */
    public static String generateUniqueId(String prefix) {
        // The timestamp is in whole seconds, so IDs made in the same second differ only in the
        // random part.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        SecureRandom random = new SecureRandom();
        // On API 26 and higher, tries the strong SecureRandom and keeps the default one if none is
        // available.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                random = SecureRandom.getInstanceStrong();
            } catch (NoSuchAlgorithmException e) {
                Logger.error(" NoSuchAlgorithmException use default");
            }
        }
        // nextInt(999999) gives 0 to 999998, padded to six digits: 42 becomes "000042", so prefix
        // "p" yields "p-<seconds>-000042".
        String randomNum = String.format(Locale.ENGLISH, "%06d", random.nextInt(999999));
        return prefix + "-" + timestamp + "-" + randomNum;
    }

    /**
     * 获取网络类型
     *
     * @param context 上下文
     * @return 网络类型
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            // Reports 0 when no connectivity service is available.
            return 0;
        }
        // Stays 0 if no connected network reports info. Otherwise the last connected network in
        // getAllNetworks order decides: mobile 1, WiFi 2, any other type 4.
        int type = 0;
        // 获取所有链接状态不一定都是连接状态，有可能是正在连接，有可能是断开状态
        Network[] networks = connectivity.getAllNetworks();
        for (Network network : networks) {
            NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
            // Networks that are still connecting, disconnected, or have no info are skipped.
            if (networkInfo == null || !networkInfo.isConnected()) {
                continue;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = 2;
            } else if (networkInfo.getType() >= 2) {
                type = 4;
            }
        }
        return type;
    }

    /**
     * 返回规范的files路径
     *
     * @param context 上下文
     * @return 文件夹路径
     */
    public static String getFilesDirPath(Context context) {
        try {
            // The canonical form resolves symbolic links; callers must handle null on an
            // IOException.
            return context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            Log.e("CommonUtils", "getFileDirPath error");
            return null;
        }
    }

    /**
     * 获取父路径
     *
     * @param path 子路径
     * @return 父路径
     */
    public static String getParentPath(String path) {
        // Splits at the last "/": "/a/b/c.txt" gives "/a/b", "/x" gives "", and "x" gives null.
        int index = path.lastIndexOf("/");
        if (index != -1) {
            return path.substring(0, index);
        }
        return null;
    }

    /**
     * 获取网络状态
     *
     * @param context 上下文
     * @return 网络状态
     */
    public static int getNetworkState(Context context) {
        int netWorkState;
        try {
            netWorkState = getNetworkType(context);
        } catch (Exception e) {
            Log.e("CommonUtils", "getDeviceConnectState failed:" + e.toString());
            // Any failure, such as a null context, reports 2.
            netWorkState = 2;
        }
        Logger.infoWithTag("CommonUtils", "getNetWorkState#" + netWorkState);
        return netWorkState;
    }

    /**
     * stream变字符串返回
     *
     * @param inputStream 流
     * @return 字符串
     */
    public static String readStreamToString(InputStream inputStream) {
        // Treats a null stream as empty text.
        if (inputStream == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line is ended with "\n", so "\r\n" endings become "\n" and a missing final
                // newline is added. After an IOException, the lines read so far are returned. The
                // stream is never closed here.
                builder.append(line).append("\n");
            }
        } catch (IOException exp) {
            Log.e("CommonUtils", "IOException " + exp.toString());
        }
        return builder.toString();
    }

    /**
     * 返回路径文件是否存在
     *
     * @param path 路径
     * @return 是否存在
     */
    public static boolean fileExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    /**
     * 解析IP地址
     *
     * @param domain 域名
     * @return IP地址
     */
    public static String[] parseIpAddresses(String domain) {
        InetAddress[] addresses = null;
        try {
            // Accepts both literal IP addresses and host names.
            addresses = InetAddress.getAllByName(domain);
        } catch (Exception exp) {
            Logger.debugWithTag("CommonUtils", exp);
        }
        if (addresses == null) {
            Logger.debugWithTag("CommonUtils", "--parserIPAddress failure");
            // On failure, returns the input itself as the only element, so callers still get
            // something to connect to.
            return new String[]{domain};
        }

        // Keeps the resolver's address order.
        String[] ips = new String[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            ips[i] = addresses[i].getHostAddress();
        }
        return ips;
    }
}
