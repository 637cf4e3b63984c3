/*
 * Declares the view fields and inflate entry points of the pre-join preview layout; a subclass
 * such as WiseActivityPreviewBinding passes the views to the constructor and implements
 * setHandler. Both inflate forms go through this package's DataBindingUtil with the id
 * wise_activity_preview, so the binding returned is whichever class that id is tied to. Subclasses
 * read handler when they bind click listeners.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the wise_activity_preview layout. The view fields are fixed at construction; only
 * handler can change.
 */
public abstract class WisePreviewBinding extends ViewDataBinding {
    public final SurfaceView previewSurface;
    public final ImageView videoOffView;
    public final ImageView closeButton;
    public final TextView topicText;
    public final LinearLayout confIdLayout;
    public final EditText confIdInput;
    public final ImageView micButton;
    public final ImageView videoButton;
    public final LinearLayout speakerLayout;
    public final ImageView speakerIcon;
    public final TextView speakerText;
    public final Button joinButton;
    public final FrameLayout loadingLayout;
    public final ImageView loadingIcon;
    public WisePreviewClickHandler handler;

    /**
     * The views are stored exactly as passed, with no null check, so a view missing from the
     * layout leaves its field null. localFieldCount goes on to ViewDataBinding, which uses it to
     * track observed fields; the preview subclass passes 0.
     */
    public WisePreviewBinding(Object bindingComponent, View root, int localFieldCount, SurfaceView previewSurface,
            ImageView videoOffView, ImageView closeButton, TextView topicText, LinearLayout confIdLayout,
            EditText confIdInput, ImageView micButton, ImageView videoButton, LinearLayout speakerLayout,
            ImageView speakerIcon, TextView speakerText, Button joinButton, FrameLayout loadingLayout,
            ImageView loadingIcon) {
        super(bindingComponent, root, localFieldCount);
        this.previewSurface = previewSurface;
        this.videoOffView = videoOffView;
        this.closeButton = closeButton;
        this.topicText = topicText;
        this.confIdLayout = confIdLayout;
        this.confIdInput = confIdInput;
        this.micButton = micButton;
        this.videoButton = videoButton;
        this.speakerLayout = speakerLayout;
        this.speakerIcon = speakerIcon;
        this.speakerText = speakerText;
        this.joinButton = joinButton;
        this.loadingLayout = loadingLayout;
        this.loadingIcon = loadingIcon;
    }

    /**
     * Same as the four-argument form, using the default component.
     */
    public static WisePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component arrives as Object and is cast to DataBindingComponent, so any other type
     * throws ClassCastException, while null passes the cast.
     */
    @Deprecated
    public static WisePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while this layout id is bound to this binding class.
        return DataBindingUtil.inflateWith(inflater, LayoutRes.wise_activity_preview, root, attachToRoot, (DataBindingComponent) component);
    }

    /**
     * WiseActivityPreviewBinding implements this by storing the handler and marking the controller
     * variable dirty; the views see the change only after executeBindings.
     */
    public abstract void setHandler(WisePreviewClickHandler handler);
}
