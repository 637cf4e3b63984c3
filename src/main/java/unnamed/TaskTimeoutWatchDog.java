/*
 * Watches thread-pool tasks by keeping one tracker per registered Runnable and, on each watchdog
 * tick, checking both pool saturation and the age of each task. Call addTask on the thread that
 * runs the task, because that thread is the one interrupted on timeout, and call removeTask when
 * the task ends; an entry that is left behind keeps aging until it is cancelled. Passing the
 * warning limit logs and raises an alarm once, and passing the kill limit cancels the task and
 * drops its tracker.
 */
package unnamed;

import com.huawei.cloudlink.sdk.threadpool.alarm.ThreadPoolAlarmManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RunnableScheduledFuture;

public class TaskTimeoutWatchDog extends ThreadPoolWatchDog {
    public static final String TAG = "ThreadPoolWatchDog";
    public final ConcurrentHashMap<Runnable, TaskTracker> tasks = new ConcurrentHashMap<>();

    public TaskTimeoutWatchDog() {
        // Defaults in milliseconds: check every 5 s, warn after 10 s, kill after 60 s.
        this(5 * 1000, 10 * 1000, 60 * 1000);
    }

    public TaskTimeoutWatchDog(final int checkInterval, final int warningTimeout, final int killTaskTimeout) {
        super(checkInterval, warningTimeout, killTaskTimeout);
        // start() is called from the constructor, so callers don't start the watchdog themselves.
        start();
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public String getWatchDogName() {
        return TAG;
    }

    @Override
    public String getThreadName() {
        return TAG;
    }

    @Override
    public void onWatch() {
        CloudLinkThreadRunner cloudLinkThreadRunner = CloudLinkThreadRunner.getInstance();
        // Pool saturation is reported on every tick while the executor stays busy, whatever the
        // ages of individual tasks.
        if (cloudLinkThreadRunner.isExecutorBusy()) {
            String errorMsg = "ThreadPool over max warning! " + cloudLinkThreadRunner.getExecutorInfo();
            ThreadLogger.error(TAG + ": module:CloudLink.ThreadPool,monitorPoint:线程超时警告, errorCode:10000 , msg: "
                    + errorMsg);
            ThreadPoolAlarmManager.getInstance().reportCapacityAlarm();
        }
        // The concurrent map lets addTask, removeTask and this loop run on different threads; a
        // tracker added or removed during the loop may or may not be visited.
        for (TaskTracker task : tasks.values()) {
            if (task != null) {
                task.checkTimeout();
            }
        }
    }

    public void removeTask(Runnable task) {
        tasks.remove(task);
    }

    public void addTask(final Runnable task, String description) {
        // Registering the same Runnable again replaces its tracker, which restarts its clock and
        // clears warned.
        tasks.put(task, new TaskTracker(task, Thread.currentThread(), description));
    }

    public class TaskTracker {
        public final Runnable task;
        public final Thread thread;
        public long startTime;
        public long elapsedTime;
        public boolean warned;
        public String description;

        public TaskTracker(Runnable task, Thread thread, String description) {
            this.startTime = System.currentTimeMillis();
            this.task = task;
            this.thread = thread;
            this.description = description;
        }

        public void checkTimeout() {
            if (null == thread || null == task) {
                String msg = TaskTimeoutWatchDog.getTag() + ":Tracker task or thread is null!";
                ThreadLogger.error(msg);
                return;
            }
            this.elapsedTime = System.currentTimeMillis() - this.startTime;
            // The kill check comes first, so a task already past both limits is cancelled without
            // a separate warning. For example, with the defaults a task 12 s old warns once, and
            // at 61 s it is cancelled.
            if (elapsedTime > killTaskTimeout) {
                String msg = "Thread time out to kill!  name:" + this.thread.getName() + " thread id:" + this.thread.getId()
                        + " TaskName:" + task.toString() + " spend time:" + elapsedTime + " kill time:" + killTaskTimeout
                        + " \n " + this.description + " \n " + formatStackTrace(thread);
                ThreadLogger.error(
                        TaskTimeoutWatchDog.getTag() + ": module:CloudLink.ThreadPool,monitorPoint:线程超时警告, errorCode:10001 , msg: "
                                + msg);
                // 取消该任务
                if (task instanceof RunnableScheduledFuture) {
                    final RunnableScheduledFuture rsf = (RunnableScheduledFuture) task;
                    // cancel(true) may interrupt the thread running the future, as well as marking
                    // it cancelled.
                    rsf.cancel(true);
                } else {
                    String removeTaskMsg = TaskTimeoutWatchDog.getTag() + ":Tracker task not RunnableScheduledFuture，interrupt thread!";
                    ThreadLogger.error(removeTaskMsg);
                    thread.interrupt();
                }
                // Removed after cancelling, so later ticks don't report the task again.
                removeTask(task);
                ThreadPoolAlarmManager.getInstance().reportCancelAlarm(msg, elapsedTime);
            } else if (elapsedTime > warningTimeout && !warned) {
                // Set before logging, so later ticks between the two limits don't repeat the
                // warning.
                warned = true;
                String msg = "Thread time out!  name:" + this.thread.getName() + " spend time:" + elapsedTime + " \n " + description;
                ThreadLogger.error(
                        TaskTimeoutWatchDog.getTag() + ": module:CloudLink.ThreadPool,monitorPoint:线程超时警告, errorCode:10002 , msg: "
                                + msg);
                ThreadPoolAlarmManager.getInstance().reportTimeoutAlarm(description, elapsedTime);
            }
        }

        public final String formatStackTrace(Thread t) {
            // Returns a header with the thread name followed by one indented line per stack frame;
            // a null thread gives an empty string.
            if (null == t) {
                return "";
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("ThreadStackTrace ThreadName:").append(t.getName());

                for (StackTraceElement ste : t.getStackTrace()) {
                    sb.append("\n");
                    sb.append("    ");
                    sb.append(ste.toString());
                }

                return sb.toString();
            }
        }
    }
}
