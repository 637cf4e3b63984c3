/*
 * A LinearLayoutManager whose smooth scrolls run slower. Each smoothScrollToPosition call builds a
 * fresh LinearSSmoothScroller aimed at the requested position and starts it.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public class LinearSSmoothScroller extends LinearSmoothScroller {
        public LinearSSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Returns milliseconds per pixel. At 480 dpi this is 100/480, about 0.21 ms, four
            // times slower than LinearSmoothScroller's default of 25 per inch.
            return 100.0f / displayMetrics.densityDpi;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        LinearSSmoothScroller linearSSmoothScroller = new LinearSSmoothScroller(recyclerView.getContext());
        linearSSmoothScroller.setTargetPosition(i);
        startSmoothScroll(linearSSmoothScroller);
    }

    public SmoothScrollLayoutManager(Context context, int i, boolean reverseLayout) {
        super(context, i, reverseLayout);
    }
}
