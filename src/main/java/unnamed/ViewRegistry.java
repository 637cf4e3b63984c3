/*
 * Holds four lookup tables of views: TransitionValues per View, plus Views by int id, by long key
 * and by String name. Each starts empty, and only the references are final.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

public class ViewRegistry {
    public final ArrayMap2<View, TransitionValues> viewStates = new ArrayMap2<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongSparseArray<View> pendingViews = new LongSparseArray<>();
    public final ArrayMap2<String, View> viewsByTag = new ArrayMap2<>();
}
