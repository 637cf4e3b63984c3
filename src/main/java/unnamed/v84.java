/*
 * Dispatches menu events to a list of MenuProvider objects in list order: each adds items in
 * onCreateMenu, and onMenuItemSelected returns true at the first provider that handles the item,
 * false if none does.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class v84 {

    /**
     * Copy-on-write lists iterate a snapshot, so providers may be added or removed during
     * dispatch.
     */
    public final CopyOnWriteArrayList<MenuProvider> menuProviders = new CopyOnWriteArrayList<>();
    public final Map<MenuProvider, Object> c = new HashMap<>();
    public final Runnable invalidateMenuCallback;

    public v84(Runnable invalidateMenuCallback) {
        this.invalidateMenuCallback = invalidateMenuCallback;
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider menuProvider : menuProviders) {
            menuProvider.onCreateMenu(menu, menuInflater);
        }
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        for (MenuProvider menuProvider : menuProviders) {
            if (menuProvider.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }
}
