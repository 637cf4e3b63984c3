/*
 * Caches wrappers for support-library menu objects, so that the same SupportMenuItem or
 * SupportSubMenu always gives back the same MenuItemWrapperICS or SubMenuWrapper. Plain framework
 * items and submenus pass through unchanged. Both maps are created lazily on first use. The
 * removal methods drop cached item wrappers by group or by id, and clearCache empties both maps.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.SubMenuWrapper;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper {

    public final Context context;

    /**
     * Keyed by the support object being wrapped; null until the first item is wrapped.
     */
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemMap;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuMap;


    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem item) {
        boolean isAppMenuItem = item instanceof SupportMenuItem;
        if (!isAppMenuItem) {
            return item;
        }

        SupportMenuItem appMenuItem = (SupportMenuItem) item;

        if (menuItemMap == null) {
            menuItemMap = new SimpleArrayMap<>();
        }

        // item is the same object as appMenuItem, so this finds the wrapper made on an earlier
        // call.
        MenuItem rel = menuItemMap.get(item);

        if (rel == null) {
            // A new wrapper is made only on a cache miss, so repeated calls return the identical
            // instance.
            rel = new MenuItemWrapperICS(context, appMenuItem);
            menuItemMap.put(appMenuItem, rel);
        }

        return rel;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        boolean isAppMenuItem = subMenu instanceof SupportSubMenu;
        if (!isAppMenuItem) {
            return subMenu;
        }

        SupportSubMenu appSubMenu = (SupportSubMenu) subMenu;

        if (subMenuMap == null) {
            subMenuMap = new SimpleArrayMap<>();
        }

        // Same lazy lookup as for items, keyed by the support submenu.
        SubMenu rel = subMenuMap.get(appSubMenu);

        if (rel == null) {
            rel = new SubMenuWrapper(context, appSubMenu);
            subMenuMap.put(appSubMenu, rel);
        }

        return rel;

    }

    public final void clearCache() {
        if (menuItemMap != null) {
            menuItemMap.clear();
        }

        if (subMenuMap != null) {
            subMenuMap.clear();
        }

    }

    public final void removeItemsByGroup(int groupId) {
        // Only item wrappers are searched; cached submenu wrappers are left alone.
        if (menuItemMap == null) {
            return;
        }

        for (int i = 0; i < menuItemMap.size(); i++) {
            MenuItem menuItem = menuItemMap.valueAt(i);

            if (menuItem.getGroupId() == groupId) {
                menuItemMap.removeAt(i);
                // removeAt shifts later entries down by one, so i is stepped back to check the
                // entry that moved into slot i. Example: entries 0,1,2 with 1 matching; after
                // removal the former entry 2 is checked at index 1.
                i--;
            }
        }

    }

    public final void removeItemById(int id) {
        if (menuItemMap == null) {
            return;
        }

        for (int i = 0; i < menuItemMap.size(); i++) {
            MenuItem menuItem = menuItemMap.valueAt(i);

            if (menuItem.getItemId() == id) {
                menuItemMap.removeAt(i);
                // Stops at the first match, so only one wrapper with that id is removed.
                break;
            }

        }
    }
}
