/*
 * Schedules work in three ways: RxJava subscriptions run on a Scheduler wrapping the
 * CloudLinkThreadRunner executor, short tasks go through PriorityTaskFactory, and each long task
 * gets its own new Thread. The Callable returned by startTask is the handle that stopTask later
 * passes back to the runner to cancel the task.
 */
package com.huawei.hwmsdk.applicationdi;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

import unnamed.CloudLinkThreadRunner;
import unnamed.PriorityTaskFactory;
import unnamed.ThreadLogger;
import unnamed.ThreadScheduler;

public class DefaultThreadpoolHandle implements ThreadScheduler {
    public DefaultThreadpoolHandle() {
        // Constructing this handle turns ThreadLogger off globally as a static side effect.
        ThreadLogger.enabled = false;
    }

    @Override
    public Scheduler getSubThreadSchedule() {
        // Builds a new Scheduler around the shared executor on each call.
        return Schedulers.from(CloudLinkThreadRunner.getInstance().getExecutor());
    }

    @Override
    public void start(Runnable runnable) {
        PriorityTaskFactory.create().start(runnable);
    }

    /**
     * 用于启动长耗时任务，在独立线程中运行
     */
    public void startLongTask(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * 启动任务，返回的Callable可用于stopTask取消
     */
    public Callable<?> startTask(Runnable runnable) {
        return PriorityTaskFactory.create().start(runnable);
    }

    /**
     * 主动取消不需要的任务
     */
    public void stopTask(Callable<?> callable, boolean isInterruptForce) {
        CloudLinkThreadRunner.getInstance().cancelTask(callable, isInterruptForce);
    }
}
