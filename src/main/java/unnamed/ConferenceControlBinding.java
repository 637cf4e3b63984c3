/*
 * Declares an abstract data-binding class that holds final references to the views of a conference
 * control layout (images, a rounded button, panels, text views and a pause view) plus one mutable
 * controller variable. The constructor forwards the binding component, root view and local field
 * count to ViewDataBinding and stores each view argument in its matching field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.BaseVideoControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;
import com.huawei.cloudservice.mediaserviceui.view.WebinarPauseView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class ConferenceControlBinding extends ViewDataBinding {

    public final RoundedButton button;

    public final LinearLayout bottomLayout;

    public final RelativeLayout chatPanel;

    public final ImageView cameraImage;

    /**
     * The only non-final field; the constructor does not assign it, so it stays null until set,
     * and subclasses supply setController.
     */
    public BaseVideoControllerUI controller;

    public final ImageView mainImage;

    public final ImageView micImage;

    public final WebinarPauseView pauseView;

    public final ImageView recordImage;

    public final RelativeLayout sharePanel;

    public final ImageView shareImage;

    public final HwTextView tipsText;

    public final LinearLayout hostWaitingView;

    public final TextView titleText;

    public final RelativeLayout audioPanel;

    public final TextView timeText;

    public final RelativeLayout videoPanel;

    /**
     * Arguments are positional and their order differs from the field order: mainImage comes first
     * and pauseView last, so each call must list the views in exactly this sequence.
     */
    public ConferenceControlBinding(Object bindingComponent, View root, int localFieldCount, ImageView mainImage, RoundedButton button, ImageView micImage, ImageView cameraImage, ImageView shareImage, ImageView recordImage, LinearLayout hostWaitingView, LinearLayout bottomLayout, RelativeLayout audioPanel, RelativeLayout videoPanel, RelativeLayout chatPanel, RelativeLayout sharePanel, TextView titleText, TextView timeText, HwTextView tipsText, WebinarPauseView pauseView) {
        super(bindingComponent, root, localFieldCount);
        this.mainImage = mainImage;
        this.button = button;
        this.micImage = micImage;
        this.cameraImage = cameraImage;
        this.shareImage = shareImage;
        this.recordImage = recordImage;
        this.hostWaitingView = hostWaitingView;
        this.bottomLayout = bottomLayout;
        this.audioPanel = audioPanel;
        this.videoPanel = videoPanel;
        this.chatPanel = chatPanel;
        this.sharePanel = sharePanel;
        this.titleText = titleText;
        this.timeText = timeText;
        this.tipsText = tipsText;
        this.pauseView = pauseView;
    }

    /**
     * Abstract, so each concrete subclass decides how the controller is stored and bound into the
     * layout.
     */
    public abstract void setController(BaseVideoControllerUI aController);
}
