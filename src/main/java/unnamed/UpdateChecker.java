/*
 * Checks for app upgrades through a lazily created singleton. checkUpgrade first restores a cached
 * "version-isForce" entry from ConfPreferences, then sets the checking flag and runs a
 * VersionQueryTask on an AsyncTask thread, which calls back through runVersionRequest into
 * requestVersion. requestVersion runs a blocking OkHttp query, stores the returned version and
 * force flag, and caches a non-empty version. hasNewVersion compares the stored version with a
 * fixed baseline, and openMarket opens this app's page in a specific store app when that app is
 * installed.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app升级检测
 */
public class UpdateChecker {

    public static final String TAG = "x56";

    private static final String STORE_VERSION_KEY = "new_version";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Filled from the cache or from the server. While it is null, hasNewVersion reports no update.
     */
    public String latestVersion;

    public boolean forceUpdate;

    /**
     * While true, later checkUpgrade calls return at once without reading the cache or starting
     * another query.
     */
    public boolean checking;

    public static boolean isMarketInstalled(Activity activity) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that case returns false.
        try {
            return activity.getPackageManager()
                    .getPackageInfo("com.huawei.appmarket", PackageManager.GET_ACTIVITIES) != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 请求服务端，判断是否有新版本
     */
    private void requestVersion(UpdateCallback callback) {
        try {
            // execute() blocks until the response arrives, so this must stay off the main thread.
            // It runs on the AsyncTask worker thread.
            Response r = NetHelper.buildHttpClient().newCall(new Request.Builder()
                    .url("https://meeting.example/v1/usg/tms/softterm/version/query?userType=WeMeeting-Android&currentVersion=")
                    .build()).execute();
            if (r.body() != null) {
                String resp = r.body().string();
                LogFileManager.logDebug(TAG, resp);

                JSONObject json = new JSONObject(resp);
                // optString and optBoolean give "" and false for missing keys. A missing version
                // is therefore not cached and leaves the earlier cached entry in place.
                latestVersion = json.optString("upgradeVersion");
                forceUpdate = json.optBoolean("isForce");

                LogFileManager.logInfo(TAG, "checkUpgrade net" + " newVersion:" + latestVersion + " isForce:" + forceUpdate);
                if (!TextUtils.isEmpty(latestVersion)) {
                    cacheVersion(latestVersion, forceUpdate);
                }

                notifyCallback(callback);
            }
        } catch (IOException | JSONException e) {
            // Network and parse failures are logged and the callback is still notified, with
            // whatever values were loaded from the cache.
            LogFileManager.logError(TAG, "checkUpgrade:" + e);

            notifyCallback(callback);
        }
    }

    /**
     * 判断是否需要升级
     */
    public void checkUpgrade(UpdateCallback callback) {
        if (checking) {
            return;
        }

        // 取缓存值
        loadCachedVersion();

        checking = true;

        // 访问网络请求最新版本信息
        AsyncTask.execute(new VersionQueryTask(this, callback));
    }

    public final boolean isNewerThanBaseline(String aoVersion) {
        if (aoVersion == null) {
            return false;
        }
        String versionSeparator = "\\.";
        String[] verParts = aoVersion.split(versionSeparator);
        String[] tgtParts = "2.7.6".split(versionSeparator);
        int nparts = Math.min(verParts.length, tgtParts.length);
        int compareResult = 0;
        for (int i = 0; i < nparts; i++) {
            //谁更长就大一点
            compareResult = verParts[i].length() - tgtParts[i].length();
            if (compareResult != 0) {
                break;
            }
            compareResult = verParts[i].compareTo(tgtParts[i]);
            if (compareResult != 0) {
                break;
            }
        }
        if (compareResult == 0) {
            compareResult = verParts.length - tgtParts.length;
        }
        return compareResult > 0;
    }

    /**
     * 读取缓存的版本
     */
    public final void loadCachedVersion() {
        // 版本信息查询
        String verItem = ConfPreferences.getPreferences().getString(STORE_VERSION_KEY, "");
        // Only an entry that splits into exactly two parts on "-" is used. A version string that
        // contains "-" itself is ignored. parseBoolean is true only for "true", ignoring case.
        if (!verItem.isEmpty()) {
            String[] parts = verItem.split("-");
            if (parts.length == 2) {
                latestVersion = parts[0].trim();
                forceUpdate = Boolean.parseBoolean(parts[1].trim());
            }
        }
    }

    public void openMarket(Activity activity) {
        // 请求应用商店的Uri格式：market://details?id + "包名"
        boolean marketInstall = isMarketInstalled(activity);
        LogFileManager.logDebug(TAG, "marketInstall:" + marketInstall);
        // Returns silently when the store app is missing, so the caller gets no signal that
        // nothing opened.
        if (!marketInstall) {
            return;
        }
        final String data = "market://details?id=" + activity.getPackageName();
        Uri uri = Uri.parse(data);

        final Intent intent = new Intent("android.intent.action.VIEW", uri);

        // Restricting the intent to the store package skips the app chooser. NEW_TASK lets the
        // store open in its own task.
        intent.setPackage("com.huawei.appmarket");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 供版本查询任务调用
     */
    public static void runVersionRequest(UpdateChecker checker, UpdateCallback callback) {
        checker.requestVersion(callback);
    }

    public static UpdateChecker getInstance() {
        return InstanceHolder.get();
    }

    public final void notifyCallback(UpdateCallback callback) {
    }

    public boolean hasNewVersion() {
        return isNewerThanBaseline(latestVersion);
    }

    public boolean isForceUpdate() {
        return this.forceUpdate;
    }

    /**
     * Stored as version + "-" + flag, the format loadCachedVersion splits. apply() writes
     * asynchronously.
     */
    public final void cacheVersion(String version, boolean isForce) {
        // 保存该版本的信息
        ConfPreferences.getPreferences().edit()
                .putString(STORE_VERSION_KEY, version + "-" + isForce)
                .apply();
    }

    public interface UpdateCallback {
    }

    /**
     * The holder class is initialised on its first access, so the single instance is created the
     * first time get() is called.
     */
    public static class InstanceHolder {
        public static final UpdateChecker INSTANCE = new UpdateChecker();

        public static UpdateChecker get() {
            return INSTANCE;
        }
    }
}
