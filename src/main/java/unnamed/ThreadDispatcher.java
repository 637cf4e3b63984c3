package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Numbered work queues: each id gets one worker thread of its own, made on first use, so tasks
 * posted under the same id run one after another in posting order. Id 10 is the UI thread: the
 * conference listeners that the media SDK calls through it update views.
 */
public class ThreadDispatcher {
    private static final Map<Integer, ExecutorService> EXECUTORS = new ConcurrentHashMap<>();

    private ThreadDispatcher() {
    }

    public static ExecutorService getExecutor(int id) {
        return EXECUTORS.computeIfAbsent(id, key -> key == 10 ? new MainExecutor() : Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "ThreadDispatcher-" + key);
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Runs each task on the main looper, in posting order. */
    private static final class MainExecutor extends AbstractExecutorService {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }
    }
}
