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

/**
 * The views of the waiting-room screen with video (uconf_wait_controller_video_display_new): the
 * title bar with topic and meeting ID, the centre block with topic, meeting ID and the user's name
 * (with its change-name icon), the wait hint, the leave and pause controls and the webinar pause
 * page. Clicks go to the controller set through setVideoController.
 */
public abstract class BaseVideoWaitingBinding extends ViewDataBinding {

    /**
     * Null until the concrete binding's setVideoController stores one.
     */
    public BaseVideoControllerUI mVideoController;
    public final ImageView background;
    public final RoundedButton leaveButton;
    public final View confWaitRoomDividerView;
    public final ImageView leaveIcon;
    public final LinearLayout pauseButton;
    public final LinearLayout llTitleContainer;
    public final RelativeLayout rootLayout;
    public final RelativeLayout leftPanel;
    public final RelativeLayout infoLayout;
    public final RelativeLayout titleBar;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView titleText;
    public final TextView topicText;
    public final TextView statusText;
    public final HwTextView tipsText;
    public final WebinarPauseView liveView;
    public final ImageView changeNameIcon;

    public abstract void setVideoController(BaseVideoControllerUI controller);

    public BaseVideoWaitingBinding(Object bindingComponent, View root, int localFieldCount, ImageView background,
            RoundedButton leaveButton, View confWaitRoomDividerView, ImageView leaveIcon, LinearLayout pauseButton,
            LinearLayout llTitleContainer, RelativeLayout rootLayout, RelativeLayout leftPanel,
            RelativeLayout infoLayout, RelativeLayout titleBar, TextView subtitleText, TextView hintText,
            TextView titleText, TextView topicText, TextView statusText, HwTextView tipsText,
            WebinarPauseView liveView, ImageView changeNameIcon) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.leaveButton = leaveButton;
        this.confWaitRoomDividerView = confWaitRoomDividerView;
        this.leaveIcon = leaveIcon;
        this.pauseButton = pauseButton;
        this.llTitleContainer = llTitleContainer;
        this.rootLayout = rootLayout;
        this.leftPanel = leftPanel;
        this.infoLayout = infoLayout;
        this.titleBar = titleBar;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.titleText = titleText;
        this.topicText = topicText;
        this.statusText = statusText;
        this.tipsText = tipsText;
        this.liveView = liveView;
        this.changeNameIcon = changeNameIcon;
    }
}
