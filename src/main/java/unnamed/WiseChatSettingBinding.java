/*
 * Data-binding class for a chat settings layout with no bound variables. It maps fifteen view ids
 * to binding slots and hands the views found to ChatSettingBinding. Beyond that it tracks only
 * whether a rebind is pending, and executeBindings just clears that flag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import com.huawei.hwmsdk.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class WiseChatSettingBinding extends ChatSettingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is a slot in the array mapBindings returns. Slot 0 is the root, which is why
        // the constructor asks for 16 slots.
        sViewsWithIds.put(R.id.wise_iv_back, 1);
        sViewsWithIds.put(R.id.wise_tv_conf_setting, 2);
        sViewsWithIds.put(R.id.rl_free_chat, 3);
        sViewsWithIds.put(R.id.iv_free_chat, 4);
        sViewsWithIds.put(R.id.rl_only_public_chat, 5);
        sViewsWithIds.put(R.id.iv_only_public_chat, 6);
        sViewsWithIds.put(R.id.rl_only_msg_host, 7);
        sViewsWithIds.put(R.id.iv_only_msg_host, 8);
        sViewsWithIds.put(R.id.rl_fob_chat, 9);
        sViewsWithIds.put(R.id.iv_fob_chat, 10);
        sViewsWithIds.put(R.id.ll_anonymous_setting, 11);
        sViewsWithIds.put(R.id.rl_real_chat, 12);
        sViewsWithIds.put(R.id.iv_real_chat, 13);
        sViewsWithIds.put(R.id.rl_anonymous_chat, 14);
        sViewsWithIds.put(R.id.iv_anonymous_chat, 15);
    }

    /**
     * Starts at -1 so hasPendingBindings() reports pending work before the first executeBindings().
     */
    public long mDirtyFlags = -1L;
    // root
    public final LinearLayout rootLayout;

    public WiseChatSettingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and places each view whose id appears in
        // sViewsWithIds at its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }


    /**
     * Marks the binding dirty before requestRebind(), so hasPendingBindings() returns true until executeBindings() clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false; no view is updated here.
            this.mDirtyFlags = 0L;
        }
    }

    private WiseChatSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in id order; e.g. bindings[1] is the wise_iv_back view
        // cast to ImageButton, and bindings[15], iv_anonymous_chat, is passed first.
        super(bindingComponent, root, 0, (ImageView) bindings[15], (ImageView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[13], (LinearLayout) bindings[11], (RelativeLayout) bindings[14], (RelativeLayout) bindings[9], (RelativeLayout) bindings[3], (RelativeLayout) bindings[7], (RelativeLayout) bindings[5], (RelativeLayout) bindings[12], (ImageButton) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];

        // The root's tag is cleared and setRootTag stores this binding on the root view.
        // invalidateAll then schedules the first rebind.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
