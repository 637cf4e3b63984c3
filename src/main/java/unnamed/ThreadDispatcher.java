package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Numbered work queues: each id gets one worker thread of its own, made on first use, so tasks
 * posted under the same id run one after another in posting order.
 */
public class ThreadDispatcher {
    private static final Map<Integer, ExecutorService> EXECUTORS = new ConcurrentHashMap<>();

    private ThreadDispatcher() {
    }

    public static ExecutorService getExecutor(int id) {
        return EXECUTORS.computeIfAbsent(id, key -> Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "ThreadDispatcher-" + key);
            thread.setDaemon(true);
            return thread;
        }));
    }
}
