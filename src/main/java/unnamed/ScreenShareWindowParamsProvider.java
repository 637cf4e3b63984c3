package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.view.floatwindow.ScreenShareFloatWindowView;

/**
 * 共享浮窗: starts at the left screen edge, just below the top margin the window keeps when dragged.
 */
public class ScreenShareWindowParamsProvider extends FloatWindowHolder<ScreenShareFloatWindowView> {
    public ScreenShareWindowParamsProvider(ScreenShareFloatWindowView value) {
        super(value);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams(Context context) {
        return buildFloatLayoutParams(context, value, Gravity.START | Gravity.TOP, 0, Constants.DimenSizes.dp78Size);
    }
}
