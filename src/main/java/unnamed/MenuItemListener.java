package unnamed;

import android.view.MenuItem;

/**
 * Receives click and long-click events for the items of a menu.
 */
public interface MenuItemListener {

    void onMenuItemClicked(androidx.appcompat.view.menu.c menu, MenuItem item);


    void onMenuItemLongClicked(androidx.appcompat.view.menu.c menu, MenuItem item);
}
