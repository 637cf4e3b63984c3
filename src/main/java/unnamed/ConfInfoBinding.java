/*
 * Binds a conference-info layout to its widgets. The static table maps fifteen view ids to slots
 * in a binding array. The public constructor has ViewDataBinding.mapBindings fill a 16-slot array
 * from the root view, and the private constructor casts each slot to its widget type and hands the
 * slots to ConfBindingBase. Binding state is a single dirty-flag word guarded by the instance
 * lock: invalidateAll sets it and requests a rebind, executeBindings clears it without touching
 * any view, and hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;

public class ConfInfoBinding extends ConfBindingBase {
    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are indices into the bindings array; index 0 is not in the
     * table and holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
     */
    public long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, so this single bit is enough for
            // hasPendingBindings to return true.
            this.mDirtyFlags = 1;
        }
        // requestRebind() is called after the lock is released.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(ViewIds.tv_encrypt, 1);
        sViewsWithIds.put(ViewIds.fl_info_container, 2);
        sViewsWithIds.put(ViewIds.tv_host_pwd_text, 3);
        sViewsWithIds.put(ViewIds.tv_guest_pwd_text, 4);
        sViewsWithIds.put(ViewIds.tv_audience_pwd_text, 5);
        sViewsWithIds.put(ViewIds.tv_conf_id, 6);
        sViewsWithIds.put(ViewIds.tv_host_pwd, 7);
        sViewsWithIds.put(ViewIds.tv_guest_pwd, 8);
        sViewsWithIds.put(ViewIds.tv_audience_pwd, 9);
        sViewsWithIds.put(ViewIds.iv_id_copy, 10);
        sViewsWithIds.put(ViewIds.iv_host_pwd_hide, 11);
        sViewsWithIds.put(ViewIds.ll_view_net_info, 12);
        sViewsWithIds.put(ViewIds.ll_bottom_container, 13);
        sViewsWithIds.put(ViewIds.wise_share_to_guest, 14);
        sViewsWithIds.put(ViewIds.wise_share_to_audience, 15);
    }

    public ConfInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 16 is the root at slot 0 plus the fifteen ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ConfInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index follows sViewsWithIds, so bindings[2] is fl_info_container and bindings[11]
        // is iv_host_pwd_hide; the argument order must match ConfBindingBase's constructor.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ImageView) bindings[11], (ImageView) bindings[10], (LinearLayout) bindings[13], (LinearLayout) bindings[12], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[3], (RoundedButton) bindings[15], (RoundedButton) bindings[14]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it, and setRootTag then attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass through executeBindings runs.
        invalidateAll();
    }
}
