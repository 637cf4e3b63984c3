package unnamed;

public abstract class VirtualBackgroundHolder2 {

    /**
     * Resolved once at class load; stays null where the factory reports no support, so check
     * isAvailable() before use.
     */
    public static final VirtualBackgroundHolder2 instance =
        VirtualBackgroundFactory.isSupported() ? VirtualBackgroundFactory.create() : null;

    public final LogSink config;

    public final PopupProvider dispatcher;

    public VirtualBackgroundHolder2(LogSink config, PopupProvider dispatcher) {
        this.config = config;
        this.dispatcher = dispatcher;
    }

    public static boolean isAvailable() {
        return null != instance;
    }

    public static VirtualBackgroundHolder2 getInstance() {
        return instance;
    }

}
