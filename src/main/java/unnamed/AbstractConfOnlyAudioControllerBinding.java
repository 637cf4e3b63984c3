/*
 * Base data-binding class for the audio-only controller layout: the constructor hands the
 * ViewDataBinding arguments to the superclass, then stores each view it receives in a final field,
 * so screen code reaches views by field instead of lookup. The controller is the one mutable
 * field, and setController is left for a subclass to implement.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.ConfOnlyAudioControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.MarqueeTextView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * The views of the audio-only controller layout (uconf_controller_onlyaudio_layout), set once by
 * the constructor, and the controller that the click listeners of ConfOnlyAudioControllerBinding
 * forward to.
 */
public abstract class AbstractConfOnlyAudioControllerBinding extends ViewDataBinding {
    /**
     * Public and non-final, and nothing in this class assigns it, so it reads null until
     * setController or other code writes it.
     */
    public ConfOnlyAudioControllerUI controller;
    /**
     * Every view field is final and set exactly once in the constructor; the constructor checks
     * nothing, so a null argument is stored as null.
     */
    public final LinearLayout topBar;
    public final ImageView speakerModeIcon;
    public final ImageView cameraIcon;
    public final ImageView micIcon;
    public final ImageView moreIcon;
    public final ImageView cameraStateIcon;
    public final ImageView micStateIcon;
    public final ImageView participantIcon;
    public final ImageView shareIcon;
    /**
     * floatView and divider are typed only as View, so code using them gets no subclass methods
     * without a cast.
     */
    public final View floatView;
    public final LinearLayout switchCameraView;
    public final LinearLayout switchMicView;
    public final LinearLayout moreMenuView;
    public final LinearLayout attendListView;
    public final LinearLayout screenShareView;
    public final LinearLayout switchSpeakerView;
    public final LinearLayout bottomBar;
    public final LinearLayout topLeftLayout;
    public final RelativeLayout cameraLayout;
    public final RelativeLayout micLayout;
    /**
     * leaveView, subtitleText and nameText use custom widget classes; the other view fields are
     * framework views.
     */
    public final HwTextView leaveView;
    public final TextView attendeeCountText;
    public final MarqueeTextView subtitleText;
    public final TextView shareText;
    public final TextView speakerModeText;
    public final MarqueeTextView nameText;
    public final TextView cameraText;
    public final TextView switchMicLabel;
    public final View divider;

    /**
     * Views are bound to fields by position alone, and many neighbouring parameters share a type,
     * such as the eight ImageViews and nine LinearLayouts, so swapping two arguments still
     * compiles but wires the wrong view into a field.
     */
    public AbstractConfOnlyAudioControllerBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout topBar, ImageView speakerModeIcon, ImageView cameraIcon, ImageView micIcon,
            ImageView moreIcon, ImageView cameraStateIcon, ImageView micStateIcon, ImageView participantIcon,
            ImageView shareIcon, View floatView, LinearLayout switchCameraView, LinearLayout switchMicView,
            LinearLayout moreMenuView, LinearLayout attendListView, LinearLayout screenShareView,
            LinearLayout switchSpeakerView, LinearLayout bottomBar, LinearLayout topLeftLayout,
            RelativeLayout cameraLayout, RelativeLayout micLayout, HwTextView leaveView, TextView attendeeCountText,
            MarqueeTextView subtitleText, TextView shareText, TextView speakerModeText, MarqueeTextView nameText,
            TextView cameraText, TextView switchMicLabel, View divider) {
        // The super call must come first, so ViewDataBinding is set up with the binding component,
        // root and local field count before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.speakerModeIcon = speakerModeIcon;
        this.cameraIcon = cameraIcon;
        this.micIcon = micIcon;
        this.moreIcon = moreIcon;
        this.cameraStateIcon = cameraStateIcon;
        this.micStateIcon = micStateIcon;
        this.participantIcon = participantIcon;
        this.shareIcon = shareIcon;
        this.floatView = floatView;
        this.switchCameraView = switchCameraView;
        this.switchMicView = switchMicView;
        this.moreMenuView = moreMenuView;
        this.attendListView = attendListView;
        this.screenShareView = screenShareView;
        this.switchSpeakerView = switchSpeakerView;
        this.bottomBar = bottomBar;
        this.topLeftLayout = topLeftLayout;
        this.cameraLayout = cameraLayout;
        this.micLayout = micLayout;
        this.leaveView = leaveView;
        this.attendeeCountText = attendeeCountText;
        this.subtitleText = subtitleText;
        this.shareText = shareText;
        this.speakerModeText = speakerModeText;
        this.nameText = nameText;
        this.cameraText = cameraText;
        this.switchMicLabel = switchMicLabel;
        this.divider = divider;
    }

    public abstract void setController(ConfOnlyAudioControllerUI controller);
}
