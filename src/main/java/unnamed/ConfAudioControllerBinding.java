package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.ConfAudioControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;

/**
 * Abstract data-binding class for the conference audio controller layout. The concrete subclass
 * implements setAudioController. The view fields are final and fixed at construction; only
 * mAudioController changes afterwards.
 */
public abstract class ConfAudioControllerBinding extends ViewDataBinding {
    public ConfAudioControllerUI mAudioController;
    public final View mHwmconfConfAudioControllerBottomDivideLine;
    public final ImageView mHwmconfConfAudioControllerBuiuUnreadMsg;
    public final ImageView mHwmconfConfAudioControllerBuiuWaitingPeriodChange;
    public final ImageView mHwmconfConfAudioControllerHangUp;
    public final ImageView mHwmconfConfAudioControllerHostControl;
    public final ImageView mHwmconfConfAudioControllerMute;
    public final SignalView mHwmconfConfAudioControllerNetQualityStatus;
    public final ConstraintLayout mHwmconfConfAudioControllerRootLayout;
    public final ImageView mHwmconfConfAudioControllerSpeaker;
    public final LinearLayout mHwmconfConfAudioControllerUiuContainer;
    public final LinearLayout mHwmconfConfAudioControllerView;
    public final LinearLayout mHwmconfConfAudioControllerViewForBuiu;
    public final LinearLayout mHwmconfConfAudioControllerViewForB2C;
    public final LinearLayout mHwmconfConfAudioControllerViewForSpeaker;
    public final TextView mHwmconfHangUpDesc;
    public final TextView mHwmconfKeyboardDesc;
    public final TextView mHwmconfMuteDesc;
    public final TextView mHwmconfManageDesc;
    public final TextView mHwmconfSpeakerDesc;

    /**
     * Arguments are positional and do not follow the field declaration order. The expected order
     * is: root layout, unread-message icon, signal view, waiting-period icon, host control, hang
     * up, speaker, mute, divider, then the five layouts and five labels as assigned below.
     * Swapping two same-typed arguments compiles but binds the wrong view.
     */
    public ConfAudioControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, ImageView imageView, SignalView signalView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, View view2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // The base class must be set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.mHwmconfConfAudioControllerRootLayout = constraintLayout;
        this.mHwmconfConfAudioControllerBuiuUnreadMsg = imageView;
        this.mHwmconfConfAudioControllerNetQualityStatus = signalView;
        this.mHwmconfConfAudioControllerBuiuWaitingPeriodChange = imageView2;
        this.mHwmconfConfAudioControllerHostControl = imageView3;
        this.mHwmconfConfAudioControllerHangUp = imageView4;
        this.mHwmconfConfAudioControllerSpeaker = imageView5;
        this.mHwmconfConfAudioControllerMute = imageView6;
        this.mHwmconfConfAudioControllerBottomDivideLine = view2;
        this.mHwmconfConfAudioControllerUiuContainer = linearLayout;
        this.mHwmconfConfAudioControllerView = linearLayout2;
        this.mHwmconfConfAudioControllerViewForBuiu = linearLayout3;
        this.mHwmconfConfAudioControllerViewForB2C = linearLayout4;
        this.mHwmconfConfAudioControllerViewForSpeaker = linearLayout5;
        this.mHwmconfHangUpDesc = textView;
        this.mHwmconfKeyboardDesc = textView2;
        this.mHwmconfMuteDesc = textView3;
        this.mHwmconfManageDesc = textView4;
        this.mHwmconfSpeakerDesc = textView5;
    }

    /**
     * The concrete subclass stores the controller and refreshes the bound expressions.
     */
    public abstract void setAudioController(ConfAudioControllerUI confAudioControllerUI);
}
