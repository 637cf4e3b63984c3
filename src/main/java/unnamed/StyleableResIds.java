package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The styleable attribute set of ViewPagerIndicator (R.styleable).
 */
public final class StyleableResIds {
    public static final int[] Indicator = R.styleable.Indicator;
    public static final int Indicator_selectedColor = R.styleable.Indicator_selectedColor;
    public static final int Indicator_unselectedColor = R.styleable.Indicator_unselectedColor;
}
