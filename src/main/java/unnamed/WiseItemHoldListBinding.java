package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.hwmsdk.R;

/**
 * The views of one waiting-room row (wise_item_hold_list): the user's avatar and name, and the
 * three views whose clicks ConferenceUserAdapter reports: admit, more, and the user's info area.
 */
public class WiseItemHoldListBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.iv_hold_icon, 1);
        sViewsWithIds.put(ViewIds.tv_hold_name, 2);
        sViewsWithIds.put(ViewIds.tv_hold_access, 3);
        sViewsWithIds.put(ViewIds.tv_hold_item_more, 4);
        sViewsWithIds.put(R.id.ll_hold_item_info, 5);
    }

    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView firstActionButton;
    public final TextView secondActionButton;
    public final LinearLayout thirdActionButton;

    /**
     * -1 marks every bit dirty before the first binding.
     */
    public long mDirtyFlags = -1L;

    public WiseItemHoldListBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WiseItemHoldListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.firstActionButton = (TextView) bindings[3];
        this.secondActionButton = (TextView) bindings[4];
        this.thirdActionButton = (LinearLayout) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound; executing only clears the flags.
            mDirtyFlags = 0L;
        }
    }
}
