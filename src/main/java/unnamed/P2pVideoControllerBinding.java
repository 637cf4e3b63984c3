/*
 * Abstract data-binding class for a peer-to-peer video controller layout. It keeps final
 * references to the layout's icons, containers, text views and signal view, plus a controller
 * variable. A generated subclass passes the views to the constructor and implements setController
 * to bind the variable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.P2pVideoControllerUi;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;

public abstract class P2pVideoControllerBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor, so it cannot be replaced after
     * binding.
     */
    public final ImageView cameraIcon;

    public final ImageView micIcon;

    public final ImageView speakerIcon;

    public final ImageView shareIcon;

    public final ImageView hangupIcon;

    public final ImageView switchIcon;

    public final ImageView signalIcon;

    public final SignalView signalView;

    public final LinearLayout topLayout;

    public final LinearLayout middleLayout;

    public final LinearLayout audioLayout;

    public final LinearLayout videoLayout;

    public final LinearLayout shareLayout;

    public final LinearLayout chatLayout;

    public final RelativeLayout contentLayout;

    public final TextView nameText;

    public final TextView timeText;

    public final TextView statusText;

    public final TextView durationText;

    public final TextView hintText;

    /**
     * Although an ImageView, moreIcon comes last in the constructor, after the text views.
     */
    public final ImageView moreIcon;

    /**
     * Not final and null by default; setController is the abstract setter a concrete binding
     * implements.
     */
    public P2pVideoControllerUi controller;

    /**
     * Eight ImageViews, six LinearLayouts and five TextViews share types, so arguments passed out
     * of order still compile and bind the wrong views.
     */
    public P2pVideoControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cameraIcon,
                                        ImageView micIcon, ImageView speakerIcon, ImageView shareIcon, ImageView hangupIcon,
                                        ImageView switchIcon, ImageView signalIcon, SignalView signalView, LinearLayout topLayout,
                                        LinearLayout middleLayout, LinearLayout audioLayout, LinearLayout videoLayout, LinearLayout shareLayout,
                                        LinearLayout chatLayout, RelativeLayout contentLayout, TextView nameText, TextView timeText, TextView statusText,
                                        TextView durationText, TextView hintText, ImageView moreIcon) {
        // ViewDataBinding receives the binding component, the root view and the count of observed
        // local fields, and must run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraIcon = cameraIcon;
        this.micIcon = micIcon;
        this.speakerIcon = speakerIcon;
        this.shareIcon = shareIcon;
        this.hangupIcon = hangupIcon;
        this.switchIcon = switchIcon;
        this.signalIcon = signalIcon;
        this.signalView = signalView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.audioLayout = audioLayout;
        this.videoLayout = videoLayout;
        this.shareLayout = shareLayout;
        this.chatLayout = chatLayout;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.durationText = durationText;
        this.hintText = hintText;
        this.moreIcon = moreIcon;
    }

    public abstract void setController(P2pVideoControllerUi controller);
}
