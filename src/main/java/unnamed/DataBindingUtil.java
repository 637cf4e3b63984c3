package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public class DataBindingUtil {
    /**
     * Null unless assigned; inflate passes it on as the component.
     */
    public static DataBindingComponent defaultComponent = null;
    public static DataBinderMapper mapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Binds the children from index i2 to the end against layout i3; a single new child is bound
     * on its own.
     */
    public static <T extends ViewDataBinding> T bindRange(DataBindingComponent dataBindingComponent, ViewGroup viewGroup, int i2, int i3) {
        int childCount = viewGroup.getChildCount();
        int i4 = childCount - i2;
        if (i4 == 1) {
            return bindView(dataBindingComponent, viewGroup.getChildAt(childCount - 1), i3);
        }
        View[] viewArr = new View[i4];
        for (int i5 = 0; i5 < i4; i5++) {
            viewArr[i5] = viewGroup.getChildAt(i5 + i2);
        }
        return bindViews(dataBindingComponent, viewArr, i3);
    }

    public static <T extends ViewDataBinding> T bindView(DataBindingComponent dataBindingComponent, View view, int i2) {
        return (T) mapper.getDataBinder(dataBindingComponent, view, i2);
    }

    public static <T extends ViewDataBinding> T bindViews(DataBindingComponent dataBindingComponent, View[] viewArr, int i2) {
        return (T) mapper.getDataBinder(dataBindingComponent, viewArr, i2);
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater layoutInflater, int i2, ViewGroup viewGroup, boolean z) {
        return inflateWith(layoutInflater, i2, viewGroup, z, defaultComponent);
    }

    /**
     * The child count is taken before inflating so the children added by the inflate can be
     * located afterwards.
     */
    public static <T extends ViewDataBinding> T inflateWith(LayoutInflater layoutInflater, int i2, ViewGroup viewGroup, boolean z, DataBindingComponent dataBindingComponent) {
        boolean z2 = false;
        // New views land inside the parent only when it is non-null and attach is requested;
        // otherwise the returned root is bound.
        if (viewGroup != null && z) {
            z2 = true;
        }
        int childCount = z2 ? viewGroup.getChildCount() : 0;
        View inflate = layoutInflater.inflate(i2, viewGroup, z);
        return z2 ? bindRange(dataBindingComponent, viewGroup, childCount, i2) : bindView(dataBindingComponent, inflate, i2);
    }
}
