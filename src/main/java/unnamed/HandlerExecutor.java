package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class HandlerExecutor {
    public Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable runnable) {
        // A null token means this task cannot be cancelled through removeCallbacks.
        this.postDelayed(runnable, null, 0L);
    }

    public void postDelayed(Runnable runnable, String string, long l) {
        if (this.handler == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        // Negative delays are treated as zero.
        if (l < 0L) {
            l = 0L;
        }
        SafeRunnable safeRunnable = new SafeRunnable(runnable);
        // With no delay on the handler's own thread, the task runs inline before this returns
        // instead of being queued.
        if (l == 0L && this.isCurrentThread()) {
            safeRunnable.run();
        } else {
            this.handler.postAtTime(safeRunnable, string, SystemClock.uptimeMillis() + l);
        }
    }

    public void removeCallbacks(String string) {
        if (this.handler == null) {
            return;
        }
        // Handler.removeCallbacksAndMessages(null) would clear every pending post, so a null token
        // is ignored.
        if (string == null) {
            return;
        }
        this.handler.removeCallbacksAndMessages(string);
    }

    public final boolean isCurrentThread() {
        if (this.handler == null) {
            return false;
        }
        Looper looper2 = this.handler.getLooper();
        if (looper2 == null) {
            return false;
        }
        Thread thread = looper2.getThread();
        if (Thread.currentThread() == thread) {
            return true;
        }
        return false;
    }
}
