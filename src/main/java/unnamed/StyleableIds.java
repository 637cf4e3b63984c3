package unnamed;

import com.huawei.hwmsdk.R;

/**
 * Styleable attribute sets of the second conference UI's custom views (R.styleable).
 */
public final class StyleableIds {
    public static final int[] ConfSettingItem = R.styleable.ConfSettingItem;
    public static final int ConfSettingItem_setting_item_text = R.styleable.ConfSettingItem_setting_item_text;
    public static final int[] RoundedButton = R.styleable.RoundedButton;
    public static final int RoundedButton_buttonRadius = R.styleable.RoundedButton_buttonRadius;
    public static final int RoundedButton_normalColor = R.styleable.RoundedButton_normalColor;
    public static final int RoundedButton_pressColor = R.styleable.RoundedButton_pressColor;
    public static final int[] SwipeRefreshLayout = R.styleable.SwipeRefreshLayout;
    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = R.styleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor;
}
