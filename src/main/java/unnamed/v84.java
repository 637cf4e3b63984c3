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

    public final CopyOnWriteArrayList<o94> b = new CopyOnWriteArrayList<>();
    public final Map<o94, Object> c = new HashMap<>();
    public final Runnable a;

    public v84(Runnable invalidateMenuCallback) {
        this.a = invalidateMenuCallback;
    }

    public void a(Menu menu, MenuInflater menuInflater) {
        for (o94 menuProvider : b) {
            menuProvider.b(menu, menuInflater);
        }
    }

    /**
     * The first provider that returns true handles the item; later providers are not asked.
     */
    public boolean b(MenuItem menuItem) {
        for (o94 menuProvider : b) {
            if (menuProvider.a(menuItem)) {
                return true;
            }
        }
        return false;
    }
}
