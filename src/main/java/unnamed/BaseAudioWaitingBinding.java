/*
 * Abstract data-binding holder that keeps final references to fifteen views of one layout, each
 * supplied once through the constructor. It also holds a public controllerUI variable, whose
 * setter a subclass must provide. Binding bookkeeping is left to ViewDataBinding, using the
 * component, root and local field count passed up.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.BaseControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class BaseAudioWaitingBinding extends ViewDataBinding {
    //fields
    public final ImageView backIcon;
    public final RoundedButton endButton;
    public final View divider;
    public final ImageView closeIcon;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final TextView titleText;
    public final TextView tipsText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView statusText;
    public final HwTextView topicText;
    public final ImageView avatarImage;

    // bound variable
    public BaseControllerUI controllerUI;

    /**
     * Views are matched to fields by argument position, not parameter name: tvDuration becomes
     * tipsText and tvTitle becomes subtitleText. Reordering arguments changes which view each
     * field refers to.
     */
    public BaseAudioWaitingBinding(Object bindingComponent, View root, int localFieldCount, ImageView button, RoundedButton btn, View line, ImageView icon, LinearLayout layout, LinearLayout ll, RelativeLayout rl, RelativeLayout rlr, TextView txt, TextView tvDuration, TextView tvTitle, TextView tv, TextView tv2, HwTextView desc, ImageView image) {
        // Java requires the superclass call first, so the view fields are still unassigned while
        // ViewDataBinding's constructor runs.
        super(bindingComponent, root, localFieldCount);
        //fields
        this.backIcon = button;
        this.endButton = btn;
        this.divider = line;
        this.closeIcon = icon;
        this.contentLayout = layout;
        this.footerLayout = ll;
        this.leftPanel = rl;
        this.rightPanel = rlr;
        this.titleText = txt;
        this.tipsText = tvDuration;
        this.subtitleText = tvTitle;
        this.hintText = tv;
        this.statusText = tv2;
        this.topicText = desc;
        this.avatarImage = image;

    }

    /**
     * Subclasses provide this setter, and nothing in this class assigns controllerUI, so the field
     * stays null until an implementation sets it.
     */
    public abstract void setControllerUI(BaseControllerUI controllerUI);
}
