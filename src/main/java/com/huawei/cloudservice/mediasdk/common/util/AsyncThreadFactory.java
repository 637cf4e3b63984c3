/*
 * Creates named, non-daemon worker threads for an executor and lets callers test whether a thread
 * name came from a given executor type. The constructor builds its prefix through getPrefixedName,
 * and newThread appends a counter to it. belongsToExecutor rebuilds the same prefix from the enum
 * constant's name, so both sides go through PREFIX_CACHE. For executor "X" the threads are named
 * "MediaSdk-X-thread-1", "MediaSdk-X-thread-2", and so on.
 */
package com.huawei.cloudservice.mediasdk.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步线程工厂
 */
public class AsyncThreadFactory implements ThreadFactory {

    /**
     * 线程前缀
     */
    public static final HashMap<String, String> PREFIX_CACHE = new HashMap<>();

    /**
     * Read with getAndIncrement, so numbering starts at 1 and stays unique per factory even when
     * threads are created concurrently.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public final String namePrefix;

    public AsyncThreadFactory(String executor) {
        this.namePrefix = getPrefixedName(executor) + "-thread-";
    }

    public static String getPrefixedName(String executor) {
        if (PREFIX_CACHE.containsKey(executor)) {
            return PREFIX_CACHE.get(executor);
        }
        String prefixedName = "MediaSdk-" + executor;
        PREFIX_CACHE.put(executor, prefixedName);
        return prefixedName;
    }

    public static boolean belongsToExecutor(AsyncExec.ExecutorType executorType,
                                            String callingThreadName) {
        if (executorType == null) {
            return false;
        }
        if (TextUtils.isEmpty(callingThreadName)) {
            return false;
        }
        // A prefix test, so it matches threads built by a factory whose executor string equals
        // executorType.name().
        return callingThreadName.startsWith(getPrefixedName(executorType.name()));
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // A stack size of 0 leaves the stack size to the platform default.
        Thread result = new Thread(Thread.currentThread().getThreadGroup(), runnable,
                namePrefix + threadCounter.getAndIncrement(), 0);
        result.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("AsyncThreadFactory", "the thread create faile:" +t.getName() +" : " +e.getMessage());
            }
        });
        // 确保线程不是守护线程
        if (result.isDaemon()) {
            result.setDaemon(false);
        }
        return result;
    }
}
