/*
 * Abstract data-binding class that holds the views of a conference controller layout as final,
 * non-null references, plus one BaseControllerUI binding variable. The constructor passes the
 * binding component, root view and local field count to ViewDataBinding and stores each view it is
 * given; setControllerUi is left to a subclass.
 */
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

public abstract class ConferenceControllerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final RoundedButton button;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RelativeLayout hostTipsView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView tipsText;

    /**
     * Null until something assigns it; the abstract setControllerUi is the declared way to set it.
     */
    public BaseControllerUI controllerUi;

    public ConferenceControllerBinding(Object bindingComponent, View root, int localFieldCount,
                                          ImageView backgroundImage, RoundedButton button,
                                          ImageView videoIcon, ImageView shareIcon,
                                          LinearLayout bottomBar, RelativeLayout hostTipsView,
                                          TextView titleText, TextView subtitleText,
                                          TextView tipsText) {
        // The local field count tells ViewDataBinding how many observable fields it must track for
        // this binding.
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.button = button;
        this.videoIcon = videoIcon;
        this.shareIcon = shareIcon;
        this.bottomBar = bottomBar;
        this.hostTipsView = hostTipsView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tipsText = tipsText;
    }

    public abstract void setControllerUi(BaseControllerUI controllerUi);
}
