package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.BaseControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;

/**
 * Data binding base for the conference controller layout. A subclass implements setControllerUi.
 */
public abstract class ConferenceControllerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView controllerCloseIcon;
    @NonNull
    public final RoundedButton controllerJoinButton;
    @NonNull
    public final ImageView controllerVideoIcon;
    @NonNull
    public final ImageView controllerShareIcon;
    @NonNull
    public final LinearLayout controllerBottomBar;
    @NonNull
    public final RelativeLayout controllerTopBar;
    @NonNull
    public final TextView controllerTitleText;
    @NonNull
    public final TextView controllerSubTitleText;
    @NonNull
    public final TextView controllerStatusText;

    /**
     * The bound controller, null until assigned.
     */
    public BaseControllerUI controllerUi;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observed local fields. The
     * view arguments must match the layout's views in this order.
     */
    public ConferenceControllerBinding(Object bindingComponent, View root, int localFieldCount,
                                          ImageView controllerCloseIcon, RoundedButton controllerJoinButton,
                                          ImageView controllerVideoIcon, ImageView controllerShareIcon,
                                          LinearLayout controllerBottomBar, RelativeLayout controllerTopBar,
                                          TextView controllerTitleText, TextView controllerSubTitleText,
                                          TextView controllerStatusText) {
        super(bindingComponent, root, localFieldCount);
        this.controllerCloseIcon = controllerCloseIcon;
        this.controllerJoinButton = controllerJoinButton;
        this.controllerVideoIcon = controllerVideoIcon;
        this.controllerShareIcon = controllerShareIcon;
        this.controllerBottomBar = controllerBottomBar;
        this.controllerTopBar = controllerTopBar;
        this.controllerTitleText = controllerTitleText;
        this.controllerSubTitleText = controllerSubTitleText;
        this.controllerStatusText = controllerStatusText;
    }

    public abstract void setControllerUi(BaseControllerUI controllerUi);
}
