/*
 * Abstract data-binding holder for an audio controller layout: the constructor hands the binding
 * component, root view and local field count to ViewDataBinding, then stores each child view in a
 * final field. The only non-final member is the bound ConfAudioControllerUI, which
 * setAudioController handles and whose storage is left to the concrete subclass. Because the views
 * are fixed at construction, callers read them directly from these fields instead of looking them
 * up by id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.ConfAudioControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;

public abstract class ConfAudioControllerBinding extends ViewDataBinding {
    /**
     * Public and mutable, unlike the view fields, and not set by the constructor, so it stays null
     * until something assigns it.
     */
    public ConfAudioControllerUI mAudioController;
    public final View divider;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon4;
    public final ImageView icon3;
    public final ImageView icon6;
    public final SignalView signalView;
    public final ConstraintLayout rootLayout;
    public final ImageView icon5;
    public final LinearLayout bottomBar;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;

    /**
     * Arguments are positional and do not follow the field declaration order. The expected order
     * is: root layout, icons 1 and 2 around the signal view, icons 3 to 6, the divider, then the
     * bottom bar, the four rows and five labels as assigned below.
     * Swapping two same-typed arguments compiles but binds the wrong view.
     */
    public ConfAudioControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, ImageView imageView, SignalView signalView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, View view2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // Java requires this call first, so the view fields are assigned only after
        // ViewDataBinding has been set up with the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintLayout;
        this.icon1 = imageView;
        this.signalView = signalView;
        this.icon2 = imageView2;
        this.icon3 = imageView3;
        this.icon4 = imageView4;
        this.icon5 = imageView5;
        this.icon6 = imageView6;
        this.divider = view2;
        // The first LinearLayout argument becomes bottomBar, so the four row arguments fill row2
        // to row5 and no row1 field exists.
        this.bottomBar = linearLayout;
        this.row2 = linearLayout2;
        this.row3 = linearLayout3;
        this.row4 = linearLayout4;
        this.row5 = linearLayout5;
        this.label1 = textView;
        this.label2 = textView2;
        this.label3 = textView3;
        this.label4 = textView4;
        this.label5 = textView5;
    }

    /**
     * Abstract, so the concrete binding decides what assigning the controller does.
     */
    public abstract void setAudioController(ConfAudioControllerUI confAudioControllerUI);
}
