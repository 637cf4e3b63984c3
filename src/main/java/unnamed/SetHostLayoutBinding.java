/*
 * Data-binding class for the set-host list panel. It maps the inflated views into ListPanelBinding
 * fields and wires the clear-search button's click to the bound SetHostDialogController. Setting
 * the model or invalidating marks dirty bits and requests a rebind. executeBindings then takes and
 * clears the bits under the lock, and when either of the two low bits is set, it installs or
 * removes the click listener. One PresenterClickListener instance is reused across rebinds.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import com.huawei.hwmsdk.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SetHostLayoutBinding extends ListPanelBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the array that mapBindings fills. Slots 0 and 1 (the root and
     * the clear button) have no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public PresenterClickListener mPresenterOnClickA;
    /**
     * Bit 1 marks a model change and bit 2 marks a full invalidation. The constructor's −1 sets
     * every bit.
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.set_host_rl_title, 2);
        sViewsWithIds.put(R.id.set_host_tv_title, 3);
        sViewsWithIds.put(R.id.set_host_search_bg, 4);
        sViewsWithIds.put(R.id.set_host_wise_et_search, 5);
        sViewsWithIds.put(R.id.set_host_tv_search_cancel, 6);
        sViewsWithIds.put(R.id.set_host_list_search_result, 7);
    }

    public SetHostLayoutBinding(DataBindingComponent component, View view) {
        // 8 is the number of view slots, indices 0 to 7.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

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
    public void setModel(SetHostDialogController presenter) {
        this.mViewModel = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so other pending bits are dropped but bit 2 is kept,
            // and executeBindings treats bit 2 as dirty.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        PresenterClickListener presenterClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SetHostDialogController presenter = this.mViewModel;
        // With no model, the listener stays null, so when either bit is set the button's click
        // handler is removed.
        if ((dirtyFlags & 3) == 0 || presenter == null) {
            presenterClickListener = null;
        } else {
            PresenterClickListener presenterClickListener2 = this.mPresenterOnClickA;
            if (presenterClickListener2 == null) {
                presenterClickListener2 = new PresenterClickListener();
                this.mPresenterOnClickA = presenterClickListener2;
            }
            presenterClickListener = presenterClickListener2.setValue(presenter);
        }
        if ((dirtyFlags & 3) != 0) {
            this.clearMemSearch.setOnClickListener(presenterClickListener);
        }
    }

    public static class PresenterClickListener implements View.OnClickListener {
        public SetHostDialogController value;

        @Override
        public void onClick(View view) {
            this.value.attachView(view);
        }

        public PresenterClickListener setValue(SetHostDialogController presenter) {
            this.value = presenter;
            // A null controller clears the target and returns null, so the result can go straight
            // to setOnClickListener.
            if (presenter == null) {
                return null;
            }
            return this;
        }
    }

    private SetHostLayoutBinding(DataBindingComponent component, View view, Object[] objArr) {
        // Slots map to the parent's view fields: 1 clear button, 7 result list, 2 title bar, 4
        // search background, 6 cancel text, 3 title text, 5 search box.
        super(component, view, 0, (ImageView) objArr[1], (RecyclerView) objArr[7], (RelativeLayout) objArr[2], (LinearLayout) objArr[4], (TextView) objArr[6], (TextView) objArr[3], (EditText) objArr[5]);
        // All bits are set first, and then invalidateAll narrows them to 2, so the binding is
        // pending from the start.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.clearMemSearch.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
