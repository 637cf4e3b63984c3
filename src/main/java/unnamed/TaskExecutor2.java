/*
 * Runs a Runnable either through the implementation's own execution path or on the main thread.
 */
package unnamed;

public interface TaskExecutor2 {

    void execute(final Runnable runnable);

    void runOnMainThread(final Runnable runnable);
}
