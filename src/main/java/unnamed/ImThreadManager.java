/*
 * A lazily created singleton that owns three thread pools and runs submitted Runnables on them
 * through executeSafely, which ignores null arguments and logs instead of throwing. The message
 * and simple pools each run at most one thread, so tasks posted to either run one at a time in
 * submission order; their idle threads end after 60 and 30 seconds. The fixed pool keeps up to
 * CPU-count threads, and even its core threads time out after 60 seconds. Threads from all pools
 * take their names from one shared counter.
 */
package unnamed;

import android.util.Log;

import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImThreadManager {
    /**
     * Reverses PriorityRunnable.compareTo, so the task that compares greater sorts first; any pair
     * that includes another kind of Runnable compares as equal.
     */
    public static final Comparator<? super Runnable> TASK_COMPARATOR = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable r1, Runnable r2) {
            return (r1 instanceof PriorityRunnable) && (r2 instanceof PriorityRunnable) ?
                    ((PriorityRunnable) r2).compareTo((PriorityRunnable) r1) : 0;
        }
    };

    public static final Object LOCK = new Object();

    public final ThreadPoolExecutor messageExecutor;

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    public static volatile ImThreadManager instance;

    public final ThreadPoolExecutor simpleExecutor;

    public static final AtomicInteger messageTaskCounter = new AtomicInteger(0);

    public static final AtomicInteger simpleTaskCounter = new AtomicInteger(0);

    public final ThreadPoolExecutor fixedExecutor;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final int CORE_POOL_SIZE = CPU_COUNT;

    /**
     * With an unbounded LinkedBlockingQueue, the pool grows past the core size only once the queue
     * holds Integer.MAX_VALUE tasks.
     */
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE + 1;

    public static final AtomicInteger threadIdCounter = new AtomicInteger(0);

    public ImThreadManager() {
        messageExecutor = newSimpleExecutor(60L, new NamedThreadFactory("Message"));
        simpleExecutor = newSimpleExecutor(30L, new NamedThreadFactory("Simple"));
        fixedExecutor = newFixedExecutor(60L, new NamedThreadFactory("Fixed"));
    }

    /**
     * The unlocked check avoids locking once the manager exists, and the second check under LOCK
     * stops two threads that both saw null from each creating a manager.
     */
    public static final ImThreadManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ImThreadManager();
                    Log.w("ThreadManager", "init thread pool");
                }
            }
        }

        return instance;
    }

    public static ThreadPoolExecutor newFixedExecutor(long aliveSecond, ThreadFactory factory) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAX_POOL_SIZE, aliveSecond, TimeUnit.SECONDS, new
                LinkedBlockingQueue<Runnable>(), factory);
        // Rejected tasks, for example those submitted after shutdown, are dropped silently instead
        // of raising RejectedExecutionException.
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        // Idle core threads exit after aliveSecond, so the pool can shrink to zero threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor newSimpleExecutor(long aliveSecond, ThreadFactory factory) {
        // With a core size of 0, the first task is queued and a single worker is started. Later
        // tasks wait in the queue, so they run serially.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0, 1, aliveSecond, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        return executor;
    }

    public final void executeSafely(ExecutorService jobExecutor, Runnable work) {
        if (jobExecutor != null && work != null) {
            try {
                jobExecutor.execute(work);
            } catch (Throwable throwable) {
                Log.e("ThreadManager", String.valueOf(throwable));
            }

        }
    }

    public static AtomicInteger getThreadIdCounter() {
        return threadIdCounter;
    }

    public void postMessageTask(Runnable work) {
        executeSafely(this.messageExecutor, work);
    }

    public void postFixedTask(Runnable work) {
        executeSafely(this.fixedExecutor, work);
    }

    public void postSimpleTask(Runnable work) {
        executeSafely(this.simpleExecutor, work);
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        public String threadName;

        public NamedThreadFactory(String name) {
            this.threadName = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = null;
            if (null != r) {
                // Names look like IMSDK-P-3>Message; the counter is static, so the numbers are
                // unique across all three pools.
                t = new NamedThread(r, "IMSDK-P-" + getThreadIdCounter().getAndIncrement() + ">" + this.threadName);
            }
            return t;
        }
    }

    public static class NamedThread extends Thread {
        public NamedThread(Runnable target, String name) {
            super(target, name);
        }
    }
}
