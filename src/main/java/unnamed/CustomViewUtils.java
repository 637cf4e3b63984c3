/*
 * Trims the menu of an ActionMode in place: it keeps the first limit items, then drops the first
 * item titled share in English or Chinese. Any failure is logged and the ActionMode is still
 * returned unchanged in reference.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

public class CustomViewUtils {

    public static final String customViewTag = "CustomViewUtils";

    public CustomViewUtils() {
        HCLog.i(customViewTag, " CustomViewUtils ");
    }

    // 只保留前limit个菜单项，并移除第一个分享项
    public static synchronized ActionMode trimActionMenu(ActionMode actionMode, int limit) {
        if (actionMode != null) {
            try {
                Menu menu = actionMode.getMenu();
                // Items are copied to a list first because removing by id while indexing the live
                // menu would shift the positions of the remaining items.
                List<MenuItem> items = new ArrayList<>();

                for (int idx = 0; idx < menu.size(); ++idx) {
                    items.add(menu.getItem(idx));
                }

                // Example: six items with limit 4 removes the items at indexes 4 and 5; a menu at
                // or under the limit is left whole.
                if (menu.size() > limit) {
                    for (int idx = limit; idx < items.size(); ++idx) {
                        menu.removeItem(items.get(idx).getItemId());
                    }
                }

                for (int idx = 0; idx < menu.size(); ++idx) {
                    MenuItem item = menu.getItem(idx);
                    String itemName = item.getTitle().toString();
                    if ("分享".equalsIgnoreCase(itemName) ||
                            "share".equalsIgnoreCase(itemName)) {
                        menu.removeItem(item.getItemId());
                        // Only the first matching share item is removed, and stopping here avoids
                        // reading an index the removal just shifted.
                        break;
                    }
                }
            } catch (Exception e) {
                HCLog.e(customViewTag, "resolveActionMode error " + e.toString());
            }
        }
        return actionMode;
    }

    public static ActionMode limitActionMenu(ActionMode actionMode) {
        // With the fixed limit of four, at most four items remain, three when one of them was a
        // share item.
        return trimActionMenu(actionMode, 4);
    }
}
