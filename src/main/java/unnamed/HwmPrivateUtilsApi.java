/*
 * Java facade over the native IHwmPrivateUtils singleton. Each native call is timed, and one
 * taking over a second is logged as an error under the tag SDK. netDetect, queryAuditTask,
 * reportAuditTask and uploadAuditFile are asynchronous: each parks its SdkCallback in
 * CallbackManager under the method's name before the native call, and on a non-zero status takes
 * it back and reports onFailed. The other calls return the status mapped by SDKERR.enumOf, the raw
 * int (getMediaTransMode) or nothing. Notification listeners live in a list shared with a native
 * bridge set up in the constructor.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateUtilsResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateUtils;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsResultCallback;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.AuditTaskResultList;
import com.huawei.hwmsdk.model.result.ReportAuditTaskInfo;
import com.huawei.hwmsdk.model.result.UploadAuditFileInfo;
import com.huawei.hwmsdk.model.result.UploadAuditFileResult;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HwmPrivateUtilsApi extends SdkApi {
    /**
     * Handed to the notify bridge built in the constructor; copy-on-write gives any traversal a
     * stable snapshot while add or remove run.
     */
    public CopyOnWriteArrayList<IHwmPrivateUtilsNotifyCallback> notifyCallbacks;
    /**
     * Initialized before the constructor body, so the result bridge receives a non-null list; this
     * class never adds to it.
     */
    public CopyOnWriteArrayList<IHwmPrivateUtilsResultCallback> resultCallbacks = new CopyOnWriteArrayList<>();

    public HwmPrivateUtilsApi(long nativeHandle) {
        super(nativeHandle);
        // The notify bridge is built only after notifyCallbacks is assigned on the next line;
        // built earlier, it would be handed null.
        IHwmPrivateUtils.getInstance().setPrivateUtilsResultCallback(new IPrivateUtilsResultCallback(this.resultCallbacks).getcPointer());
        this.notifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateUtils.getInstance().setPrivateUtilsNotifyCallback(new IPrivateUtilsNotifyCallback(this.notifyCallbacks).getcPointer());
    }

    public void netDetect(int interval, SdkCallback<Void> sdkCallback) {
        // Registered before the native call so a result arriving during or right after the call
        // can find it.
        CallbackManager.getInstance().putCallback("netDetect", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int netDetect = IHwmPrivateUtils.getInstance().netDetect(interval);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The timing check only logs; it never changes the outcome.
        if (elapsed > 1000) {
            HCLog.error("SDK", "netDetect spent " + elapsed);
        }
        // Zero means the request was accepted and the outcome comes later through the callback.
        // Any other status fails at once: the callback is taken back and, if non-null, told the
        // mapped SDKERR.
        if (netDetect != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "netDetect");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(netDetect));
            }
        }
    }

    /**
     * Synchronous: the native status is mapped straight to SDKERR.
     */
    public SDKERR setLocalIp(String firstIp, String secondIp) {
        long currentTimeMillis = System.currentTimeMillis();
        int localIp = IHwmPrivateUtils.getInstance().setLocalIp(firstIp, secondIp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "setLocalIp spent " + elapsed);
        }
        return SDKERR.enumOf(localIp);
    }

    /**
     * Same asynchronous pattern as netDetect, keyed by "queryAuditTask"; the callback is typed
     * for an AuditTaskResultList.
     */
    public void queryAuditTask(List<ReportAuditTaskInfo> list, SdkCallback<AuditTaskResultList> sdkCallback) {
        CallbackManager.getInstance().putCallback("queryAuditTask", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int queryAuditTask = IHwmPrivateUtils.getInstance().queryAuditTask(list);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "queryAuditTask spent " + elapsed);
        }
        if (queryAuditTask != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "queryAuditTask");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(queryAuditTask));
            }
        }
    }

    /**
     * Same pattern as netDetect, keyed by "reportAuditTask", with the callback typed for a
     * ReportAuditTaskInfo.
     */
    public void reportAuditTask(ReportAuditTaskInfo reportAuditTaskInfo, SdkCallback<ReportAuditTaskInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("reportAuditTask", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int reportAuditTask = IHwmPrivateUtils.getInstance().reportAuditTask(reportAuditTaskInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "reportAuditTask spent " + elapsed);
        }
        if (reportAuditTask != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "reportAuditTask");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(reportAuditTask));
            }
        }
    }

    /**
     * Same pattern again, keyed by "uploadAuditFile", with the callback typed for an
     * UploadAuditFileResult.
     */
    public void uploadAuditFile(UploadAuditFileInfo uploadAuditFileInfo, SdkCallback<UploadAuditFileResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("uploadAuditFile", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int uploadAuditFile = IHwmPrivateUtils.getInstance().uploadAuditFile(uploadAuditFileInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "uploadAuditFile spent " + elapsed);
        }
        if (uploadAuditFile != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "uploadAuditFile");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(uploadAuditFile));
            }
        }
    }

    public SDKERR setNetDetectSrvs(UtilsNetDetectSrvs utilsNetDetectSrvs) {
        long currentTimeMillis = System.currentTimeMillis();
        int netDetectSrvs = IHwmPrivateUtils.getInstance().setNetDetectSrvs(utilsNetDetectSrvs);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "setNetDetectSrvs spent " + elapsed);
        }
        return SDKERR.enumOf(netDetectSrvs);
    }

    public SDKERR addUserTrack(UtilSpecialParam utilSpecialParam) {
        long currentTimeMillis = System.currentTimeMillis();
        int addUserTrack = IHwmPrivateUtils.getInstance().addUserTrack(utilSpecialParam);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "addUserTrack spent " + elapsed);
        }
        return SDKERR.enumOf(addUserTrack);
    }

    public SDKERR addConfMediaTrack(int confType, String domainName) {
        long currentTimeMillis = System.currentTimeMillis();
        int addConfMediaTrack = IHwmPrivateUtils.getInstance().addConfMediaTrack(confType, domainName);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "addConfMediaTrack spent " + elapsed);
        }
        return SDKERR.enumOf(addConfMediaTrack);
    }

    /**
     * Returns the native value unmapped, unlike the calls that return SDKERR.
     */
    public int getMediaTransMode() {
        long currentTimeMillis = System.currentTimeMillis();
        int mediaTransMode = IHwmPrivateUtils.getInstance().getMediaTransMode();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "getMediaTransMode spent " + elapsed);
        }
        return mediaTransMode;
    }

    public void configPublicParam(UtilsPublicParam utilsPublicParam) {
        long currentTimeMillis = System.currentTimeMillis();
        IHwmPrivateUtils.getInstance().configPublicParam(utilsPublicParam);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "configPublicParam spent " + elapsed);
        }
    }

    /**
     * As in configPublicParam, any native status is dropped.
     */
    public void configCustomParam(UtilsCustomParam utilsCustomParam) {
        long currentTimeMillis = System.currentTimeMillis();
        IHwmPrivateUtils.getInstance().configCustomParam(utilsCustomParam);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "configCustomParam spent " + elapsed);
        }
    }

    public SDKERR startEvent(String event) {
        long currentTimeMillis = System.currentTimeMillis();
        int startEvent = IHwmPrivateUtils.getInstance().startEvent(event);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "startEvent spent " + elapsed);
        }
        return SDKERR.enumOf(startEvent);
    }

    public SDKERR finishEvent(String event, UtilSpecialParam utilSpecialParam) {
        long currentTimeMillis = System.currentTimeMillis();
        int finishEvent = IHwmPrivateUtils.getInstance().finishEvent(event, utilSpecialParam);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1000) {
            HCLog.error("SDK", "finishEvent spent " + elapsed);
        }
        return SDKERR.enumOf(finishEvent);
    }

    /**
     * Synchronized so that, among callers of these two methods, the contains check and the add
     * happen as one step. Null and already registered callbacks are ignored, so each listener
     * appears at most once.
     */
    public synchronized void addNotifyCallback(IHwmPrivateUtilsNotifyCallback callback) {
        if (callback != null) {
            if (!this.notifyCallbacks.contains(callback)) {
                this.notifyCallbacks.add(callback);
            }
        }
    }

    /**
     * Removes the single occurrence if present; unknown or null callbacks leave the list
     * unchanged.
     */
    public synchronized void removeNotifyCallback(IHwmPrivateUtilsNotifyCallback callback) {
        this.notifyCallbacks.remove(callback);
    }
}
