/*
 * Holds the dialog's views as public final fields, so code can reach them without looking them up
 * by id. A subclass passes every view into the single constructor. The constructor hands the
 * binding component, root and local field count to ViewDataBinding and stores each view once.
 * Because the fields are fixed after construction, a layout change that adds, removes or retypes a
 * view means changing the fields, the constructor's parameter list and its assignments together.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of the audio and video quality dialog (uconf_dialog_video_quality_info_layout), named
 * after their ids: the sent and received audio (sample rate, bit rate, loss, delay) and video (bit
 * rate, resolution, frame rate, loss, delay) figures. VideoAidopQualityDialogBinding is the binding
 * the mapper makes for it.
 */
public abstract class VideoAidopQualityDialogBaseBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned exactly once in the constructor, so a binding never
     * switches to another view; none of them is checked for null here.
     */
    public final HorizontalScrollView horizontalScroll;
    public final ImageView ivClose;
    public final TextView line;
    public final TextView line2;
    /**
     * The six LinearLayouts pair title, send and receive groups for audio and for video, matching
     * the sent and received figure fields that follow.
     */
    public final LinearLayout linearAudioReceive;
    public final LinearLayout linearAudioSend;
    public final LinearLayout linearAudioTitle;
    public final LinearLayout linearVideoReceive;
    public final LinearLayout linearVideoSend;
    public final LinearLayout linearVideoTitle;
    public final TextView tvAudioLossTitle;
    public final TextView tvAudioReceivedDefault;
    public final TextView tvAudioReceivedDelay;
    public final TextView tvAudioReceivedLoss;
    public final TextView tvAudioReceivedRate;
    public final TextView tvAudioReceivedSample;
    public final TextView tvAudioSendDefault;
    public final TextView tvAudioSendDelay;
    public final TextView tvAudioSendLoss;
    public final TextView tvAudioSendRate;
    public final TextView tvAudioSendSample;
    public final TextView tvAudioTitleDefault;
    public final TextView tvConfReceiver;
    /**
     * tvRemoteVideo* and tvVideo* are parallel sets of delay, fps, kbs, loss rate and resolution
     * TextViews; only the tvVideo side also has a LossTitle field.
     */
    public final TextView tvRemoteVideoDelay;
    public final TextView tvRemoteVideoFps;
    public final TextView tvRemoteVideoKbs;
    public final TextView tvRemoteVideoLossRate;
    public final TextView tvRemoteVideoResolution;
    public final TextView tvVideoDelay;
    public final TextView tvVideoFps;
    public final TextView tvVideoKbs;
    public final TextView tvVideoLossRate;
    public final TextView tvVideoLossTitle;
    public final TextView tvVideoResolution;
    public final LinearLayout videoLayout;

    /**
     * Parameters after localFieldCount follow the field order exactly, and most share the TextView
     * type, so swapping two arguments still compiles but binds the wrong view to a field.
     */
    public VideoAidopQualityDialogBaseBinding(Object bindingComponent, View root, int localFieldCount,
            HorizontalScrollView horizontalScroll, ImageView ivClose, TextView line, TextView line2,
            LinearLayout linearAudioReceive, LinearLayout linearAudioSend, LinearLayout linearAudioTitle,
            LinearLayout linearVideoReceive, LinearLayout linearVideoSend, LinearLayout linearVideoTitle,
            TextView tvAudioLossTitle, TextView tvAudioReceivedDefault, TextView tvAudioReceivedDelay,
            TextView tvAudioReceivedLoss, TextView tvAudioReceivedRate, TextView tvAudioReceivedSample,
            TextView tvAudioSendDefault, TextView tvAudioSendDelay, TextView tvAudioSendLoss,
            TextView tvAudioSendRate, TextView tvAudioSendSample, TextView tvAudioTitleDefault,
            TextView tvConfReceiver, TextView tvRemoteVideoDelay, TextView tvRemoteVideoFps,
            TextView tvRemoteVideoKbs, TextView tvRemoteVideoLossRate, TextView tvRemoteVideoResolution,
            TextView tvVideoDelay, TextView tvVideoFps, TextView tvVideoKbs, TextView tvVideoLossRate,
            TextView tvVideoLossTitle, TextView tvVideoResolution, LinearLayout videoLayout) {
        // The root and local field count go to ViewDataBinding, which keeps its own bookkeeping;
        // the fields below hold only the child views.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies one parameter to the field of the same name; no view is created,
        // inflated or checked at this point.
        this.horizontalScroll = horizontalScroll;
        this.ivClose = ivClose;
        this.line = line;
        this.line2 = line2;
        this.linearAudioReceive = linearAudioReceive;
        this.linearAudioSend = linearAudioSend;
        this.linearAudioTitle = linearAudioTitle;
        this.linearVideoReceive = linearVideoReceive;
        this.linearVideoSend = linearVideoSend;
        this.linearVideoTitle = linearVideoTitle;
        this.tvAudioLossTitle = tvAudioLossTitle;
        this.tvAudioReceivedDefault = tvAudioReceivedDefault;
        this.tvAudioReceivedDelay = tvAudioReceivedDelay;
        this.tvAudioReceivedLoss = tvAudioReceivedLoss;
        this.tvAudioReceivedRate = tvAudioReceivedRate;
        this.tvAudioReceivedSample = tvAudioReceivedSample;
        this.tvAudioSendDefault = tvAudioSendDefault;
        this.tvAudioSendDelay = tvAudioSendDelay;
        this.tvAudioSendLoss = tvAudioSendLoss;
        this.tvAudioSendRate = tvAudioSendRate;
        this.tvAudioSendSample = tvAudioSendSample;
        this.tvAudioTitleDefault = tvAudioTitleDefault;
        this.tvConfReceiver = tvConfReceiver;
        this.tvRemoteVideoDelay = tvRemoteVideoDelay;
        this.tvRemoteVideoFps = tvRemoteVideoFps;
        this.tvRemoteVideoKbs = tvRemoteVideoKbs;
        this.tvRemoteVideoLossRate = tvRemoteVideoLossRate;
        this.tvRemoteVideoResolution = tvRemoteVideoResolution;
        this.tvVideoDelay = tvVideoDelay;
        this.tvVideoFps = tvVideoFps;
        this.tvVideoKbs = tvVideoKbs;
        this.tvVideoLossRate = tvVideoLossRate;
        this.tvVideoLossTitle = tvVideoLossTitle;
        this.tvVideoResolution = tvVideoResolution;
        this.videoLayout = videoLayout;
    }
}
