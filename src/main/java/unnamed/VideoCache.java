/*
 * Caches remote video files under the app cache directory. getCachedUri maps a URL to a hashed
 * file name and returns the local file, or starts a background download through downloadFile.
 * downloadFile drops duplicate requests using activeDownloads, downloads to a .tmp file, copies it
 * into place and posts a NamedToggle with the URL and success flag. Per-URL progress is held
 * separately and changes only through setDownloadProgress.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.net.Uri;
import android.util.Log;

import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VideoCache {
    public static final String TAG = "VideoCache";
    public Map<String, Integer> downloadProgress;
    public String cacheDir;
    /**
     * Temp-file paths currently downloading, locked on itself because both callers and the
     * download callbacks change it.
     */
    private final Set<String> activeDownloads = new HashSet<>();

    public VideoCache() {
        this.downloadProgress = new HashMap<>();
        // The cache directory is fixed once, when the singleton is built.
        this.cacheDir = FileUtil.getAppCachePath(AppContextHolder.getContext()) + "/VideoCache";
    }

    /**
     * Holder idiom: INSTANCE is created once, when this class is first loaded by getInstance.
     */
    public static class InstanceHolder {
        public static final VideoCache INSTANCE = new VideoCache();

        public static VideoCache getInstance() {
            return INSTANCE;
        }
    }

    public static VideoCache getInstance() {
        return InstanceHolder.getInstance();
    }

    // Downloads to a temporary file, then copies it to its final name and posts the result
    public final void downloadFile(String url, String dir, String fileName) {
        String tmpName = fileName + ".tmp";
        File file = new File(dir, tmpName);
        synchronized (activeDownloads) {
            // add returns false when the same temp path is already downloading, so the second
            // request is ignored.
            if (!activeDownloads.add(file.getPath())) {
                return;
            }
        }
        // A leftover temp file is deleted before downloading again.
        if (file.exists()) {
            file.delete();
        }
        // The download runs on the sub-thread scheduler; the progress callback only logs.
        DownloadRequestFactory.get(url).scheduleOn(ThreadManager.getThreadProvider().getSubThreadSchedule()).download(file.getPath(), progress -> {
            int percent = progress.getProgress();
            Log.i(VideoCache.TAG, "download file " + url + " process: " + percent);
        }).subscribe(tmpPath -> {
            FileUtil.copyFile(new File(tmpPath), dir + File.separator + fileName);
            FileUtil.deleteFile(tmpPath);
            // The guard is cleared only after the copy, so a request made during copying is still
            // ignored.
            finishDownload(file.getPath());
            EventBus.getDefault().post(new NamedToggle(url, true));
        }, error -> {
            // Failure also clears the guard so a later call can retry, and listeners get the URL
            // with false.
            finishDownload(file.getPath());
            HCLog.error(TAG, "download file " + url + " failed " + error.getMessage());
            EventBus.getDefault().post(new NamedToggle(url, false));
        });
    }

    private void finishDownload(String tmpPath) {
        synchronized (activeDownloads) {
            activeDownloads.remove(tmpPath);
        }
    }

    public void setDownloadProgress(String url, int progress) {
        // Null URLs are ignored and never stored.
        if (url != null) {
            this.downloadProgress.put(url, Integer.valueOf(progress));
        }
    }

    public int getDownloadProgress(String url) {
        // URLs with no stored progress report 0.
        return this.downloadProgress.containsKey(url) ? this.downloadProgress.get(url).intValue() : 0;
    }

    /**
     * The file name is a hash of the URL's UTF-8 bytes. Until that file exists, each call starts
     * a download unless one is already running, and returns the remote URI.
     */
    public Uri getCachedUri(String url) {
        String fileName = FileUtil.hashToHex(url.getBytes(StandardCharsets.UTF_8));
        File file = new File(this.cacheDir, fileName);
        // A file that exists but cannot be read counts as missing and triggers another download.
        if (file.exists() && file.canRead()) {
            return Uri.fromFile(file);
        }
        downloadFile(url, this.cacheDir, fileName);
        return Uri.parse(url);
    }
}
