package unnamed;

/**
 * Every dispatch method has an empty body. Calling any of them has no effect.
 */
public final class EventHandlers {
    public static void dispatchStart(ExtendedMarker marker, LifecycleHolder holder) {
    }

    public static void dispatchStop(ExtendedMarker marker, LifecycleHolder holder) {
    }

    public static void dispatchPause(ExtendedMarker marker, LifecycleHolder holder) {
    }

    public static void dispatchResume(ExtendedMarker marker, LifecycleHolder holder) {
    }

    public static void dispatchError(ExtendedMarker marker, LifecycleHolder holder) {
    }
}
