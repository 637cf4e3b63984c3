package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The wise_fragment_audience layout's binding (the webinar audience list): its views come by their
 * binding_N tags. The layout binds no expressions, so there is nothing to execute.
 */
public class WiseFragmentAudienceBinding extends AttendeeListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final BindingFlags dirty = new BindingFlags(this, 1L, this::requestRebind);

    public WiseFragmentAudienceBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: index 0 is the root, 1 to 5 the views tagged binding_1 to binding_5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private WiseFragmentAudienceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RecyclerView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        dirty.bindRoot(container, this::setRootTag, root);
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
