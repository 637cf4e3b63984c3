package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of the howling-detection dialog: the close icon, the root layout, the button that
 * turns the microphone back on and the one that stops the detection.
 */
public abstract class HowlingDetectDialogBindingBase extends ViewDataBinding {
    public final ImageView closeTips;
    public final LinearLayout rootLayout;
    public final TextView cancelMute;
    public final TextView disableHowling;

    public HowlingDetectDialogBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView closeTips,
            LinearLayout rootLayout, TextView cancelMute, TextView disableHowling) {
        super(bindingComponent, root, localFieldCount);
        this.closeTips = closeTips;
        this.rootLayout = rootLayout;
        this.cancelMute = cancelMute;
        this.disableHowling = disableHowling;
    }
}
