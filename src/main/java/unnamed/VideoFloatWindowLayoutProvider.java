/*
 * Builds window layout parameters for the video float window, anchored at the top-start corner at
 * a position saved in the mjet_preferences store, or at a default near the top-right corner.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.huawei.hwmconf.presentation.view.floatwindow.VideoFloatWindowView;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

/**
 * 视频浮窗
 */
public class VideoFloatWindowLayoutProvider extends FloatWindowHolder<VideoFloatWindowView> {
    public VideoFloatWindowLayoutProvider(VideoFloatWindowView value) {
        super(value);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams(Context context) {
        int screenWidth = LayoutUtil.getRealScreenWidth(AppContextHolder.getContext());
        int flMarginRight = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_10);
        int flMarginTop = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_78);
        int statusBarHeight = LayoutUtil.getStatusBarHeight(AppContextHolder.getContext());
        // The default x puts the window's right edge the hwmconf_dp_10 margin in from the real
        // screen's right edge; for example a 1080 px screen, a 30 px margin and a 300 px view
        // width give 750. The default y is the hwmconf_dp_78 margin minus the status bar height.
        int x = PreferenceUtil.getInt("mjet_preferences", "floating_window_initial_x", screenWidth - flMarginRight - value.
                getViewWidth(), context);
        int y = PreferenceUtil.getInt("mjet_preferences", "floating_window_initial_y", flMarginTop - statusBarHeight, context);
        return buildFloatLayoutParams(context, value, Gravity.START | Gravity.TOP, x, y);
    }
}
