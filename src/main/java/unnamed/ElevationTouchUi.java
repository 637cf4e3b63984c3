package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ElevationTouchUi implements ItemTouchUiActions {
    public static final ItemTouchUiActions instance = new ElevationTouchUi();

    // Highest elevation among the other children of the RecyclerView.
    public static float findMaxElevation(RecyclerView recyclerView, View view) {
        int childCount = recyclerView.getChildCount();
        float f = 0.0f;
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            if (childAt != view) {
                float w = ViewCompat.getElevation(childAt);
                if (w > f) {
                    f = w;
                }
            }
        }
        return f;
    }

    @Override
    public void onClearView(View view) {
        // Restores the value that onDrawOver saved under this tag; no tag means nothing is
        // restored.
        int i = androidx.recyclerview.R.id.item_touch_helper_previous_elevation;
        Object tag = view.getTag(i);
        if (tag instanceof Float) {
            ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }
        // Clearing the tag lets the next active drag save a fresh original value.
        view.setTag(i, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
        if (z) {
            int i2 = androidx.recyclerview.R.id.item_touch_helper_previous_elevation;
            // Saved only on the first active draw, so later frames never overwrite the original
            // with the lifted value.
            if (view.getTag(i2) == null) {
                // Remember the original elevation and lift the view above its siblings.
                Float valueOf = Float.valueOf(ViewCompat.getElevation(view));
                // One above the sibling maximum puts it strictly on top: siblings at 4 and 8 give
                // 9.
                ViewCompat.setElevation(view, findMaxElevation(recyclerView, view) + 1.0f);
                view.setTag(i2, valueOf);
            }
        }
        view.setTranslationX(f);
        view.setTranslationY(f2);
    }

    @Override
    public void onSelected(View view) {
    }
}
