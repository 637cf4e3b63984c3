/*
 * Scheduled thread pool that stores, for each task, the stack trace taken when the task is
 * decorated at submission. It hands that trace to an optional TaskErrorHandler just before the
 * task runs. After each run the handler's onTaskFailed receives the task and its throwable. The
 * traces live in a concurrent map keyed by the decorated task and are removed once the task is
 * done.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public class TracingScheduledExecutor extends ScheduledThreadPoolExecutor {
    /**
     * Keyed by the RunnableScheduledFuture returned from decorateTask, which is the same object
     * that beforeExecute and afterExecute receive.
     */
    public final ConcurrentHashMap<Runnable, String> taskNames = new ConcurrentHashMap<>();
    public TaskErrorHandler callback;

    // Records where a task was submitted from
    public String captureStackTrace() {
        // Any failure while building the trace yields an empty string instead of an exception.
        try {
            try (StringWriter sw = new StringWriter()) {
                // Never thrown; it only captures the current call chain, i.e. the thread that is
                // submitting the task.
                Exception ex = new Exception();
                ex.printStackTrace(new PrintWriter(sw, true));
                return sw.getBuffer().toString();
            }
        } catch (Exception ignore) {

        }
        return "";
    }

    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {
        // The field is read once into a local so the null check and the call use the same handler
        // even if setCallback runs in between.
        TaskErrorHandler taskErrorHandler = callback;
        if (taskErrorHandler != null) {
            // Called after every run, successful or not; tasks wrapped in a future capture their
            // own exceptions, so the throwable here is usually null.
            taskErrorHandler.onTaskFailed(runnable, throwable);
        }
        // A periodic task is not done after a run, so its trace is kept for the next run; one-shot
        // tasks lose it here.
        if (!(runnable instanceof RunnableScheduledFuture) || ((RunnableScheduledFuture<?>) runnable).isDone()) {
            taskNames.remove(runnable);
        }
        super.afterExecute(runnable, throwable);
    }

    @Override
    public void beforeExecute(Thread thread, Runnable runnable) {
        TaskErrorHandler taskErrorHandler = callback;
        if (taskErrorHandler != null) {
            // The trace is null for a task that was not decorated by this executor.
            taskErrorHandler.postTask(runnable, taskNames.get(runnable));
        }
        super.beforeExecute(thread, runnable);
    }

    @Override
    public <V> RunnableScheduledFuture<V> decorateTask(Callable<V> callable, RunnableScheduledFuture<V> task) {
        // Runs on the submitting thread, so the recorded trace shows who scheduled the task.
        taskNames.put(task, captureStackTrace());
        return super.decorateTask(callable, task);
    }

    @Override
    public <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
        taskNames.put(task, captureStackTrace());
        return super.decorateTask(runnable, task);
    }

    public void setCallback(TaskErrorHandler taskErrorHandler) {
        this.callback = taskErrorHandler;
    }

    public TracingScheduledExecutor(int corePoolSize) {
        super(corePoolSize);
    }

    public TracingScheduledExecutor(int i, ThreadFactory threadFactory) {
        super(i, threadFactory);
    }

    public TracingScheduledExecutor(int i, RejectedExecutionHandler rejectedExecutionHandler) {
        super(i, rejectedExecutionHandler);
    }

    public TracingScheduledExecutor(int i, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        super(i, threadFactory, rejectedExecutionHandler);
    }
}
