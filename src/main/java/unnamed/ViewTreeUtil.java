package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Utility methods for working with {@link View}s and view trees.
 */
public class ViewTreeUtil {

    private ViewTreeUtil() {
        // not allowed.
    }

    /**
     * Sets the {@link ViewModelStoreOwner} associated with this {@link View}.
     *
     * @param view The {@link View} for configuration.
     * @param owner The {@link ViewModelStoreOwner} associated with view.
     */
    public static void setViewModelStoreOwner(View view, ViewModelStoreOwner owner) {
        // The tag is keyed by one fixed id, so each view holds a single owner and a later call
        // replaces the earlier one.
        view.setTag(ViewTreeIds.view_tree_view_model_store_owner, owner);
    }

}
