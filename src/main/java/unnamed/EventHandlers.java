/*
 * Five static hooks, one each for start, stop, pause, resume and error, each taking a
 * LifecycleObserver and a LifecycleHolder; every body is empty, so calling them has no effect.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public final class EventHandlers {
    public static void dispatchStart(LifecycleObserver marker, LifecycleHolder holder) {
    }

    public static void dispatchStop(LifecycleObserver marker, LifecycleHolder holder) {
    }

    public static void dispatchPause(LifecycleObserver marker, LifecycleHolder holder) {
    }

    public static void dispatchResume(LifecycleObserver marker, LifecycleHolder holder) {
    }

    public static void dispatchError(LifecycleObserver marker, LifecycleHolder holder) {
    }
}
