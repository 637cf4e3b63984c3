package common.base.res;

import com.huawei.hwmsdk.R;

/**
 * The app's styleable resources under the names the conference screens use (R.styleable).
 */
public final class RStyleable {
    public static final int[] hwmconf_ClearableEditText = R.styleable.hwmconf_ClearableEditText;
    public static final int hwmconf_ClearableEditText_hwmconf_clearButtonBackground = R.styleable.hwmconf_ClearableEditText_hwmconf_clearButtonBackground;

    private RStyleable() {
    }
}
