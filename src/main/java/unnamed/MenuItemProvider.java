/*
 * A single-method contract for anything that supplies a list of ConfMenuItem entries.
 */
package unnamed;

import java.util.List;

public interface MenuItemProvider {
    List<ConfMenuItem> getMenuItems();
}
