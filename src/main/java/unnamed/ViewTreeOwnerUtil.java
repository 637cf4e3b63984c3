/*
 * Stores a SavedStateOwner on a view under the AndroidX saved-state registry owner tag id; the
 * class cannot be instantiated.
 */
package unnamed;

import android.view.View;

import androidx.savedstate.R;

public final class ViewTreeOwnerUtil {
    private ViewTreeOwnerUtil() {
        // No instances.
    }

    public static void setSavedStateRegistryOwner(View view, SavedStateOwner savedStateRegistryOwner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }
}
