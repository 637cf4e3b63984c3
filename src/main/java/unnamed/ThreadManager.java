/*
 * Process-wide registry, reached through a lazily built singleton and static fields, of the
 * objects the host plugs in (thread scheduler, log path source, logger, file-uri resolver, 5G kit
 * handler, UI and usage handles) and of app facts that setters store. The getters that share a
 * return type hand back the same field, so one setter changes what all of them return. Most
 * instance methods either forward to a registered handle, which must be set first, or pass an
 * event to track, which writes one info line through HCLog. Alias methods forward to other
 * methods, so their line carries the target's event name.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Scheduler;

import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * App-wide holder of the handles the host registers (thread pool, log path, java logger, file
 * uri resolver, 5G kit) and of the app facts (app id, version, target SDK ...). Its reporter
 * views write each usage event as one line to the log under the "UT" tag.
 */
public class ThreadManager {
    public static final String UT_TAG = "UT";

    /**
     * Volatile, so the double-checked locking in getInstance cannot hand another thread a
     * reference to a half-built object.
     */
    public static volatile ThreadManager instance;

    /**
     * getSubThreadSchedule and start call into this field without a null check, so setThreadpool
     * must run before either one; init does not set it.
     */
    public static ThreadScheduler threadpool;

    /**
     * getLogPath reads this with no null check; it is set through init or setLoggerHandle.
     */
    public static LogPathProvider loggerHandle;

    public static LogPrinter javaLogger;

    public static FileUriProvider fileUriProvider;

    /**
     * Optional: initHms5GKit and releaseHms5GKit do nothing while it is null.
     */
    public static Hms5GKitManager hms5GKitHandler;

    public static Object foundationHandler;

    public static Object foundationCallback;

    public static Object uiActionHandler;

    /**
     * Here only whether it is null matters, through getMonitor; track writes events itself and
     * never passes them to this object.
     */
    public static Object utHandle;

    public static String appId;

    public static String appVersion;

    public static long publishTimestamp;

    public static int targetSdkVersion;

    public static int logKeepDays;

    /**
     * While false, the default, reportFeedback and addCallRecord write *** in place of the contact
     * or the number.
     */
    public static boolean sensitiveLogEnabled;

    /**
     * Volatile, so a change made on one thread is seen by isSdkInited on any other.
     */
    public static volatile boolean sdkInited;

    /**
     * A concurrent set, so duplicate addresses collapse and adds from several threads need no
     * lock.
     */
    public static final Set<String> whiteAddresses = ConcurrentHashMap.newKeySet();

    /**
     * Created on first use by getScheduledExecutor, one per instance.
     */
    public ScheduledExecutorService scheduledExecutor;

    public static ThreadManager getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check, made under
        // the class lock, stops two racing first callers from each building an instance.
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Makes sure the shared instance exists before any handle is asked for.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Registers the host's handles in one call; a null argument leaves that handle unset.
     */
    public static void init(Object appHandle, LogPathProvider logHandle, Object foundation, Object confHandle,
            FileUriProvider uriProvider, Object callback, LogPrinter javaLogHandle, Object uiHandle, Object reporter) {
        // Every stored field is overwritten, so a handle set earlier through its setter is
        // replaced, even by null; appHandle and confHandle are not stored at all.
        init();
        loggerHandle = logHandle;
        foundationHandler = foundation;
        fileUriProvider = uriProvider;
        foundationCallback = callback;
        javaLogger = javaLogHandle;
        uiActionHandler = uiHandle;
        utHandle = reporter;
    }

    // ---- registered handles ----

    public static ThreadScheduler getThreadpool() {
        return threadpool;
    }

    public static void setThreadpool(ThreadScheduler handle) {
        threadpool = handle;
    }

    /**
     * Each of these getters returns the same threadpool field, so setThreadpool changes every one
     * of them.
     */
    public static ThreadScheduler getThreadPool() {
        return threadpool;
    }

    public static ThreadScheduler getThreadHandle() {
        return threadpool;
    }

    public static ThreadScheduler getThreadHandler() {
        return threadpool;
    }

    public static ThreadScheduler getWorker() {
        return threadpool;
    }

    public static ThreadScheduler getSchedulerProvider() {
        return threadpool;
    }

    public static ThreadScheduler getThreadProvider() {
        return threadpool;
    }

    public static ThreadScheduler getScheduler() {
        return threadpool;
    }

    /**
     * The host's UI handle decides on permission rationales when it can; null otherwise.
     */
    public static RationaleChecker getRationaleChecker() {
        // instanceof is false for null, so an unset UI handle also gives null.
        return uiActionHandler instanceof RationaleChecker ? (RationaleChecker) uiActionHandler : null;
    }

    public static LogPathProvider getLoggerHandle() {
        return loggerHandle;
    }

    public static void setLoggerHandle(LogPathProvider handle) {
        loggerHandle = handle;
    }

    public static LogPathProvider getLogPathProvider() {
        return loggerHandle;
    }

    public static LogPathProvider getLogConfig() {
        return loggerHandle;
    }

    public static LogPrinter getJavaLogger() {
        return javaLogger;
    }

    public static void setJavaLogger(LogPrinter logger) {
        javaLogger = logger;
    }

    public static LogPrinter getLogger() {
        return javaLogger;
    }

    public static void setHms5GKitHandler(Hms5GKitManager handler) {
        hms5GKitHandler = handler;
    }

    /**
     * The reporter views: every one is this object, which logs the events it is given.
     */
    public static ThreadManager getReporter() {
        // Every reporter getter below returns the one shared instance, so events go to track
        // whichever getter a caller uses.
        return getInstance();
    }

    public static ThreadManager getLogReporter() {
        return getInstance();
    }

    public static ThreadManager getConfLogReporter() {
        return getInstance();
    }

    public static ThreadManager getUtReporter() {
        return getInstance();
    }

    public static ThreadManager getUtHandler() {
        return getInstance();
    }

    public static ThreadManager getTracker() {
        return getInstance();
    }

    public static ThreadManager getTrackApi() {
        return getInstance();
    }

    public static ThreadManager getAnalytics() {
        return getInstance();
    }

    public static ThreadManager getEventReporter() {
        return getInstance();
    }

    public static ThreadManager getFeedbackReporter() {
        return getInstance();
    }

    public static ThreadManager getReportManager() {
        return getInstance();
    }

    public static ThreadManager getConfHandle() {
        return getInstance();
    }

    public static ThreadManager getServiceInitializer() {
        return getInstance();
    }

    /**
     * Method time is watched only when the host registered a usage reporter.
     */
    public static ThreadManager getMonitor() {
        // null while no reporter is registered, so callers must check the result before using it.
        return utHandle == null ? null : getInstance();
    }

    // ---- app facts ----

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getOsName() {
        return "android";
    }

    public static long getPublishTimestamp() {
        return publishTimestamp;
    }

    public static void setPublishTimeStamp(long timestamp) {
        publishTimestamp = timestamp;
    }

    public static int getTargetSdkVersion() {
        return targetSdkVersion;
    }

    public static void setTargetSdkVersion(int version) {
        targetSdkVersion = version;
    }

    public static int getLogKeepDays() {
        return logKeepDays;
    }

    public static void setLogKeepDays(int days) {
        logKeepDays = days;
    }

    public static void setSensitiveLogEnabled(boolean enabled) {
        sensitiveLogEnabled = enabled;
    }

    public static boolean isSdkInited() {
        return sdkInited;
    }

    public static void setSdkInited(boolean inited) {
        sdkInited = inited;
    }

    /**
     * Fixed at false, so isRtcEnabled is false too, and nothing here turns it on.
     */
    public static boolean isEnableRtc() {
        return false;
    }

    public static boolean isRtcEnabled() {
        return isEnableRtc();
    }

    public static boolean isSupportMultiAppLogin() {
        return false;
    }

    public static boolean isDefaultNetworkCallbackEnabled() {
        return true;
    }

    /**
     * -1: the host gave no notification icon.
     */
    public static int getNotificationIconRes() {
        return -1;
    }

    public static String createUniqueId() {
        // A new random UUID string, 36 characters with hyphens, on every call; getUniqueId makes a
        // fresh one as well, so a caller that needs a stable id must keep the first value.
        return UUID.randomUUID().toString();
    }

    public static String getUniqueId() {
        return createUniqueId();
    }

    public static void addWhiteAddress(String address) {
        // Null and empty addresses are skipped; adding an address already in the set changes
        // nothing.
        if (address != null && !address.isEmpty()) {
            whiteAddresses.add(address);
        }
    }

    public static void updateCrashReporterUserId() {
        // Only writes a usage line; nothing else is updated.
        getInstance().track("updateCrashReporterUserId");
    }

    // ---- thread pool, files, 5G kit ----

    public Scheduler getSubThreadSchedule() {
        // Forwards to the registered scheduler, so it fails if setThreadpool has not run.
        return threadpool.getSubThreadSchedule();
    }

    public void start(Runnable runnable) {
        threadpool.start(runnable);
    }

    /**
     * Synchronized so that two first callers cannot each create an executor; every later call
     * returns the same one.
     */
    public synchronized ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduledExecutor;
    }

    public String getLogPath() {
        // Needs a registered log path source; init or setLoggerHandle must run first.
        return loggerHandle.getLogPath();
    }

    public Uri getUriForFile(Context context, String authority, File file) {
        // Needs a registered fileUriProvider, which only init sets.
        return fileUriProvider.getUriForFile(context, authority, file);
    }

    public void initHms5GKit(Context context) {
        if (hms5GKitHandler != null) {
            hms5GKitHandler.initHms5GKit(context);
        }
    }

    public void releaseHms5GKit() {
        if (hms5GKitHandler != null) {
            hms5GKitHandler.releaseHms5GKit();
        }
    }

    public void initialize() {
        // Only writes an event line named initialize.
        track("initialize");
    }

    public void error(String tag, String msg) {
        // Written at error level under the caller's tag, unlike track, which writes at info level
        // under UT.
        HCLog.error(tag, msg);
    }

    // ---- usage events ----

    /**
     * Writes one usage event: its name and its fields, in order.
     */
    public void track(String name, Object... fields) {
        // Each field is printed with String.valueOf, so null shows as null and a JSONObject as its
        // JSON text; for example, track("reportFlag", "mute", true) writes "reportFlag [mute,
        // true]", and track("refresh") writes "refresh []".
        HCLog.info(UT_TAG, name + " " + Arrays.toString(fields));
    }

    public void reportEvent(String method, String type, JSONObject params) {
        track("reportEvent", method, type, params);
    }

    public void reportEvent(String method, String type, String... args) {
        // The varargs are flattened into a single field: args {"a", "b"} give "reportEvent [m, t,
        // [a, b]]", and a null array gives null in their place.
        track("reportEvent", method, type, Arrays.toString(args));
    }

    public void reportEvent(int value, String event) {
        track("reportEvent", value, event);
    }

    public void report(String method, String type, JSONObject params) {
        track("report", method, type, params);
    }

    public void report(String method, String type, String... args) {
        track("report", method, type, Arrays.toString(args));
    }

    public void report(int type, int value) {
        track("report", type, value);
    }

    public void reportFunctionInterrupt(String type, String errorCode, String errorMsg) {
        track("reportFunctionInterrupt", type, errorCode, errorMsg);
    }

    public void reportFuncInterrupt(String type, String errorCode, String errorMsg) {
        // Logged under the name reportFunctionInterrupt, as is reportInterrupt, so the alias used
        // cannot be told from the line.
        reportFunctionInterrupt(type, errorCode, errorMsg);
    }

    public void reportInterrupt(String type, String errorCode, String errorMsg) {
        reportFunctionInterrupt(type, errorCode, errorMsg);
    }

    public void reportClick(String method, String type, JSONObject params) {
        track("reportClick", method, type, params);
    }

    public void addUiUserClick(String method, String type, JSONObject params) {
        track("addUiUserClick", method, type, params);
    }

    public void addUTUiUserClick(String method, String type, JSONObject params) {
        // This alias and the two after it log under addUiUserClick.
        addUiUserClick(method, type, params);
    }

    public void addUtUiUserClick(String method, String type, JSONObject params) {
        addUiUserClick(method, type, params);
    }

    public void addUTUi(String method, String type, JSONObject params) {
        addUiUserClick(method, type, params);
    }

    public void addUtEvent(String method, String type, JSONObject params) {
        track("addUtEvent", method, type, params);
    }

    public void addEvent(String event, String type, String value) {
        track("addEvent", event, type, value);
    }

    public void addMultiWindowModeUsed() {
        track("addMultiWindowModeUsed");
    }

    public void trackEvent(String method, String type) {
        track("trackEvent", method, type);
    }

    public void trackEvent(String method, String type, JSONObject params) {
        track("trackEvent", method, type, params);
    }

    public void trackEventWithParams(String method, String type, JSONObject params) {
        // Logged as trackEvent.
        trackEvent(method, type, params);
    }

    public void trackUtEvent(String event, String value) {
        track("trackUtEvent", event, value);
    }

    public void reportCustomEvent(String event, String value) {
        track("reportCustomEvent", event, value);
    }

    public void sendEvent(String event, String value) {
        track("sendEvent", event, value);
    }

    public void reportUserAction(String page, String action, JSONObject params) {
        track("reportUserAction", page, action, params);
    }

    public void reportTimeConsume(String className, String methodName, long duration, int alertLimit) {
        track("reportTimeConsume", className, methodName, duration, alertLimit);
    }

    public void reportJoinResult(String confId, int joinType, String resultCode, String resultMsg) {
        track("reportJoinResult", confId, joinType, resultCode, resultMsg);
    }

    public void reportConfJoin(String confId, int joinType, String resultCode, String resultMsg) {
        // Logged as reportJoinResult.
        reportJoinResult(confId, joinType, resultCode, resultMsg);
    }

    public void reportConfFailed(String confId, int confType, String resultCode, String resultMsg) {
        track("reportConfFailed", confId, confType, resultCode, resultMsg);
    }

    public void reportCreate(String confId, int confType, String resultCode, String resultMsg) {
        track("reportCreate", confId, confType, resultCode, resultMsg);
    }

    public void reportResult(String confId, int confType, String resultCode, String resultMsg) {
        track("reportResult", confId, confType, resultCode, resultMsg);
    }

    public void reportResult(int resultCode, boolean isEnd) {
        track("reportResult", resultCode, isEnd);
    }

    public void reportLoginResult(String result, String errorCode, String errorMsg) {
        track("reportLoginResult", result, errorCode, errorMsg);
    }

    public void reportFailure(String result, String errorCode, String errorMsg) {
        track("reportFailure", result, errorCode, errorMsg);
    }

    public void reportConfConflict(String event, String type, String ownerName) {
        track("reportConfConflict", event, type, ownerName);
    }

    public void reportConfEvent(String event, String type, String confId) {
        track("reportConfEvent", event, type, confId);
    }

    public void reportFlag(String event, boolean flag) {
        track("reportFlag", event, flag);
    }

    public void reportUtEvent(String event, String resultCode, String result, String confId) {
        track("reportUtEvent", event, resultCode, result, confId);
    }

    public void reportUtEventResult(String event, String type, String guest, String url, String errorCode) {
        track("reportUtEventResult", event, type, guest, url, errorCode);
    }

    public void reportShareEvent(String confType, String role, String siteType, String channel, String panelType) {
        track("reportShareEvent", confType, role, siteType, channel, panelType);
    }

    public void reportMultiShare(boolean isMultiShare, String module) {
        track("reportMultiShare", isMultiShare, module);
    }

    public void reportState(String confId, int stateType, int state, int errorCode) {
        track("reportState", confId, stateType, state, errorCode);
    }

    public void reportDataConfState(String confId, int stateType, int state, int errorCode) {
        // Logged as reportState.
        reportState(confId, stateType, state, errorCode);
    }

    public void reportNetDetectResult(int detectMode, String serverAddress, String result, int currentLevel,
            int averageDelay, int maxDelay, int minDelay, int discard) {
        track("reportNetDetectResult", detectMode, serverAddress, result, currentLevel, averageDelay, maxDelay,
                minDelay, discard);
    }

    public void reportDynamicModel(String module, String modelName, String modelVersion, String duration,
            boolean result, boolean support, int specialCpuLevel, int cpuLevel) {
        track("reportDynamicModel", module, modelName, modelVersion, duration, result, support, specialCpuLevel,
                cpuLevel);
    }

    public void reportFeedback(int type, boolean needUploadLog, String desc, boolean isFileAdded, String contact,
            Throwable error, long logSize, String obsUrl) {
        // The contact is masked unless sensitive logging is on, and the error is logged through
        // its toString, or null when there is none.
        track("reportFeedback", type, needUploadLog, desc, isFileAdded, sensitiveLogEnabled ? contact : "***",
                error == null ? null : error.toString(), logSize, obsUrl);
    }

    public void reportUpgradeResult(String result, String duration, String downloadUrl, long fileSize,
            String apkPackageName, String appPackageName, String apkVersionName, String appVersionName,
            int apkTargetSdk, int appTargetSdk, int apkMinSdk, int appMinSdk) {
        track("reportUpgradeResult", result, duration, downloadUrl, fileSize, apkPackageName, appPackageName,
                apkVersionName, appVersionName, apkTargetSdk, appTargetSdk, apkMinSdk, appMinSdk);
    }

    public void reportPrivacySign(boolean isAccept, String version, String language, String result) {
        track("reportPrivacySign", isAccept, version, language, result);
    }

    public void onPrivacySigned() {
        track("onPrivacySigned");
    }

    public void refresh() {
        track("refresh");
    }

    public void record(String key, String value) {
        track("record", key, value);
    }

    public void recordApiCall(String api, int code) {
        track("recordApiCall", api, code);
    }

    public void trackRemoveResult(String name, String result) {
        track("trackRemoveResult", name, result);
    }

    public void handleLeaveConfFailed(int errorCode, boolean needRetry) {
        track("handleLeaveConfFailed", errorCode, needRetry);
    }

    public void reportLeaveConfFailed(int errorCode, boolean needRetry) {
        // This alias and the two after it log under handleLeaveConfFailed.
        handleLeaveConfFailed(errorCode, needRetry);
    }

    public void reportLeaveConfError(int errorCode, boolean needRetry) {
        handleLeaveConfFailed(errorCode, needRetry);
    }

    public void trackLeaveConfFail(int errorCode, boolean needRetry) {
        handleLeaveConfFailed(errorCode, needRetry);
    }

    public void onNetworkEvent(String event, NetworkCapabilities capabilities) {
        // The capabilities object is written through its toString.
        track("onNetworkEvent", event, capabilities);
    }

    public void onUrlBlocked(String url) {
        track("onUrlBlocked", url);
    }

    public void addCallRecord(String number, boolean isVideo, boolean isHardTerminal, boolean isConf, String type) {
        // The number is masked as *** unless sensitive logging is on; the other fields are written
        // as given.
        track("addCallRecord", sensitiveLogEnabled ? number : "***", isVideo, isHardTerminal, isConf, type);
    }

    public void updateVoteState(String groupId, String confId, String voteState) {
        track("updateVoteState", groupId, confId, voteState);
    }

    public void notifyUpdate(String key, boolean value) {
        track("notifyUpdate", key, value);
    }

    public void updateConfig(String key, boolean value) {
        // Logged as notifyUpdate.
        notifyUpdate(key, value);
    }

    public void setCameraOrient(int orientation, int frontCameraType, boolean isEnable) {
        track("setCameraOrient", orientation, frontCameraType, isEnable);
    }

    public void setExternalInviteeCount(int count) {
        track("setExternalInviteeCount", count);
    }
}
