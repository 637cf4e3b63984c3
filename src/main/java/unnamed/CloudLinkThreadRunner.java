/*
 * Runs caller Callables on a shared fixed-size thread pool and reports each result to the caller's
 * Handler.Callback on the main thread. submit either starts a task at once or parks it in a global
 * priority queue and, for named groups, in the group's own queue. runningCount, taskMap, groups
 * and waitingQueue are shared state changed under the instance lock. Each finished task posts a
 * message to the main-thread handler, whose handleMessage delivers the result, clears bookkeeping
 * and calls dispatchWaitingTasks to start parked work. cancelTask undoes whichever of these steps
 * already happened.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class CloudLinkThreadRunner implements Handler.Callback, ThreadSubmitter {
    /**
     * Computed once at class load, e.g. 4 CPUs give (4 + 1) * 3 = 15 slots, and getCpuCount's
     * fallback of 2 gives 9.
     */
    public static final int MAX_THREADNUM = (getCpuCount() + 1) * 3;
    public static CloudLinkThreadRunner instance;
    /**
     * Bound to the main looper with this runner as callback, so handleMessage, finishTask and the
     * dispatching it triggers run on the main thread.
     */
    public Handler handler;

    /**
     * Built with MAX_THREADNUM and a factory naming threads HWMThread-1, HWMThread-2 and so on.
     */
    public final TracingScheduledExecutor executor;

    /**
     * Created on first use by getOrCreateGroup or dispatchWaitingTasks; this class never removes
     * an entry.
     */
    public Map<String, TaskGroup> groups = new HashMap();

    /**
     * Keyed by the caller's own Callable, not the wrapper, so cancelTask works from what the
     * caller holds; submitting the same Callable again replaces its entry.
     */
    public Map<Callable<?>, TaskHolder> taskMap = new HashMap();

    /**
     * Every parked task sits here; a parked grouped task also sits in its group's waitingTasks,
     * and both places must be updated together.
     */
    public Queue<TaskHolder> waitingQueue = new PriorityQueue(10, new TaskComparator());

    /**
     * Incremented in submitTask and decremented when a task's body returns or when a submitted task
     * is cancelled before its body starts; every admission check compares it with MAX_THREADNUM.
     */
    public volatile int runningCount;

    /**
     * Per-submission record; future stays null while the task waits and is set once the wrapper
     * reaches the executor, which is how cancelTask tells waiting from submitted tasks.
     */
    public static class TaskHolder {

        public Handler.Callback callback;

        public String groupName;

        public Future<?> future;

        public ThreadPriority priority;

        public CallableTask callableWrapper;

        /**
         * Set only under the runner's lock; once set, CallableTask.call skips an unstarted body
         * and finishTask sends no result.
         */
        public boolean cancelled;

        public static boolean isCancelled(TaskHolder taskHolder) {
            return taskHolder.cancelled;
        }

        public static boolean setCancelled(TaskHolder taskHolder, boolean cancelled) {
            taskHolder.cancelled = cancelled;
            return cancelled;
        }

        public static Handler.Callback getCallback(TaskHolder taskHolder) {
            return taskHolder.callback;
        }

        public static Handler.Callback setCallback(TaskHolder taskHolder, Handler.Callback callback) {
            taskHolder.callback = callback;
            return callback;
        }

        public static String getGroupName(TaskHolder taskHolder) {
            return taskHolder.groupName;
        }

        public static String setGroupName(TaskHolder taskHolder, String groupName) {
            taskHolder.groupName = groupName;
            return groupName;
        }

        public static Future getFuture(TaskHolder taskHolder) {
            return taskHolder.future;
        }

        public static Future setFuture(TaskHolder taskHolder, Future future) {
            taskHolder.future = future;
            return future;
        }
    }

    public class TaskComparator implements Comparator<TaskHolder> {

        // Higher priorities come first; tasks without a priority are ordered ahead of all others.
        @Override
        public int compare(TaskHolder first, TaskHolder second) {
            ThreadPriority firstPriority = first.priority;
            if (firstPriority == null && second.priority == null) {
                return 0;
            }
            if (firstPriority == null) {
                return -1;
            }
            ThreadPriority secondPriority = second.priority;
            if (secondPriority == null) {
                return 1;
            }
            return firstPriority.compareTo(secondPriority) * -1;
        }
    }

    /**
     * Defaults leave a group unlimited and unpaused; both fields are public, so any cap or pause
     * is set from outside, and submit and dispatchWaitingTasks check them before starting a
     * grouped task.
     */
    public class TaskGroup {

        public int maxConcurrent;

        public boolean paused;

        public List<TaskHolder> runningTasks;

        public Queue<TaskHolder> waitingTasks;

        public TaskGroup() {
            this.maxConcurrent = Integer.MAX_VALUE;
            this.paused = false;
            this.waitingTasks = new PriorityQueue(5, new TaskComparator());
            this.runningTasks = new ArrayList();
        }
    }

    public CloudLinkThreadRunner() {
        int i = MAX_THREADNUM;
        ThreadLogger.info("TaskRunner new CloudLinkThreadRunner " + this + " MAX_THREADNUM: " + i);
        TracingScheduledExecutor tracingScheduledExecutor = new TracingScheduledExecutor(i, new ThreadFactory() {
            private AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                if (runnable == null) {
                    return null;
                }
                String threadName = "HWMThread-" + this.threadCounter.getAndIncrement();
                Thread thread = new Thread(runnable);
                thread.setName(threadName);
                ThreadLogger.info("TaskRunner create thread : " + threadName);
                return thread;
            }
        });
        this.executor = tracingScheduledExecutor;
        // Hooks given to the executor: postTask registers a runnable with a timeout watchdog under
        // a name, onTaskFailed removes it.
        tracingScheduledExecutor.setCallback(new TaskErrorHandler() {
            private final TaskTimeoutWatchDog watchDog = new TaskTimeoutWatchDog();

            @Override
            public void postTask(Runnable runnable, String name) {
                this.watchDog.addTask(runnable, name);
            }

            @Override
            public void onTaskFailed(Runnable runnable, Throwable throwable) {
                this.watchDog.removeTask(runnable);
            }
        });
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    public static synchronized CloudLinkThreadRunner getInstance() {
        if (instance == null) {
            instance = new CloudLinkThreadRunner();
        }
        return instance;
    }

    /**
     * Counts entries of /sys/devices/system/cpu/ named cpu0 to cpu9; Pattern.matches needs the
     * whole name to match, so cpu10 and above are not counted. A null listing, no match or a
     * RuntimeException keeps the default of 2.
     */
    public static int getCpuCount() {
        int length = 2;
        try {
            File[] cpuFiles = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file != null && Pattern.matches("cpu[0-9]", file.getName());
                }
            });
            if (cpuFiles != null && cpuFiles.length > 0) {
                length = cpuFiles.length;
            }
            ThreadLogger.info("TaskRunner cpu size : " + length);
        } catch (RuntimeException e) {
            ThreadLogger.error(" getNumCores RuntimeException: " + e.toString());
        }
        return length;
    }

    /**
     * Does nothing for an unknown Callable. The flag is set first, so even when Future.cancel
     * refuses (for example because the task already completed), no result is delivered, although
     * the taskMap entry then stays.
     */
    public synchronized void cancelTask(Callable<?> callable, boolean force) {
        TaskHolder taskHolder = this.taskMap.get(callable);
        if (taskHolder != null) {
            TaskHolder.setCancelled(taskHolder, true);
            if (TaskHolder.getFuture(taskHolder) != null && !TaskHolder.getFuture(taskHolder).cancel(force)) {
                ThreadLogger.error("TaskRunner cancelTask cannot cancel return ");
                return;
            }
            ThreadLogger.info("TaskRunner cancelTask taskName: " + TaskNameUtil.getTaskName(callable) + " force: " + force);
            // A submitted task whose body has not started will never reach the decrement in
            // CallableTask.call, so its slot is released here. started is read under the same lock
            // call() sets it under.
            if (TaskHolder.getFuture(taskHolder) != null && !taskHolder.callableWrapper.started) {
                decrementRunningCount(this);
                dispatchWaitingTasks();
            }
            if (!TextUtils.isEmpty(TaskHolder.getGroupName(taskHolder))) {
                TaskGroup taskGroup = this.groups.get(TaskHolder.getGroupName(taskHolder));
                if (taskGroup != null) {
                    // With a future the task was counted as running in the group; without one it
                    // was still waiting, so it leaves the global queue too.
                    if (TaskHolder.getFuture(taskHolder) != null) {
                        taskGroup.runningTasks.remove(taskHolder);
                    } else {
                        taskGroup.waitingTasks.remove(taskHolder);
                        this.waitingQueue.remove(taskHolder);
                    }
                }
            }
            if (TaskHolder.getFuture(taskHolder) == null) {
                this.waitingQueue.remove(taskHolder);
            }
            this.taskMap.remove(callable);
        }
    }

    /**
     * Takes a slot before handing the wrapper to the executor; callers store the returned future
     * in the holder.
     */
    public final synchronized Future<?> submitTask(TaskHolder taskHolder, ScheduledExecutorService scheduledExecutorService) {
        this.runningCount++;
        ThreadLogger.info("TaskRunner runTask task " + taskHolder.callableWrapper);
        return scheduledExecutorService.submit(taskHolder.callableWrapper);
    }

    /**
     * Admission depends on free slots, MAX_THREADNUM - runningCount. With MAX_THREADNUM 9,
     * runningCount 7 leaves 2, so a LOW task waits. runningCount 8 leaves 1, so only an IMMEDIATE
     * task starts, and at 9 everything waits. A null priority counts as neither LOW nor IMMEDIATE.
     * A null callable is dropped; every other call leaves a taskMap entry.
     */
    @Override
    public synchronized void submit(Callable<?> callable, Handler.Callback callback, String groupName, ThreadPriority threadPriority) {
        if (callable == null) {
            ThreadLogger.error("TaskRunner runTask callable is null ");
            return;
        }
        TaskHolder taskHolder = new TaskHolder();
        taskHolder.callableWrapper = new CallableTask(callable, taskHolder);
        TaskHolder.setCallback(taskHolder, callback);
        TaskHolder.setGroupName(taskHolder, groupName);
        taskHolder.priority = threadPriority;
        TaskHolder.setCancelled(taskHolder, false);
        if (this.runningCount >= MAX_THREADNUM) {
            this.waitingQueue.add(taskHolder);
            addToGroupWaiting(groupName, taskHolder);
        } else {
            int i = MAX_THREADNUM;
            if (i - this.runningCount <= 2 && threadPriority == ThreadPriority.LOW) {
                this.waitingQueue.add(taskHolder);
                addToGroupWaiting(groupName, taskHolder);
            } else if (i - this.runningCount <= 1 && threadPriority != ThreadPriority.IMMEDIATE) {
                this.waitingQueue.add(taskHolder);
                addToGroupWaiting(groupName, taskHolder);
            } else if (TextUtils.isEmpty(groupName)) {
                TaskHolder.setFuture(taskHolder, submitTask(taskHolder, this.executor));
            } else {
                TaskGroup group = getOrCreateGroup(groupName);
                if (group.runningTasks.size() >= group.maxConcurrent || group.paused) {
                    group.waitingTasks.add(taskHolder);
                    this.waitingQueue.add(taskHolder);
                } else {
                    TaskHolder.setFuture(taskHolder, submitTask(taskHolder, this.executor));
                    group.runningTasks.add(taskHolder);
                }
            }
        }
        this.taskMap.put(callable, taskHolder);
    }

    public final void addToGroupWaiting(String groupName, TaskHolder taskHolder) {
        if (!TextUtils.isEmpty(groupName)) {
            getOrCreateGroup(groupName).waitingTasks.add(taskHolder);
        }
    }

    public final TaskGroup getOrCreateGroup(String groupName) {
        TaskGroup taskGroup = this.groups.get(groupName);
        if (taskGroup != null) {
            return taskGroup;
        }
        TaskGroup newGroup = new TaskGroup();
        this.groups.put(groupName, newGroup);
        return newGroup;
    }

    /**
     * The wrapper actually given to the executor; started tells cancelTask whether the slot is
     * still its to release.
     */
    public class CallableTask implements Callable<Object> {
        public Callable<?> callable;

        public TaskHolder task;

        public boolean started;

        public CallableTask(Callable<?> callable, TaskHolder taskHolder) {
            this.callable = callable;
            this.task = taskHolder;
        }

        @Override
        public Object call() throws Exception {
            Callable<?> callable = this.callable;
            if (callable == null) {
                this.task = null;
                return null;
            }
            // Checked under the lock so it cannot interleave with cancelTask. A task cancelled
            // before starting returns here without decrementing, because cancelTask already
            // released its slot.
            synchronized (CloudLinkThreadRunner.this) {
                if (TaskHolder.isCancelled(this.task)) {
                    return null;
                }
                this.started = true;
            }
            Object result = null;
            // Any Throwable from the body is logged and swallowed, so the slot is always released
            // and the message always posted; the result is then null.
            try {
                result = callable.call();
            } catch (Throwable th) {
                ThreadLogger.error("TaskRunner Thread Runner: e " + th.toString());
            }
            synchronized (CloudLinkThreadRunner.this) {
                CloudLinkThreadRunner.decrementRunningCount(CloudLinkThreadRunner.this);
            }
            Message message = Message.obtain();
            message.obj = this;
            CloudLinkThreadRunner.getHandler(CloudLinkThreadRunner.this).sendMessage(message);
            return result;
        }
    }

    /**
     * A missing holder means the task was cancelled or its entry replaced; dispatching still runs
     * because a slot was just freed.
     */
    @Override
    public boolean handleMessage(Message message) {
        synchronized (this) {
            CallableTask callableTask = (CallableTask) message.obj;
            TaskHolder taskHolder = this.taskMap.get(callableTask.callable);
            if (taskHolder != null) {
                finishTask(callableTask, taskHolder);
            } else {
                ThreadLogger.info("TaskRunnertask == null --->>An removed task has finished");
            }
            dispatchWaitingTasks();
        }
        return true;
    }

    /**
     * Looks only at the head of the global queue. A head blocked by the slot thresholds or by its
     * group stops the loop, so tasks behind it wait too; for example, a full group at the head
     * holds back an ungrouped task behind it. An ungrouped head is started and the method returns,
     * so each call starts at most one ungrouped task.
     */
    public final void dispatchWaitingTasks() {
        while (!this.waitingQueue.isEmpty()) {
            TaskHolder next = this.waitingQueue.peek();
            if (this.runningCount >= MAX_THREADNUM || isLowPriorityBlocked(next) || isNormalPriorityBlocked(next)) {
                ThreadLogger.warn("TaskRunner--->>no more thread to run ");
                return;
            }
            if (TextUtils.isEmpty(TaskHolder.getGroupName(next))) {
                ThreadLogger.info("TaskRunner--->>an task dose not belong to any group has not been excute Immediately");
                this.waitingQueue.poll();
                TaskHolder.setFuture(next, submitTask(next, this.executor));
                this.taskMap.put(next.callableWrapper.callable, next);
                return;
            }
            ThreadLogger.info("TaskRunner--->>an task dose not belong to any group has not been excute Immediately else ");
            TaskGroup taskGroup = this.groups.get(TaskHolder.getGroupName(next));
            if (taskGroup == null) {
                taskGroup = new TaskGroup();
                ThreadLogger.info("first task belongs to a group has not been excute Immediately");
                this.groups.put(TaskHolder.getGroupName(next), taskGroup);
            }
            if (taskGroup.runningTasks.size() >= taskGroup.maxConcurrent || taskGroup.paused) {
                return;
            }
            ThreadLogger.info("TaskRunner mRunningTasks size less than mConcurrents and not is paused");
            TaskHolder.setFuture(next, submitTask(next, this.executor));
            this.waitingQueue.poll();
            taskGroup.waitingTasks.remove(next);
            taskGroup.runningTasks.add(next);
        }
    }

    /**
     * Skips delivery when cancelled or without a callback. A Throwable result becomes null, and if
     * get() fails the message still goes out with obj null. get() may wait briefly, since the
     * completion message is posted just before call() returns.
     */
    public final void finishTask(CallableTask callableTask, TaskHolder taskHolder) {
        if (!TaskHolder.isCancelled(taskHolder) && TaskHolder.getCallback(taskHolder) != null) {
            Message message = Message.obtain();
            try {
                message.obj = TaskHolder.getFuture(taskHolder).get() instanceof Throwable ? null : TaskHolder.getFuture(taskHolder).get();
            } catch (InterruptedException | ExecutionException e) {
                ThreadLogger.warn("TaskRunner--->>future get result failed:" + e.toString());
            }
            new Handler(Looper.getMainLooper(), TaskHolder.getCallback(taskHolder)).sendMessage(message);
        }
        this.taskMap.remove(callableTask.callable);
        if (!TextUtils.isEmpty(TaskHolder.getGroupName(taskHolder))) {
            TaskGroup taskGroup = this.groups.get(TaskHolder.getGroupName(taskHolder));
            if (taskGroup != null) {
                taskGroup.runningTasks.remove(taskHolder);
            }
        }
    }

    public String getExecutorInfo() {
        return this.executor.toString();
    }

    public ScheduledExecutorService getExecutor() {
        return this.executor;
    }

    public boolean isExecutorBusy() {
        return this.executor.getCorePoolSize() <= this.executor.getActiveCount();
    }

    /**
     * Same thresholds as submit, applied to a parked task: LOW needs more than 2 free slots, and
     * any priority other than IMMEDIATE needs more than 1.
     */
    public final boolean isLowPriorityBlocked(TaskHolder taskHolder) {
        return MAX_THREADNUM - this.runningCount <= 2 && taskHolder.priority == ThreadPriority.LOW;
    }

    public final boolean isNormalPriorityBlocked(TaskHolder taskHolder) {
        return MAX_THREADNUM - this.runningCount <= 1 && taskHolder.priority != ThreadPriority.IMMEDIATE;
    }

    public static Handler getHandler(CloudLinkThreadRunner cloudLinkThreadRunner) {
        return cloudLinkThreadRunner.handler;
    }

    /**
     * Returns the value before decrementing; both callers hold the runner's lock, since volatile
     * alone does not make this read-modify-write atomic.
     */
    public static int decrementRunningCount(CloudLinkThreadRunner cloudLinkThreadRunner) {
        int i = cloudLinkThreadRunner.runningCount;
        cloudLinkThreadRunner.runningCount = i - 1;
        return i;
    }
}
