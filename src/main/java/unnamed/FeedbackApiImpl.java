/*
 * Gathers user feedback text, images and app log files into a zip archive and uploads it, or hands
 * it to the platform mail share. A typical submission flows through createFeedbackZip (a staging
 * directory under the app files path), createFeedbackObservable (zips that directory into
 * outputFile/ and enforces a size limit), getUploadInfo2 (asks TupLogin for an upload target,
 * following one redirect) and createFeedbackZipUpload (PUTs the archive through buildObsProxyUrl).
 * submitFeedback can instead post the archive with a JSON description to an ops endpoint when one
 * is configured. Account and login details are read through caches, sometimes by blocking the
 * calling thread on CountDownLatch waits. Every public submit path reports the outcome through
 * reportFeedbackSuccess or reportFeedbackFailure.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.feedback.FeedbackApi;
import com.huawei.hwmbiz.feedback.model.FeedbackDTO;
import com.huawei.hwmbiz.feedback.model.FeedbackModel;
import com.huawei.hwmbiz.feedback.model.ImportantLogEnum;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implements the feedback API with RxJava Observable.create pipelines; most results are forwarded
 * by hand from inner subscriptions to the outer emitter, so the inner streams are not disposed
 * when the outer subscriber disposes.
 */
@SuppressLint("CheckResult")
public class FeedbackApiImpl implements FeedbackApi {
    /**
     * Log tag; also read by the anonymous TimerTask in startUploadTimeoutTimer through getTag.
     */
    public static final String TAG = FeedbackApiImpl.class.getSimpleName();

    /**
     * Age limit for local log files in milliseconds: 15 * 24 * 60 * 60 * 1000 = 1,296,000,000 ms,
     * or 15 days, which still fits in an int.
     */
    private static final int TIME_TO_DELETE_LOG_DATA = 15 * 24 * 60 * 60 * 1000;

    /**
     * Used to reach caches, the app files directory and network state.
     */
    public Application application;

    /**
     * Cached output directory for generated archives; it stays empty until getOutputFilePath finds
     * a non-empty app files path.
     */
    public String outputPath = "";

    public FeedbackApiImpl(Application application) {
        this.application = application;
    }

    /**
     * Checks the network, resolves the account (the real one only when logged in and not
     * anonymous), then rewrites the feedback description with contact and account lines before
     * delegating to submitFeedback.
     */
    @Override
    public Observable<Boolean> submitForwardlyFeedback(FeedbackModel feedbackModel) {
        HCLog.info(TAG, "submitForwardlyFeedback start.");
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_feedback");
        return Observable.create(emitter -> {
            // Fails fast before any file work when there is no connection.
            if (!DeviceInfoUtil.isNetworkConnected(application)) {
                HCLog.error(TAG, Error.Common_Network_Disconnected.toString());
                emitter.onError(new BizException(Error.Common_Network_Disconnected));
                return;
            }

            // Despite its name, this slot holds the resolved show account so the next flatMap can
            // read it.
            final String[] zipPath = new String[1];
            LoginInfoCache.getInstance(application)
                    .getIsUserLoginObservable()
                    .flatMap(isLogin -> {
                        // Anonymous or logged-out users get a placeholder model whose show account
                        // is the literal "Anonymous", which is checked below.
                        if (isLogin && !feedbackModel.isAnonymous()) {
                            return MyInfoCache.getInstance(application).getObservable();
                        } else {
                            MyInfoModel anonymous = new MyInfoModel();
                            anonymous.setShowAccount("Anonymous");
                            return Observable.just(anonymous);
                        }
                    })
                    .<Boolean>flatMap(myInfoModel -> {
                        zipPath[0] = myInfoModel.getShowAccount();
                        LoginStateInfo stateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
                        // uuid falls back to "" when the native SDK has no login state; it is used
                        // only when the account is the anonymous placeholder.
                        String uuid = stateInfo != null ? stateInfo.getUuid() : "";
                        // The resulting text is the user description, then "Feedback phone:" plus
                        // the phone on a China site or "Feedback email:" plus the email otherwise,
                        // then "Feedback account:" plus the show account or the uuid;
                        // createFeedbackZip later writes this field to feedback.txt.
                        feedbackModel.setFeedbackDesc(feedbackModel.optUserDesc()
                                + "\n"
                                + (BizApiRegistry.getSdkHandle().isChinaSite() ? "Feedback phone:" + feedbackModel.getPhone() : "Feedback email:"
                                + feedbackModel.getEmail())
                                + "\n"
                                + "Feedback account:"
                                + (!"Anonymous".equals(zipPath[0]) ? zipPath[0] : uuid));
                        return FeedbackApiImpl.this.submitFeedback(feedbackModel);
                    })
                    .subscribe(emitter::onNext, emitter::onError);
        });
    }

    /**
     * Builds an archive with the selected important logs on a worker thread and then passes its
     * path to sendEmailWithAttachment; nothing is uploaded on this path.
     */
    @Override
    public Observable<Boolean> submitEmailFeedback(Activity activity, String emailAddress) {
        HCLog.info(TAG, "submitEmailFeedback start.");
        return createFeedbackObservable(new FeedbackModel(true), true).subscribeOn(ThreadManager.getThreadHandle().getSubThreadSchedule()
        ).flatMap(zipPath -> FeedbackApiImpl.this.sendEmailWithAttachment(zipPath, activity, emailAddress)
        );
    }

    /**
     * Quick feedback uses the three-argument model and goes straight to submitFeedbackToObs;
     * collectImportantLogs reads the model's quick flag to leave out most hme logs.
     */
    @Override
    public Observable<Boolean> submitQuickFeedback(FeedbackType type, String desc) {
        HCLog.info(TAG, "submitQuickFeedback start.");
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_feedback");
        return submitFeedbackToObs(new FeedbackModel(type, desc, true));
    }

    /**
     * Zips one conference key log into an archive named by the httpUrl argument and uploads it;
     * the source log is deleted on every outcome, including the early failures.
     */
    @Override
    public Observable<Boolean> submitConfKeyLog(String httpUrl, String logPath) {
        HCLog.info(TAG, "submitConfKeyLog start.");
        FeedbackModel feedbackModel = new FeedbackModel();
        feedbackModel.setFeedbackType(FeedbackType.FEEDBACK_CONF_KEY_LOG);
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_feedback");
        return Observable.create(emitter -> {
            if (!DeviceInfoUtil.isNetworkConnected(application)) {
                Error error = Error.Common_Network_Disconnected;
                HCLog.error(TAG, error.toString());
                // The source log is removed even when the upload is never attempted, so a later
                // retry has to supply a new file.
                FileUtil.deleteFile(FileUtil.getFile(logPath));
                reportFeedbackFailure(feedbackModel, false, new BizException(error));
                emitter.onError(new BizException(error));
                return;
            }
            String[] zipPath = new String[1];
            HCLog.info(TAG, "submitConfKeyLog compress start");
            List<String> pathList = new ArrayList<>();
            pathList.add(logPath);
            String zipName = httpUrl;
            // zipFiles fills zipPath[0] with the resulting archive path on success.
            boolean isCompressFileSuccess = FileUtil.zipFiles(pathList, getOutputFilePath(), zipName, zipPath);
            if (!isCompressFileSuccess) {
                HCLog.error(TAG, "compress file failed");
                zipPath[0] = "";
                FileUtil.deleteFile(FileUtil.getFile(logPath));
                Error error = Error.Feedback_UploadFeedbackZip_ZipPathEmpty;
                reportFeedbackFailure(feedbackModel, false, new BizException(error));
                emitter.onError(new BizException(error));
                return;
            }
            // Upload target first, then the PUT; createConfKeyLogUpload does not delete files
            // itself, so both outcomes below remove the log and the archive.
            getUploadInfo2(zipPath[0]).flatMap(tupResult -> createConfKeyLogUpload(feedbackModel, tupResult, zipPath[0]))
                    .subscribe(aBoolean -> {
                        HCLog.info(TAG, "[submitConfKeyLog] success.");
                        FileUtil.deleteFile(FileUtil.getFile(logPath));
                        FileUtil.deleteFile(zipPath[0]);
                        emitter.onNext(aBoolean);
                        // Success is emitted before the report, so the report runs after
                        // downstream onNext handlers that run synchronously.
                        reportFeedbackSuccess(feedbackModel, false);
                    }, throwable -> {
                        HCLog.info(TAG, "[submitConfKeyLog] uploadZip failed. error:" + throwable.toString());
                        FileUtil.deleteFile(FileUtil.getFile(logPath));
                        FileUtil.deleteFile(zipPath[0]);
                        emitter.onError(throwable);
                        reportFeedbackFailure(feedbackModel, false, throwable);
                    });
        });
    }

    /**
     * Clears old crash archives from the output directory right away, at call time rather than at
     * subscription, then zips the given crash files together with a freshly built feedback
     * directory and uploads them.
     */
    @Override
    public Observable<Boolean> uploadCrashLog(List<String> pathList, String zipName) {
        File file = new File(getOutputFilePath());
        if (file.exists()) {
            deleteCrashLogs(file);
        }
        return Observable.create(emitter -> {
            // The null and empty check runs only at subscription, after the output directory
            // cleanup above has already run.
            if (pathList == null || pathList.isEmpty()) {
                emitter.onError(new IllegalArgumentException("pathList is null"));
                return;
            }

            final String[] zipPath = new String[1];
            final String[] stagingPath = new String[1];
            final FeedbackModel feedbackModel = new FeedbackModel(true);
            feedbackModel.setFeedbackType(FeedbackType.CRASH_FEEDBACK);
            feedbackModel.setFeedbackDesc("Keywords:crash");
            createFeedbackZipObservable(feedbackModel, true)
                    .flatMap(fileName -> {
                        stagingPath[0] = fileName;
                        // The staging directory is appended to the caller's list, so the caller
                        // sees one more entry after subscription.
                        pathList.add(fileName);
                        boolean isCompressFileSuccess = FileUtil.zipFiles(pathList, getOutputFilePath(), zipName, null);
                        if (isCompressFileSuccess) {
                            // zipFiles gets no out-array here, so the path is rebuilt from the
                            // output directory and the given zipName.
                            zipPath[0] = getOutputFilePath() + zipName;
                            return getUploadInfo2(zipPath[0]);
                        }
                        HCLog.error(TAG, "[uploadCrashLog] compress failed");
                        return Observable.<TupResult>error(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
                    }).flatMap(tupResult -> createFeedbackZipUpload(feedbackModel, tupResult, zipPath[0]))
                    .subscribe(aBoolean -> {
                        HCLog.info(TAG, "[uploadCrashLog] success:" + aBoolean);
                        // Only the staging directory is removed here; createFeedbackZipUpload
                        // deletes the archive itself when the PUT succeeds or fails.
                        FileUtil.deleteFile(new File(stagingPath[0]));
                        emitter.onNext(aBoolean);
                        reportFeedbackSuccess(feedbackModel, !feedbackModel.optImagesPath().isEmpty());
                    }, throwable -> {
                        HCLog.error(TAG, "[uploadCrashLog] error:" + throwable.toString());
                        FileUtil.deleteFile(new File(stagingPath[0]));
                        emitter.onError(throwable);
                        reportFeedbackFailure(feedbackModel, !feedbackModel.optImagesPath().isEmpty(), throwable);
                    });
        });
    }

    /**
     * Zips media trace files into a name built from the log show name and a local timestamp, then
     * uploads it with a blank model, so the size and URL are set on that throwaway model.
     */
    @Override
    public Observable<Boolean> uploadMediaTraceLog(List<String> pathList) {
        return Observable.create(emitter -> {
            if (pathList == null || pathList.isEmpty()) {
                HCLog.error(TAG, "uploadMediaTraceLog param is null or empty");
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }
            HCLog.info(TAG, "uploadMediaTraceLog start, pathList=" + pathList);
            // Pattern yyyyMMdd_HHmmss in the device locale, giving a sortable, colon-free name
            // segment.
            String timeTag = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(Calendar.getInstance().getTime());
            // getLogShowName(null, false) blocks on login and account lookups, so this runs on the
            // subscribing thread.
            String traceZipName = getLogShowName(null, false) + "_MediaTrace_" + timeTag + ".zip";
            boolean isComressSuccess = FileUtil.zipFiles(pathList, getOutputFilePath(), traceZipName, null);
            if (isComressSuccess) {
                String zipPath = getOutputFilePath() + traceZipName;
                // No success or failure report is sent for media trace uploads.
                getUploadInfo2(zipPath).subscribeOn(ThreadManager.getThreadHandle().getSubThreadSchedule())
                        .flatMap(tupResult -> createFeedbackZipUpload(new FeedbackModel(), tupResult, zipPath))
                        .subscribe(emitter::onNext, emitter::onError);
            } else {
                emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
            }
        });
    }

    /**
     * 本地日志自动清理
     */
    public final void deleteExpiredLogs(String logPath) throws IOException {
        // Walks the last-modified map from FileUtil and removes each file whose age exceeds
        // TIME_TO_DELETE_LOG_DATA; a file exactly 15 days old is kept because the test is strictly
        // greater.
        HCLog.info(TAG, "deleteExpiredLog start");
        Map<String, Long> logMap = FileUtil.listFilesLastModified(logPath, new HashMap<String, Long>());
        for (Map.Entry<String, Long> entry : logMap.entrySet()) {
            long lastModified = entry.getValue();
            // Current time is read again for every entry, so a long walk compares each file
            // against a slightly later instant.
            long todayMills = Calendar.getInstance().getTimeInMillis();
            if (todayMills - lastModified > TIME_TO_DELETE_LOG_DATA) {
                HCLog.info(TAG, "deleteExpiredLog, file path = " + entry.getKey() + ", interval = " + (todayMills - lastModified));
                FileUtil.deleteFile(new File(entry.getKey()));
            }
        }
    }

    /**
     * 日志内容分析，保留所需数据
     *
     * @param logPath 日志路径
     * @param list    待压缩文件路径
     * @param quick   极速反馈
     */
    public final void collectImportantLogs(String logPath, List<String> list, boolean quick) {
        // Only the top level of logPath is scanned; a null listing (missing directory or I/O
        // error) adds nothing.
        File files[] = (new File(logPath)).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String fileName = file.getName();
            boolean isDesireLog = false;
            // The first enum whose name prefixes the file name decides, and a file matching no
            // enum entry is never added.
            for (ImportantLogEnum logEnum : ImportantLogEnum.values()) {
                if (fileName != null && fileName.startsWith(logEnum.getLogName())) {
                    boolean isHmeUi = logEnum == ImportantLogEnum.HME_UI || logEnum == ImportantLogEnum.HME_UI_1;
                    boolean isHmeLog = logEnum.getLogName().contains("hme") || logEnum.getLogName().contains("HME");
                    // 极速反馈不取 HME UI 以外的 hme log，其它重要log都取
                    isDesireLog = !quick || isHmeUi || !isHmeLog;
                    break;
                }
            }
            if (isDesireLog) {
                list.add(file.getPath());
            }
        }
    }

    /**
     * Picks data-collaboration logs from the dataconf subfolder; logPath must end with a separator
     * for the concatenation to form that path.
     */
    public final void addDataConfLogs(String logPath, List<String> logPathList) {
        String dataConfLog = logPath + "dataconf";
        try {
            //数据协同日志
            Map<String, Long> dataConfMap = FileUtil.listFilesLastModified(dataConfLog, new HashMap<String, Long>());
            Set<Map.Entry<String, Long>> sets = dataConfMap.entrySet();
            List<Map.Entry<String, Long>> dataConfList = new LinkedList<>(sets);
            // Sorting by valueComparator puts the most recently modified files first, so the count
            // limit keeps the newest ones.
            Collections.sort(dataConfList, valueComparator);
            Iterator iterator = dataConfList.iterator();
            int count = 0;
            while (iterator.hasNext()) {
                Map.Entry<String, Long> map = (Map.Entry<String, Long>) iterator.next();
                String path = map.getKey();
                String name = (new File(path)).getName();
                // The newest ten files whose names start with dataconf are taken; any older file
                // whose name contains dataconf_oper_0 or dataconf_agent_0 is added as well.
                if ((name.startsWith("dataconf") && count < 10)) {
                    logPathList.add(path);
                    count++;
                } else if (name.contains("dataconf_oper_0") || name.contains("dataconf_agent_0")) {
                    logPathList.add(path);
                }
            }
        } catch (Exception e) {
            // Any failure leaves the entries added so far in logPathList and otherwise only logs.
            HCLog.error(TAG, "[cutDataConfLog]");
        }
    }

    /**
     * 值比较器，按值从大到小排序
     */
    public Comparator<Map.Entry<String, Long>> valueComparator = (o1, o2) -> {
        // Orders entries by value from largest to smallest, with null entries last; for values 5
        // and 9 it returns 1, so 9 sorts ahead of 5.
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) {
            return 1;
        } else if (o2 == null) {
            return -1;
        }

        if (o1.getValue() > o2.getValue()) {
            return -1;
        } else if (o1.getValue() < o2.getValue()) {
            return 1;
        }
        return 0;
    };

    /**
     * 生成反馈文件
     */
    public final boolean createFeedbackFile(String feedbackDesc, List<String> optImagesPath, String destFile) {
        // Empties and recreates destFile, writes the description as feedback.txt, and copies each
        // image into it under its base name, so two images with the same file name leave only the
        // last copy.
        HCLog.info(TAG, "createFeedbackFile start");
        try {
            FileUtil.clearDirectory(destFile);
            FileUtil.makeDirs(destFile);
            if (!TextUtils.isEmpty(feedbackDesc)) {
                // Newlines become CRLF so feedback.txt reads line by line in editors that expect
                // that ending.
                feedbackDesc = feedbackDesc.replaceAll("\\n", "\r\n");
                HCLog.info(TAG, "createFeedbackFile write feedbackDesc");
                FileUtil.writeFile(destFile, "feedback.txt", feedbackDesc);
            } else {
                HCLog.info(TAG, "createFeedbackFile feedbackDesc is null");
            }

            // optImagesPath must not be null; an empty list skips copying.
            if (optImagesPath.size() != 0) {
                HCLog.info(TAG, "createFeedbackFile copy image");
                for (String path : optImagesPath) {
                    File source = new File(path);
                    FileUtil.copyFile(path, destFile + source.getName());
                }
            }
            return true;
        } catch (RuntimeException e) {
            HCLog.error(TAG, "zipFeedbackFile makeDir exception = " + e);
            return false;
        }
    }

    /**
     * 反馈文件压缩
     */
    @SuppressLint("CheckResult")
    @Override
    public String compressFeedbackFile(String path, String keyword, boolean isAnonymous) {
        // Zips the single path into the output directory under a generated name and returns the
        // archive path, or "" on failure, which callers test with TextUtils.isEmpty.
        HCLog.info(TAG, "feedbackFile compress start");
        String zipName = buildZipFileName(keyword, isAnonymous);

        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        final String[] zipPath = new String[1];
        boolean isCompressFileSuccess = FileUtil.zipFiles(pathList, getOutputFilePath(), zipName, zipPath);
        if (!isCompressFileSuccess) {
            HCLog.error(TAG, "compress file failed");
            return "";
        }
        return zipPath[0];
    }

    /**
     * 上传反馈到obs
     */
    @SuppressLint("CheckResult")
    public final Observable<Boolean> submitFeedbackToObs(FeedbackModel feedbackModel) {
        // Builds the archive with the selected important logs, fetches an upload target, uploads,
        // then deletes the local archive and reports the outcome on both success and failure.
        HCLog.info(TAG, "submitFeedbackToOBS start.");
        return Observable.create(emitter -> {
            final String[] zipPath = new String[1];
            // Whether images were attached is captured once at subscription for both reports.
            boolean isFileAdded = !feedbackModel.optImagesPath().isEmpty();
            createFeedbackObservable(feedbackModel, true).subscribeOn(ThreadManager.getThreadHandle().getSubThreadSchedule())
                    .flatMap(filePath -> {
                        zipPath[0] = filePath;
                        return getUploadInfo2(filePath);
                    })
                    .flatMap(tupResult -> FeedbackApiImpl.this.createFeedbackZipUpload(feedbackModel, tupResult, zipPath[0]))
                    .subscribe(aBoolean -> {
                        FileUtil.deleteFile(zipPath[0]);
                        reportFeedbackSuccess(feedbackModel, isFileAdded);
                        emitter.onNext(aBoolean);
                    }, throwable -> {
                        FileUtil.deleteFile(zipPath[0]);
                        reportFeedbackFailure(feedbackModel, isFileAdded, throwable);
                        emitter.onError(throwable);
                    });
        });
    }

    /**
     * Emits the boolean result of the mail share call once and never completes; the second
     * argument is built from the address, the device model, "Android" and the OS release.
     */
    @SuppressLint("RxjavaEmitterDetector")
    public final Observable<Boolean> sendEmailWithAttachment(String zipPath, Context context, String desAddress) {
        return Observable.create(emitter -> emitter.onNext(ShareUtil.shareFileByMail(desAddress,
                desAddress + Build.MODEL + " " + "Android" + " " + Build.VERSION.RELEASE, context, zipPath)));
    }

    /**
     * Turns the staging directory from createFeedbackZipObservable into a zip, always deletes the
     * staging directory, and rejects archives over 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    public final Observable<String> createFeedbackObservable(final FeedbackModel feedbackModel, boolean collectAllLogs) {
        return Observable.create(emitter -> createFeedbackZipObservable(feedbackModel, collectAllLogs)
                .subscribe(feedbackFilePath -> {
                    String compressPath = compressFeedbackFile(feedbackFilePath, feedbackModel.getKeyword(),
                            feedbackModel.isAnonymous());
                    FileUtil.deleteFile(new File(feedbackFilePath));
                    if (TextUtils.isEmpty(compressPath)) {
                        Error error = Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed;
                        HCLog.error(TAG, error.toString());
                        emitter.onError(new BizException(error));
                        return;
                    }
                    // The size failure is reported here because callers that catch errors may not
                    // report it themselves.
                    if (FileUtil.getFileSize(compressPath) > 100 * 1024 * 1024) {
                        Error error = Error.Feedback_UploadFeedbackZip_ZipSizeExceedLimit;
                        HCLog.error(TAG, error.toString());
                        BizException bizException = new BizException(error);
                        emitter.onError(bizException);
                        boolean isFileAdded = !feedbackModel.optImagesPath().isEmpty();
                        reportFeedbackFailure(feedbackModel, isFileAdded, bizException);
                        FileUtil.deleteFile(compressPath);
                        return;
                    }
                    HCLog.info(TAG, "createFeedbackZip success:" + compressPath.substring(compressPath.lastIndexOf(File.separator) + 1));
                    emitter.onNext(compressPath);
                    // The log size in KB is stored after the path is emitted;
                    // createFeedbackZipUpload and createConfKeyLogUpload recompute it from the
                    // archive anyway.
                    feedbackModel.setLogSize(FileUtil.getFileSize(compressPath) / 1024);
                }, emitter::onError));
    }

    /**
     * Reads the model's fields when called rather than at subscription, so changes made to the
     * model later are not seen.
     */
    public final Observable<String> createFeedbackZipObservable(final FeedbackModel feedbackModel, boolean collectAllLogs) {
        final String desc = feedbackModel.optUserDesc();
        final String contentPath = feedbackModel.getFeedbackDesc();
        final List<String> optImagesPath = feedbackModel.optImagesPath();
        final boolean needLog = feedbackModel.isNeedUploadLog();
        return Observable.create(emitter -> createFeedbackZip(feedbackModel, optImagesPath, desc, needLog, contentPath, collectAllLogs, emitter));
    }

    /**
     * Builds appFiles/feedback/ holding feedback.txt, the images and optionally log.zip, and emits
     * that directory path; desc is used only for the emptiness check, while contentPath is what
     * gets written.
     */
    private void createFeedbackZip(final FeedbackModel feedbackModel, final List<String> optImagesPath,
                                   String desc, final boolean needLog, String contentPath, boolean collectAllLogs, final ObservableEmitter<String> emitter) {
        HCLog.info(TAG, "createFeedbackZip start. feedbackModel:" + feedbackModel.toString());
        // Rejects a submission with no images, no description and no log request, since the
        // archive would be empty.
        if (optImagesPath.size() == 0 && TextUtils.isEmpty(desc) && !needLog) {
            Error error = Error.Feedback_CreateFeedbackZip_ContentEmpty;
            HCLog.error(TAG, error.toString());
            emitter.onError(new BizException(error));
            return;
        }
        boolean isFileSizeExceededLimit = FeedbackFileValidator.validateFileSize(optImagesPath);
        if (isFileSizeExceededLimit) {
            emitter.onError(new BizException(Error.Feedback_UploadFeedbackFile_FileSizeExceedLimit));
            return;
        }
        String logPathRoot = FileUtil.getAppFilesPath(application);
        String feedbackPath = logPathRoot + "/feedback/";
        boolean isFeedbackFileCreateSuccess = createFeedbackFile(contentPath, optImagesPath, feedbackPath);
        if (!isFeedbackFileCreateSuccess) {
            Error error = Error.Feedback_CreateFeedbackZip_FeedbackFileCreateFailed;
            HCLog.error(TAG, error.toString());
            emitter.onError(new BizException(error));
            return;
        }
        if (needLog) {
            // zipLogsDir writes log.zip into the log root and copies it into the staging
            // directory.
            boolean isLogZipCreateSuccess = zipLogsDir(feedbackPath, feedbackModel, collectAllLogs);
            if (!isLogZipCreateSuccess) {
                Error error = Error.Feedback_CreateFeedbackZip_HandleLogFailed;
                HCLog.error(TAG, error.toString());
                emitter.onError(new BizException(error));
                return;
            }
            // The log-root copy of log.zip is removed once it has been copied, so the next run
            // cannot include a stale archive.
            File file = new File(ThreadManager.getLogConfig().getLogPath() + "log.zip");
            file.delete();
        } else {
            HCLog.info(TAG, "createFeedbackZip no need uploadLog");
        }
        HCLog.info(TAG, "createFeedback Dir success:" + feedbackPath);
        emitter.onNext(feedbackPath);
    }

    /**
     * Prunes the log root, then zips either the selected file list (all-logs mode, which fails on
     * an empty list) or the whole log directory, and copies the result to destFile; an empty log
     * root returns false.
     */
    public final boolean zipLogsDir(String destFile, FeedbackModel feedbackModel, boolean collectAllLogs) {
        HCLog.info(TAG, "checkLogsDir start");
        String logPathRoot = ThreadManager.getLogConfig().getLogPath();
        if (!TextUtils.isEmpty(logPathRoot)) {
            // Called in both modes because collectLogFiles also deletes expired and non-log files
            // before zipping.
            List<String> pathList = collectLogFiles(logPathRoot, feedbackModel, collectAllLogs);
            HCLog.info(TAG, "log compress start");
            String src = logPathRoot + "log.zip";
            boolean isLogCompressSuccess;
            if (collectAllLogs) {
                isLogCompressSuccess = !pathList.isEmpty() ? FileUtil.zipFiles(pathList, logPathRoot, "log.zip", null) : false;
            } else {
                isLogCompressSuccess = FileUtil.zipDir(logPathRoot, src);
            }
            if (!isLogCompressSuccess) {
                HCLog.error(TAG, "log compress failed");
                return false;
            }
            return FileUtil.copyFile(src, destFile + "log.zip");
        }
        return false;
    }

    /**
     * Posts the archive as multipart form data with a JSON feedbackDTO and an auth token, watched
     * by a 20-second stall timer; success and failure both delete the archive and send a report.
     */
    public final void uploadFeedbackToObs(FeedbackModel feedbackModel, final ObservableEmitter<Boolean> emitter,
                                          String zipPath, final boolean isFileAdded, ObsUploadRequest builder,
                                          LoginServerInfo serverInfo, FeedbackDTO feedbackDTO) throws UnsupportedEncodingException {
        final int[] currentProgress = {0};
        final int[] lastProgress = {0};
        startUploadTimeoutTimer(emitter, currentProgress, lastProgress);

        String fileName;
        // The name keeps its leading separator: for a path ending in /x.zip the URL becomes the
        // host URL plus /x.zip; with no separator, index is -1 and the whole path is appended.
        int index = zipPath.lastIndexOf(File.separator);
        if (zipPath.length() > index) {
            fileName = zipPath.substring(index);
            final String hostUrl = builder.param.getUrl();
            feedbackModel.setObsUrl(hostUrl + fileName);
        }
        Gson jsonSerializer = new Gson();
        String feedbackJson = jsonSerializer.toJson(feedbackDTO);
        builder.addHeader("X-Auth-Token", serverInfo.getToken())
                .addHeader("Content-Type", "multipart/form-data")
                .addParam("feedbackDTO", feedbackJson)
                .addFile("file", new File(zipPath))
                .upload(progress -> {
                    currentProgress[0] = progress.getProgress();
                    HCLog.info(TAG, "[submitFeedback] feedback data uploading...process:" + currentProgress[0] + "%");
                    // A reported progress of -1 or above 100 is treated as done, so the stall
                    // timer stops and listeners see 100.
                    if (currentProgress[0] == -1 || currentProgress[0] > 100) {
                        currentProgress[0] = 100;
                    }
                    if (currentProgress[0] == 100) {
                        HCLog.info(TAG, "[submitFeedback] uploadFeedbackZip success");
                    }
                    EventBus.getDefault().post(new FeedbackProgressHolder(currentProgress[0]));
                }, null).subscribe(o -> {
            // Success emits true without onComplete; the fr_exception marker in the log root is
            // removed with the archive.
            emitter.onNext(true);
            FileUtil.deleteFile(FileUtil.getFile(ThreadManager.getLogConfig().getLogPath() + "fr_exception"));
            FileUtil.deleteFile(zipPath);
            reportFeedbackSuccess(feedbackModel, isFileAdded);
        }, error -> {
            Error feedbackError = Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed;
            HCLog.error(TAG, feedbackError.toString() + "     reason: " + error.toString());
            FileUtil.deleteFile(zipPath);
            reportFeedbackFailure(feedbackModel, isFileAdded, error);
            // Rate-limit errors pass through unwrapped; one server code maps to the upload-limit
            // error, timeouts map to network disconnected, and everything else is wrapped as an
            // upload failure carrying the cause text.
            if (ServerException.isHttpError429(error)) {
                emitter.onError(error);
            } else if (error instanceof HttpStatusCodeException) {
                if (((HttpStatusCodeException) error).getErrorCode().equals("OPS.231000005")) {
                    Error maxUploadError = Error.Feedback_GetUploadInfo_UpToMaxUploadError;
                    HCLog.info(TAG, maxUploadError.toString());
                    emitter.onError(new BizException(maxUploadError));
                } else {
                    emitter.onError(new BizException(feedbackError, null, error.toString() + error.getCause()));
                }
            } else if (error instanceof SocketTimeoutException) {
                emitter.onError(new BizException(Error.Common_Network_Disconnected));
            } else {
                emitter.onError(new BizException(feedbackError, null, error.toString() + error.getCause()));
            }
        });
    }

    /**
     * Validates the archive, stores its size and query-free URL on the model, and PUTs it to the
     * target URL from the upload info, emitting true and completing once progress reaches 100.
     */
    @SuppressLint("CheckResult")
    public final Observable<Boolean> createConfKeyLogUpload(FeedbackModel feedbackModel, TupResult tupResult, String zipPath) {
        HCLog.info(TAG, "uploadConfKeyLogZip start");
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(zipPath)) {
                Error error = Error.Feedback_UploadFeedbackZip_ZipPathEmpty;
                HCLog.error(TAG, error.toString());
                emitter.onError(new BizException(error));
                return;
            }
            if (!FileUtil.isValidFile(zipPath)) {
                Error error = Error.Feedback_UploadFeedbackZip_ZipNotValid;
                HCLog.error(TAG, error.toString());
                emitter.onError(new BizException(error));
                return;
            }
            if (feedbackModel != null) {
                feedbackModel.setLogSize(FileUtil.getFileSize(zipPath) / 1024);
            }
            JSONObject param = tupResult.getParam();
            // The caller has already checked, through getUploadInfo2, that upload_info_result is
            // present.
            JSONObject uploadConfResultInfo = param.optJSONObject("upload_info_result");
            String obsPath = uploadConfResultInfo.optString("upload_server_url");
            if (feedbackModel != null) {
                String obsUrl = obsPath;
                if (obsUrl != null && obsUrl.contains("?")) {
                    obsUrl = obsUrl.substring(0, obsUrl.indexOf("?"));
                }
                feedbackModel.setObsUrl(obsUrl);
                HCLog.info(TAG, " upload_server_url: " + feedbackModel.getObsUrl());
            }
            // The proxy header carries the scheme and host of the original target, while the
            // request itself may go to the proxy URL.
            Pair<String, String> headerPair = buildObsProxyHeader(obsPath);
            ObsUploadRequest request = DownloadRequestFactory.upload(buildObsProxyUrl(obsPath))
                    .addHeader("Content-Type", uploadConfResultInfo.optString("content_type"))
                    .addHeader(headerPair.first, headerPair.second)
                    .addFile("file_path", new File(zipPath))
                    .scheduleOn(ThreadManager.getThreadHandle().getSubThreadSchedule());

            request.upload(progress -> {
                int currentProgress = progress.getProgress();
                // Progress of -1 counts as complete; success is signalled from progress rather
                // than from the request's onNext, which only logs here.
                currentProgress = currentProgress == -1 || currentProgress > 100 ? 100 : currentProgress;
                if (currentProgress == 100) {
                    HCLog.info(TAG, "uploadFeedbackZip success");
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }, null).subscribe(o -> HCLog.info(TAG, "uploadFeedbackZip success"), error -> {
                Error errorEnum = Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed;
                HCLog.error(TAG, errorEnum.toString() + "     reason: " + error.toString());
                emitter.onError(new BizException(errorEnum, null, error.toString() + error.getCause()));
            });
        });
    }

    /**
     * Same validation and PUT as createConfKeyLogUpload, but it also posts each progress value as
     * a sticky EventBus event and deletes the archive when the request finishes or fails.
     */
    @SuppressLint("CheckResult")
    public final Observable<Boolean> createFeedbackZipUpload(FeedbackModel feedbackModel, TupResult tupResult, String zipPath) {
        HCLog.info(TAG, "uploadFeedbackZip start");
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(zipPath)) {
                Error error = Error.Feedback_UploadFeedbackZip_ZipPathEmpty;
                HCLog.error(TAG, error.toString());
                emitter.onError(new BizException(error));
                return;
            }
            if (!FileUtil.isValidFile(zipPath)) {
                Error error = Error.Feedback_UploadFeedbackZip_ZipNotValid;
                HCLog.error(TAG, error.toString());
                emitter.onError(new BizException(error));
                return;
            }
            if (feedbackModel != null) {
                feedbackModel.setLogSize(FileUtil.getFileSize(zipPath) / 1024);
            }
            JSONObject param = tupResult.getParam();
            JSONObject uploadResultInfo = param.optJSONObject("upload_info_result");
            String obsPath = uploadResultInfo.optString("upload_server_url");
            final int[] currentProgress = {0};
            if (feedbackModel != null) {
                String obsUrl = obsPath;
                if (obsUrl != null && obsUrl.contains("?")) {
                    obsUrl = obsUrl.substring(0, obsUrl.indexOf("?"));
                }
                feedbackModel.setObsUrl(obsUrl);
                HCLog.info(TAG, " upload_server_url: " + feedbackModel.getObsUrl());
            }
            Pair<String, String> headerPair = buildObsProxyHeader(obsPath);
            ObsUploadRequest request = DownloadRequestFactory.upload(buildObsProxyUrl(obsPath))
                    .addHeader("Content-Type", uploadResultInfo.optString("content_type"))
                    .addHeader(headerPair.first, headerPair.second)
                    .addFile("file_path", new File(zipPath))
                    .scheduleOn(ThreadManager.getThreadHandle().getSubThreadSchedule());

            request.upload(progress -> {
                currentProgress[0] = progress.getProgress();
                HCLog.info(TAG, "feedback data uploading...process:" + currentProgress[0] + "%");
                // Unlike createConfKeyLogUpload, a progress of exactly 100 or more is caught by
                // this test.
                if (currentProgress[0] == -1 || currentProgress[0] >= 100) {
                    currentProgress[0] = 100;
                }
                if (currentProgress[0] == 100) {
                    HCLog.info(TAG, "uploadFeedbackZip success");
                    emitter.onNext(true);
                    emitter.onComplete();
                }
                // Sticky posting lets a progress screen that subscribes late still receive the
                // latest value.
                EventBus.getDefault().postSticky(new FeedbackProgressHolder(currentProgress[0]));
            }, null).subscribe(o -> {
                // Runs after the request itself emits; the outer emitter may already have
                // completed from the progress callback.
                FileUtil.deleteFile(FileUtil.getFile(ThreadManager.getLogConfig().getLogPath() + "fr_exception"));
                FileUtil.deleteFile(zipPath);
            }, error -> {
                Error errorEnum = Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed;
                HCLog.error(TAG, errorEnum.toString() + "     reason: " + error.toString());
                FileUtil.deleteFile(zipPath);
                if (ServerException.isHttpError429(error)) {
                    emitter.onError(error);
                } else {
                    emitter.onError(new BizException(errorEnum, null, error.toString() + error.getCause()));
                }
            });
        });
    }

    /**
     * Reads the uuid and login flag right away by blocking in getUploadUserInfo, then defers the
     * TupLogin request and its redirect handling to fetchUploadInfo at subscription.
     */
    @SuppressLint("CheckResult")
    public final Observable<TupResult> getUploadInfo2(final String zipPath) {
        HCLog.info(TAG, "getUploadInfo start");
        final int[] fileSize = {0};
        final boolean[] isGetSuccess = {false};
        final Map<String, String> userInfo = getUploadUserInfo();
        final String uuid = userInfo.get("uuid");
        // getUploadUserInfo stores the flag as a string, so it is parsed back here.
        final boolean isLogin = Boolean.valueOf(userInfo.get("hasLogin"));

        return Observable.create(emitter -> fetchUploadInfo(uuid, isLogin, zipPath, isGetSuccess, fileSize, emitter));
    }

    /**
     * Requests upload info from the configured login server; errors are pushed straight to the
     * outer emitter and the inner stream is ended with Observable.empty() so nothing else reaches
     * checkUploadInfoAndEmit.
     */
    private void fetchUploadInfo(String uuid, boolean isLogin, String zipPath, boolean[] isGetSuccess, int[] fileSize, ObservableEmitter<TupResult> emitter) throws Throwable {
        LoginSettingCache.getInstance(application).getObservable()
                .flatMap(loginSetting -> requestUploadInfo(loginSetting, uuid, isLogin, zipPath))
                .flatMap(tupResult -> {
                    BizException error = checkUploadInfoResult(tupResult);
                    if (error != null) {
                        emitter.onError(error);
                        return Observable.empty();
                    }

                    JSONObject param = tupResult.getParam();
                    int result = param.optInt("result");
                    JSONObject uploadInfo = param.optJSONObject("upload_info_result");
                    // 38 表示需要按 redirect_url 重新获取上传信息
                    if (result == 38 && uploadInfo.has("redirect_url")) {
                        // Marks that the final result comes from a second request, which
                        // checkUploadInfoAndEmit then validates because it skipped
                        // checkUploadInfoResult.
                        isGetSuccess[0] = true;
                        String url = uploadInfo.optString("redirect_url");
                        if (TextUtils.isEmpty(url)) {
                            Error errorEnum = Error.Feedback_GetUploadInfo_TupParamRedirectUrlEmpty;
                            HCLog.error(TAG, errorEnum.toString());
                            emitter.onError(new BizException(errorEnum));
                            return Observable.empty();
                        }
                        // Index 1 or, failing that, index 2 of the split result is the host, and
                        // index 3 is the port match with its leading colon removed; a missing port
                        // becomes "0".
                        List<String> serverInfoList = splitRedirectUrl(url);
                        String port = !TextUtils.isEmpty(serverInfoList.get(3))
                                ? serverInfoList.get(3).substring(1) : "0";
                        int portValue = 0;
                        try {
                            portValue = Integer.parseInt(port);
                        } catch (NumberFormatException parseE) {
                            HCLog.error(TAG, "parseInt failed exception " + parseE.toString());
                        }
                        String host = !TextUtils.isEmpty(serverInfoList.get(1))
                                ? serverInfoList.get(1) : serverInfoList.get(2);
                        // The redirected request goes to the host and port from the redirect URL
                        // instead of the login setting.
                        return TupLogin.getInstance().getUploadInfo(new File(zipPath.trim()).getName(), fileSize[0],
                                isLogin ? 1 : 0, uuid, host, portValue);
                    }
                    // A result of 60 maps to the upload-limit error; any other non-zero result,
                    // after the redirect case, is a generic parameter error.
                    if (result == 60) {
                        Error errorEnum = Error.Feedback_GetUploadInfo_UpToMaxUploadError;
                        HCLog.error(TAG, errorEnum.toString());
                        emitter.onError(new BizException(errorEnum));
                        return Observable.empty();
                    }
                    if (result != 0) {
                        Error errorEnum = Error.Feedback_GetUploadInfo_TupParamResultError;
                        HCLog.error(TAG, errorEnum.toString());
                        emitter.onError(new BizException(errorEnum));
                        return Observable.empty();
                    }
                    return Observable.just(tupResult);
                })
                .subscribe(
                        objectTupResult -> checkUploadInfoAndEmit(isGetSuccess[0], emitter, objectTupResult),
                        error -> {
                            HCLog.error(TAG, "[getUploadInfo] failed:" + error.toString());
                            emitter.onError(error);
                        }
                );
    }

    /**
     * Parses the configured server port, falling back to 0 when it is not a number, and asks
     * TupLogin for upload info for the archive's base name with a file size of 0.
     */
    public final Observable<TupResult> requestUploadInfo(LoginSetting loginSetting, final String uuid,
                                                         final boolean isLogin, final String zipPath) {
        final String serverAddress = loginSetting.getServerAddress();
        final String serverPort = loginSetting.getServerPort();
        int serverPortValue = 0;
        try {
            serverPortValue = Integer.parseInt(serverPort);
        } catch (NumberFormatException nE) {
            HCLog.error(TAG, "parseInt failed NumberFormatException " + nE.toString());
        }

        return TupLogin.getInstance().getUploadInfo(new File(zipPath.trim()).getName(), 0,
                isLogin ? 1 : 0, uuid, serverAddress, serverPortValue);
    }

    /**
     * Returns null when the response can be used, otherwise the first failed check as a
     * BizException, in this order: null result, non-zero result, missing param, missing result
     * field, the upload-times error code, missing upload_info_result.
     */
    public final BizException checkUploadInfoResult(TupResult tupResult) {
        if (tupResult == null) {
            Error errorEnum = Error.Feedback_GetUploadInfo_TupResultEmpty;
            HCLog.error(TAG, errorEnum.toString());
            return new BizException(errorEnum);
        }
        if (tupResult.getResult() != 0) {
            Error errorEnum = Error.Feedback_GetUploadInfo_TupResultError;
            HCLog.error(TAG, errorEnum.toString());
            return new BizException(errorEnum);
        }
        JSONObject param = tupResult.getParam();
        if (param == null) {
            Error errorEnum = Error.Feedback_GetUploadInfo_TupParamEmpty;
            HCLog.error(TAG, errorEnum.toString());
            return new BizException(errorEnum);
        }
        if (!param.has("result")) {
            Error errorEnum = Error.Feedback_GetUploadInfo_TupParamResultEmpty;
            HCLog.error(TAG, errorEnum.toString());
            return new BizException(errorEnum);
        }
        int result = param.optInt("result");
        if (result
                == Error.Feedback_USG_Log_Upload_Times_Exceed.getCode()) {
            HCLog.error(TAG, Error.Feedback_USG_Log_Upload_Times_Exceed.toString());
            return new BizException(Error.Feedback_USG_Log_Upload_Times_Exceed);
        }
        if (!param.has("upload_info_result")) {
            Error errorEnum = Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty;
            HCLog.error(TAG, errorEnum.toString());
            return new BizException(errorEnum, "", "result: " + tupResult.getResult());
        }
        return null;
    }

    /**
     * Redirected results go through null, param and upload_info_result checks before being
     * emitted; direct results were checked earlier and are emitted as they are.
     */
    public final void checkUploadInfoAndEmit(boolean isRedirect, ObservableEmitter<TupResult> emitter, TupResult objectTupResult) {
        if (isRedirect) {
            if (objectTupResult == null) {
                Error error = Error.Feedback_GetUploadInfo_TupResultEmpty;
                HCLog.error(TAG, error.toString());
                emitter.onError(new BizException(error));
                return;
            }

            if (objectTupResult.getParam() == null) {
                Error error = Error.Feedback_GetUploadInfo_TupParamEmpty;
                HCLog.error(TAG, error.toString());
                emitter.onError(new BizException(error));
                return;
            }

            if (objectTupResult.getParam().optJSONObject("upload_info_result") == null) {
                Error error = Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty;
                HCLog.error(TAG, error.toString());
                emitter.onError(new BizException(error, "", "result: " + objectTupResult.getResult()));
                return;
            }
        }
        HCLog.info(TAG, "getUploadInfo success");
        emitter.onNext(objectTupResult);
    }

    /**
     * Returns exactly four entries, in pattern order, each holding the first match of that pattern
     * or "" when it has none; callers read entries by index.
     */
    public final List<String> splitRedirectUrl(String url) {
        List<String> regexList = Arrays.asList("(https\\:\\/\\/)",
                ":(\\d+\\.\\d+\\.\\d+\\.\\d+)",
                "(?=^.{3,255}$)[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+",
                "(?:\\:(\\d+))+");
        List<String> matchResultList = new ArrayList<>();
        for (String regex : regexList) {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(url);
            if (m.find()) {
                matchResultList.add(m.group());
            } else {
                matchResultList.add("");
            }
        }
        return matchResultList;
    }

    /**
     * Extensions are compared without the dot and case-sensitively, so a file ending in .LOG does
     * not match "log".
     */
    public final Set<String> getLogFileExtensions() {
        Set<String> logFileExtensions = new HashSet<>();
        logFileExtensions.add("log");
        logFileExtensions.add("log_bak");
        logFileExtensions.add("txt");
        logFileExtensions.add("ini");
        logFileExtensions.add("zip");
        logFileExtensions.add("dmp");
        logFileExtensions.add("exc");
        logFileExtensions.add("idx");
        logFileExtensions.add("keystore");
        logFileExtensions.add("keystoreBak");
        return logFileExtensions;
    }

    /**
     * Walks srcPath breadth-first and deletes each file whose extension is not in the set; a name
     * with no dot is treated as having the whole name as its extension, so a file named trace is
     * deleted.
     */
    public final void deleteNonLogFiles(String srcPath, Set<String> logFileExtensions) {
        List<File> folderQueue = new ArrayList<>();
        folderQueue.add(new File(srcPath));
        while (!folderQueue.isEmpty()) {
            File[] files = folderQueue.get(0).listFiles();
            folderQueue.remove(0);
            // A null listing ends the whole walk, not just this folder, so later queued folders
            // are left untouched.
            if (files == null) {
                return;
            }
            for (File file : files) {
                // Skipped directories are neither queued nor scanned, whether or not they were
                // deleted.
                if (deleteIgnoredLogDir(file)) {
                    continue;
                }
                if (file.isDirectory()) {
                    folderQueue.add(file);
                } else {
                    String name = file.getName();
                    String extension = name.substring(name.lastIndexOf(".") + 1);
                    if (!logFileExtensions.contains(extension)) {
                        FileUtil.deleteFile(file);
                    }
                }
            }
        }
    }

    /**
     * In debug mode only, deletes a directory named in IgnoredLogDirs.NAMES when its total size
     * exceeds 10 * 1024 * 1024 = 10,485,760 bytes, and returns true only when it deleted one.
     */
    public final boolean deleteIgnoredLogDir(File file) {
        if (!CertConfig.isDebugMode()) {
            return false;
        }
        if (file == null) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        for (String dirName : IgnoredLogDirs.NAMES) {
            if (TextUtils.equals(dirName, file.getName())) {
                long totalSize = FileUtil.getDirSize(file);
                HCLog.info(TAG, " " + "deleteSmartRoomsIgnoredLogDir" + " dirName : " + dirName + " , totalSize : " + totalSize);
                if (totalSize > 10 * 1024 * 1024) {
                    FileUtil.deleteFile(file);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prunes the log folder first, then returns either the important logs plus the rtc, rtc2, mmr
     * and eshare subfolders and the dataconf picks, or just the whole folder; the folder path must
     * end with a separator.
     */
    public final List<String> collectLogFiles(String allLogPathFloder, FeedbackModel feedbackModel, boolean isAllLogs) {
        List<String> pathList = new LinkedList<>();
        try {
            deleteExpiredLogs(allLogPathFloder);
            deleteNonLogFiles(allLogPathFloder, getLogFileExtensions());
            if (isAllLogs) {
                collectImportantLogs(allLogPathFloder, pathList, feedbackModel.isQuickFeedback());

                pathList.add(allLogPathFloder + "rtc");
                pathList.add(allLogPathFloder + "rtc2");
                pathList.add(allLogPathFloder + "mmr");
                pathList.add(allLogPathFloder + "eshare");

                // 数据协同日志截取
                addDataConfLogs(allLogPathFloder, pathList);
            } else {
                pathList.add(allLogPathFloder);
            }
        } catch (IOException whoCares) {
            HCLog.error(TAG, "IOException");
        }
        return pathList;
    }

    /**
     * Deletes only regular files in the top level whose names match isCrashFileName.
     */
    public final void deleteCrashLogs(File file) {
        File[] files = file.listFiles();
        for (File item : files) {
            if (item.isFile() && isCrashFileName(item.getName())) {
                item.delete();
            }
        }
    }

    /**
     * Both marker substrings must appear and the match is case-sensitive.
     */
    public final boolean isCrashFileName(String fileName) {
        return fileName.contains("crash") && fileName.contains("huaweimeeting");
    }

    /**
     * Blocks the calling thread until the login state and, when logged in, the uuid have been
     * delivered, then returns them as the strings under "uuid" and "hasLogin".
     */
    public final Map<String, String> getUploadUserInfo() {
        Map<String, String> userInfo = new HashMap<>();
        final String[] uuid = {""};
        final boolean[] isLogin = new boolean[1];
        CountDownLatch latch = new CountDownLatch(1);
        LoginInfoCache.getInstance(application)
                .getIsUserLoginObservable()
                .subscribe(
                        isLoginValue -> {
                            isLogin[0] = isLoginValue;
                            if (isLoginValue) {
                                CountDownLatch uuidLatch = new CountDownLatch(1);
                                LoginInfoCache.getInstance(application).getUserUuidOrEmptyObservable()
                                        .subscribe(uuidLocal -> {
                                            uuid[0] = uuidLocal;
                                            uuidLatch.countDown();
                                        }, throwable -> HCLog.error(TAG, throwable.toString()));
                                // Waiting here inside the outer callback keeps latch from being
                                // released until uuid[0] has been written.
                                uuidLatch.await();
                            } else {
                                HCLog.info(TAG, "getUploadInfo user has not login");
                            }
                            latch.countDown();
                        }, throwable -> HCLog.error(TAG, throwable.toString()));
        try {
            latch.await();
        } catch (InterruptedException e) {
            HCLog.error(TAG, "[getUploadInfo] await exception:" + e.toString());
        }
        userInfo.put("uuid", uuid[0]);
        userInfo.put("hasLogin", String.valueOf(isLogin[0]));
        return userInfo;
    }

    public final Pair<String, String> buildObsProxyHeader(String urlString) {
        final String REAL_UPSTREAM = "x-real-upstream";
        String value = "";
        try {
            URL url = new URL(urlString);
            value = url.getProtocol() + "://" + url.getHost();
            HCLog.info(TAG, " " + "getObsProxyHeader" + " key : " + REAL_UPSTREAM + " , value : " + value);
            return new Pair<>(REAL_UPSTREAM, value);
        } catch (MalformedURLException e) {
            HCLog.error(TAG, " " + "getObsHeaderValue" + " error : " + e);
            return new Pair<>(REAL_UPSTREAM, value);
        }
    }

    /**
     * Uses the proxied URL from ProxyDomainHelper when it is non-empty and otherwise the original;
     * only a masked form is logged.
     */
    public final String buildObsProxyUrl(String urlString) {
        String obsProxyUrl = urlString;
        String realUrl = ProxyDomainHelper.generateObsProxyUrl(urlString).getResult();
        if (!TextUtils.isEmpty(realUrl)) {
            obsProxyUrl = realUrl;
        }
        HCLog.info(TAG, " " + "getObsProxyUrl" + " obsProxyUrl : " + StringUtil.maskUrl(obsProxyUrl));
        return obsProxyUrl;
    }

    /**
     * Checks every 20 seconds, first at 20 seconds, and fails with a network error when progress
     * has not moved and is not 100; progress going 0, then 40 at 20 s, then 40 at 40 s times out
     * at the second check.
     */
    public final void startUploadTimeoutTimer(ObservableEmitter<Boolean> emitter, int[] currentProgress, int[] lastProgress) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                HCLog.info(getTag(), "[submitFeedback] timer lastProgress:" + lastProgress[0]);
                HCLog.info(getTag(), "[submitFeedback] timer currentProgress:" + currentProgress[0]);
                int last = lastProgress[0];
                int current = currentProgress[0];
                if (last == current && current != 100) {
                    HCLog.error(getTag(), "[submitFeedback] timer timeout.");
                    timer.cancel();
                    emitter.onError(new BizException(Error.Common_Network_Disconnected));
                    emitter.onComplete();
                } else {
                    lastProgress[0] = current;
                    if (current == 100) {
                        HCLog.info(getTag(), "[submitFeedback] upload completed. cancel timer.");
                        timer.cancel();
                    }
                }
            }
        }, 20 * 1000, 20 * 1000);
    }

    /**
     * Zips the feedback without the full log selection, resolves the user, nickname, ops address
     * and server info in sequence, then posts to the ops endpoint when an address exists or falls
     * back to the upload-info PUT.
     */
    public final Observable<Boolean> submitFeedback(FeedbackModel feedbackModel) {
        HCLog.info(TAG, "[submitFeedback] start.");
        return Observable.create(emitter -> {
            final String[] zipPath = new String[1];
            final boolean isFileAdded = !feedbackModel.optImagesPath().isEmpty();
            final MyInfoModel[] myInfoModels = new MyInfoModel[1];
            final String[] opsAddr = new String[1];
            createFeedbackObservable(feedbackModel, false)
                    .subscribeOn(ThreadManager.getThreadHandle().getSubThreadSchedule())
                    .flatMap(feedbackFilePath -> {
                        zipPath[0] = feedbackFilePath;
                        if (!feedbackModel.isAnonymous()) {
                            return MyInfoCache.getInstance(application).getObservable();
                        }
                        MyInfoModel anonymous = new MyInfoModel();
                        anonymous.setShowAccount("Anonymous");
                        return Observable.just(anonymous);
                    })
                    .flatMap(myInfoModel -> {
                        myInfoModels[0] = myInfoModel;
                        return SysConfigDaoImpl.getInstance(application).getNickName();
                    })
                    .flatMap(nickName -> {
                        // Only the anonymous placeholder gets a name, taken from the stored
                        // nickname or else the device name.
                        if (myInfoModels[0].getShowAccount().equals("Anonymous")) {
                            String name = TextUtils.isEmpty(nickName)
                                    ? DeviceInfoUtil.getDeviceName(AppContextHolder.getContext()) : nickName;
                            myInfoModels[0].setName(name);
                        }
                        return UsgConfigImpl.getInstance(application).getOpsAddress();
                    })
                    .flatMap(o -> {
                        // Keeps the segment after the last slash as the ops host; an address
                        // ending in a slash or containing no text after it leaves opsAddr[0] null,
                        // which selects the fallback below.
                        int lastSplitIndex = o.lastIndexOf("/");
                        if (lastSplitIndex >= 0 && lastSplitIndex + 1 < o.length()) {
                            opsAddr[0] = o.substring(lastSplitIndex + 1);
                        }
                        HCLog.info(TAG, "ops addr is empty:" + TextUtils.isEmpty(opsAddr[0]));
                        return LoginServerInfo.loadServerInfo(application);
                    })
                    .subscribe(serverInfoResponse -> {
                        FeedbackDTO feedbackDTO = new FeedbackDTO();
                        feedbackDTO.setDescription(new FeedbackDTO.Description("用户主动反馈", feedbackModel.optUserDesc()));
                        FeedbackDTO.TerminalInfo terminalInfo = new FeedbackDTO.TerminalInfo("SOFT", Build.MODEL);
                        feedbackDTO.setTerminalInfo(terminalInfo);
                        feedbackDTO.setUserInfo(new FeedbackDTO.UserInfo(myInfoModels[0].getName(), myInfoModels[0].getAccount(),
                                feedbackModel.getPhone(), myInfoModels[0].getEmail())
                        );

                        if (!TextUtils.isEmpty(opsAddr[0])) {
                            // The endpoint port comes from the loaded server info, not from the
                            // ops address.
                            String openUrl = String.format(Locale.ENGLISH, "https://%s:%d/v1/ops/das/feedback",
                                    opsAddr[0], serverInfoResponse.getPort());
                            Pair<String, String> headerPair = buildObsProxyHeader(openUrl);
                            ObsUploadRequest builder = DownloadRequestFactory.upload(buildObsProxyUrl(openUrl))
                                    .addHeader(headerPair.first, headerPair.second);
                            // Reporting and archive deletion for this branch happen inside
                            // uploadFeedbackToObs.
                            uploadFeedbackToObs(feedbackModel, emitter, zipPath[0], isFileAdded, builder, serverInfoResponse, feedbackDTO);
                        } else {
                            getUploadInfo2(zipPath[0]).flatMap(tupResult -> FeedbackApiImpl.this.createFeedbackZipUpload(feedbackModel, tupResult, zipPath[0]))
                                    .subscribe(aBoolean -> {
                                        HCLog.info(TAG, "[submitFeedback] uploadFeedbackZip success.");
                                        emitter.onNext(aBoolean);
                                        FileUtil.deleteFile(zipPath[0]);
                                        reportFeedbackSuccess(feedbackModel, isFileAdded);
                                    }, throwable -> {
                                        HCLog.info(TAG, "[submitFeedback] uploadFeedbackZip failed. error:" + throwable.toString());
                                        emitter.onError(throwable);
                                        FileUtil.deleteFile(zipPath[0]);
                                        reportFeedbackFailure(feedbackModel, isFileAdded, throwable);
                                    });
                        }
                    }, error -> {
                        HCLog.error(TAG, "submitFeedback failed:" + error.toString());
                        emitter.onError(error);
                    });
        });
    }

    /**
     * Sends the phone on a China site and the email otherwise, with a null error marking success.
     */
    public final void reportFeedbackSuccess(FeedbackModel feedbackModel, boolean isFileAdded) {
        ThreadManager.getFeedbackReporter().reportFeedback(feedbackModel.getFeedbackType().getType(),
                feedbackModel.isNeedUploadLog(),
                feedbackModel.optUserDesc(),
                isFileAdded,
                BizApiRegistry.getSdkHandle().isChinaSite() ? feedbackModel.getPhone() : feedbackModel.getEmail(), null, feedbackModel.getLogSize(), feedbackModel.getObsUrl());
    }

    /**
     * Same fields as the success report, with the throwable passed as the error.
     */
    public final void reportFeedbackFailure(FeedbackModel feedbackModel, boolean isFileAdded, Throwable error) {
        ThreadManager.getFeedbackReporter().reportFeedback(feedbackModel.getFeedbackType().getType(),
                feedbackModel.isNeedUploadLog(),
                feedbackModel.optUserDesc(),
                isFileAdded,
                BizApiRegistry.getSdkHandle().isChinaSite() ? feedbackModel.getPhone() : feedbackModel.getEmail(), error, feedbackModel.getLogSize(), feedbackModel.getObsUrl());
    }

    /**
     * Joins the log show name and a local timestamp with millisecond precision, adding a
     * device-specific suffix for the two special session ids.
     */
    public final String buildZipFileName(String keyword, boolean isAnonymous) {
        String dateString = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault())
                .format(Calendar.getInstance().getTime());
        String zipName;
        if ("android_smart".equals(TupConfig.getSessionId())) {
            zipName = getLogShowName(keyword, isAnonymous) + "_" + dateString + "_Tv" + ".zip";
        } else if ("android_box".equals(TupConfig.getSessionId())) {
            zipName = getLogShowName(keyword,isAnonymous)
                    + "_" + dateString + "_Android_SmartRoom" + ".zip";
        } else {
            zipName = getLogShowName(keyword, isAnonymous) + "_" + dateString + ".zip";
        }
        return zipName;
    }

    /**
     * Falls back in this order: masked show account, raw account, nickname when not anonymous,
     * then "Anonymous"; with a keyword it appends "_" and the keyword, except in the anonymous
     * case where "Anonymous" and the keyword are joined directly, so "crash" gives Anonymouscrash.
     */
    public final String getLogShowName(String keyword, boolean isAnonymous) {
        HCLog.info(TAG, "[getLogShowName] start.");
        final String[] showAccountFinal = {""};
        final String[] accountFinal = {""};
        final String[] nickNameFinal = {""};

        fetchLogShowNames(isAnonymous, showAccountFinal, accountFinal, nickNameFinal);

        if (!TextUtils.isEmpty(keyword)) {
            String logShowName;
            if (!TextUtils.isEmpty(showAccountFinal[0])) {
                logShowName = maskAccountName(showAccountFinal[0]) + "_" + keyword;
            } else if (!TextUtils.isEmpty(accountFinal[0])) {
                logShowName = accountFinal[0] + "_" + keyword;
            } else {
                if (!TextUtils.isEmpty(nickNameFinal[0]) && !isAnonymous) {
                    logShowName = nickNameFinal[0] + "_" + keyword;
                } else {
                    logShowName = "Anonymous" + keyword;
                }
            }
            return logShowName;
        } else {
            String logShowName = "Anonymous";
            if (!TextUtils.isEmpty(showAccountFinal[0])) {
                logShowName = maskAccountName(showAccountFinal[0]);
            } else if (!TextUtils.isEmpty(accountFinal[0])) {
                logShowName = accountFinal[0];
            } else if (!TextUtils.isEmpty(nickNameFinal[0]) && !isAnonymous) {
                logShowName = nickNameFinal[0];
            }
            return logShowName;
        }
    }

    /**
     * Blocks until fetchLogAccountNames has filled the arrays or its source has errored; a
     * login-state error before the callback leaves latch unreleased.
     */
    public final void fetchLogShowNames(boolean isAnonymous, String[] showAccountFinal, String[] accountFinal, String[] nickNameFinal) {
        CountDownLatch latch = new CountDownLatch(1);
        LoginInfoCache.getInstance(application)
                .getIsUserLoginObservable()
                .subscribe(isLogin -> fetchLogAccountNames(isAnonymous, showAccountFinal, accountFinal, nickNameFinal, latch, isLogin), throwable -> HCLog.error(TAG, throwable.toString()));
        try {
            latch.await();
        } catch (InterruptedException e) {
            HCLog.error(TAG, "[getLogShowName] await exception:" + e.toString());
        }
    }

    /**
     * Logged-in, non-anonymous users get the account names from MyInfoCache; anonymous users get
     * the nickname; others get nothing, and the inner latch is released on every branch before the
     * outer one.
     */
    private void fetchLogAccountNames(boolean isAnonymous, String[] showAccountFinal, String[] accountFinal, String[] nickNameFinal, CountDownLatch latch, Boolean isLogin) throws Throwable {
        CountDownLatch innerLatch = new CountDownLatch(1);
        if (isLogin && !isAnonymous) {
            MyInfoCache.getInstance(application).getObservable()
                    .subscribe(myInfoModel -> applyMyInfoAccount(showAccountFinal, accountFinal, innerLatch, myInfoModel),
                            throwable -> {
                                HCLog.error(TAG, "[getLogShowName] get my info failed:" + throwable.toString());
                                innerLatch.countDown();
                            });
        } else if (isAnonymous) {
            SysConfigDaoImpl.getInstance(application).getNickName().subscribe(nickname -> applyNickName(nickNameFinal, innerLatch, nickname), throwable -> {
                HCLog.error(TAG, "[getLogShowName] getNickName failed: " + throwable.toString());
                innerLatch.countDown();
            });
        } else {
            innerLatch.countDown();
        }
        try {
            innerLatch.await();
        } catch (InterruptedException e) {
            HCLog.error(TAG, "[getLogShowName] await exception:" + e.toString());
        }
        latch.countDown();
    }

    /**
     * Releases the latch only after the nickname has been written.
     */
    private void applyNickName(String[] nickNameFinal, CountDownLatch innerLatch, String nickname) throws Throwable {
        resolveNickName(nickNameFinal, nickname);
        innerLatch.countDown();
    }

    /**
     * Removes all whitespace from the nickname, or from the device name when the nickname is
     * empty; both empty leaves the slot unchanged.
     */
    public final void resolveNickName(String[] nickNameFinal, String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            String defaultNickanme = DeviceInfoUtil.getDeviceName(AppContextHolder.getContext());
            if (!TextUtils.isEmpty(defaultNickanme)) {
                nickNameFinal[0] = defaultNickanme.replaceAll("\\s*", "");
            }
        } else {
            nickNameFinal[0] = nickname.replaceAll("\\s*", "");
        }
    }

    /**
     * Releases the latch only after both account slots have been written.
     */
    private void applyMyInfoAccount(String[] showAccountFinal, String[] accountFinal, CountDownLatch latch, MyInfoModel myInfoModel) throws Throwable {
        extractAccountNames(showAccountFinal, accountFinal, myInfoModel);
        latch.countDown();
    }

    /**
     * Leaves both slots unchanged when the model or its show account is empty; only the show
     * account has its whitespace removed.
     */
    public final void extractAccountNames(String[] showAccountFinal, String[] accountFinal, MyInfoModel myInfoModel) {
        if (myInfoModel == null || TextUtils.isEmpty(myInfoModel.getShowAccount())) {
            return;
        }
        showAccountFinal[0] = myInfoModel.getShowAccount().replaceAll("\\s*", "");
        accountFinal[0] = myInfoModel.getAccount();
    }

    /**
     * Keeps about a quarter of the length at each end and replaces the middle with x: length 10
     * keeps round(2.5)=3 at each end with xxxx between, length 3 keeps one at each end, and length
     * 1 or 2 gives the first character plus x.
     */
    public final String maskAccountName(String showAccount) {
        if (TextUtils.isEmpty(showAccount)) {
            return "";
        }
        int showAccountLength = showAccount.length();
        if (showAccountLength <= 2) {
            return showAccount.substring(0, 1) + "x";
        } else {
            int prefixLength = Math.round(showAccountLength / 4f);
            int suffixLength = Math.round((showAccountLength - prefixLength));
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < suffixLength - prefixLength; i++) {
                mask.append("x");
            }
            return showAccount.substring(0, prefixLength)
                    + mask
                    + showAccount.substring(suffixLength, showAccountLength);
        }
    }

    /**
     * Returns appFiles/outputFile/ once the app files path is known; until then it returns "" and
     * tries again on the next call.
     */
    public final String getOutputFilePath() {
        if (TextUtils.isEmpty(outputPath) && !TextUtils.isEmpty(FileUtil.getAppFilesPath(application))) {
            outputPath = FileUtil.getAppFilesPath(application) + "/outputFile/";
            HCLog.info(TAG, "get outputFile Path:" + outputPath);
        }
        return outputPath;
    }

    /**
     * Static accessor for the tag, used from the TimerTask in startUploadTimeoutTimer.
     */
    public static String getTag() {
        return TAG;
    }
}
