/*
 * Reports a failed task with its throwable, and posts tasks under a tag.
 */
package unnamed;

public interface TaskErrorHandler {
    void onTaskFailed(Runnable task, Throwable throwable);

    void postTask(Runnable task, String tag);
}
