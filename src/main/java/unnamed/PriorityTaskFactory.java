package unnamed;

import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;

/**
 * Priority Task Factory
 */
public class PriorityTaskFactory {
    /**
     * Creates a new priority task.
     *
     * @return a new PriorityTask
     */
    public static PriorityTaskApi create() {
        // Uses the no-arg constructor, so the priority is left at whatever PriorityThreadTask
        // defaults to.
        return new PriorityTask();
    }

    public static class PriorityTask extends PriorityThreadTask {

        public PriorityTask() {
        }

        public PriorityTask(ThreadPriority taskPriority) {
            setPriority(taskPriority);
        }
    }
}
