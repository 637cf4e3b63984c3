/*
 * Runs a Runnable; implementations choose the thread and timing.
 */
package unnamed;

public interface RunnableExecutor {
  public void execute(Runnable r);
}
