package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.BaseControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * The uconf_wait_controller_audio_display_new layout's binding (the audio waiting screen): its
 * views come by their binding_N tags. The back icon shrinks the meeting to the floating window,
 * the end button leaves and the close icon switches the mic.
 */
public class ConfWaitRoomBinding extends BaseAudioWaitingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final BindingFlags dirty = new BindingFlags(this, 2L, this::requestRebind);

    public final RelativeLayout mboundView0;

    public final BoundClickListener<BaseControllerUI> floatClickListener =
            new BoundClickListener<>(BaseControllerUI::onOpenFloatViewClick);
    public final BoundClickListener<BaseControllerUI> leaveClickListener =
            new BoundClickListener<>(BaseControllerUI::onLeaveClick);
    public final BoundClickListener<BaseControllerUI> micClickListener =
            new BoundClickListener<>(BaseControllerUI::onSwitchMicClick);

    public ConfWaitRoomBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: index 0 is the root view, 1 to 15 the views tagged binding_1 to binding_15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, null));
    }

    private ConfWaitRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RoundedButton) bindings[2], (View) bindings[3],
                (ImageView) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[8], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
                (HwTextView) bindings[14], (ImageView) bindings[15]);
        mboundView0 = (RelativeLayout) bindings[0];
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
    public void setControllerUI(BaseControllerUI controllerUI) {
        this.controllerUI = controllerUI;
        dirty.variableChanged(BR.controller);
    }

    @Override
    public void executeBindings() {
        if ((dirty.take() & 3L) == 0L) {
            return;
        }
        BaseControllerUI controller = this.controllerUI;
        // With no controller, bind returns null and the views lose their listeners.
        backIcon.setOnClickListener(floatClickListener.bind(controller));
        endButton.setOnClickListener(leaveClickListener.bind(controller));
        closeIcon.setOnClickListener(micClickListener.bind(controller));
    }
}
