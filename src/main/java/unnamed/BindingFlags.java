package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.function.Consumer;

/**
 * The dirty flags of a hand-written data binding (the bindings whose layouts have no generated
 * binding here): bit 1 marks a new variable, bit 2 (or 1 where the layout binds no variable) a full
 * rebind. A new binding starts with every bit set, so it counts as pending until its first
 * executeBindings takes the flags.
 */
public final class BindingFlags {
    private final ViewDataBinding binding;
    private final long rebindAll;
    private final Runnable requestRebind;
    private long flags = -1L;

    /** rebindAll is the bit of a full rebind; requestRebind is the binding's own requestRebind. */
    public BindingFlags(ViewDataBinding binding, long rebindAll, Runnable requestRebind) {
        this.binding = binding;
        this.rebindAll = rebindAll;
        this.requestRebind = requestRebind;
    }

    /**
     * The end of a binding's constructor: the bound root view gives up its layout tag, the root
     * takes the binding as its tag (the binding's setRootTag) and a full pass is due.
     */
    public void bindRoot(View boundRoot, Consumer<View> setRootTag, View root) {
        boundRoot.setTag(null);
        setRootTag.accept(root);
        invalidateAll();
    }

    public synchronized boolean isPending() {
        return flags != 0L;
    }

    public void invalidateAll() {
        synchronized (this) {
            flags = rebindAll;
        }
        requestRebind.run();
    }

    /** A new value of the binding's variable: tells the property's observers and rebinds. */
    public void variableChanged(int fieldId) {
        synchronized (this) {
            flags |= 1L;
        }
        binding.notifyPropertyChanged(fieldId);
        requestRebind.run();
    }

    /** Reads and clears the flags at once, so a change made while binding gets a pass of its own. */
    public synchronized long take() {
        long taken = flags;
        flags = 0L;
        return taken;
    }
}
