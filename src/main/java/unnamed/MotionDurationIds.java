/*
 * Holder of named int constants, listed in name order, with values that rise in that same order.
 * The class is final and has a private constructor, so it is only read through its static fields.
 */
package unnamed;

public final class MotionDurationIds {

    /**
     * These are compile-time constants, so Java inlines them into calling code. Changing one means
     * recompiling every user, not just this class.
     */
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361794;
    public static final int bottom_sheet_slide_duration = 2131361795;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int config_tooltipAnimTime = 2131361797;
    public static final int design_snackbar_text_max_lines = 2131361798;
    public static final int design_tab_indicator_anim_duration_ms = 2131361799;
    /**
     * Values rise but are not contiguous: this step from the previous field is two, so a new entry
     * cannot be derived by adding one.
     */
    public static final int hide_password_duration = 2131361801;
    /**
     * Here the sequence jumps from 2131361801 to 2131361848. Keep each value unique, since code
     * comparing against these ids could not tell two equal ones apart.
     */
    public static final int m3_btn_anim_delay_ms = 2131361848;
    public static final int m3_btn_anim_duration_ms = 2131361849;
    public static final int m3_card_anim_delay_ms = 2131361850;
    public static final int m3_card_anim_duration_ms = 2131361851;
    public static final int m3_chip_anim_duration = 2131361852;
    /**
     * The m3_sys_motion_duration fields follow the string order of their names, so 1000 sits
     * between 100 and 150. Their values follow that order, not the numeric suffix.
     */
    public static final int m3_sys_motion_duration_100 = 2131361853;
    public static final int m3_sys_motion_duration_1000 = 2131361854;
    public static final int m3_sys_motion_duration_150 = 2131361855;
    public static final int m3_sys_motion_duration_200 = 2131361856;
    public static final int m3_sys_motion_duration_250 = 2131361857;
    public static final int m3_sys_motion_duration_300 = 2131361858;
    public static final int m3_sys_motion_duration_350 = 2131361859;
    public static final int m3_sys_motion_duration_400 = 2131361860;
    public static final int m3_sys_motion_duration_450 = 2131361861;
    public static final int m3_sys_motion_duration_50 = 2131361862;
    public static final int m3_sys_motion_duration_500 = 2131361863;
    public static final int m3_sys_motion_duration_550 = 2131361864;
    public static final int m3_sys_motion_duration_600 = 2131361865;
    public static final int m3_sys_motion_duration_700 = 2131361866;
    public static final int m3_sys_motion_duration_800 = 2131361867;
    public static final int m3_sys_motion_duration_900 = 2131361868;
    public static final int m3_sys_motion_path = 2131361869;
    public static final int material_motion_duration_long_1 = 2131361870;
    public static final int material_motion_duration_long_2 = 2131361871;
    public static final int material_motion_duration_medium_1 = 2131361872;
    public static final int material_motion_duration_medium_2 = 2131361873;
    public static final int material_motion_duration_short_1 = 2131361874;
    public static final int material_motion_duration_short_2 = 2131361875;
    public static final int material_motion_path = 2131361876;
    /**
     * Another gap: 2131361876 is followed by 2131361879.
     */
    public static final int mtrl_badge_max_character_count = 2131361879;
    public static final int mtrl_btn_anim_delay_ms = 2131361880;
    public static final int mtrl_btn_anim_duration_ms = 2131361881;
    public static final int mtrl_calendar_header_orientation = 2131361882;
    public static final int mtrl_calendar_selection_text_lines = 2131361883;
    public static final int mtrl_calendar_year_selector_span = 2131361884;
    public static final int mtrl_card_anim_delay_ms = 2131361885;
    public static final int mtrl_card_anim_duration_ms = 2131361886;
    public static final int mtrl_chip_anim_duration = 2131361887;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361888;
    public static final int mtrl_view_gone = 2131361889;
    public static final int mtrl_view_invisible = 2131361890;
    public static final int mtrl_view_visible = 2131361891;
    public static final int show_password_duration = 2131361892;
    /**
     * The last step is two as well, skipping 2131361893.
     */
    public static final int status_bar_notification_info_maxnum = 2131361894;

    /**
     * The private constructor blocks instantiation; the class holds no state.
     */
    private MotionDurationIds() { }
}
