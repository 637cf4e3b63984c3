/*
 * Holds one fixed int id as a constant; the class cannot be instantiated.
 */
package unnamed;

public final class LifecycleOwnerIds {
    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 2131301862;
    }

    private LifecycleOwnerIds() { }
}
