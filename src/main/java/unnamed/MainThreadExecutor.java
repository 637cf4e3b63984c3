/*
 * Posts Runnables, at once or after a delay, to a Handler bound to the main Looper. It does this
 * through one shared instance created when the class loads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {
    public Handler handler;
    public static MainThreadExecutor instance = new MainThreadExecutor();

    public static synchronized MainThreadExecutor getInstance() {
        return instance;
    }

    public MainThreadExecutor() {
        // Binding to the main Looper makes posted work run on the main thread, whichever thread
        // posts it.
        handler = new Handler(Looper.getMainLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
