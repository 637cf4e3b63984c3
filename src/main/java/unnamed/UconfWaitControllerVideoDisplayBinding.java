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

    public final BindingFlags dirty = new BindingFlags();

    public final RelativeLayout mboundView0;

    public ControllerClickListener cameraClickListener;
    public ControllerClickListener micClickListener;
    public ControllerClickListener flipClickListener;
    public ControllerClickListener leaveClickListener;

    public UconfWaitControllerVideoDisplayBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: index 0 is the root view, 1 to 16 the views tagged binding_1 to binding_16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, null));
    }

    private UconfWaitControllerVideoDisplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RoundedButton) bindings[2],
                (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
                (LinearLayout) bindings[7], (LinearLayout) bindings[8], (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[10], (RelativeLayout) bindings[11], (RelativeLayout) bindings[12],
                (TextView) bindings[13], (TextView) bindings[14], (HwTextView) bindings[15],
                (WebinarPauseView) bindings[16]);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty.isPending();
    }

    @Override
    public void invalidateAll() {
        dirty.reset(2L);
        this.requestRebind();
    }

    @Override
    public void setController(BaseVideoControllerUI aController) {
        this.controller = aController;
        dirty.mark(1L);
        this.notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = dirty.take();
        if ((dirtyFlags & 3L) == 0L) {
            return;
        }
        BaseVideoControllerUI controller = this.controller;
        if (controller == null) {
            cameraImage.setOnClickListener(null);
            shareImage.setOnClickListener(null);
            audioPanel.setOnClickListener(null);
            button.setOnClickListener(null);
            return;
        }
        if (cameraClickListener == null) {
            cameraClickListener = new ControllerClickListener(ControllerClickListener.CAMERA);
            micClickListener = new ControllerClickListener(ControllerClickListener.MIC);
            flipClickListener = new ControllerClickListener(ControllerClickListener.FLIP);
            leaveClickListener = new ControllerClickListener(ControllerClickListener.LEAVE);
        }
        cameraImage.setOnClickListener(cameraClickListener.bindController(controller));
        shareImage.setOnClickListener(micClickListener.bindController(controller));
        audioPanel.setOnClickListener(flipClickListener.bindController(controller));
        button.setOnClickListener(leaveClickListener.bindController(controller));
    }

    /**
     * One listener object per button, rebound to every new controller.
     */
    public static class ControllerClickListener implements View.OnClickListener {
        public static final int CAMERA = 0;
        public static final int MIC = 1;
        public static final int FLIP = 2;
        public static final int LEAVE = 3;

        public final int action;
        public BaseVideoControllerUI controller;

        public ControllerClickListener(int action) {
            this.action = action;
        }

        public ControllerClickListener bindController(BaseVideoControllerUI value) {
            controller = value;
            return controller == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            switch (action) {
                case CAMERA:
                    controller.onSwitchCameraClick(v);
                    break;
                case MIC:
                    controller.onSwitchMicClick(v);
                    break;
                case FLIP:
                    controller.handleClick(v);
                    break;
                default:
                    controller.onLeaveClick(v);
                    break;
            }
        }
    }
}
