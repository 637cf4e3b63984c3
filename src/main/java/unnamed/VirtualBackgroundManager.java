/*
 * Chooses between two background paths, one through cloudBackgroundApi and one through
 * localBackgroundManager, and exposes a single process-wide instance. The constructor registers
 * three SDK callbacks. Device notifications deliver operation results, conference-state changes
 * update the support flag, and conference end resets it. setVirtualBackground stores the
 * parameters and picks the cloud path only when support is on, no cloud exception is recorded and
 * enabling is requested. SdkCallbacks that callers pass in are queued and answered by the next
 * device notification. cloudExceptionOccurred is shared state: server errors set it, and joins,
 * conference end and successful enables clear it.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.MediaCapControlOperateType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.MediaCapControlResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class VirtualBackgroundManager {

    public final ConfDeviceNotifyCallback deviceNotifyCallback =
            new ConfDeviceNotifyCallback() {

                @Override
                public void onCloudVirtualBackgroundErrorNotify(MediaCapControlResult mediaCapControlResult) {
                    HCLog.info("VirtualBackgroundManager",
                            " onCloudVirtualBackgroundErrorNotify:" + mediaCapControlResult.getOperate() + " error:"
                                    + mediaCapControlResult.getErrorCode());
                    // While support is off or an exception is recorded, every queued callback is
                    // failed with the result's error code, even if that code is success.
                    if (!isSupportedAndNoException()) {
                        notifyCallbacks(false, mediaCapControlResult);
                        return;
                    }

                    // Only the enable operation is checked for errors. Any other operation posts a
                    // camera-off event and reports success, whatever its error code.
                    if (mediaCapControlResult.getOperate()
                            == MediaCapControlOperateType.HRTC_MEDIA_CAP_CONTROL_OPERATE_TYPE_ENABLE) {
                        if (mediaCapControlResult.getErrorCode() == SDKERR.SDKERR_SUCCESS) {
                            EventBus.getDefault().post(new CameraStateEvent(isCloudPreviewEnabled()));
                            // removeLocalPreview also clears cloudExceptionOccurred, so a
                            // successful enable recovers from an earlier server error.
                            removeLocalPreview();
                            notifyCallbacks(true, mediaCapControlResult);
                        } else {
                            // A failed enable marks the exception first, so later calls to
                            // isSupportedAndNoException return false and setVirtualBackground
                            // falls back to the local path.
                            handleServerException();
                            notifyCallbacks(false, mediaCapControlResult);
                        }

                    } else {
                        EventBus.getDefault().post(new CameraStateEvent(false));
                        notifyCallbacks(true, mediaCapControlResult);
                    }
                }
            };

    /**
     * Both notifications go through handleSupportChanged, so they obey the same rules for
     * exceptions and changes.
     */
    public final ConfStateNotifyCallback confStateNotifyCallback =
            new ConfStateNotifyCallback() {

                @Override
                public void onConfIsSupportCloudVirtualBackgroundChanged(boolean isSupport) {
                    HCLog.info("VirtualBackgroundManager", " onConfIsSupportCloudVirtualBackgroundChanged:" + isSupport);
                    handleSupportChanged(isSupport);
                }

                @Override
                public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
                    if (meetingInfo == null) {
                        HCLog.error("VirtualBackgroundManager", " onMeetingInfoChanged, meetingInfo is null!");
                        return;
                    }
                    HCLog.info("VirtualBackgroundManager",
                            " onMeetingInfoChanged, getIsSupportCloudVirtualBackground:" + meetingInfo.getIsSupportCloudVirtualBackground());
                    handleSupportChanged(meetingInfo.getIsSupportCloudVirtualBackground());
                }
            };

    public final ConfMgrNotifyCallback confMgrNotifyCallback =
            new ConfMgrNotifyCallback() {

                @Override
                public void onConfEndedNotify(SDKERR reason, String conferenceId, ConfEndInfo endInfo) {
                    // The exception flag is cleared before support is turned off, so the next
                    // conference starts with no exception recorded and support off until a join
                    // result or a support notification turns it on.
                    cloudExceptionOccurred = false;
                    applyLocalSupport(false);
                }
            };

    public final StateListener cloudBackgroundApi;

    public final VirtualBackgroundController localBackgroundManager;

    /**
     * A copy-on-write list lets notifyCallbacks remove entries while it iterates, and lets callers
     * add entries at any time.
     */
    public final CopyOnWriteArrayList<SdkCallback<MediaCapControlResult>> resultCallbacks;

    public boolean cloudExceptionOccurred = false;

    /**
     * Null until the first non-null setVirtualBackground or initDefaultVirtualBackground.
     * enableVirtualBackground does nothing while it is null.
     */
    public VirtualBackgroundParam virtualBackgroundParam;

    public VirtualBackgroundManager() {
        HCLog.info("VirtualBackgroundManager", " new VirtualBackgroundManager " + this);
        this.cloudBackgroundApi = new CloudBackgroundApiImpl();
        this.localBackgroundManager = new CloudVirtualBackgroundImpl();
        this.resultCallbacks = new CopyOnWriteArrayList<>();
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(deviceNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
    }

    /**
     * All three conditions must hold: the preview switch is on, support is present with no
     * exception, and isLocalVirtualBackgroundOn is false.
     */
    public boolean canUseCloudBackground() {
        return isCloudPreviewEnabled() && isSupportedAndNoException() && !isLocalVirtualBackgroundOn();
    }

    public boolean isSupportedAndNoException() {
        return localBackgroundManager.isSupportCloudVirtualBackground() && !cloudExceptionOccurred;
    }

    // 设置是否支持云端虚拟背景
    public final void applyLocalSupport(boolean supportState) {
        localBackgroundManager.setSupportCloudVirtualBackground(supportState);
    }

    public boolean isVirtualBackgroundEnabled() {
        // With support and no exception, the answer comes from localBackgroundManager's disabled
        // flag. Otherwise it comes from cloudBackgroundApi.isActive().
        if (isSupportedAndNoException()) {
            return isLocalVirtualBackgroundOn();
        } else {
            return isCloudEnabled();
        }
    }

    // 本地虚拟背景是否开启
    public final boolean isLocalVirtualBackgroundOn() {
        return !localBackgroundManager.isCloudVirtualBackgroundDisabled();
    }

    public final boolean isCloudPreviewEnabled() {
        // Only a configured value of exactly 1 counts as enabled; 0 or any other value gives
        // false.
        return UsgConfigCache.getInstance(AppContextHolder.getApplication())
                .getSwitchConfig()
                .getEnableCloudVirtualPreview()
                == 1;
    }

    public final boolean isCloudEnabled() {
        return cloudBackgroundApi.isActive();
    }

    public void initDefaultVirtualBackground() {
        // An existing parameter object is changed in place, so anyone holding the same reference
        // sees the reset to open mode with an empty path and name.
        if (virtualBackgroundParam == null) {
            virtualBackgroundParam = new VirtualBackgroundParam();
        }
        virtualBackgroundParam.setMode(VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_OPEN);
        virtualBackgroundParam.setImagePath("");
        virtualBackgroundParam.setImageName("");
    }

    public void setVirtualBackgroundWithCallback(VirtualBackgroundParam param, SdkCallback<MediaCapControlResult> callback) {
        if (callback != null) {
            // The callback is queued before the parameters are applied, and it is answered by
            // whichever device notification arrives next, which may not be the one this call
            // causes.
            this.resultCallbacks.add(callback);
        }
        setVirtualBackground(param);
    }

    public void setVirtualBackground(VirtualBackgroundParam param) {
        // A null param is ignored, but a callback queued by setVirtualBackgroundWithCallback stays
        // in the queue.
        if (param == null) {
            HCLog.warning("VirtualBackgroundManager", " setVirtualBackground virtualBackgroundParam is null!");
            return;
        }
        HCLog.info("VirtualBackgroundManager", " setVirtualBackground: " + param);
        this.virtualBackgroundParam = param;

        // For example, with support on, no exception and enable true, the cloud path runs. Turning
        // enable off, or any recorded exception, sends the same call down the local path.
        if (isSupportedAndNoException() && this.virtualBackgroundParam.isEnableVirtualBackground()) {
            applyCloudVirtualBackground();
        } else {
            applyLocalVirtualBackground();
        }
    }

    // 开启虚拟背景情况 使用云端画面处理
    public final void applyCloudVirtualBackground() {
        // The parameters always reach localBackgroundManager. When the cloud preview switch is on,
        // the method stops here and skips both the image fallback and setViewEventListener.
        this.localBackgroundManager.setVirtualBackground(virtualBackgroundParam);
        if (isCloudPreviewEnabled()) {
            return;
        }

        // 图片模式但未设置图片时恢复默认虚拟背景
        if (this.virtualBackgroundParam.getMode() == VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_IMAGE
                && TextUtils.isEmpty(this.virtualBackgroundParam.getImageName())) {
            initDefaultVirtualBackground();
        }

        cloudBackgroundApi.setViewEventListener(virtualBackgroundParam);
    }

    public final void applyLocalVirtualBackground() {
        cloudBackgroundApi.setViewEventListener(virtualBackgroundParam);
        // The release runs 1000 ms later on the main thread. releaseIfNeeded checks the state
        // again when it runs, so enabling again within that second keeps the background from being
        // closed.
        if (localBackgroundManager.isSupportCloudVirtualBackground()) {
            MainThreadExecutor.getInstance()
                    .postDelayed(this::releaseIfNeeded, 1000L);
        }
    }

    public void onJoinConfResult(JoinConfResultInfo joinConfResultInfo) {
        // Each join starts with no exception recorded. Support stays false unless both the join
        // result and its control result are present.
        cloudExceptionOccurred = false;
        boolean isSupportCloudVirtualBackground = false;
        if (joinConfResultInfo != null && joinConfResultInfo.getControlResult() != null) {
            isSupportCloudVirtualBackground = joinConfResultInfo.getIsSupportCloudVirtualBackground();
            HCLog.info("VirtualBackgroundManager", " joinConfResultInfo, supportCloudVirtualBackground:"
                    + isSupportCloudVirtualBackground
                    + " enableVirtualBackground:"
                    + isEnableSuccess(joinConfResultInfo.getControlResult().getVirtualBackgroundResult()));
        }
        applyLocalSupport(isSupportCloudVirtualBackground);
    }

    public void enableVirtualBackground(boolean enable,
            SdkCallback<MediaCapControlResult> callback) {
        if (virtualBackgroundParam == null) {
            return;
        }
        // When virtualBackgroundParam is null, the method returns before this point, so the
        // callback is never queued or answered.
        if (callback != null) {
            this.resultCallbacks.add(callback);
        }
        // The value returned by setEnableVirtualBackground is what gets applied. If it were null,
        // setVirtualBackground would only log and return.
        setVirtualBackground(virtualBackgroundParam.setEnableVirtualBackground(enable));
    }

    /**
     * True only for an enable operation that reports SDKERR_SUCCESS. A null result gives false.
     */
    public final boolean isEnableSuccess(MediaCapControlResult mediaCapControlResult) {
        if (mediaCapControlResult == null) {
            return false;
        }
        return mediaCapControlResult.getOperate()
                == MediaCapControlOperateType.HRTC_MEDIA_CAP_CONTROL_OPERATE_TYPE_ENABLE
                && mediaCapControlResult.getErrorCode() == SDKERR.SDKERR_SUCCESS;
    }

    public final void handleSupportChanged(boolean isSupport) {
        // While a server exception is recorded, support changes are ignored until a join, a
        // conference end or a successful enable clears it.
        if (cloudExceptionOccurred) {
            return;
        }

        // Only a real change is applied, and then the current parameters are reapplied so the path
        // matches the new support state.
        if (isSupport != localBackgroundManager.isSupportCloudVirtualBackground()) {
            HCLog.info("VirtualBackgroundManager", " handleSupportCloudVirtualBackgroundChanged ：" + isSupport);
            applyLocalSupport(isSupport);
            setVirtualBackground(virtualBackgroundParam);
        }

    }

    private void releaseIfNeeded() {
        // Closes the local processing when the stored parameters have enabling off or an exception
        // is recorded. A null param with no exception leaves it open.
        if ((virtualBackgroundParam != null && !virtualBackgroundParam.isEnableVirtualBackground())
                || cloudExceptionOccurred) {
            this.localBackgroundManager.closeVirtualBackground();
        }

    }

    public void handleServerException() {
        HCLog.info("VirtualBackgroundManager", " handle Cloud Virtual Background Server Exception. ");
        // The flag is set first, so the listener update and any setVirtualBackground call made
        // after this already see support as unusable.
        cloudExceptionOccurred = true;
        cloudBackgroundApi.setViewEventListener(virtualBackgroundParam);
        this.localBackgroundManager.closeVirtualBackground();
        EventBus.getDefault().post(new CameraStateEvent(false));
    }

    public final void removeLocalPreview() {
        // The exception flag is cleared even when the method returns early below.
        cloudExceptionOccurred = false;
        if (!isCloudPreviewEnabled() || virtualBackgroundParam == null || !virtualBackgroundParam.isEnableVirtualBackground()) {
            return;
        }
        // 从父布局中移除本地视图
        View webview = NativeSDK.getRenderApi().getLocalView();
        if (webview != null && webview.getParent() instanceof ViewGroup) {
            ((ViewGroup) webview.getParent()).removeView(webview);
        }
        cloudBackgroundApi.release();
    }

    public final void notifyCallbacks(boolean success, MediaCapControlResult result) {
        for (SdkCallback<MediaCapControlResult> callback : resultCallbacks) {
            resultCallbacks.remove(callback);
            if (callback == null) {
                continue;
            }
            if (success) {
                callback.onSuccess(result);
            } else {
                // On the failure path the result's error code is passed on, so the result must be
                // non-null here.
                callback.onFailed(result.getErrorCode());
            }
        }
        // Callbacks are one-shot. Iteration uses a snapshot, so callbacks added during delivery
        // are not called and stay queued for the next result.
    }

    public static VirtualBackgroundManager getInstance() {
        // The instance is created, and its SDK callbacks registered, the first time
        // SingletonHolder is loaded, which happens on the first getInstance call.
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {

        public static final VirtualBackgroundManager instance = new VirtualBackgroundManager();

        public static VirtualBackgroundManager getInstance() {
            return instance;
        }
    }
}
