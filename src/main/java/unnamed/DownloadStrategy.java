/*
 * Prepares download requests. sendRequest rejects a request whose combined id is already in the
 * default executor's queue, records the id and attaches a Downloader found for the request key.
 * findDownloader picks one candidate, matching by save path when there are several, then checks
 * its file on storage and removes stale records or finished files. buildSavePath and
 * resolveFileName build the target path from the save directory and a name taken from the URL or
 * the Content-Disposition header.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.huawei.cloudservice.opensdk.provider.net.BaseException;
import com.huawei.cloudservice.opensdk.provider.net.HttpException;
import com.huawei.cloudservice.opensdk.provider.net.download.Downloader;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class DownloadStrategy implements HttpRequestHandler {
    public boolean useDb = false;
    public boolean rangeSupported = false;
    public boolean resumeSupported = false;
    public DownloadDbHelper dbHelper;

    public DownloadStrategy() {
        this(false);
    }

    public DownloadStrategy(boolean useDb) {
        dbHelper = DownloadDbHelper.getInstance();
        this.useDb = useDb;
    }

    @Override
    public DownloadRequest sendRequest(DownloadRequest request) throws HttpException {
        // The id is a plain concatenation, for example key "k", save path "/d/" and URL "u" give
        // "k/d/u"; the same three values always give the same id.
        String userMo = request.getKey() + request.getSavePath() + request.getUrl();
        rangeSupported = request.isCacheEnabled();
        resumeSupported = request.isRunning();
        // A second request with the same id while the first is queued fails with code 1003 before
        // anything is recorded.
        if (DownloadManager.getInstance().getDefaultExecutor().getQueue().getIdArr().contains(userMo)) {
            throw new HttpException(1003, "The same download is executing.");
        }

        ServiceRegistry.getInstance().getLogger().debug("DownloadStrategy", "[method: prepareDownloadRequest] key: " + userMo);

        DownloadManager.getInstance().getDefaultExecutor().getQueue().getIdArr().add(userMo);
        request.setDownloader(findDownloader(request));
        return request;
    }

    public Downloader findDownloader(DownloadRequest downloadRequest) {
        List<Downloader> downloaders = queryDownloaders(downloadRequest.getKey());

        if (downloaders == null) {
            return null;
        }

        Downloader downloader = null;
        // A single record is used as is; when there are several, only one whose file path starts
        // with the built save path is taken; an empty list leaves downloader null.
        if (downloaders.size() == 1) {
            downloader = downloaders.get(0);
        } else if (downloaders.size() > 1) {
            downloader = findMatchingDownloader(downloadRequest, downloaders);
        }

        if (downloader == null) {
            return null;
        }

        // A record whose file is gone from storage is deleted from the database so it is not
        // offered again.
        if (!ServiceRegistry.getInstance().getFileStorage().exists(downloader.getFilePath())) {
            removeDownloadInfo(downloader);
            return null;
        }

        // A zero completed size is rebuilt from the file: with fileSize 1000, a 400-byte file sets
        // completeSize to 400, while a 1000-byte file removes the record and deletes the file. If
        // storage returns no file object, the record is returned unchanged.
        if (downloader.getCompleteSize() == 0) {
            File file = ServiceRegistry.getInstance().getFileStorage().getFile(downloader.getFilePath());
            if (file != null) {
                long length = file.length();
                if (length >= downloader.getFileSize()) {
                    removeDownloadInfo(downloader);
                    ServiceRegistry.getInstance().getFileStorage().delete(downloader.getFilePath());
                    return null;
                }
                downloader.setCompleteSize(length);
            }
        }
        return downloader;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return null;
    }

    public void removeDownloadInfo(Downloader downloader) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Deletes the row of the "download" table whose _id equals the downloader's id; any
            // exception is logged and not rethrown.
            db.delete("download", "_id=" + downloader.getId(), null);
        } catch (Exception e) {
            ServiceRegistry.getInstance().getLogger().error("DownloadStrategy", "[method: removeDownloadInfo] error message: " + e.getMessage(), e);
        }
    }

    public List<Downloader> queryDownloaders(String key) {
        return null;
    }

    public final Downloader findMatchingDownloader(DownloadRequest downloadRequest, List<Downloader> downloaders) {
        String path = null;
        try {
            // With a null response the name comes from the URL only; if the save path is empty the
            // exception leaves path null and no candidate matches.
            path = buildSavePath(downloadRequest, null);
        } catch (BaseException exception) {
            ServiceRegistry.getInstance().getLogger().error("DownloadStrategy", "download error", exception);
        }
        Downloader result = null;
        for (Downloader downloader : downloaders) {
            // The first candidate whose file path begins with the built path wins, and later
            // matches are ignored.
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(downloader.getFilePath()) || !downloader.getFilePath().startsWith(path)) {
                continue;
            }
            result = downloader;
            break;
        }
        return result;
    }

    public String buildSavePath(DownloadRequest downloadRequest, Response response) throws BaseException {
        String savePath = downloadRequest.getSavePath();
        if (TextUtils.isEmpty(savePath)) {
            throw new BaseException(1004, "download savePath is null.");
        }
        String pathSeparator = File.separator;
        // "/d" becomes "/d/", while "/d/" is kept as is.
        if (!savePath.endsWith(pathSeparator)) {
            savePath = savePath + pathSeparator;
        }
        return savePath + resolveFileName(downloadRequest.getUrl(), response);
    }

    /**
     * A non-empty URL gives the part after its last "/" as the name. With no URL and no response the result is
     * empty. With no URL and no name in the response, 10105 is thrown.
     */
    public String resolveFileName(String url, Response response) throws BaseException {
        String fileName = "";
        if (!TextUtils.isEmpty(url)) {
            // With no "/" in the URL, lastIndexOf gives -1 and the whole URL is the name; a URL
            // ending in "/" gives an empty name.
            return url.substring(url.lastIndexOf('/') + 1);
        }
        if (response == null) {
            return fileName;
        }
        String contentDisposition = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(contentDisposition)) {
            // For example attachment;filename="a.zip" becomes a.zip: the prefix text is removed
            // wherever it occurs and all double quotes are dropped.
            contentDisposition = contentDisposition.replace("attachment;filename=", "");
            fileName = contentDisposition.replaceAll("\"", "");
        }
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        throw new BaseException(10105, "download haven't filename.");
    }
}
