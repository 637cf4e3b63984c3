/*
 * Holds two integer resource ids that are assigned once in the static initializer. The private
 * constructor blocks instantiation.
 */
package unnamed;

public final class PoolingContainerIds {
    public static final int is_pooling_container_tag;
    public static final int pooling_container_listener_holder_tag;

    static {
        is_pooling_container_tag = 2131299165;
        pooling_container_listener_holder_tag = 2131300398;
    }

    private PoolingContainerIds() {
    }
}
