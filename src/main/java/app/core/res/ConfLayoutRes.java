/*
 * Maps layout names to the SDK's R.layout ids one to one, so screens can inflate layouts through
 * app.core.res without importing com.huawei.hwmsdk.R. Each field is read from R when this class
 * initializes and holds the same int; nothing else is computed, and the class keeps no other
 * state. A name here must match an existing R.layout entry or the class will not compile.
 */
package app.core.res;

import com.huawei.hwmsdk.R;

/**
 * The app's layout resources under the names the conference screens use (R.layout).
 */
public final class ConfLayoutRes {
    /**
     * Whole-screen layouts, one per activity: anonymous, hard-terminal and paired joins, booking,
     * creating, editing, detail, MaxHub invitation and QR code.
     */
    public static final int hwmconf_activity_anonymous_join_conf_layout = R.layout.hwmconf_activity_anonymous_join_conf_layout;
    public static final int hwmconf_activity_book_conf_layout = R.layout.hwmconf_activity_book_conf_layout;
    public static final int hwmconf_activity_confdetail_layout = R.layout.hwmconf_activity_confdetail_layout;
    public static final int hwmconf_activity_create_conf_layout = R.layout.hwmconf_activity_create_conf_layout;
    public static final int hwmconf_activity_edit_conf_layout_layout = R.layout.hwmconf_activity_edit_conf_layout_layout;
    public static final int hwmconf_activity_hard_terminal_join_conf_layout = R.layout.hwmconf_activity_hard_terminal_join_conf_layout;
    public static final int hwmconf_activity_invite_maxhub_layout = R.layout.hwmconf_activity_invite_maxhub_layout;
    public static final int hwmconf_activity_join_conf_layout = R.layout.hwmconf_activity_join_conf_layout;
    public static final int hwmconf_activity_join_pair_conf_layout = R.layout.hwmconf_activity_join_pair_conf_layout;
    public static final int hwmconf_activity_qrcode_layout = R.layout.hwmconf_activity_qrcode_layout;
    /**
     * Layouts of parts shown inside those screens, such as advanced settings, attendees,
     * recording, recurrence lists and custom recurrence, password settings and time zone.
     */
    public static final int hwmconf_advanced_setting_layout = R.layout.hwmconf_advanced_setting_layout;
    public static final int hwmconf_anonymous_join_layout = R.layout.hwmconf_anonymous_join_layout;
    public static final int hwmconf_attendee_layout = R.layout.hwmconf_attendee_layout;
    public static final int hwmconf_book_layout = R.layout.hwmconf_book_layout;
    public static final int hwmconf_component_harmony_continuation_layout = R.layout.hwmconf_component_harmony_continuation_layout;
    public static final int hwmconf_component_operate_record_layout = R.layout.hwmconf_component_operate_record_layout;
    public static final int hwmconf_component_record_layout = R.layout.hwmconf_component_record_layout;
    public static final int hwmconf_create_layout = R.layout.hwmconf_create_layout;
    public static final int hwmconf_cycle_conf_list_layout = R.layout.hwmconf_cycle_conf_list_layout;
    public static final int hwmconf_cycle_custom_setting_layout = R.layout.hwmconf_cycle_custom_setting_layout;
    public static final int hwmconf_detail_layout = R.layout.hwmconf_detail_layout;
    /**
     * This and hwmconf_activity_edit_conf_layout_layout are separate R.layout entries; each field
     * points to its own id.
     */
    public static final int hwmconf_edit_conf_activity = R.layout.hwmconf_edit_conf_activity;
    public static final int hwmconf_hard_terminal_join_conf_layout = R.layout.hwmconf_hard_terminal_join_conf_layout;
    public static final int hwmconf_invite_maxhub_layout = R.layout.hwmconf_invite_maxhub_layout;
    public static final int hwmconf_login_popup_window_item_default = R.layout.hwmconf_login_popup_window_item_default;
    public static final int hwmconf_pair_join_layout = R.layout.hwmconf_pair_join_layout;
    public static final int hwmconf_pwd_setting_layout = R.layout.hwmconf_pwd_setting_layout;
    public static final int hwmconf_quick_response_code_layout = R.layout.hwmconf_quick_response_code_layout;
    public static final int hwmconf_time_zone_layout = R.layout.hwmconf_time_zone_layout;
    /**
     * Lookup is only by field name, so entries can be added anywhere; they are kept in
     * alphabetical order.
     */
    public static final int hwmconf_waiting_room_float_layout = R.layout.hwmconf_waiting_room_float_layout;

    /**
     * Private so the class serves only as a holder of constants.
     */
    private ConfLayoutRes() {
    }
}
