package unnamed;

/**
 * Names a submitted task in the thread runner's log lines: the task's class name, "null" for none.
 */
public class TaskNameUtil {
    public static String getTaskName(Object task) {
        return task == null ? "null" : task.getClass().getName();
    }
}
