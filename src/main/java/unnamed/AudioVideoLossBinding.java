/*
 * Data binding for a layout with a horizontal scroll area, an image, two text titles and several
 * linear containers, and no bound variables, so binding only clears a flag. The public constructor
 * maps the inflated view tree into an eleven-slot array indexed by the id table built in the
 * static block. The private constructor hands those views to the superclass and tags the root.
 * Pending work is one long kept under the object's lock: invalidateAll sets it to 1,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class AudioVideoLossBinding extends ConferenceBinding {

    public final RelativeLayout rootContainer;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root RelativeLayout,
     * so the ids use slots 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending-work bits; 0 means nothing to rebind, and invalidateAll sets only bit 1.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ll_container, 1);
        sViewsWithIds.put(ViewIds.iv_close, 2);
        sViewsWithIds.put(ViewIds.horizontal_scroll, 3);
        sViewsWithIds.put(ViewIds.linear_audio_title, 4);
        sViewsWithIds.put(ViewIds.tv_audio_loss_title, 5);
        sViewsWithIds.put(ViewIds.linear_audio_container, 6);
        sViewsWithIds.put(ViewIds.video_layout, 7);
        sViewsWithIds.put(ViewIds.linear_video_title, 8);
        sViewsWithIds.put(ViewIds.tv_video_loss_title, 9);
        sViewsWithIds.put(ViewIds.linear_video_container, 10);
    }

    public AudioVideoLossBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the array size: the root at index 0 plus the ten ids from sViewsWithIds at indices
        // 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AudioVideoLossBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; each cast must match the view type in the
        // layout or a ClassCastException is thrown.
        super(bindingComponent, root, 0,
                (HorizontalScrollView) bindings[3],
                (ImageView) bindings[2],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[9],
                (LinearLayout) bindings[7]);
        // All flag bits are set here; invalidateAll below narrows the value to 1.
        this.dirtyFlags = -1L;
        this.rootContainer = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writers, so an invalidation made on another thread
            // is seen here.
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables to apply, binding consists only of clearing the flags.
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock; requestRebind is called after the lock is released.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
