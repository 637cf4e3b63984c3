/*
 * Process-wide TaskExecutor singleton that forwards disk-IO work, main-thread checks and
 * main-thread posts to a delegate, which starts as a DefaultTaskExecutor. The two static Executors
 * look up the singleton on each call, so they follow whichever delegate is set at that moment.
 */
package unnamed;

import java.util.concurrent.Executor;

public class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {

    public static volatile TaskExecutor sInstance;

    public androidx.arch.core.executor.TaskExecutor defaultDelegate;

    /**
     * All three overrides read this field on each call, while defaultDelegate keeps the original
     * executor.
     */
    public androidx.arch.core.executor.TaskExecutor delegate;

    private TaskExecutor() {
        defaultDelegate = new androidx.arch.core.executor.DefaultTaskExecutor();
        delegate = defaultDelegate;
    }

    /**
     * Double-checked locking: the second null check under the lock stops two threads from each
     * creating an instance, and the volatile field publishes the instance fully constructed.
     */
    public static TaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (TaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new TaskExecutor();
            }
        }
        return sInstance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    public static final Executor sMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().postToMainThread(command);
        }
    };

    public static final Executor sDiskIoExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().executeOnDiskIO(command);
        }
    };
}
