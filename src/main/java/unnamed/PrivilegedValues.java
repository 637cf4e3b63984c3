package unnamed;

/**
 * Values read inside a privileged block.
 */
public final class PrivilegedValues {
    private PrivilegedValues() {
    }

    /**
     * The context class loader of the current thread.
     */
    public static Object create() {
        return Thread.currentThread().getContextClassLoader();
    }
}
