package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The styleable attribute set of SignalView (R.styleable).
 */
public final class Styleables {
    public static final int[] SignalView = R.styleable.SignalView;
    public static final int SignalView_signal_bg_color = R.styleable.SignalView_signal_bg_color;
    public static final int SignalView_signal_heigth_offset = R.styleable.SignalView_signal_heigth_offset;
    public static final int SignalView_signal_level = R.styleable.SignalView_signal_level;
    public static final int SignalView_signal_level_color = R.styleable.SignalView_signal_level_color;
    public static final int SignalView_signal_max_level = R.styleable.SignalView_signal_max_level;
    public static final int SignalView_signal_min_height = R.styleable.SignalView_signal_min_height;
    public static final int SignalView_signal_radius_x = R.styleable.SignalView_signal_radius_x;
    public static final int SignalView_signal_radius_y = R.styleable.SignalView_signal_radius_y;
    public static final int SignalView_signal_width_offset = R.styleable.SignalView_signal_width_offset;
    public static final int SignalView_signal_width_unit = R.styleable.SignalView_signal_width_unit;
}
