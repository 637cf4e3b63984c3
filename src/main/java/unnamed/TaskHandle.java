package unnamed;

/**
 * A running task that can be cancelled; NetworkTipHelper.release cancels the one it holds.
 */
public interface TaskHandle {
    void cancel();
}
