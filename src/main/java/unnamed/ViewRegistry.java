package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Four independent view lookups. Nothing here keeps them in step with one another.
 */
public class ViewRegistry {
    public final ArrayMap2<View, ViewValues> viewStates = new ArrayMap2<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final IndexedArray<View> pendingViews = new IndexedArray<>();
    public final ArrayMap2<String, View> viewsByTag = new ArrayMap2<>();
}
