/*
 * Copies color resource ids from the SDK's R class into static fields, so screens can refer to
 * ColorRes.x instead of R.color.x; each field holds the same id as its R.color counterpart and is
 * read when the class is first initialised.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The color resources of the second conference UI under the names its screens use (R.color).
 */
public final class ColorRes {
    /**
     * Every value here is a resource id, not an ARGB colour: turn it into a colour with
     * ContextCompat.getColor(context, id) or a similar resources call, and never draw with the id
     * itself.
     */
    public static final int abc_tint_btn_checkable = R.color.abc_tint_btn_checkable;
    public static final int abc_tint_default = R.color.abc_tint_default;
    public static final int abc_tint_edittext = R.color.abc_tint_edittext;
    public static final int abc_tint_seek_thumb = R.color.abc_tint_seek_thumb;
    public static final int abc_tint_spinner = R.color.abc_tint_spinner;
    public static final int abc_tint_switch_track = R.color.abc_tint_switch_track;
    /**
     * Names match R.color exactly, so removing or renaming a color resource stops this file
     * compiling at the matching line, and a new color for these screens needs both the resource
     * and a line here.
     */
    public static final int appgallery_text_color_primary = R.color.appgallery_text_color_primary;
    public static final int appgallery_text_color_primary_inverse = R.color.appgallery_text_color_primary_inverse;
    public static final int click_color_white = R.color.click_color_white;
    public static final int colorAccent = R.color.colorAccent;
    public static final int color_grey_CC = R.color.color_grey_CC;
    public static final int conf_black_33 = R.color.conf_black_33;
    public static final int conference_black_97 = R.color.conference_black_97;
    public static final int conference_black_dark = R.color.conference_black_dark;
    public static final int conference_white = R.color.conference_white;
    public static final int emui_accent = R.color.emui_accent;
    public static final int emui_color_secondary = R.color.emui_color_secondary;
    public static final int emui_text_primary = R.color.emui_text_primary;
    public static final int emui_text_tertiary_inverse = R.color.emui_text_tertiary_inverse;
    public static final int grey_66 = R.color.grey_66;
    public static final int grey_9c = R.color.grey_9c;
    public static final int icon_color_orange = R.color.icon_color_orange;
    public static final int message_view_color = R.color.message_view_color;
    public static final int name_icon_color1 = R.color.name_icon_color1;
    public static final int name_icon_color2 = R.color.name_icon_color2;
    public static final int name_icon_color3 = R.color.name_icon_color3;
    public static final int name_icon_color4 = R.color.name_icon_color4;
    public static final int pull_load_more = R.color.pull_load_more;
    public static final int share_black = R.color.share_black;
    public static final int share_blue = R.color.share_blue;
    public static final int share_green = R.color.share_green;
    public static final int share_purple = R.color.share_purple;
    public static final int share_red = R.color.share_red;
    public static final int share_yellow = R.color.share_yellow;
    public static final int text_color_black_33 = R.color.text_color_black_33;
    public static final int text_color_grey_99 = R.color.text_color_grey_99;
    public static final int uconference_float_audio_time = R.color.uconference_float_audio_time;
    public static final int uconference_signal_bg = R.color.uconference_signal_bg;
    public static final int uconferenceui_btn_unable_gray = R.color.uconferenceui_btn_unable_gray;
    public static final int uconferenceui_color_blue = R.color.uconferenceui_color_blue;
    public static final int uconferenceui_color_gray_999999 = R.color.uconferenceui_color_gray_999999;
    public static final int uconferenceui_color_gray_cccccc = R.color.uconferenceui_color_gray_cccccc;
    public static final int wise_pause_cover = R.color.wise_pause_cover;
    public static final int wise_red_36 = R.color.wise_red_36;

    /**
     * Private, and the class is final, so ColorRes is never instantiated or extended; it only
     * holds the ids.
     */
    private ColorRes() {
    }
}
