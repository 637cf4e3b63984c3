/*
 * Collects fixed int identifiers as static constants, and no instance can be made. Some fields are
 * set where they are declared and the rest in the static block, so only the former are
 * compile-time constants that javac copies into callers. Values rise with declaration order, one
 * apart, except for jumps between groups.
 */
package unnamed;

public final class DrawableRes {
    /**
     * Blank final: its value, 2131230732, is assigned in the static block below, so code that
     * reads it loads the field at run time and cannot use it as a switch case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Set inline, so this is a constant expression: callers compiled against it keep a copy of
     * 2131230733, and changing it here means recompiling those callers.
     */
    public static final int abc_action_bar_item_background_material = 2131230733;
    /**
     * The blank finals here take 2131230734 through 2131230736, filling the gap between the inline
     * value above and 2131230737 below; reading the sequence needs both the declarations and the
     * static block.
     */
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230737;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230738;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230743;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230744;
    /**
     * The switch pair sits at 2131230745 and 2131230746, right after the radio pair at 2131230743
     * and 2131230744.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230745;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230746;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    /**
     * At 2131230750 it follows the three cab fields, which the static block sets to 2131230747
     * through 2131230749.
     */
    public static final int abc_control_background_material = 2131230750;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230754;
    public static final int abc_ic_clear_material = 2131230755;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230757;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230760;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230764;
    public static final int abc_ic_voice_search_api_material = 2131230765;
    public static final int abc_item_background_holo_dark = 2131230766;
    public static final int abc_item_background_holo_light = 2131230767;
    public static final int abc_list_divider_material = 2131230768;
    public static final int abc_list_divider_mtrl_alpha;
    /**
     * From here the inline values climb one at a time, 2131230770 to 2131230779, with no blank
     * final among them.
     */
    public static final int abc_list_focused_holo = 2131230770;
    public static final int abc_list_longpressed_holo = 2131230771;
    public static final int abc_list_pressed_holo_dark = 2131230772;
    public static final int abc_list_pressed_holo_light = 2131230773;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230774;
    public static final int abc_list_selector_background_transition_holo_light = 2131230775;
    public static final int abc_list_selector_disabled_holo_dark = 2131230776;
    public static final int abc_list_selector_disabled_holo_light = 2131230777;
    public static final int abc_list_selector_holo_dark = 2131230778;
    public static final int abc_list_selector_holo_light = 2131230779;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    /**
     * The scrubber fields, 2131230785 to 2131230789, come after the three rating bar fields, which
     * the static block sets to 2131230782 through 2131230784.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230787;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230788;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230789;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    /**
     * The only inline value among the seekbar-to-textfield fields; its neighbours take 2131230799
     * and 2131230801 in the static block.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230800;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Jumps to 2131230831, leaving the 21 values from 2131230810 to 2131230830 unused by this
     * class; the checkbox and radio fields then run one apart up to 2131230838.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230831;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230832;
    public static final int btn_checkbox_unchecked_mtrl = 2131230833;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230834;
    public static final int btn_radio_off_mtrl = 2131230835;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230836;
    public static final int btn_radio_on_mtrl = 2131230837;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230838;
    /**
     * A second jump, to 2131232311; the two tooltip fields after it take 2131232316 and
     * 2131232317, so the four values between are unused here. The largest, 2131232317, is still
     * about 16.25 million below Integer.MAX_VALUE.
     */
    public static final int test_level_drawable = 2131232311;
    public static final int tooltip_frame_dark = 2131232316;
    public static final int tooltip_frame_light = 2131232317;

    static {
        // Runs once when the class initializes and must assign each blank final exactly once; a
        // missing or repeated assignment is a compile error.
        abc_ab_share_pack_mtrl_alpha = 2131230732;
        abc_btn_borderless_material = 2131230734;
        abc_btn_check_material = 2131230735;
        abc_btn_check_material_anim = 2131230736;
        abc_btn_colored_material = 2131230739;
        abc_btn_default_mtrl_shape = 2131230740;
        abc_btn_radio_material = 2131230741;
        abc_btn_radio_material_anim = 2131230742;
        abc_cab_background_internal_bg = 2131230747;
        abc_cab_background_top_material = 2131230748;
        abc_cab_background_top_mtrl_alpha = 2131230749;
        abc_dialog_material_background = 2131230751;
        abc_edit_text_material = 2131230752;
        abc_ic_ab_back_material = 2131230753;
        abc_ic_commit_search_api_mtrl_alpha = 2131230756;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230758;
        abc_ic_menu_cut_mtrl_alpha = 2131230759;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230761;
        abc_ic_menu_selectall_mtrl_alpha = 2131230762;
        abc_ic_menu_share_mtrl_alpha = 2131230763;
        abc_list_divider_mtrl_alpha = 2131230769;
        abc_menu_hardkey_panel_mtrl_mult = 2131230780;
        abc_popup_background_mtrl_mult = 2131230781;
        abc_ratingbar_indicator_material = 2131230782;
        abc_ratingbar_material = 2131230783;
        abc_ratingbar_small_material = 2131230784;
        abc_seekbar_thumb_material = 2131230790;
        abc_seekbar_tick_mark_material = 2131230791;
        abc_seekbar_track_material = 2131230792;
        abc_spinner_mtrl_am_alpha = 2131230793;
        abc_spinner_textfield_background_material = 2131230794;
        abc_star_black_48dp = 2131230795;
        abc_star_half_black_48dp = 2131230796;
        abc_switch_thumb_material = 2131230797;
        abc_switch_track_mtrl_alpha = 2131230798;
        abc_tab_indicator_material = 2131230799;
        abc_text_cursor_material = 2131230801;
        abc_text_select_handle_left_mtrl = 2131230802;
        abc_text_select_handle_middle_mtrl = 2131230803;
        abc_text_select_handle_right_mtrl = 2131230804;
        abc_textfield_activated_mtrl_alpha = 2131230805;
        abc_textfield_default_mtrl_alpha = 2131230806;
        abc_textfield_search_activated_mtrl_alpha = 2131230807;
        abc_textfield_search_default_mtrl_alpha = 2131230808;
        // Its 2131230809 is the highest value set in this block; every value assigned here lies
        // between 2131230732 and it.
        abc_textfield_search_material = 2131230809;
    }

    /**
     * Private and empty, so the class serves only as a holder of static constants.
     */
    private DrawableRes() {
    }
}
