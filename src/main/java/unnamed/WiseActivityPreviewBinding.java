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

    public static final int CLICK_CLOSE = 0;
    public static final int CLICK_MIC = 1;
    public static final int CLICK_CAMERA = 2;
    public static final int CLICK_SPEAKER = 3;
    public static final int CLICK_JOIN = 4;

    public final BindingFlags dirty = new BindingFlags();

    public final ConstraintLayout mboundView0;

    public final HandlerClickListener[] clickListeners = new HandlerClickListener[5];

    public WiseActivityPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: index 0 is the root view, 1 to 14 the views tagged binding_1 to binding_14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, null));
    }

    private WiseActivityPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SurfaceView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5],
                (EditText) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8],
                (LinearLayout) bindings[9], (ImageView) bindings[10], (TextView) bindings[11],
                (Button) bindings[12], (FrameLayout) bindings[13], (ImageView) bindings[14]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty.isPending();
    }

    @Override
    public void setHandler(WisePreviewClickHandler handler) {
        this.handler = handler;
        dirty.mark(1L);
        this.notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        dirty.reset(2L);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = dirty.take();
        if ((dirtyFlags & 3L) == 0L) {
            return;
        }
        WisePreviewClickHandler handler = this.handler;
        closeButton.setOnClickListener(listenerFor(CLICK_CLOSE, handler));
        micButton.setOnClickListener(listenerFor(CLICK_MIC, handler));
        videoButton.setOnClickListener(listenerFor(CLICK_CAMERA, handler));
        speakerIcon.setOnClickListener(listenerFor(CLICK_SPEAKER, handler));
        joinButton.setOnClickListener(listenerFor(CLICK_JOIN, handler));
    }

    /**
     * Each listener object is created once and then rebound to every new handler; with no handler
     * the view gets no listener.
     */
    public final HandlerClickListener listenerFor(int action, WisePreviewClickHandler handler) {
        if (handler == null) {
            return null;
        }
        if (clickListeners[action] == null) {
            clickListeners[action] = new HandlerClickListener(action);
        }
        clickListeners[action].handler = handler;
        return clickListeners[action];
    }

    public static class HandlerClickListener implements View.OnClickListener {
        public final int action;
        public WisePreviewClickHandler handler;

        public HandlerClickListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            switch (action) {
                case CLICK_CLOSE:
                    handler.onCloseClick(v);
                    break;
                case CLICK_MIC:
                    handler.onMicClick(v);
                    break;
                case CLICK_CAMERA:
                    handler.onCameraClick(v);
                    break;
                case CLICK_SPEAKER:
                    handler.onSpeakerClick(v);
                    break;
                default:
                    handler.onJoinClick(v);
                    break;
            }
        }
    }
}
