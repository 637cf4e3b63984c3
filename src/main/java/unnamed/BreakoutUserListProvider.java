package unnamed;

import java.util.List;

/**
 * Supplies six separate menu item lists, one list per getter.
 */
public interface BreakoutUserListProvider {
    List<MenuItemInfo> getPrimaryMenuItems();

    List<MenuItemInfo> getSecondaryMenuItems();

    List<MenuItemInfo> getMoreMenuItems();

    List<MenuItemInfo> getToolbarMenuItems();

    List<MenuItemInfo> getPopupMenuItems();

    List<MenuItemInfo> getHiddenMenuItems();
}
