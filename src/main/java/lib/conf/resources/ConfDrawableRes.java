/*
 * Collects the drawable ids the conference screens use as static int fields, each copied unchanged
 * from the field of the same name in the generated R.drawable class. Nothing here loads or checks
 * a drawable; callers still pass these ints to the usual resource calls.
 */
package lib.conf.resources;

import com.huawei.hwmsdk.R;

/**
 * The app's drawable resources under the names the conference screens use (R.drawable).
 */
public final class ConfDrawableRes {
    /**
     * The field list must track the drawable resources: deleting or renaming one resource breaks
     * compilation at its line, and a newly added resource needs its own field here before callers
     * can reach it through this class.
     */
    public static final int hwmconf_attendee_title_btn_add = R.drawable.hwmconf_attendee_title_btn_add;
    public static final int hwmconf_attendee_title_btn_delete = R.drawable.hwmconf_attendee_title_btn_delete;
    public static final int hwmconf_attendee_title_delete_gray = R.drawable.hwmconf_attendee_title_delete_gray;
    public static final int hwmconf_background_five = R.drawable.hwmconf_background_five;
    public static final int hwmconf_cloud_record_btn_continue = R.drawable.hwmconf_cloud_record_btn_continue;
    public static final int hwmconf_cloud_record_btn_pause = R.drawable.hwmconf_cloud_record_btn_pause;
    public static final int hwmconf_cloud_record_btn_stop = R.drawable.hwmconf_cloud_record_btn_stop;
    public static final int hwmconf_cloud_record_pause = R.drawable.hwmconf_cloud_record_pause;
    public static final int hwmconf_cloud_recording = R.drawable.hwmconf_cloud_recording;
    public static final int hwmconf_download = R.drawable.hwmconf_download;
    public static final int hwmconf_edittext_clear = R.drawable.hwmconf_edittext_clear;
    public static final int hwmconf_ic_audio = R.drawable.hwmconf_ic_audio;
    public static final int hwmconf_item_bg_conf_status_ongoing = R.drawable.hwmconf_item_bg_conf_status_ongoing;
    public static final int hwmconf_item_bg_conf_status_upcoming = R.drawable.hwmconf_item_bg_conf_status_upcoming;
    public static final int hwmconf_menu_allow = R.drawable.hwmconf_menu_allow;
    public static final int hwmconf_more = R.drawable.hwmconf_more;
    public static final int hwmconf_recording = R.drawable.hwmconf_recording;
    public static final int hwmconf_title_scan = R.drawable.hwmconf_title_scan;

    /**
     * Private constructor: the class only holds constants.
     */
    private ConfDrawableRes() {
    }
}
