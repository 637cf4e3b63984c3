/*
 * Runs background tasks on a cached thread pool and main-thread tasks either immediately or by
 * posting them to a handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Background work on a cached thread pool; main-thread work through the main looper.
public class DefaultTaskExecutor implements TaskExecutor2 {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(final Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override
    public void runOnMainThread(final Runnable runnable) {
        // On the main thread the task runs synchronously before this returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.mainHandler.post(runnable);
        }
    }
}
