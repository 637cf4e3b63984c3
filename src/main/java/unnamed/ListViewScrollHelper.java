/*
 * Adapts AutoScrollHelper to a ListView. The helper asks whether the list can scroll further in a
 * direction, then moves it by the vertical distance through ListViewScrollUtils.scrollListBy and
 * ignores the horizontal distance.
 */
package unnamed;

import android.widget.ListView;

import androidx.core.widget.AutoScrollHelper;

public class ListViewScrollHelper extends AutoScrollHelper {
    public final ListView listView;

    public ListViewScrollHelper(ListView view) {
        super(view);
        this.listView = view;
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        ListView list = this.listView;
        int count = list.getCount();
        // With no items there is nothing to scroll in either direction.
        if (count == 0) {
            return false;
        }
        int childCount = list.getChildCount();
        int firstVisiblePosition = list.getFirstVisiblePosition();
        // One past the last visible position. Example: count 10, first 7 and 3 children give 10,
        // which means the last item is on screen.
        int lastVisiblePosition = firstVisiblePosition + childCount;
        // Scrolling down (positive) is blocked only when the last item is shown and its bottom
        // fits within the list height. Scrolling up is blocked when item 0 is shown with its top
        // at or below the list's top edge, and a direction of 0 always gives false.
        if (direction > 0) {
            if (lastVisiblePosition >= count) {
                if (list.getChildAt(childCount - 1).getBottom() <= list.getHeight()) {
                    return false;
                }
            }
        } else if (direction >= 0 || (firstVisiblePosition <= 0 && list.getChildAt(0).getTop() >= 0)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        // The list never scrolls sideways.
        return false;
    }

    @Override
    public void scrollTargetBy(int x, int y) {
        ListViewScrollUtils.scrollListBy(this.listView, y);
    }
}
