/*
 * Thread helpers built on java.util.concurrent and the Android Handler and Process APIs. A
 * single-thread pool runs tasks at an Android thread priority, a callback task hands a computed
 * result back to the looper of the thread that submitted it, and a submit-and-wait helper turns
 * timeouts into InterruptedException.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ExecutorUtils {

    /**
     * 创建带优先级线程池
     */
    public static ThreadPoolExecutor newPriorityThreadPool(String name, int priority, int keepAliveTimeMS) {
        PriorityThreadFactory factory = new PriorityThreadFactory(name, priority);
        // Core size 0, maximum 1 and an unbounded queue give at most one worker thread, so tasks
        // run one at a time in submission order. The worker exits after the keep-alive time when
        // idle. allowCoreThreadTimeOut throws IllegalArgumentException unless keepAliveTimeMS is
        // greater than zero.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
                keepAliveTimeMS, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(),
                factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * 创建带优先级线程的工厂
     */
    public static class PriorityThreadFactory implements ThreadFactory {
        public String name;
        public int priority;

        public PriorityThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, name, priority);
        }

        public static class PriorityThread extends Thread {
            public final int priority;

            public PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // The priority is applied inside run because Process.setThreadPriority(int)
                // changes the calling thread, which here is the new thread itself.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    /**
     * 带结果回调的任务
     */
    public static class CallbackTask<T> implements Runnable {
        public Callable<T> callable;
        public Consumer<T> callback;

        public Handler handler;

        public CallbackTask(Handler handler, Callable<T> callable, Consumer<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T t = null;
            try {
                t = callable.call();
            } catch (Exception e) {// ignore
            }
            final T result = t;
            // 通过 handler 投递回调
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.accept(result);
                }
            });
        }
    }


    /**
     * 执行带回调的任务
     *
     * @param executor ：线程池
     * @param callable ：带有返回值的任务
     * @param callback ： 回调。
     * @param <T>
     */
    public static <T> void executeWithCallback(Executor executor, Callable<T> callable, Consumer<T> callback) {
        // Threads without a looper fall back to the main looper, so the callback always has a
        // looper to run on.
        Handler handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());    // 获取 handler
        executor.execute(new CallbackTask<>(handler, callable, callback));
    }

    /**
     * 尝试让任务在超时时间内完成
     * @param executor  执行任务的线程池
     * @param callable  任务
     * @param timeout   超时时间ms
     * @param <T>   返回类型
     * @return  任务执行的结果
     * @throws InterruptedException 任务超时或者被中断
     */
    public static <T> T submitWithTimeout(ExecutorService executor, Callable<T> callable, int timeout) throws InterruptedException {
        Future<T> future = executor.submit(callable);
        try {
            // If the wait times out, the future is not cancelled, so the task may keep running
            // after InterruptedException is thrown. An exception from the task comes back wrapped
            // in a RuntimeException.
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }


    private ExecutorUtils() {
    }
}
