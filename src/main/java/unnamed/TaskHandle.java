package unnamed;

/**
 * A started task that its starter may still call off.
 */
public interface TaskHandle {
    void cancel();
}
