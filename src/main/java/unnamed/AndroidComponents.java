/*
 * Holds one process-wide instance that VirtualBackgroundFactory creates when it reports support
 * (otherwise null), exposing the LogSink and PopupProvider it was constructed with.
 */
package unnamed;

public abstract class AndroidComponents {

    public static final AndroidComponents instance =
        VirtualBackgroundFactory.isSupported() ? VirtualBackgroundFactory.create() : null;

    public final LogSink config;

    public final PopupProvider dispatcher;

    public AndroidComponents(LogSink config, PopupProvider dispatcher) {
        this.config = config;
        this.dispatcher = dispatcher;
    }

    public static boolean isAvailable() {
        return null != instance;
    }

    public static AndroidComponents getInstance() {
        return instance;
    }

}
