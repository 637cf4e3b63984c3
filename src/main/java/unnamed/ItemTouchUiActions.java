/*
 * Declares view-level hooks for item touch handling in a RecyclerView: selecting an item view,
 * drawing below and over the list with offsets dX and dY, an action state and an active flag, and
 * clearing a view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchUiActions {
    @SuppressLint("UnknownNullness")
    void onClearView(View view);

    @SuppressLint("UnknownNullness")
    void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    @SuppressLint({"UnknownNullness"})
    void onDrawOver(Canvas c, RecyclerView recyclerView, View viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);

    @SuppressLint({"UnknownNullness"})
    void onSelected(View itemView);
}
