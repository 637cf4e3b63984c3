package unnamed;

import java.util.concurrent.Callable;

/**
 * A task that hands a runnable to the thread pool once and returns what it submitted.
 */
public interface PriorityTaskApi {
    Callable<?> start(Runnable runnable);
}
