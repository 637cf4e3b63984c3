/*
 * Supplies an RxJava Scheduler for background work and a way to start a Runnable.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

public interface ThreadScheduler {
    Scheduler getSubThreadSchedule();

    void start(Runnable runnable);
}
