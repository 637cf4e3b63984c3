/*
 * Decides whether a LinearLayoutManager's children need a layout fix. isChildrenContiguous
 * measures each child's margin-inclusive span along the orientation and checks that the spans
 * abut. hasChildChangingLayout walks each child's view tree for a running LayoutTransition, and
 * needsLayoutFix combines the two. The checks read the manager's current children and keep no
 * state besides the manager reference.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

// Detects whether the children of a LinearLayoutManager are running a layout transition
public final class ChildLayoutChecker {
    /**
     * Fallback for children whose layout params carry no margins: all four margins are zero, so
     * the span is the child's own bounds.
     */
    public static final ViewGroup.MarginLayoutParams DEFAULT_PARAMS;
    public LinearLayoutManager layoutManager;

    public ChildLayoutChecker(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    /**
     * Depth-first search that returns true as soon as this group or any descendant has a
     * LayoutTransition reporting a changing layout; non-group views are leaves and give false.
     */
    public static boolean isViewChangingLayout(View view) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
        if (layoutTransition != null && layoutTransition.isChangingLayout()) {
            return true;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isViewChangingLayout(viewGroup.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    static {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        DEFAULT_PARAMS = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    // Checks that the children, sorted by start, touch each other without gaps and cover the first child's size
    public final boolean isChildrenContiguous() {
        int childCount = this.layoutManager.getChildCount();
        // With no children there is nothing to misalign, so the check passes.
        if (childCount == 0) {
            return true;
        }
        // Orientation 0 is LinearLayoutManager.HORIZONTAL; any other value measures spans along
        // the vertical axis.
        boolean horizontal = this.layoutManager.getOrientation() == 0;
        // One [start, end] pair per child, allocated as int[childCount][2].
        int[][] bounds = (int[][]) Array.newInstance(int.class, childCount, 2);
        for (int i = 0; i < childCount; i++) {
            View childAt = this.layoutManager.getChildAt(i);
            if (childAt != null) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : DEFAULT_PARAMS;
                // Start and end are widened by the margins, e.g. left 10, right 50 and margins 2
                // and 3 give the span [8, 53].
                bounds[i][0] = (horizontal ? childAt.getLeft() - marginLayoutParams.leftMargin : childAt.getTop() - marginLayoutParams.topMargin);
                bounds[i][1] = (horizontal ? childAt.getRight() + marginLayoutParams.rightMargin : childAt.getBottom() + marginLayoutParams.bottomMargin);
            } else {
                throw new IllegalStateException("null view contained in the view hierarchy");
            }
        }
        Arrays.sort(bounds, new Comparator<int[]>() {
            @Override
            public int compare(int[] first, int[] second) {
                // Orders spans by start so that neighbours can be compared pairwise.
                return first[0] - second[0];
            }
        });
        for (int i2 = 1; i2 < childCount; i2++) {
            // Any gap or overlap between consecutive spans fails the check, e.g. [0, 100] followed
            // by [101, 200].
            if (bounds[i2 - 1][1] != bounds[i2][0]) {
                return false;
            }
        }
        // The first span must also start at or before 0, and the last must end no earlier than the
        // first span's length; e.g. [-20, 80] and [80, 180] pass because 180 >= 100.
        return bounds[0][0] <= 0 && bounds[childCount - 1][1] >= bounds[0][1] - bounds[0][0];
    }

    /**
     * Looks only at the manager's direct children, each checked recursively through
     * isViewChangingLayout.
     */
    public final boolean hasChildChangingLayout() {
        int childCount = this.layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isViewChangingLayout(this.layoutManager.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean needsLayoutFix() {
        // True when the children are not contiguous or there is at most one child, and some child
        // is also mid-transition; with zero children this is false.
        return (!isChildrenContiguous() || this.layoutManager.getChildCount() <= 1) && hasChildChangingLayout();
    }
}
