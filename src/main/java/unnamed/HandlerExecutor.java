/*
 * Wraps an Android Handler so tasks run on its looper thread, each wrapped in SafeRunnable, and
 * pending tasks can be cancelled by a string token.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class HandlerExecutor {
    public Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    /**
     * Uses a null token, so a task posted this way cannot be cancelled through removeCallbacks.
     */
    public void post(Runnable runnable) {
        this.postDelayed(runnable, null, 0L);
    }

    public void postDelayed(Runnable runnable, String token, long delayMillis) {
        if (this.handler == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        // A negative delay is clamped to 0, which also makes it eligible for the inline path
        // below.
        if (delayMillis < 0L) {
            delayMillis = 0L;
        }
        SafeRunnable safeRunnable = new SafeRunnable(runnable);
        // Runs synchronously only for a zero delay on the looper's own thread. A call from any
        // other thread is queued even with delay 0.
        if (delayMillis == 0L && this.isCurrentThread()) {
            safeRunnable.run();
        } else {
            this.handler.postAtTime(safeRunnable, token, SystemClock.uptimeMillis() + delayMillis);
        }
    }

    public void removeCallbacks(String token) {
        if (this.handler == null) {
            return;
        }
        // Handler.removeCallbacksAndMessages(null) removes every pending callback and message, so
        // a null token is rejected instead.
        if (token == null) {
            return;
        }
        this.handler.removeCallbacksAndMessages(token);
    }

    public final boolean isCurrentThread() {
        if (this.handler == null) {
            return false;
        }
        Looper looper = this.handler.getLooper();
        if (looper == null) {
            return false;
        }
        Thread thread = looper.getThread();
        if (Thread.currentThread() == thread) {
            return true;
        }
        return false;
    }
}
