/*
 * Supplies layout parameters for the audio float window view it holds, placed with top-left
 * gravity at an x and y read from preferences; with nothing stored, the window sits a small margin
 * from the screen's right edge, near the top.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.huawei.hwmconf.presentation.view.floatwindow.AudioFloatWindowView;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

/**
 * 音频浮窗: placed where the video float window goes, at the saved position when the host app
 * set one, else near the top right corner.
 */
public class AudioWindowParamsProvider extends FloatWindowHolder<AudioFloatWindowView> {
    public AudioWindowParamsProvider(AudioFloatWindowView value) {
        super(value);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams(Context context) {
        int screenWidth = LayoutUtil.getRealScreenWidth(AppContextHolder.getContext());
        int flMarginRight = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_10);
        int flMarginTop = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_78);
        int statusBarHeight = LayoutUtil.getStatusBarHeight(AppContextHolder.getContext());
        // Fallback x example: a 1080 px screen, a 30 px margin and a 240 px wide view give 1080 -
        // 30 - 240 = 810.
        int x = PreferenceUtil.getInt("mjet_preferences", "floating_window_initial_x",
                screenWidth - flMarginRight - value.getViewWidth(), context);
        // Fallback y is the top margin less the status bar height, for example 234 - 72 = 162.
        int y = PreferenceUtil.getInt("mjet_preferences", "floating_window_initial_y", flMarginTop - statusBarHeight, context);
        return buildFloatLayoutParams(context, value, Gravity.START | Gravity.TOP, x, y);
    }
}
