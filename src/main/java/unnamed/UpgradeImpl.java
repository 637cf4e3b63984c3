/*
 * Checks for, downloads and installs app upgrades by wrapping native SDK calls in RxJava
 * Observables and broadcasting state as EventBus events. queryUpgradeInfo combines the server
 * settings with an account identifier, asks the native version service, and builds an UpgradeInfo
 * that is filled only when the server version is newer and the device platform level is high
 * enough. checkUpgrade and downloadUpgradeFileAgain both build on that query; the latter passes
 * the URL to downloadUpgradeFile, which registers the progress listener and starts the native
 * download. DownloadCallback then validates and installs the APK or reports failure. The static
 * downloading flag and the downloadDisposable field are shared by the download path, its callback
 * and stopDownloadFile, and each failure path posts a sticky DownloadProgress of -1.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.login.api.UpgradeApi;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.LoginNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.DownloadUpgradeInfo;
import com.huawei.hwmsdk.model.result.QueryVersionInfoResult;
import com.huawei.hwmsdk.model.result.VersionInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

/**
 * upgrade service layer
 */
public class UpgradeImpl implements UpgradeApi {

    public static final String TAG = "UpgradeImpl";

    /**
     * Static, so every instance shares it. It is set to true when a download starts, and cleared
     * by DownloadCallback or by stopDownloadFile.
     */
    public static boolean downloading = false;

    /**
     * Cleared to null by both DownloadCallback outcomes and by stopDownloadFile. stopDownloadFile
     * only cancels when this is non-null.
     */
    public Disposable downloadDisposable;

    public Application application;

    /**
     * Registered with the native login API only while a download runs. DownloadCallback removes it
     * again on both success and failure.
     */
    public final LoginNotifyCallback progressCallback = new LoginNotifyCallback() {
        @Override
        public void onDownloadUpgradeFileProgressNotify(SDKERR result,
            DownloadProgressInfo progressInfo) {
            // Skips notifications that have no data or no total size, so no progress event is
            // built from a zero total.
            if (progressInfo == null || progressInfo.getTotalFileSize() == 0L) {
                HCLog.error(TAG, " onDownloadUpgradeFileProgressNotify invalid progressInfo ");
                return;
            }
            long totalSize = progressInfo.getTotalFileSize();
            long curSize = progressInfo.getCurFileSize();
            int progress = calculatePercent(totalSize, curSize);
            HCLog.info(TAG, " onDownloadUpgradeFileProgressNotify curSize : " + curSize
                + " , totalSize : " + totalSize + " , percent : " + progress);

            // Posted sticky, so a subscriber that registers late still gets the latest progress.
            // For example, 2,500,000 of 10,000,000 bytes posts a percent of 25.
            EventBus.getDefault().postSticky(new DownloadProgress<Void>(progress, curSize, totalSize));
        }
    };

    public UpgradeImpl(Application application) {
        this.application = application;
    }

    /**
     * get UpgradeApi instance
     *
     * @param application application
     * @return UpgradeApi
     */
    public static synchronized UpgradeApi getInstance(Application application) {
        // Gets the instance from ApiInstanceCache instead of calling the constructor directly.
        return ApiInstanceCache.getInstance().getApi(UpgradeImpl.class, application, true);
    }

    /**
     * check upgrade info
     *
     * @param isColdLaunch flag posted along with the result, true when omitted
     * @return UpgradeInfo
     */
    @Override
    public Observable<UpgradeInfo> checkUpgrade(boolean... isColdLaunch) {
        HCLog.info(TAG, "checkUpgrade: start");
        // Each subscription runs a new version query. The outer emitter only ever gets onNext or
        // onError; it is never completed.
        return Observable.create(emitter -> queryUpgradeInfo().subscribe(upgradeInfo -> {
            // When no argument is passed, the flag defaults to true; checkUpgrade(false) posts
            // false.
            EventBus.getDefault().postSticky(new StateFlagPair(upgradeInfo,
                    (isColdLaunch.length == 0 || isColdLaunch[0])));
            emitter.onNext(upgradeInfo);
        }, error -> {
            HCLog.error(TAG, "checkUpgrade error:" + error.toString());
            // The original error is replaced by a generic query error, so its details survive only
            // in the log.
            emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Upgrade_Query_Error));
        }));
    }

    /**
     * start download file
     *
     * @param downloadUrl   download file's url
     * @param keepBreakItem need resume broken download
     * @return Observable Boolean
     */
    @Override
    public Observable<Boolean> downloadUpgradeFile(String downloadUrl, boolean keepBreakItem) {
        HCLog.info(TAG, "downloadUpgradeFile: start");
        return Observable.create(emitter -> {
            // A null or empty URL fails at once, before the shared downloading flag or the
            // listener is touched.
            if (TextUtils.isEmpty(downloadUrl)) {
                HCLog.error(TAG, "downloadUpgradeFile: downloadUrl is null");
                emitter.onError(new BizException(
                    com.huawei.hwmbiz.exception.Error.Upgrade_Download_Illegal_Argument));
                return;
            }
            // Set before the native call, so isDownloading reports true while the SDK is working.
            downloading = true;
            String apkDir = FileUtil.getDownloadPath(application);
            String urlPath = downloadUrl.replaceAll("//", "/");
            String fileName = urlPath.isEmpty() ? "" : urlPath.substring(urlPath.lastIndexOf("/") + 1);
            // The same path DownloadCallback later hands to installApk for validation and
            // installation.
            String apkPath = apkDir + "/" + fileName;
            long localSize = 0;
            boolean keepDownload = keepBreakItem;
            // A resume is requested only when a partial file of positive size already exists;
            // otherwise the download restarts from zero.
            if (keepDownload) {
                localSize = FileUtil.getFileSize(apkPath);
                HCLog.info(TAG, "downloadUpgradeFile: keep download, file size= " + localSize);
                if (localSize <= 0) {
                    keepDownload = false;
                }
            }
            // Registered before the download starts so that the first progress notifications are
            // not missed.
            NativeSDK.getLoginApi().addLoginNotifyCallback(progressCallback);
            // Start time of the whole download; installApk reports the elapsed time from it.
            long startTime = System.currentTimeMillis();
            DownloadUpgradeInfo downloadInfo = new DownloadUpgradeInfo();
            downloadInfo.setVersionPath(downloadUrl);
            downloadInfo.setKeepDownload(keepDownload);
            downloadInfo.setDownloadTimeout(300);
            downloadInfo.setFilePath(FileUtil.getDownloadPath(AppContextHolder.getApplication()));
            downloadInfo.setLocalFileSize((int) localSize);
            // The emitter goes to the callback, which emits true or false. Only an invalid APK
            // ends the stream with an error.
            NativeSDK.getLoginApi().downloadUpgradeFile(downloadInfo,
                new DownloadCallback(this, emitter, apkPath, startTime, downloadUrl));
        });
    }

    @Override
    public Observable<Boolean> downloadUpgradeFileAgain() {
        HCLog.info(TAG, "downloadUpgradeFileAgain: start");
        // Re-runs the version query so that the download uses the current URL.
        return Observable.create(emitter -> queryUpgradeInfo()
            .filter(upgradeInfo -> {
                // An empty URL means there is nothing to download. A -1 progress is posted, and
                // the outer stream completes without starting a download.
                if (!upgradeInfo.getDownloadUrl().equals("")) {
                    return true;
                }
                EventBus.getDefault().postSticky(new DownloadProgress<Void>(-1, 0, 0));
                emitter.onComplete();
                return false;
            })
            .flatMap(upgradeInfo -> {
                // Records an analytics event with the installed version name and the target
                // version before the download begins.
                ThreadManager.getUtHandler()
                    .reportEvent("ut_event_common_upgrade", null,
                        DeviceInfoUtil.getVersionName(application.getApplicationContext()),
                        upgradeInfo.getDownloadVersion());
                // keepBreakItem is true, so an existing partial file is resumed when it has a
                // positive size.
                return downloadUpgradeFile(upgradeInfo.getDownloadUrl(), true);
            })
            .subscribe(emitter::onNext, error -> {
                EventBus.getDefault().postSticky(new DownloadProgress<Void>(-1, 0, 0));
                HCLog.error(TAG, "downloadUpgradeFileAgain error:" + error.toString());
                emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Upgrade_Download_Error));
            }, () -> HCLog.info(TAG, "downloadUpgradeFileAgain complete")));
    }

    @Override
    public void stopDownloadFile() {
        HCLog.info(TAG, " stopDownloadFile isDownloading : " + downloading + " , downloadDisposable : "
            + (downloadDisposable == null));
        // Acts only when both the flag and the disposable are set; otherwise the call does
        // nothing.
        if (downloading && downloadDisposable != null) {
            downloading = false;
            downloadDisposable.dispose();
            downloadDisposable = null;
            // Local state is cleared before the cancel request, and the cancel result is only
            // logged.
            NativeSDK.getLoginApi().cancelDownloadUpgrade(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.info(TAG, "Cancel download success");
                }

                @Override
                public void onFailed(SDKERR error) {
                    HCLog.error(TAG, "Cancel download failed : " + error.getDescription());
                }
            });
        }
    }

    @Override
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Checks the downloaded file with DeviceInfoUtil.isApkValid and, only if it passes, starts the
     * system install. The emitter may be null, and each use checks for that. When the file is
     * invalid, it emits false, posts a sticky -1 progress, ends the emitter with an APK-invalid
     * error, and posts a non-sticky UpgradeErrorEvent.
     */
    public final void installApk(long startTime, String apkPath, String downloadUrl,
        ObservableEmitter<Boolean> emitter) {
        File apkFile = new File(apkPath);
        PackageInfo packageInfo = DeviceInfoUtil.getApkPackageInfo(application, apkPath);
        ApplicationInfo appInfo = DeviceInfoUtil.getApkApplicationInfo(application, apkPath);
        boolean isInstallSuccess = DeviceInfoUtil.isApkValid(application, apkPath);
        String downloadResultStr;
        if (isInstallSuccess) {
            downloadResultStr = "success";
            if (emitter != null) {
                emitter.onNext(true);
            }
            DeviceInfoUtil.installApk(application, apkPath);
        } else {
            downloadResultStr = "fail";
            if (emitter != null) {
                emitter.onNext(false);
            }
            EventBus.getDefault().postSticky(new DownloadProgress<Void>(-1, 0, 0));
            if (emitter != null) {
                emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.UPGRADE_APK_INVALID));
            }

            EventBus.getDefault().post(new UpgradeErrorEvent(1000));
        }
        // The result report is sent only when both package and application info could be read from
        // the APK. The file size is -1 if the file is gone, and the min-SDK values are -1 below
        // Android N, because ApplicationInfo.minSdkVersion only exists from API 24.
        if (appInfo != null && packageInfo != null) {
            ThreadManager.getUtHandler()
                .reportUpgradeResult(downloadResultStr, Long.toString(System.currentTimeMillis() - startTime),
                    downloadUrl, apkFile.exists() ? apkFile.length() : -1, packageInfo.packageName,
                    application.getPackageName(), packageInfo.versionName,
                    DeviceInfoUtil.getVersionName(application),
                    appInfo.targetSdkVersion, application.getApplicationInfo().targetSdkVersion,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? appInfo.minSdkVersion : -1,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? application
                        .getApplicationInfo().minSdkVersion : -1);
        }
    }

    public final Observable<UpgradeInfo> queryUpgradeInfo() {
        HCLog.info(TAG, "queryUpgradeInfo: start");
        // An array lets the zip lambda store values that the later flatMap reads. It holds the
        // address, the port and the account, in that order.
        final String[] serverInfo = new String[] {null, null, null};
        String currentVersion = DeviceInfoUtil.getVersionName(application.getApplicationContext());
        // zip waits for one value from the settings cache and one from fetchLoginUuid before the
        // query is made.
        return Observable.create(emitter -> Observable
            .zip(LoginSettingCache.getInstance(application).getObservable(), fetchLoginUuid(),
                (loginSettingInfo, loginAccount) -> {
                    serverInfo[0] = loginSettingInfo.getServerAddress();
                    serverInfo[1] = loginSettingInfo.getServerPort();
                    serverInfo[2] = loginAccount;
                    return true;
                }
            )
            .flatMap(ret -> {
                // A port that cannot be parsed falls back to 0, and the query still goes ahead.
                int port = 0;
                try {
                    port = Integer.parseInt(serverInfo[1]);
                } catch (NumberFormatException e) {
                    HCLog.error(TAG, " NumberFormatException " + e.toString());
                }
                return queryVersionInfo2(serverInfo[0], port, serverInfo[2], currentVersion);
            })
            .subscribe(queryVersionInfoResult -> {
                // Stays in its default state unless the server reports an inconsistent version
                // that is both newer and supported on this platform.
                UpgradeInfo upgradeInfo = new UpgradeInfo();
                if (!queryVersionInfoResult.getIsConsistent()) {
                    // Both checks must pass. A newer build that needs a higher platform level
                    // leaves the UpgradeInfo unfilled.
                    if (isHigherVersion(currentVersion, queryVersionInfoResult.getUpgradingVersion()) &&
                        isPlatformSupported(queryVersionInfoResult.getMinPlatformVersion())) {
                        upgradeInfo.setDownloadUrl(queryVersionInfoResult.getVersionPath());
                        upgradeInfo.setDownloadVersion(queryVersionInfoResult.getUpgradingVersion());
                        upgradeInfo.setWhatsNewChn(queryVersionInfoResult.getVersionDescription());
                        upgradeInfo.setWhatsNewEng(
                            queryVersionInfoResult.getVersionDescriptionEn());
                        upgradeInfo.setForceUpdate(queryVersionInfoResult.getIsForceUpgrade()
                            ? 1 : 0);
                        upgradeInfo.setTrialVersion(queryVersionInfoResult.getIsTrialVersion());
                    }
                } else {
                    HCLog.info(TAG, "queryUpgradeInfo: queryVersionInfo result is consistent");
                }
                HCLog.info(TAG, "UpgradeInfoModel: " + upgradeInfo.toString());
                emitter.onNext(upgradeInfo);
            }, emitter::onError));
    }

    /**
     * Returns false only when the minimum parses and exceeds the device SDK level. For example,
     * "30" on SDK 29 gives false, and text that cannot be parsed gives true.
     */
    public final boolean isPlatformSupported(String minPlatformVersion) {
        try {
            if (Integer.parseInt(minPlatformVersion) > Build.VERSION.SDK_INT) {
                HCLog.info(TAG, "current platform version is less than minPlatformVersion");
                return false;
            }
            HCLog.info(TAG, "current platform version is greater than minPlatformVersion");
        } catch (NumberFormatException e) {
            HCLog.warning(TAG, "parseInt failed: " + minPlatformVersion);
        }
        return true;
    }

    /**
     * Compares dot-separated numeric parts from left to right, treating a missing part as 0. For
     * example, current "1.2.9" against "1.10" gives true at the second part, because 10 > 2. "1.2"
     * against "1.2.0" passes isDifferentVersion, but every part compares equal, so the result is
     * false.
     */
    public final boolean isHigherVersion(String currentVersion, String compareVersion) {
        if (!isDifferentVersion(currentVersion, compareVersion)) {
            return false;
        }
        String[] currSsplits = currentVersion.split("[.]");
        String[] compareSsplits = compareVersion.split("[.]");
        // Loops over the longer of the two part lists, so the extra parts of the longer version
        // are compared against 0.
        int minSize = Math.max(currSsplits.length, compareSsplits.length);

        try {
            for (int index = 0; index < minSize; index++) {
                int comparePart = 0;
                if (index < compareSsplits.length) {
                    comparePart = Integer.parseInt(compareSsplits[index]);
                }

                int currentPart = 0;
                if (index < currSsplits.length) {
                    currentPart = Integer.parseInt(currSsplits[index]);
                }

                if (comparePart > currentPart) {
                    return true;
                }

                if (comparePart < currentPart) {
                    return false;
                }
                HCLog.info(TAG, "isHighVersion run else");
            }
        } catch (NumberFormatException ex) {
            HCLog.error(TAG, "NumberFormatException : " + ex.toString());
            return false;
        }
        return false;
    }

    /**
     * Empty or identical strings count as not different. isHigherVersion uses this to return false
     * early.
     */
    public final boolean isDifferentVersion(String currentVersion, String compareVersion) {
        if (currentVersion.equals("") || compareVersion.equals("")) {
            HCLog.info(TAG, "isHighVersion: same version");
            return false;
        }
        if (currentVersion.equals(compareVersion)) {
            HCLog.info(TAG, "isHighVersion: same version");
            return false;
        }
        return true;
    }

    /**
     * Emits the cached user UUID when one exists. Otherwise it falls back to the first login
     * record with a non-empty account, and emits an empty string when there are no records at all.
     */
    public final Observable<String> fetchLoginUuid() {
        return Observable.create(emitter ->
            LoginInfoCache.getInstance(application).getUserUuidOrEmptyObservable()
                .subscribe(uuid -> {
                    if (TextUtils.isEmpty(uuid)) {
                        ApiRepository.getInstance(application).queryAllLoginRecord()
                            .subscribe(loginRecords -> {
                                if (loginRecords == null || loginRecords.isEmpty()) {
                                    HCLog.error(TAG, "loginRecords isEmpty");
                                    emitter.onNext("");
                                    return;
                                }
                                // Records are scanned in the order the repository returns them,
                                // and the first non-empty account wins.
                                for (LoginRecord login : loginRecords) {
                                    if (!TextUtils.isEmpty(login.getAccount())) {
                                        emitter.onNext(login.getAccount());
                                        HCLog.info(TAG, "getUUidForCheckUpdate by loginRecord");
                                        return;
                                    }
                                }
                            }, error -> emitter.onError(error));
                        return;
                    }
                    HCLog.info(TAG, "getUUidForCheckUpdate by login");
                    emitter.onNext(uuid);
                }, error -> emitter.onError(error)));
    }

    public final Observable<QueryVersionInfoResult> queryVersionInfo2(String server, int port,
        String account, String currentVersion) {
        HCLog.info(TAG, "queryVersionInfo: start");
        return Observable.create(emitter -> {
            // Fails with IllegalArgumentException when the server or the current version is empty,
            // without calling the SDK.
            if (TextUtils.isEmpty(server) || TextUtils.isEmpty(currentVersion) || TextUtils
                .isEmpty("cloudlink-android")) {
                emitter.onError(new IllegalArgumentException("queryVersionInfo: param is null"));
                return;
            }
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.setCurrentVersion(currentVersion);
            versionInfo.setLastestLoginedType(2);
            versionInfo.setServerPort(port);
            versionInfo.setServerUrl(server);
            versionInfo.setSoftwareType("cloudlink-android");
            versionInfo.setUserAccount(account);
            // The native result is bridged back to this Observable through VersionQueryCallback.
            NativeSDK.getLoginApi()
                .queryVersionInfo(versionInfo, new VersionQueryCallback(this, emitter));
        });
    }

    /**
     * Callback of the version query.
     */
    private static class VersionQueryCallback
            implements
            SdkCallback<QueryVersionInfoResult> {
        /**
         * Bridges the native version query to a single emitter: a non-null result goes to onNext,
         * and a null result or an SDK failure goes to onError.
         */
        private final UpgradeImpl upgradeImpl;

        private final ObservableEmitter emitter;

        VersionQueryCallback(UpgradeImpl upgradeImpl, ObservableEmitter em) {
            this.upgradeImpl = upgradeImpl;
            this.emitter = em;
        }

        @Override
        public void onSuccess(QueryVersionInfoResult result) {
            // A successful call that returns no object is still reported as an error.
            if (result == null) {
                HCLog.error(TAG, "queryVersionInfoResult obj is invalids. ");
                emitter.onError(
                        new IllegalArgumentException("queryVersionInfo queryVersionInfoResult is null"));
            } else {
                emitter.onNext(result);
            }
        }

        @Override
        public void onFailed(SDKERR errorCode) {
            HCLog.error(TAG, "queryVersionInfo failed: " + errorCode);
            emitter.onError(new IllegalArgumentException("queryVersionInfo failed: " + errorCode));
        }

    }

    /**
     * Truncates toward zero, so 999 of 1000 gives 99 and 100 appears only when the download is
     * complete. A non-positive total or current size gives 0.
     */
    public final int calculatePercent(double totalSize, double curSize) {
        if (totalSize <= 0 || curSize <= 0) {
            return 0;
        }
        return (int) (curSize / totalSize * 100.0);
    }

    /**
     * Carries the emitter, file path, start time and URL of one download so that the native
     * completion can finish that download.
     */
    private static class DownloadCallback implements SdkCallback<Void> {
        private final UpgradeImpl upgradeImpl;

        private final ObservableEmitter emitter;

        private final String apkPath;

        private final long startTime;

        private final String url;

        DownloadCallback(UpgradeImpl upgradeImpl, ObservableEmitter emitter, String apkPath, long startTime, String url) {
            this.upgradeImpl = upgradeImpl;
            this.emitter = emitter;
            this.apkPath = apkPath;
            this.startTime = startTime;
            this.url = url;
        }

        @Override
        public void onSuccess(Void aVoid) {
            HCLog.info(TAG, " downloadUpgradeFile onSuccess apkPath : " + apkPath);
            // Cleared before installation, so isDownloading is already false while the APK is
            // checked and installed.
            downloading = false;
            upgradeImpl.downloadDisposable = null;
            upgradeImpl.installApk(startTime, apkPath, url, emitter);
            // The progress listener is removed only after installApk returns, so no more progress
            // events follow.
            NativeSDK.getLoginApi().removeLoginNotifyCallback(upgradeImpl.progressCallback);
        }

        @Override
        public void onFailed(SDKERR error) {
            HCLog.info(TAG, " downloadUpgradeFile onFailed error : " + error);
            downloading = false;
            upgradeImpl.downloadDisposable = null;
            // A failed download emits false and never calls onError, so subscribers see a failed
            // result rather than a stream error.
            EventBus.getDefault().postSticky(new DownloadProgress<Void>(-1, 0, 0));
            emitter.onNext(false);
            NativeSDK.getLoginApi().removeLoginNotifyCallback(upgradeImpl.progressCallback);
        }

    }
}
