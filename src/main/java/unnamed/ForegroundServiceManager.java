/*
 * Singleton that runs the app's foreground-service notification. showMessage stores the context
 * and hands the notification text to NotificationHelper unless hasInit is set. onSelected sets the
 * notification and then starts (API 26+) or binds (older) HWForegroundService, and onDismiss stops
 * it. The ServiceConnection callback receives the bound service, and stopRequested lets a stop
 * that arrives before binding completes be applied once it does. showMessage must run before
 * onSelected or onDismiss, since both build intents from the stored context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.huawei.hwmfoundation.foregroundservice.service.HWForegroundService;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

// 前台服务
public class ForegroundServiceManager implements UiActionListener {
    public static final String TAG = "HWForegroundServiceManager";
    public static ForegroundServiceManager instance;
    public boolean hasInit = false;
    public HWForegroundService service;
    public List<ChatEvent> pendingListeners = new ArrayList<>();
    public Context context;
    /**
     * Set when onDismiss runs before a bound service is known; a later connection callback then
     * stops and unbinds instead of showing the notification.
     */
    public boolean stopRequested = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (null != binder) {
                // Only the service's own LocalBinder can yield the instance; any other binder is
                // logged and ignored.
                if (!(binder instanceof HWForegroundService.LocalBinder)) {
                    HCLog.e(TAG, "bind HWForegroundService return null invalid binder " + binder);
                    return;
                }

                service = ((HWForegroundService.LocalBinder) binder).getService();
                if (null == service) {
                    HCLog.e(TAG, "bind HWForegroundService return null Service");
                    return;
                }

                // A stop was requested while binding was pending, so the freshly bound service is
                // stopped and released instead of being promoted to the foreground.
                if (stopRequested) {
                    service.stopForeground(true);
                    context.unbindService(serviceConnection);
                    service = null;
                    return;
                }

                service.startForegroundNotification();
            } else {
                HCLog.e(TAG, "bind HWForegroundService return null binder");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes a later onDismiss fall back to setting stopRequested.
            service = null;
        }
    };

    /**
     * Lazily creates the single shared instance under a class lock, so concurrent first calls get
     * the same object.
     */
    public static ForegroundServiceManager getInstance() {
        synchronized (ForegroundServiceManager.class) {
            if (null == instance) {
                instance = new ForegroundServiceManager();
            }

            return instance;
        }
    }

    @Override
    public void showMessage(Context context, String title, String btnTitle, String begin, String end) {
        // 如果已经初始化过，直接返回，否则初始化
        if (this.hasInit) {
            HCLog.i(TAG, "init : hasInit == " + this.hasInit);
        } else {
            this.context = context;
            NotificationHelper.getInstance().init(this.context, title, btnTitle, begin, end);
        }
    }

    public List<ChatEvent> getListeners() {
        return this.pendingListeners;
    }

    @Override
    public void onSelected(NotificationInfo info, int extra) {
        HCLog.i(TAG, "startForegroundService notification & level " + System.currentTimeMillis());
        // 设置通知及其级别
        NotificationHelper.getInstance().setNotification(info, extra);
        // 绑定前台服务
        this.bindForegroundService();
    }

    @Override
    public void onResult(ChatEvent listener) {
        // A listener already present is ignored, so each one appears in the list once.
        if (this.pendingListeners.contains(listener)) {
            return;
        }

        this.pendingListeners.add(listener);
    }

    // 停止前台服务
    @Override
    public void onDismiss() {
        HCLog.i(TAG, "stopForegroundService");
        // 设置停止前台服务相关intent
        Intent intent = new Intent(this.context, HWForegroundService.class);
        // With a live service it leaves the foreground and removes its notification (true), then
        // is unbound and dropped; otherwise the stop is deferred to the connection callback.
        if (null != this.service) {
            this.service.stopForeground(true);
            context.unbindService(serviceConnection);
            this.service = null;
        } else {
            stopRequested = true;
            HCLog.i(TAG, "stopForegroundService mService is null");
        }

        // stopService runs in both branches, so a service started with startForegroundService is
        // stopped even when it was never bound.
        context.stopService(intent);
    }

    public final void bindForegroundService() {
        // Clears any earlier stop request so the new start is not torn down when the connection
        // arrives.
        stopRequested = false;
        Intent serviceIntent = new Intent(this.context, HWForegroundService.class);
        // Android 8.0及以上使用startForegroundService()启动，否则绑定服务
        if (Build.VERSION.SDK_INT >= 26) {
            this.context.startForegroundService(serviceIntent);
        } else {
            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not running.
            context.bindService(serviceIntent, serviceConnection, 1);
        }
    }
}
