/*
 * Process-wide thread pools keyed by ExecutorType, created once when the class loads. NETWORK and
 * CALCULATION have CPU count + 1 core threads (the count is at least 4), no thread cap and a
 * SynchronousQueue, so a task that finds no idle thread gets a new thread, and idle threads, core
 * ones included, end after 60 seconds. WORK is one permanent thread with an unbounded queue, so
 * its tasks run one at a time in submission order. SCHEDULED has three threads for delayed and
 * periodic tasks. submit wraps each Runnable in SafeRunnable and can run it inline when the caller
 * already belongs to the requested type.
 */
package com.huawei.cloudservice.mediasdk.common.util;

import com.huawei.cloudservice.mediasdk.common.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.SafeRunnable;

/**
 * Async Exec Task
 *
 */
public abstract class AsyncExec {
    private static final String TAG = "AsyncExec";
    private static final int KEEP_ALIVE_TIME = 60;
    /**
     * Together with the SynchronousQueue this lets the pool keep adding threads, so a task is
     * never turned away because all threads are busy.
     */
    private static final int MAX_THREAD_NUMBER = Integer.MAX_VALUE;

    private static Map<ExecutorType, ExecutorService> executorMap;
    private static final int CORE_MIN_SIZE = 4;
    private static final int CORE_THREAD_THREE = 3;
    /**
     * Cached CPU count raised to at least CORE_MIN_SIZE; e.g. 2 CPUs give 4, so the NETWORK and
     * CALCULATION core size is 5.
     */
    private static int sCpuCount = 0;

    static {
        // Runs at class load; the null check and synchronized make any later init call a no-op.
        init();
    }

    private static synchronized void init() {
        if (executorMap != null) {
            return;
        }
        if (sCpuCount == 0) {
            sCpuCount = Runtime.getRuntime().availableProcessors();
            if (sCpuCount < CORE_MIN_SIZE) {
                sCpuCount = CORE_MIN_SIZE;
            }
        }

        // Filled in a local map and assigned only after all four pools are in place, so
        // executorMap never holds a partly filled map.
        Map<ExecutorType, ExecutorService> temp = new HashMap<>();
        ExecutorService executorNet = new ThreadPoolExecutor(sCpuCount + 1, MAX_THREAD_NUMBER,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS, new SynchronousQueue<>(),
                new AsyncThreadFactory(ExecutorType.NETWORK.name()));
        ((ThreadPoolExecutor) executorNet).allowCoreThreadTimeOut(true);

        ExecutorService executorCalc = new ThreadPoolExecutor(sCpuCount + 1, MAX_THREAD_NUMBER,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS, new SynchronousQueue<>(),
                new AsyncThreadFactory(ExecutorType.CALCULATION.name()));
        ((ThreadPoolExecutor) executorCalc).allowCoreThreadTimeOut(true);

        // A single permanent thread with a FIFO queue, so WORK tasks never overlap and keep
        // submission order.
        ExecutorService executorWork = new ThreadPoolExecutor(1, 1,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new AsyncThreadFactory(ExecutorType.WORK.name()));
        ((ThreadPoolExecutor) executorWork).allowCoreThreadTimeOut(false);

        ExecutorService executorScheduled = Executors.newScheduledThreadPool(CORE_THREAD_THREE,
                new AsyncThreadFactory(ExecutorType.SCHEDULED.name()));

        temp.put(ExecutorType.NETWORK, executorNet);
        temp.put(ExecutorType.CALCULATION, executorCalc);
        temp.put(ExecutorType.WORK, executorWork);
        temp.put(ExecutorType.SCHEDULED, executorScheduled);
        executorMap = temp;
    }

    /**
     * submit task
     *
     * @param task      task
     * @param type      ExecutorType
     * @param inExecute is it directly executed in the current thread
     */
    public static void submit(Runnable task, ExecutorType type, boolean inExecute) {
        if (task == null) {
            Logger.e(TAG, "task == null");
            return;
        }
        // Runs the task synchronously on the caller's thread when inExecute is set and
        // AsyncThreadFactory.belongsToExecutor matches the current thread name for this type.
        if (inExecute && AsyncThreadFactory.belongsToExecutor(type, Thread.currentThread().getName())) {
            new SafeRunnable(task).run();
            return;
        }
        ExecutorService execter = executorMap.get(type);
        if (execter != null) {
            execter.execute(new SafeRunnable(task));

            if (execter instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor executor = (ThreadPoolExecutor) execter;
                // Warns once a pool has more active threads than core threads, i.e. it has grown
                // past its core size; WORK, capped at one thread, never does.
                if (executor.getActiveCount() > executor.getCorePoolSize()) {
                    Logger.w(TAG, type + "'s taskCount:" + executor.getTaskCount()
                            + " activeCount:" + executor.getActiveCount()
                            + " poolSize:" + executor.getPoolSize()
                            + " coreSize:" + executor.getCorePoolSize());
                }
            }
        } else {
            Logger.w(TAG, "no executor for type: %s", type);
        }
    }

    /**
     * delay submit task
     *
     * @param task     task
     * @param delay    delay
     * @param timeUnit TimeUnit
     */
    public static ScheduledFuture<?> submitDelay(Runnable task, long delay, TimeUnit timeUnit) {
        ExecutorService execter = executorMap.get(ExecutorType.SCHEDULED);
        if (execter instanceof ScheduledExecutorService) {
            // Unlike submit, the task is passed on without a SafeRunnable wrapper; null is
            // returned only if the SCHEDULED entry is not a scheduled pool.
            return ((ScheduledExecutorService) execter).schedule(task, delay, timeUnit);
        } else {
            Logger.e(TAG, "no executor for type Scheduled");
            return null;
        }
    }

    /**
     * submit task at fixed rate
     *
     * @param task         task
     * @param initialDelay initialDelay
     * @param delay        period
     * @param timeUnit     TimeUnit
     */
    public static ScheduledFuture<?> submitScheduled(Runnable task, long initialDelay, long delay, TimeUnit timeUnit) {
        ExecutorService execter = executorMap.get(ExecutorType.SCHEDULED);
        if (execter instanceof ScheduledExecutorService) {
            // Runs are timed start to start; a run longer than the period delays the next one
            // rather than overlapping it, and a run that throws stops all later runs.
            return ((ScheduledExecutorService) execter).scheduleAtFixedRate(task, initialDelay, delay, timeUnit);
        } else {
            Logger.e(TAG, "no executor for type Scheduled");
            return null;
        }
    }

    /**
     * 提交执行带返回值的任务
     *
     * @param task task
     * @param type ExecutorType
     * @return Future
     */
    public static <V> Future<V> submit(Callable<V> task, ExecutorType type) {
        // No null check: a null type makes get return null, and the call throws
        // NullPointerException. Exceptions thrown by the task are held in the returned Future.
        return executorMap.get(type).submit(task);
    }

    /**
     * Get executor
     *
     * @param type type
     * @return ExecutorService
     */
    public static ExecutorService getExecutor(ExecutorType type) {
        // Returns the shared pool itself, so anything done to it affects every other caller of
        // that type.
        return executorMap.get(type);
    }

    /**
     * submit CALC
     *
     * @param r Runnable
     */
    public static void submitCalc(Runnable r) {
        // inExecute is true, so a caller already on a CALCULATION thread runs the task inline.
        submit(r, ExecutorType.CALCULATION, true);
    }

    /**
     * submit NET
     *
     * @param r Runnable
     */
    public static void submitNet(Runnable r) {
        // Same inline rule as submitCalc, applied to NETWORK threads.
        submit(r, ExecutorType.NETWORK, true);
    }

    /**
     * ExecutorType
     */
    public enum ExecutorType {
        /**
         * NETWORK
         */
        NETWORK,
        /**
         * CALCULATION
         */
        CALCULATION,
        /**
         * WORK
         */
        WORK,
        /**
         * SCHEDULED
         */
        SCHEDULED;
    }
}
