/*
 * Binds the pre-join preview layout: the constructor casts the tagged views into the base class's
 * fields, and executeBindings gives five of them click listeners that forward to the current
 * WisePreviewClickHandler. setHandler only stores the handler and marks it dirty, so the listeners
 * change when the next executeBindings runs; invalidateAll marks everything dirty the same way.
 * The dirty field holds the state these methods share.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The wise_activity_preview layout's binding: its views come by their binding_N tags, and the
 * buttons' taps go to the bound handler.
 */
public class WiseActivityPreviewBinding extends WisePreviewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final BindingFlags dirty = new BindingFlags(this, 2L, this::requestRebind);

    public final ConstraintLayout mboundView0;

    /**
     * Each listener wraps one handler method; bind ties it to whatever handler executeBindings
     * reads, so taps reach the handler set before the last rebind.
     */
    public final BoundClickListener<WisePreviewClickHandler> closeClickListener =
            new BoundClickListener<>(WisePreviewClickHandler::onCloseClick);
    public final BoundClickListener<WisePreviewClickHandler> micClickListener =
            new BoundClickListener<>(WisePreviewClickHandler::onMicClick);
    public final BoundClickListener<WisePreviewClickHandler> cameraClickListener =
            new BoundClickListener<>(WisePreviewClickHandler::onCameraClick);
    public final BoundClickListener<WisePreviewClickHandler> speakerClickListener =
            new BoundClickListener<>(WisePreviewClickHandler::onSpeakerClick);
    public final BoundClickListener<WisePreviewClickHandler> joinClickListener =
            new BoundClickListener<>(WisePreviewClickHandler::onJoinClick);

    public WiseActivityPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: index 0 is the root view, 1 to 14 the views tagged binding_1 to binding_14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, null));
    }

    private WiseActivityPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 14 go to the base fields in the base constructor's order, preview surface
        // first and loading icon last; a view of another type under a tag makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0, (SurfaceView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5],
                (EditText) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8],
                (LinearLayout) bindings[9], (ImageView) bindings[10], (TextView) bindings[11],
                (Button) bindings[12], (FrameLayout) bindings[13], (ImageView) bindings[14]);
        mboundView0 = (ConstraintLayout) bindings[0];
        dirty.bindRoot(mboundView0, this::setRootTag, root);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty.isPending();
    }

    @Override
    public void setHandler(WisePreviewClickHandler handler) {
        this.handler = handler;
        // BR.controller is the id of the layout variable that setHandler fills; until
        // executeBindings runs, the views keep the listeners bound to the old handler.
        dirty.variableChanged(BR.controller);
    }

    @Override
    public void invalidateAll() {
        dirty.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The bits returned by take are tested against mask 3 (binary 11): when neither of the two
        // low bits is set, nothing is rebound and the views keep their listeners.
        if ((dirty.take() & 3L) == 0L) {
            return;
        }
        // The handler is read once into a local, so all five views are bound to the same handler
        // in this pass.
        WisePreviewClickHandler handler = this.handler;
        // With no handler, bind returns null and the views lose their listeners.
        closeButton.setOnClickListener(closeClickListener.bind(handler));
        micButton.setOnClickListener(micClickListener.bind(handler));
        videoButton.setOnClickListener(cameraClickListener.bind(handler));
        speakerIcon.setOnClickListener(speakerClickListener.bind(handler));
        joinButton.setOnClickListener(joinClickListener.bind(handler));
    }
}
