package com.huawei.cloudservice.mediasdk.common.util;

import android.os.Handler;
import android.os.Looper;

import unnamed.HandlerExecutor;

/**
 * UI执行类
 */
public abstract class UiExec {
    /**
     * Every task submitted here runs on the main looper.
     */
    private static final HandlerExecutor HANDLER_EXEC = new HandlerExecutor(new Handler(Looper.getMainLooper()));

    /**
     * 提交执行任务
     * @param runnable 任务
     */
    public static void submit(Runnable runnable) {
        HANDLER_EXEC.post(runnable);
    }

    /**
     * 提交执行任务
     * @param runnable 任务
     * @param delay 延迟
     */
    public static void submit(Runnable runnable, long delay) {
        HANDLER_EXEC.postDelayed(runnable, null, delay);
    }

    /**
     * 提交执行任务
     * @param runnable 任务
     * @param token 任务ID
     * @param delay 延迟
     */
    public static void submit(Runnable runnable, String token, long delay) {
        // Pass the same token to cancel(String) to withdraw the task.
        HANDLER_EXEC.postDelayed(runnable, token, delay);
    }

    /**
     * 提交执行任务
     * @param runnable 任务
     * @param token 任务ID
     */
    public static void submit(Runnable runnable, String token) {
        HANDLER_EXEC.postDelayed(runnable, token, 0L);
    }

    /**
     * 取消任务
     * @param token 任务ID
     */
    public static void cancel(String token) {
        // Takes the token string that was given to submit.
        HANDLER_EXEC.removeCallbacks(token);
    }
}
