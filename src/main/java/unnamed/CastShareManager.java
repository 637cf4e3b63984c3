/*
 * Runs one cast share session at a time: share events become start or stop calls, which change the
 * sharing flag under a write lock, start or stop capture and then tell DataConfManager. Screen
 * casting binds VisionScreenRecorderService and announces the start at once; other cast types go
 * through the video and audio capture steps and announce the start after a 3000 ms timer, only if
 * sharing is still on then. Stopping tears down the recorder service, the capture steps and the
 * timer, then reports a stop reason. A stop that arrives before the service connects is finished
 * by the connection callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.videocapture.VisionScreenRecorderService;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.enums.VideoCaptureType;
import com.huawei.hwmsdk.model.result.CastShareConfig;

import java.util.TimerTask;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 投屏共享管理类
 */
public class CastShareManager {
    private static final String TAG = "CastShareManager";
    /**
     * startCastShare and stopCastShare hold the write lock, so the flag check, the capture calls
     * and the notice run as one step; isCastSharing() reads the flag without it.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * When null, startCapture logs and returns, getCastType returns null, and startCastShare falls
     * back to the timed start notice.
     */
    public CastShareConfig castShareConfig;
    public boolean isCastSharing = false;
    /**
     * Set only while the recorder service is connected; null means a stop has to be finished later
     * in onServiceConnected.
     */
    public VisionScreenRecorderService screenRecorderService;
    /**
     * Result of bindService; unbindRecorderService acts only while it is true and clears it even
     * if unbinding throws.
     */
    public boolean serviceBound;
    public CircleTimer notifyTimer;
    /**
     * Passed to the recorder service as an extra when screen capture starts.
     */
    public Intent shareIntent;
    /**
     * Set when a stop arrives before the service has connected; cleared when a new screen capture
     * starts.
     */
    public boolean waitingForServiceStop = false;

    /**
     * 静态内部类持有单例
     */
    public static class SingletonHolder {
        public static final CastShareManager INSTANCE = new CastShareManager();
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                VisionScreenRecorderService.LocalBinder binder = (VisionScreenRecorderService.LocalBinder) service;
                screenRecorderService = binder.getService();
                // A stop requested before the connection came in is completed here by unbinding
                // right away.
                if (waitingForServiceStop) {
                    unbindRecorderService();
                }
            } else {
                HCLog.error(TAG, " onServiceConnected IBinder is null ");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing it makes a later stop defer through waitingForServiceStop instead of
            // unbinding.
            screenRecorderService = null;
        }
    };

    public CastShareManager() {
        HCLog.info(TAG, " new CastShareManager " + this);
    }

    public static CastShareManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @return VideoCaptureType
     */
    public VideoCaptureType getCaptureType() {
        // MCU servers get texture capture; any other server type, null included, gets an encoded
        // stream.
        ConfServerType confServerType = ConfServerProvider.getInstance().getConfServerType();
        return confServerType == ConfServerType.MCU ? VideoCaptureType.CAPTURE_TYPE_TEXTURE :
                VideoCaptureType.CAPTURE_TYPE_ENCODED_STREAM;
    }

    /**
     * @return CastType
     */
    public CastType getCastType() {
        return castShareConfig != null ? castShareConfig.getCastType() : null;
    }

    /**
     * TYPE_START starts sharing only when not already sharing; every other event stops it only
     * while sharing, and the event decides the release step and the stop reason.
     */
    public void onShareEvent(DataConfConstant.ShareEvent event) {
        if (event == DataConfConstant.ShareEvent.TYPE_START) {
            if (!isCastSharing()) {
                startCastShare();
            }
        } else {
            if (isCastSharing()) {
                stopCastShare(event);
            }
        }
    }

    public final void startCastShare() {
        HCLog.info(TAG, " enter startCastShare mIsCastSharing: " + isCastSharing);
        lock.writeLock().lock();
        try {
            // Checked again under the lock because onShareEvent reads the flag without it.
            if (isCastSharing) {
                return;
            }
            isCastSharing = true;

            DataConfStrategyProvider.getStrategy().startCast(castShareConfig);
            startCapture();
            // Screen casting announces the start now; other cast types, or a null config, announce
            // it through the 3000 ms timer.
            if (castShareConfig != null && castShareConfig.getCastType() == CastType.CAST_TYPE_SCREEN) {
                DataConfManager.getIns().notifyCastShareStarted(getCastType());
            } else {
                startNotifyTimer();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 共享中断，关闭相关能力
     * @param event 事件
     */
    public final void stopCastShare(DataConfConstant.ShareEvent event) {
        lock.writeLock().lock();
        try {
            if (isCastSharing) {
                // Only an explicit stop releases the strategy; network errors and other events
                // leave it as it is.
                if (event == DataConfConstant.ShareEvent.TYPE_STOP) {
                    DataConfStrategyProvider.getStrategy().release();
                }
                stopCapture();
                isCastSharing = false;
                SharingStopReason reason;
                // Every event except a network error, TYPE_STOP included, is reported as
                // TOKEN_SNATCHED.
                if (event == DataConfConstant.ShareEvent.TYPE_NETWORK_ERROR) {
                    reason = SharingStopReason.NETWORK_ERROR;
                } else {
                    reason = SharingStopReason.TOKEN_SNATCHED;
                }
                stopNotifyTimer();
                DataConfManager.getIns().notifyCastShareStopped(reason);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final void startCapture() {
        if (castShareConfig == null){
            HCLog.error(TAG, " startCapture mCastShareConfig is null ");
            return;
        }

        HCLog.info(TAG, " startCapture mCastShareConfig : " + castShareConfig);
        // Screen type starts the recorder service; wireless, HDMI and Type-C start video and then
        // audio capture; any other type starts nothing.
        if (castShareConfig.getCastType() == CastType.CAST_TYPE_SCREEN){
            startScreenCaptureService();
        } else if (castShareConfig.getCastType() == CastType.CAST_TYPE_WIRELESS
                || castShareConfig.getCastType() == CastType.CAST_TYPE_WIRED_HDMI
                || castShareConfig.getCastType() == CastType.CAST_TYPE_WIRED_TYPEC){
            startVideoCapture();
            startAudioCapture();
        }
    }

    public final void startScreenCaptureService() {
        HCLog.info(TAG, " startScreenCaptureService ");
        // Cleared so that a stop left over from an earlier session does not unbind the new
        // connection when it arrives.
        waitingForServiceStop = false;
        Context context = AppContextHolder.getContext();
        Intent serviceIntent = new Intent(context, VisionScreenRecorderService.class);
        serviceIntent.putExtra("KEY_FOR_CAST_SHARE_INTENT", shareIntent);
        String configStr = JsonUtils.toJson(castShareConfig);
        serviceIntent.putExtra("KEY_FOR_CAST_SHARE_CONFIG", configStr);
        // BIND_AUTO_CREATE creates the service if needed; the boolean result decides whether
        // unbindRecorderService later unbinds.
        serviceBound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void startVideoCapture() {
        HCLog.info(TAG, " enter startVideoCapture ");
        if (castShareConfig == null){
            HCLog.error(TAG, " startVideoCapture mCastShareConfig is null ");
            return;
        }
        TupConfig.getFallbackHandler();
        HCLog.info(TAG, " leave startVideoCapture ");
    }

    public final void startAudioCapture() {
        HCLog.info(TAG, " enter startAudioCapture ");
        // Audio capture runs only when the config asks to share audio.
        if (castShareConfig != null && castShareConfig.getIsShareAudio()) {
            TupConfig.getFallbackHandler();
            HCLog.info(TAG, " leave startAudioCapture ");
            return;
        }
        HCLog.info(TAG, " startAudioCapture not share audio ");
    }

    public final void stopScreenProjectionService() {
        HCLog.info(TAG, " stopScreenProjectionService ");
        Intent serviceIntent = new Intent(AppContextHolder.getContext(), VisionScreenRecorderService.class);
        // With no connected service yet, the unbind is left to onServiceConnected; stopService is
        // issued in both cases.
        if (screenRecorderService != null) {
            unbindRecorderService();
        } else {
            waitingForServiceStop = true;
            HCLog.info(TAG, " stopScreenProjectionService mService is null , waiting service stop ");
        }
        AppContextHolder.getContext().stopService(serviceIntent);
    }

    public final void unbindRecorderService() {
        if (serviceBound) {
            try {
                AppContextHolder.getContext().unbindService(serviceConnection);
            } catch (Exception exception) {
                HCLog.error(TAG, " unbindVisionScreenRecorderService error : " + exception);
            } finally {
                // Cleared in finally so a failed unbind is not retried and repeated calls do
                // nothing.
                serviceBound = false;
            }
        }
    }

    public final void stopVideoCapture() {
        HCLog.info(TAG, " enter stopVideoCapture ");
        TupConfig.getFallbackHandler();
    }

    public final void stopAudioCapture() {
        HCLog.info(TAG, " enter stopAudioCapture ");
        TupConfig.getFallbackHandler();
    }

    public final void startNotifyTimer() {
        HCLog.info(TAG, " enter startNotifyTimer ");
        // Any earlier timer is stopped first, so calling this twice leaves one pending notice.
        stopNotifyTimer();
        notifyTimer = new CircleTimer("cast_share_notify_timer");
        notifyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The notice is posted to the main thread and sent only if sharing is still on
                // when it runs, so a stop within the 3000 ms suppresses it.
                MainThreadExecutor.getInstance().post(() -> {
                    if (isCastSharing()) {
                        DataConfManager.getIns().notifyCastShareStarted(getCastType());
                    }
                });
            }
        }, 3000L);
    }

    public final void stopCapture() {
        HCLog.info(TAG, " stopCapture mCastShareConfig : " + castShareConfig);
        // Runs for every cast type; when no recorder service is connected this sets
        // waitingForServiceStop and still calls stopService.
        stopScreenProjectionService();
        stopVideoCapture();
        stopAudioCapture();
    }

    public final void stopNotifyTimer() {
        HCLog.info(TAG, " enter stopNotifyTimer ");
        if (notifyTimer != null) {
            notifyTimer.cancel();
            notifyTimer.purge();
            notifyTimer = null;
        }
    }

    public boolean isCastSharing() {
        return isCastSharing;
    }

    /**
     * 停止共享
     */
    public void stopSharing() {
        // TYPE_STOP is the only event that also releases the data conference strategy.
        stopCastShare(DataConfConstant.ShareEvent.TYPE_STOP);
    }
}
