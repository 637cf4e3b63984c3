/*
 * Holds final references to the views of one inflated controller layout, all set once by the
 * constructor from the arguments a concrete binding passes in a fixed order. Only videoController
 * and bottomBarView can change afterwards, and both are left to the subclass. The abstract
 * setVideoController is how the controller reaches the binding, so the subclass owns how clicks on
 * these views reach it. The base class adds no logic beyond storing the views for callers to read.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;
import com.huawei.cloudservice.mediaserviceui.view.emoji.WiseChatEditText;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * The views of the in-meeting video controller (uconf_controller_video_layout): the top bar with
 * topic, duration and signal, the bottom toolbar (mic, camera, share, participants, chat, more,
 * raise hand), the chat input, the tips and the audience bar. Clicks go to the controller set
 * through setVideoController.
 * Each slot carries the name the UI reads it by, chosen so that what the UI draws on it matches
 * the listener ConfVideoControllerBinding gives that slot (slot 3, the binding's muteIcon, toggles
 * the mic; slot 22 shares; slot 19 leaves; slot 1 opens the attendee list). Slots the UI does not
 * read keep the binding's own names (leaveArea, participantsText).
 */
public abstract class ConfVideoControllerBindingBase extends ViewDataBinding {

    /**
     * Null until the concrete binding's setVideoController stores one.
     */
    public ConfVideoControllerUI videoController;

    /**
     * The bottom bar: the concrete binding fills it from its own slot after this constructor.
     */
    public LinearLayout bottomBarView;
    /**
     * Every view field from here down is final and assigned only in the constructor, so the views
     * cannot be swapped after binding; a concrete binding must supply them in exactly the
     * constructor's parameter order.
     */
    public final ImageView chatButton;
    public final WiseChatEditText chatEditText;
    public final ImageView floatViewIcon;
    public final ImageView pauseIcon;
    public final ImageView shareIcon;
    public final ImageView cameraIcon;
    public final ImageView videoIcon;
    public final ImageView micStateIcon;
    public final ImageView ivConfMore;
    public final ImageView ivConfParticipant;
    public final ImageView orientationImage;
    public final ImageView conferenceInfoView;
    public final ImageView chatIcon;
    /**
     * Declared as a plain View rather than an ImageView like the icons around it, so only View
     * methods are available on it without a cast.
     */
    public final View ivHoldTips;
    public final ImageView floatingButton;
    public final ImageView speakerModeIcon;
    public final ImageView muteIcon;
    public final SignalView signalView;
    public final LinearLayout chatButtonLayout;
    public final LinearLayout chatInputLayout;
    public final LinearLayout mainContainer;
    public final LinearLayout actionBar;
    public final LinearLayout topBarView;
    public final LinearLayout controlContainer;
    public final LinearLayout collapsedPanel;
    public final LinearLayout expandedPanel;
    /**
     * Typed LinearLayout despite the name, so it is a container and not a Button; any cast to a
     * button type would fail at runtime.
     */
    public final LinearLayout cameraButton;
    public final LinearLayout moreContainer;
    public final LinearLayout toolbarContainer;
    public final LinearLayout micLayout;
    public final LinearLayout tipLayout;
    public final View tipsAnchorView;
    /**
     * A RelativeLayout, unlike the other containers here, matching the type the constructor
     * receives for it.
     */
    public final RelativeLayout leaveArea;
    public final LinearLayout audienceTipLayout;
    public final HwTextView audienceTipText;
    public final TextView audienceStateText;
    public final TextView topicText;
    public final TextView videoText;
    public final TextView shareText;
    public final TextView durationText;
    public final TextView tipTitleText;
    public final TextView sendButton;
    public final TextView hostTipText;
    public final TextView participantsText;
    public final TextView handUpText;
    public final TextView chatText;
    /**
     * These last toggles and the more button are TextViews, so their state is shown through text
     * or drawables on a text view rather than through an ImageView's image.
     */
    public final TextView bulletToggle;
    public final TextView micToggle;
    public final TextView moreButton;

    /**
     * Abstract, so each concrete binding chooses how the controller is stored and attached to the
     * views; callers must call it after construction or no view gets its controller.
     */
    public abstract void setVideoController(ConfVideoControllerUI videoController);

    /**
     * The parameters are positional, with long runs of the same type (ImageView, LinearLayout,
     * TextView), so swapping two arguments in the caller still compiles and silently puts a view
     * in the wrong field; the parameter order mirrors the field order.
     */
    public ConfVideoControllerBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView
            chatButton, WiseChatEditText chatEditText, ImageView floatViewIcon, ImageView pauseIcon, ImageView
            shareIcon, ImageView cameraIcon, ImageView videoIcon, ImageView micStateIcon, ImageView
            ivConfMore, ImageView ivConfParticipant, ImageView orientationImage, ImageView conferenceInfoView,
            ImageView chatIcon, View ivHoldTips, ImageView floatingButton, ImageView speakerModeIcon, ImageView
            muteIcon, SignalView signalView, LinearLayout chatButtonLayout, LinearLayout chatInputLayout,
            LinearLayout mainContainer, LinearLayout actionBar, LinearLayout topBarView, LinearLayout
            controlContainer, LinearLayout collapsedPanel, LinearLayout expandedPanel, LinearLayout
            cameraButton, LinearLayout moreContainer, LinearLayout toolbarContainer, LinearLayout micLayout,
            LinearLayout tipLayout, View tipsAnchorView, RelativeLayout leaveArea, LinearLayout
            audienceTipLayout, HwTextView audienceTipText, TextView audienceStateText, TextView topicText,
            TextView videoText, TextView shareText, TextView durationText, TextView tipTitleText, TextView
            sendButton, TextView hostTipText, TextView participantsText, TextView handUpText, TextView chatText,
            TextView bulletToggle, TextView micToggle, TextView moreButton) {
        // Hands bindingComponent, root and localFieldCount unchanged to ViewDataBinding, which
        // must be set up before the view fields are stored.
        super(bindingComponent, root, localFieldCount);
        // Plain assignments with no null checks: a view absent from the layout leaves its field
        // null, and the failure shows only when a caller uses that field.
        this.chatButton = chatButton;
        this.chatEditText = chatEditText;
        this.floatViewIcon = floatViewIcon;
        this.pauseIcon = pauseIcon;
        this.shareIcon = shareIcon;
        this.cameraIcon = cameraIcon;
        this.videoIcon = videoIcon;
        this.micStateIcon = micStateIcon;
        this.ivConfMore = ivConfMore;
        this.ivConfParticipant = ivConfParticipant;
        this.orientationImage = orientationImage;
        this.conferenceInfoView = conferenceInfoView;
        this.chatIcon = chatIcon;
        this.ivHoldTips = ivHoldTips;
        this.floatingButton = floatingButton;
        this.speakerModeIcon = speakerModeIcon;
        this.muteIcon = muteIcon;
        this.signalView = signalView;
        this.chatButtonLayout = chatButtonLayout;
        this.chatInputLayout = chatInputLayout;
        this.mainContainer = mainContainer;
        this.actionBar = actionBar;
        this.topBarView = topBarView;
        this.controlContainer = controlContainer;
        this.collapsedPanel = collapsedPanel;
        this.expandedPanel = expandedPanel;
        this.cameraButton = cameraButton;
        this.moreContainer = moreContainer;
        this.toolbarContainer = toolbarContainer;
        this.micLayout = micLayout;
        this.tipLayout = tipLayout;
        this.tipsAnchorView = tipsAnchorView;
        this.leaveArea = leaveArea;
        this.audienceTipLayout = audienceTipLayout;
        this.audienceTipText = audienceTipText;
        this.audienceStateText = audienceStateText;
        this.topicText = topicText;
        this.videoText = videoText;
        this.shareText = shareText;
        this.durationText = durationText;
        this.tipTitleText = tipTitleText;
        this.sendButton = sendButton;
        this.hostTipText = hostTipText;
        this.participantsText = participantsText;
        this.handUpText = handUpText;
        this.chatText = chatText;
        this.bulletToggle = bulletToggle;
        this.micToggle = micToggle;
        this.moreButton = moreButton;
    }
}
