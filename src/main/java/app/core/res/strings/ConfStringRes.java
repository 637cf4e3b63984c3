/*
 * Gives conference screens the SDK's R.string ids under the same names, one field per string, so
 * callers resolve text with getString on a resource context without importing com.huawei.hwmsdk.R.
 * Each field holds the same int as its R entry, read when the class initializes; the class keeps
 * no other state and cannot be instantiated. Names, spelling included, must match R exactly or the
 * class will not compile. Entries are kept in alphabetical order of name, which is why texts of
 * one feature, such as recording, are spread apart.
 */
package app.core.res.strings;

import com.huawei.hwmsdk.R;

/**
 * The app's string resources under the names the conference screens use (R.string).
 */
public final class ConfStringRes {
    public static final int hwmconf_advanced_settings = R.string.hwmconf_advanced_settings;
    /**
     * The same ids ConfDialogUtil reads from R.string directly for its cancel and confirm buttons.
     */
    public static final int hwmconf_app_cancel = R.string.hwmconf_app_cancel;
    public static final int hwmconf_app_sure = R.string.hwmconf_app_sure;
    /**
     * Booking titles, then cancelling a meeting or a whole series.
     */
    public static final int hwmconf_book_meeting_fixed = R.string.hwmconf_book_meeting_fixed;
    public static final int hwmconf_book_meeting_title_fixed = R.string.hwmconf_book_meeting_title_fixed;
    public static final int hwmconf_cancel_all_recurring_meetings = R.string.hwmconf_cancel_all_recurring_meetings;
    public static final int hwmconf_cancel_meeting = R.string.hwmconf_cancel_meeting;
    public static final int hwmconf_close_fixed = R.string.hwmconf_close_fixed;
    public static final int hwmconf_common_ok = R.string.hwmconf_common_ok;
    public static final int hwmconf_conf_back_to_conf = R.string.hwmconf_conf_back_to_conf;
    /**
     * Meeting status labels, ongoing and upcoming.
     */
    public static final int hwmconf_conf_status_ongoing = R.string.hwmconf_conf_status_ongoing;
    public static final int hwmconf_conf_status_upcoming = R.string.hwmconf_conf_status_upcoming;
    public static final int hwmconf_date_format_five = R.string.hwmconf_date_format_five;
    public static final int hwmconf_date_format_two = R.string.hwmconf_date_format_two;
    /**
     * A dialog button pair separate from hwmconf_app_cancel and hwmconf_app_sure; changing one
     * pair's resources leaves the other as it is.
     */
    public static final int hwmconf_dialog_cancle_btn_str = R.string.hwmconf_dialog_cancle_btn_str;
    public static final int hwmconf_dialog_confirm_btn_str = R.string.hwmconf_dialog_confirm_btn_str;
    public static final int hwmconf_edit_conf = R.string.hwmconf_edit_conf;
    /**
     * Who may join, together with hwmconf_invited_user below: enterprise users, everyone and
     * invited users.
     */
    public static final int hwmconf_enterprise_user = R.string.hwmconf_enterprise_user;
    public static final int hwmconf_everyone = R.string.hwmconf_everyone;
    public static final int hwmconf_guest_password_setting = R.string.hwmconf_guest_password_setting;
    public static final int hwmconf_hard_terminal_join_conf = R.string.hwmconf_hard_terminal_join_conf;
    public static final int hwmconf_info = R.string.hwmconf_info;
    public static final int hwmconf_invited_user = R.string.hwmconf_invited_user;
    public static final int hwmconf_join_conference_fixed = R.string.hwmconf_join_conference_fixed;
    public static final int hwmconf_join_conference_title_fixed = R.string.hwmconf_join_conference_title_fixed;
    /**
     * Join-before-host choices, followed by the pairing leave confirmation and the minute limit.
     */
    public static final int hwmconf_joinbeforehost_anytime = R.string.hwmconf_joinbeforehost_anytime;
    public static final int hwmconf_joinbeforehost_minute = R.string.hwmconf_joinbeforehost_minute;
    public static final int hwmconf_leave_pair_confirm = R.string.hwmconf_leave_pair_confirm;
    public static final int hwmconf_limit_minute = R.string.hwmconf_limit_minute;
    public static final int hwmconf_login_feedback_back = R.string.hwmconf_login_feedback_back;
    /**
     * Password texts: no password, and the setting tips for cloud and personal meetings.
     */
    public static final int hwmconf_no_pwd = R.string.hwmconf_no_pwd;
    public static final int hwmconf_open = R.string.hwmconf_open;
    public static final int hwmconf_participant_number = R.string.hwmconf_participant_number;
    public static final int hwmconf_pwd_setting_cloud_conf_tips = R.string.hwmconf_pwd_setting_cloud_conf_tips;
    public static final int hwmconf_pwd_setting_personal_conf_tips = R.string.hwmconf_pwd_setting_personal_conf_tips;
    /**
     * Recording texts start here and continue as hwmconf_tips_other_end_record,
     * hwmconf_tips_self_end_record and hwmconf_title_end_record further down, because of the
     * alphabetical order.
     */
    public static final int hwmconf_record_end = R.string.hwmconf_record_end;
    public static final int hwmconf_record_failed_common_tips = R.string.hwmconf_record_failed_common_tips;
    public static final int hwmconf_record_go_on = R.string.hwmconf_record_go_on;
    public static final int hwmconf_record_pause_tip = R.string.hwmconf_record_pause_tip;
    public static final int hwmconf_record_stop = R.string.hwmconf_record_stop;
    public static final int hwmconf_record_tip = R.string.hwmconf_record_tip;
    /**
     * Recurrence texts; hwmconf_recurring_frequency is also the title EditConfPresenter gives its
     * frequency and interval pickers, read there from R.string directly.
     */
    public static final int hwmconf_recurrence2 = R.string.hwmconf_recurrence2;
    public static final int hwmconf_recurring_daily = R.string.hwmconf_recurring_daily;
    public static final int hwmconf_recurring_edit_recurring_meeting = R.string.hwmconf_recurring_edit_recurring_meeting;
    public static final int hwmconf_recurring_frequency = R.string.hwmconf_recurring_frequency;
    public static final int hwmconf_recurring_meeting_list = R.string.hwmconf_recurring_meeting_list;
    public static final int hwmconf_recurring_monthly = R.string.hwmconf_recurring_monthly;
    public static final int hwmconf_recurring_no_notice = R.string.hwmconf_recurring_no_notice;
    public static final int hwmconf_recurring_num_sum = R.string.hwmconf_recurring_num_sum;
    public static final int hwmconf_recurring_remaining_meetings = R.string.hwmconf_recurring_remaining_meetings;
    public static final int hwmconf_recurring_select_action = R.string.hwmconf_recurring_select_action;
    public static final int hwmconf_recurring_weekly = R.string.hwmconf_recurring_weekly;
    public static final int hwmconf_save_conf_detail = R.string.hwmconf_save_conf_detail;
    /**
     * Security notice: title, message and checkbox message.
     */
    public static final int hwmconf_secure_checkbos_message = R.string.hwmconf_secure_checkbos_message;
    public static final int hwmconf_secure_message = R.string.hwmconf_secure_message;
    public static final int hwmconf_secure_title = R.string.hwmconf_secure_title;
    /**
     * Meeting ID and start time selection, and the start-now choice.
     */
    public static final int hwmconf_select_conf_ID = R.string.hwmconf_select_conf_ID;
    public static final int hwmconf_select_start_time_title = R.string.hwmconf_select_start_time_title;
    public static final int hwmconf_start_meeting_title_fixed = R.string.hwmconf_start_meeting_title_fixed;
    public static final int hwmconf_start_now = R.string.hwmconf_start_now;
    public static final int hwmconf_time_zone = R.string.hwmconf_time_zone;
    public static final int hwmconf_tips_other_end_record = R.string.hwmconf_tips_other_end_record;
    public static final int hwmconf_tips_self_end_record = R.string.hwmconf_tips_self_end_record;
    public static final int hwmconf_title_end_record = R.string.hwmconf_title_end_record;
    /**
     * Media type labels for audio and video meetings.
     */
    public static final int hwmconf_type_audio = R.string.hwmconf_type_audio;
    public static final int hwmconf_type_video = R.string.hwmconf_type_video;
    /**
     * Meeting ID choice between the personal ID and the VMR ID, then the VMR password texts.
     */
    public static final int hwmconf_use_personal_conf_id_fixed = R.string.hwmconf_use_personal_conf_id_fixed;
    public static final int hwmconf_use_vmr_id = R.string.hwmconf_use_vmr_id;
    public static final int hwmconf_vmr_conf_pwd_close = R.string.hwmconf_vmr_conf_pwd_close;
    public static final int hwmconf_vmr_conf_pwd_confirm = R.string.hwmconf_vmr_conf_pwd_confirm;
    public static final int hwmconf_webinar_no_guest = R.string.hwmconf_webinar_no_guest;

    /**
     * Private so the class serves only as a holder of constants.
     */
    private ConfStringRes() {
    }
}
