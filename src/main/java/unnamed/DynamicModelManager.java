/*
 * Downloads, verifies, installs and loads on-device AI model packages (audio models, super
 * resolution, virtual background) one at a time on a single background thread. Callers queue
 * DynamicModelInfo entries with addDynamicModelInfo. run peeks at the queue head and applies the
 * meeting and cancel rules. startDownloading then blocks until the download ends, after which
 * onDownloadNext installs and loads the model, or onDownloadError counts the failure. The paused
 * and canceled flags are shared between the worker, the network and conference callbacks and the
 * UI, and they stop a running download from its progress callback. Versions are kept in the
 * mjet_preferences store, so an interrupted download of the same version resumes from the partial
 * file's length.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;
import com.huawei.hwmbiz.dynamicmodel.enums.USGDynamicModelEnum;
import com.huawei.hwmbiz.dynamicmodel.exception.CancelException;
import com.huawei.hwmbiz.dynamicmodel.exception.PauseException;
import com.huawei.hwmbiz.util.DynamicModelUtils;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.AiModelLoadType;
import com.huawei.hwmsdk.enums.AiModelType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AiModelParam;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundModelPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicModelManager implements Runnable {
    public static final String TAG = DynamicModelManager.class.getSimpleName();

    /**
     * Eager singleton returned by getInstance; the worker thread created in start runs this same
     * object.
     */
    public static DynamicModelManager instance = new DynamicModelManager();

    /**
     * Set by start; each call to start creates and starts a new thread and overwrites this
     * reference.
     */
    public static Thread downloadThread;

    /**
     * Monitor the worker waits on while paused; resume notifies it after clearing paused.
     */
    public final Object pauseLock = new Object();

    /**
     * Starts true, so the worker started by start sleeps until resume finds queued work and a
     * network. checkPauseOrCancel also reads it to abort a running download.
     */
    public final AtomicBoolean paused = new AtomicBoolean(true);

    /**
     * Set by cancel and cleared when a conference ends. It only holds back models whose
     * isShowConfirm is true.
     */
    public final AtomicBoolean canceled = new AtomicBoolean(false);

    /**
     * The head is the model being worked on. run only peeks at it, and only onDownloadNext or the
     * final failure in onDownloadError remove it, so a failed or paused download is retried from
     * the same entry.
     */
    public LinkedBlockingQueue<DynamicModelInfo> downloadQueue = new LinkedBlockingQueue<>();

    public DownloadListener listener;

    /**
     * Last model passed to startDownloading; only that method assigns it, and it is not cleared
     * when the download ends.
     */
    public DynamicModelInfo currentModel;

    /**
     * Joining a conference resumes the queue so models allowed in meetings can proceed; ending one
     * clears the cancel flag so confirm-required models are tried again.
     */
    public ConfMgrNotifyCallback confCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            resume();
        }

        @Override
        public void onConfEndedNotify(SDKERR reasonCode, String reason, ConfEndInfo confEndInfo) {
            canceled.set(false);
        }
    };

    public NetworkListener networkCallback = new NetworkListener() {
        @Override
        public void onNetworkConnected(com.huawei.hwmfoundation.utils.network.NetworkType networkType) {
            // An unknown network type is treated like no network, matching the check in resume.
            if (networkType == com.huawei.hwmfoundation.utils.network.NetworkType.NETWORK_UNKNOWN) {
                pause();
            } else {
                HCLog.info(TAG, " onNetworkConnected resume");
                resume();
            }
        }

        @Override
        public void onNetworkDisconnected() {
            HCLog.info(TAG, " onNetworkDisconnected pause");
            pause();
        }
    };

    public static DynamicModelManager getInstance() {
        return instance;
    }

    /**
     * The model path is given to the device only when the capability is reported, super resolution
     * is supported and the model directory holds at least one entry.
     */
    public final void checkSuperResolutionSupport() {
        AICapability aiCapability = CallStateManager.getDeviceMgrApi().getAICapability();
        if (aiCapability != null && aiCapability.getSupportSuperResolution() && isSuperResolutionModelPresent()) {
            CallStateManager.getDeviceMgrApi().setSuperResolutionModelPath(getSuperResolutionModelDir());
        } else {
            HCLog.error(TAG, "aiCapability is null or SupportSuperResolution is false or SuperResolutionModel is not exist ");
        }
    }

    /**
     * listFiles returns null for a missing directory or a non-directory, which counts as zero
     * files and yields false.
     */
    public static boolean isSuperResolutionModelPresent() {
        String modelPath = getSuperResolutionModelDir();
        if (TextUtils.isEmpty(modelPath)) {
            return false;
        }
        File[] files = new File(modelPath).listFiles();
        int fileCount = 0;
        if (files != null) {
            fileCount = files.length;
        }
        return fileCount > 0;
    }

    public static SDKERR setNoiseReductionEnabled() {
        // A switch value of 0 means enabled; any other value disables noise reduction.
        boolean isEnable = (UsgConfigCache.getInstance(AppContextHolder.getAppContext()).getSwitchConfig().getCloseNoiseReductionSwitch() == 0);

        // The private config update is subscribed asynchronously and only logged; the returned
        // code comes from the audio TNR call alone.
        BizApiRegistry.getPrivateConfigApi().setOpenNoiseReduction(isEnable).subscribe(
                result -> HCLog.info(TAG, "setOpenNoiseReduction open: " + isEnable),
                error -> HCLog.error(TAG, "setOpenNoiseReduction error: " + error.toString())
        );
        return CallStateManager.getDeviceMgrApi().setUpAudioTnr(isEnable);
    }

    public static SDKERR updateAiNoiseReductionModel() {
        // The directory already ends with a separator, so the file name is appended directly,
        // giving <appFiles>/<name>/AinrModel.bin.
        String modelPath = getNoiseReductionModelDir() + "AinrModel.bin";
        if (!FileUtil.isFileExist(modelPath)) {
            HCLog.error(TAG, "AinrModel.bin not exist");
            return SDKERR.CMS_FAILED;
        }
        AiModelParam modelParam = new AiModelParam();
        modelParam.setConfServerType(ConfServerType.MMR);
        modelParam.setAiModelType(AiModelType.HWM_AI_MODEL_TYPE_AUDIO_AINR);
        modelParam.setLoadType(AiModelLoadType.HWM_AI_MODEL_LOAD_TYPE_LOAD);
        modelParam.setModelPath(modelPath);
        HCLog.info(TAG, "updateAiNoiseReductionModel setAiModelParam done");
        return CallStateManager.getDeviceMgrApi().setAiModelParam(modelParam);
    }

    /**
     * Formatting /%s/%s with the model name and an empty string gives <appFiles>/<name>/ with a
     * trailing separator; the sibling directory getters below follow the same pattern.
     */
    public static String getNoiseReductionModelDir() {
        return FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) +
                String.format(Locale.ROOT, "/%s/%s", USGDynamicModelEnum.AI_NOISE_REDUCTION.getName(), "");
    }

    public static String getAiVadModelDir() {
        return FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) +
                String.format(Locale.ROOT, "/%s/%s", USGDynamicModelEnum.AI_VAD.getName(), "");
    }

    public static String getHowlingModelDir() {
        return FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) +
                String.format(Locale.ROOT, "/%s/%s", USGDynamicModelEnum.HOWLING_REDUCTION.getName(), "");
    }

    public static String getVirtualBackgroundModelDir(ModelLevel level) {
        // With a level the path ends in /<name>/<level> with no trailing separator, so callers add
        // File.separator; a null level gives <appFiles>/<name>/.
        String levelStr = level != null ? level.getLevel() : "";
        return FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) +
                String.format(Locale.ROOT, "/%s/%s", USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName(), levelStr);
    }

    public static String getRingBackToneModelDir() {
        return FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) +
                String.format(Locale.ROOT, "/%s/%s", USGDynamicModelEnum.RING_BACK_TONE.getName(), "");
    }

    public static String getSuperResolutionModelDir() {
        return FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) +
                String.format(Locale.ROOT, "/%s/%s", USGDynamicModelEnum.SUPER_RESOLUTION.getName(), "");
    }

    public static String getVqsMosModelDir() {
        return FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) +
                String.format(Locale.ROOT, "/%s/%s", USGDynamicModelEnum.VQS_MOS.getName(), "");
    }

    /**
     * True when any queued model may download in a meeting and needs user confirmation;
     * isAllDownloadsFinished returns the exact opposite of this test.
     */
    public boolean hasAllowedPendingModel() {
        for (DynamicModelInfo dynamicModelInfo : downloadQueue) {
            if (dynamicModelInfo.isDownloadInMeeting() && dynamicModelInfo.isShowConfirm()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts only confirm-required in-meeting models, so the listener's onFinished fires once none
     * of those remain, even if other models are still queued.
     */
    public final boolean isAllDownloadsFinished() {
        HCLog.info(TAG, "isDialogResourceFinish " + downloadQueue.toString());
        for (DynamicModelInfo dynamicModelInfo : downloadQueue) {
            if (dynamicModelInfo.isDownloadInMeeting() && dynamicModelInfo.isShowConfirm()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only sets the flag; a running download stops at its next progress callback through
     * checkPauseOrCancel, and the worker then waits in run.
     */
    public void pause() {
        HCLog.info(TAG, "pause invoked");
        paused.set(true);
    }

    public void resume() {
        // With nothing queued the worker stays asleep, since waking it would only find an empty
        // queue and pause again.
        if (downloadQueue.size() == 0) {
            HCLog.info(TAG, "failed to resume, dynamicModelInfos is empty");
            return;
        }
        NetworkType networkType = NetworkUtils.getNetworkType(AppContextHolder.getAppContext());
        if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
            HCLog.info(TAG, "failed to resume, no network");
            return;
        }
        HCLog.info(TAG, "resume invoked");
        paused.set(false);
        // notifyAll has to be called while holding pauseLock, the same monitor the worker waits
        // on.
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    /**
     * Decides whether the worker may sleep during a conference. When canceled, confirm-required
     * models are skipped, so work remains only if an in-meeting model without confirmation is
     * queued. Otherwise any in-meeting model counts as remaining work.
     */
    public final boolean isQueueFinished() {
        HCLog.info(TAG, "check finish isCancel:" + canceled.get() + " list: " + downloadQueue);
        if (canceled.get()) {
            for (DynamicModelInfo dynamicModelInfo : downloadQueue) {
                if (!dynamicModelInfo.isShowConfirm() && dynamicModelInfo.isDownloadInMeeting()) {
                    return false;
                }
            }
        } else {
            for (DynamicModelInfo dynamicModelInfo : downloadQueue) {
                if (dynamicModelInfo.isDownloadInMeeting()) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean isResumable(DynamicModelInfo dynamicModelInfo) {
        // The downloading-version key is written before each download starts and removed on
        // success, so a stored value means a partial file from an earlier attempt may exist.
        int downloadingVersion = PreferenceUtil.getInt("mjet_preferences", DynamicModelUtils.buildModelKey(dynamicModelInfo.getModelLevel(),
                dynamicModelInfo.getModelName(), "_downloading_model_version"), -1, AppContextHolder.getAppContext());
        if (downloadingVersion == -1) {
            HCLog.info(TAG, dynamicModelInfo.getModelName() + " model downloading version is empty");
            return false;
        }
        // Resuming needs the same version: stored 7 with incoming 7 resumes, while incoming 8
        // restarts from offset 0.
        return dynamicModelInfo.getModelVersion() == downloadingVersion;
    }

    /**
     * Only checks that the model directory exists, not what it holds; an unknown model name
     * resolves to an empty path.
     */
    public final boolean isModelDownloaded(DynamicModelInfo dynamicModelInfo) {
        String modelPath = resolveModelDir(dynamicModelInfo);
        return FileUtil.isDirExists(modelPath);
    }

    public final boolean isNewerVersion(DynamicModelInfo dynamicModelInfo) {
        int oldVersion = PreferenceUtil.getInt("mjet_preferences", DynamicModelUtils.buildModelKey(dynamicModelInfo.getModelLevel(),
                dynamicModelInfo.getModelName(), "_downloaded_model_version"), -1, AppContextHolder.getAppContext());
        // -1 is the default when no version was ever recorded, so an unrecorded model is always
        // treated as newer.
        if (oldVersion == -1) {
            HCLog.info(TAG, " Old version is empty, just download");
            return true;
        }
        // Strictly greater: stored 3 with incoming 4 is newer, incoming 3 is not.
        return dynamicModelInfo.getModelVersion() > oldVersion;
    }

    /**
     * Compares against the expected hash ignoring case and deletes the file on mismatch, so the
     * next attempt downloads from scratch.
     */
    public final boolean verifyModelSha256(DynamicModelInfo dynamicModelInfo, File modelFile) {
        String sha256 = Sha256Utils.fileSha256(modelFile.getPath());
        if (!dynamicModelInfo.getModelSha256().equalsIgnoreCase(sha256)) {
            HCLog.error(TAG, " verify " + dynamicModelInfo.getModelName() + " model sha256 failed! ");
            modelFile.delete();
            return false;
        }
        return true;
    }

    public final boolean installModel(DynamicModelInfo dynamicModelInfo, String fileName) {
        // Renames the finished temp file to model.zip in the same per-model download folder before
        // hashing it.
        File modelFile = new File(FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) +
                String.format(Locale.ROOT, "/download/%s/model.zip", dynamicModelInfo.getModelName()));
        new File(fileName).renameTo(modelFile);
        if (!verifyModelSha256(dynamicModelInfo, modelFile)) {
            return false;
        }
        // Unzips into a freshly emptied temporary folder first, so the installed model directory
        // is written only after the archive has been fully extracted.
        String tmpUnzipDir = FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) + String.format(Locale.ROOT, "/download/tmp/");
        recreateDir(tmpUnzipDir);
        try (InputStream inputStream = new FileInputStream(modelFile)) {
            HCLog.info(TAG, " unzip " + dynamicModelInfo.getModelName() + " model file ");
            ZipUtil.unZipFile(inputStream, tmpUnzipDir);
        } catch (IOException e) {
            HCLog.error(TAG, " unzip failed ");
            FileUtil.deleteFile(new File(tmpUnzipDir));
            modelFile.delete();
            return false;
        }
        // The zip is removed before the copy. The extracted files are merged into the model
        // directory, and the temporary folder is then deleted.
        modelFile.delete();
        FileUtil.copyDir(tmpUnzipDir, resolveModelDir(dynamicModelInfo));
        FileUtil.deleteFile(new File(tmpUnzipDir));
        return true;
    }

    /**
     * Maps a model name to its install directory. Virtual background also uses the model level,
     * and unknown names give an empty string.
     */
    public final String resolveModelDir(DynamicModelInfo dynamicModelInfo) {
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.SUPER_RESOLUTION.getName())) {
            return getSuperResolutionModelDir();
        }
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.AI_VAD.getName())) {
            return getAiVadModelDir();
        }
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.HOWLING_REDUCTION.getName())) {
            return getHowlingModelDir();
        }
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName())) {
            return getVirtualBackgroundModelDir(dynamicModelInfo.getModelLevel());
        }
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.AI_NOISE_REDUCTION.getName())) {
            return getNoiseReductionModelDir();
        }
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.VQS_MOS.getName())) {
            return getVqsMosModelDir();
        }
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.RING_BACK_TONE.getName())) {
            return getRingBackToneModelDir();
        }
        return "";
    }

    /**
     * Deletes any existing directory and recreates it empty, so files from an earlier unzip can't
     * mix with this one.
     */
    public final void recreateDir(String dir) {
        File dirFile = new File(dir);
        if (dirFile.exists()) {
            FileUtil.deleteFile(dirFile);
        }
        dirFile.mkdirs();
    }

    /**
     * Version keys combine level, name and suffix, so each level of the same model keeps its own
     * downloaded and downloading versions.
     */
    public final void saveDownloadedVersion(DynamicModelInfo dynamicModelInfo, int newVersion) {
        PreferenceUtil.putInt("mjet_preferences", DynamicModelUtils.buildModelKey(dynamicModelInfo.getModelLevel(),
                dynamicModelInfo.getModelName(), "_downloaded_model_version"), newVersion, AppContextHolder.getAppContext());
    }

    public final void clearDownloadingVersion(DynamicModelInfo dynamicModelInfo) {
        PreferenceUtil.remove("mjet_preferences", DynamicModelUtils.buildModelKey(dynamicModelInfo.getModelLevel(),
                dynamicModelInfo.getModelName(), "_downloading_model_version"), AppContextHolder.getAppContext());
    }

    public final void saveDownloadingVersion(DynamicModelInfo dynamicModelInfo, int newVersion) {
        PreferenceUtil.putInt("mjet_preferences", DynamicModelUtils.buildModelKey(dynamicModelInfo.getModelLevel(),
                dynamicModelInfo.getModelName(), "_downloading_model_version"), newVersion, AppContextHolder.getAppContext());
    }

    /**
     * This method and startDownloading both use the ut_index_dynamic_download index. On a
     * JSONException, the fields added before it are still sent.
     */
    public final void reportDownloadUt(String result, String errorMsg, DynamicModelInfo param) {
        UtilSpecialParam utilParam = new UtilSpecialParam();
        utilParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        utilParam.setArg1("ut_event_biz_api");
        utilParam.setArg2("ut_event_common_dynamic_download");
        JSONObject object = new JSONObject();
        try {
            object.put("result", result);
            object.put("errorMsg", errorMsg);
            object.put("content", param.getModelName());
            object.put("modelVersion", param.getModelVersion());
        } catch (JSONException e) {
            HCLog.error(TAG, "[addUTDownload] failed");
        }
        utilParam.setArgs(object.toString());
        CallStateManager.getUtilsApi().finishEvent("ut_index_dynamic_download", utilParam);
    }

    @Override
    public void run() {
        while (true) {
            synchronized (pauseLock) {
                while (paused.get()) {
                    HCLog.info(TAG, " thread paused!");
                    // An interrupt is only logged; the loop re-checks paused and waits again.
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        HCLog.error(TAG, " error: " + e);
                    }
                }
            }
            DynamicModelInfo dynamicModelInfo = downloadQueue.peek();
            // An empty queue pauses the worker, so the next pass blocks until resume.
            if (dynamicModelInfo == null) {
                HCLog.info(TAG, "list is empty, pausing");
                pause();
                continue;
            } else {
                HCLog.info(TAG, " get a new model: " + dynamicModelInfo.toString());
            }
            // During a conference, a model not allowed in meetings is left at the head. The worker
            // pauses only when isQueueFinished reports nothing eligible; otherwise it loops back
            // to the same head.
            if (NativeSDK.getConfMgrApi().isInConf() && !dynamicModelInfo.isDownloadInMeeting()) {
                HCLog.info(TAG, "current model can't download in meeting, pausing");
                if (isQueueFinished()) {
                    pause();
                }
                continue;
            }
            // After a cancel, confirm-required models are held the same way while the conference
            // lasts; onConfEndedNotify clears the flag afterwards.
            if (NativeSDK.getConfMgrApi().isInConf() && canceled.get() && dynamicModelInfo.isShowConfirm()) {
                HCLog.info(TAG, "user canceled download, pausing");
                if (isQueueFinished()) {
                    pause();
                }
                continue;
            }
            try {
                startDownloading(dynamicModelInfo);
            } catch (Exception e) {
                HCLog.error(TAG, e.toString());
            }
        }
    }

    public final void startDownloading(final DynamicModelInfo dynamicModelInfo) {
        HCLog.info(TAG, " start downloading: " + dynamicModelInfo.getModelName());
        currentModel = dynamicModelInfo;
        // The listener hears about the model only when it is an in-meeting model needing
        // confirmation, the same test setDownloadListener uses.
        if (isCurrentModelReady() && listener != null) {
            listener.onModelChanged(dynamicModelInfo.getModelNameKey());
        }
        String modelZipPath = FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) +
                String.format(Locale.ROOT, "/download/%s/model.temp", dynamicModelInfo.getModelName());
        long offset = 0;
        // For a resumed download, the offset is the partial file's current length, sent as the
        // range start; otherwise the download starts at 0.
        if (isResumable(dynamicModelInfo)) {
            offset = new File(modelZipPath).length();
            HCLog.info(TAG, " breakpoint downloading model offset: " + offset);
        }
        // Recorded before the request, so an interruption leaves the version behind for
        // isResumable to match next time.
        saveDownloadingVersion(dynamicModelInfo, dynamicModelInfo.getModelVersion());
        CallStateManager.getUtilsApi().startEvent("ut_index_dynamic_download");
        // blockingSubscribe keeps the worker thread inside this call until the download completes
        // or fails, so only one model downloads at a time.
        DownloadRequestFactory.get(dynamicModelInfo.getUrl())
                .setRangeHeader(offset)
                .download(modelZipPath,
                        downloadProgress -> {
                            checkPauseOrCancel(dynamicModelInfo, downloadProgress);
                        }).blockingSubscribe(
                        downloadFinish -> {
                            onDownloadNext(dynamicModelInfo, downloadFinish);
                        },
                        throwable -> {
                            onDownloadError(dynamicModelInfo, throwable);
                        }
                );
    }

    /**
     * Runs on each progress update. It reports progress, then throws when paused, or when the user
     * canceled and this model needs confirmation. onDownloadError tells these two exception types
     * apart from real failures.
     */
    private void checkPauseOrCancel(DynamicModelInfo dynamicModelInfo, DownloadProgress downloadProgress) throws Throwable {
        if (listener != null) {
            listener.onProgress(downloadProgress.getProgress());
        }
        if (paused.get()) {
            throw new PauseException("Paused exception!");
        }
        if (canceled.get() && dynamicModelInfo.isShowConfirm()) {
            throw new CancelException("User canceled exception!");
        }
    }

    public final void onDownloadNext(DynamicModelInfo dynamicModelInfo, String fileName) {
        HCLog.info(TAG, " onNext download model success");
        // The downloading key is cleared first, so this file is not resumed again even if
        // installing fails.
        clearDownloadingVersion(dynamicModelInfo);
        boolean installSuccess = installModel(dynamicModelInfo, fileName);
        // The head is removed whether or not installing succeeded; only a successful install
        // records the version and loads the model.
        downloadQueue.remove();
        if (installSuccess) {
            HCLog.info(TAG, "process model zip success");
            saveDownloadedVersion(dynamicModelInfo, dynamicModelInfo.getModelVersion());
            loadModelByType(dynamicModelInfo);
        }
        if (listener != null) {
            listener.onModelChanged(dynamicModelInfo.getModelNameKey());
            // onFinished fires once no confirm-required in-meeting model remains in the queue.
            if (isAllDownloadsFinished()) {
                listener.onFinished();
            }
        }
        reportDownloadUt("success", "", dynamicModelInfo);
    }

    public final void onDownloadError(DynamicModelInfo dynamicModelInfo, Throwable throwable) {
        HCLog.error(TAG, throwable.toString());
        // A cancel is reported but leaves the model queued; a pause is not reported and does not
        // count as a failure.
        if (throwable instanceof CancelException) {
            reportDownloadUt("fail", "User cancel", dynamicModelInfo);
        } else if (throwable instanceof PauseException) {
            // Be quiet about pause.
        } else {
            int failTimes = dynamicModelInfo.getFailTimes();
            HCLog.info(TAG, dynamicModelInfo.getModelName() + " failed " + failTimes + " times");
            // Other errors keep the model at the head for another try. Starting from 0, failures
            // one to five raise the count to 5, and the sixth failure removes the model and
            // reports it.
            if (failTimes < 5) {
                dynamicModelInfo.setFailTimes(failTimes + 1);
            } else {
                downloadQueue.remove();
                reportDownloadUt("fail", throwable.toString(), dynamicModelInfo);
                if (isAllDownloadsFinished() && listener != null) {
                    listener.onFinished();
                }
            }
        }
    }

    /**
     * Hands an installed model to the device, choosing the call by model name; ring back tone and
     * unknown names are not loaded here.
     */
    public final void loadModelByType(DynamicModelInfo dynamicModelInfo) {
        if (dynamicModelInfo == null) {
            HCLog.info(TAG, "dynamicModelInfo is null");
            return;
        }
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.SUPER_RESOLUTION.getName())) {
            CallStateManager.getDeviceMgrApi().setSuperResolutionModelPath(getSuperResolutionModelDir());
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.AI_VAD.getName())) {
            initAiVadModel();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.HOWLING_REDUCTION.getName())) {
            initHowlingModel();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.AI_NOISE_REDUCTION.getName())) {
            initNoiseReduction();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.VQS_MOS.getName())) {
            updateVqsMosModel();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName())) {
            applyVirtualBackgroundModel(dynamicModelInfo);
        }
    }

    public void initHowlingModel() {
        // Skipped on the lowest CPU level and when the model file is absent.
        if (CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_LOW)) {
            String modelPath = getHowlingModelDir() + "howlingModel.bin";
            if (!FileUtil.isFileExist(modelPath)) {
                HCLog.error(TAG, "howlingModel.bin not exist");
                return;
            }
            AiModelParam modelParam = new AiModelParam();
            modelParam.setConfServerType(ConfServerType.MMR);
            modelParam.setAiModelType(AiModelType.HWM_AI_MODEL_TYPE_AUDIO_HC);
            modelParam.setLoadType(AiModelLoadType.HWM_AI_MODEL_LOAD_TYPE_LOAD);
            modelParam.setModelPath(modelPath);
            CallStateManager.getDeviceMgrApi().setAiModelParam(modelParam);
            HCLog.info(TAG, "initAiHowlingModel setAiModelParam done");
        } else {
            HCLog.info(TAG, "initAiHowlingModel low level");
        }
    }

    public final void initNoiseReduction() {
        CpuLevel level = CpuLevelChecker.getCpuLevel();
        // Only the lowest CPU level is skipped; TNR is enabled after the model update whatever
        // that update returns.
        if (level == CpuLevel.CALL_CPU_LEVEL_LOW) {
            HCLog.info(TAG, "Low level device not support NR, no need init NoiseReduction.");
            return;
        }
        updateAiNoiseReductionModel();
        CallStateManager.getDeviceMgrApi().setUpAudioTnr(true);
    }

    public final void applyVirtualBackgroundModel(DynamicModelInfo dynamicModelInfo) {
        HCLog.info(TAG, "Download complete, set Huawei model path to sdk. Level :" + dynamicModelInfo.getModelLevel());
        String path = getVirtualBackgroundModelDir(dynamicModelInfo.getModelLevel());
        // The level directory has no trailing separator, so one is added before the file name.
        String modelPath = path + File.separator + "segment_model.mnn";
        VirtualBackgroundModelPaths mnnPath = new VirtualBackgroundModelPaths().setMnnModelPath(modelPath);
        CallStateManager.getDeviceMgrApi().setVirtualBackgroundModelPath(mnnPath);

        int version = dynamicModelInfo.getModelVersion();
        // The cached report holds the device algorithm ability, the CPU level mapped from the
        // model level, the name and the version just installed.
        ModelReport info = new ModelReport(NativeSDK.getDeviceMgrApi().getAlgoAbility().getValue(),
                dynamicModelInfo.getModelLevel().toCpuLevel().getValue(), dynamicModelInfo.getModelName(), version);
        DynamicModelUtils.updateCachedModel(info);
    }

    public final void initAiVadModel() {
        String modelPath = getAiVadModelDir() + "HwAiVadModel.bin";
        if (!FileUtil.isFileExist(modelPath)) {
            HCLog.error(TAG, "HwAiVadModel.bin not exist");
            return;
        }
        AiModelParam modelParam = new AiModelParam();
        modelParam.setConfServerType(ConfServerType.MMR);
        modelParam.setAiModelType(AiModelType.HWM_AI_MODEL_TYPE_AUDIO_VAD);
        modelParam.setLoadType(AiModelLoadType.HWM_AI_MODEL_LOAD_TYPE_LOAD);
        modelParam.setModelPath(modelPath);
        CallStateManager.getDeviceMgrApi().setAiModelParam(modelParam);
        HCLog.info(TAG, "updateHwAiVadModel setAiModelParam done");
    }

    public final void updateVqsMosModel() {
        String modelPath = getVqsMosModelDir() + "vqmmosModel.bin";
        if (!FileUtil.isFileExist(modelPath)) {
            HCLog.error(TAG, "vqmmosModel.bin not exist");
            return;
        }
        AiModelParam modelParam = new AiModelParam();
        modelParam.setConfServerType(ConfServerType.MMR);
        modelParam.setAiModelType(AiModelType.HWM_AI_MODEL_TYPE_AUDIO_MOS);
        modelParam.setLoadType(AiModelLoadType.HWM_AI_MODEL_LOAD_TYPE_LOAD);
        modelParam.setModelPath(modelPath);
        CallStateManager.getDeviceMgrApi().setAiModelParam(modelParam);
        HCLog.info(TAG, "updateVqsMosModel setAiModelParam done");
    }

    public void updateVirtualBackgroundModelPath() {
        HCLog.info(TAG, "updateVirtualBackgroundModelPath");
        // MIDDLE stays the choice when the CPU level matches none of the three cases.
        ModelLevel realLevel = ModelLevel.MIDDLE;
        int version;
        CpuLevel cpuLevel = DynamicModelUtils.getVirtualBackgroundCpuLevel();
        if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_HIGH) {
            realLevel = ModelLevel.HIGH;
        } else if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_MIDDLE) {
            realLevel = ModelLevel.MIDDLE;
        } else if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_LOW) {
            realLevel = ModelLevel.LOW;
        }
        // Fall back to the middle level model when the matching level is missing
        String modelPath = getVirtualBackgroundModelDir(realLevel);
        String name = USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName();
        if (!FileUtil.isDirEmpty(modelPath)) {
            HCLog.info(TAG, "updateVirtualBackgroundModelPath Model level match device performance level, using " + realLevel);
            // Reads the version saved for that level, or -1 when none was recorded.
            version = PreferenceUtil.getInt("mjet_preferences", DynamicModelUtils.buildModelKey(realLevel, name,
                    "_downloaded_model_version"), -1, AppContextHolder.getAppContext());
        } else {
            modelPath = getVirtualBackgroundModelDir(ModelLevel.MIDDLE);
            if (!FileUtil.isDirEmpty(modelPath)) {
                HCLog.info(TAG, "updateVirtualBackgroundModelPath Model level not match device performance level, using middle level");
                version = PreferenceUtil.getInt("mjet_preferences", DynamicModelUtils.buildModelKey(ModelLevel.MIDDLE, name,
                        "_downloaded_model_version"), -1, AppContextHolder.getAppContext());
            } else {
                HCLog.info(TAG, "updateVirtualBackgroundModelPath No model exist!");
                return;
            }
        }
        String path = modelPath + File.separator + "segment_model.mnn";
        VirtualBackgroundModelPaths mnnPath = new VirtualBackgroundModelPaths().setMnnModelPath(path);
        CallStateManager.getDeviceMgrApi().setVirtualBackgroundModelPath(mnnPath);

        // The report carries the device CPU level even when the middle-level model was used.
        ModelReport report = new ModelReport(NativeSDK.getDeviceMgrApi().getAlgoAbility().getValue(),
                cpuLevel.getValue(), name, version);
        DynamicModelUtils.updateCachedModel(report);
    }

    /**
     * Static access to the canceled flag of the given instance.
     */
    public static AtomicBoolean getCanceledFlag(DynamicModelManager instance) {
        return instance.canceled;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Starts the worker, which sleeps because paused starts true. It then registers for the
     * conference and network events that drive pause and resume, and loads models already
     * installed by earlier runs.
     */
    public void start() {
        downloadThread = new Thread(this, "DynamicDownloadThread");
        downloadThread.start();
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confCallback);
        NetworkChangeReceiver.addListener(networkCallback);
        checkSuperResolutionSupport();
        initHowlingModel();
        initAiVadModel();
        initNoiseReduction();
        updateVqsMosModel();
    }

    /**
     * Moves confirm-required in-meeting models to the front, then in-meeting models needing no
     * confirmation, then models not allowed in meetings, keeping the order within each group. For
     * example, C1, N1, A1, C2 becomes C1, C2, A1, N1.
     */
    public void reorderQueue() {
        HCLog.info(TAG, "before reorderQueue dynamicModelInfos " + downloadQueue.toString());
        List<DynamicModelInfo> allowedList = new LinkedList<>();
        List<DynamicModelInfo> deniedList = new LinkedList<>();

        Iterator<DynamicModelInfo> iterator = downloadQueue.iterator();
        while (iterator.hasNext()) {
            DynamicModelInfo dynamicModelInfo = iterator.next();
            if (dynamicModelInfo.isDownloadInMeeting()) {
                if (!dynamicModelInfo.isShowConfirm()) {
                    allowedList.add(dynamicModelInfo);
                    iterator.remove();
                }
            } else {
                deniedList.add(dynamicModelInfo);
                iterator.remove();
            }
        }
        downloadQueue.addAll(allowedList);
        downloadQueue.addAll(deniedList);
        HCLog.info(TAG, "after reorderQueue dynamicModelInfos  " + downloadQueue.toString());
    }

    /**
     * Pauses first so the worker sleeps until the next resume; a download already running stops at
     * its next progress check.
     */
    public void clear() {
        HCLog.info(TAG, "clear invoked");
        pause();
        downloadQueue.clear();
    }

    /**
     * Name, URL and hash must all be non-empty; the hash is needed later by verifyModelSha256.
     */
    public final boolean checkDynamicModelParam(DynamicModelInfo dynamicModelInfo) {
        return !TextUtils.isEmpty(dynamicModelInfo.getModelName()) && !TextUtils.isEmpty(dynamicModelInfo.getUrl()) &&
                !TextUtils.isEmpty(dynamicModelInfo.getModelSha256());
    }

    public void addDynamicModelInfo(DynamicModelInfo dynamicModelInfo) {
        // Any queued entry with the same name is removed first, whatever its level, even when the
        // new entry is then rejected.
        Iterator<DynamicModelInfo> iterator = downloadQueue.iterator();
        while (iterator.hasNext()) {
            DynamicModelInfo info = iterator.next();
            if (info.getModelName().equals(dynamicModelInfo.getModelName())) {
                iterator.remove();
            }
        }
        HCLog.info(TAG, "addDynamicModelInfo " + dynamicModelInfo.getModelName());
        if (!checkDynamicModelParam(dynamicModelInfo)) {
            HCLog.error(TAG, "checkDynamicModelParam failed, so return");
            return;
        }
        // A model is skipped only when its directory exists and its version is not newer; a
        // missing directory forces a download even for the same version.
        if (isModelDownloaded(dynamicModelInfo) && !isNewerVersion(dynamicModelInfo)) {
            HCLog.error(TAG, dynamicModelInfo.getModelName() + " model is exist or not a new version, so return");
            return;
        }
        downloadQueue.add(dynamicModelInfo);
    }

    /**
     * Only sets the flag and calls the listener's onFinished; a running download of a
     * confirm-required model stops at its next progress callback.
     */
    public void cancel() {
        HCLog.info(TAG, "cancel invoked");
        canceled.set(true);
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
        // A listener attached during a download is told at once which confirm-required model is
        // current.
        if (isCurrentModelReady() && listener != null) {
            listener.onModelChanged(currentModel.getModelNameKey());
        }
    }

    public final boolean isCurrentModelReady() {
        return currentModel != null && currentModel.isDownloadInMeeting() && currentModel.isShowConfirm();
    }

    /**
     * onProgress receives each DownloadProgress value, onModelChanged receives the model's name
     * key, and onFinished follows cancel or the end of confirm-required work.
     */
    public interface DownloadListener {
        void onFinished();

        void onProgress(int progress);

        void onModelChanged(String name);
    }
}
