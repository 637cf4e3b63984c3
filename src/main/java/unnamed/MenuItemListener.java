/*
 * Click and long-click callbacks, each receiving the owning menu and the item.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemListener {

    void onMenuItemClicked(MenuBuilder menu, MenuItem item);


    void onMenuItemLongClicked(MenuBuilder menu, MenuItem item);
}
