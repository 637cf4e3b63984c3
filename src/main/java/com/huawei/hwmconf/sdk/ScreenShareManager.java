/*
 * A singleton that runs screen sharing in a data conference, holding the capture size, the sharing
 * and annotating flags and the binding to ScreenRecorderService, which does the projection.
 * startScreenCapture stores the projection intent and a pending callback, sizes the capture buffer
 * and hands a CastShareConfig to the cast manager and the strategy. Later,
 * onShareEvent(TYPE_START) calls startShareScreen, which starts the share on the ConfInstance,
 * binds the recorder service, notifies DataConfManager and completes the stored callback once.
 * Both stop paths release the projection, unbind and stop the service, clear the flag and report a
 * stop reason. screenSharing and annotating are written only while the write lock is held;
 * rejoinAudioSwitch keeps the audio-share setting so it can be reapplied when the service next
 * connects.
 */
package com.huawei.hwmconf.sdk;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AppContextHolder;
import unnamed.CastShareManager;
import unnamed.ConfInstance;
import unnamed.DataConfStrategyProvider;
import unnamed.ShareStateHelper;
import unnamed.TupConfig;

public class ScreenShareManager {
    public static final String TAG = "ScreenShareManager";

    /**
     * Stops the share when the long-press-back action arrives; getInstance builds the manager if
     * none exists yet.
     */
    public static class LongPressBackBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null && intent == null) {
                return;
            }
            if ("android.intent.action.LONGPRESS_BACK_KEY".equals(intent.getAction())) {
                HCLog.info(TAG, " Receive android.intent.action.LONGPRESS_BACK_KEY");
                ScreenShareManager.getInstance().stopShareScreen();
            }
        }
    }

    // mediaprojection的上下文
    public Intent projectionIntent;

    // 静态成员属性
    public static volatile ScreenShareManager instance;

    // 计算的窗口的像素大小
    public int bufferWidth;
    public int bufferHeight;
    public int densityDpi;

    // 当前的像素大小
    public int currentBufferWidth;
    public int currentBufferHeight;
    public int shareFrameRate;

    public WindowManager windowManager;

    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected, so it is null between
     * bindService and connection; releaseProjectionLockedService relies on that to choose between
     * unbinding now and setting unbindPending.
     */
    public ScreenRecorderService recorderService;

    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    public boolean screenSharing = false;
    public boolean annotating = false;
    public SdkCallback<Void> shareCallback = null;
    /**
     * True when a release came before the service connected; onServiceConnected then unbinds
     * instead of starting projection. startProjectionLockedService resets it.
     */
    public boolean unbindPending = false;

    /**
     * Null means no audio-share setting is waiting to be reapplied.
     */
    public Boolean rejoinAudioSwitch = null;

    /**
     * Double-checked locking on the volatile field; only the first call constructs, and so
     * registers the conference callback with the native SDK, only once.
     */
    public static ScreenShareManager getInstance() {
        if (instance == null) {
            synchronized (ScreenShareManager.class) {
                if (instance == null) {
                    instance = new ScreenShareManager();
                }
            }
        }
        return instance;
    }

    public void startScreenCapture(Intent intent, SdkCallback<Void> callback) {
        // A null intent fails at once with SDKERR_UNKOWN and leaves all state untouched.
        if (intent == null) {
            if (callback != null) {
                callback.onFailed(SDKERR.SDKERR_UNKOWN);
            }
            return;
        }
        // Kept for startShareScreen, which completes it once the share actually starts; this
        // method does not start sharing.
        shareCallback = callback;
        projectionIntent = intent;
        // If no WindowManager can be obtained, calculateBufferSize returns early and the earlier
        // buffer values, or zero, are used.
        calculateBufferSize();
        currentBufferWidth = bufferWidth;
        shareFrameRate = 4;
        currentBufferHeight = bufferHeight;
        HCLog.info(TAG, " mCurrentBufferWidth: " + currentBufferWidth + " mCurrentBufferHeight: " + currentBufferHeight);

        CastShareConfig castShareConfig = new CastShareConfig();
        castShareConfig.setFrameRate(8);
        castShareConfig.setWidth(bufferWidth);
        castShareConfig.setHeight(bufferHeight);
        castShareConfig.setCastType(CastType.CAST_TYPE_SCREEN);
        // A cast share (CastShareManager) captures the screen with this config and projection intent.
        CastShareManager.getInstance().castShareConfig = castShareConfig;
        CastShareManager.getInstance().shareIntent = intent;

        DataConfStrategyProvider.getStrategy().updateCastConfig(castShareConfig);
    }

    /**
     * 停共享
     */
    public SDKERR stopShareScreen() {
        HCLog.info(TAG, " enter stopShareScreen mIsScreenSharing: " + screenSharing);
        // The write lock keeps a stop from interleaving with start, event-driven stop or
        // annotation changes.
        lock.writeLock().lock();
        try {
            // When not sharing, this still returns success and sends no notification, so repeated
            // stops have no further effect.
            if (screenSharing) {
                releaseProjection();
                stopProjectionSession();
                screenSharing = false;
                // A stop made through this method always reports TOKEN_SNATCHED as the reason.
                DataConfManager.getIns().notifyStopScreenShare(SharingStopReason.TOKEN_SNATCHED);
            }
            return SDKERR.SDKERR_SUCCESS;
        } catch (RuntimeException e) {
            HCLog.error(TAG, " stopShareScreen error " + e.toString());
            return SDKERR.SDKERR_UNKOWN;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 自动停共享
     */
    public void stopShareScreenForEvent(final DataConfConstant.ShareEvent event, boolean forceNotify) {
        HCLog.info(TAG, " enter stopShareScreen mIsScreenSharing: " + screenSharing +" state: " + event);
        lock.writeLock().lock();
        try {
            if (!screenSharing) {
                // 当前没有在共享直接返回
                return;
            }

            releaseProjection();
            if (event == DataConfConstant.ShareEvent.TYPE_STOP) {
                stopProjectionSession();
            }
            screenSharing = false;
            if (forceNotify || TupConfig.isScreenShareHandle()) {
                // 通知上层停共享成功
                SharingStopReason sharingStopReason = SharingStopReason.TOKEN_SNATCHED;
                if (event == DataConfConstant.ShareEvent.TYPE_NETWORK_ERROR) {
                    sharingStopReason = SharingStopReason.NETWORK_ERROR;
                }

                DataConfManager.getIns().notifyStopScreenShare(sharingStopReason);
            }
        } catch (RuntimeException e) {
            HCLog.error(TAG, " stopShareScreen error " + e.toString());
        } finally {
            lock.writeLock().unlock();
        }
    }

    public ReadWriteLock getLock() {
        return lock;
    }

    public boolean isAnnotating() {
        return annotating;
    }

    public boolean isScreenSharing() {
        return screenSharing;
    }

    /**
     * 计算采集的缓冲区大小
     */
    public void calculateBufferSize() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        if (windowManager == null) {
            windowManager = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager == null) {
            HCLog.error(TAG, "localWindowManager is null");
            return;
        }

        // On a tablet in multi-window or PC freeform mode, width and height come from the physical
        // display mode with the longer side as width; density values still come from the
        // getRealMetrics call above.
        if (LayoutUtil.isTabletDevice(AppContextHolder.getContext())) {
            Display display = windowManager.getDefaultDisplay();
            Display.Mode mode = display.getMode();
            display.getRealMetrics(localDisplayMetrics);
            if (!LayoutUtil.isMultiWindowMode(AppContextHolder.getContext()) && !LayoutUtil.isPcFreeformMode(AppContextHolder.getContext())) {
                windowManager.getDefaultDisplay().getRealMetrics(localDisplayMetrics);
            } else {
                localDisplayMetrics.widthPixels = Math.max(mode.getPhysicalWidth(), mode.getPhysicalHeight());
                localDisplayMetrics.heightPixels = Math.min(mode.getPhysicalWidth(), mode.getPhysicalHeight());
            }
        } else {
            windowManager.getDefaultDisplay().getRealMetrics(localDisplayMetrics);
        }

        // 像素密度
        densityDpi = localDisplayMetrics.densityDpi;

        // Integer halving example: 1080x2340 at density 3.0 gives 1080/2 = 540, which passes, so
        // the buffer is 540x1170; 720x1280 at density 2.0 gives 360 and falls through to the
        // memory check.
        if (Math.min(localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels) / 2 >= 540
            && localDisplayMetrics.density >= 2.f)  {
            bufferWidth = localDisplayMetrics.widthPixels / 2;
            bufferHeight = localDisplayMetrics.heightPixels / 2;
        } else {
            ActivityManager activityManager = (ActivityManager) AppContextHolder.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // With a memory class of 128 or less the buffer is halved, so 720x1280 becomes
            // 360x640; otherwise, or when there is no ActivityManager, the full 720x1280 is kept.
            if (activityManager != null && 128 >= activityManager.getMemoryClass())    {
                bufferWidth = localDisplayMetrics.widthPixels / 2;
                bufferHeight = localDisplayMetrics.heightPixels / 2;
                HCLog.info(TAG, "memoryClass=" + activityManager.getMemoryClass());
            } else {
                bufferWidth = localDisplayMetrics.widthPixels;
                bufferHeight = localDisplayMetrics.heightPixels;
            }
        }
    }

    /**
     * Registers the conference-end callback that clears rejoinAudioSwitch.
     */
    public ScreenShareManager() {
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
    }

    /**
     * 开始标注
     */
    public void beginAnnotation() {
        HCLog.info(TAG, " enter asBeginAnnotation ");
        lock.writeLock().lock();
        try {
            SDKERR result = DataConfStrategyProvider.getStrategy().startShareView();
            HCLog.info(TAG, " asBeginAnnotation result: " + result);
            // The flag changes only on SDKERR_SUCCESS; an error result or exception leaves
            // annotating as it was.
            if (result == SDKERR.SDKERR_SUCCESS) {
                annotating = true;
            }
        } catch (RuntimeException e) {
            HCLog.error(TAG, " asBeginAnnotation error " + e.toString());
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 结束标注
     */
    public void endAnnotation() {
        HCLog.info(TAG, " enter asEndAnnotation ");
        lock.writeLock().lock();
        try {
            SDKERR result = DataConfStrategyProvider.getStrategy().resumeShare();
            HCLog.info(TAG, " asEndAnnot result: " + result);
            if (result == SDKERR.SDKERR_SUCCESS) {
                annotating = false;
            }
        } catch (RuntimeException e) {
            HCLog.error(TAG, " asEndAnnotation error " + e.toString());
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 刷新共享状态
     */
    public void onShareEvent(DataConfConstant.ShareEvent state) {
        // TYPE_START starts a share only if none is running; TYPE_USER_EJECTED stops without
        // forcing notification, and any other event stops with forced notification.
        switch (state) {
            case TYPE_START:
                if (!isScreenSharing()) {
                    startShareScreen();
                }
                break;
            case TYPE_USER_EJECTED:
                if (isScreenSharing()) {
                    stopShareScreenForEvent(state, false);
                }
                break;
            default:
                if (isScreenSharing()) {
                    stopShareScreenForEvent(state, true);
                }
                break;
        }
    }

    public void stopRecordingService() {
        // Does nothing until the service has connected.
        if (recorderService != null) {
            recorderService.initShareAudio();
        }
    }

    public final void stopProjectionSession() {
        DataConfStrategyProvider.getStrategy().release();
    }

    /**
     * 释放屏幕共享
     */
    public void releaseProjection() {
        // Clearing the cached WindowManager makes the next calculateBufferSize fetch it again.
        windowManager = null;
        releaseProjectionLockedService();
    }

    public final void releaseProjectionLockedService() {
        HCLog.info(TAG, "releaseProjectionLockedService");
        final Intent serviceIntent = new Intent(AppContextHolder.getContext(), ScreenRecorderService.class);
        if (recorderService != null) {
            recorderService.release();
            AppContextHolder.getContext().unbindService(serviceConnection);
        } else {
            unbindPending = true;
            HCLog.info(TAG, "releaseProjectionLockedService mService is null");
        }
        // stopService runs whether or not the service connected, so a service that was bound but
        // not yet connected is stopped as well.
        AppContextHolder.getContext().stopService(serviceIntent);
    }

    public boolean isBufferSizeChanged(int width, int height) {
        // Recomputing overwrites bufferWidth and bufferHeight, so after rotation a call with
        // 540x1170 that now computes 1170x540 returns true and the fields hold the new size.
        calculateBufferSize();
        return width != bufferWidth || height != bufferHeight;
    }

    public final ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR reason, String strUUID, ConfEndInfo teaNotifyEndConfRsp) {
            // Ending the conference drops any saved audio setting so it is not carried into the
            // next conference.
            rejoinAudioSwitch = null;
        }
    };

    public void setAudioEnabled(boolean enable) {
        if (recorderService != null) {
            recorderService.setInAudioShare(enable);
        }
    }

    public void saveRejoinAudioSwitch() {
        if (recorderService == null) {
            HCLog.warning(TAG, " setRejoinAudioSwitch service is null ");
            return;
        }
        // Records the service's audio-share state only while sharing; otherwise any earlier saved
        // value stays.
        if (screenSharing) {
            rejoinAudioSwitch = recorderService.isInAudioShare();
        }
        HCLog.info(TAG, " setRejoinAudioSwitch isScreenSharing : " + screenSharing +
                " , rejoinAudioSwitch : " + rejoinAudioSwitch);
    }

    public final void startDataConfAsShareLocked() {
        HCLog.info(TAG, " enter startDataConfAsShareLocked");
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        // With no conference instance, the share is not started and nothing reports this to the
        // caller.
        if (conf == null) {
            HCLog.info(TAG, " startDataConfAsShareLocked conf is null ");
            return;
        }
        DataConfManager.getIns().setDataCodecVersion();
        // 设置共享参数
        conf.setAsParamPair(9L, 6L);
        conf.setAsParamPair(40L, 8L);
        // 开始共享
        conf.startAs();

    }

    public void startShareScreen() {
        HCLog.info(TAG, " enter startShareScreen mIsScreenSharing: " + screenSharing);
        lock.writeLock().lock();
        try {
            // screenSharing is set before the start steps, so it stays true if one of them throws.
            if (!screenSharing) {
                screenSharing = true;
                startDataConfAsShareLocked();
                startProjectionService();
                DataConfManager.getIns().notifyStartScreenShare();
            }

            // Completes the pending callback even if sharing was already running; the field is
            // cleared before onSuccess so the callback fires only once.
            if (shareCallback != null) {
                SdkCallback<Void> callback = shareCallback;
                shareCallback = null;
                callback.onSuccess(null);
            }
        } catch (RuntimeException e) {
            HCLog.error(TAG, " startShareScreen error " + e.toString());
            // On a runtime failure the pending callback is neither completed nor cleared; the
            // error is reported through ShareStateHelper instead.
            ShareStateHelper.reportError(
                    DataConfConstant.ConfShareErrorCode.START_MEDIA_PROJECTION_FAILED.getErrorCode());
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final void startProjectionService() {
        // Clearing the cached WindowManager makes the next size calculation fetch a fresh one.
        windowManager = null;
        startProjectionLockedService();
    }

    public final void startProjectionLockedService() {
        HCLog.info(TAG, "startProjectionLockedService");
        // Reset so the connection about to be made starts projection instead of unbinding at once.
        unbindPending = false;
        Context context = AppContextHolder.getContext();
        context.bindService(new Intent(context, ScreenRecorderService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if (iBinder != null) {
                recorderService = ((ScreenRecorderService.LocalBinder) iBinder).getService();
                // A release that came before the connection unbinds at once without starting
                // projection; recorderService is still assigned here.
                if (unbindPending) {
                    AppContextHolder.getContext().unbindService(serviceConnection);
                } else {
                    recorderService.startProjection();
                    // A saved audio-share setting is applied once to the new service and then
                    // cleared.
                    if (rejoinAudioSwitch != null) {
                        recorderService.setInAudioShare(rejoinAudioSwitch);
                        rejoinAudioSwitch = null;
                    }
                }
            } else {
                HCLog.error(TAG, "bind ScreenRecorderService return null binder");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            recorderService = null;
        }
    };

}
