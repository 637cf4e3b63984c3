/*
 * Data-binding base class for a layout with a ConstraintLayout root, a SignalView, six icons with
 * six LinearLayout containers, and seven TextViews. The constructor passes the binding component,
 * root view and local field count to ViewDataBinding, then stores each view in a final field. The
 * P2pAudioControllerUi sits in the separate mutable field mAudioController, and the concrete
 * subclass implements setAudioController.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.P2pAudioControllerUi;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;

public abstract class P2pAudioControllerBinding extends ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it holds null until it is assigned.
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

    /**
     * Abstract, so the concrete binding decides how the controller is stored and whether views are
     * refreshed.
     */
    public abstract void setAudioController(P2pAudioControllerUi p2pAudioControllerUi);

    /**
     * The parameter order differs from the field order: signalView sits between icon1 and icon2.
     * Positional arguments must follow this signature, not the field list.
     */
    public P2pAudioControllerBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintLayout, ImageView icon1, SignalView signalView, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, LinearLayout iconContainer1, LinearLayout iconContainer2, LinearLayout iconContainer3, LinearLayout iconContainer4, LinearLayout iconContainer5, LinearLayout iconContainer6, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6, TextView text7) {
        super(bindingComponent, view, localFieldCount);
        this.mCl = constraintLayout;
        this.mIcon1 = icon1;
        this.mSignalView = signalView;
        this.mIcon2 = icon2;
        this.mIcon3 = icon3;
        this.mIcon4 = icon4;
        this.mIcon5 = icon5;
        this.mIcon6 = icon6;
        this.mIconContainer1 = iconContainer1;
        this.mIconContainer2 = iconContainer2;
        this.mIconContainer3 = iconContainer3;
        this.mIconContainer4 = iconContainer4;
        this.mIconContainer5 = iconContainer5;
        this.mIconContainer6 = iconContainer6;
        this.mText1 = text1;
        this.mText2 = text2;
        this.mText3 = text3;
        this.mText4 = text4;
        this.mText5 = text5;
        this.mText6 = text6;
        this.mText7 = text7;
    }
}
