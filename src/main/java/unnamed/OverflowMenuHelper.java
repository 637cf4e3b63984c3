/*
 * Submenu built from a NavigationMenu and a menu item. Its item-change override casts the parent
 * menu to MenuBuilder, so the parent must be one.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import com.google.android.material.internal.NavigationMenu;

public class OverflowMenuHelper extends SubMenuBuilder {
    public OverflowMenuHelper(Context context, NavigationMenu menu, MenuItemImpl item) {
        super(context, menu, item);
    }

    // Forwards the change to the parent menu as well
    @Override
    public void onItemsChanged(boolean value) {
        super.onItemsChanged(value);
        ((MenuBuilder) getParentMenu()).onItemsChanged(value);
    }
}
