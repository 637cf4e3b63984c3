/*
 * Drives the audit lifecycle of user-defined virtual background images: each item's AuditState
 * moves through upload, report and query steps made as SDK calls, and their asynchronous callbacks
 * advance the state, save the item list and post a VirtualBackgroundHolder event. Uploads go
 * through a queue so only one runs at a time, guarded by the uploading flag and synchronized
 * methods. Each lookup re-reads the items from UserCustomListStore, and saveItems writes back
 * whichever list was read last. Audit results arrive from the notify callback registered in init
 * or from queryTasks, and both feed onAuditResult. Most entry points do nothing unless
 * isOtherTenant returns true.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.hwmconf.presentation.audit.AuditState;
import com.huawei.hwmconf.presentation.audit.AuditTaskUTModel;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AuditTaskOperation;
import com.huawei.hwmsdk.enums.AuditTaskResultType;
import com.huawei.hwmsdk.enums.ConfServiceUploadAuditFileType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UploadAuditFileResultType;
import com.huawei.hwmsdk.enums.UploadAuditFileType;
import com.huawei.hwmsdk.model.result.AuditTaskResult;
import com.huawei.hwmsdk.model.result.AuditTaskResultList;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfServiceAuditTaskResult;
import com.huawei.hwmsdk.model.result.ReportAuditTaskInfo;
import com.huawei.hwmsdk.model.result.UploadAuditFileInfo;
import com.huawei.hwmsdk.model.result.UploadAuditFileResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 类描述: 审核状态管理类
 */
public class AuditStateManager {
    /**
     * 日志打印的TAG
     */
    private static final String TAG = "AuditStateManager";

    /**
     * Keyed by the current account id (see cacheItem), so each account holds at most one cached
     * item, which isCurrentItemUsable compares against.
     */
    public final Map<String, VirtualBackgroundItem> itemCache = new HashMap<>();

    /**
     * Items waiting to be uploaded, in arrival order; uploadNext takes them one at a time.
     */
    public final BlockingQueue<VirtualBackgroundItem> uploadQueue = new LinkedBlockingQueue<>();

    /**
     * True from the moment uploadNext starts an SDK upload until its callback calls
     * onUploadFinished. While it is set, newly queued items wait instead of starting a second
     * upload.
     */
    public boolean uploading = false;

    /** The list last read by getUserDefinedItems. */
    public List<VirtualBackgroundItem> userDefinedItems;

    /**
     * Registered with the conference manager in init. Only image-type audit notifications are
     * passed on, with the result and operation enums turned into their int values, which
     * onAuditResult turns back with enumOf.
     */
    public final ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onAuditTaskNotify(ConfServiceAuditTaskResult auditTaskResult) {
            if (auditTaskResult == null) {
                HCLog.error(TAG, "onAuditTaskResultNotify auditTaskResult is null");
                return;
            }
            // Notifications for other file types are ignored here.
            if (auditTaskResult.getType() == ConfServiceUploadAuditFileType.CONF_SERVICE_UPLOAD_AUDIT_FILE_IMAGE) {
                onAuditResult(auditTaskResult.getFileId(), auditTaskResult.getResult().getValue(),
                        auditTaskResult.getOperation().getValue());
            }
        }
    };

    /**
     * Hands out the single instance held by SingletonHolder.
     */
    public static AuditStateManager getInstance() {
        return AuditStateManager.SingletonHolder.getInstance();
    }

    /**
     * The subscription result is not kept, which the CheckResult suppression allows.
     */
    @SuppressLint("CheckResult")
    public void init() {
        //从本地SP加载数据
        Observable.fromCallable(this::getUserDefinedItems).subscribeOn(
                BizServices.getSchedulerProvider().getSubThreadSchedule()).subscribe(this::onItemsLoaded,
                throwable -> HCLog.info(TAG, "init load virtualBackgroundItems from SP ERROR"));

        // Registration happens right away and does not wait for the background load, so a
        // notification can arrive before initAuditCheck has run; onAuditResult reads the store
        // itself either way.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
    }

    /**
     * Runs on the sub-thread scheduler used in init, so the first audit pass, and any SDK calls it
     * starts, begin on that thread. initAuditCheck reads the items again itself.
     */
    private void onItemsLoaded(List virtualBackgroundItems) throws Throwable {
        HCLog.info(TAG, "init load virtualBackgroundItems from SP");
        initAuditCheck();
    }

    /**
     * Prefers the VMR conference id and falls back to the plain conference id when it is empty.
     * Example: vmrConfId "" and confId "123" gives "123".
     */
    public static String getCurrentConfId() {
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return TextUtils.isEmpty(confBaseInfo.getVmrConfId()) ? confBaseInfo.getConfId() : confBaseInfo.getVmrConfId();
    }

    /**
     * Audit of uploaded backgrounds applies to accounts on the China site.
     */
    private static boolean isOtherTenant() {
        // Every audit gate in this class returns false or does nothing when this is false.
        return BizApiRegistry.getSdkHandle().isChinaSite();
    }

    /**
     * Like the other state predicates below, this is false for every state when isOtherTenant is
     * false.
     */
    public boolean isDisabledState(AuditState auditState) {
        return isOtherTenant() ? (auditState == AuditState.DISABLED) : false;
    }

    /**
     * Covers both the upload and the waiting phase of a re-audit. onAuditResult and
     * handleUploadResult use it to fill the isBackScan flag of the reported event.
     */
    public boolean isReUploadState(AuditState auditState) {
        return isOtherTenant() ? auditState == AuditState.RE_UPLOADING || auditState == AuditState.RE_WAITING_RES : false;
    }

    public boolean isUploadingState(AuditState auditState) {
        return isOtherTenant() ? auditState == AuditState.UPLOADING : false;
    }

    /**
     * True for the five states that sit between a finished upload and a final verdict, including
     * AUDIT_ERR.
     */
    public boolean isPendingState(AuditState auditState) {
        if (!isOtherTenant()) {
            return false;
        }
        List<AuditState> list = new ArrayList<>();
        list.add(AuditState.UPLOADED);
        list.add(AuditState.REPORTING);
        list.add(AuditState.REPORTED);
        list.add(AuditState.WAITING_RES);
        list.add(AuditState.AUDIT_ERR);
        return list.contains(auditState);
    }

    /**
     * READY counts as an error state here, next to the upload and report failures.
     */
    public boolean isErrorState(AuditState auditState) {
        return isOtherTenant() ? auditState == AuditState.READY || auditState == AuditState.UPLOAD_ERR
                || auditState == AuditState.REPORT_ERR : false;
    }

    public boolean isHashErrorState(AuditState auditState) {
        return isOtherTenant() ? auditState == AuditState.HASH_ERR : false;
    }

    /**
     * Returns false when isOtherTenant is false.
     */
    public boolean canAudit(AuditState auditState) {
        if (!isOtherTenant()) {
            return false;
        }
        // 按AuditState的序号判断，列出的状态返回false
        switch (auditState.ordinal()) {
            // The result depends on the declaration order of the AuditState constants: inserting
            // or reordering constants changes which states land on these eight positions.
            case 12:
            case 5:
            case 10:
            case 16:
            case 17:
            case 18:
            case 4:
            case 11:
                return false;
            default:
                return true;
        }
    }

    /**
     * Usable means a cached item exists for the current account, matches the given item by uuid or
     * by path, and canAudit is false for the given item's state. Since canAudit is false when
     * isOtherTenant is false, any matching item is usable there.
     */
    public boolean isCurrentItemUsable(VirtualBackgroundItem virtualBackgroundItem) {
        if (virtualBackgroundItem == null || itemCache == null) {
            return false;
        }
        String userId = ConfUiConfig.getInstance().getAccountId();
        VirtualBackgroundItem itemCached = itemCache.get(userId);
        if (itemCached == null) {
            return false;
        }
        // One match is enough: an item with the same path but a new uuid still counts as the
        // cached one.
        if (!TextUtils.equals(itemCached.getUuid(), virtualBackgroundItem.getUuid()) && !TextUtils.equals(itemCached.getPath(), virtualBackgroundItem.getPath())) {
            return false;
        }
        return canAudit(virtualBackgroundItem.getAuditStateEnum()) ? false : true;
    }

    /**
     * Handles one audit verdict for the item whose fileId matches. The "AuditResult" event is
     * reported first, for every verdict including AUDITING. lastAuditTime is then stamped, which
     * checkAudit uses for its ten-minute gap, before the verdict picks the next state.
     */
    public final void onAuditResult(String fileId, int result, int operation) {
        VirtualBackgroundItem virtualBackgroundItem = findItemByFileId(fileId);
        if (virtualBackgroundItem == null) {
            HCLog.info(TAG, "onAuditResult, virtualBackgroundItem not found fileId is " + fileId);
            return;
        }

        AuditTaskUTModel auditTaskUTModel = new AuditTaskUTModel();
        auditTaskUTModel.setResult(result);
        auditTaskUTModel.setConfId(getCurrentConfId());
        auditTaskUTModel.setImgId(virtualBackgroundItem.getUuid());
        auditTaskUTModel.setFileId(fileId);
        // Read before any state change below, so it shows whether the item was in a re-audit when
        // the verdict came in.
        auditTaskUTModel.setIsBackScan(isReUploadState(virtualBackgroundItem.getAuditStateEnum()));
        auditTaskUTModel.setOperation(operation);

        String jsonData = JsonUtils.toJson(auditTaskUTModel);
        BizServices.getEventReporter().reportEvent("AuditResult", jsonData);

        HCLog.info(TAG, "onAuditResult fileId: " + fileId + " ,result: " + result + " ,operation: " + operation);
        virtualBackgroundItem.setLastAuditTime(System.currentTimeMillis());
        final AuditTaskResultType resultType = AuditTaskResultType.enumOf(result);
        // Still under review: no state change and no save, so the stamped time stays in memory
        // only.
        if (resultType == AuditTaskResultType.AUDIT_TASK_RESULT_AUDITING) {
            return;
        }
        // Format and size errors are final: the item is disabled and the change is saved and
        // announced.
        if (resultType == AuditTaskResultType.AUDIT_TASK_RESULT_IMAGE_FORMAT_ERROR
                || resultType == AuditTaskResultType.AUDIT_TASK_RESULT_IMAGE_SIZE_ERROR) {
            virtualBackgroundItem.setAuditState(AuditState.DISABLED);
            saveItems();
            EventBus.getDefault().post(new VirtualBackgroundHolder(virtualBackgroundItem));
            return;
        }
        if (resultType == AuditTaskResultType.AUDIT_TASK_RESULT_ACCEPT) {
            virtualBackgroundItem.setAuditState(AuditState.AVAILABLE);
            saveItems();
            EventBus.getDefault().post(new VirtualBackgroundHolder(virtualBackgroundItem));
            return;
        }
        AuditTaskOperation auditTaskOperation = AuditTaskOperation.enumOf(operation);
        // REJECT, DUBIOUS and VALIDATE go to handleRejectOperation. Any other verdict falls back
        // to the server's suggested operation in handleOperation.
        if (isRetryableResult(resultType)) {
            handleRejectOperation(virtualBackgroundItem, auditTaskOperation);
        } else {
            handleOperation(virtualBackgroundItem, auditTaskOperation);
        }
    }

    /**
     * The upload callbacks call this last, after the item's state is updated, so the next queued
     * upload starts only when the previous one is fully handled.
     */
    public final synchronized void onUploadFinished() {
        uploading = false;
        uploadNext();
    }

    /**
     * Starts at most one upload. It returns early when one is in flight or the queue is empty. The
     * flag is set before polling, so a concurrent caller blocked on the monitor sees it, and it is
     * reset if poll finds nothing.
     */
    public final synchronized void uploadNext() {
        if (uploading || uploadQueue.isEmpty()) {
            return;
        }
        uploading = true;
        VirtualBackgroundItem pending = uploadQueue.poll();
        if (pending == null) {
            uploading = false;
            return;
        }
        final String uuid = pending.getUuid();
        String filePath = pending.getPath();
        UploadAuditFileInfo uploadAuditFileInfo = new UploadAuditFileInfo();
        uploadAuditFileInfo.setTaskId(uuid);
        uploadAuditFileInfo.setFilePath(filePath);
        uploadAuditFileInfo.setType(UploadAuditFileType.UPLOAD_AUDIT_FILE_IMAGE);
        HCLog.info(TAG, "UploadAuditFile " + uuid);
        // The item's uuid is sent as the task id; handleUploadResult uses it to match the response
        // to the item.
        PrivateSdkApi.getUtilsApi().uploadAuditFile(uploadAuditFileInfo, new SdkCallbackWrapper<>(new RemindableSdkCallback<UploadAuditFileResult>() {
            @Override
            public void onSuccess(UploadAuditFileResult fileResult) {
                // handleUploadResult looks the item up again by uuid, so its changes are made on
                // the freshly read list that saveItems writes.
                handleUploadResult(uuid, fileResult);
                onUploadFinished();
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.error(TAG, "doUpload failed " + pending + " , error is " + error);
                // A failed re-upload puts the item back to AVAILABLE. A failed first upload
                // becomes UPLOAD_ERR, which checkAudit retries.
                AuditState nextState = pending.getAuditStateEnum() == AuditState.RE_UPLOADING ?
                        AuditState.AVAILABLE : AuditState.UPLOAD_ERR;
                pending.setAuditState(nextState);
                // The state is also set on the freshly read copy found by uuid. saveItems writes
                // the list read last, which is the one findItemByUuid just read, so this is the
                // copy that gets saved.
                VirtualBackgroundItem current = findItemByUuid(uuid);
                if (current != null) {
                    current.setAuditState(nextState);
                }
                EventBus.getDefault().post(new VirtualBackgroundHolder(pending));
                saveItems();
                onUploadFinished();
            }

            @Override
            public void onRemind(SDKERR paramSDKERR) {

            }
        }));
    }

    /**
     * queryAuditResult: submit fileId to sdk and get result callback by onAuditResult
     *
     * @param fileId String
     */
    public void queryAuditResult(String fileId) {
        // An empty id is only logged; any state the caller set before calling stays as it is.
        if (TextUtils.isEmpty(fileId)) {
            HCLog.error(TAG, "queryResult failed, fileId is null or empty");
            return;
        }

        List<String> fileIds = new ArrayList<>();
        fileIds.add(fileId);
        // Wraps the single id into a list so it shares the tenant check and batching of
        // queryAuditResults.
        queryAuditResults(fileIds);
    }

    /**
     * Nothing is sent when the tenant check fails or the list is empty. Results come back
     * asynchronously through onAuditResult.
     */
    public void queryAuditResults(List<String> fileIds) {
        if (!isOtherTenant()) {
            return;
        }
        if (fileIds.isEmpty()) {
            return;
        }
        queryTasks(fileIds);
    }

    /**
     * set item to REPORTING or RE_REPORTING state and report its fileId
     *
     * @param virtualBackgroundItem item
     */
    public void reportItem(VirtualBackgroundItem virtualBackgroundItem) {
        if (!isOtherTenant()) {
            return;
        }
        // A re-upload keeps its re-audit meaning through reporting: RE_UPLOADING becomes
        // RE_REPORTING, and any other state becomes REPORTING.
        if (AuditState.RE_UPLOADING.isEqual(virtualBackgroundItem.getAuditState())) {
            virtualBackgroundItem.setAuditState(AuditState.RE_REPORTING.getValue());
        } else {
            virtualBackgroundItem.setAuditState(AuditState.REPORTING);
        }
        // isBackScan is true exactly when the item was just put into RE_REPORTING. The state
        // change is not saved here; the caller or handleReportResult saves it.
        reportAuditTask(virtualBackgroundItem.getFileId(), AuditState.RE_REPORTING.isEqual(virtualBackgroundItem.getAuditState()));
    }

    /**
     * 上传图片
     *
     * @param virtualBackgroundItem item
     * @param isReUpload            是否重新上传
     */
    public void uploadItem(VirtualBackgroundItem virtualBackgroundItem, boolean isReUpload) {
        if (virtualBackgroundItem == null) {
            HCLog.info(TAG, "virtualBackgroundItem is null");
            return;
        }
        if (!isOtherTenant()) {
            return;
        }
        // The state is set before queueing and not saved here. It is saved in the upload callbacks
        // once the result is known.
        virtualBackgroundItem.setAuditState(isReUpload ? AuditState.RE_UPLOADING : AuditState.UPLOADING);
        enqueueUpload(virtualBackgroundItem);
    }

    /**
     * Moves a single item one step forward based on its current state. Unknown uuids, null states
     * and unhandled states are only logged.
     */
    public void checkAudit(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        VirtualBackgroundItem virtualBackgroundItem = findItemByUuid(uuid);
        if (virtualBackgroundItem == null) {
            HCLog.error(TAG, "checkAudit Not found user defined item uuid " + RouterUtil.resolveTarget(uuid));
            return;
        }

        AuditState auditState = virtualBackgroundItem.getAuditStateEnum();
        if (auditState == null) {
            HCLog.error(TAG, "auditState is null");
            return;
        }
        switch (auditState) {
            // Items that were never uploaded, or whose upload failed, start a first upload.
            case READY:
            case UPLOAD_ERR:
                uploadItem(virtualBackgroundItem, false);
                break;
            case UPLOADED:
            case REPORT_ERR:
                reportItem(virtualBackgroundItem);
                break;
            // The state is set to WAITING_RES before the query, and the result later arrives
            // through onAuditResult.
            case REPORTED:
            case ILLEGAL:
                virtualBackgroundItem.setAuditState(AuditState.WAITING_RES);
                queryAuditResult(virtualBackgroundItem.getFileId());
                break;
            case SKIPPED:
            case AVAILABLE:
                // An already audited item is re-audited at most once per 600,000 ms, which is ten
                // minutes. A lastAuditTime in the future fails the first test and skips. Example:
                // last audit at 1,000,000 and now 1,500,000 gives a gap of 500,000 and skips; at
                // 1,700,000 the gap is 700,000 and a re-upload starts in RE_UPLOADING.
                if (System.currentTimeMillis() >= virtualBackgroundItem.getLastAuditTime() && (
                        System.currentTimeMillis() - virtualBackgroundItem.getLastAuditTime() >= 600_000)) {
                    uploadItem(virtualBackgroundItem, true);
                } else {
                    HCLog.info(TAG, "less then 10min after last audit. uuid: " + uuid);
                }
                break;
            default:
                HCLog.info(TAG, "checkAudit unSupport AuditState " + auditState);
                break;
        }
    }

    /**
     * 加载用户自定义背景图列表时，开启审核状态检查:
     * 1，未上传状态，直接执行上传，更新状态为待上报；
     * 2，待上报，直接执行上报，更新状态为待审核；
     * 3，待审核，查询结果并更新状态；
     */
    public void initAuditCheck() {
        // Unlike checkAudit, this pass treats SKIPPED as a first upload and leaves the error and
        // AVAILABLE states alone. File ids waiting for a verdict are gathered so one batch query
        // serves them all.
        List<String> queryList = new ArrayList<>();
        List<VirtualBackgroundItem> defItemList = getUserDefinedItems();
        if (defItemList.isEmpty()) {
            return;
        }

        for (VirtualBackgroundItem virtualBackgroundItem : defItemList) {
            switch (virtualBackgroundItem.getAuditStateEnum()) {
                case READY:
                case SKIPPED:
                    uploadItem(virtualBackgroundItem, false);
                    break;
                case UPLOADED:
                    reportItem(virtualBackgroundItem);
                    break;
                case REPORTED:
                case ILLEGAL:
                    // Items without a fileId are left in their state, since they cannot be
                    // queried.
                    if (!TextUtils.isEmpty(virtualBackgroundItem.getFileId())) {
                        queryList.add(virtualBackgroundItem.getFileId());
                        virtualBackgroundItem.setAuditState(AuditState.WAITING_RES);
                    } else {
                        HCLog.error(TAG, "doInitAuditCheck queryResult failed, fileId is null or empty");
                    }
                    break;
                default:
                    break;
            }
        }
        if (!queryList.isEmpty()) {
            queryAuditResults(queryList);
        }
    }

    /**
     * queryTasks
     *
     * @param fileIds 待查询状态fileId列表
     */
    public final void queryTasks(List<String> fileIds) {
        List<ReportAuditTaskInfo> reportList = new ArrayList<>();
        for (String fileId : fileIds) {
            if (TextUtils.isEmpty(fileId)) {
                HCLog.error(TAG, "doQuery failed, fileId is null or empty");
                continue;
            }

            ReportAuditTaskInfo resportInfo = new ReportAuditTaskInfo();
            resportInfo.setFileId(fileId);
            resportInfo.setType(UploadAuditFileType.UPLOAD_AUDIT_FILE_IMAGE);
            reportList.add(resportInfo);
        }
        if (reportList.isEmpty()) {
            return;
        }
        HCLog.info(TAG, "QueryAuditTask");
        PrivateSdkApi.getUtilsApi().queryAuditTask(reportList, new SdkCallbackWrapper<>(new RemindableSdkCallback<AuditTaskResultList>() {
            @Override
            public void onSuccess(AuditTaskResultList auditTaskResultList) {
                // Each image result goes through onAuditResult, which re-reads the items for every
                // result and saves after each final verdict.
                for (AuditTaskResult auditTaskResult : auditTaskResultList.getList()) {
                    if (auditTaskResult.getType() == UploadAuditFileType.UPLOAD_AUDIT_FILE_IMAGE) {
                        onAuditResult(auditTaskResult.getFileId(), auditTaskResult.getResult().getValue(),
                                auditTaskResult.getOperation().getValue());
                    }
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                // On failure only a log line is written, and the items stay in whatever waiting
                // state the caller set.
                HCLog.error(TAG, " queryAuditTask failed " + error);
            }

            @Override
            public void onRemind(SDKERR paramSDKERR) {

            }
        }));
    }

    /**
     * reportAuditTask
     *
     * @param fileId       文件唯一ID
     * @param isBackReport 是否向后台审核
     */
    public final void reportAuditTask(String fileId, boolean isBackReport) {
        ReportAuditTaskInfo reportAuditTaskInfo = new ReportAuditTaskInfo();
        reportAuditTaskInfo.setFileId(fileId);
        reportAuditTaskInfo.setType(UploadAuditFileType.UPLOAD_AUDIT_FILE_IMAGE);
        reportAuditTaskInfo.setIsBackScan(isBackReport);

        HCLog.info(TAG, "ReportAuditTask fileId is " + fileId + " ,isBackScan: " + isBackReport);
        PrivateSdkApi.getUtilsApi().reportAuditTask(reportAuditTaskInfo, new SdkCallbackWrapper<>(new RemindableSdkCallback<ReportAuditTaskInfo>() {
            @Override
            public void onSuccess(ReportAuditTaskInfo paramReportAuditTaskInfo) {
                handleReportResult(fileId, SDKERR.SDKERR_SUCCESS);
            }

            @Override
            public void onFailed(SDKERR error) {
                handleReportResult(fileId, error);
            }

            @Override
            public void onRemind(SDKERR paramSDKERR) {

            }
        }));
    }

    /**
     * Null items are rejected before they reach the queue, so uploadNext never polls a null. Each
     * call also tries to start an upload right away.
     */
    public final void enqueueUpload(VirtualBackgroundItem virtualBackgroundItem) {
        if (virtualBackgroundItem == null) {
            HCLog.error(TAG, "doUpload failed, virtualBackgroundItem is null");
            return;
        }
        uploadQueue.add(virtualBackgroundItem);
        uploadNext();
    }

    /**
     * Re-reads the store on every call and returns the first item whose fileId matches, or null.
     * The read also replaces userDefinedItems, which changes what the next saveItems writes.
     */
    public VirtualBackgroundItem findItemByFileId(String fileId) {
        List<VirtualBackgroundItem> virtualBackgroundItemList = getUserDefinedItems();
        if (virtualBackgroundItemList.isEmpty()) {
            return null;
        }
        for (VirtualBackgroundItem virtualBackgroundItem : virtualBackgroundItemList) {
            if (TextUtils.equals(fileId, virtualBackgroundItem.getFileId())) {
                return virtualBackgroundItem;
            }
        }
        return null;
    }

    /**
     * Same as findItemByFileId but matches on uuid; it likewise replaces the list that saveItems
     * writes.
     */
    public VirtualBackgroundItem findItemByUuid(String uuid) {
        List<VirtualBackgroundItem> virtualBackgroundItemList = getUserDefinedItems();
        if (virtualBackgroundItemList.isEmpty()) {
            return null;
        }
        for (VirtualBackgroundItem virtualBackgroundItem : virtualBackgroundItemList) {
            if (TextUtils.equals(uuid, virtualBackgroundItem.getUuid())) {
                return virtualBackgroundItem;
            }
        }
        return null;
    }

    /**
     * 根据AuditTaskOperation执行对应操作
     *
     * @param virtualBackgroundItem item
     * @param auditTaskOperation    AuditTaskOperation
     */
    public final void handleOperation(VirtualBackgroundItem virtualBackgroundItem,
                                 AuditTaskOperation auditTaskOperation) {
        if (virtualBackgroundItem == null || auditTaskOperation == null) {
            HCLog.error(TAG, "virtualBackgroundItem or operation is null");
            return;
        }
        switch (auditTaskOperation) {
            case AUDIT_TASK_OPERATION_REUPLOAD:
                uploadItem(virtualBackgroundItem,
                        AuditState.RE_REPORTING.isEqual(virtualBackgroundItem.getAuditState()));
                break;
            case AUDIT_TASK_OPERATION_REQUERY:
                reportItem(virtualBackgroundItem);
                break;
            default:
                virtualBackgroundItem.setAuditState(AuditState.AUDIT_ERR);
                saveItems();
                break;
        }
    }

    /**
     * NOOP marks the item RE_ILLEGAL without posting an event. Any other operation disables it and
     * posts the change. Both cases are saved.
     */
    public final void handleRejectOperation(VirtualBackgroundItem virtualBackgroundItem, AuditTaskOperation auditTaskOperation) {
        if (virtualBackgroundItem == null || auditTaskOperation == null) {
            HCLog.error(TAG, "virtualBackgroundItem or operation is null");
            return;
        }
        switch (auditTaskOperation) {
            case AUDIT_TASK_OPERATION_NOOP:
                virtualBackgroundItem.setAuditState(AuditState.RE_ILLEGAL);
                break;
            default:
                virtualBackgroundItem.setAuditState(AuditState.DISABLED);
                EventBus.getDefault().post(new VirtualBackgroundHolder(virtualBackgroundItem));
                break;
        }
        saveItems();
    }

    /**
     * SUCCESS and REPETITION both mean the server holds the report, so the item waits for a
     * verdict, in the re-audit waiting state when it was re-reporting. REPETITION also starts a
     * query, since a verdict may already exist.
     */
    public final void handleReportResult(String fileId, SDKERR error) {
        VirtualBackgroundItem virtualBackgroundItem = findItemByFileId(fileId);
        if (virtualBackgroundItem == null) {
            HCLog.error(TAG, "handleReportAuditResult failed, Not found user defined item fileId " + RouterUtil.resolveTarget(fileId));
            return;
        }

        if (error == SDKERR.SDKERR_SUCCESS || error == SDKERR.USG_OBS_UPLOAD_IMAGE_IS_REPETITION) {
            virtualBackgroundItem.setAuditState(AuditState.RE_REPORTING.isEqual(virtualBackgroundItem.getAuditState())
                    ? AuditState.RE_WAITING_RES : AuditState.WAITING_RES);
            if (error == SDKERR.USG_OBS_UPLOAD_IMAGE_IS_REPETITION) {
                queryAuditResult(virtualBackgroundItem.getFileId());
            }
        } else if (error == SDKERR.USG_OBS_UPLOAD_IMAGE_NOT_EXIST) {
            HCLog.info(TAG, "OBS file deleted, reUpload fileId " + fileId);
            uploadItem(virtualBackgroundItem, AuditState.RE_REPORTING.isEqual(virtualBackgroundItem.getAuditState()));
            return;
        } else {
            // Any other error sends a re-reporting item back to AVAILABLE and a first report to
            // REPORT_ERR, which checkAudit retries.
            virtualBackgroundItem.setAuditState(AuditState.RE_REPORTING.isEqual(virtualBackgroundItem.getAuditState())
                    ? AuditState.AVAILABLE : AuditState.REPORT_ERR);
        }
        saveItems();
        EventBus.getDefault().post(new VirtualBackgroundHolder(virtualBackgroundItem));
    }

    /**
     * Applies an upload response to the item found by uuid. A null response or an unknown uuid is
     * only logged. The "UploadResult" event is reported before the task id check, so mismatched
     * responses are reported too.
     */
    public final void handleUploadResult(String uuid, UploadAuditFileResult uploadAuditFileResult) {
        if (uploadAuditFileResult == null) {
            HCLog.error(TAG, "handleUploadResult uploadAuditFileResult is null, uuid is " + RouterUtil.resolveTarget(uuid));
            return;
        }

        VirtualBackgroundItem virtualBackgroundItem = findItemByUuid(uuid);
        if (virtualBackgroundItem == null) {
            HCLog.error(TAG, "handleUploadResult failed, Not found user defined item uuid " + uuid);
            return;
        }

        AuditTaskUTModel auditTaskUTModel = new AuditTaskUTModel();
        auditTaskUTModel.setResult(uploadAuditFileResult.getResult().getValue());
        auditTaskUTModel.setConfId(getCurrentConfId());
        auditTaskUTModel.setImgId(uuid);
        auditTaskUTModel.setFileId(uploadAuditFileResult.getFileId());
        auditTaskUTModel.setIsBackScan(isReUploadState(virtualBackgroundItem.getAuditStateEnum()));

        String jsonData = JsonUtils.toJson(auditTaskUTModel);
        BizServices.getEventReporter().reportEvent("UploadResult", jsonData);

        //如果uploadAuditFileResult.getTaskId() != uuid，则是错误的结果，忽略此结果
        if (!TextUtils.equals(uploadAuditFileResult.getTaskId(), uuid)) {
            HCLog.warning(TAG, "handleUploadResult ignore, taskId not equals uuid , taskId is "
                    + RouterUtil.resolveTarget(uploadAuditFileResult.getTaskId())
                    + " ,uuid is " + RouterUtil.resolveTarget(uuid));
            final AuditState nextSubState = virtualBackgroundItem.getAuditStateEnum()
                    == AuditState.RE_UPLOADING ? AuditState.AVAILABLE : AuditState.UPLOAD_ERR;
            virtualBackgroundItem.setAuditState(nextSubState);
            saveItems();
            EventBus.getDefault().post(new VirtualBackgroundHolder(virtualBackgroundItem));
            return;
        }
        UploadAuditFileResultType uploadAuditFileResultType = uploadAuditFileResult.getResult();
        String fileId = uploadAuditFileResult.getFileId();
        switch (uploadAuditFileResultType) {
            // The fileId is stored before reportItem because reportAuditTask and
            // handleReportResult identify the item by it. The REPORTING state set there is what
            // the save at the end writes.
            case UPLOAD_RESULT_NEED_AUDIT:
                // 上传图片，立刻上报
                virtualBackgroundItem.setFileId(fileId);
                reportItem(virtualBackgroundItem);
                break;
            case UPLOAD_RESULT_NOT_NEED_AUDIT:
                // 如果不需要审核，将审核状态设置为"审核结果为跳过"
                virtualBackgroundItem.setFileId(fileId);
                virtualBackgroundItem.setAuditState(AuditState.RES_SKIPPED);
                EventBus.getDefault().post(new VirtualBackgroundHolder(virtualBackgroundItem));
                break;
            default:
                // Any other upload result falls back to AVAILABLE for a re-upload and to
                // UPLOAD_ERR otherwise.
                final AuditState nextSubState = virtualBackgroundItem.getAuditStateEnum()
                        == AuditState.RE_UPLOADING ? AuditState.AVAILABLE : AuditState.UPLOAD_ERR;
                virtualBackgroundItem.setAuditState(nextSubState);
                EventBus.getDefault().post(new VirtualBackgroundHolder(virtualBackgroundItem));
                break;
        }
        saveItems();
    }

    /**
     * Reads the user's own backgrounds from the store again, so items added on the settings page
     * are seen; the items found are changed in place and written back by saveItems.
     */
    public final synchronized List<VirtualBackgroundItem> getUserDefinedItems() {
        userDefinedItems = UserCustomListStore.getInstance(AppContextHolder.getContext()).loadItems();
        return userDefinedItems;
    }

    /**
     * A change reaches the store only if the changed item is in this list when the save runs, that
     * is, before another lookup replaces the list. Nothing is written before the first read.
     */
    public final synchronized void saveItems() {
        if (userDefinedItems != null) {
            UserCustomListStore.getInstance(AppContextHolder.getContext()).saveItems(userDefinedItems);
        }
    }

    /**
     * 缓存对象
     *
     * @param virtualBackgroundItem VirtualBackgroundItem
     */
    public void cacheItem(VirtualBackgroundItem virtualBackgroundItem) {
        // Replaces any item cached earlier for the same account.
        itemCache.put(ConfUiConfig.getInstance().getAccountId(), virtualBackgroundItem);
    }

    /**
     * These three verdicts are sent to handleRejectOperation instead of handleOperation.
     */
    public boolean isRetryableResult(AuditTaskResultType resultType) {
        return resultType == AuditTaskResultType.AUDIT_TASK_RESULT_REJECT
                || resultType == AuditTaskResultType.AUDIT_TASK_RESULT_DUBIOUS
                || resultType == AuditTaskResultType.AUDIT_TASK_RESULT_VALIDATE;
    }

    /**
     * The instance is created when this holder class is first initialized, and the JVM's class
     * initialization makes that happen only once.
     */
    public static class SingletonHolder {
        public static final AuditStateManager instance = new AuditStateManager();

        public static AuditStateManager getInstance() {
            return AuditStateManager.SingletonHolder.instance;
        }
    }
}
