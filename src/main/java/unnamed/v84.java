package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Menu providers sit in a copy-on-write list, so adding or removing one during a callback does not
 * disturb a loop in progress.
 */
public class v84 {

    public final CopyOnWriteArrayList<MenuProvider> b = new CopyOnWriteArrayList<>();
    public final Map<MenuProvider, Object> c = new HashMap<>();
    public final Runnable a;

    public v84(Runnable invalidateMenuCallback) {
        this.a = invalidateMenuCallback;
    }

    public void a(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider menuProvider : b) {
            menuProvider.onCreateMenu(menu, menuInflater);
        }
    }

    /**
     * The first provider that returns true handles the item; later providers are not asked.
     */
    public boolean b(MenuItem menuItem) {
        for (MenuProvider menuProvider : b) {
            if (menuProvider.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }
}
