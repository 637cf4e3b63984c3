/*
 * Data-binding class that wires the click handlers of a conference controller layout to a
 * BaseControllerUI. Setting the controller or invalidating marks dirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags under the object lock and reuses or creates
 * one listener of each of four kinds. It points them at the current controller and attaches them
 * to the button, icons, bottom bar and title text. Each nested listener forwards a click to one
 * controller method.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.BaseControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;

/**
 * ControllerUi
 */
public class ControllerUiBinding extends ConferenceControllerBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * viewIds
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES = null;

        // Maps views that have no binding expressions to their slots in the array mapBindings
        // fills. The private constructor reads slots 6 to 9 as background, title bar, wait hint
        // and title.
        VIEW_IDS.put(ViewIds.background, 6);
        VIEW_IDS.put(ViewIds.title_bar, 7);
        VIEW_IDS.put(ViewIds.tv_wait_hint, 8);
        VIEW_IDS.put(ViewIds.tv_title, 9);
    }

    /**
     * Bit 1 marks a changed controller and bit 2 a full invalidation. executeBindings acts when
     * either bit of mask 3 is set.
     */
    public long dirtyFlags;

    public ControllerUiBinding.CloseClickListener closeClickListener;

    public ControllerUiBinding.BackClickListener backClickListener;

    public ControllerUiBinding.SwitchClickListener switchClickListener;

    public ControllerUiBinding.MuteClickListener muteClickListener;

    public final RelativeLayout rootLayout;

    /**
     * mapBindings scans the root for 10 views. Slots 0 to 5 are the views whose tags the private
     * constructor then clears, and slots 6 to 9 come from VIEW_IDS.
     */
    public ControllerUiBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private ControllerUiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[6], (RoundedButton)bindings[4], (ImageView)bindings[2],
            (ImageView)bindings[3], (LinearLayout)bindings[1], (RelativeLayout)bindings[7],
            (TextView)bindings[5],  (TextView)bindings[9],  (TextView)bindings[8]);
        // Overwritten with 2 by invalidateAll at the end of this constructor.
        dirtyFlags = -1L;
        // Clears the view tags on the bound views after mapBindings has used them to locate each
        // view.
        button.setTag(null);
        videoIcon.setTag(null);
        shareIcon.setTag(null);
        bottomBar.setTag(null);
        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so the listeners get attached.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings has work. The read is done under the same lock
            // the writers use.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setControllerUi(BaseControllerUI ui) {
        // The field is assigned outside the lock; only the flag update is synchronized.
        this.controllerUi = ui;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(Constants2.DEFAULT_LEVEL);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing, so a pending bit 1 is replaced. Either value passes
            // the mask 3 test in executeBindings.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            // Snapshot-and-clear under the lock, so a rebind requested while bindings run sets
            // fresh flags for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        BaseControllerUI ui = controllerUi;
        ControllerUiBinding.MuteClickListener muteListener = null;
        ControllerUiBinding.BackClickListener backListener = null;
        ControllerUiBinding.SwitchClickListener switchListener = null;
        ControllerUiBinding.CloseClickListener closeListener = null;
        // Example: after setControllerUi, flags 1 & 3 = 1, so listeners are refreshed. With flags
        // 0, nothing below runs.
        long changed = flags & 3L;
        // With a null controller the four listeners stay null, so the views below get null click
        // listeners.
        if (changed != 0L && ui != null) {
            ControllerUiBinding.MuteClickListener listener1 = muteClickListener;
            if (listener1 == null) {
                // Listener instances are cached on the binding and reused, so a rebind only
                // retargets them at the new controller.
                muteClickListener = listener1 = new ControllerUiBinding.MuteClickListener();
            }

            muteListener = listener1.setValue(ui);
            ControllerUiBinding.BackClickListener listener2 = backClickListener;
            if (listener2 == null) {
                backClickListener = listener2 = new ControllerUiBinding.BackClickListener();
            }

            backListener = listener2.setValue(ui);
            ControllerUiBinding.SwitchClickListener listener3 = switchClickListener;
            if (listener3 == null) {
                switchClickListener = listener3 = new ControllerUiBinding.SwitchClickListener();
            }

            switchListener = listener3.setValue(ui);
            ControllerUiBinding.CloseClickListener listener4 = closeClickListener;
            if (listener4 == null) {
                closeClickListener = listener4 = new ControllerUiBinding.CloseClickListener();
            }

            // The close listener uses bind rather than setValue, with the same return contract.
            closeListener = listener4.bind(ui);
        }

        if (changed != 0L) {
            // The mute listener serves both the video icon and the bottom bar.
            button.setOnClickListener(closeListener);
            videoIcon.setOnClickListener(muteListener);
            shareIcon.setOnClickListener(switchListener);
            bottomBar.setOnClickListener(muteListener);
            titleText.setOnClickListener(backListener);
        }

    }

    /**
     * On Click Close Listener
     */
    public static class CloseClickListener implements View.OnClickListener {

        public BaseControllerUI controller;

        public ControllerUiBinding.CloseClickListener bind(BaseControllerUI ui) {
            this.controller = ui;
            // Returns null for a null controller, so the view gets no listener at all.
            return ui == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls whatever controller the last bind stored.
            controller.onLeaveClick(view);
        }
    }

    /**
     * On Click Back Listener
     */
    public static class BackClickListener implements View.OnClickListener {

        public BaseControllerUI controller;

        public ControllerUiBinding.BackClickListener setValue(BaseControllerUI ui) {
            this.controller = ui;
            return ui == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            controller.onToggleFilterClick(view);
        }
    }

    /**
     * On Click Switch Listener
     */
    public static class SwitchClickListener implements View.OnClickListener {

        public BaseControllerUI controller;

        public ControllerUiBinding.SwitchClickListener setValue(BaseControllerUI ui) {
            this.controller = ui;
            return ui == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            controller.onSwitchMicClick(view);
        }
    }

    /**
     * On Click Mute Listener
     */
    public static class MuteClickListener implements View.OnClickListener {

        public BaseControllerUI controller;

        public ControllerUiBinding.MuteClickListener setValue(BaseControllerUI ui) {
            this.controller = ui;
            return ui == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Reached from both the video icon and the bottom bar.
            controller.onOpenFloatViewClick(view);
        }

    }


}
