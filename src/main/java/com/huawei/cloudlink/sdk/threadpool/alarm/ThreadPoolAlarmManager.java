/*
 * Reports capacity, task timeout and task cancel alarms for the thread pool to a single static
 * callback. Each report method copies the listener to a local, builds an AlarmInfo with its type
 * and a new snapshot of the shared executor's counters, and calls onAlarm on the caller's thread.
 * With no listener registered, the report is dropped and no snapshot is taken. Because the
 * listener is static, setListener affects every caller.
 */
package com.huawei.cloudlink.sdk.threadpool.alarm;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import unnamed.CloudLinkThreadRunner;
import unnamed.LayoutSpacing;

/**
 * 线程池告警管理类。
 *
 */
public class ThreadPoolAlarmManager {

    /**
     * A later setListener call replaces the earlier listener, and setting null stops all reports.
     */
    public static AlarmCallback listener;

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    public static final ThreadPoolAlarmManager instance = new ThreadPoolAlarmManager();

    /**
     * 获得Manager单例对象。
     */
    public static ThreadPoolAlarmManager getInstance() {
        return instance;
    }

    /**
     * 注册Callback监听器。
     *
     */
    public static void setListener(AlarmCallback listener) {
        ThreadPoolAlarmManager.listener = listener;
    }

    /**
     * 上报容量告警。
     */
    public void reportCapacityAlarm() {
        // Reading the field once means the null check and the onAlarm call use the same listener,
        // even if setListener runs in between.
        AlarmCallback callback = listener;
        if (callback != null) {
            AlarmInfo info = new AlarmInfo();
            info.setType(AlarmInfo.Type.POOL_CAPACITY_ALARM);
            info.setPoolStatus(collectPoolStatus());
            callback.onAlarm(info);
        }
    }

    /**
     * 上报Task取消告警。
     *
     */
    public void reportCancelAlarm(String threadName, long timeoutMillis) {
        AlarmCallback callback = listener;
        if (callback != null) {
            AlarmInfo info = new AlarmInfo();
            info.setType(AlarmInfo.Type.THREAD_CANCEL_ALARM);
            info.setPoolStatus(collectPoolStatus());
            // Both task alarms store the caller's millisecond value and thread name, while
            // capacity alarms leave them unset.
            info.setTimeoutMillis(timeoutMillis);
            info.setThreadName(threadName);
            callback.onAlarm(info);
        }
    }

    /**
     * 上报Task执行超时告警。
     */
    public void reportTimeoutAlarm(String threadName, long timeoutMillis) {
        AlarmCallback callback = listener;
        if (callback != null) {
            AlarmInfo info = new AlarmInfo();
            info.setType(AlarmInfo.Type.THREAD_TIMEOUT_ALARM);
            info.setPoolStatus(collectPoolStatus());
            info.setTimeoutMillis(timeoutMillis);
            info.setThreadName(threadName);
            callback.onAlarm(info);
        }
    }

    /**
     * Copies pool counters into LayoutSpacing fields. marginEnd holds the current pool size,
     * marginStart the core size, paddingStart the largest size reached, marginTop the maximum
     * size, marginBottom the active threads and paddingTop the queued tasks. If the runner's
     * executor is not a ScheduledThreadPoolExecutor, a newly constructed LayoutSpacing with no
     * counters set is returned. The counters are read one at a time, so they may not agree with
     * one another.
     */
    public final LayoutSpacing collectPoolStatus() {
        LayoutSpacing layoutSpacing = new LayoutSpacing();
        ScheduledExecutorService executorService = CloudLinkThreadRunner.getInstance().getExecutor();
        if (executorService instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) executorService;
            layoutSpacing.setMarginEnd(poolExecutor.getPoolSize());
            layoutSpacing.setMarginStart(poolExecutor.getCorePoolSize());
            layoutSpacing.setPaddingStart(poolExecutor.getLargestPoolSize());
            layoutSpacing.setMarginTop(poolExecutor.getMaximumPoolSize());
            layoutSpacing.setMarginBottom(poolExecutor.getActiveCount());
            // The queue size also counts scheduled tasks whose delay has not yet elapsed.
            layoutSpacing.setPaddingTop(poolExecutor.getQueue().size());
        }
        return layoutSpacing;
    }

    /**
     * 告警回调。
     */
    public interface AlarmCallback {
        /**
         * 发生一起告警。
         */
        void onAlarm(AlarmInfo info);
    }
}
