/*
 * Inflates a layout with data binding and returns its binding object, typed as the caller expects;
 * attachToParent decides whether the view joins parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Inflates a data-bound layout; the same as DataBindingUtil.inflate.
 */
public class BindingInflater {
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
