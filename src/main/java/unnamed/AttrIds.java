package unnamed;

import com.huawei.hwmsdk.R;

/**
 * Theme attributes that views and styles look up by name (R.attr).
 */
public final class AttrIds {
    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int materialCalendarStyle = R.attr.materialCalendarStyle;
    public static final int recyclerViewStyle = R.attr.recyclerViewStyle;
}
