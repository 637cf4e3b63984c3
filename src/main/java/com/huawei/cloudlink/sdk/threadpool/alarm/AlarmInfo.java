/*
 * Carries one thread pool alarm: its kind, the thread name and a millisecond value for task
 * alarms, and a snapshot of pool counters. ThreadPoolAlarmManager fills it through the setters and
 * passes it to the registered callback.
 */
package com.huawei.cloudlink.sdk.threadpool.alarm;

import unnamed.LayoutSpacing;

/**
 * 告警信息对象。
 *
 */
public class AlarmInfo {

    public Type type;

    public String threadName;

    /**
     * Stays 0 for capacity alarms, which set no thread name or duration.
     */
    public long timeoutMillis;

    /**
     * Holds pool counters in LayoutSpacing fields whose names do not describe them;
     * collectPoolStatus in ThreadPoolAlarmManager shows which counter goes into which field.
     */
    public LayoutSpacing poolStatus;

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getThreadName() {
        return threadName;
    }

    public LayoutSpacing getPoolStatus() {
        return poolStatus;
    }

    public Type getType() {
        return type;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setPoolStatus(LayoutSpacing poolStatus) {
        this.poolStatus = poolStatus;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        /**
         * 线程池容量告警。
         */
        POOL_CAPACITY_ALARM,

        /**
         * 线程执行超时告警（线程名-超时时间-线程池当前状态）。
         */
        THREAD_TIMEOUT_ALARM,

        /**
         * 线程取消告警（线程名 耗时时间-线程池当前状态）。
         */
        THREAD_CANCEL_ALARM,
    }
}
