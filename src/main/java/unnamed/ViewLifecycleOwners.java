/*
 * Stores a LifecycleHolder on a view under the view_tree_lifecycle_owner tag id, replacing any
 * earlier value; the private constructor prevents instances.
 */
package unnamed;

import android.view.View;

public class ViewLifecycleOwners {
    private ViewLifecycleOwners() {
    }

    public static void setLifecycleOwner(View view, LifecycleHolder lifecycleOwner) {
        view.setTag(LifecycleOwnerIds.view_tree_lifecycle_owner, lifecycleOwner);
    }
}
