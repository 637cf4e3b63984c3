/*
 * Constants mirroring the generated R.styleable values under one holder. Each int[] is the
 * attribute set of one view, and each int beside it is the index of one attribute inside that
 * array, used to read that value from the styled attributes. The class only holds constants and
 * cannot be instantiated.
 */
package unnamed;

import com.huawei.works.wemeeting.R;

/**
 * The styleable arrays and attribute indexes that custom views read their XML attributes with.
 */
public final class StyleableIds {
    /**
     * One attribute: the row's text.
     */
    public static final int[] ConfSettingItem = R.styleable.ConfSettingItem;
    public static final int ConfSettingItem_setting_item_text = R.styleable.ConfSettingItem_setting_item_text;

    /**
     * Colors for the normal and pressed states, plus the corner radius.
     */
    public static final int[] RoundedButton = R.styleable.RoundedButton;
    public static final int RoundedButton_normalColor = R.styleable.RoundedButton_normalColor;
    public static final int RoundedButton_pressColor = R.styleable.RoundedButton_pressColor;
    public static final int RoundedButton_buttonRadius = R.styleable.RoundedButton_buttonRadius;

    /**
     * One attribute: the progress spinner's background color.
     */
    public static final int[] SwipeRefreshLayout = R.styleable.SwipeRefreshLayout;
    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor =
        R.styleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor;

    /**
     * Colors for the selected and unselected marks.
     */
    public static final int[] Indicator = R.styleable.Indicator;
    public static final int Indicator_selectedColor = R.styleable.Indicator_selectedColor;
    public static final int Indicator_unselectedColor = R.styleable.Indicator_unselectedColor;

    /**
     * Ten attributes for the signal bars: levels, sizes, corner radii and colors.
     */
    public static final int[] SignalView = R.styleable.SignalView;
    public static final int SignalView_signal_max_level = R.styleable.SignalView_signal_max_level;
    public static final int SignalView_signal_level = R.styleable.SignalView_signal_level;
    public static final int SignalView_signal_width_unit = R.styleable.SignalView_signal_width_unit;
    public static final int SignalView_signal_width_offset = R.styleable.SignalView_signal_width_offset;
    public static final int SignalView_signal_min_height = R.styleable.SignalView_signal_min_height;
    /**
     * The spelling "heigth" must match the attribute name as declared in the resources.
     */
    public static final int SignalView_signal_heigth_offset = R.styleable.SignalView_signal_heigth_offset;
    public static final int SignalView_signal_radius_x = R.styleable.SignalView_signal_radius_x;
    public static final int SignalView_signal_radius_y = R.styleable.SignalView_signal_radius_y;
    public static final int SignalView_signal_level_color = R.styleable.SignalView_signal_level_color;
    public static final int SignalView_signal_bg_color = R.styleable.SignalView_signal_bg_color;

    /**
     * Private so the holder cannot be instantiated.
     */
    private StyleableIds() {
    }
}
