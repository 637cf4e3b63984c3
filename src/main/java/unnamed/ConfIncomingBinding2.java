/*
 * Binds a ConfIncomingController to an incoming-call layout through Android data binding, wiring
 * three click targets to controller callbacks. The constructor maps eight views from the inflated
 * root and calls invalidateAll, which marks everything dirty and schedules executeBindings.
 * bindController stores the controller, sets dirty bit 1 and requests another rebind.
 * executeBindings reads and clears mDirtyFlags under the lock and, if bit 1 or 2 is set, attaches
 * or removes the listeners. The three nested listener objects are cached in fields, so repeated
 * rebinds reuse them and only swap the controller they forward to.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.ConfIncomingController;

public class ConfIncomingBinding2 extends ConfIncomingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Bit 1 marks a new controller and bit 2 a full invalidation, and any nonzero value means a
     * rebind is pending. The field starts at -1 (all bits set), and the constructor's
     * invalidateAll narrows it to 2.
     */
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;

    public AcceptClickListener mAcceptClickListener;
    public DeclineClickListener mDeclineClickListener;
    public DetailClickListener mDetailClickListener;

    public ConfIncomingBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an eight-slot array. Slots 4 to 7 come from the id table built in the
        // static block, and slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConfIncomingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0, (ImageView)bindings[7], (ImageView)bindings[1],
                (FrameLayout)bindings[6], (LinearLayout)bindings[3], (TextView)bindings[5],
                (TextView)bindings[4], (ImageView)bindings[2]);

        mboundView0 = (ConstraintLayout)bindings[0];
        mboundView0.setTag((Object)null);
        rejectImage.setTag((Object)null);
        buttonLayout.setTag((Object)null);
        iconImage.setTag((Object)null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned, because the rebind it
        // schedules reads rejectImage, buttonLayout and iconImage.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void bindController(ConfIncomingController controller) {
        // The controller is assigned before the dirty bit is set. executeBindings reads
        // this.controller only after clearing the flags, so it sees the new value.
        this.controller = controller;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending bit 1 is replaced by 2. Both bits fall
            // inside the mask 3 that executeBindings tests, so no rebind is lost.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and zeroed inside one lock. A bindController call arriving
            // during the rest of this method therefore sets a fresh bit and triggers another pass
            // instead of being wiped.
            this.mDirtyFlags = 0L;
        }
        ConfIncomingController controller = this.controller;
        DeclineClickListener declineClickListener;
        AcceptClickListener acceptClickListener;
        DetailClickListener detailClickListener;
        // With a null controller all three listeners stay null, and the block below removes the
        // click listeners from the views.
        if ((dirtyFlags & 3L) != 0L && controller != null) {
            if (mDetailClickListener == null) {
                mDetailClickListener = new DetailClickListener();
            }
            detailClickListener = mDetailClickListener.bindController(controller);
            if (mDeclineClickListener == null) {
                mDeclineClickListener = new DeclineClickListener();
            }
            declineClickListener = mDeclineClickListener.bindController(controller);
            if (mAcceptClickListener == null) {
                mAcceptClickListener = new AcceptClickListener();
            }
            acceptClickListener = mAcceptClickListener.bindController(controller);
        } else {
            detailClickListener = null;
            declineClickListener = null;
            acceptClickListener = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // As wired, a click on rejectImage calls onRejectClick, a click on buttonLayout calls
            // onIgnoreClick, and a click on iconImage calls onAcceptClick on the controller.
            rejectImage.setOnClickListener(detailClickListener);
            buttonLayout.setOnClickListener(acceptClickListener);
            iconImage.setOnClickListener(declineClickListener);
        }
    }

    public static class DetailClickListener implements View.OnClickListener {
        public ConfIncomingController controller;
        public DetailClickListener bindController(ConfIncomingController value1) {
            controller = value1;
            // A null controller yields null, so the view gets no listener instead of one that
            // would dereference null on click.
            return controller == null?null:this;
        }
        @Override
        public void onClick(View v) {
            controller.onRejectClick(v);
        }
    }

    public static class DeclineClickListener implements View.OnClickListener {
        public ConfIncomingController controller;
        public DeclineClickListener bindController(ConfIncomingController value1) {
            controller = value1;
            return controller == null?null:this;
        }
        @Override
        public void onClick(View v) {
            controller.onAcceptClick(v);
        }
    }

    public static class AcceptClickListener implements View.OnClickListener {
        public ConfIncomingController controller;
        public AcceptClickListener bindController(ConfIncomingController value1) {
            controller = value1;
            return controller == null?null:this;
        }
        @Override
        public void onClick(View v) {
            controller.onIgnoreClick(v);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.wise_tv_incoming_title, 4);
        sViewsWithIds.put(ViewIds.wise_tv_incoming_desc, 5);
        sViewsWithIds.put(ViewIds.wise_fl_loading, 6);
        sViewsWithIds.put(ViewIds.loading_img, 7);
    }
}
