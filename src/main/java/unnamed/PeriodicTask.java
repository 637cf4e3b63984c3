package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback on the main thread after a delay and then at a fixed period, until the
 * callback returns false or cancel is called.
 */
public class PeriodicTask {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final PeriodicCallback callback;

    private final long period;

    private volatile boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            if (callback.run() && !cancelled) {
                handler.postDelayed(this, period);
            }
        }
    };

    public PeriodicTask(PeriodicCallback callback, long delay, long period) {
        this.callback = callback;
        this.period = period;
        handler.postDelayed(tick, delay);
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    /**
     * One run; returning false ends the task.
     */
    public interface PeriodicCallback {
        boolean run();
    }
}
