/*
 * Drives how a dragged RecyclerView item looks. While the drag is active, the item is raised above
 * every other child and moved by the drag offset. When the drag ends, its earlier elevation is
 * restored and the offset is cleared. The earlier elevation is kept in the view's tag under the
 * item-touch-helper key, so onDrawOver must have saved it for onClearView to restore it. onDraw
 * and onSelected do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ElevationTouchUi implements ItemTouchUiActions {
    /**
     * Shared instance; the class has no fields, so one object can serve every caller.
     */
    public static final ItemTouchUiActions instance = new ElevationTouchUi();

    // Highest elevation among the other children of the RecyclerView.
    public static float findMaxElevation(RecyclerView recyclerView, View view) {
        int childCount = recyclerView.getChildCount();
        // Starts at zero, so if no other child has a positive elevation the result is 0 and the
        // dragged view is set to elevation 1.
        float maxElevation = 0.0f;
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            if (childAt != view) {
                float w = ViewCompat.getElevation(childAt);
                if (w > maxElevation) {
                    maxElevation = w;
                }
            }
        }
        return maxElevation;
    }

    @Override
    public void onClearView(View view) {
        int tagKey = androidx.recyclerview.R.id.item_touch_helper_previous_elevation;
        Object tag = view.getTag(tagKey);
        // Elevation is restored only when a Float was saved, but the tag is cleared in every case
        // so the next drag saves a fresh value.
        if (tag instanceof Float) {
            ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }
        view.setTag(tagKey, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            int tagKey = androidx.recyclerview.R.id.item_touch_helper_previous_elevation;
            // The null check saves only once per drag; without it, later frames would record the
            // raised elevation as the original one.
            if (view.getTag(tagKey) == null) {
                // Remember the original elevation and lift the view above its siblings.
                Float valueOf = Float.valueOf(ViewCompat.getElevation(view));
                // For example, siblings at elevation 2 and 4 put the dragged view at 5.
                ViewCompat.setElevation(view, findMaxElevation(recyclerView, view) + 1.0f);
                view.setTag(tagKey, valueOf);
            }
        }
        // Translation follows dX and dY whether or not the drag is active.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void onSelected(View view) {
    }
}
