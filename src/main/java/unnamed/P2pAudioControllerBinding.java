package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.P2pAudioControllerUi;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;

/**
 * Holds the views of the audio controller layout. The view fields are final and set once by the
 * constructor.
 */
public abstract class P2pAudioControllerBinding extends ViewDataBinding {
    /**
     * The only non-final field; it is set through setAudioController.
     */
    public P2pAudioControllerUi mAudioController;
    public final ConstraintLayout mCl;
    public final ImageView mIcon1;
    public final ImageView mIcon2;
    public final ImageView mIcon3;
    public final ImageView mIcon4;
    public final ImageView mIcon5;
    public final ImageView mIcon6;
    public final LinearLayout mIconContainer1;
    public final LinearLayout mIconContainer2;
    public final LinearLayout mIconContainer3;
    public final LinearLayout mIconContainer4;
    public final LinearLayout mIconContainer5;
    public final LinearLayout mIconContainer6;
    public final SignalView mSignalView;
    public final TextView mText1;
    public final TextView mText2;
    public final TextView mText3;
    public final TextView mText4;
    public final TextView mText5;
    public final TextView mText6;
    public final TextView mText7;

    public abstract void setAudioController(P2pAudioControllerUi p2pAudioControllerUi);

    /**
     * Parameter order differs from field order. signalView comes third, between the first icon and
     * the second. The six icons, six containers and seven texts are assigned in numbered order.
     * Matching arguments by position to fields of the same type would silently swap views.
     */
    public P2pAudioControllerBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, SignalView signalView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(obj, view, i);
        this.mCl = constraintLayout;
        this.mIcon1 = imageView;
        this.mSignalView = signalView;
        this.mIcon2 = imageView2;
        this.mIcon3 = imageView3;
        this.mIcon4 = imageView4;
        this.mIcon5 = imageView5;
        this.mIcon6 = imageView6;
        this.mIconContainer1 = linearLayout;
        this.mIconContainer2 = linearLayout2;
        this.mIconContainer3 = linearLayout3;
        this.mIconContainer4 = linearLayout4;
        this.mIconContainer5 = linearLayout5;
        this.mIconContainer6 = linearLayout6;
        this.mText1 = textView;
        this.mText2 = textView2;
        this.mText3 = textView3;
        this.mText4 = textView4;
        this.mText5 = textView5;
        this.mText6 = textView6;
        this.mText7 = textView7;
    }
}
