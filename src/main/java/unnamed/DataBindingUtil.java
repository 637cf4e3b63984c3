/*
 * Inflates layouts and creates bindings through a static DataBinderMapper, using defaultComponent,
 * which stays null unless set. When a layout is attached to a parent, the children it adds are
 * bound as a group; otherwise the inflated root view is bound alone.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public class DataBindingUtil {
    public static DataBindingComponent defaultComponent = null;
    public static DataBinderMapper mapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T bindRange(DataBindingComponent dataBindingComponent, ViewGroup viewGroup, int startChildren, int layoutId) {
        int childCount = viewGroup.getChildCount();
        // For example, a parent with 3 children that has 5 after inflation gives 2 added, so the
        // views at indexes 3 and 4 are bound together. If exactly one child was added, the last
        // child is bound alone. If none was added, an empty array is passed.
        int childrenAdded = childCount - startChildren;
        if (childrenAdded == 1) {
            return bindView(dataBindingComponent, viewGroup.getChildAt(childCount - 1), layoutId);
        }
        View[] viewArr = new View[childrenAdded];
        for (int i5 = 0; i5 < childrenAdded; i5++) {
            viewArr[i5] = viewGroup.getChildAt(i5 + startChildren);
        }
        return bindViews(dataBindingComponent, viewArr, layoutId);
    }

    public static <T extends ViewDataBinding> T bindView(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        return (T) mapper.getDataBinder(dataBindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bindViews(DataBindingComponent dataBindingComponent, View[] viewArr, int layoutId) {
        return (T) mapper.getDataBinder(dataBindingComponent, viewArr, layoutId);
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater layoutInflater, int layoutId, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWith(layoutInflater, layoutId, viewGroup, attachToParent, defaultComponent);
    }

    public static <T extends ViewDataBinding> T inflateWith(LayoutInflater layoutInflater, int layoutId, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        boolean useChildren = false;
        if (viewGroup != null && attachToParent) {
            useChildren = true;
        }
        // The child count must be read before inflating, because attaching adds the new views to
        // viewGroup and bindRange measures the difference.
        int childCount = useChildren ? viewGroup.getChildCount() : 0;
        View inflate = layoutInflater.inflate(layoutId, viewGroup, attachToParent);
        // With no parent, or attachToParent false, inflate returns the layout's own root, which is
        // bound directly.
        return useChildren ? bindRange(dataBindingComponent, viewGroup, childCount, layoutId) : bindView(dataBindingComponent, inflate, layoutId);
    }
}
