/*
 * Runs a Runnable once on a shared priority pool. start wraps the runnable into a Callable that
 * keeps the stack trace of where it was wrapped, submits it with the task's group name and
 * priority, and then marks the task as started. Later calls return the same callable without
 * submitting again. describeTask gives a readable name for any callable, showing the original
 * runnable when it was wrapped here. setPriority only affects a submission made after the call.
 */
package unnamed;

import android.os.Handler;

import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;

public class PriorityThreadTask implements PriorityTaskApi {
    /**
     * Null until the first start with a non-null runnable; it is then the handle that was
     * submitted.
     */
    public Callable<?> callable;
    public boolean started = false;
    public ThreadPriority priority = ThreadPriority.NORMAL;
    public String groupName = null;

    public PriorityThreadTask() {
        ThreadLogger.info(" new ThreadImpl: " + this);
    }

    public void setPriority(ThreadPriority priority) {
        this.priority = priority;
    }

    @Override
    public Callable<?> start(Runnable runnable) {
        if (runnable == null) {
            ThreadLogger.error(" start task is null ");
            // A null runnable submits nothing and returns the current callable, which is null if
            // the task never started.
            return this.callable;
        } else {
            ThreadLogger.info(" ThreadImpl start name: " + runnable.toString() + " task:" + runnable + " mStarted: " + this.started + " mGroupName: " + this.groupName + " mPriority: " + this.priority);
            // Once started, a new runnable is ignored and the first callable is returned, so each
            // instance submits at most once.
            if (!this.started) {
                this.callable = wrapRunnable(runnable);
                // The submission is made with no completion callback, so a caller only hears of
                // the task through the returned callable.
                SharedInstanceHolder.getInstance().submit(this.callable, (Handler.Callback) null, this.groupName, this.priority);
                this.started = true;
            }

            return this.callable;
        }
    }

    // 包装任务时记录创建处的调用栈
    public static Callable<Object> wrapRunnable(Runnable runnable) {
        String stackTrace;
        try (StringWriter writer = new StringWriter()) {
            // A new Exception captures the current call stack; printing it into the writer turns
            // the trace into text.
            new Exception().printStackTrace(new PrintWriter(writer, true));
            stackTrace = writer.getBuffer().toString();
        } catch (Exception e) {
            // Failing to capture or close the writer leaves an empty trace rather than blocking
            // the wrap.
            stackTrace = "";
        }

        // The result is null, so call() returns null after running; the captured stack trace is
        // stored in taskName.
        return new RunnableCallable<>(runnable, null, stackTrace);
    }

    public static String describeTask(Callable<?> callable) {
        // Wrapped tasks are named by their runnable's toString; any other callable by its class
        // name.
        return callable instanceof RunnableCallable ? ((RunnableCallable<?>) callable).runnable.toString() : callable.getClass().getName();
    }

    public static final class RunnableCallable<T> implements Callable<T> {
        public final String taskName;
        public final Runnable runnable;
        public final T result;

        public RunnableCallable(Runnable runnable, T result, String taskName) {
            // This calls toString on the runnable, so a null runnable fails here; start checks for
            // null before it gets this far.
            ThreadLogger.info(" new RunnableAdapter taskName: " + runnable.toString());
            this.runnable = runnable;
            this.result = result;
            this.taskName = taskName;
        }

        @Override
        public T call() {
            this.runnable.run();
            return this.result;
        }
    }

}
