/*
 * Base holder that pairs a view with an optional BaseActivity. refreshList and refreshTitle push
 * getItems and getTitle into the activity, and do nothing until setActivity has supplied one. The
 * base returns an empty list, a zero count and an empty title, so subclasses override these to
 * supply content.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * holder类
 */
public class ViewModelHolder {
    public BaseActivity activity;
    public View view;

    /**
     * 构造
     *
     * @param view view
     */
    public ViewModelHolder(View view) {
        this.view = view;
    }

    public void refreshList() {
        if (activity != null) {
            activity.setMenuItems(this.getItems());
        }
    }

    public void refreshTitle() {
        if (activity != null) {
            activity.setTitle(this.getTitle());
        }
    }

    public List<ListItemHolder> getItems() {
        return Collections.emptyList();
    }

    public int getCount() {
        return 0;
    }

    public String getTitle() {
        return "";
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * setViewVisibility
     *
     * @param vis vis
     */
    public void setViewVisibility(int vis) {
        view.setVisibility(vis);
    }
}
