/*
 * Re-exports the SDK's generated R.color ids as static int fields under the same names, so
 * conference screens reach colors through one class; the private constructor keeps it from being
 * instantiated.
 */
package core.base.uires;

import com.huawei.hwmsdk.R;

/**
 * The app's color resources under the names the conference screens use (R.color).
 */
public final class ConfColorRes {
    /**
     * Each field copies its R.color id unchanged, so removing or renaming that color resource
     * makes this line fail to compile.
     */
    public static final int hwmconf_color_bg_ffab00 = R.color.hwmconf_color_bg_ffab00;
    public static final int hwmconf_color_click_three = R.color.hwmconf_color_click_three;
    public static final int hwmconf_color_normal_two = R.color.hwmconf_color_normal_two;
    public static final int hwmconf_dialog_title_gray = R.color.hwmconf_dialog_title_gray;
    public static final int hwmconf_green_6e = R.color.hwmconf_green_6e;
    public static final int hwmconf_popupwindow_item_text_blue = R.color.hwmconf_popupwindow_item_text_blue;
    public static final int hwmconf_title_white_background_color = R.color.hwmconf_title_white_background_color;
    public static final int hwmconf_white = R.color.hwmconf_white;

    private ConfColorRes() {
    }
}
