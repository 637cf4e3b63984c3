/*
 * Holds one constant resource id, set in the static initializer.
 */
package unnamed;

public final class ViewTreeIds {
    public static final int view_tree_view_model_store_owner;

    static {
        view_tree_view_model_store_owner = 2131301864;
    }

    private ViewTreeIds() {
    }
}
