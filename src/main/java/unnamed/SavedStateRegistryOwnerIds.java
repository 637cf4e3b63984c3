/*
 * Holds one resource id constant and cannot be instantiated.
 */
package unnamed;

public final class SavedStateRegistryOwnerIds {
    public static final int view_tree_saved_state_registry_owner = 2131301863;

    private SavedStateRegistryOwnerIds() {
    }
}
