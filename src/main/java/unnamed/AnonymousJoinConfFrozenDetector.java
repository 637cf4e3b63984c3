/*
 * Detects that the app process was frozen in the background during a conference, and leaves the
 * conference when that happens. prepare registers the conference-manager callback and schedules
 * checkIsFrozen at once and then every 10 seconds. Each tick records the time, and a gap of more
 * than 3 minutes between background ticks means the timer could not run, so the leave is posted to
 * the main thread. A conference-ended notice or reset unregisters the callback and cancels the
 * task, so prepare must be called again to resume checking.
 */
package unnamed;

import android.os.SystemClock;

import com.huawei.hwmconf.presentation.ApplicationObserver;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class AnonymousJoinConfFrozenDetector {
    private static final String TAG = "AnonymousJoinConfFrozenDetector";
    /**
     * 3 minutes in milliseconds (180,000), compared with the elapsed time between two ticks.
     */
    private static final long FROZEN_THRESHOLD = 3 * 60 * 1000;
    /**
     * Tick period of 10,000 ms; normal gaps stay near this, far below the threshold.
     */
    private static final long DETECTOR_INTERVAL = 10 * 1000;

    /**
     * One static timer serves the singleton; reset cancels its check (a cancelled Timer takes no new task).
     */
    public static final CircleTimer timer = new CircleTimer("AnonymousJoinConfFrozenDetector_Timer");

    public TimerTask checkTask;

    public final AtomicBoolean prepared = new AtomicBoolean(false);
    public final AtomicBoolean frozen = new AtomicBoolean(false);
    /**
     * elapsedRealtime of the last tick; volatile because the timer thread writes it and prepare
     * resets it from the calling thread.
     */
    public volatile long lastCheckTime = 0;


    public static class InstanceHolder {
        public static final AnonymousJoinConfFrozenDetector instance = new AnonymousJoinConfFrozenDetector();

        public static AnonymousJoinConfFrozenDetector getInstance() {
            return instance;
        }
    }

    public AnonymousJoinConfFrozenDetector() {
    }

    public final ConfMgrNotifyCallback notifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo connectedInfo) {
            HCLog.info(TAG, " onConfConnectedNotify ");
            // A new connection clears the flag set by leaveConfOnFrozen.
            frozen.set(false);
        }

        @Override
        public void onConfEndedNotify(SDKERR sdkErr, String sdkErrDesc, ConfEndInfo confEndedInfo) {
            HCLog.info(TAG, " onConfEndedNotify ");
            reset();
        }
    };

    public static AnonymousJoinConfFrozenDetector getInstance() {
        return AnonymousJoinConfFrozenDetector.InstanceHolder.getInstance();
    }

    public synchronized void prepare() {
        HCLog.info(TAG, " prepare : " + prepared.get());
        // Repeated prepare calls do nothing until reset, so the callback is not registered twice
        // and no second task is scheduled.
        if (prepared.get()) {
            return;
        }
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(notifyCallback);
        prepared.set(true);
        frozen.set(false);
        lastCheckTime = SystemClock.elapsedRealtime();
        checkTask = new TimerTask() {
            @Override
            public void run() {
                HCLog.info(TAG, " checkIsFrozen ");
                checkIsFrozen();
            }
        };
        timer.schedule(checkTask, 0, DETECTOR_INTERVAL);

    }

    public boolean isFrozen() {
        return frozen.get();
    }

    public final void reset() {
        HCLog.info(TAG, " reset ");
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(notifyCallback);
        prepared.set(false);
        frozen.set(false);
        if (checkTask != null) {
            checkTask.cancel();
        }
    }

    public final void checkIsFrozen() {
        // A tick that runs after reset does nothing.
        if (!prepared.get()) {
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        boolean isForeground = ApplicationObserver.getInstance().getState() == ApplicationState.State.FOREGROUND;
        if (isForeground) {
            // Foreground ticks only refresh the clock, so a freeze is judged only on a gap that
            // ends with the app in the background.
            lastCheckTime = currentTime;
            return;
        }
        long span = currentTime - lastCheckTime;
        // Example: the last tick at 500,000 ms and this one at 700,000 ms give a span of 200,000,
        // which is over 180,000, so the conference is left.
        final boolean isFreezeDetected = span > FROZEN_THRESHOLD;
        if (isFreezeDetected) {
            HCLog.info(TAG, " checkIsFrozen application is freezing ");
            scheduleLeaveConf();
        }

        lastCheckTime = currentTime;
    }

    public final void scheduleLeaveConf() {
        // Posted through MainThreadExecutor rather than run on the timer thread.
        MainThreadExecutor.getInstance().post(this::leaveConfOnFrozen);
    }

    private void leaveConfOnFrozen() {
        HCLog.info(TAG, " handleFrozenDetected leave conf ");
        // The flag is set before leaveConf is called, so isFrozen already reports true while the
        // conference is being left.
        frozen.set(true);
        NativeSDK.getConfCtrlApi().leaveConf(null);
    }

}
