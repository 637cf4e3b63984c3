package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The wise_item_list_audience layout's binding (one row of the audience list). The code reads no
 * view of it through the binding and the layout binds no expressions, so it holds only the root.
 */
public class WiseItemListAudienceBinding extends ViewDataBinding {
    public final BindingFlags dirty = new BindingFlags(this, 1L, this::requestRebind);

    public WiseItemListAudienceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        dirty.bindRoot(root, this::setRootTag, root);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty.isPending();
    }

    @Override
    public void invalidateAll() {
        dirty.invalidateAll();
    }

    @Override
    public void executeBindings() {
        dirty.take();
    }
}
