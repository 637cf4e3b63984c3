package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The fragment_private_user_select layout's binding (choosing whom to chat with privately): its
 * views come by their binding_N tags. The layout binds no expressions; the fragment sets its own
 * listeners.
 */
public class FragmentPrivateUserSelectBinding extends SearchBarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final BindingFlags dirty = new BindingFlags(this, 1L, this::requestRebind);

    public final LinearLayout mboundView0;

    public FragmentPrivateUserSelectBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: index 0 is the root view, 1 to 11 the views tagged binding_1 to binding_11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, null));
    }

    private FragmentPrivateUserSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[4], (RelativeLayout) bindings[5], (RelativeLayout) bindings[6],
                (RecyclerView) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9],
                (ImageButton) bindings[10], (TextView) bindings[11]);
        mboundView0 = (LinearLayout) bindings[0];
        dirty.bindRoot(mboundView0, this::setRootTag, root);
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
