/*
 * Binds a BaseVideoControllerUI to the waiting screen's views. The public constructor maps the 17
 * tagged views and passes them to ConferenceControlBinding. setController records the controller
 * and marks it changed in dirty. executeBindings then attaches four click listeners bound to that
 * controller, but only when the dirty flags call for it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.BaseVideoControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;
import com.huawei.cloudservice.mediaserviceui.view.WebinarPauseView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * The uconf_wait_controller_video_display layout's binding (the video waiting screen): its views
 * come by their binding_N tags. The camera icon switches the camera, the voice icon the mic, the
 * flip panel flips the camera (handleClick) and the button leaves.
 */
public class UconfWaitControllerVideoDisplayBinding extends ConferenceControlBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Starts from the value 2L and routes rebind requests to requestRebind; hasPendingBindings,
     * invalidateAll, setController and executeBindings all go through it.
     */
    public final BindingFlags dirty = new BindingFlags(this, 2L, this::requestRebind);

    public final RelativeLayout mboundView0;

    /**
     * Each listener is created once with its controller method and is bound again to the current
     * controller on every executeBindings pass, so no listener objects are built per pass.
     */
    public final BoundClickListener<BaseVideoControllerUI> cameraClickListener =
            new BoundClickListener<>(BaseVideoControllerUI::onSwitchCameraClick);
    public final BoundClickListener<BaseVideoControllerUI> micClickListener =
            new BoundClickListener<>(BaseVideoControllerUI::onSwitchMicClick);
    public final BoundClickListener<BaseVideoControllerUI> flipClickListener =
            new BoundClickListener<>(BaseVideoControllerUI::handleClick);
    public final BoundClickListener<BaseVideoControllerUI> leaveClickListener =
            new BoundClickListener<>(BaseVideoControllerUI::onLeaveClick);

    public UconfWaitControllerVideoDisplayBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: index 0 is the root view, 1 to 16 the views tagged binding_1 to binding_16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, null));
    }

    private UconfWaitControllerVideoDisplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the superclass parameter order, so a view whose tag number
        // changes has to move to the matching position here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RoundedButton) bindings[2],
                (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
                (LinearLayout) bindings[7], (LinearLayout) bindings[8], (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[10], (RelativeLayout) bindings[11], (RelativeLayout) bindings[12],
                (TextView) bindings[13], (TextView) bindings[14], (HwTextView) bindings[15],
                (WebinarPauseView) bindings[16]);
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
    public void setController(BaseVideoControllerUI aController) {
        this.controller = aController;
        // Marking the variable changed is what makes the next executeBindings attach listeners for
        // the new controller; assigning the field alone leaves the views bound to the old one.
        dirty.variableChanged(BR.controller);
    }

    @Override
    public void executeBindings() {
        // Skips all work unless one of the two low flag bits is set.
        if ((dirty.take() & 3L) == 0L) {
            return;
        }
        BaseVideoControllerUI controller = this.controller;
        // With no controller, bind returns null and the views lose their listeners.
        cameraImage.setOnClickListener(cameraClickListener.bind(controller));
        // shareImage receives the mic-switch listener and audioPanel the flip listener.
        shareImage.setOnClickListener(micClickListener.bind(controller));
        audioPanel.setOnClickListener(flipClickListener.bind(controller));
        button.setOnClickListener(leaveClickListener.bind(controller));
    }
}
