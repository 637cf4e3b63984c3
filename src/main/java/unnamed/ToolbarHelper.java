package unnamed;

import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

import java.util.Collections;

/**
 * 公共的Toolbar设置
 *
 */
public class ToolbarHelper {
    /**
     * 设置公共的Toolbar
     *
     * @param activity  Activity
     * @param viewHolder ToolbarViewModel
     * @param visible  visible
     */
    public static void setupToolbar(BaseActivity activity, ViewModelHolder viewHolder, int visible) {
        // A null activity or holder leaves the toolbar untouched.
        if (activity == null) {
            return;
        }

        if (viewHolder == null) {
            return;
        }

        viewHolder.setActivity(activity);
        viewHolder.setViewVisibility(visible);
        // Only VISIBLE refreshes the title and list (the navigation bar has no counter). Any other
        // value resets the bar to an empty title and no menus.
        if (visible == View.VISIBLE) {
            viewHolder.refreshTitle();
            viewHolder.refreshList();
        } else {
            // 重置标题及菜单
            activity.setTitle("");
            activity.setMenuItems(Collections.emptyList());
        }
    }
}
