package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

/**
 * The standard title bar of the base screens (HCBaseActivity, HCBaseFragment): a back button, the
 * title and a refresh button, whose clicks go to the screen's Listener.
 */
public class TitleBarHelper {
    public interface Listener {
        void onBackClicked();

        void onRefreshClicked();
    }

    public TextView titleView;

    /**
     * Inflates the bar without a parent; the caller adds the returned view to its layout.
     */
    public View createTitleBar(Activity activity, Listener listener) {
        View titleBar = activity.getLayoutInflater().inflate(R.layout.hwmconf_widget_titlebar, null);
        titleView = titleBar.findViewById(R.id.hwmconf_widget_titlebar_title);
        titleBar.findViewById(R.id.hwmconf_widget_titlebar_back).setOnClickListener(v -> listener.onBackClicked());
        titleBar.findViewById(R.id.hwmconf_widget_titlebar_refresh).setOnClickListener(v -> listener.onRefreshClicked());
        return titleBar;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
